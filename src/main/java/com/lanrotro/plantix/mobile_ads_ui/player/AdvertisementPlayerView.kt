/*
 * Hosts a media3 PlayerView with the ad control overlay on top and sets up the control from XML.
 * In init, the ad_is_banner attribute (default false) is read once and passed to
 * showAsBannerControl. Callers reach both children through control and playerView. isPlayerSet
 * reports whether a player has been attached.
 */
package com.lanrotro.plantix.mobile_ads_ui.player

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.ui.PlayerView
import com.lanrotro.plantix.mobile_ads_ui.R
import com.lanrotro.plantix.mobile_ads_ui.databinding.AdvertisementPlayerTemplateBinding

class AdvertisementPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: AdvertisementPlayerTemplateBinding =
        AdvertisementPlayerTemplateBinding.inflate(LayoutInflater.from(context), this)
    val control: AdvertisementPlayerControlView = binding.playerControlView
    val playerView: PlayerView = binding.adPlayerView

    val isPlayerSet: Boolean
        get() = binding.adPlayerView.player != null

    init {
        val typedArray =
            context.obtainStyledAttributes(
                attrs,
                R.styleable.AdvertisementPlayerView,
                0, 0
            )
        val isBanner = typedArray.getBoolean(R.styleable.AdvertisementPlayerView_ad_is_banner, false)
        // Recycled right after reading, as TypedArray requires.
        typedArray.recycle()
        control.showAsBannerControl(isBanner)
    }
}
