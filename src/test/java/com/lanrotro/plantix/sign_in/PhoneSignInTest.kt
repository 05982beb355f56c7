package com.lanrotro.plantix.sign_in

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.navigation.findNavController
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.StartProgram
import com.lanrotro.plantix.di.navigation.CommunityNavigationImpl
import com.lanrotro.plantix.sign_in.ui.PhoneNumberInputView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AppStartRunner::class)
@Config(application = App::class)
class PhoneSignInTest {

    @Test
    fun aNameAndAnIndianNumberSendTheCodeAndOpenTheCodeStep() {
        StartProgram.appSettings().userCountryCode = "IN"
        val account = Robolectric.buildActivity(Activity::class.java).create().get()
        CommunityNavigationImpl { error("no main stack") }.navigateToSignIn(account)
        val activity = StartProgram.follow(shadowOf(account).nextStartedActivity) as SignInActivity

        activity.findViewById<EditText>(R.id.user_name).setText("Ravi Kumar")
        activity.findViewById<PhoneNumberInputView>(R.id.phone_number_layout).setPhoneNumber("9876543210")
        activity.findViewById<View>(R.id.next_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val navController = activity.findNavController(R.id.main_nav_host_fragment)
        assertEquals(R.id.phoneOtpInputFragment, navController.currentDestination?.id)
    }
}
