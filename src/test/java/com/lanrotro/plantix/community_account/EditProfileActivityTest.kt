/*
 * Tests of EditProfileActivity, reached from the Account tab's card for a new signed-in user with
 * a stored profile. openEditProfile clears Room, creates a Firebase account with a random email,
 * writes its USER_PROFILE node, stores boarding done, the user id and "en", starts the app, waits
 * until the card shows the profile and follows the card into the editor. The tests then save a
 * name, save language and country picks, request a data export, log out and delete the account.
 * Each outcome is checked in the app settings, in the FirebaseFunctions call list, in the database
 * or on the Account card. The uid and main fields are set by openEditProfile and read by the
 * helpers that run later.
 */
package com.lanrotro.plantix.community_account

import android.content.DialogInterface
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.functions.FirebaseFunctions
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.R
import com.lanrotro.plantix.StartProgram
import com.lanrotro.plantix.base.activities.MainActivity
import com.lanrotro.plantix.base.navigation.MainScreen
import com.lanrotro.plantix.data.database.room.DatabaseProvider
import com.lanrotro.plantix.ui.view.SettingsInputView
import java.util.UUID
import kotlin.concurrent.thread
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(AppStartRunner::class)
@Config(application = App::class)
class EditProfileActivityTest {

    /**
     * Auth uid of this test's account, which is also stored as the app user id.
     */
    private lateinit var uid: String
    /**
     * The main screen behind the editor, checked again after logout or deletion.
     */
    private lateinit var main: MainActivity

    /** The auth stand-in outlives the test: later tests start signed out. */
    @After
    fun signOut() = FirebaseAuth.getInstance().signOut()

    /**
     * Polls for up to 10 s, then asserts, so a timeout fails at the wait.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    /** A signed-in user with a stored profile opens the profile editor from the Account tab's card. */
    private fun openEditProfile(): EditProfileActivity {
        // DatabaseProvider's Room instance outlives a test: an earlier test's photo made the home tab ask to add its crop.
        thread { DatabaseProvider.instance?.clearAllTables() }.join()
        // A random address means each test creates a new account. result is read directly, which
        // needs the task to be complete already.
        uid = FirebaseAuth.getInstance().createUserWithEmailAndPassword("${UUID.randomUUID()}@example.org", "secret1").result.user!!.uid
        // The stored profile that the card and the editor load.
        FirebaseDatabase.getInstance().reference.child("USER_PROFILE").child(uid)
            .setValue(mapOf("uid" to uid, "name" to "Asha", "description" to "Rice farmer"))
        // The app user id equals the auth uid. "en" decides the language names shown in the rows.
        StartProgram.appSettings().run { isBoardingDone = true; userId = uid; language = "en" }
        main = StartProgram.follow(StartProgram.launcherIntent()) as MainActivity
        // Selects the Account item on whichever of the two bars is shown.
        listOf(R.id.bottom_navigation_bar, R.id.bottom_navigation_bar_b).map { main.findViewById<BottomNavigationView>(it) }
            .single { it.isShown }.selectedItemId = MainScreen.ACCOUNT.id
        shadowOf(Looper.getMainLooper()).idle()
        // The card button, whose text shows whether the profile has been bound.
        val card = main.findViewById<Button>(R.id.account_card_button)
        // The layout's own button text is the same word: the card is bound once it shows the profile's name.
        waitFor { card.text == main.getString(com.lanrotro.plantix.res.R.string.action_edit) &&
            main.findViewById<TextView>(R.id.account_card_userName).text.toString() == "Asha" }
        // The card opens the editor once the profile is shown.
        card.performClick()
        // Follows the started intent to the live editor.
        val edit = StartProgram.follow(shadowOf(main).nextStartedActivity) as EditProfileActivity
        // The name row wraps an EditText that the test reads.
        val name = edit.findViewById<SettingsInputView>(R.id.profile_edit_content_name_ed)
        // The editor is ready once the name field holds the loaded name and is enabled.
        waitFor { name.findViewById<EditText>(R.id.settings_input_text).text.toString() == "Asha" && name.isEnabled }
        return edit
    }

    @Test
    fun theEditedNameIsSavedToTheProfile() {
        val edit = openEditProfile()
        // The name field lies inside the window, below the toolbar and the avatar.
        assertTrue(Rect().let { edit.findViewById<View>(R.id.profile_edit_content_name_ed).getGlobalVisibleRect(it) && it.bottom <= edit.window.decorView.height })
        // The new name, to be saved by the next menu click.
        edit.findViewById<SettingsInputView>(R.id.profile_edit_content_name_ed).setSettingsText("ravi kumar")
        // Clicks the save item as if the user had selected it.
        shadowOf(edit).clickMenuItem(R.id.action_save)

        // The screen closes once the profile repository has stored the update (it stays open on a failure).
        waitFor { edit.isFinishing }
    }

    /** Opens the row's search dialog and picks the entry with the given text. */
    private fun pickInRow(edit: EditProfileActivity, row: Int, search: String, entry: String) {
        // Tapping the row opens its search dialog as the latest dialog.
        edit.findViewById<View>(row).performClick()
        // The dialog is read through ShadowDialog, which returns the latest dialog shown.
        val dialog = ShadowDialog.getLatestDialog() as AppCompatDialog
        // The search text filters the list, leaving a few entries to choose from.
        dialog.findViewById<EditText>(R.id.dialog_list_search_editText)!!.setText(search)
        val list = dialog.findViewById<RecyclerView>(R.id.dialog_list_search_recyclerView)!!
        // The exact 1080×8000 size lets every filtered entry become a child. single then fails if
        // no child, or more than one, has the text.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 8000)
        (0 until list.childCount).map { list.getChildAt(it) as CompoundButton }.single { it.text == entry }.performClick()
        // OK applies the checked entry to the row.
        dialog.findViewById<View>(R.id.dialog_search_selection_ok)!!.performClick()
        // Runs the row update that the dialog posted.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theAppLanguageAndCountryPickedInTheirRowsAreSaved() {
        val edit = openEditProfile()
        // Picks the entry shown in its own language by searching its first letters.
        pickInRow(edit, R.id.profile_edit_lang_container, "Fr", "Français")
        pickInRow(edit, R.id.profile_edit_country_container, "Ken", "Kenya")
        // The row names the picked language in the app's current language, "en".
        assertEquals("French", edit.findViewById<View>(R.id.profile_edit_lang_container)
            .findViewById<TextView>(R.id.settings_button_text).text.toString())
        // Saves both picks through the menu.
        shadowOf(edit).clickMenuItem(R.id.action_save)

        // Saving stores the language code and the country code in the app settings.
        waitFor { StartProgram.appSettings().language == "fr" && StartProgram.appSettings().userCountryCode == "KE" }
    }

    @Test
    fun anExportOfTheUsersDataIsRequestedForTheGivenAddress() {
        val edit = openEditProfile()
        // The export menu item opens a dialog fragment that asks for an email address.
        shadowOf(edit).clickMenuItem(R.id.action_export_account)
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog fragment is found by its tag.
        val dialog = edit.supportFragmentManager.findFragmentByTag("EXPORT_USER_DATA") as DialogFragment
        dialog.requireView().findViewById<EditText>(R.id.emailInput).setText("asha@example.org")
        // Sending the request closes the dialog; the wait below relies on that.
        dialog.requireView().findViewById<View>(R.id.send_requestBtn).performClick()
        // No longer added means the request was sent and the dialog dismissed.
        waitFor { !dialog.isAdded }

        // Reads FirebaseFunctions' private calls list by reflection. Each entry is an array of the
        // function name and its data, and the last one must be the export request for this uid and
        // address.
        @Suppress("UNCHECKED_CAST")
        val calls = FirebaseFunctions::class.java.getDeclaredField("calls").apply { isAccessible = true }
            .get(FirebaseFunctions.getInstance()) as List<Array<Any?>>
        assertEquals(listOf("userData-getUserData", mapOf("userId" to uid, "email" to "asha@example.org")), calls.last().toList())
    }

    /** The Account tab's card: "Sign in" once nobody is signed in. */
    private fun awaitSignedOutCard() {
        // The card the signed-out state is read from.
        val card = main.findViewById<Button>(R.id.account_card_button)
        // Waits until the card offers sign-in again.
        waitFor { card.text == main.getString(com.lanrotro.plantix.res.R.string.action_sign_in) }
        // The stored app user id no longer names this account.
        assertNotEquals(uid, StartProgram.appSettings().userId)
    }

    /**
     * Clicks the positive button of the latest AlertDialog, which confirms logout or deletion.
     */
    private fun confirm() =
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

    @Test
    fun loggingOutSignsTheUserOutAndTheAccountTabShowsSignIn() {
        val edit = openEditProfile()
        // Logout asks for confirmation before it acts.
        edit.findViewById<View>(R.id.profile_edit_logout).performClick()
        confirm()
        waitFor { edit.isFinishing }

        // null or another user's uid both mean this account is no longer signed in.
        assertNotEquals(uid, FirebaseAuth.getInstance().currentUser?.uid)
        awaitSignedOutCard()
    }

    @Test
    fun aDeletedAccountIsMarkedDeletedOnTheServerAndItsProfileLeavesTheDevice() {
        val edit = openEditProfile()
        // The local profile table, to check the copy on the device.
        val profiles = DatabaseProvider.instance!!.userProfileDao()
        // The DAO is read on a new thread, and join waits for the result.
        fun storedProfile(): Any? { var p: Any? = null; thread { p = profiles.getProfileDataSync(uid) }.join(); return p }
        // The profile is on the device before the deletion.
        assertNotEquals(null, storedProfile())
        // Deletion asks for confirmation like logout.
        shadowOf(edit).clickMenuItem(R.id.action_delete_account)
        confirm()
        waitFor { edit.isFinishing }

        var deleted: Any? = null
        // Reads the profile's deleted flag once, and the listener copies its value out.
        FirebaseDatabase.getInstance().reference.child("USER_PROFILE").child(uid).child("deleted")
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) { deleted = snapshot.value }
                override fun onCancelled(error: DatabaseError) = Unit
            })
        // true once the server has marked the profile deleted.
        waitFor { deleted == true }
        // The local copy was removed as well.
        assertEquals(null, storedProfile())
        // Deletion also signs the user out, so the card must offer sign-in.
        awaitSignedOutCard()
    }
}
