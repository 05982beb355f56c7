/*
 * Checks that a SecondLevelActivity subclass shows the title given to setToolbarTitle on its
 * toolbar, turns on the up arrow of the support action bar, and finishes when the home item is
 * selected.
 */
package com.lanrotro.plantix.core

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem

@RunWith(RobolectricTestRunner::class)
class SecondLevelActivityTest {

    /**
     * A minimal subclass whose only view is a Toolbar with a generated id, which it hands to the
     * base class through getToolbarIdResource.
     */
    class WeedsScreen : SecondLevelActivity() {
        private val toolbarId = View.generateViewId()

        override fun onCreate(savedInstanceState: Bundle?) {
            // The theme is set before super.onCreate, so it is in place before any view is
            // created.
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
            super.onCreate(savedInstanceState)
            setContentView(Toolbar(this).apply { id = toolbarId })
            setToolbarTitle("Weeds")
        }

        override fun getToolbarIdResource() = toolbarId
    }

    @Test
    fun showsItsTitleWithAnUpArrowThatGoesBack() {
        val screen = Robolectric.buildActivity(WeedsScreen::class.java).setup().get()
        assertEquals("Weeds", screen.toolbar.title)
        assertTrue(screen.supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0)

        // Selecting android.R.id.home is reported as handled and leaves the activity finishing.
        assertTrue(screen.onOptionsItemSelected(RoboMenuItem(android.R.id.home)))
        assertTrue(screen.isFinishing)
    }
}
