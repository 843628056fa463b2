/*
 * The SDK's entry point: initialize registers the scopes and services that load and show look
 * up, then marks the SDK initialized. Later calls change nothing.
 */
package com.unity3d.ads

import android.app.Application
import android.content.Context
import adservice.AdService
import adservice.AdServiceImpl
import adservice.AdStorage
import adservice.ShowUseCase
import di.ServiceKey
import di.ServiceLocator
import initialization.InitializationState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import observer.ObserverWriter
import tracking.ActivityTracker

public object UnityAds {
    public enum class UnityAdsShowCompletionState { COMPLETED, SKIPPED }

    public enum class UnityAdsShowError { TIMEOUT, EXPIRED, ALREADY_SHOWING, INTERNAL_ERROR }

    @JvmStatic
    public fun initialize(context: Context) {
        // Once initialized, a later call keeps the registered services and the ads they hold.
        if (InitializationState.sdk != null) return
        val app = context.applicationContext
        val registry = ServiceLocator.registry
        val storage = AdStorage()
        registry.register(ServiceKey("load_scope", CoroutineScope::class), CoroutineScope(SupervisorJob() + Dispatchers.Default))
        registry.register(ServiceKey("show_scope", CoroutineScope::class), CoroutineScope(SupervisorJob() + Dispatchers.Default))
        registry.register(ServiceKey(AdService::class), AdServiceImpl())
        registry.register(ServiceKey(AdStorage::class), storage)
        registry.register(ServiceKey(ActivityTracker::class), ActivityTracker(app as Application))
        registry.register(ServiceKey(ObserverWriter::class), ObserverWriter())
        registry.register(ServiceKey(ShowUseCase::class), ShowUseCase(storage))
        InitializationState.sdk = app
    }
}
