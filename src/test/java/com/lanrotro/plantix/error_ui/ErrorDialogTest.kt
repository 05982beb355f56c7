/*
 * Checks that ErrorDialog tells its callback which way the user left it. Each dialog is shown on a
 * bare AppCompatActivity and fetched as the latest dialog. The RETRY dialog must label its
 * positive button with the try-again text and report a click. The FATAL dialog must report a back
 * press, so both actions arrive in that order.
 */
package com.lanrotro.plantix.error_ui

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.lanrotro.plantix.domain.FailureType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ErrorDialogTest {

    /**
     * setup() takes a plain AppCompatActivity to the resumed state, which is enough to host the
     * dialog.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * Every call appends to the same actions list; idling the main looper runs any posted work so
     * the dialog is showing before getLatestDialog returns it.
     */
    private fun show(type: FailureType, actions: MutableList<ErrorDialog.Action>): AlertDialog {
        ErrorDialog.show(activity, type) { actions += it }
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun buttonAndBackPressAreReportedApart() {
        val actions = mutableListOf<ErrorDialog.Action>()
        val retry = show(FailureType.RETRY, actions)
        assertEquals(activity.getString(com.lanrotro.plantix.res.R.string.action_try_again),
            retry.getButton(DialogInterface.BUTTON_POSITIVE).text)
        retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idled so the click's callback has run before the next dialog replaces it as the latest.
        shadowOf(Looper.getMainLooper()).idle()

        show(FailureType.FATAL, actions).onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(ErrorDialog.Action.BUTTON_CLICK, ErrorDialog.Action.BACK_PRESS), actions)
    }
}
