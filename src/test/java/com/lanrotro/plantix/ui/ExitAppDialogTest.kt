/*
 * Checks that back on the language boarding screen, reached by following the launcher intent,
 * opens an alert dialog rather than leaving at once: its negative button keeps the screen open,
 * and only its positive button finishes it. Each press goes through the activity's back
 * dispatcher, as a real back press would.
 */
package com.lanrotro.plantix.ui

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.StartProgram
import com.lanrotro.plantix.boarding.BoardingLanguageActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(AppStartRunner::class)
@Config(application = App::class)
class ExitAppDialogTest {

    private fun pressBack(activity: BoardingLanguageActivity): AlertDialog {
        activity.onBackPressedDispatcher.onBackPressed()
        // Runs the posted work so the dialog is shown before it is read; the cast fails if the
        // latest dialog is not an AlertDialog.
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun backOnTheLanguageBoardingAsksAndLeavesOnlyOnConfirm() {
        val boarding = StartProgram.follow(StartProgram.launcherIntent()) as BoardingLanguageActivity

        pressBack(boarding).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(boarding.isFinishing)

        val dialog = pressBack(boarding)
        assertTrue(dialog.isShowing)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(boarding.isFinishing)
    }
}
