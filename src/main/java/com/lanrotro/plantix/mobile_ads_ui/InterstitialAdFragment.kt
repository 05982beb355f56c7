/*
 * Shows an image ad full-screen over the activity's content for a fixed countdown, and only
 * afterwards lets the user close it. The companion show() attaches a fragment that already holds
 * the ad item. onViewCreated starts a 7000 ms progress animator, and when that animator ends or is
 * cancelled, the close button appears. Back presses and the close button dismiss the ad only once
 * the animator has stopped running. Clicks open the ad's URL in a custom tab, and each tracking
 * event is recorded only if isTracked reports it is not yet tracked.
 */
package com.lanrotro.plantix.mobile_ads_ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import coil.load
import com.lanrotro.plantix.chrome_tabs.CustomTabsHelper
import com.lanrotro.plantix.domain.advertisement.AdItem
import com.lanrotro.plantix.domain.advertisement.AdItemEvent
import com.lanrotro.plantix.mobile_ads_ui.databinding.FragmentInterstitialAdBinding
import com.lanrotro.plantix.ui.utils.showToast
import com.lanrotro.plantix.ui.utils.viewBinding
import timber.log.Timber
import java.util.concurrent.TimeUnit

class InterstitialAdFragment : Fragment(R.layout.fragment_interstitial_ad) {

    val binding by viewBinding(FragmentInterstitialAdBinding::bind)

    /**
     * Set only by show() before the fragment is committed and never saved in a Bundle, so an
     * instance the system recreates on its own has no item.
     */
    private lateinit var adItem: AdItem.InterstitialImage
    /**
     * Assigned in startInterstitialTickProgress, which runs before the back and close handlers are
     * registered, so those handlers can read it safely.
     */
    private lateinit var interstitialProgressAnimation: Animator

    fun bindImageAd(adItem: AdItem.InterstitialImage) {
        this.adItem = adItem

        // A load failure is only logged with the ad id, and the view stays without an image.
        adImageView.load(adItem.imageUrl) {
            listener(
                onError = { _, result ->
                    Timber.e(AdvertisementImageException(adItem.id, result.throwable))
                }
            )
        }

        binding.adClickView.setOnClickListener {
            onAdClick(adItem)
        }
    }

    private fun onAdClick(item: AdItem) {
        // A null clickUrl skips opening any page, but the click is still tracked below.
        item.clickUrl?.let { clickUrl ->
            if (!CustomTabsHelper.openCustomTab(requireContext(), Uri.parse(clickUrl))) {
                // openCustomTab returning false means nothing could open the URL, so the user sees
                // a generic error instead.
                requireContext().showToast(com.lanrotro.plantix.res.R.string.error_generic_no_application)
            }
        }
        trackClickedIfNeeded(item)
    }

    val adImageView: AppCompatImageView get() = binding.adImageView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fragment without an item removes itself and returns early, because the rest of this
        // method needs adItem.
        if (!::adItem.isInitialized) {
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            return
        }
        // The maximum is in milliseconds, so the bar's progress equals the elapsed time of the
        // animator.
        binding.adInterstitialProgress.max = INTERSTITIAL_AD_MAX_VISIBILITY_TIME_MS
        showInterstitialProgressUi()
        startInterstitialTickProgress()

        (activity as FragmentActivity).onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (!interstitialProgressAnimation.isRunning) {
                dismiss()
            }
        }
        binding.closeAdButton.isVisible = false
        binding.closeAdButton.setOnClickListener {
            if (!interstitialProgressAnimation.isRunning) {
                dismiss()
            }
        }

        bindAdContent(adItem)
        trackEligibleIfNeeded(adItem)
        trackViewedIfNeeded(adItem)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (::interstitialProgressAnimation.isInitialized) {
            interstitialProgressAnimation.cancel()
        }
    }

    private fun dismiss() {
        // A synchronous commit takes the fragment out at once, so a second back press or click
        // cannot act on it again.
        parentFragmentManager.beginTransaction().remove(this).commitNowAllowingStateLoss()
    }

    fun bindAdContent(it: AdItem.InterstitialImage) {
        bindImageAd(it)
        bindAdTextContent(it)
    }

    fun bindAdTextContent(it: AdItem.InterstitialImage) {
        val decoration = it.decoration
        binding.adButton.text = decoration.buttonText
        binding.adButton.setOnClickListener { view ->
            onAdClick(it)
        }
    }

    private fun trackEligibleIfNeeded(item: AdItem) {
        if (!item.isTracked(AdItemEvent.IS_ELIGIBLE)) {
            item.track(AdItemEvent.IS_ELIGIBLE)
        }
    }

    private fun trackViewedIfNeeded(item: AdItem) {
        if (!item.isTracked(AdItemEvent.IS_VIEWED)) {
            item.track(AdItemEvent.IS_VIEWED)
        }
    }

    private fun trackClickedIfNeeded(item: AdItem) {
        // A click counts as a view too, so a view is recorded first if it was missing.
        trackViewedIfNeeded(item)
        if (!item.isTracked(AdItemEvent.IS_CLICKED)) {
            item.track(AdItemEvent.IS_CLICKED)
        }
    }

    fun startInterstitialTickProgress() {
        val progressAnimator = ObjectAnimator.ofInt(
            binding.adInterstitialProgress, "progress",
            *intArrayOf(0, INTERSTITIAL_AD_MAX_VISIBILITY_TIME_MS)
        ).apply {
            duration = INTERSTITIAL_AD_MAX_VISIBILITY_TIME_MS.toLong()
            addUpdateListener { animation: ValueAnimator ->
                val value = animation.animatedValue as Int
                // The remaining time is truncated to whole seconds. For example, value 2500 leaves
                // 4500 ms, which shows as 4. The countdown starts at 7 and ends at 0.
                val progressLeft = (INTERSTITIAL_AD_MAX_VISIBILITY_TIME_MS - value).toLong()
                binding.adInterstitialDuration.text =
                    TimeUnit.MILLISECONDS.toSeconds(progressLeft).toString()
            }
            addListener(object : AnimatorListenerAdapter() {
                // Cancelling, as onDestroyView does, is treated like finishing.
                override fun onAnimationCancel(animation: Animator) {
                    hideInterstitialProgress()
                }

                override fun onAnimationEnd(animation: Animator) {
                    hideInterstitialProgress()
                }
            })
            start()
        }
        interstitialProgressAnimation = progressAnimator
    }

    fun hideInterstitialProgress() {
        // This skips view changes once the fragment is no longer added.
        if (isAdded) {
            binding.closeAdButton.isVisible = true
            binding.adInterstitialDuration.isVisible = false
            binding.adInterstitialProgress.isVisible = false
        }
    }

    fun showInterstitialProgressUi() {
        if (!isAdded) return
        binding.closeAdButton.isVisible = false
        binding.adInterstitialDuration.isVisible = true
        binding.adInterstitialProgress.isVisible = true
    }

    companion object {

        private const val INTERSTITIAL_AD_MAX_VISIBILITY_TIME_MS = 7000

        fun show(activity: FragmentActivity, adItem: AdItem.InterstitialImage) {
            val fragmentManager: FragmentManager = activity.supportFragmentManager
            // The tag is the class's simple name, so calling show while an ad is attached does
            // nothing.
            if (fragmentManager.findFragmentByTag(InterstitialAdFragment::class.simpleName) != null) {
                // Already showing
                return
            }

            val adFragment = InterstitialAdFragment().apply {
                // The item must be set before the commit so that onViewCreated finds it
                // initialized.
                this.adItem = adItem
            }

            // Adding to android.R.id.content places the ad over the whole content view of the
            // activity.
            fragmentManager.beginTransaction()
                .add(android.R.id.content, adFragment, InterstitialAdFragment::class.simpleName)
                .setReorderingAllowed(false)
                .commit()
        }
    }
}
