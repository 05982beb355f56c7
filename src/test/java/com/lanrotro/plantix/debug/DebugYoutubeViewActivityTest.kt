/*
 * Checks that the debug YouTube screen fills its pager with three pages, and that a video view's
 * fullscreen overlay attaches a given view and forces landscape until it is closed. The activity
 * goes through the full Robolectric lifecycle. The test then asks the bound video view for a
 * landscape overlay and calls enter and then an immediate exit on it. Exit has to come after
 * enter, or the parent checks would prove nothing.
 */
package com.lanrotro.plantix.debug

import android.content.pm.ActivityInfo
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.lanrotro.plantix.R
import com.lanrotro.plantix.debug.activities.DebugYoutubeViewActivity
import com.lanrotro.plantix.youtube_ui.YoutubeVideoView
import com.lanrotro.plantix.youtube_ui.impl.YoutubeVideoFullscreenMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DebugYoutubeViewActivityTest {

    @Test
    fun showsTheVideosAndTheirFullscreenOverlay() {
        val activity = Robolectric.buildActivity(DebugYoutubeViewActivity::class.java).setup().get()
        assertEquals(3, activity.findViewById<ViewPager2>(R.id.debug_youtube_pager).adapter!!.itemCount)

        val videoView = activity.findViewById<YoutubeVideoView>(R.id.activity_bound_youtube_view)
        val overlay = videoView.createFullscreenOverlay(activity, YoutubeVideoFullscreenMode.LANDSCAPE)
        val fullscreenView = View(activity)
        // The empty lambda is the callback argument, so nothing runs if the overlay calls it.
        overlay.onEnterFullscreen(fullscreenView) {}
        // A non-null parent shows that the overlay inserted the plain view into the activity's
        // hierarchy.
        assertNotNull(fullscreenView.parent)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.requestedOrientation)

        // The assertion straight after this runs with no looper idling, so it relies on this exit
        // detaching the view at once.
        overlay.exitFullscreenImmediately()
        assertNull(fullscreenView.parent)
    }
}
