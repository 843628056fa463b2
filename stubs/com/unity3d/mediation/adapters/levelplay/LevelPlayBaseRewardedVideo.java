/* Stand-in for the mediation SDK's full-screen adapter base. */
package com.unity3d.mediation.adapters.levelplay;

import android.app.Activity;
import android.content.Context;

import adrequest.AdRequestData;
import com.ironsource.n_2;
import com.ironsource.ue;
import mediation.AdapterContext;

public abstract class LevelPlayBaseRewardedVideo<N> extends LevelPlayBaseAdapter<N> {
    protected LevelPlayBaseRewardedVideo(AdapterContext adapterContext) {
        super(adapterContext);
    }

    public abstract void l(AdRequestData adRequestData, Context context, ue adListener);

    public abstract void f(AdRequestData adRequestData, Activity activity, n_2 showListener);
}
