/*
 * Runs the Mintegral rewarded, interstitial and banner adapters on one shared AdapterContext and
 * checks the event words a Recorder logs. Requests come from a local helper that puts both a
 * placementId and a unitId into the parameters, so each case can leave one of them empty. The
 * interstitial case mixes fresh adapters with one kept instance. The banner case checks the size
 * reported on load and that the view is released.
 */
package com.ironsource.adapters.mintegral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static support.Recorder.idle;

import android.app.Activity;

import adrequest.AdRequestData;
import com.ironsource.adapters.mintegral.banner.MintegralBannerAdapter;
import com.ironsource.adapters.mintegral.interstitial.MintegralInterstitialAdapter;
import com.ironsource.adapters.mintegral.rewarded.MintegralRewardedAdapter;
import com.mbridge.msdk.out.MBBannerView;
import config.BannerConfig;
import mediation.AdapterContext;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import support.Recorder;

@RunWith(RobolectricTestRunner.class)
public class MintegralAdaptersTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * JUnit makes a new test object for each test, so this context is shared only by the adapters
     * inside one test.
     */
    private final AdapterContext adapterContext = new AdapterContext(new MintegralAdapter());

    private static AdRequestData request(String placementId, String unitId, String bid) {
        // Map.of throws on null values, so both ids must be non-null, and an empty string is how a
        // case leaves an id missing.
        return new AdRequestData(Map.of("placementId", placementId, "unitId", unitId), bid);
    }

    @Test
    public void rewardedInitsLoadsShowsAndRewards() {
        MintegralRewardedAdapter adapter = new MintegralRewardedAdapter(adapterContext);
        Recorder recorder = new Recorder();
        AdRequestData data = request("p-rewarded", "u-rewarded", "bid");
        adapter.B(data, activity, recorder);
        adapter.l(data, activity, recorder);
        adapter.f(data, activity, recorder);
        assertEquals(List.of("init", "loaded", "shown", "clicked", "rewarded", "closed"), recorder.events);
    }

    @Test
    public void interstitialChecksUnitPlacementAndBid() {
        Recorder recorder = new Recorder();
        new MintegralInterstitialAdapter(adapterContext).B(request("p-i", "", "bid"), activity, recorder);
        new MintegralInterstitialAdapter(adapterContext).l(request("p-i", "", "bid"), activity, recorder);
        MintegralInterstitialAdapter holder = new MintegralInterstitialAdapter(adapterContext);
        holder.l(request("p-i", "u-i", ""), activity, recorder);
        // A fresh adapter making this call is expected to fail with 1000, while the identical call
        // after holder.f is expected to load. So the outcome depends on state shared across
        // instances, not on the arguments alone.
        new MintegralInterstitialAdapter(adapterContext).l(request("p-i", "u-i", "bid"), activity, recorder);
        holder.f(request("p-i", "u-i", ""), activity, recorder);
        new MintegralInterstitialAdapter(adapterContext).l(request("p-i", "u-i", "bid"), activity, recorder);
        assertEquals(List.of("init failed", "failed 1002", "failed 1000", "failed 1000", "show failed 1001", "loaded"),
                recorder.events);
    }

    @Test
    public void bannerLoadsWithItsSizeAndIsReleased() {
        MintegralBannerAdapter adapter = new MintegralBannerAdapter(adapterContext);
        Recorder recorder = new Recorder();
        adapter.u(request("p-b", "u-b", "bid"), activity, new BannerConfig("CUSTOM", 300, 100), recorder);
        // Read from the recorder, because the adapter's own field is expected to be null after b.
        MBBannerView view = (MBBannerView) recorder.bannerView;
        assertEquals(List.of("banner 300x100"), recorder.events);
        adapter.b(request("p-b", "u-b", "bid"));
        idle();
        assertTrue(view.released);
        assertNull(adapter.bannerView);
    }
}
