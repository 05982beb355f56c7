/*
 * Each time a fragment resumes, its simple class name is sent to the analytics service as the
 * screen name.
 */
package com.lanrotro.plantix.tracking

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Reports each resumed fragment as a screen view.
 */
class AnalyticsFragmentLifecycleCallback(
    private val analyticsService: AnalyticsService
) : FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        analyticsService.onScreenView(f.javaClass.simpleName)
    }
}
