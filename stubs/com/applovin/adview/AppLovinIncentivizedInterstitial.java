/* Stand-in for the AppLovin ad SDK (an ad service), enough for the adapters to run. */
package com.applovin.adview;

import java.util.Collections;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

/** Shows the ad at once: displayed, clicked, video began, reward verified, video fully watched, hidden. */
public final class AppLovinIncentivizedInterstitial {
    public final String zoneId;

    public AppLovinIncentivizedInterstitial(String zoneId) {
        this.zoneId = zoneId;
    }

    public void show(AppLovinAd ad, AppLovinAdRewardListener rewardListener, AppLovinAdVideoPlaybackListener videoListener,
                     AppLovinAdDisplayListener displayListener, AppLovinAdClickListener clickListener) {
        displayListener.adDisplayed(ad);
        clickListener.adClicked(ad);
        videoListener.videoPlaybackBegan(ad);
        rewardListener.userRewardVerified(ad, Collections.singletonMap("zone_id", zoneId));
        videoListener.videoPlaybackEnded(ad, 100, true);
        displayListener.adHidden(ad);
    }
}
