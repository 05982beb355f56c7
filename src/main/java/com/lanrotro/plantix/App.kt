/*
 * Bootstraps the application process: after Hilt injects the fields, onCreate records the
 * singleton instance and runs setupApplication, which sets up tracking, lifecycle and activity
 * observers, language, authentication, notification channels, remote config, a location receiver,
 * farmer registration and the Coil image loader in a fixed order. Location broadcasts come back
 * through onLocationUpdateReceived, which may schedule farmer creation and push a rounded location
 * to the signed-in user's profile. WorkManager takes its worker factories from the lazily built
 * configuration. Other code reaches the instance and its resources through the companion
 * accessors, which work only once onCreate has run.
 */
package com.lanrotro.plantix

import android.app.Application
import android.content.SharedPreferences
import android.content.res.Resources
import android.location.Location
import android.os.Build
import androidx.hilt.work.HiltWorkerFactory
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.work.Configuration
import androidx.work.DelegatingWorkerFactory
import coil.Coil
import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.SvgDecoder
import com.google.firebase.auth.FirebaseAuth
import com.lanrotro.plantix.core.ActivityObserver
import com.lanrotro.plantix.core.facebook.FacebookManager
import com.lanrotro.plantix.data.repositories.worker.CreateFarmerEntryWorker
import com.lanrotro.plantix.domain.account.SignedIn
import com.lanrotro.plantix.domain.app.usecase.InitializeRemoteConfigUseCase
import com.lanrotro.plantix.domain.app.usecase.MigratePerAppLanguageUseCase
import com.lanrotro.plantix.domain.app.usecase.SetupNotificationChannelsUseCase
import com.lanrotro.plantix.domain.app.usecase.SetupTrackingUseCase
import com.lanrotro.plantix.domain.app.usecase.SynchronizePerAppLanguageUseCase
import com.lanrotro.plantix.domain.community.UserProfileRepository
import com.lanrotro.plantix.domain.community.UserProfileUpdate
import com.lanrotro.plantix.domain.community.UserRepository
import com.lanrotro.plantix.domain.settings.AppSettings
import com.lanrotro.plantix.location.LocationStorage
import com.lanrotro.plantix.location.LocationUpdateReceiver
import com.lanrotro.plantix.notification.NotificationReactionObserver
import com.lanrotro.plantix.tracking.AnalyticsService
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import kotlin.math.pow
import kotlin.math.roundToLong
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltAndroidApp(Application::class)
class App : Hilt_App(), Configuration.Provider, DefaultLifecycleObserver {

    /**
     * These lateinit fields are filled by Hilt during super onCreate; reading any of them before
     * that throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var setupTracking: SetupTrackingUseCase
    @Inject
    lateinit var setupNotificationChannels: SetupNotificationChannelsUseCase
    @Inject
    lateinit var migratePerAppLanguage: MigratePerAppLanguageUseCase
    @Inject
    lateinit var synchronizePerAppLanguage: SynchronizePerAppLanguageUseCase
    @Inject
    lateinit var setupRemoteConfig: InitializeRemoteConfigUseCase
    @Inject
    lateinit var activityObserver: ActivityObserver
    @Inject
    lateinit var appSettings: AppSettings
    @Inject
    lateinit var hiltWorkerFactory: HiltWorkerFactory
    @Inject
    lateinit var legacyWorkerFactory: LegacyWorkerFactory
    @Inject
    lateinit var facebookManager: FacebookManager
    @Inject
    lateinit var locationStorage: LocationStorage
    @Inject
    lateinit var userRepository: UserRepository
    @Inject
    lateinit var userProfileRepository: UserProfileRepository
    @Inject
    lateinit var analyticsService: AnalyticsService

    /**
     * Holds the receiver registered in setupLocationReceiver; it stays null until that runs.
     */
    private var receiver: LocationUpdateReceiver? = null

    /**
     * Built lazily on first access, after injection, so both lateinit factories are set.
     * DelegatingWorkerFactory asks its factories in the order added and uses the first non-null
     * worker, so hiltWorkerFactory takes precedence over legacyWorkerFactory.
     */
    override val workManagerConfiguration: Configuration by lazy {
        val delegatingWorkerFactory = DelegatingWorkerFactory()
        delegatingWorkerFactory.addFactory(hiltWorkerFactory)
        delegatingWorkerFactory.addFactory(legacyWorkerFactory)

        Configuration.Builder()
            .setWorkerFactory(delegatingWorkerFactory)
            .build()
    }

    override fun onCreate() {
        // Hilt injection happens inside this super call, so assigning instance and running setup
        // must come after it.
        super<Hilt_App>.onCreate()
        // Assigned before setup so the companion accessors already work for code called during
        // setupApplication.
        instance = this
        setupApplication()
    }

    /**
     * Called when the process comes to the foreground, through the observer added in
     * setupProcessLifecycleObserver. Per-app language APIs exist only from API 33 (TIRAMISU),
     * hence the same check here and in setupPerAppLanguageSettings.
     */
    override fun onStart(owner: LifecycleOwner) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Synchronize the per app language setting
            synchronizePerAppLanguage.invokeBlocking()
        }
    }

    fun setupApplication() {
        setupTracking()
        // Facebook is set up only once terms are accepted; otherwise it is skipped here.
        if (appSettings.isTermsAccepted) {
            facebookManager.setupFacebook()
        }
        setupProcessLifecycleObserver()
        setupActivityObserver()
        setupPerAppLanguageSettings()
        setupAuthentication()
        setupNotificationChannels()
        setupRemoteConfig()
        setupLocationReceiver()
        setupFarmer(false)
        setupCoil()
    }

    /**
     * Installs a process-wide Coil ImageLoader whose component registry adds SVG decoding, so
     * images loaded through Coil's default loader can be SVG.
     */
    fun setupCoil() {
        Coil.setImageLoader(ImageLoader.Builder(this)
            .components(
                ComponentRegistry.Builder()
                    .add(SvgDecoder.Factory())
                    .build()
            )
            .build()
        )
    }

    protected fun setupProcessLifecycleObserver() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    protected fun setupActivityObserver() {
        registerActivityLifecycleCallbacks(ActivityLifecycleCallback(
            activityObserver,
            NotificationReactionObserver(this)
        ))
    }

    protected fun setupPerAppLanguageSettings() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            migratePerAppLanguage()
        }
    }

    protected fun setupAuthentication() {
        userRepository.initializeAuthentication()
    }

    /**
     * Schedules CreateFarmerEntryWorker only when terms are accepted, the FCM token is non-blank,
     * a Firebase user is signed in, and either no farmer entry exists yet or the call comes from a
     * location update. For example, isFarmerCreated=true with isLocationUpdate=false skips
     * scheduling, while the same state with isLocationUpdate=true schedules again.
     */
    protected fun setupFarmer(isLocationUpdate: Boolean) {
        val fcmToken = appSettings.fcmToken
        val isFarmerCreated = appSettings.isFarmerCreated
        val isRegistered = FirebaseAuth.getInstance().currentUser != null
        val isTermsAccepted = appSettings.isTermsAccepted
        Timber.i("App.setupFarmer(isLocationUpdate=$isLocationUpdate), isTermsAccepted=$isTermsAccepted, isRegistered=$isRegistered, hasToken=${!fcmToken.isNullOrBlank()}, isFarmerCreated=$isFarmerCreated")
        if (isTermsAccepted && fcmToken != null && fcmToken.isNotBlank() && (isLocationUpdate || !isFarmerCreated) && isRegistered) {
            Timber.i("CreateFarmerEntryWorker.schedule by App")
            CreateFarmerEntryWorker.schedule(this, fcmToken)
        }
    }

    protected fun setupLocationReceiver() {
        // The callback runs onLocationUpdateReceived on each update, and the receiver registers
        // itself against this application context.
        receiver = LocationUpdateReceiver { onLocationUpdateReceived() }.also {
            it.register(this@App)
        }
    }

    /**
     * Farmer scheduling and the profile update need a stored location, but the admin-area
     * analytics properties are set on every update, passing null when storage has no admin area.
     */
    private fun onLocationUpdateReceived() {
        val adminArea: String? = locationStorage.getAdminArea()
        val location: Location? = locationStorage.getLocation()

        if (location != null) {
            setupFarmer(true)
            updateProfileOnLocationUpdate(location, adminArea)
        }
        analyticsService.setAdminAreaUserProperty(adminArea)
        analyticsService.setSubAdminAreaUserProperty(locationStorage.getSubAdminArea())
    }

    private fun updateProfileOnLocationUpdate(location: Location, adminArea: String?) {
        // Runs in the process-wide lifecycle scope because this is reached from the receiver
        // callback rather than from a coroutine, and the authentication check and profile update
        // are called from within that coroutine.
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            val authenticationState = userRepository.getAuthenticationState()
            if (authenticationState is SignedIn) {
                // Coordinates are reduced to two decimal places before being written to the
                // profile.
                val roundedLatitude = location.latitude.roundLocationValue()
                val roundedLongitude = location.longitude.roundLocationValue()
                val userProfileUpdate = UserProfileUpdate(userId = appSettings.userId)
                userProfileUpdate.setLocation(
                    latitude = roundedLatitude,
                    longitude = roundedLongitude
                )
                // adminArea is assigned only when known; otherwise the update keeps its default
                // value.
                if (adminArea != null) {
                    userProfileUpdate.adminArea = adminArea
                }
                userProfileRepository.updateMyProfile(userProfileUpdate)
            }
        }
    }

    /** The app's settings file, which the settings classes of data.settings read as well. */
    fun getPreferences(): SharedPreferences = getSharedPreferences("GartenBank", MODE_PRIVATE)

    /** When this package was first installed on the device, in milliseconds. */
    fun getFirstInstallTime(): Long = packageManager.getPackageInfo(packageName, 0).firstInstallTime

    /**
     * instance is set in onCreate, so get and the localized accessors throw
     * UninitializedPropertyAccessException if called before then.
     */
    companion object {
        private lateinit var instance: App

        @JvmStatic
        fun get(): App = instance

        @JvmStatic
        fun getLocalizedResources(): Resources = instance.resources

        @JvmStatic
        fun getLocalizedString(resId: Int): String = getLocalizedResources().getString(resId)

        /**
         * Rounds to two decimal places: 52.51678 * 100 = 5251.678, roundToLong gives 5252, and
         * dividing by 100 gives 52.52. roundToLong rounds ties towards positive infinity.
         */
        private fun Double.roundLocationValue(): Double {
            val precision = 2.0
            val scale: Double = 10.0.pow(precision)
            return (this * scale).roundToLong() / scale
        }
    }
}
