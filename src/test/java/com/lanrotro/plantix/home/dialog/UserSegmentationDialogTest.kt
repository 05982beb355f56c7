/*
 * Shows UserSegmentationDialog over a plain FragmentActivity and records in answers what its
 * listener hands back: the chosen type on next, null on skip. Each test calls show() first, which
 * also stores the activity controller in screen so that a test can pause and stop the activity
 * later.
 */
package com.lanrotro.plantix.home.dialog

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import org.robolectric.RobolectricTestRunner
import com.lanrotro.plantix.boarding.views.UserSegmentationLayout
import com.lanrotro.plantix.user_segmentation.UserType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class UserSegmentationDialogTest {

    /**
     * One entry per listener call: a UserType for next, null for skip.
     */
    private val answers = mutableListOf<UserType?>()
    private lateinit var screen: ActivityController<FragmentActivity>

    private fun show(): UserSegmentationDialog {
        screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = screen.get()
        val dialog = UserSegmentationDialog()
        dialog.onButtonClickListener = object : UserSegmentationLayout.OnButtonClickListener {
            override fun onSkipClicked() { answers.add(null) }
            override fun onNextClicked(userType: UserType) { answers.add(userType) }
        }
        dialog.show(activity.supportFragmentManager, null)
        // Drains the looper so the dialog's fragment transaction has run and its views exist.
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    @Test
    fun nextHandsOnTheChosenTypeAndThanks() {
        val dialog = show()
        // The second option is picked before next, so a real type, not SKIPPED, is handed on.
        dialog.segmentationLayout.buttonTwo.performClick()
        dialog.segmentationLayout.nextBtn.performClick()

        assertEquals(listOf(dialog.segmentationLayout.selectedType), answers)
        assertFalse(UserType.SKIPPED == answers[0])
        assertEquals(View.VISIBLE, dialog.thankYouText.visibility)
    }

    @Test
    fun leavingTheAppRightAfterNextClosesTheDialog() {
        val dialog = show()
        dialog.segmentationLayout.buttonTwo.performClick()
        dialog.segmentationLayout.nextBtn.performClick()
        // Waits one second after next, then pauses and stops the activity and lets two more
        // seconds pass before checking that the dialog is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        screen.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        assertFalse(dialog.isAdded)
    }

    @Test
    fun skipClosesTheDialog() {
        val dialog = show()
        dialog.segmentationLayout.skipBtn.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Skip reports null exactly once and removes the dialog.
        assertEquals(listOf<UserType?>(null), answers)
        assertFalse(dialog.isAdded)
    }
}
