/*
 * Fills a crop row from its template, which is inflated into this layout once. The row's content
 * comes either from a crop, whose icon and name CropPresentation supplies, or from any name and
 * optional second line passed to bind.
 */
package com.lanrotro.plantix.crop_ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.lanrotro.plantix.crop_ui.databinding.CropSelectionViewTemplateBinding
import com.lanrotro.plantix.domain.crop.Crop

/**
 * A crop's icon over its name and an optional second line.
 */
class CropSelectionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * The two-argument inflate attaches the template's views to this layout at construction, so
     * binding is usable before the first bind call.
     */
    val binding: CropSelectionViewTemplateBinding =
        CropSelectionViewTemplateBinding.inflate(LayoutInflater.from(context), this)

    /**
     * A null crop shows no icon.
     */
    fun bind(crop: Crop?, name: String, subLine: String?) {
        binding.cropIcon.isVisible = crop != null
        // With a null crop the last icon stays set but hidden, so a reused row shows no stale
        // icon.
        crop?.let { binding.cropIcon.setImageResource(CropPresentation.get(it).drawableRes) }
        binding.cropName.text = name
        binding.cropSubLineText.text = subLine
        // Hiding the text view for a null sub-line means it takes no space, leaving the name alone
        // under the icon.
        binding.cropSubLineText.isVisible = subLine != null
    }

    fun bindCrop(crop: Crop) = bind(crop, context.getString(CropPresentation.get(crop).nameRes), null)
}
