/*
 * Picks one deep link per call from three sources in priority order: a Firebase Dynamic Link
 * resolved from the link captured at launch, then an AppsFlyer deep link delivered through the
 * listener callback, then the raw launch link itself. onAppLaunch stores the candidate link from
 * an intent, and getDeepLink consumes and clears it, so each stored launch link is returned at
 * most once. AppsFlyer answers arrive asynchronously in onDeepLinking and are parked in a state
 * flow. getDeepLink waits on that flow briefly and then resets it to Loading, so an old answer is
 * not reused.
 */
package com.lanrotro.plantix.util

import android.content.Intent
import android.net.Uri
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.lanrotro.plantix.core.BuildInformation
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.fcm.console.ConsoleMessageHandler
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber

class DeepLinkResolver(
    private val buildInfo: BuildInformation
) : DeepLinkListener {
    /**
     * Loading means no unconsumed AppsFlyer answer, Success carries the data or null for nothing
     * found, and Failure marks an error. A StateFlow keeps only the latest value, so an answer
     * that arrives before getDeepLink runs is still seen.
     */
    private val appsFlyerDeepLinkFlow: MutableStateFlow<Resource<DeepLinkData?>> = MutableStateFlow(Loading())
    private var linkFromAppLaunch: String? = null

    /**
     * With a launch link present, a call can suspend for up to one second on Firebase plus 500 ms
     * on AppsFlyer before it falls back to the raw launch link.
     */
    suspend fun getDeepLink(): String? {
        val linkFromLauncher = getAndClearLauncherLink()
        Timber.d("Checking for unconsumed deeplinks.")

        // If we have a deeplink from Firebase we will use it by default.
        val deeplinkFromFirebase = linkFromLauncher
            ?.let { Uri.parse(linkFromLauncher) }
            ?.let { getDeepLinkFromFirebase(it) }
        if (deeplinkFromFirebase != null) {
            Timber.d("DeepLinkResolver.getDeeplink() -> Firebase: $deeplinkFromFirebase")
            // Clean up any old deeplink from AppsFlyer
            clearAppFlyerDeeplinkFlow()
            return deeplinkFromFirebase
        }

        // In a second step we wait for AppsFlyer to respond with a deeplink.
        // It is only used if this app version meets its minimum app version (or in debug builds).
        val deepLinkDataFromAppsFlyer = awaitDeepLinkFromAppsFlyer()
        val appsFlyerDeeplink = deepLinkDataFromAppsFlyer
            ?.takeIf { canHandleAppsFlyerDeepLink(deepLinkDataFromAppsFlyer) }
            ?.deepLink

        if (appsFlyerDeeplink != null) {
            Timber.i("DeepLinkResolver.getDeeplink() -> AppsFlyer: $appsFlyerDeeplink")
            return appsFlyerDeeplink
        }

        // As a backup we use the deeplink from the app launch
        if (linkFromLauncher != null) {
            Timber.i("DeepLinkResolver.getDeeplink() -> Launcher: $linkFromLauncher")
            return linkFromLauncher
        }

        Timber.d("DeepLinkResolver.getDeeplink() -> No deepLink found.")
        return null
    }

    fun onAppLaunch(intent: Intent, source: String) {
        // A console link from the extras wins over the intent data. A null link never clears the
        // stored one, and a link equal to it is not logged again.
        val linkFromLaunch = getConsoleDeepLink(intent) ?: intent.data?.toString()
        if (linkFromLaunch != null && linkFromLaunch != this.linkFromAppLaunch) {
            Timber.i("Possible deeplink. Source: $source, Link: $linkFromLaunch")
            this.linkFromAppLaunch = linkFromLaunch
        }
    }

    /**
     * Reading and nulling the field together ensures the launch link is consumed only once.
     */
    private fun getAndClearLauncherLink(): String? {
        val linkFromLauncher = linkFromAppLaunch
        linkFromAppLaunch = null
        return linkFromLauncher
    }


    private fun canHandleAppsFlyerDeepLink(deeplinkData: DeepLinkData): Boolean {
        return buildInfo.isDebug || buildInfo.versionCode >= deeplinkData.minAppVersion
    }

    override fun onDeepLinking(deepLinkResult: DeepLinkResult) {
        Timber.i("Appsflyer deeplink listener, status: ${deepLinkResult.status}")
        when (deepLinkResult.status) {
            DeepLinkResult.Status.FOUND -> {
                val deeplinkValue = deepLinkResult.deepLink?.deepLinkValue
                // A missing or non-numeric MIN_APP_VERSION becomes 0, which passes the version
                // check for any versionCode of zero or more.
                val minAppVersion = deepLinkResult.deepLink
                    .getStringValue("MIN_APP_VERSION")
                    ?.toIntOrNull() ?: 0
                if (!deeplinkValue.isNullOrBlank()) {
                    // tryEmit on a MutableStateFlow replaces the held value, so only the newest
                    // answer survives.
                    appsFlyerDeepLinkFlow.tryEmit(
                        Success(
                            DeepLinkData(deeplinkValue, minAppVersion)
                        )
                    )
                } else {
                    Timber.e(
                        IllegalArgumentException(
                            "Received empty deeplink from AppsFlyer. Details(" +
                                    "Campaign id: ${deepLinkResult.deepLink?.campaignId}, " +
                                    "Campaign name: ${deepLinkResult.deepLink?.campaign}" +
                                    ")"
                        )
                    )
                    appsFlyerDeepLinkFlow.tryEmit(Success(null))
                }
            }
            DeepLinkResult.Status.NOT_FOUND -> {
                appsFlyerDeepLinkFlow.tryEmit(Success(null))
            }
            // Timeout and network errors are logged as warnings and all others as errors. Every
            // error ends as Failure, which awaitDeepLinkFromAppsFlyer turns into null.
            DeepLinkResult.Status.ERROR -> {
                when (val error = deepLinkResult.error) {
                    DeepLinkResult.Error.TIMEOUT,
                    DeepLinkResult.Error.NETWORK -> {
                        Timber.w(DeepLinkException(error))
                    }
                    else -> {
                        Timber.e(DeepLinkException(error))
                    }
                }
                appsFlyerDeepLinkFlow.tryEmit(Failure(FailureType.FATAL))
            }
        }
    }

    private suspend fun awaitDeepLinkFromAppsFlyer(): DeepLinkData? {
        // Yields null if no non-Loading value appears within 500 ms. In that case the flow is not
        // reset, so a late answer stays for the next call.
        return withTimeoutOrNull(500) {
            appsFlyerDeepLinkFlow
                .filterNot { it is Loading }
                .first()
                .let { (it as? Success)?.data }
                .also { clearAppFlyerDeeplinkFlow() }
        }
    }

    private fun clearAppFlyerDeeplinkFlow() {
        appsFlyerDeepLinkFlow.tryEmit(Loading())
    }

    private fun getConsoleDeepLink(intent: Intent): String? {
        return intent.extras?.let { ConsoleMessageHandler.getConsoleDeeplinkFromBundle(it) }
    }

    private suspend fun getDeepLinkFromFirebase(uri: Uri): String? {
        // After one second the timeout cancels the wait and yields null. A null result, a null
        // link or a failure also yields null, so the caller falls through to AppsFlyer.
        return withTimeoutOrNull(FIREBASE_TIMEOUT) {
            suspendCancellableCoroutine { continuation ->
                FirebaseDynamicLinks.getInstance()
                    .getDynamicLink(uri)
                    .addOnSuccessListener {
                        continuation.resume(it?.link?.toString())
                    }.addOnFailureListener {
                        Timber.e(it)
                        continuation.resume(null)
                    }
            }
        }
    }

    private data class DeepLinkData(
        val deepLink: String,
        val minAppVersion: Int
    )

    private class DeepLinkException(
        error: DeepLinkResult.Error
    ) : Exception("Error while waiting for possible AppsFlyer DeepLink: ${error.name}")

    private companion object {
        /**
         * One second, expressed in milliseconds for withTimeoutOrNull.
         */
        val FIREBASE_TIMEOUT = TimeUnit.SECONDS.toMillis(1)
    }
}
