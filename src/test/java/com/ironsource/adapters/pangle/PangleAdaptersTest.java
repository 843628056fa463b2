/*
 * Exercises the Pangle rewarded, interstitial and banner adapters, all built on one
 * AdapterContext, and checks the event words a Recorder logs. The tests idle the main looper
 * between steps and before asserting. One test raises the static PangleAdapter.childDirected flag
 * and expects every ad kind to be refused with 20002. The others cover a full rewarded run,
 * parameter and readiness checks, and banner sizing and teardown.
 */
package com.ironsource.adapters.pangle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static support.Recorder.idle;
import static support.Recorder.request;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.ironsource.adapters.pangle.banner.PangleBannerAdapter;
import com.ironsource.adapters.pangle.interstitial.PangleInterstitialAdapter;
import com.ironsource.adapters.pangle.rewarded.PangleRewardedAdapter;
import config.BannerConfig;
import mediation.AdapterContext;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import support.Recorder;

@RunWith(RobolectricTestRunner.class)
public class PangleAdaptersTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final AdapterContext adapterContext = new AdapterContext(new PangleAdapter());

    @Test
    public void rewardedInitsLoadsShowsAndRewards() {
        PangleRewardedAdapter adapter = new PangleRewardedAdapter(adapterContext);
        Recorder recorder = new Recorder();
        adapter.B(request("slotID", "slot-r", "bid"), activity, recorder);
        adapter.l(request("slotID", "slot-r", "bid"), activity, recorder);
        idle();
        adapter.f(request("slotID", "slot-r", "bid"), activity, recorder);
        idle();
        assertEquals(List.of("init", "loaded", "shown", "clicked", "rewarded", "closed"), recorder.events);
    }

    @Test
    public void interstitialChecksSlotBidAndReadiness() {
        PangleInterstitialAdapter adapter = new PangleInterstitialAdapter(adapterContext);
        Recorder recorder = new Recorder();
        // The expected order is: an empty slot gives failed 1002, a show with nothing loaded gives
        // show failed 1001, an empty bid gives failed 20001, and a context without a network
        // adapter gives failed 1000.
        adapter.l(request("slotID", "", "bid"), activity, recorder);
        adapter.f(request("slotID", "slot-i", "bid"), activity, recorder);
        adapter.l(request("slotID", "slot-i", ""), activity, recorder);
        idle();
        new PangleInterstitialAdapter(new AdapterContext(null)).l(request("slotID", "slot-i", "bid"), activity, recorder);
        assertEquals(List.of("failed 1002", "show failed 1001", "failed 20001", "failed 1000"), recorder.events);
    }

    @Test
    public void childUsersAreRefused() {
        // The flag is static, so the finally block resets it; otherwise it would stay raised for
        // later tests in the same JVM.
        PangleAdapter.childDirected = true;
        try {
            Recorder recorder = new Recorder();
            new PangleRewardedAdapter(adapterContext).l(request("slotID", "slot-c", "bid"), activity, recorder);
            new PangleInterstitialAdapter(adapterContext).f(request("slotID", "slot-c", "bid"), activity, recorder);
            new PangleBannerAdapter(adapterContext).u(request("slotID", "slot-c", "bid"), activity,
                    new BannerConfig("BANNER", 320, 50), recorder);
            idle();
            assertEquals(List.of("failed 20002", "show failed 20002", "failed 20002"), recorder.events);
        } finally {
            PangleAdapter.childDirected = false;
        }
    }

    @Test
    public void bannerLoadsForItsSlotAndIsDestroyed() {
        PangleBannerAdapter adapter = new PangleBannerAdapter(adapterContext);
        Recorder recorder = new Recorder();
        // The recorder logs the layout width and height, so this 300 by 250 config is expected as
        // banner 300x250.
        adapter.u(request("slotID", "slot-b", "bid"), activity, new BannerConfig("RECTANGLE", 300, 250), recorder);
        idle();
        // Kept before b, since the test expects the field to be null afterwards but still checks
        // that the ad was destroyed.
        PAGBannerAd ad = adapter.bannerAd;
        assertEquals(List.of("banner 300x250"), recorder.events);
        adapter.b(request("slotID", "slot-b", "bid"));
        idle();
        assertTrue(ad.destroyed);
        assertNull(adapter.bannerAd);
    }
}
