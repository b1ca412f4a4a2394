package com.evvodor.lb.manager

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Keeps the app's live activities in the order they were created, so any part of the app can
 * reach the one in front or finish a group of them.
 */
class ActivityManager private constructor() : Application.ActivityLifecycleCallbacks {

    private lateinit var application: Application
    private val activities = ArrayList<Activity>()
    private var topActivity: Activity? = null

    /**
     * Call once, before any activity is created. Activities created earlier are never listed, and
     * getApplication throws until this has run.
     */
    fun init(application: Application) {
        this.application = application
        application.registerActivityLifecycleCallbacks(this)
    }

    fun getApplication(): Application = application

    /** The activity last resumed, or else the one last created; null when none is alive. */
    fun getTopActivity(): Activity? = topActivity ?: activities.lastOrNull()

    /** Finishes every live activity of this class. */
    fun finishActivity(clazz: Class<out Activity>) {
        // A copy is walked so the list may change while activities finish.
        for (activity in ArrayList(activities)) {
            // Exact class only, so subclasses are not matched.
            if (activity.javaClass == clazz) {
                activity.finish()
            }
        }
    }

    /** Finishes every live activity except those of the given classes. */
    fun finishAllActivities(vararg keep: Class<out Activity>) {
        for (activity in ArrayList(activities)) {
            if (activity.javaClass !in keep) {
                activity.finish()
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        // Not cleared on pause, so this stays the last resumed activity while it is paused.
        topActivity = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
        // Cleared only for the top one. getTopActivity then falls back to the last created one
        // still alive.
        if (topActivity === activity) {
            topActivity = null
        }
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    companion object {
        private val instance = ActivityManager()

        fun getInstance(): ActivityManager = instance
    }
}
