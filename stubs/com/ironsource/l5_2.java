/* Stand-in for the mediation SDK's banner listener. */
package com.ironsource;

import android.view.View;
import android.widget.FrameLayout;

public interface l5_2 {
    void onAdLoaded(View adView, FrameLayout.LayoutParams layoutParams);

    void u(int errorType, int errorCode, String errorMessage);

    void onAdClicked();
}
