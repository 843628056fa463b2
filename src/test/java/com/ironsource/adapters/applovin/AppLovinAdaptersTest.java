/*
 * Robolectric tests that run the three AppLovin adapters against Recorder listeners and compare
 * the ordered event strings each Recorder collects. Before each test the AppLovin SDK is
 * initialized on one built activity, and the static set of active zone ids is emptied so a zone
 * held in one test cannot fail a load in another. The banner tests call idle() after the adapter
 * calls, before reading the recorded banner view or the destroyed state. Error codes show up in
 * the strings, so the tests pin both the order of callbacks and the code behind each failure.
 */
package com.ironsource.adapters.applovin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static support.Recorder.idle;
import static support.Recorder.request;

import android.app.Activity;

import com.applovin.adview.AppLovinAdView;
import com.ironsource.adapters.applovin.banner.AppLovinBannerAdapter;
import com.ironsource.adapters.applovin.interstitial.AppLovinInterstitialAdapter;
import com.ironsource.adapters.applovin.rewarded.AppLovinRewardedAdapter;
import config.BannerConfig;
import config.RewardSettings;
import mediation.AdapterContext;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import support.Recorder;

@RunWith(RobolectricTestRunner.class)
public class AppLovinAdaptersTest {
    /**
     * Built through setup(), so the activity has gone through its lifecycle before it is passed to
     * the adapters as their context.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final AdapterContext adapterContext = new AdapterContext(new AppLovinAdapter());

    @Before
    public void initSdk() {
        AppLovinAdapter.init(activity, new Recorder());
        // activeZoneIds is static and outlives a single test; without clearing it, a zone left
        // held by zoneIsReservedUntilShownOrDestroyed would make a later load on that zone record
        // a failure.
        AppLovinInterstitialAdapter.activeZoneIds.clear();
    }

    @Test
    public void interstitialLoadsAndShows() {
        AppLovinInterstitialAdapter adapter = new AppLovinInterstitialAdapter(adapterContext);
        Recorder recorder = new Recorder();
        adapter.l(request("zoneId", "zone-1", null), activity, recorder);
        adapter.f(request("zoneId", "zone-1", null), activity, recorder);
        // A single l call followed by a single f call gives the whole sequence: "loaded" from the
        // first, then "shown", "clicked" and "closed" from the second.
        assertEquals(List.of("loaded", "shown", "clicked", "closed"), recorder.events);
    }

    @Test
    public void rewardedShowsOnlyWhenLoadedAndPassesTheUserId() {
        AppLovinRewardedAdapter adapter = new AppLovinRewardedAdapter(adapterContext);
        Recorder recorder = new Recorder();
        // Calling f before any l records "show failed 1001", the first entry of the expected list.
        adapter.f(request("zoneId", "zone-r", null), activity, recorder);
        adapter.l(request("zoneId", "zone-r", null), activity, recorder);
        // The user id is set only around the second f call and put back to null in finally, so
        // other tests see no user id even if f throws.
        RewardSettings.instance.userId = "user-7";
        try {
            adapter.f(request("zoneId", "zone-r", null), activity, recorder);
        } finally {
            RewardSettings.instance.userId = null;
        }
        assertEquals(List.of("show failed 1001", "loaded", "shown", "clicked", "rewarded", "closed"), recorder.events);
        // Checks that the user id set before the show reached the AppLovin SDK's settings.
        assertEquals("user-7", AppLovinAdapter.sdk.getSettings().getUserIdentifier());
    }

    @Test
    public void zoneIsReservedUntilShownOrDestroyed() {
        Recorder first = new Recorder();
        Recorder second = new Recorder();
        AppLovinInterstitialAdapter holder = new AppLovinInterstitialAdapter(adapterContext);
        holder.l(request("zoneId", "zone-2", null), activity, first);
        // A second adapter on zone-2 while holder still has it records "failed 1000"; after
        // holder.b, a third adapter on the same zone records "loaded". Only the second Recorder's
        // events are asserted.
        new AppLovinInterstitialAdapter(adapterContext).l(request("zoneId", "zone-2", null), activity, second);
        holder.b(request("zoneId", "zone-2", null));
        new AppLovinInterstitialAdapter(adapterContext).l(request("zoneId", "zone-2", null), activity, second);
        assertEquals(List.of("failed 1000", "loaded"), second.events);
    }

    @Test
    public void loadFailuresCarryTheirCodes() {
        Recorder recorder = new Recorder();
        // The codes differ by case: a null zone id gives 1002, the "nofill-zone" zone gives 204,
        // and f on an interstitial adapter that never loaded gives "show failed 1000".
        new AppLovinInterstitialAdapter(adapterContext).l(request("zoneId", null, null), activity, recorder);
        new AppLovinRewardedAdapter(adapterContext).l(request("zoneId", "nofill-zone", null), activity, recorder);
        new AppLovinInterstitialAdapter(adapterContext).f(request("zoneId", "zone-3", null), activity, recorder);
        assertEquals(List.of("failed 1002", "failed 204", "show failed 1000"), recorder.events);
    }

    @Test
    public void bannerLoadsForItsZoneAndIsDestroyed() {
        AppLovinBannerAdapter adapter = new AppLovinBannerAdapter(adapterContext);
        Recorder recorder = new Recorder();
        adapter.u(request("zoneId", "zone-b", null), activity, new BannerConfig("RECTANGLE", 300, 250), recorder);
        // idle() runs the main-thread tasks the adapter posted, so the banner view and the "banner
        // 300x250" event are in place before they are read.
        idle();
        AppLovinAdView view = (AppLovinAdView) recorder.bannerView;
        assertEquals(List.of("banner 300x250"), recorder.events);
        adapter.b(request("zoneId", "zone-b", null));
        idle();
        // After b and another idle(), the view is destroyed and the adapter's adView field is
        // null.
        assertTrue(view.destroyed);
        assertNull(adapter.adView);
    }

    @Test
    public void customBannerAcceptsHeightsFrom40To60() {
        Recorder recorder = new Recorder();
        // Going by the test's name, 39 and 61 fall outside the range and record "failed 1000",
        // while 40 and 60 both give a 320x50 banner; in the expected list the two failures come
        // first and the two banners follow.
        for (int height : new int[] {39, 40, 60, 61}) {
            new AppLovinBannerAdapter(adapterContext).u(request("zoneId", "zone-c", null), activity,
                    new BannerConfig("CUSTOM", 320, height), recorder);
        }
        idle();
        assertEquals(List.of("failed 1000", "failed 1000", "banner 320x50", "banner 320x50"), recorder.events);
    }
}
