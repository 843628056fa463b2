/*
 * Network adapter for Moloco: a starts the Moloco SDK and reports to the init listener; b is the
 * application context that owns the ads the rewarded adapter creates.
 */
package com.ironsource.adapters.moloco

import android.content.Context
import com.ironsource.z0_2
import com.moloco.sdk.publisher.Moloco
import logging.LogCategory

class MolocoAdapter {
    companion object {
        @JvmField
        @Volatile
        var b: Context? = null

        @JvmStatic
        fun a(context: Context, initListener: z0_2) {
            LogCategory.ADAPTER_API.trace()
            if (Moloco.isInitialized || Moloco.initialize(context)) {
                b = context.applicationContext
                initListener.onInitSuccess()
            } else {
                val errorMessage = "Moloco SDK init failed"
                LogCategory.INTERNAL.error(errorMessage)
                initListener.D(errorMessage)
            }
        }
    }
}
