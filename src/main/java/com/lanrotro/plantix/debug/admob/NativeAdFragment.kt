/*
 * Debug fragment that loads a single native ad on request and fills both example views from it,
 * holding the ad on screen in nativeAd. Every path that replaces or removes the ad goes through
 * showAd, which destroys the previous one first. The block given to viewBinding also destroys and
 * clears it. Load results are checked against the view, since they can arrive after it is gone.
 */
package com.lanrotro.plantix.debug.admob

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.lanrotro.plantix.R
import com.lanrotro.plantix.databinding.FragmentDebugAdmobNativeAdBinding
import com.lanrotro.plantix.ui.utils.viewBinding

/**
 * Debug screen that loads one native ad (a video one with SHOW_VIDEO) and shows it in the hand-made
 * native ad view and in the dynamic template card.
 */
class NativeAdFragment : Fragment(R.layout.fragment_debug_admob_native_ad) {

    val binding by viewBinding(FragmentDebugAdmobNativeAdBinding::bind) {
        nativeAd?.destroy()
        nativeAd = null
    }
    var nativeAd: NativeAd? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments mean the plain ad.
        val showVideo = arguments?.getBoolean("SHOW_VIDEO") ?: false
        binding.exampleTitle.text = if (showVideo) "NativeAd (Video)" else "NativeAd"
        binding.adNativeView.setCallToActionView(binding.adCta)
        // Starts with no ad, so the card is hidden.
        showAd(null)
        binding.showNativeAdView.setOnClickListener {
            binding.nativeAdData.text = "Loading ad..."
            // The showVideo flag picks one of two ad unit ids.
            loadNativeAd(
                adId = if (showVideo) "ca-app-pub-3940256099942544/1044960115" else "ca-app-pub-3940256099942544/2247696110"
            )
        }
        binding.destroyAdCta.setOnClickListener {
            showAd(null)
            binding.nativeAdData.text = "Ad destroyed."
        }
    }

    fun loadNativeAd(adId: String) {
        AdLoader.Builder(requireContext(), adId)
            .forNativeAd { ad ->
                // A result that arrives after the view is gone is dropped.
                if (view == null) ad.destroy() else showAd(ad)
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    // A failure is only written to the status text while the view exists.
                    if (view != null) binding.nativeAdData.text = "Error: code[${adError.code}],\nmsg=${adError.message}"
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    /** Destroys the ad shown before; a null ad hides both examples. */
    private fun showAd(ad: NativeAd?) {
        // Destroying the old ad before replacing it means at most one loaded ad is held here.
        nativeAd?.destroy()
        nativeAd = ad
        binding.adHeadline.text = ad?.headline
        binding.adBody.text = ad?.body
        binding.adCta.text = ad?.callToAction
        binding.adNativeView.setNativeAd(ad)
        binding.nativeAdCard.isVisible = ad != null
        binding.dynamicAdTemplate.setNativeAd(ad)
        // For a null ad the status text is left to the caller, as the destroy button does.
        if (ad != null) binding.nativeAdData.text = "headline=${ad.headline}\nbody=${ad.body}\ncta=${ad.callToAction}"
    }
}
