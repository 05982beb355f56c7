/*
 * Debug-only screen that starts the Mobile Ads SDK and then shows a tabbed pager of test ad
 * fragments. onCreate rejects non-debug builds, hides and locks the pager, then calls
 * initMobileAds. Its callback sets isMobileAdsInitialized, reveals the pager and state button, and
 * notifies the adapter, so getItemCount goes from 0 to 4. TabLayoutMediator takes tab titles from
 * getTitle, whose positions must match the order of the fragments list.
 */
package com.lanrotro.plantix.debug.activities

import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.gms.ads.MobileAds
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.tabs.TabLayoutMediator
import com.lanrotro.plantix.core.BuildInformation
import com.lanrotro.plantix.databinding.ActivityDebugAdmobBinding
import com.lanrotro.plantix.debug.admob.BannerAdFragment
import com.lanrotro.plantix.debug.admob.InterstitialAdFragment
import com.lanrotro.plantix.debug.admob.NativeAdFragment
import com.lanrotro.plantix.ui.R
import com.lanrotro.plantix.ui.utils.showToast
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint(AppCompatActivity::class)
class DebugAdMobActivity : Hilt_DebugAdMobActivity() {
    lateinit var binding: ActivityDebugAdmobBinding

    @Inject
    lateinit var buildInformation: BuildInformation
    /**
     * Read by the adapter's getItemCount: while false the pager has zero pages, so no ad fragment
     * is created before the SDK reports back.
     */
    private var isMobileAdsInitialized = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This check runs before inflation, so in a release build binding is never assigned, and
        // the return keeps the rest of onCreate from touching it.
        if (!buildInformation.isDebug) {
            showToast("Test Advertisements not enabled for release builds.")
            finish()
            return
        }
        binding = ActivityDebugAdmobBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The pager stays hidden and unswipeable until the init callback enables both.
        binding.pager.isVisible = false
        binding.pager.isUserInputEnabled = false
        val adapter = ExamplesPagerAdapter()
        binding.pager.adapter = adapter
        initMobileAds {
            isMobileAdsInitialized = true
            TransitionManager.beginDelayedTransition(binding.root, AutoTransition())
            binding.pager.isVisible = true
            binding.pager.isUserInputEnabled = true
            binding.initStateButton.isVisible = true
            // Posted to the pager's queue so the data change runs after the visibility change. The
            // count jumps from 0 to 4, and the attached mediator rebuilds the tabs from that
            // change.
            binding.pager.post { adapter.notifyDataSetChanged() }
        }
        // Attached while the adapter reports 0 items, so the tabs show up only after the notify in
        // the init callback.
        TabLayoutMediator(
            binding.tabLayout,
            binding.pager,
            TabLayoutMediator.TabConfigurationStrategy { tab, index ->
                tab.text = adapter.getTitle(index)
            }).attach()
    }

    @Suppress("SameParameterValue")
    fun initMobileAds(onDone: () -> Unit) {
        binding.init.text = "INIT AD MOB ..."
        binding.initStateButton.isVisible = false
        // Resets the flag so the adapter reports no pages while initialization is pending.
        isMobileAdsInitialized = false
        val activity = this
        val initStart = System.currentTimeMillis()
        // The completion listener is not guaranteed to run on the main thread, so all view work
        // below goes through runOnUiThread.
        lifecycleScope.launch(Dispatchers.IO) {
            MobileAds.initialize(activity) { initializationStatus ->
                val initEnd = System.currentTimeMillis()
                val initText = SpannableStringBuilder()
                val statusMap = initializationStatus.adapterStatusMap
                // Appends one block per adapter entry: class name, description, latency and state,
                // each on its own line, then a blank line.
                for ((adapterClass, status) in statusMap) {
                    initText.append(adapterClass).append(":\n")
                        .append("description[").append(status.description).append("]\n")
                        .append("latency[").append("${status.latency}").append("]\n")
                        .append("state[").append(status.initializationState.name).append("]")
                        .append("\n\n")
                }
                runOnUiThread {
                    binding.init.isVisible = false
                    binding.initStateButton.setOnClickListener {
                        // The elapsed time spans from before the coroutine launch to the callback.
                        // For example, initStart 1000 and initEnd 1350 give "Done after: 350ms".
                        val text = "Done after: ${initEnd - initStart}ms\n\n" + initText
                        MaterialAlertDialogBuilder(activity)
                            .setTitle("Init state")
                            .setMessage(
                                SpannableString(text).apply {
                                    // The span runs from 0 to length, so the whole message,
                                    // including the timing header, takes the Body1 Medium
                                    // appearance.
                                    setSpan(
                                        TextAppearanceSpan(
                                            activity,
                                            R.style.TextAppearance_Body1_Medium
                                        ),
                                        0,
                                        length,
                                        0
                                    )
                                }
                            )
                            .setPositiveButton("OK", null)
                            .show()
                    }
                    // Runs on the UI thread after the click listener is set, so the button it
                    // reveals already opens the dialog.
                    onDone()
                }
            }
        }
    }

    inner class ExamplesPagerAdapter()
        : FragmentStateAdapter(this@DebugAdMobActivity) {

        /**
         * Factories instead of instances, so each createFragment call builds a new fragment, as
         * FragmentStateAdapter requires.
         */
        private val fragments = listOf<() -> Fragment>(
            { NativeAdFragment() },
            {
                // Same fragment class as the first page, told through the SHOW_VIDEO argument to
                // show video.
                NativeAdFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean("SHOW_VIDEO", true)
                    }
                }
            },
            { BannerAdFragment() },
            { InterstitialAdFragment() }
        )

        override fun getItemCount(): Int {
            return if (isMobileAdsInitialized) fragments.size else 0
        }

        fun getTitle(position: Int): String {
            // Titles are matched to fragments only by index, so reordering one list without the
            // other mislabels tabs. Any position past 3 throws.
            return when (position) {
                0 -> "NativeAd"
                1 -> "NativeAd (Video)"
                2 -> "Banners"
                3 -> "Interstitial"
                else -> throw IllegalStateException("Unknown position $position")
            }
        }

        override fun createFragment(position: Int): Fragment {
            return fragments[position]()
        }

    }
}
