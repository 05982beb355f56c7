/*
 * Registered with a FragmentManager, it hands each fragment resume to the shared UXCamTracking, so
 * each resume overwrites the screen tag.
 */
package com.lanrotro.plantix.uxcam

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Tags each resumed fragment as the current screen.
 */
class UXCamTrackingLifecycleCallback(
    private val isRtlLayout: Boolean,
    private val uxCamTracking: UXCamTracking
) : FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        // simpleName drops the package; with isRtlLayout set, the tag gets the " (rtl)" suffix.
        uxCamTracking.setScreenTag(isRtlLayout, f.javaClass.simpleName)
    }
}
