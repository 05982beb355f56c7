/*
 * Shows one target crop with its icon and name, plus an expandable row of pathogen chips. Callers
 * fill it through bind, then toggle the chip row with expand, collapse or showTargetPathogens.
 * Taps on a chip and on the expand area are passed on through the two callback properties, which
 * do nothing by default. In the layout editor it starts expanded with sample data.
 */
package com.lanrotro.plantix.plant_protection_product_ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.lanrotro.plantix.crop_ui.CropPresentation
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.plant_protection_product_ui.databinding.PppDetailsTargetCropTemplateBinding
import com.lanrotro.plantix.plant_protection_product_ui.databinding.PppPathogenChipBinding
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.ui.utils.endTransition

class PlantProtectionProductTargetCropView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle) {

    /**
     * Inflated with this view as parent, so the template's children are attached during
     * construction.
     */
    private val binding = PppDetailsTargetCropTemplateBinding.inflate(
        LayoutInflater.from(context),
        this
    )
    /**
     * Receives the id key from the map given to bind, not the chip's position.
     */
    var onPathogenClicked: (Int) -> Unit = {}
    var onExpandIconClicked: () -> Unit = {}

    init {
        binding.targetPathogens.isVisible = isInEditMode
        binding.expandClickView.setOnClickListener {
            onExpandIconClicked.invoke()
        }
        if (isInEditMode) {
            bind(
                crop = Crop.COTTON,
                pathogens = mapOf(
                    0 to "Pathogen 1",
                    1 to "Pathogen two",
                    2 to "Pathogen three abc",
                    3 to "Aphids",
                    4 to "Virus on Crop"
                )
            )
        }
    }

    fun expand(animate: Boolean) {
        showTargetPathogens(show = true, animate = animate)
    }

    fun collapse(animate: Boolean) {
        showTargetPathogens(show = false, animate = animate)
    }

    /**
     * When the row is already in the requested state, only endTransition runs, so repeated calls
     * neither swap the icon nor start another animation. With animate set, the delayed transition
     * begins before the icon and visibility change, so both changes are captured and animated.
     */
    fun showTargetPathogens(show: Boolean, animate: Boolean) {
        endTransition()
        if (binding.targetPathogens.isVisible != show) {
            if (animate) {
                AutoTransition().also {
                    TransitionManager.beginDelayedTransition(
                        /* sceneRoot = */ this,
                        /* transition = */
                        it
                    )
                }
            }
            binding.expandIcon.setImageResource(if (show) R.drawable.ic_expand_less else R.drawable.ic_expand_more)
            binding.targetPathogens.isVisible = show
        }
    }

    fun bind(
        crop: Crop,
        pathogens: Map<Int, String?>,
    ) {
        val cropPresenter = CropPresentation.get(crop)
        binding.cropIcon.setImageResource(cropPresenter.drawableRes)
        binding.cropName.setText(cropPresenter.nameRes)
        // Clearing first makes each bind replace the chips rather than append to them; an empty
        // map leaves the row empty.
        binding.targetPathogens.removeAllViews()
        for ((pathogenId, pathogenName) in pathogens) {
            addPathogenChip(pathogenId, pathogenName)
        }
    }

    /**
     * A null name gives a chip with empty text.
     */
    fun addPathogenChip(pathogenId: Int, pathogenName: String?) {
        val pppPathogenChipBinding =
            PppPathogenChipBinding.inflate(LayoutInflater.from(context))
        pppPathogenChipBinding.root.text = pathogenName
        pppPathogenChipBinding.root.setOnClickListener {
            onPathogenClicked.invoke(pathogenId)
        }
        binding.targetPathogens.addView(pppPathogenChipBinding.root)
    }
}
