/*
 * Draws a crop icon inside a colored frame. The frame is a mutated GradientDrawable used as this
 * view's background, and the inner image's ripple background is mutated too, so recoloring one
 * instance leaves others that load the same drawables untouched. Border width and inner padding
 * come from XML once, at construction. bindCrop then loads the icon and recolors the stroke and
 * ripple from CropPresentation.
 */
package com.lanrotro.plantix.crop_ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.lanrotro.plantix.crop_ui.databinding.CropIconViewBinding
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.ui.utils.dpToPx

class CropIconView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val binding: CropIconViewBinding = CropIconViewBinding.inflate(LayoutInflater.from(context), this)
    val cropBorder: GradientDrawable = ContextCompat.getDrawable(context, R.drawable.crop_icon_background)!!.mutate() as GradientDrawable
    val cropRippleBackground = binding.innerCropIcon.background.mutate() as RippleDrawable

    /**
     * Color and width are both stored because setStroke takes the pair, so each setter resends
     * both. Until bindCrop runs, the stroke is black.
     */
    private var borderColor: Int = Color.BLACK
    private var borderWidth: Int = 1.dpToPx.toInt()
    private var cropIconInnerPadding: Int = 12.dpToPx.toInt()
    private var rippleColor: Int = Color.WHITE

    init {
        background = cropBorder

        // With defStyleAttr and defStyleRes at 0, only the layout's own attributes and the 1dp and
        // 12dp fallbacks apply, and the results overwrite the fields' initial values.
        val attributes = context.obtainStyledAttributes(
            attrs,
            R.styleable.CropIconView,
            0,
            0
        )
        setBorderWidth(attributes.getDimensionPixelSize(R.styleable.CropIconView_crop_border_width, 1.dpToPx.toInt()))
        setCropIconInnerPadding(attributes.getDimensionPixelSize(R.styleable.CropIconView_crop_icon_padding, 12.dpToPx.toInt()))

        // This must follow both reads, since the TypedArray can't be used once recycled.
        attributes.recycle()

        if (isInEditMode) {
            bindCrop(Crop.APPLE)
        }
    }

    private fun setBorderColor(borderColor: Int) {
        this.borderColor = borderColor
        cropBorder.setStroke(borderWidth, borderColor)
    }

    private fun setBorderWidth(borderWidth: Int) {
        this.borderWidth = borderWidth
        cropBorder.setStroke(borderWidth, borderColor)
    }

    private fun setCropIconInnerPadding(cropIconInnerPadding: Int) {
        this.cropIconInnerPadding = cropIconInnerPadding
        binding.innerCropIcon.setPadding(this.cropIconInnerPadding, this.cropIconInnerPadding, this.cropIconInnerPadding, this.cropIconInnerPadding)
    }

    private fun setRippleColor(rippleColor: Int) {
        this.rippleColor = rippleColor
        this.cropRippleBackground.setColor(ColorStateList.valueOf(rippleColor))
    }

    fun bindCrop(crop: Crop) {
        val cropPresentation = CropPresentation.get(crop)
        binding.innerCropIcon.setImageDrawable(ContextCompat.getDrawable(context, cropPresentation.drawableRes))
        setBorderColor(ContextCompat.getColor(context, cropPresentation.primaryColor))
        setRippleColor(ContextCompat.getColor(context, cropPresentation.secondaryLightColor))
    }
}
