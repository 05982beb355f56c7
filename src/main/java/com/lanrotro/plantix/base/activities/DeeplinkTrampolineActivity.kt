/*
 * Forwards an incoming launch or deep-link intent to LaunchActivity and then closes itself. Both a
 * fresh start and a re-delivered intent go through handleAppLaunch, which reports the intent to
 * the resolver, copies its URI into a new LaunchActivity intent with two flags, and finishes.
 */
package com.lanrotro.plantix.base.activities

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lanrotro.plantix.util.DeepLinkResolver
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint(AppCompatActivity::class)
class DeeplinkTrampolineActivity : Hilt_DeeplinkTrampolineActivity() {

    @Inject
    lateinit var deepLinkResolver: DeepLinkResolver

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleAppLaunch()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Without setIntent, the intent property would still return the first intent, and the new
        // deep link would be ignored.
        setIntent(intent)
        handleAppLaunch()
    }

    fun handleAppLaunch() {
        // When other activities already sit below this one in its task, it is not the task root,
        // so the app counts as warm.
        val isWarmBoot = !isTaskRoot
        Timber.i("DeeplinkActivity.handleAppLaunch() isWarmBoot=${isWarmBoot}, data=${intent?.data}, hasExtras=${intent?.extras != null}")
        deepLinkResolver.onAppLaunch(intent, DeeplinkTrampolineActivity::class.java.simpleName)

        val launchActivityIntent = Intent(this, LaunchActivity::class.java).apply {
            // Add data and extras to our LaunchActivity intent
            data = intent?.data
            // These flags tell LaunchActivity not to call onAppLaunch a second time, and whether a
            // task was already running.
            putExtra(LaunchActivity.EXTRA_STARTED_BY_TRAMPOLINE, true)
            putExtra(LaunchActivity.EXTRA_WARM_BOOT, isWarmBoot)
        }
        startActivity(launchActivityIntent)
        if (!isFinishing) finish()
    }
}
