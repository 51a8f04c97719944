package activitystack

import android.app.Activity
import app.lifecycle.ActivityTracker

/** The stack of started activities that app.lifecycle.ActivityTracker keeps. */
object ActivityStack {
    fun topActivity(): Activity? = ActivityTracker.getTopActivity()
}
