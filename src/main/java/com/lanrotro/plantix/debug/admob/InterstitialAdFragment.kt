/*
 * A debug screen where each of two buttons loads an interstitial ad from a fixed ad unit and shows
 * it as soon as it loads, writing progress to a status text. Both buttons go through
 * loadInterstitialAd, which builds a default request and passes the SDK's failure or success to
 * the caller's lambdas. On success the caller keeps the ad in its own field and attaches a
 * full-screen callback that clears the field when the ad is dismissed or fails to show. The ad is
 * then shown over the hosting activity.
 */
package com.lanrotro.plantix.debug.admob

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.lanrotro.plantix.R
import com.lanrotro.plantix.databinding.FragmentDebugAdmobInterstitialAdsBinding
import com.lanrotro.plantix.ui.utils.showToast
import com.lanrotro.plantix.ui.utils.viewBinding

class InterstitialAdFragment : Fragment(R.layout.fragment_debug_admob_interstitial_ads) {
    val binding by viewBinding(FragmentDebugAdmobInterstitialAdsBinding::bind)
    /**
     * Holds the image ad from load until it is dismissed or fails to show, and is null otherwise.
     */
    var interstitialImageAd: InterstitialAd? = null
    var interstitialVideoAd: InterstitialAd? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.interstitialImageAd.setOnClickListener {
            // Each tap starts a fresh load and resets the status, whatever this button's field
            // already holds.
            binding.imageInterstitialState.text = "Loading ad..."
            // The SDK calls these lambdas later, when the fragment may be detached, so each text
            // update and the show call check isAdded first; requireActivity would throw without
            // it.
            loadInterstitialAd(
                adId = "ca-app-pub-3940256099942544/1033173712",
                onLoadError = {
                    if (isAdded) binding.imageInterstitialState.text = "Error on loading ad."
                    interstitialImageAd = null
                },
                onLoaded = { interstitialAd ->
                    interstitialImageAd = interstitialAd
                    if (isAdded) binding.imageInterstitialState.text = "Ad loaded."
                    interstitialAd.fullScreenContentCallback =
                        object : FullScreenContentCallback() {
                            override fun onAdDismissedFullScreenContent() {
                                interstitialImageAd = null
                            }

                            // Clearing here too means a failed show leaves no stored ad, though
                            // the status still reads "Ad loaded.".
                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                interstitialImageAd = null
                            }

                            override fun onAdShowedFullScreenContent() {
                                if (isAdded) binding.imageInterstitialState.text = "Ad shown."
                            }

                            override fun onAdClicked() {
                                showToast("Interstitial ad clicked.")
                            }

                            // Impressions need no handling on this screen.
                            override fun onAdImpression() {}
                        }
                    if (isAdded) interstitialAd.show(requireActivity())
                }
            )
        }

        binding.interstitialVideoAd.setOnClickListener {
            binding.videoInterstitialState.text = "Loading ad..."
            // Same flow as the image button, but with the video ad unit, the interstitialVideoAd
            // field and the video status text.
            loadInterstitialAd(
                adId = "ca-app-pub-3940256099942544/8691691433",
                onLoadError = {
                    if (isAdded) binding.videoInterstitialState.text = "Error on loading ad."
                    interstitialVideoAd = null
                },
                onLoaded = { interstitialAd ->
                    if (isAdded) binding.videoInterstitialState.text = "Ad loaded."
                    interstitialVideoAd = interstitialAd
                    interstitialAd.fullScreenContentCallback =
                        object : FullScreenContentCallback() {
                            override fun onAdDismissedFullScreenContent() {
                                interstitialVideoAd = null
                            }

                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                interstitialVideoAd = null
                            }

                            override fun onAdShowedFullScreenContent() {
                                if (isAdded) binding.videoInterstitialState.text = "Ad shown."
                            }

                            override fun onAdClicked() {
                                showToast("Interstitial ad clicked.")
                            }

                            override fun onAdImpression() {}
                        }
                    if (isAdded) interstitialAd.show(requireActivity())
                }
            )
        }
    }

    /**
     * Runs exactly one of the two lambdas, chosen by which load callback the SDK invokes.
     */
    fun loadInterstitialAd(
        adId: String,
        onLoadError: () -> Unit,
        onLoaded: (InterstitialAd) -> Unit
    ) {
        val adRequest: AdRequest = AdRequest.Builder().build()
        // requireContext throws if the fragment is detached; here it is only called from click
        // listeners on the fragment's view.
        InterstitialAd.load(requireContext(),
            adId,
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    onLoadError()
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    onLoaded(interstitialAd)
                }

            })
    }

    /**
     * Empty companion object with no members.
     */
    companion object
}
