/*
 * Builds SettingsViewModel from real settings-backed repositories and use cases, then checks that
 * the single UpVote switch turns off both post and comment up-vote notifications and leaves other
 * notification types alone. The view model and the test share one AppSettingsImpl, so whatever the
 * view model writes can be read back through the same use case.
 */
package com.lanrotro.plantix.settings

import android.app.Application
import com.google.firebase.analytics.FirebaseAnalytics
import com.lanrotro.plantix.BuildInformationImpl
import com.lanrotro.plantix.ab_test.impl.WeatherDailyNotificationAbTest
import com.lanrotro.plantix.data.settings.AppSettingsImpl
import com.lanrotro.plantix.data.settings.UserSettingsRepositoryImpl
import com.lanrotro.plantix.domain.community.usecase.IsPopularPostNotificationsRemoteEnabledUseCase
import com.lanrotro.plantix.domain.notifications.CommentUpVote
import com.lanrotro.plantix.domain.notifications.PostAnswered
import com.lanrotro.plantix.domain.notifications.PostUpVote
import com.lanrotro.plantix.domain.notifications.UpVote
import com.lanrotro.plantix.domain.notifications.usecase.IsFcmEventNotificationEnabledUseCase
import com.lanrotro.plantix.domain.notifications.usecase.SetFcmEventNotificationEnabledUseCase
import com.lanrotro.plantix.firebase_remote_config.RemoteConfigValue
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsViewModelTest {

    @Test
    fun upVoteSettingSwitchesOffPostAndCommentUpVotesOnly() {
        val app = RuntimeEnvironment.getApplication()
        val appSettings = AppSettingsImpl(app)
        // Remote config answers false, 0 or "" for every key; it is used only by the popular-post
        // use case.
        val remoteConfig = object : RemoteConfigValue {
            override fun getBoolean(key: String) = false
            override fun getLong(key: String) = 0L
            override fun getString(key: String) = ""
        }
        // The test keeps this instance and also hands it to the view model, so it reads the same
        // settings that the view model changes.
        val isEnabled = IsFcmEventNotificationEnabledUseCase(appSettings)
        val viewModel = SettingsViewModel(
            UserSettingsRepositoryImpl(appSettings), appSettings, BuildInformationImpl(),
            FirebaseAnalytics.getInstance(app), isEnabled, SetFcmEventNotificationEnabledUseCase(appSettings),
            IsPopularPostNotificationsRemoteEnabledUseCase(remoteConfig), WeatherDailyNotificationAbTest(app)
        )
        // Post up-votes are enabled before anything is changed.
        assertTrue(isEnabled(PostUpVote))

        // UpVote acts as a group: switching it off also switches off PostUpVote and CommentUpVote,
        // while PostAnswered stays enabled.
        viewModel.setFcmNotificationEnabled(UpVote, false)

        assertFalse(viewModel.isFcmNotificationEnabled(UpVote))
        assertFalse(isEnabled(PostUpVote))
        assertFalse(isEnabled(CommentUpVote))
        assertTrue(isEnabled(PostAnswered))
    }
}
