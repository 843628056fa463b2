/* Stand-in for the mediation SDK's banner adapter base. */
package com.unity3d.mediation.adapters.levelplay;

import android.app.Activity;

import adrequest.AdRequestData;
import com.ironsource.l5_2;
import config.BannerConfig;
import mediation.AdapterContext;

public abstract class LevelPlayBaseBanner<N> extends LevelPlayBaseAdapter<N> {
    protected LevelPlayBaseBanner(AdapterContext adapterContext) {
        super(adapterContext);
    }

    public abstract void u(AdRequestData adRequestData, Activity activity, BannerConfig bannerConfig, l5_2 bannerListener);
}
