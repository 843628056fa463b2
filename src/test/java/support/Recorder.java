/* Records what an adapter reports to the mediation listeners, one word per event. */
package support;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import adrequest.AdRequestData;
import com.ironsource.l5_2;
import com.ironsource.ue;
import com.ironsource.z0_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One instance serves as the listener for every adapter call in a test, logging all events into
 * one list in call order.
 */
public final class Recorder implements ue, l5_2, z0_2 {
    public final List<String> events = new ArrayList<>();
    /**
     * Set by the banner onAdLoaded and never cleared, so a test can still reach the view after the
     * adapter lets it go.
     */
    public View bannerView;

    public static AdRequestData request(String key, String id, String serverData) {
        // Map.of rejects null values, so a null id gives an empty map and the key is absent;
        // serverData may still be null.
        return new AdRequestData(id == null ? Map.of() : Map.of(key, id), serverData);
    }

    public static void idle() {
        // Runs the tasks already queued on the main looper, on the calling thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public void onInitSuccess() { events.add("init"); }
    public void D(String errorMessage) { events.add("init failed"); }
    public void onAdLoaded() { events.add("loaded"); }
    public void onAdLoaded(View adView, FrameLayout.LayoutParams layoutParams) {
        bannerView = adView;
        // A 300 by 100 layout is logged as banner 300x100.
        events.add("banner " + layoutParams.width + "x" + layoutParams.height);
    }
    /**
     * Only the code is kept, so tests tell failures apart by code alone.
     */
    public void u(int errorType, int errorCode, String errorMessage) { events.add("failed " + errorCode); }
    public void z(int errorCode, String errorMessage) { events.add("show failed " + errorCode); }
    public void onAdOpened() { events.add("shown"); }
    public void onAdClicked() { events.add("clicked"); }
    public void onAdRewarded() { events.add("rewarded"); }
    public void onAdClosed() { events.add("closed"); }
}
