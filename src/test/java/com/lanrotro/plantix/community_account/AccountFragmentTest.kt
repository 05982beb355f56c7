package com.lanrotro.plantix.community_account

import android.os.Looper
import android.widget.Button
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.StartProgram
import com.lanrotro.plantix.base.activities.MainActivity
import com.lanrotro.plantix.base.navigation.MainScreen
import com.lanrotro.plantix.sign_in.SignInActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AppStartRunner::class)
@Config(application = App::class)
class AccountFragmentTest {

    @Test
    fun accountTabShowsTheSignedOutProfileCardWhoseButtonOpensTheSignIn() {
        StartProgram.appSettings().isBoardingDone = true
        val main = StartProgram.follow(StartProgram.launcherIntent()) as MainActivity
        val bottomNavigation = listOf(com.lanrotro.plantix.R.id.bottom_navigation_bar, com.lanrotro.plantix.R.id.bottom_navigation_bar_b)
            .map { main.findViewById<BottomNavigationView>(it) }.single { it.isShown }

        bottomNavigation.selectedItemId = MainScreen.ACCOUNT.id
        shadowOf(Looper.getMainLooper()).idle()

        val button = main.findViewById<Button>(R.id.account_card_button)
        assertEquals(main.getString(com.lanrotro.plantix.res.R.string.action_sign_in), button.text)
        button.performClick()
        assertEquals(SignInActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }
}
