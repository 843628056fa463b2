/* Stand-in for the mediation SDK's full-screen ad listener (interstitial and rewarded). */
package com.ironsource;

public interface ue extends n_2 {
    void onAdLoaded();

    void u(int errorType, int errorCode, String errorMessage);

    void onAdOpened();

    void onAdClicked();

    void onAdRewarded();

    void onAdClosed();
}
