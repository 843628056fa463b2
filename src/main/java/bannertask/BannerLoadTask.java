/*
 * Runs on the main thread for an AppLovin banner load: builds the ad view for the size and zone,
 * stores it on the adapter and reports the loaded view with its layout params, or the failure.
 */
package bannertask;

import android.widget.FrameLayout;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.ironsource.adapters.applovin.banner.AppLovinBannerAdapter;
import com.ironsource.l5_2;

/**
 * Each task builds one ad view and starts one load; running it again builds and stores a new view.
 */
public final class BannerLoadTask implements Runnable {
    private final AppLovinAdSize size;
    private final l5_2 listener;
    private final FrameLayout.LayoutParams layoutParams;
    private final AppLovinBannerAdapter adapter;
    private final AppLovinSdk sdk;
    private final String zoneId;

    public BannerLoadTask(AppLovinAdSize size, l5_2 listener, FrameLayout.LayoutParams layoutParams,
                          AppLovinBannerAdapter adapter, AppLovinSdk sdk, String zoneId) {
        this.size = size;
        this.listener = listener;
        this.layoutParams = layoutParams;
        this.adapter = adapter;
        this.sdk = sdk;
        this.zoneId = zoneId;
    }

    @Override
    public void run() {
        // Uses the SDK's application context rather than an Activity, with the size and zone given
        // at construction.
        final AppLovinAdView adView = new AppLovinAdView(sdk, size, zoneId, sdk.getApplicationContext());
        // Stored on the adapter before the load starts, so the adapter holds the view even if the
        // load later fails.
        adapter.adView = adView;
        // Both listeners are attached before loadNextAd starts the request, so its result has a
        // receiver.
        adView.setAdLoadListener(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {
                // Reports the view built here, not the received AppLovinAd, together with the
                // params passed in.
                listener.onAdLoaded(adView, layoutParams);
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                // The AppLovin code is used both as the error code and inside the message; error 5
                // gives "Failed to load banner, AppLovin error 5".
                listener.u(3, errorCode, "Failed to load banner, AppLovin error " + errorCode);
            }
        });
        adView.setAdClickListener(new AppLovinAdClickListener() {
            @Override
            public void adClicked(AppLovinAd ad) {
                listener.onAdClicked();
            }
        });
        adView.loadNextAd();
    }
}
