/*
 * Receives AppLovin load, display, click, video and reward events for one interstitial (kind 0)
 * or rewarded (kind 1) load. On load it stores the ad and marks the adapter loaded, then reports
 * every event to the mediation listener.
 */
package listeners;

import java.lang.ref.WeakReference;
import java.util.Map;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.ironsource.adapters.applovin.interstitial.AppLovinInterstitialAdapter;
import com.ironsource.adapters.applovin.rewarded.AppLovinRewardedAdapter;
import com.ironsource.ue;

import logging.LogCategory;

/**
 * One object implements all five AppLovin listener interfaces, so one instance can be handed to
 * the load, click, display, playback and reward calls alike; kind fixes which adapter type the
 * weak reference must hold.
 */
public final class AppLovinAdListener implements AppLovinAdLoadListener, AppLovinAdClickListener,
        AppLovinAdDisplayListener, AppLovinAdVideoPlaybackListener, AppLovinAdRewardListener {
    private final ue listener;
    private final WeakReference<?> adapterRef;
    /**
     * Any kind other than 0 or 1 sends every adReceived down the error branch.
     */
    private final int kind;

    public AppLovinAdListener(ue listener, WeakReference<?> adapterRef, int kind) {
        this.listener = listener;
        this.adapterRef = adapterRef;
        this.kind = kind;
    }

    @Override
    public void adReceived(AppLovinAd ad) {
        Object adapter = adapterRef.get();
        // Both the kind and the runtime type must match. A collected reference gives null, which
        // fails instanceof, so it takes the error branch, as does kind 0 holding a rewarded
        // adapter; in that branch onAdLoaded is never sent.
        if (kind == 0 && adapter instanceof AppLovinInterstitialAdapter) {
            ((AppLovinInterstitialAdapter) adapter).ad = ad;
            ((AppLovinInterstitialAdapter) adapter).isLoaded = true;
        } else if (kind == 1 && adapter instanceof AppLovinRewardedAdapter) {
            ((AppLovinRewardedAdapter) adapter).ad = ad;
            ((AppLovinRewardedAdapter) adapter).isLoaded = true;
        } else {
            LogCategory.INTERNAL.error("Adapter is gone");
            return;
        }
        listener.onAdLoaded();
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        // AppLovin's code goes into both the message and the call, so code 204 gives "Failed to
        // load ad, AppLovin error 204" and reaches listener.u as 204.
        String message = "Failed to load ad, AppLovin error " + errorCode;
        LogCategory.INTERNAL.error(message);
        listener.u(3, errorCode, message);
    }

    @Override
    public void adDisplayed(AppLovinAd ad) {
        listener.onAdOpened();
    }

    @Override
    public void adClicked(AppLovinAd ad) {
        listener.onAdClicked();
    }

    @Override
    public void videoPlaybackBegan(AppLovinAd ad) {
        // Playback start is only logged; nothing goes to the mediation listener.
        LogCategory.ADAPTER_API.logCall();
    }

    @Override
    public void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched) {
        // percentViewed and fullyWatched are not read; the reward is reported only from
        // userRewardVerified.
        LogCategory.ADAPTER_API.logCall();
    }

    @Override
    public void userRewardVerified(AppLovinAd ad, Map<String, String> response) {
        // The server response map is ignored; any verified reward produces one onAdRewarded.
        listener.onAdRewarded();
    }

    @Override
    public void adHidden(AppLovinAd ad) {
        listener.onAdClosed();
    }
}
