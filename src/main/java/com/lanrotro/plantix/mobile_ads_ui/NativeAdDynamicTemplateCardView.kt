/*
 * Builds a card whose only child is a NativeAdView wrapping a vertical stack of headline, body and
 * call-to-action button, and fills that stack from a NativeAd. setNativeAd copies the ad's texts,
 * hands the ad to the NativeAdView and shows the card only while an ad is present.
 */
package com.lanrotro.plantix.mobile_ads_ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView

/**
 * Card that shows a native ad in one template: headline, body and call to action. It stays hidden
 * until an ad is set.
 */
class NativeAdDynamicTemplateCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = com.google.android.material.R.attr.materialCardViewStyle
) : MaterialCardView(context, attrs, defStyle) {

    private val headline = TextView(context)
    private val body = TextView(context)
    private val callToAction = MaterialButton(context)
    private val nativeAdView = NativeAdView(context).apply {
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(headline)
            addView(body)
            addView(callToAction)
        })
        // Registering the button as the call-to-action view lets the ad view treat taps on it as
        // clicks on the ad.
        setCallToActionView(callToAction)
    }

    init {
        addView(nativeAdView)
        isVisible = false
    }

    /** A null ad hides the card. */
    fun setNativeAd(nativeAd: NativeAd?) {
        // With a null ad each text becomes null, so the hidden card keeps no text from an earlier
        // ad.
        headline.text = nativeAd?.headline
        body.text = nativeAd?.body
        callToAction.text = nativeAd?.callToAction
        nativeAdView.setNativeAd(nativeAd)
        isVisible = nativeAd != null
    }
}
