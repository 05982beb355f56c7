/*
 * Shows YoutubeFullscreenPlayerDialog twice for the same video on a bare AppCompatActivity. It
 * checks that this leaves one dialog fragment, which starts with the progress shown, the video
 * view invisible and 16 dp of bottom padding. Two play reports reach the callback once, and the
 * close button removes the fragment.
 */
package com.lanrotro.plantix.youtube_ui

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.lanrotro.plantix.youtube_ui.impl.YoutubeVideoFullscreenMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class YoutubeFullscreenPlayerDialogTest {

    @Test
    fun oneLoadingPlayerReportsItsFirstPlayAndCloses() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val arguments = YoutubeFullscreenPlayerArguments("video-1", true, null, YoutubeVideoFullscreenMode.PORTRAIT)
        val played = mutableListOf<String>()
        repeat(2) {
            YoutubeFullscreenPlayerDialog.show(activity, arguments) { played += it }
            shadowOf(Looper.getMainLooper()).idle()
        }
        // single fails if the second show added another dialog fragment.
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<YoutubeFullscreenPlayerDialog>().single()
        assertTrue(dialog.binding.progress.isVisible)
        assertTrue(dialog.binding.videoView.isInvisible)
        // The padding is compared in pixels: 16 dp times the display density, truncated, so a
        // density of 2 gives 32.
        assertEquals((16 * activity.resources.displayMetrics.density).toInt(), dialog.binding.root.paddingBottom)

        repeat(2) { dialog.publishPlayVideo() }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("video-1"), played)

        dialog.binding.closeButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("FullscreenPlayerDialog"))
    }
}
