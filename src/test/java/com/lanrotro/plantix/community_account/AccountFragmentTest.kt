/*
 * Tests of the main screen's Account tab: the signed-out card, a phone sign-up that ends with a
 * stored app user id, and a survey question read from the local server. openAccountTab marks
 * boarding done, starts the app through StartProgram and selects the Account item on whichever
 * bottom navigation bar is shown. waitFor polls the main looper and asserts at the end, so a
 * condition that never holds fails at the wait itself. After each test the Firebase session is
 * signed out and the local server is stopped.
 */
package com.lanrotro.plantix.community_account

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.FirebaseAuth
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.StartProgram
import com.lanrotro.plantix.base.activities.MainActivity
import com.lanrotro.plantix.base.navigation.MainScreen
import com.lanrotro.plantix.data.database.room.DatabaseProvider
import com.lanrotro.plantix.data.database.room.entities.FocusCropEntity
import com.lanrotro.plantix.data.firebase.CommunityApi
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.localserver.LocalServer
import com.lanrotro.plantix.sign_in.SignInActivity
import com.lanrotro.plantix.sign_in.ui.OtpInputView
import com.lanrotro.plantix.sign_in.ui.PhoneNumberInputView
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.lanrotro.plantix.sign_in.R as SignInR

@RunWith(AppStartRunner::class)
@Config(application = App::class)
class AccountFragmentTest {

    /** The auth stand-in outlives the test: later tests start signed out. */
    @After
    fun signOut() {
        // Signs out before stopping the server, even when the test failed.
        FirebaseAuth.getInstance().signOut()
        LocalServer.stop()
    }

    /**
     * Polls for up to 10 s in 20 ms steps, then asserts, so a timeout fails here.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    /** Starts the program (boarding done) and selects the Account tab. */
    private fun openAccountTab(): MainActivity {
        // Without boarding done, the launcher intent does not lead to MainActivity.
        StartProgram.appSettings().isBoardingDone = true
        val main = StartProgram.follow(StartProgram.launcherIntent()) as MainActivity
        val bottomNavigation = listOf(com.lanrotro.plantix.R.id.bottom_navigation_bar, com.lanrotro.plantix.R.id.bottom_navigation_bar_b)
            .map { main.findViewById<BottomNavigationView>(it) }.single { it.isShown }

        // Exactly one bar is shown; selecting the Account id there opens the tab.
        bottomNavigation.selectedItemId = MainScreen.ACCOUNT.id
        // Runs the posted fragment transaction, so the tab's views can be found.
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    @Test
    fun accountTabShowsTheSignedOutProfileCardWhoseButtonOpensTheSignIn() {
        val main = openAccountTab()
        val button = main.findViewById<Button>(R.id.account_card_button)
        // With nobody signed in, the card's button reads "Sign in".
        assertEquals(main.getString(com.lanrotro.plantix.res.R.string.action_sign_in), button.text)
        button.performClick()
        assertEquals(SignInActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun aNewPhoneSignUpFromTheAccountTabEndsSignedInWithItsOwnUserIdAndTheCardShowsTheName() {
        // Stored before the tab opens, so the whole sign-up flow runs with IN as the user's
        // country.
        StartProgram.appSettings().userCountryCode = "IN"
        val main = openAccountTab()
        main.findViewById<Button>(R.id.account_card_button).performClick()

        // Follows the intent the card button started and gets the live SignInActivity.
        val signIn = StartProgram.follow(shadowOf(main).nextStartedActivity) as SignInActivity
        signIn.findViewById<EditText>(SignInR.id.user_name).setText("Ravi Kumar")
        signIn.findViewById<PhoneNumberInputView>(SignInR.id.phone_number_layout).setPhoneNumber("9876543210")
        signIn.findViewById<View>(SignInR.id.next_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The code step is the fragment that the nav host currently shows.
        val codeStep = signIn.supportFragmentManager.findFragmentById(SignInR.id.main_nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment!!.requireView()
        // The auth stand-in "sends" the code 123456.
        codeStep.findViewById<OtpInputView>(SignInR.id.otp_input).otpView.setText("123456")
        // Submits the code; the sign-in screen finishes once the account is set up.
        codeStep.findViewById<View>(SignInR.id.next_button).performClick()
        // Waits for the screen to finish instead of the asynchronous steps.
        waitFor { signIn.isFinishing }

        // The app user id is the one the stand-ins' server part made for the new account.
        val userId = CommunityApi().getPlantixUIDByAuthUID(FirebaseAuth.getInstance().currentUser!!.uid, 1000)
        // The lookup is asynchronous, so its result may be read only once the task is complete.
        waitFor { userId.isComplete }
        // The app stored the same user id that the server maps to the new auth uid.
        assertEquals(userId.result, StartProgram.appSettings().userId)
        // The program started again shows the new profile on the Account card.
        val again = openAccountTab()
        // A second start must load the profile and show the name entered at sign-up.
        waitFor { again.findViewById<TextView>(com.lanrotro.plantix.R.id.account_card_userName).text.toString() == "Ravi Kumar" }
    }

    @Test
    fun theAccountSurveysMultipleChoiceQuestionAsksForOneOrMoreAnswers() {
        // Anonymous sign-in and a focus crop come before the survey is served and the tab opens.
        FirebaseAuth.getInstance().signInAnonymously()
        runBlocking { DatabaseProvider.getInstance(StartProgram.app()).focusCropDao().insertFocusCrops(listOf(FocusCropEntity(Crop.TOMATO, true))) }
        (URL(LocalServer.start() + "v1/surveys/account").openConnection() as HttpURLConnection).run {
            // PUTs a survey with one multiple-choice question; the tab reads it when it opens.
            requestMethod = "PUT"
            doOutput = true
            outputStream.use {
                it.write("""{"id":"s1","questions":[{"id":"q1","text":"What do you use?","type":"multiple_choice",
                    "options":[{"id":"neem","text":"Neem oil"},{"id":"urea","text":"Urea"}]}]}""".toByteArray())
            }
            assertEquals(200, responseCode)
        }
        val main = openAccountTab()
        // findViewById returns null until the survey has been shown, so waiting for a non-null
        // hint waits for the survey.
        waitFor { main.findViewById<TextView>(com.lanrotro.plantix.R.id.survey_answer_choose_hint) != null }
        // A multiple-choice question shows the hint for choosing one or more answers.
        assertEquals(
            main.getString(com.lanrotro.plantix.res.R.string.survey_answer_choose_multiple_hint),
            main.findViewById<TextView>(com.lanrotro.plantix.R.id.survey_answer_choose_hint).text.toString()
        )
    }
}
