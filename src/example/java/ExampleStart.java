/*
 * The example start: does the mediation SDK's part for each adapter (creates it with its network
 * adapter, inits, loads, shows and destroys it on an Activity) and prints what the adapters report.
 * Run it with: mvn -q test -Dtest=ExampleStart
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import adrequest.AdRequestData;
import com.ironsource.adapters.applovin.AppLovinAdapter;
import com.ironsource.adapters.applovin.banner.AppLovinBannerAdapter;
import com.ironsource.adapters.applovin.interstitial.AppLovinInterstitialAdapter;
import com.ironsource.adapters.applovin.rewarded.AppLovinRewardedAdapter;
import com.ironsource.adapters.bidmachine.BidMachineAdapter;
import com.ironsource.adapters.bidmachine.rewarded.BidMachineRewardedAdapter;
import com.ironsource.adapters.mintegral.MintegralAdapter;
import com.ironsource.adapters.mintegral.banner.MintegralBannerAdapter;
import com.ironsource.adapters.mintegral.interstitial.MintegralInterstitialAdapter;
import com.ironsource.adapters.mintegral.rewarded.MintegralRewardedAdapter;
import com.ironsource.adapters.moloco.MolocoAdapter;
import com.ironsource.adapters.moloco.rewarded.MolocoRewardedAdapter;
import com.ironsource.adapters.pangle.PangleAdapter;
import com.ironsource.adapters.pangle.banner.PangleBannerAdapter;
import com.ironsource.adapters.pangle.interstitial.PangleInterstitialAdapter;
import com.ironsource.adapters.pangle.rewarded.PangleRewardedAdapter;
import com.ironsource.l5_2;
import com.ironsource.ue;
import com.ironsource.z0_2;
import com.unity3d.mediation.adapters.levelplay.LevelPlayBaseAdapter;
import com.unity3d.mediation.adapters.levelplay.LevelPlayBaseBanner;
import com.unity3d.mediation.adapters.levelplay.LevelPlayBaseRewardedVideo;
import com.unity3d.mediation.adapters.levelplay.LevelPlayBaseInterstitial;
import config.BannerConfig;
import mediation.AdapterContext;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs as one Robolectric test, so the adapters get a real Activity and a main looper that the
 * test drives by hand. Each scenario prints through its own Printer, so every output line carries
 * the scenario's name.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleStart {
    /** Prints every event an adapter reports, prefixed with what it is reporting on. */
    static final class Printer implements ue, l5_2, z0_2 {
        /**
         * Label put in front of every printed event, e.g. "AppLovin banner zone-a: clicked".
         */
        final String name;

        Printer(String name) {
            this.name = name;
        }

        void print(String event) {
            System.out.println(name + ": " + event);
        }

        public void onInitSuccess() { print("init ok"); }
        /**
         * AppLovinAdapter.init, for one, calls this with "Context is null" when its context is
         * null and returns without reporting success.
         */
        public void D(String errorMessage) { print("init failed: " + errorMessage); }
        public void onAdLoaded() { print("loaded"); }
        /**
         * Width and height are printed as raw ints, so a MATCH_PARENT dimension shows as -1. A
         * null view or null params throws here.
         */
        public void onAdLoaded(View adView, FrameLayout.LayoutParams layoutParams) {
            print("banner loaded " + adView.getClass().getSimpleName() + " " + layoutParams.width + "x" + layoutParams.height);
        }
        /**
         * errorType is not printed; only the code and the message reach the output.
         */
        public void u(int errorType, int errorCode, String errorMessage) {
            print("load failed " + errorCode + " " + errorMessage);
        }
        public void z(int errorCode, String errorMessage) { print("show failed " + errorCode + " " + errorMessage); }
        public void onAdOpened() { print("shown"); }
        public void onAdClicked() { print("clicked"); }
        public void onAdRewarded() { print("rewarded"); }
        public void onAdClosed() { print("closed"); }
    }

    /**
     * Built once per test instance and run through setup, so it is created, started and resumed
     * before any adapter sees it; every scenario in run shares it.
     */
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    static AdRequestData request(String key, String id, String serverData) {
        // Map.of rejects null keys and values, so a null id becomes an empty map:
        // request("zoneId", null, null) builds AdRequestData with no entries and null server data.
        // An empty string id still goes into the map as a value.
        return new AdRequestData(id == null ? Map.of() : Map.of(key, id), serverData);
    }

    static void settle() {
        // Runs every task queued on the main looper, so callbacks the adapters post reach the
        // Printer before the next step starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Calls B, then l, drains the looper, then f, drains again, then b and drains once more, so
     * each step sees what the previous one posted. An adapter that is neither an interstitial nor
     * a rewarded video fails the cast below with ClassCastException.
     */
    void fullScreen(String name, LevelPlayBaseAdapter<?> adapter, AdRequestData data) {
        Printer printer = new Printer(name);
        adapter.B(data, activity, printer);
        // Interstitial and rewarded adapters each declare l and f, so the branch picks the static
        // type for the same call sequence.
        if (adapter instanceof LevelPlayBaseInterstitial<?> ad) {
            ad.l(data, activity, printer);
            settle();
            ad.f(data, activity, printer);
        } else {
            LevelPlayBaseRewardedVideo<?> ad = (LevelPlayBaseRewardedVideo<?>) adapter;
            ad.l(data, activity, printer);
            settle();
            ad.f(data, activity, printer);
        }
        settle();
        // b gets only the request data, not the printer.
        adapter.b(data);
        settle();
    }

    /**
     * Same order as fullScreen, but u takes the place of l and f, and no show step follows.
     */
    void banner(String name, LevelPlayBaseBanner<?> adapter, AdRequestData data) {
        Printer printer = new Printer(name);
        adapter.B(data, activity, printer);
        // Every banner is requested at 320 by 50 under the name "BANNER".
        adapter.u(data, activity, new BannerConfig("BANNER", 320, 50), printer);
        settle();
        adapter.b(data);
        settle();
        // Printed by the example itself after b returns, not reported by any adapter.
        printer.print("destroyed");
    }

    @Test
    public void run() {
        // Creates the shared AppLovin SDK only if none exists yet and, since the context is not
        // null, prints "AppLovin: init ok"; the static sdk stays set for the AppLovin adapters
        // below.
        AppLovinAdapter.init(activity, new Printer("AppLovin"));
        // One context wraps one network adapter and is shared by all adapters of that network
        // below.
        AdapterContext appLovin = new AdapterContext(new AppLovinAdapter());
        fullScreen("AppLovin interstitial", new AppLovinInterstitialAdapter(appLovin), request("zoneId", "zone-inter", null));
        fullScreen("AppLovin rewarded", new AppLovinRewardedAdapter(appLovin), request("zoneId", "zone-rewarded", null));
        // Each banner gets its own adapter instance, so the two zones keep their ad views on
        // different objects.
        banner("AppLovin banner zone-a", new AppLovinBannerAdapter(appLovin), request("zoneId", "zone-a", null));
        banner("AppLovin banner zone-b", new AppLovinBannerAdapter(appLovin), request("zoneId", "zone-b", null));
        // Uses the null-id case of request: the request carries no zoneId entry at all.
        fullScreen("AppLovin without zone", new AppLovinInterstitialAdapter(appLovin), request("zoneId", null, null));

        AdapterContext mintegral = new AdapterContext(new MintegralAdapter());
        fullScreen("Mintegral interstitial", new MintegralInterstitialAdapter(mintegral), mintegralRequest("unit-inter"));
        fullScreen("Mintegral rewarded", new MintegralRewardedAdapter(mintegral), mintegralRequest("unit-rewarded"));
        banner("Mintegral banner", new MintegralBannerAdapter(mintegral), mintegralRequest("unit-banner"));
        // Passes an empty unitId rather than leaving the key out, unlike the AppLovin case above.
        fullScreen("Mintegral without unit", new MintegralRewardedAdapter(mintegral), mintegralRequest(""));

        AdapterContext pangle = new AdapterContext(new PangleAdapter());
        fullScreen("Pangle interstitial", new PangleInterstitialAdapter(pangle), request("slotID", "slot-inter", "bid-inter"));
        fullScreen("Pangle rewarded", new PangleRewardedAdapter(pangle), request("slotID", "slot-rewarded", "bid-rewarded"));
        banner("Pangle banner slot-a", new PangleBannerAdapter(pangle), request("slotID", "slot-a", "bid-a"));
        banner("Pangle banner slot-b", new PangleBannerAdapter(pangle), request("slotID", "slot-b", "bid-b"));
        // Empty slot id while server data is still present.
        fullScreen("Pangle empty slot", new PangleInterstitialAdapter(pangle), request("slotID", "", "bid"));

        fullScreen("BidMachine rewarded", new BidMachineRewardedAdapter(new AdapterContext(new BidMachineAdapter())),
                request("placementId", "bm-rewarded", "bid-bm"));
        AdapterContext moloco = new AdapterContext(new MolocoAdapter());
        fullScreen("Moloco rewarded", new MolocoRewardedAdapter(moloco), request("adUnitId", "moloco-unit", "bid-moloco"));
        // Same context and unit as the line above; only the server data differs, being null here.
        fullScreen("Moloco without server data", new MolocoRewardedAdapter(moloco), request("adUnitId", "moloco-unit", null));
    }

    /**
     * Every Mintegral request carries the same placementId and server data, and only unitId
     * varies. Map.of throws on a null unitId, so callers pass a string.
     */
    static AdRequestData mintegralRequest(String unitId) {
        return new AdRequestData(Map.of("placementId", "mtg-placement", "unitId", unitId), "bid-mtg");
    }
}
