/*
 * Network adapter for Pangle: init starts the Pangle SDK and reports to the init listener;
 * isChildDirected tells whether the user is marked as a child, which the adapters refuse to serve.
 */
package com.ironsource.adapters.pangle;

import android.content.Context;

import com.bytedance.sdk.openadsdk.api.PAGSdk;
import com.ironsource.z0_2;

import logging.LogCategory;

public final class PangleAdapter {
    public static volatile boolean childDirected;

    public static void init(Context context, String slotId, z0_2 initListener) {
        if (PAGSdk.isInitSuccess() || PAGSdk.init(context)) {
            initListener.onInitSuccess();
        } else {
            LogCategory.INTERNAL.error("Pangle SDK init failed");
            initListener.D("Pangle SDK init failed");
        }
    }

    public static boolean isChildDirected() {
        return childDirected;
    }
}
