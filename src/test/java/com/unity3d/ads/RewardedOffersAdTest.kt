/*
 * Tests loading and showing RewardedOffersAd under Robolectric, with one show listener recording
 * each callback as a word. Results are awaited by waitFor, which pumps the main looper for at most
 * five seconds. The shared InitializationState.sdk and AdServer.ttlMs are restored after each
 * test, so one test's changes do not carry over to the next.
 */
package com.unity3d.ads

import android.app.Activity
import android.os.Looper
import adserver.AdServer
import initialization.InitializationState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@OptIn(UnityAdsExperimental::class)
@RunWith(RobolectricTestRunner::class)
class RewardedOffersAdTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val events = mutableListOf<String>()

    private val showListener =
        object : RewardedOffersShowListener {
            override fun onStarted(ad: RewardedOffersAd) { events += "started" }

            override fun onClicked(ad: RewardedOffersAd) { events += "clicked" }

            override fun onCompleted(ad: RewardedOffersAd, state: ShowFinishState) { events += "completed $state" }

            override fun onFailed(ad: RewardedOffersAd, error: UnityAdsError) { events += "failed ${error.code}" }
        }

    @After
    fun reset() {
        InitializationState.sdk = null
        // AdServer is a Kotlin object shared by every test, so its starting hour, 60 * 60 * 1000 =
        // 3,600,000 ms, is put back here.
        AdServer.ttlMs = 60 * 60 * 1000L
    }

    /** Runs the main looper until the condition holds, as the app's main thread would. */
    private fun waitFor(condition: () -> Boolean) {
        // On timeout the loop simply ends, so a missed callback shows up as a failed assertion, or
        // in load as a NullPointerException from the !! operator.
        val deadline = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    private fun load(placementId: String): Pair<RewardedOffersAd?, UnityAdsError?> {
        var result: Pair<RewardedOffersAd?, UnityAdsError?>? = null
        RewardedOffersAd.load(LoadConfiguration(placementId)) { ad, error -> result = ad to error }
        waitFor { result != null }
        return result!!
    }

    @Test
    fun loadsTwoPlacementsAndShowsOne() {
        UnityAds.initialize(RuntimeEnvironment.getApplication())
        val first = load("placement-a").first
        val second = load("placement-b").first
        assertNotNull(second)
        // A second initialize, as from an activity created again, keeps the loaded ads.
        UnityAds.initialize(RuntimeEnvironment.getApplication())
        first!!.show(activity, ShowConfiguration("gems", mapOf("level" to "3")), showListener)
        waitFor { events.size == 2 }
        // Showing the same ad a second time is expected to fail with code 6.
        first.show(activity, null, showListener)
        waitFor { events.size == 3 }
        assertEquals(listOf("started", "completed COMPLETED", "failed 6"), events)
        // The ShowConfiguration map is expected to arrive as extras on the activity's intent.
        assertEquals("3", activity.intent.getStringExtra("level"))
    }

    @Test
    fun reportsErrorsBeforeInitializationAndOnNoFill() {
        // Before initialize, load is expected to fail with code 1. AdServer refuses ids starting
        // with nofill, which is expected as code 3.
        assertEquals(1, load("placement-a").second?.code)
        UnityAds.initialize(RuntimeEnvironment.getApplication())
        assertEquals(3, load("nofill-placement").second?.code)
        val ad = load("placement-a").first!!
        InitializationState.sdk = null
        ad.show(activity, null, showListener)
        waitFor { events.isNotEmpty() }
        assertEquals(listOf("failed 1"), events)
    }

    @Test
    fun expiredAdIsReportedAndCannotBeShown() {
        UnityAds.initialize(RuntimeEnvironment.getApplication())
        // A 50 ms lifetime lets the ad expire well within waitFor's limit. The listener is set
        // only after load but is still expected to hear the expiry, and the later show is expected
        // to fail with code 5.
        AdServer.ttlMs = 50
        val ad = load("placement-e").first!!
        ad.onAdExpired = AdExpiredListener { events += "expired" }
        waitFor { events.isNotEmpty() }
        ad.show(activity, null, showListener)
        waitFor { events.size == 2 }
        assertEquals(listOf("expired", "failed 5"), events)
    }
}
