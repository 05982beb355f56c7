/*
 * Extension functions that set an activity's open or close transition animations. Both go through
 * one helper that picks the platform API by SDK version.
 */
package com.lanrotro.plantix.ui.utils

import android.app.Activity
import android.os.Build
import androidx.annotation.AnimRes
import com.lanrotro.plantix.ui.R

/**
 * Applies an open transition, using the slide enter and exit animations by default.
 */
fun Activity.doEnterActivityTransition(@AnimRes enterAnim: Int = R.anim.slide_enter,
                                       @AnimRes exitAnim: Int = R.anim.slide_exit) {
    doActivityTransition(
        activity = this,
        isEnter = true,
        enterAnim = enterAnim,
        exitAnim = exitAnim
    )
}

/**
 * Applies a close transition, using the pop slide animations by default.
 */
fun Activity.doExitActivityTransition(@AnimRes exitCloseEnterAnim: Int = R.anim.slide_pop_enter,
                                      @AnimRes exitCloseExitAnim: Int = R.anim.slide_pop_exit) {
    doActivityTransition(
        activity = this,
        isEnter = false,
        enterAnim = exitCloseEnterAnim,
        exitAnim = exitCloseExitAnim
    )
}

fun doActivityTransition(
    activity: Activity,
    isEnter: Boolean,
    @AnimRes enterAnim: Int,
    @AnimRes exitAnim: Int
) {
    // From API 34 the per-activity override is used, with isEnter choosing the open or close slot.
    // Older versions fall back to the deprecated pending-transition call.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        activity.overrideActivityTransition(
            /* overrideType = */
            if (isEnter) Activity.OVERRIDE_TRANSITION_OPEN else Activity.OVERRIDE_TRANSITION_CLOSE,
            /* enterAnim = */
            enterAnim,
            /* exitAnim = */
            exitAnim
        )
    } else {
        @Suppress("DEPRECATION")
        activity.overridePendingTransition(enterAnim, exitAnim)
    }
}
