/* Main-thread Pangle show posted by the adapters: id 27 the interstitial, id 29 the rewarded ad, with the adapter's listener. */
package tasks;

import android.app.Activity;

import com.ironsource.adapters.pangle.interstitial.PangleInterstitialAdapter;
import com.ironsource.adapters.pangle.rewarded.PangleRewardedAdapter;

public final class ShowAdTask implements Runnable {
    private final int id;
    private final Object adapter;
    private final Activity activity;

    public ShowAdTask(int id, Object adapter, Activity activity) {
        this.id = id;
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Ids other than 27 and 29 show nothing.
        if (id == 27) {
            PangleInterstitialAdapter interstitial = (PangleInterstitialAdapter) adapter;
            // isLoaded is cleared before the show, so a second show request sees the adapter as
            // not loaded while the ad field itself is kept.
            interstitial.isLoaded = false;
            // The interaction listener is attached just before show, so the show, click and close
            // events reach the adapter's listener.
            interstitial.ad.setAdInteractionListener(interstitial.adListener);
            // ad must already be set by the load listener; if it is null, this line throws.
            interstitial.ad.show(activity);
        } else if (id == 29) {
            PangleRewardedAdapter rewarded = (PangleRewardedAdapter) adapter;
            rewarded.isLoaded = false;
            rewarded.ad.setAdInteractionListener(rewarded.adListener);
            rewarded.ad.show(activity);
        }
    }
}
