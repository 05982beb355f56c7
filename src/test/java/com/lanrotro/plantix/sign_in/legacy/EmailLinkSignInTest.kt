package com.lanrotro.plantix.sign_in.legacy

import android.os.Looper
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.auth.FirebaseAuth
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.StartProgram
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

    @Test
    fun theSignInLinkOfAnEmailSignsInWithTheEnteredAddress() {
        StartProgram.appSettings().isBoardingDone = true
        val main = StartProgram.follow(StartProgram.deeplinkIntent("https://app.example/__/auth/action?mode=signIn&oobCode=c1"))
        val signIn = StartProgram.follow(checkNotNull(StartProgram.awaitStart(main))) as SignInActivity

        signIn.findViewById<TextInputEditText>(R.id.sign_up_email_emailInput).setText("farmer@example.org")
        signIn.findViewById<MaterialButton>(R.id.sign_up_email_emailSubmitBtn).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(signIn.isFinishing)
        assertEquals("farmer@example.org", FirebaseAuth.getInstance().currentUser?.email)
    }
}
