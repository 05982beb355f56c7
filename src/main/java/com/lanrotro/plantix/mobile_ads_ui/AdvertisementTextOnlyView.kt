/*
 * Renders a standard text ad (header, description, an optional button or an arrow icon, and a
 * sponsor logo) and records tracking events on its AdItem. bindAd fills the content once for each
 * distinct item and records eligibility. A click tries a deeplink, then a custom tab, then shows
 * an error toast, and records viewed and clicked. While the view is attached, a render observer
 * runs checkAdVisibility on every global layout and scroll; this updates the visible flag,
 * notifies onAdItemVisibilityObserver when the flag changes, and records a view once at least half
 * the width and half the height are on screen.
 */
package com.lanrotro.plantix.mobile_ads_ui

import android.content.Context
import android.graphics.Rect
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.text.HtmlCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import coil.Coil
import coil.request.ImageRequest
import com.lanrotro.plantix.chrome_tabs.CustomTabsHelper
import com.lanrotro.plantix.domain.advertisement.AdItem
import com.lanrotro.plantix.domain.advertisement.AdItemEvent
import com.lanrotro.plantix.domain.deeplink.DeeplinkHelper
import com.lanrotro.plantix.mobile_ads_ui.databinding.AdvertisementTextOnlyTemplateBinding
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.ui.utils.showToast
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(FrameLayout::class)
class AdvertisementTextOnlyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    Hilt_AdvertisementTextOnlyView(context, attrs, defStyle), AdItemPresenter {

    internal val binding: AdvertisementTextOnlyTemplateBinding

    /**
     * A buffer that is reused for each check; updateGlobalVisibilityRectIfVisible fills it and
     * isAdViewInViewedThreshold reads it.
     */
    private val globalVisibilityRect: Rect = Rect()

    override var adItem: AdItem? = null

    /**
     * Change this only through setAdVisible, so that observers hear about each transition.
     */
    private var adVisible = false

    override val isAdVisible: Boolean
        get() = adVisible

    var onAdItemVisibilityObserver: AdItemPresenter.AdItemVisibilityObserver? = null

    @Inject
    lateinit var deeplinkHelper: DeeplinkHelper

    private val adButton
        get() = binding.adButton
    private val adOutwardArrowIcon: View
        get() = binding.adOutwardArrowIcon
    private val adHeader
        get() = binding.adHeader
    private val adText
        get() = binding.adText
    private val adSponsorLogo
        get() = binding.adSponsorLogo

    init {
        // Passing this view as the parent attaches the inflated template directly under this
        // FrameLayout.
        binding = AdvertisementTextOnlyTemplateBinding.inflate(LayoutInflater.from(context), this)

        val attributes = context.obtainStyledAttributes(
            attrs,
            com.lanrotro.plantix.mobile_ads_ui.R.styleable.AdvertisementView, 0, 0
        )
        // If the attribute is absent, the sponsored label is shown by default.
        val showSponsoredLabel =
            attributes.getBoolean(com.lanrotro.plantix.mobile_ads_ui.R.styleable.AdvertisementView_show_sponsored_label, true)

        attributes.recycle()
        showSponsoredLabel(showSponsoredLabel)
        // Limit the ad button width to a third of the view width
        post { adButton.maxWidth = (measuredWidth * 0.33).toInt() }
    }

    private fun bindAdTextContent(adItem: AdItem.Standard) {
        val decoration = adItem.decoration
        adButton.visibility = if (decoration.buttonText != null) VISIBLE else GONE
        // The button and the arrow exclude each other: when buttonText is null, the arrow is shown
        // instead of the button.
        adOutwardArrowIcon.visibility = if (decoration.buttonText != null) GONE else VISIBLE
        adButton.text = decoration.buttonText
        adButton.requestLayout()
        adButton.setOnClickListener {
            onAdClick(adItem)
        }
        // This must come after setOnClickListener, because setting a listener makes the view
        // clickable again; with no clickUrl the button stays visible but inert.
        adButton.isClickable = adItem.clickUrl != null
        adHeader.isVisible = decoration.title != null
        decoration.title?.let {
            // Legacy HTML mode lets simple tags in the title render as styled text.
            adHeader.text = HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
        adText.isVisible = decoration.description != null
        decoration.description?.let {
            adText.text = HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
        adSponsorLogo.isVisible = decoration.sponsorImageUrl != null
        // Coil loads the logo asynchronously into the image view and crossfades it in when it
        // arrives.
        decoration.sponsorImageUrl?.let { imageUrl ->

            val imageLoader = Coil.imageLoader(adSponsorLogo.context)
            val imageRequest = ImageRequest.Builder(adSponsorLogo.context)
                .data(imageUrl)
                .target(adSponsorLogo)
                .crossfade(true)
                .build()
            imageLoader.enqueue(imageRequest)
        }
    }

    /**
     * Fallback order: deeplink first, then a custom tab for the same URL, then a generic error
     * toast; tracking still runs when clickUrl is null.
     */
    private fun onAdClick(adItem: AdItem) {
        adItem.clickUrl?.let {
            val startedDeeplink = deeplinkHelper.startDeeplink(it)
            if (!startedDeeplink) {
                val isCustomTabOpened =
                    CustomTabsHelper.openCustomTab(context, Uri.parse(it))
                if (!isCustomTabOpened) {
                    context.showToast(R.string.error_generic_no_application)
                }
            }
        }
        trackClickedIfNeeded(adItem)
    }

    fun showSponsoredLabel(show: Boolean) {
        binding.adSponsoredLabel.isVisible = show
    }

    fun bindAd(adItem: AdItem.Standard) {
        // If the item equals the current one, the call does nothing, so the content is not reset
        // and eligibility is not checked again.
        if (this.adItem == adItem) {
            return
        }
        this.adItem = adItem
        bindAdContent(adItem)
        trackEligibleIfNeeded(adItem)
    }

    private fun bindAdContent(adItem: AdItem.Standard) {
        // Every direct child of adContent is hidden first; bindAdTextContent then sets visibility
        // only for the parts it fills, and any other child stays hidden.
        binding.adContent.children.forEach {
            it.isVisible = false
        }
        bindAdClickListener(adItem)
        bindAdTextContent(adItem)
    }

    fun bindAdClickListener(adItem: AdItem) {
        binding.adContent.setOnClickListener {
            onAdClick(adItem)
        }
        // This sets the outer view, while adContent stays clickable through its own listener.
        isClickable = adItem.clickUrl != null
    }

    /**
     * Example: a 400x200 view showing 300x90 gives a height fraction of 0.45, below 0.5, so it
     * does not count as viewed.
     */
    private fun isAdViewInViewedThreshold(): Boolean {
        if (!updateGlobalVisibilityRectIfVisible()) return false

        val visibleHeightPx =
            (globalVisibilityRect.bottom - globalVisibilityRect.top).toFloat()
        val visibleWidthPx = (globalVisibilityRect.right - globalVisibilityRect.left).toFloat()
        val fractionVisibleHeight = visibleHeightPx / measuredHeight
        val fractionVisibleWidth = visibleWidthPx / measuredWidth
        return fractionVisibleHeight >= 0.5F && fractionVisibleWidth >= 0.5F
    }

    /**
     * True only when the view is visible, attached, and reports a non-empty on-screen area; the
     * rectangle is cleared first so that old bounds never remain after a failed call.
     */
    private fun updateGlobalVisibilityRectIfVisible(): Boolean = when {
        visibility != VISIBLE -> false
        !isAttachedToWindow -> false
        else -> {
            globalVisibilityRect.setEmpty()
            getGlobalVisibleRect(globalVisibilityRect) && !globalVisibilityRect.isEmpty
        }
    }

    private fun checkAdVisibility() {
        adItem?.let {
            val isVisibleOnScreen = updateGlobalVisibilityRectIfVisible()
            setAdVisible(isVisibleOnScreen)
            // The viewed event is recorded only once, and only while the view is visible and
            // passes the half-size threshold.
            if (!it.isTracked(AdItemEvent.IS_VIEWED) && isAdVisible && isAdViewInViewedThreshold()) {
                trackViewedIfNeeded(it)
            }
        }

    }

    /**
     * Lazy, so the observer is created on first attach, after construction has finished.
     */
    private val adVisibilityObserver: AdvertisementViewRenderObserver by lazy {
        AdvertisementViewRenderObserver(this) { checkAdVisibility() }
    }

    override fun onAttachedToWindow() {
        adVisibilityObserver.activate()
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        adVisibilityObserver.deactivate()
        super.onDetachedFromWindow()
        // Forcing the flag to false makes observers hear of the hide even though no more scroll or
        // layout callbacks will arrive.
        setAdVisible(false)
    }

    fun setAdVisible(visible: Boolean) {
        val changed = adVisible != visible
        adVisible = visible
        if (changed) {
            onAdItemVisibilityObserver?.onAdItemVisibilityChanged(this)
        }
    }

    /**
     * Public, so other code can also record eligibility without duplicating the event.
     */
    fun trackEligibleIfNeeded(adItem: AdItem) {
        if (!adItem.isTracked(AdItemEvent.IS_ELIGIBLE)) {
            adItem.track(AdItemEvent.IS_ELIGIBLE)
        }
    }

    private fun trackViewedIfNeeded(adItem: AdItem) {
        if (!adItem.isTracked(AdItemEvent.IS_VIEWED)) {
            adItem.track(AdItemEvent.IS_VIEWED)
        }
    }

    /**
     * A click implies a view, so the viewed event is recorded first if it is missing.
     */
    private fun trackClickedIfNeeded(adItem: AdItem) {
        trackViewedIfNeeded(adItem)
        if (!adItem.isTracked(AdItemEvent.IS_CLICKED)) {
            adItem.track(AdItemEvent.IS_CLICKED)
        }
    }

    companion object
}
