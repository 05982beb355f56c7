/*
 * Builds a debug screen that loads a series of AdMob banner ads in fixed and inline adaptive sizes
 * and reports the outcome of each. After the view has been laid out, loadBannerAds calls
 * addBannerView once per size. Each call creates a header label and an AdView, starts the load,
 * and queues the header, the ad and a divider onto the shared container. The listener from
 * createListener rewrites the header with the measured ad size or the load error. Releasing the
 * binding destroys every AdView still in the container.
 */
package com.lanrotro.plantix.debug.admob

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.material.divider.MaterialDivider
import com.lanrotro.plantix.R
import com.lanrotro.plantix.databinding.FragmentDebugAdmobBannerAdsBinding
import com.lanrotro.plantix.ui.utils.dpToPx
import com.lanrotro.plantix.ui.utils.pxToDp
import com.lanrotro.plantix.ui.utils.showToast
import com.lanrotro.plantix.ui.utils.viewBinding

class BannerAdFragment : Fragment(R.layout.fragment_debug_admob_banner_ads) {

    // Destroys all ad views when the binding is released
    val binding by viewBinding(FragmentDebugAdmobBannerAdsBinding::bind) {
        // Only the AdView children need destroy; the header labels and dividers added next to them
        // are plain views.
        bannerAdsContainer.children.filterIsInstance<AdView>().forEach {
            it.destroy()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading is posted so it runs after the view has been attached and measured, because the
        // adaptive sizes read binding.root.measuredWidth.
        view.post {
            loadBannerAds()
        }
    }

    fun loadBannerAds() {
        addBannerView(
            bannerType = "BANNER",
            adSize = AdSize.BANNER,
            adUnitId = "ca-app-pub-3940256099942544/6300978111"
        )
        addBannerView(
            bannerType = "LARGE_BANNER",
            adSize = AdSize.LARGE_BANNER,
            adUnitId = "ca-app-pub-3940256099942544/6300978111"
        )
        addBannerView(
            bannerType = "MEDIUM_RECTANGLE",
            adSize = AdSize.MEDIUM_RECTANGLE,
            adUnitId = "ca-app-pub-3940256099942544/6300978111"
        )
        // This is the root's measured width in pixels. It is converted to dp below because
        // getInlineAdaptiveBannerAdSize takes dp values.
        val width = binding.root.measuredWidth
        // Most calls treat this value as pixels and convert it to dp. The last banner instead
        // passes 200 directly as a dp height.
        val maxHeight = 200
        addBannerView(
            bannerType = "ADAPTIVE_BANNER (BANNER id, maxWidth)",
            adSize = AdSize.getInlineAdaptiveBannerAdSize(width.pxToDp.toInt(), maxHeight.pxToDp.toInt()),
            adUnitId = "ca-app-pub-3940256099942544/6300978111"
        )
        addBannerView(
            bannerType = "ADAPTIVE_BANNER (maxWidth)",
            adSize = AdSize.getInlineAdaptiveBannerAdSize(width.pxToDp.toInt(), maxHeight.pxToDp.toInt()),
            adUnitId = "ca-app-pub-3940256099942544/9214589741"
        )
        // This banner fixes the width at 152 dp instead of using the container width.
        addBannerView(
            bannerType = "ADAPTIVE_BANNER (2, w152dp)",
            adSize = AdSize.getInlineAdaptiveBannerAdSize(152, maxHeight.pxToDp.toInt()),
            adUnitId = "ca-app-pub-3940256099942544/9214589741"
        )
        addBannerView(
            bannerType = "ADAPTIVE_BANNER (3, maxWidth, max h200dp)",
            adSize = AdSize.getInlineAdaptiveBannerAdSize(width.pxToDp.toInt(), 200),
            adUnitId = "ca-app-pub-3940256099942544/9214589741"
        )
    }

    /**
     * Adds one labelled banner. The header starts as a loading label, and the listener later
     * overwrites it with either the error code, message and cause in red or the ad's size in dp.
     */
    fun addBannerView(bannerType: String, adSize: AdSize, adUnitId: String) {
        val headerView = TextView(requireContext()).apply {
            TextViewCompat.setTextAppearance(this, com.lanrotro.plantix.ui.R.style.TextAppearance_Subtitle2_Medium)
            text = "(Loading...) $bannerType"
            setPadding(16.dpToPx.toInt(), 8.dpToPx.toInt(), 16.dpToPx.toInt(), 8.dpToPx.toInt())
        }
        val adView = AdView(requireContext()).apply {
            setAdSize(adSize)
            this.adUnitId = adUnitId
            loadAd(AdRequest.Builder().build())
            adListener = createListener(
                bannerType = bannerType,
                loadError = { loadError ->
                    headerView.text = "$bannerType\n\nError: code[${loadError.code}],\nmsg=${loadError.message},\ncause=${loadError.cause}"
                    headerView.setTextColor(Color.RED)
                },
                loadingDoneCallback = {
                    post {
                        // Posting to the AdView delays the size read until the loaded ad has been
                        // laid out, so measuredWidth and measuredHeight give the rendered size.
                        headerView.text = "$bannerType (${measuredWidth.pxToDp.toInt()}dp x ${measuredHeight.pxToDp.toInt()}dp)"
                    }
                }
            )
        }

        // The views are added through the container's message queue. Posted runnables run in
        // order, so each banner's header, ad and divider stay together and the banners appear in
        // the order of the calls.
        binding.bannerAdsContainer.post {
            binding.bannerAdsContainer.addView(headerView, ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
            // The ad is wrap-content and centered horizontally, so fixed-size ads narrower than
            // the container sit in the middle.
            binding.bannerAdsContainer.addView(
                adView,
                LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                    gravity = Gravity.CENTER_HORIZONTAL
                }
            )
            // This divider separates the current banner group from the next one.
            binding.bannerAdsContainer.addView(
                MaterialDivider(requireContext()).apply {
                    setDividerColor(Color.BLACK)
                },
                LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                    topMargin = 8.dpToPx.toInt()
                    bottomMargin = 8.dpToPx.toInt()
                }
            )
        }
    }

    /**
     * Wraps the two callbacks in an AdListener. Load success and failure go to the callbacks,
     * while click, open and close events are shown as toasts tagged with the banner type.
     */
    fun createListener(
        bannerType: String,
        loadError: (adError: LoadAdError) -> Unit,
        loadingDoneCallback: () -> Unit
    ): AdListener {
        return object : AdListener() {
            override fun onAdClicked() {
                showToast("onAdClicked [$bannerType]")
            }

            override fun onAdClosed() {
                showToast("onAdClosed [$bannerType]")
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                loadError(adError)
            }

            /**
             * Impressions produce no feedback.
             */
            override fun onAdImpression() = Unit
            override fun onAdLoaded() {
                loadingDoneCallback()
            }

            override fun onAdOpened() {
                showToast("onAdOpened [$bannerType]")
            }
        }
    }


    companion object
}
