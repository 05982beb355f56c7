/*
 * Shows the home bottom navigation A/B test and adds a button to restart the home screen, since
 * its bar is chosen only on creation.
 */
package com.lanrotro.plantix.debug.fragments.ab_tests_content

import androidx.fragment.app.Fragment
import com.lanrotro.plantix.ab_test.impl.HomeBottomNavAbTest
import com.lanrotro.plantix.base.activities.MainStack
import com.lanrotro.plantix.debug.adapter.DebugItemListBuilder
import javax.inject.Provider

/** The main screen picks its bottom navigation bar by this group when it is created. */
class DebugHomeBottomNavAbTest(
    fragment: Fragment,
    private val mainStackBuilder: Provider<MainStack.IntentBuilder>,
    updateList: () -> Unit,
) : DebugAbTestContent(fragment, HomeBottomNavAbTest(fragment.requireContext()), "Home bottom navigation", updateList) {

    /**
     * A builder is taken from the Provider on each click, not at construction.
     */
    override fun DebugItemListBuilder.addExtras() {
        addButton("Restart home screen") {
            mainStackBuilder.get().setRecreate().start()
        }
    }
}
