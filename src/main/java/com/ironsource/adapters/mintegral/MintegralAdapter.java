/*
 * Network adapter for Mintegral: init starts the Mintegral SDK for an ad type's placement and unit,
 * and reports to the init listener. A missing unit id fails the init.
 */
package com.ironsource.adapters.mintegral;

import android.content.Context;
import android.text.TextUtils;

import com.ironsource.z0_2;
import com.mbridge.msdk.out.MBridgeSDK;

import logging.LogCategory;
import logs.LogUtils;

public final class MintegralAdapter {
    public static void init(Context context, int adType, String placementId, String unitId, z0_2 initListener) {
        LogUtils.logFormatted(new Object[]{adType, placementId, unitId}, 3, "adType = %s, placementId = %s, unitId = %s", LogCategory.ADAPTER_API);
        if (TextUtils.isEmpty(unitId)) {
            initListener.D(LogUtils.formatAndLog(new Object[]{"unitId"}, 1, "Missing param - %s", LogCategory.INTERNAL));
            return;
        }
        if (MBridgeSDK.isInitialized() || MBridgeSDK.init(context)) {
            initListener.onInitSuccess();
        } else {
            LogCategory.INTERNAL.error("Mintegral SDK init failed");
            initListener.D("Mintegral SDK init failed");
        }
    }
}
