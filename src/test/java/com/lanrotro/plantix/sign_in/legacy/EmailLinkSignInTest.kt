/*
 * Runs the email-link sign-in from a deep link. StartProgram opens the main screen for an auth
 * action link, follows it to SignInActivity, and the entered address is submitted. The test checks
 * the Firebase user's email, the app's SignedIn state, and that the stored app user id equals the
 * one CommunityApi finds for the auth uid. Sign-out after each test resets the shared
 * FirebaseAuth.
 */
package com.lanrotro.plantix.sign_in.legacy

import android.os.Looper
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.auth.FirebaseAuth
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.StartProgram
import com.lanrotro.plantix.data.firebase.CommunityApi
import com.lanrotro.plantix.domain.account.SignedIn
import com.lanrotro.plantix.sign_in.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AppStartRunner::class)
@Config(application = App::class)
class EmailLinkSignInTest {

    @After
    fun signOut() = FirebaseAuth.getInstance().signOut()

    /**
     * Polls for up to 10 s with the main looper running, then asserts the condition.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    @Test
    fun theSignInLinkOfAnEmailSignsTheEnteredAddressInToTheApp() {
        // Boarding is marked done before the deep link is followed.
        StartProgram.appSettings().isBoardingDone = true
        val main = StartProgram.follow(StartProgram.deeplinkIntent("https://app.example/__/auth/action?mode=signIn&oobCode=c1"))
        // awaitStart returns the activity that the main screen starts; checkNotNull fails the test
        // if there is none.
        val signIn = StartProgram.follow(checkNotNull(StartProgram.awaitStart(main))) as SignInActivity

        signIn.findViewById<TextInputEditText>(R.id.sign_up_email_emailInput).setText("farmer@example.org")
        signIn.findViewById<MaterialButton>(R.id.sign_up_email_emailSubmitBtn).performClick()
        // The sign-in screen finishing marks the end of the email submit.
        waitFor { signIn.isFinishing }

        val authUid = FirebaseAuth.getInstance().currentUser!!.uid
        assertEquals("farmer@example.org", FirebaseAuth.getInstance().currentUser?.email)
        // The app's own sign-in went on: signed in, with the app user id that the account got.
        assertTrue((StartProgram.app() as App).userRepository.authenticationState is SignedIn)
        // Looks up the app user id for the Firebase uid. The result is a task polled until
        // complete, then compared with the stored setting.
        val userId = CommunityApi().getPlantixUIDByAuthUID(authUid, 1000)
        waitFor { userId.isComplete }
        assertEquals(userId.result, StartProgram.appSettings().userId)
    }
}
