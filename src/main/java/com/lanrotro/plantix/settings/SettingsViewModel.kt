/*
 * Gives the settings screen its values and writes its changes back. Notification and privacy flags
 * are getters that read AppSettings on each access, the temperature unit comes from a repository
 * flow turned into LiveData, and language and country are pushed into LiveData from onResume.
 * Build facts, the remote popular-post flag and the weather A/B flag are computed once at
 * construction. onResume only runs if this object is added as an observer to a lifecycle.
 */
package com.lanrotro.plantix.settings

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lanrotro.plantix.ab_test.impl.WeatherDailyNotificationAbTest
import com.lanrotro.plantix.core.BuildInformation
import com.lanrotro.plantix.domain.community.usecase.IsPopularPostNotificationsRemoteEnabledUseCase
import com.lanrotro.plantix.domain.languages.SupportedLanguage
import com.lanrotro.plantix.domain.notifications.FcmEventNotificationPreference
import com.lanrotro.plantix.domain.notifications.usecase.IsFcmEventNotificationEnabledUseCase
import com.lanrotro.plantix.domain.notifications.usecase.SetFcmEventNotificationEnabledUseCase
import com.lanrotro.plantix.domain.settings.AppSettings
import com.lanrotro.plantix.domain.settings.UserSettingsRepository
import com.lanrotro.plantix.domain.unit.TemperatureUnit
import com.lanrotro.plantix.settings.model.CountrySelectionItem
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The settings' stored values; language and country are read again each time the screen resumes,
 * as both are changed on other screens.
 */
@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val userSettingsRepository: UserSettingsRepository,
    private val appSettings: AppSettings,
    private val buildInformation: BuildInformation,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val isFcmEventNotificationEnabled: IsFcmEventNotificationEnabledUseCase,
    private val setFcmEventNotificationEnabled: SetFcmEventNotificationEnabledUseCase,
    isPopularPostNotificationsRemoteEnabled: IsPopularPostNotificationsRemoteEnabledUseCase,
    weatherDailyNotificationAbTest: WeatherDailyNotificationAbTest,
) : ViewModel(), DefaultLifecycleObserver {

    /**
     * Writable holders behind the public LiveData below; only onResume and updateCountry write to
     * them.
     */
    private val selectedLanguageNameData = MutableLiveData<String>()
    private val countrySelectionData = MutableLiveData<CountrySelectionItem>()

    val selectedLanguageName: LiveData<String> = selectedLanguageNameData
    val countrySelection: LiveData<CountrySelectionItem> = countrySelectionData
    /**
     * Collected in viewModelScope's context, so collection stops when the view model is cleared.
     */
    val selectedTemperatureUnit: LiveData<TemperatureUnit> =
        userSettingsRepository.getTemperatureUnit().asLiveData(viewModelScope.coroutineContext)

    val isAlphaBuild: Boolean = buildInformation.flavor == BuildInformation.Flavor.ALPHA
    val isReleaseBuild: Boolean = buildInformation.buildType == BuildInformation.BuildType.RELEASE
    /**
     * For example, versionName "2.1.0", flavor name "alpha" and versionCode 210 give "2.1.0-alpha
     * (210)".
     */
    val appVersionText: String =
        "${buildInformation.versionName}-${buildInformation.flavor.flavorName} (${buildInformation.versionCode})"

    /**
     * Evaluated once, so a change to the remote flag while this view model lives is not picked up.
     */
    val isPopularPostsRemoteEnabled: Boolean = isPopularPostNotificationsRemoteEnabled()
    /**
     * Read from AppSettings on every access, and true when no value has been stored under the key.
     */
    val isPopularPostNotificationEnabled: Boolean
        get() = appSettings.isNotificationEnabled(POPULAR_POST_KEY, true)
    val isCropTopicNotificationEnabled: Boolean
        get() = appSettings.isCropTopicNotificationEnabled
    val showWeatherDailyNotificationSettings: Boolean = weatherDailyNotificationAbTest.isNotificationEnabled()
    val isWeatherDailyNotificationEnabled: Boolean
        get() = appSettings.isWeatherDailyNotificationEnabled(showWeatherDailyNotificationSettings)
    val isAnalyticsEnabled: Boolean
        get() = appSettings.isAnalyticsEnabled
    val isCrashReportingEnabled: Boolean
        get() = appSettings.isCrashReportingEnabled

    override fun onResume(owner: LifecycleOwner) {
        viewModelScope.launch {
            // The repository read runs on the IO dispatcher, and the assignment happens back on
            // viewModelScope's dispatcher.
            val language = withContext(Dispatchers.IO) { userSettingsRepository.getLanguage() }
            selectedLanguageNameData.value =
                SupportedLanguage.languages.firstOrNull { it.languageIso == language }?.languageName ?: language
        }
        // Runs right away on the calling thread, without waiting for the language coroutine above.
        updateCountry()
    }

    fun updateCountry() {
        val locale = Locale("", userSettingsRepository.country)
        // The stored country is the only one shown here, so it is always marked as selected.
        countrySelectionData.value = CountrySelectionItem(locale, locale.displayCountry, isSelected = true)
    }

    fun setTemperatureUnit(unit: TemperatureUnit) {
        // selectedTemperatureUnit is not set here; it reflects whatever the repository's flow
        // emits.
        viewModelScope.launch { userSettingsRepository.setTemperatureUnit(unit) }
    }

    fun isFcmNotificationEnabled(preference: FcmEventNotificationPreference): Boolean =
        isFcmEventNotificationEnabled(preference)

    fun setFcmNotificationEnabled(preference: FcmEventNotificationPreference, enabled: Boolean) {
        setFcmEventNotificationEnabled(preference, enabled)
    }

    fun setPopularPostNotificationEnabled(enabled: Boolean) {
        appSettings.setNotificationEnabled(POPULAR_POST_KEY, enabled)
    }

    fun setCropTopicNotificationEnabled(enabled: Boolean) {
        appSettings.isCropTopicNotificationEnabled = enabled
    }

    fun setWeatherDailyNotificationEnabled(enabled: Boolean) {
        appSettings.setWeatherDailyNotificationEnabled(enabled)
    }

    fun setAnalyticsEnabled(enabled: Boolean) {
        // The stored preference and Firebase's collection switch are changed together, so they
        // take effect now rather than on the next start.
        appSettings.isAnalyticsEnabled = enabled
        firebaseAnalytics.setAnalyticsCollectionEnabled(enabled)
    }

    fun setCrashReportingEnabled(enabled: Boolean) {
        appSettings.isCrashReportingEnabled = enabled
        // Same pairing as analytics: the stored flag and the Crashlytics collection setting are
        // updated in one call.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(enabled)
    }

    fun activateDebugActivity() {
        appSettings.setQaActivityActive(true)
    }

    private companion object {
        /**
         * The same key is used to read the popular-post flag and to write it.
         */
        const val POPULAR_POST_KEY = "notify_popular_post"
    }
}
