/*
 * Network adapter for BidMachine: init starts the BidMachine SDK for a placement and reports to the
 * init listener.
 */
package com.ironsource.adapters.bidmachine

import android.content.Context
import com.ironsource.z0_2
import io.bidmachine.AdPlacementConfig
import io.bidmachine.BidMachine
import logging.LogCategory

class BidMachineAdapter {
    companion object {
        @JvmStatic
        fun init(context: Context, initListener: z0_2, config: AdPlacementConfig) {
            LogCategory.ADAPTER_API.verbose("placementId = ${config.placementId ?: ""}")
            if (BidMachine.isInitialized() || BidMachine.initialize(context)) {
                initListener.onInitSuccess()
            } else {
                val errorMessage = "BidMachine SDK init failed"
                LogCategory.INTERNAL.error(errorMessage)
                initListener.D(errorMessage)
            }
        }
    }
}
