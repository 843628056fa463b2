/*
 * Stand-in for the mediation SDK's adapter base: holds the context the SDK builds an adapter with
 * and hands back its network adapter. An adapter that does not override B relies on its network
 * adapter having been initialized by the host, so B only reports success.
 */
package com.unity3d.mediation.adapters.levelplay;

import android.content.Context;

import adrequest.AdRequestData;
import com.ironsource.z0_2;
import mediation.AdapterContext;

public abstract class LevelPlayBaseAdapter<N> {
    private final AdapterContext adapterContext;

    protected LevelPlayBaseAdapter(AdapterContext adapterContext) {
        this.adapterContext = adapterContext;
    }

    @SuppressWarnings("unchecked")
    public N w() {
        return (N) adapterContext.networkAdapter;
    }

    public void B(AdRequestData adRequestData, Context context, z0_2 initListener) {
        initListener.onInitSuccess();
    }

    public abstract void b(AdRequestData adRequestData);
}
