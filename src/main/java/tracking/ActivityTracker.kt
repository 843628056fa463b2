/*
 * Keeps the activity that was resumed last, so show can find one when the app passes none.
 */
package tracking

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * Registering in init means tracking starts when the tracker is built; activities resumed before
 * that are never seen.
 */
class ActivityTracker(application: Application) : Application.ActivityLifecycleCallbacks {
    /**
     * A weak reference, so the tracker does not keep a finished activity in memory.
     */
    private var current: WeakReference<Activity>? = null

    init {
        application.registerActivityLifecycleCallbacks(this)
    }

    fun currentActivity(): Activity? = current?.get()

    override fun onActivityResumed(activity: Activity) {
        // Each resume replaces the previous one, so the latest resumed activity wins.
        current = WeakReference(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Cleared only when the destroyed activity is the one held, compared by identity;
        // destroying a background activity leaves the current one in place.
        if (current?.get() === activity) current = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
