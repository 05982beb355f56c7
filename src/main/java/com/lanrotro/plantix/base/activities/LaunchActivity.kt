/*
 * Shows a splash screen that stays up until the activity finishes, makes sure Play Services are
 * usable, and then sends the user to onboarding or the main stack. onCreate checks Play Services
 * first. If they are missing, makePlayServicesAvailable may show a system error dialog whose
 * result comes back through onActivityResult and runs the check again. setupAndLaunchApp then
 * reads the flags that DeeplinkTrampolineActivity set on the intent, picks the destination from
 * appSettings.isBoardingDone, and always finishes.
 */
package com.lanrotro.plantix.base.activities

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.lanrotro.plantix.R
import com.lanrotro.plantix.boarding.BoardingLanguageActivity
import com.lanrotro.plantix.community_account.EditProfileActivity
import com.lanrotro.plantix.core.BuildInformation
import com.lanrotro.plantix.diagnosis_camera.CameraActivity
import com.lanrotro.plantix.domain.settings.AppSettings
import com.lanrotro.plantix.sign_in.SignInActivity
import com.lanrotro.plantix.tracking.AnalyticsService
import com.lanrotro.plantix.util.DeepLinkResolver
import com.lanrotro.plantix.uxcam.UXCamTracking
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider
import timber.log.Timber

@AndroidEntryPoint(AppCompatActivity::class)
class LaunchActivity : Hilt_LaunchActivity() {

    companion object {
        const val EXTRA_STARTED_BY_TRAMPOLINE = "started_by_trampoline"
        const val EXTRA_WARM_BOOT = "warm_deeplink_boot"
        /**
         * This request code is passed to getErrorDialog, so the dialog's result reaches
         * onActivityResult under this code.
         */
        private const val REQUEST_TRY_AGAIN = 1
    }

    @Inject
    lateinit var deepLinkResolver: DeepLinkResolver

    @Inject
    lateinit var mainStackBuilder: Provider<MainStack.IntentBuilder>

    @Inject
    lateinit var appSettings: AppSettings

    @Inject
    lateinit var buildInformation: BuildInformation

    @Inject
    lateinit var uxCam: UXCamTracking

    @Inject
    lateinit var analyticsService: AnalyticsService

    override fun onCreate(savedInstanceState: Bundle?) {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        // installSplashScreen must run before super.onCreate for the splash library to take over
        // the window.
        val splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)
        val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
        // Hide the status bar
        windowInsetsController.hide(WindowInsetsCompat.Type.statusBars())
        // The condition always returns true, so the splash never dismisses itself and is removed
        // only when finish() closes the activity.
        splashScreen.setKeepOnScreenCondition {
            true
        }
        if (isPlayServicesAvailable()) {
            setupAndLaunchApp()
        } else {
            makePlayServicesAvailable {
                setupAndLaunchApp()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any result code starts the check again: if the user fixed Play Services it proceeds,
        // otherwise the dialog or fallback path runs once more.
        if (requestCode == REQUEST_TRY_AGAIN) {
            makePlayServicesAvailable {
                setupAndLaunchApp()
            }
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    fun setupAndLaunchApp() {
        if (buildInformation.flavor == BuildInformation.Flavor.PREVIEW) setupUxCam()

        // Both flags default to false. A direct launcher start is therefore treated as a cold
        // start that this activity reports itself.
        val startedByTrampoline = intent.getBooleanExtra(EXTRA_STARTED_BY_TRAMPOLINE, false)
        val isWarmBoot = intent.getBooleanExtra(EXTRA_WARM_BOOT, false)
        Timber.d("Started by trampoline: $startedByTrampoline, warm boot: $isWarmBoot")
        if (!startedByTrampoline) {
            deepLinkResolver.onAppLaunch(intent, LaunchActivity::class.java.simpleName)
        }

        if (!appSettings.isBoardingDone) {
            startBoarding(isWarmBoot)
        } else {
            startMain(isWarmBoot)
        }
        finish()
    }

    fun startBoarding(isWarmBoot: Boolean) {
        // When a warm boot meets unfinished onboarding, nothing is started. The following finish()
        // simply returns the user to the task that is already running.
        if (!isWarmBoot) startActivity(BoardingLanguageActivity.getIntent(this))
    }

    fun startMain(isWarmBoot: Boolean) {
        // The Provider hands out a builder on each call. The warm-boot flag feeds setClearTop.
        val main = mainStackBuilder.get()
            .setClearTop(isWarmBoot)
            .build()
        startActivity(main)
    }

    fun setupUxCam() {
        val uxCamKey = getString(R.string.ux_cam_key)
        val screensToBlur: List<String> = listOf(
            CameraActivity::class.java.simpleName
        )
        val screensToNotBlur: List<String> = listOf(
            SignInActivity::class.java.simpleName,
            EditProfileActivity::class.java.simpleName
        )
        // CameraActivity is passed as a screen to blur, and SignInActivity and EditProfileActivity
        // as screens not to blur.
        uxCam.setupAndStartUXCam(uxCamKey, false, screensToBlur, screensToNotBlur)
    }

    fun makePlayServicesAvailable(doOnAvailability: () -> Unit) {
        val playServices = GoogleApiAvailability.getInstance()
        when (val playServiceStatus = playServices.isGooglePlayServicesAvailable(this)) {
            // SERVICE_UPDATING is accepted just like SUCCESS, the same as in
            // isPlayServicesAvailable.
            ConnectionResult.SUCCESS, ConnectionResult.SERVICE_UPDATING -> {
                doOnAvailability()
            }

            else -> {
                if (playServices.isUserResolvableError(playServiceStatus)) {
                    showUpdatePlayServicesDialog(playServices, playServiceStatus, doOnAvailability)
                } else {
                    // User can not resolve that error so nothing else we could do.
                    Timber.e(
                        IllegalStateException(
                            "Play Services not available. Cannot be resolved by user," +
                                " error code: $playServiceStatus"
                        )
                    )
                    // Launch continues even though Play Services cannot be used.
                    doOnAvailability()
                }
            }
        }
    }

    fun isPlayServicesAvailable(): Boolean {
        val playServices = GoogleApiAvailability.getInstance()
        val playServiceStatus = playServices.isGooglePlayServicesAvailable(this)
        return when (playServiceStatus) {
            ConnectionResult.SUCCESS, ConnectionResult.SERVICE_UPDATING -> {
                true
            }

            else -> {
                false
            }
        }
    }


    fun showUpdatePlayServicesDialog(
        availability: GoogleApiAvailability,
        result: Int,
        tryAgainBlock: () -> Unit
    ) {
        // The lambda is the dialog's cancel listener. A dismissed dialog leads to a notification
        // and then tryAgainBlock, while the dialog's own action reports back through
        // onActivityResult.
        GoogleApiAvailability.getInstance().getErrorDialog(
            this,
            result,
            REQUEST_TRY_AGAIN
        ) {
            // The channel id is set before showErrorNotification so that the notification is
            // posted to that channel.
            availability.setDefaultNotificationChannelId(
                this@LaunchActivity,
                "general_other"
            )
            availability.showErrorNotification(this@LaunchActivity, result)
            // In onCreate, tryAgainBlock is setupAndLaunchApp, so cancelling the dialog still
            // launches the app.
            tryAgainBlock()
        }
            ?.show() ?: run {
            // getErrorDialog can return null. The app then proceeds without a dialog.
            Timber.e(IllegalStateException("Play Services not available. Dialog could not be shown. Code: $result"))
            tryAgainBlock()
        }
    }
}
