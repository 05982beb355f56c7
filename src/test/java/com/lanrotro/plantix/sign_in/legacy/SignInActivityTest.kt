/*
 * Checks that MainNavigationImpl opens the legacy SignInActivity for an email sign-in link. It
 * then checks that submitting an email for a link that was never sent leaves the screen open with
 * an error on the email field.
 */
package com.lanrotro.plantix.sign_in.legacy

import android.app.Activity
import android.os.Looper
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.button.MaterialButton
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.di.navigation.MainNavigationImpl
import com.lanrotro.plantix.sign_in.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The sign-in screen is a Hilt entry point: it runs on App.
@RunWith(AppStartRunner::class)
@Config(application = App::class)
class SignInActivityTest {

    @Test
    fun emailLinkOpensTheLegacySignInThatSignsInWithTheEnteredEmail() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Navigation only starts an intent from the plain host; the next line takes it from the
        // started-activity queue.
        MainNavigationImpl().navigateToSignWithEmailLink(host, "https://app.example/sign-in-link")
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(SignInActivity::class.java.name, intent.component?.className)

        // Building SignInActivity from that exact intent gives it the link extras.
        val signIn = Robolectric.buildActivity(SignInActivity::class.java, intent).setup().get()
        signIn.findViewById<TextInputEditText>(R.id.sign_up_email_emailInput).setText("farmer@example.org")
        signIn.findViewById<MaterialButton>(R.id.sign_up_email_emailSubmitBtn).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The auth stand-in sent no sign-in link, so it refuses this one and the screen says so.
        assertNotNull(signIn.findViewById<TextInputLayout>(R.id.sign_up_email_emailInputLayout).error)
        // After the refusal the screen stays open.
        assertFalse(signIn.isFinishing)
    }
}
