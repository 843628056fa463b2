/*
 * Network adapter for Moloco: init starts the Moloco SDK and reports to the init listener;
 * appContext is the application context that owns the ads the rewarded adapter creates.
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
        var appContext: Context? = null

        @JvmStatic
        fun init(context: Context, initListener: z0_2) {
            LogCategory.ADAPTER_API.trace()
            if (Moloco.isInitialized || Moloco.initialize(context)) {
                appContext = context.applicationContext
                initListener.onInitSuccess()
            } else {
                val errorMessage = "Moloco SDK init failed"
                LogCategory.INTERNAL.error(errorMessage)
                initListener.D(errorMessage)
            }
        }
    }
}
