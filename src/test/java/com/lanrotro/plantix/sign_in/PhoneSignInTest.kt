/*
 * Robolectric tests walk through phone sign-in. sendCode goes from a plain Activity through
 * CommunityNavigationImpl to SignInActivity, enters a name and an Indian number, and sends the
 * code. The tests then check the OTP step, and that submitting the code signs the user in,
 * finishes the screen and queues a single LinkUserPhoneNumberWorker job. A sign-out after each
 * test keeps the shared FirebaseAuth state from leaking into other tests.
 */
package com.lanrotro.plantix.sign_in

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.navigation.findNavController
import androidx.work.WorkManager
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.StartProgram
import com.lanrotro.plantix.data.repositories.worker.LinkUserPhoneNumberWorker
import com.lanrotro.plantix.di.navigation.CommunityNavigationImpl
import com.google.firebase.auth.FirebaseAuth
import com.lanrotro.plantix.sign_in.ui.OtpInputView
import com.lanrotro.plantix.sign_in.ui.PhoneNumberInputView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AppStartRunner::class)
@Config(application = App::class)
class PhoneSignInTest {

    /** The auth stand-in outlives the test: later tests start signed out. */
    @After
    fun signOut() = FirebaseAuth.getInstance().signOut()

    /**
     * Polls for up to 10 s while running the main looper, then asserts the condition, so a timeout
     * fails right here.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    private fun sendCode(): SignInActivity {
        StartProgram.appSettings().userCountryCode = "IN"
        val account = Robolectric.buildActivity(Activity::class.java).create().get()
        // The lambda given to the navigation throws if it is ever called, which would fail the
        // test with that message.
        CommunityNavigationImpl { error("no main stack") }.navigateToSignIn(account)
        val activity = StartProgram.follow(shadowOf(account).nextStartedActivity) as SignInActivity

        activity.findViewById<EditText>(R.id.user_name).setText("Ravi Kumar")
        // A ten-digit number without a country code; the country comes from the "IN" setting
        // above.
        activity.findViewById<PhoneNumberInputView>(R.id.phone_number_layout).setPhoneNumber("9876543210")
        activity.findViewById<View>(R.id.next_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun aNameAndAnIndianNumberSendTheCodeAndOpenTheCodeStep() {
        val activity = sendCode()
        // Sending the code moves the nav host to the OTP input step.
        val navController = activity.findNavController(R.id.main_nav_host_fragment)
        assertEquals(R.id.phoneOtpInputFragment, navController.currentDestination?.id)
    }

    @Test
    fun theSmsCodeSignsInAndQueuesLinkingTheNumberToTheAccount() {
        val activity = sendCode()
        // The nav host's primary child fragment is the current step, here the OTP input.
        val codeStep = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment!!.requireView()
        // The auth stand-in "sends" the code 123456.
        codeStep.findViewById<OtpInputView>(R.id.otp_input).otpView.setText("123456")
        codeStep.findViewById<View>(R.id.next_button).performClick()
        waitFor { FirebaseAuth.getInstance().currentUser?.phoneNumber != null }
        // Both waits assert: first the phone user appears, then SignInActivity finishes.
        waitFor { activity.isFinishing }

        // The unique work is named after the worker class, and exactly one entry means the link
        // job was queued once.
        val work = WorkManager.getInstance(activity).getWorkInfosForUniqueWork(LinkUserPhoneNumberWorker::class.java.name).get()
        assertEquals(1, work.size)
    }
}
