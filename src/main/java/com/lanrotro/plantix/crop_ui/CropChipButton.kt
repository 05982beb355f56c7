/*
 * Builds a Material chip that acts as a crop picker button. The context is wrapped in a Material 3
 * base theme and chip-button overlay before Chip sees it, and init then fixes sizes, colors, a
 * press animator, single-line ellipsized text and a trailing expand icon. bindCrop shows a crop's
 * icon and name, and showSelectACrop swaps to a prompt with no icon. setEnabled keeps the icon's
 * transparency in step with the enabled state.
 */
package com.lanrotro.plantix.crop_ui

import android.animation.AnimatorInflater
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet

import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat

import com.google.android.material.R.attr
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipDrawable
import com.google.android.material.theme.overlay.MaterialThemeOverlay
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.res.R.drawable
import com.lanrotro.plantix.res.R.string
import com.lanrotro.plantix.ui.R.animator
import com.lanrotro.plantix.ui.R.color
import com.lanrotro.plantix.ui.R.dimen
import com.lanrotro.plantix.ui.R.style
import com.lanrotro.plantix.ui.utils.dpToPx

/**
 * The wrapping runs before Chip's constructor, so chip attributes resolve against Base_Theme_M3
 * plus the M3_Chip_Button defaults rather than the caller's theme alone.
 */
class CropChipButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : Chip(
    MaterialThemeOverlay.wrap(
        ContextThemeWrapper(context, style.Base_Theme_M3),
        attrs,
        attr.chipStyle,
        style.M3_Chip_Button
    ),
    attrs,
    attr.chipStyle
) {

    /**
     * Only bindCrop writes this. showSelectACrop leaves the last crop here, so a non-null value
     * doesn't mean a crop is showing.
     */
    var selectedCrop: Crop? = null

    init {
        stateListAnimator =
            AnimatorInflater.loadStateListAnimator(context, animator.card_click_feedback)
        includeFontPadding = false
        chipIconTint = null
        chipIconSize = 20.dpToPx
        iconStartPadding = 6.dpToPx
        textEndPadding = 4.dpToPx

        setIconEndPaddingResource(dimen.m3_chip_icon_end_padding)
        setChipBackgroundColorResource(color.m3_chip_button_background)
        setChipStrokeColorResource(color.m3_chip_button_stroke)
        TextViewCompat.setTextAppearance(this, style.M3_TextAppearance_BodyMedium)
        setTextColor(
            ContextCompat.getColorStateList(context, color.m3_chip_button_text_tint)
        )
        setCloseIconTintResource(color.m3_chip_button_text_tint)
        setRippleColorResource(color.m3_primary_container)
        setCloseIconResource(drawable.ic_expand_more)
        setChipMinHeightResource(dimen.m3_chip_button_min_height)
        setChipStrokeWidthResource(dimen.m3_chip_assisted_stroke_width)
        // Pads the touch area up to the given size without changing how large the chip draws.
        ensureAccessibleTouchTarget(
            resources.getDimension(dimen.m3_chip_button_touch_target_size).toInt()
        )
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        isCloseIconVisible = true

        // Gives the layout editor preview a bound crop to draw.
        if (isInEditMode) {
            bindCrop(Crop.COTTON)
        }
        (chipDrawable as ChipDrawable).elevation = 0f
    }

    fun bindCrop(crop: Crop) {
        selectedCrop = crop
        isChipIconVisible = true
        val cropPresenter = CropPresentation.get(crop)
        setChipIconResource(cropPresenter.drawableRes)
        setText(cropPresenter.nameRes)
        updateChipIconDrawableState()
    }

    fun showSelectACrop() {
        isChipIconVisible = false
        setText(string.action_select_crop)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        updateChipIconDrawableState()
    }

    /**
     * Alpha is 255 when enabled and (255 times 0.6).toInt() = 153 when disabled. bindCrop calls
     * this after setChipIconResource because a new icon drawable needs the alpha set again.
     */
    fun updateChipIconDrawableState() {
        chipIcon?.alpha = (255f * if (isEnabled) 1F else 0.6F).toInt()
    }
}
