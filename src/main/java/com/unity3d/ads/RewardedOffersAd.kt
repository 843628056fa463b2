/*
 * Gives apps a rewarded offers ad that they load through the companion's load, show with show, and
 * watch for expiry through onAdExpired. Both load and show first check that the SDK is
 * initialized; if it is not, they report a failure through CallbackDispatcher and do nothing else.
 * Otherwise their work runs in coroutine scopes taken from the ServiceLocator registry. Load
 * builds options and passes the result to its listener as a new instance. Show builds show
 * options, records the configuration on the shared AdObject and turns the show use case's events
 * into calls on the caller's listener.
 */
package com.unity3d.ads

import android.content.Context

import admodel.AdObject
import admodel.AdShowListener
import admodel.AdStatus
import admodel.LoadOptionsConfiguration
import admodel.ShowOptionsConfiguration

import adservice.AdLoadListener
import adservice.AdService
import adservice.AdServiceImpl
import adservice.AdStorage
import adservice.ShowUseCase

import di.ServiceKey
import di.ServiceLocator

import dispatch.CallbackDispatcher

import initialization.InitializationState

import java.lang.ref.WeakReference
import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

import loading.DefaultAdLoader

import observer.ObserverWriter

import protocol.PublicErrorCode

import tracking.ActivityTracker

/**
 * Each instance wraps one loaded AdObject; show can be called on it again, and every call launches
 * its own show.
 */
@UnityAdsExperimental
public class RewardedOffersAd internal constructor(
    private val adData: AdObject,
    private val adService: AdService,
) {
    /**
     * Read only when an EXPIRED status arrives, so a listener set after expiry gets no call for
     * it.
     */
    public var onAdExpired: AdExpiredListener<RewardedOffersAd>? = null

    /**
     * Runs only when the ad's lifecycle and its scope are non-null; otherwise expiry is never
     * reported.
     */
    init {
        // Subscribe to ad expiration event
        adData.lifecycle?.scope?.launch {
            // Every EXPIRED emission from the status flow triggers a call, so repeated EXPIRED
            // values give repeated callbacks.
            adData.status
                .filter { clientAdStatus -> clientAdStatus == AdStatus.EXPIRED }
                .filterNotNull()
                .collect {
                    (adService as AdServiceImpl).execute {
                        // Read at the time the event fires, so the listener current at expiry is
                        // the one notified.
                        onAdExpired?.onAdExpired(this@RewardedOffersAd)
                    }
                }
        }
    }

    /**
     * This method asynchronously shows the rewarded offers ad.
     *
     * @param context The Context in which the ad show is being requested.
     * @param configuration [ShowConfiguration] of the ad to be shown.
     * @param listener An optional [RewardedOffersShowListener] that receives callbacks from the ad
     * presentation process.
     */
    public fun show(
        context: Context?,
        configuration: ShowConfiguration? = null,
        listener: RewardedOffersShowListener? = null,
    ) {
        // With no initialized SDK, the caller gets onFailed instead of a show.
        if (InitializationState.sdk == null) {
            // The failure goes through CallbackDispatcher instead of being called inline, so the
            // listener is not called directly from this call to show.
            CallbackDispatcher.dispatch {
                val noInitializeError =
                    PublicErrorCode.ERROR_CODE_INITIALIZE_FAILED
                        .getShowErrorMsg()
                listener?.onFailed(
                    this@RewardedOffersAd,
                    UnityAdsError(
                        PublicErrorCode.ERROR_CODE_INITIALIZE_FAILED.number,
                        noInitializeError,
                    ),
                )
            }
            // Returns before any registry lookup, which only happens after initialization.
            return
        }

        // A missing or mistyped registration for this key fails this cast, and then show throws to
        // the caller.
        val showScope =
            ServiceLocator.registry.getService(ServiceKey("show_scope", CoroutineScope::class)) as CoroutineScope
        showScope.launch {
            val customReward = configuration?.customRewardString
            // A null configuration or null extras become an empty map, so show options always get
            // a map.
            val extras = configuration?.extras ?: emptyMap()
            val showOptionConfiguration = ShowOptionsConfiguration(customReward, extras)
            val showOptions =
                UnityAdsShowOptions().apply {
                    // The show's objectId comes from the loaded ad's objectId, which ties this
                    // show to that load.
                    objectId = UUID.fromString(adData.objectId).toString()
                    this.showConfiguration = showOptionConfiguration
                }

            // Set before the show starts, so both fields hold this call's values; a null
            // configuration clears them.
            adData.showConfiguration = configuration
            adData.customRewardString = configuration?.customRewardString
            val registry = ServiceLocator.registry
            val activityTracker = registry.getService(ServiceKey(ActivityTracker::class)) as ActivityTracker
            val storage = registry.getService(ServiceKey(AdStorage::class)) as AdStorage
            val observerWriter = registry.getService(ServiceKey(ObserverWriter::class)) as ObserverWriter

            // Read before commitExtras and passed both to it and to resolveEffectiveActivity.
            val currentActivity = activityTracker.currentActivity()

            commitExtras(context, currentActivity, configuration)

            // Picks the activity from the given context, the tracked activity, the ad and storage;
            // the result can be null.
            val activity =
                resolveEffectiveActivity(
                    context = context,
                    cachedActivity = currentActivity,
                    watchedAd = adData,
                    storage = storage,
                    observerWriter = observerWriter,
                )

            // Held weakly so the ad does not keep the activity alive; a null activity leaves null
            // here.
            adData.cachedActivity = activity?.let { WeakReference(it) }

            val placementId = adData.placementId

            // Turns the show use case's zone-based callbacks into listener calls that receive this
            // ad.
            val showEventListener =
                object : AdShowListener {
                    override fun onStart(zone: String) {
                        listener?.onStarted(this@RewardedOffersAd)
                    }

                    override fun onClick(zone: String) {
                        listener?.onClicked(this@RewardedOffersAd)
                    }

                    // Leaving the app and reward events are not passed to the listener.
                    override fun onLeftApplication(zone: String) {
                    }

                    override fun onRewarded(zone: String) {
                    }

                    override fun onComplete(
                        placementId: String,
                        state: UnityAds.UnityAdsShowCompletionState,
                    ) {
                        // The when covers COMPLETED and SKIPPED only, so the listener sees one of
                        // these two finish states.
                        val finishState =
                            when (state) {
                                UnityAds.UnityAdsShowCompletionState.COMPLETED -> ShowFinishState.COMPLETED
                                UnityAds.UnityAdsShowCompletionState.SKIPPED -> ShowFinishState.SKIPPED
                            }

                        listener?.onCompleted(this@RewardedOffersAd, finishState)
                    }

                    override fun onError(
                        placementId: String,
                        error: UnityAds.UnityAdsShowError,
                        message: String,
                    ) {
                        // Timeout, expired and already showing get their own public codes; every
                        // other show error becomes the internal code.
                        val errorCode =
                            when (error) {
                                UnityAds.UnityAdsShowError.TIMEOUT -> PublicErrorCode.PUBLIC_ERROR_CODE_TIMEOUT
                                UnityAds.UnityAdsShowError.EXPIRED -> PublicErrorCode.PUBLIC_ERROR_CODE_SHOW_EXPIRED
                                UnityAds.UnityAdsShowError.ALREADY_SHOWING -> PublicErrorCode.PUBLIC_ERROR_CODE_SHOW_ALREADY_SHOWN
                                else -> PublicErrorCode.PUBLIC_ERROR_CODE_SHOW_INTERNAL
                            }

                        listener?.onFailed(
                            this@RewardedOffersAd,
                            UnityAdsError(errorCode.number, errorCode.getShowErrorMsg()),
                        )
                    }
                }

            // Fetched with getNamedService, separate from the getService lookup above; the show
            // runs in this scope, which is also passed to the use case.
            val dispatchScope = registry.getNamedService("show_scope", CoroutineScope::class) as CoroutineScope
            val showUseCase = registry.getNamedService("", ShowUseCase::class) as ShowUseCase
            // Launched as its own coroutine, so the outer coroutine ends without waiting for the
            // show.
            dispatchScope.launch {
                showUseCase(
                    placementId,
                    showOptions,
                    showEventListener,
                    dispatchScope,
                )
            }
        }
    }

    /**
     * Loading is done here, before any instance exists; a successful load creates the instance.
     */
    public companion object {
        /**
         * Attempts to load an ad.
         *
         * @param configuration The [LoadConfiguration] containing parameters for the data operation,
         * including the placement id and custom extras.
         * @param listener The [LoadListener] that will be notified when the data operation completes.
         */
        @JvmStatic
        public fun load(
            configuration: LoadConfiguration,
            listener: LoadListener<RewardedOffersAd>,
        ) {
            // Reports the missing SDK as onAdLoaded(null, error) through the dispatcher, then
            // returns without a lookup.
            if (InitializationState.sdk == null) {
                CallbackDispatcher.dispatch {
                    listener.onAdLoaded(
                        null,
                        UnityAdsError(
                            PublicErrorCode.ERROR_CODE_INITIALIZE_FAILED.number,
                            PublicErrorCode.ERROR_CODE_INITIALIZE_FAILED.getLoadErrorMsg(),
                        ),
                    )
                }
                return
            }
            // The load_scope scope runs the load, apart from the show scope.
            val loadScope =
                ServiceLocator.registry.getService(ServiceKey("load_scope", CoroutineScope::class)) as CoroutineScope

            loadScope.launch {
                // Anything thrown inside this block, the load call included, is caught and
                // reported by onFailure below, not thrown into the scope.
                runCatching {
                    // Prepare load options
                    val loadOptionsConfiguration =
                        LoadOptionsConfiguration(
                            configuration.placementId,
                            null,
                            null,
                            null,
                            configuration.extras.toMap(),
                            null,
                        )
                    // Each load call makes a new random id, so two loads of one placement get
                    // different objectIds.
                    val activeSessionId = UUID.randomUUID()

                    val loadOptions =
                        UnityAdsLoadOptions().apply {
                            objectId = activeSessionId.toString()
                            this.loadConfiguration = loadOptionsConfiguration
                        }

                    DefaultAdLoader.getInstance().load(
                        configuration.placementId,
                        loadOptions,
                        object : AdLoadListener {
                            // The AdService is looked up on each success, and the new ad shares it
                            // with every other instance.
                            override fun onAdLoaded(ad: AdObject) {
                                val adService =
                                    ServiceLocator.registry.getService(ServiceKey(AdService::class)) as AdService

                                val rewardedAd = RewardedOffersAd(ad, adService)
                                listener.onAdLoaded(rewardedAd, null)
                            }

                            // The loader's error goes to the listener unchanged, with a null ad.
                            override fun onAdLoadFail(error: UnityAdsError) {
                                listener.onAdLoaded(null, error)
                            }
                        },
                    )
                }.onFailure { e ->
                    CallbackDispatcher.dispatch {
                        // A thrown exception reaches the listener as an error with a null ad, like
                        // the other failure paths.
                        listener.onAdLoaded(null, unexpectedLoadError(e))
                    }
                }
            }
        }

        /**
         * Uses the INIT_UNKNOWN code for any exception; when e.message is null, the message ends
         * with the text "null".
         */
        private fun unexpectedLoadError(e: Throwable): UnityAdsError =
            UnityAdsError(
                PublicErrorCode.PUBLIC_ERROR_CODE_INIT_UNKNOWN.number,
                "Unity Ads SDK load failed due to unexpected error: ${e.message}",
            )
    }
}
