/*
 * Opens the screens reached from the settings. Language settings and the debug screen are
 * activities, and the open source licences are a dialog shown over the given FragmentActivity. A
 * restart rebuilds the task through the main-stack builder.
 */
package com.lanrotro.plantix.di.navigation

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.lanrotro.plantix.base.activities.MainStack.IntentBuilder
import com.lanrotro.plantix.debug.QaDebugActivity
import com.lanrotro.plantix.debug.QaDebugFragment
import com.lanrotro.plantix.navigation.SettingsNavigation
import com.lanrotro.plantix.settings.LanguageSettingsActivity
import com.lanrotro.plantix.settings.SettingsActivity
import com.lanrotro.plantix.social.AcknowledgementDialog
import javax.inject.Provider

/**
 * A restart builds the task anew: the main screen with the settings on top.
 */
class SettingsNavigationImpl(
    private val mainStackBuilder: Provider<IntentBuilder>
) : SettingsNavigation {

    override fun navigateToLanguageSettings(activity: Activity) {
        activity.startActivity(LanguageSettingsActivity.getStartIntent(activity))
    }

    override fun navigateToOpenSourceLicences(activity: FragmentActivity) {
        AcknowledgementDialog.show(activity)
    }

    override fun navigateToDebugActivity(activity: Activity) {
        // The debug activity always opens at QaDebugFragment.DEVELOP.
        activity.startActivity(QaDebugActivity.getStartIntent(activity, QaDebugFragment.DEVELOP))
    }

    override fun restartAppNavigateToSettings(activity: Activity) {
        // Clear task is set and the settings intent is added as the next intent before start, so
        // settings lie on top of the main screen.
        mainStackBuilder.get()
            .setClearTask(true)
            .nextIntent(SettingsActivity.getStartIntent(activity))
            .start()
        // The calling activity is finished only after the new stack has been started.
        activity.finish()
    }
}
