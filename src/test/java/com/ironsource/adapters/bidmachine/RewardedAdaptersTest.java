/*
 * Drives the BidMachine and Moloco rewarded adapters through B, l and f with one Recorder as the
 * listener, then compares the recorder's event words with the expected order. Each test builds its
 * adapter on an AdapterContext that wraps a network adapter, or null. Requests come from
 * Recorder.request, which takes one id key and a bid string. The Moloco tests call Recorder.idle
 * between steps, so work queued on the main looper runs before the next call.
 */
package com.ironsource.adapters.bidmachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static support.Recorder.idle;
import static support.Recorder.request;

import android.app.Activity;

import com.ironsource.adapters.bidmachine.rewarded.BidMachineRewardedAdapter;
import com.ironsource.adapters.moloco.MolocoAdapter;
import com.ironsource.adapters.moloco.rewarded.MolocoRewardedAdapter;
import com.moloco.sdk.publisher.RewardedInterstitialAd;
import mediation.AdapterContext;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import support.Recorder;

/** The BidMachine and Moloco rewarded adapters. */
@RunWith(RobolectricTestRunner.class)
public class RewardedAdaptersTest {
    /**
     * Robolectric takes the activity through create, start and resume, so the adapters get a live
     * Activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * The expected order of a full run, shared by both networks' success tests.
     */
    private static final List<String> FULL_SHOW = List.of("init", "loaded", "shown", "clicked", "rewarded", "closed");

    @Test
    public void bidMachineInitsLoadsShowsAndRewards() {
        BidMachineRewardedAdapter adapter = new BidMachineRewardedAdapter(new AdapterContext(new BidMachineAdapter()));
        Recorder recorder = new Recorder();
        adapter.B(request("placementId", "bm", "bid"), activity, recorder);
        adapter.l(request("placementId", "bm", "bid"), activity, recorder);
        adapter.f(request("placementId", "bm", "bid"), activity, recorder);
        assertEquals(FULL_SHOW, recorder.events);
    }

    @Test
    public void bidMachineNeedsBidAndNetworkAdapter() {
        Recorder recorder = new Recorder();
        // The context holds no network adapter, and the expected list pairs one event with each of
        // the three calls below.
        BidMachineRewardedAdapter adapter = new BidMachineRewardedAdapter(new AdapterContext(null));
        adapter.B(request("placementId", "bm", "bid"), activity, recorder);
        adapter.l(request("placementId", "bm", ""), activity, recorder);
        adapter.f(request("placementId", "bm", ""), activity, recorder);
        assertEquals(List.of("init failed", "failed 1000", "show failed 1001"), recorder.events);
    }

    @Test
    public void molocoInitsLoadsShowsAndRewards() {
        MolocoRewardedAdapter adapter = new MolocoRewardedAdapter(new AdapterContext(new MolocoAdapter()));
        Recorder recorder = new Recorder();
        adapter.B(request("adUnitId", "unit", "bid"), activity, recorder);
        adapter.l(request("adUnitId", "unit", "bid"), activity, recorder);
        idle();
        adapter.f(request("adUnitId", "unit", "bid"), activity, recorder);
        assertEquals(FULL_SHOW, recorder.events);
    }

    @Test
    public void molocoChecksParamsAndDestroysItsAd() {
        MolocoRewardedAdapter adapter = new MolocoRewardedAdapter(new AdapterContext(new MolocoAdapter()));
        Recorder recorder = new Recorder();
        adapter.B(request("adUnitId", "unit", "bid"), activity, recorder);
        // An empty unit and a null bid are both expected to give failed 1002, and the same adapter
        // is still expected to load on the valid request that follows.
        adapter.l(request("adUnitId", "", "bid"), activity, recorder);
        adapter.l(request("adUnitId", "unit", null), activity, recorder);
        adapter.l(request("adUnitId", "unit", "bid"), activity, recorder);
        idle();
        // Taken before b, because the test expects this reference to be null afterwards but still
        // needs the object to check that it was destroyed.
        RewardedInterstitialAd ad = adapter.getRewardedAd();
        adapter.b(request("adUnitId", "unit", "bid"));
        idle();
        // With the ad released by b, this show is expected to fail with 1001.
        adapter.f(request("adUnitId", "unit", "bid"), activity, recorder);
        assertEquals(List.of("init", "failed 1002", "failed 1002", "loaded", "show failed 1001"), recorder.events);
        assertTrue(ad.isDestroyed());
        assertNull(adapter.getRewardedAd());
    }
}
