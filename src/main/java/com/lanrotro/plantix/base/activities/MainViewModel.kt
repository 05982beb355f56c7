/*
 * Backs the main activity. On construction it refreshes the push token, raises the account badge
 * when a survey is available, cleans up and schedules notifications, and starts a remote config
 * fetch. The activity observes three LiveData streams collected in viewModelScope: unread counts,
 * deep links and a remote-config-ready signal. Deep links arrive only after loadDeepLink is
 * called, and each resolved link is cleared from its state flow as it is emitted. The other
 * methods read or write user and app settings, including the wait between in-app update prompts.
 */
package com.lanrotro.plantix.base.activities

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.lanrotro.plantix.core.BuildInformation
import com.lanrotro.plantix.core.languages.LanguageHelper
import com.lanrotro.plantix.domain.account.SignedIn
import com.lanrotro.plantix.domain.app.usecase.CleanUpNotificationsUseCase
import com.lanrotro.plantix.domain.app.usecase.FetchRemoteConfigUseCase
import com.lanrotro.plantix.domain.community.UserRepository
import com.lanrotro.plantix.domain.community.usecase.IsAccountPageBadgeActiveUseCase
import com.lanrotro.plantix.domain.community.usecase.IsSurveyAvailableUseCase
import com.lanrotro.plantix.domain.community.usecase.SchedulePopularPostNotificationsUseCase
import com.lanrotro.plantix.domain.community.usecase.SetAccountPageBadgeActiveUseCase
import com.lanrotro.plantix.domain.crop_advisory.usecase.ScheduleCropAdvisoryNotificationsUseCase
import com.lanrotro.plantix.domain.home.HomeSurvey
import com.lanrotro.plantix.domain.home.usecase.GetHomeSurveyUseCase
import com.lanrotro.plantix.domain.notifications.FcmNotificationRepository
import com.lanrotro.plantix.domain.settings.AppSettings
import com.lanrotro.plantix.domain.settings.UserSettingsRepository
import com.lanrotro.plantix.util.DeepLinkResolver
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@HiltViewModel
class MainViewModel @Inject constructor(
    application: Application,
    private val userRepository: UserRepository,
    fcmRepo: FcmNotificationRepository,
    private val userSettingsRepository: UserSettingsRepository,
    private val appSettings: AppSettings,
    isSurveyAvailable: IsSurveyAvailableUseCase,
    setAccountPageBadgeActive: SetAccountPageBadgeActiveUseCase,
    private val isAccountPageBadgeActive: IsAccountPageBadgeActiveUseCase,
    cleanUpNotifications: CleanUpNotificationsUseCase,
    schedulePopularPostNotifications: SchedulePopularPostNotificationsUseCase,
    scheduleCropAdvisoryNotifications: ScheduleCropAdvisoryNotificationsUseCase,
    private val getHomeSurvey: GetHomeSurveyUseCase,
    private val buildInformation: BuildInformation,
    private val deepLinkResolver: DeepLinkResolver,
    fetchRemoteConfig: FetchRemoteConfigUseCase
) : AndroidViewModel(application) {

    // Unread counts are only passed on while the user is signed in.
    private val notificationCountFlow: Flow<Int> =
        fcmRepo.getNotReadNotificationsCount().asFlow().map {
            // Returning null lets filterNotNull drop the value. The sign-in state is read once per
            // incoming count, so signing in later does not resend an earlier count.
            return@map if (userRepository.authenticationState is SignedIn) it else null
        }.filterNotNull()
    /**
     * Holds the latest resolved deep link, with null meaning nothing is pending.
     */
    private val deepLinkFlow = MutableStateFlow<String?>(null)
    /**
     * Stays null until the fetch callback sets Unit. The filterNotNull below keeps observers from
     * seeing that initial null.
     */
    private val remoteConfigSyncedState = MutableStateFlow<Unit?>(null)
    internal val notificationCount: LiveData<Int> = notificationCountFlow.asLiveData(viewModelScope.coroutineContext)
    // Each deep link is delivered once; the state is reset before it is passed on.
    internal val deepLinkLiveData: LiveData<String> = flow<String> {
        deepLinkFlow.collect {
            // The null written back on the next line comes back into this collector, and this
            // check skips it.
            if (it != null) {
                deepLinkFlow.emit(null)
                emit(it)
            }
        }
    }.asLiveData(viewModelScope.coroutineContext)
    internal val remoteConfigSynced: LiveData<Unit> =
        remoteConfigSyncedState.filterNotNull().asLiveData(viewModelScope.coroutineContext)
    /**
     * Keeps the running resolution so that a second loadDeepLink call cancels the first and only
     * the newest request can emit.
     */
    private var deepLinkJob: Job? = null
    var isLocationPermissionGrantedInSession: Boolean = false

    init {
        fcmRepo.updateFcmToken(false)
        if (isSurveyAvailable()) {
            setAccountPageBadgeActive(true)
        }
        cleanUpNotifications()
        schedulePopularPostNotifications()
        scheduleCropAdvisoryNotifications()
        // The callback only launches a coroutine to set the state. If the fetch never calls back,
        // remoteConfigSynced never emits.
        fetchRemoteConfig {
            viewModelScope.launch {
                remoteConfigSyncedState.emit(Unit)
            }
        }
    }

    /**
     * Calls the use case on every read instead of caching the result.
     */
    internal val showAccountBadge: Boolean
        get() = isAccountPageBadgeActive()

    fun loadDeepLink() {
        deepLinkJob?.cancel()
        deepLinkJob = viewModelScope.launch {
            val url = deepLinkResolver.getDeepLink()
            deepLinkFlow.emit(url)
        }
    }

    fun getUserLanguage(): String = userSettingsRepository.getLanguage()

    fun getUserCountry(): String = userSettingsRepository.country

    fun getHomeSurvey(): HomeSurvey? = getHomeSurvey.invoke()

    fun isUserCountryIndia(): Boolean = LanguageHelper.isCountryIndia(getUserCountry())

    fun isSouthAsianUser(): Boolean = LanguageHelper.isCountryInSouthAsia(getUserCountry())

    /**
     * The flavor-dependent wait is added to the stored denial time before the comparison. For
     * example, if the user denied at time t on ALPHA, this returns true once now is past t +
     * 3,600,000 ms; other flavors wait 432,000,000 ms (five days).
     */
    fun isTimeToCheckForAppUpdate(): Boolean {
        return appSettings.inAppUpdateDeniedAt +
                if (buildInformation.flavor == BuildInformation.Flavor.ALPHA) {
                    TimeUnit.MINUTES.toMillis(60)
                } else {
                    TimeUnit.DAYS.toMillis(5)
                } < System.currentTimeMillis()
    }

    fun setAppUpdateDeniedByUser() {
        // Starts the waiting window that isTimeToCheckForAppUpdate measures.
        appSettings.inAppUpdateDeniedAt = System.currentTimeMillis()
    }

    fun isDebugActivityActive(): Boolean {
        // Passes whether this is the ALPHA flavor; how that flag is used is up to appSettings.
        return appSettings.isQaActivityActive(buildInformation.flavor == BuildInformation.Flavor.ALPHA)
    }

    fun setHomeSurveySnackBarUrl(surveyUrl: String) {
        appSettings.setHomeSurveySnackBarUrl(surveyUrl)
    }
}
