/*
 * Shows a full-screen dialog with five sections of styled text about TSP fertilizer, each built
 * from three label/text string resource pairs. onViewCreated sizes the window, fills each section
 * from the matching create method, and wires the close button. Every create method feeds its pairs
 * to appendTextBlocks, which calls appendTextBlock for each pair to add a title-styled label and a
 * body-styled text. The create methods need an attached fragment, because getString and
 * requireContext are used while the text is built. The companion show adds the dialog only when no
 * fragment with its tag is already present.
 */
package com.lanrotro.plantix.fertilizer_calculator.dialog

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.lanrotro.plantix.fertilizer_calculator.R
import com.lanrotro.plantix.fertilizer_calculator.databinding.FragmentFertilizerTspInfoBinding
import com.lanrotro.plantix.res.R.string
import com.lanrotro.plantix.ui.R.style
import com.lanrotro.plantix.ui.utils.viewBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(DialogFragment::class)
class FertilizerTspInfoDialog : Hilt_FertilizerTspInfoDialog(R.layout.fragment_fertilizer_tsp_info) {

    /**
     * Bound to the layout passed to the constructor, so it is usable only once the view exists,
     * that is, from onViewCreated onward.
     */
    val binding by viewBinding(FragmentFertilizerTspInfoBinding::bind)

    init {
        // Called in init so the style is set before the dialog is created; DialogFragment applies
        // setStyle only if it comes before onCreateDialog.
        setStyle(STYLE_NORMAL, style.Base_Theme_M3_DialogFragmentTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Done after super so the window exists; dialog is null when the fragment is not shown as
        // a dialog, hence the safe calls.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        binding.tspLayout.soilProductivityText.setText(createSoilProductivityText())
        binding.tspLayout.rootDevelopmentText.setText(createRootDevelopmentText())
        binding.tspLayout.waterSolubleText.setText(createWaterSolubleText())
        binding.tspLayout.cropFriendlyText.setText(createCropFriendlyText())
        binding.tspLayout.environmentalBenefitsText.setText(createEnvironmentalBenefitsText())

        binding.closeButton.setOnClickListener {
            // Allowing state loss avoids an IllegalStateException if the click arrives after the
            // host has saved its state.
            dismissAllowingStateLoss()
        }
    }

    /**
     * Public so tests can check the built spans directly.
     */
    @VisibleForTesting
    fun createSoilProductivityText(): SpannableStringBuilder {
        return SpannableStringBuilder().appendTextBlocks(
            listOf(
                string.fertilizer_tsp_info_soil_productivity_high_phosphate_label to string.fertilizer_tsp_info_soil_productivity_high_phosphate_text,
                string.fertilizer_tsp_info_soil_productivity_nitrogen_free_label to string.fertilizer_tsp_info_soil_productivity_nitrogen_free_text,
                string.fertilizer_tsp_info_soil_productivity_soil_fertility_label to string.fertilizer_tsp_info_soil_productivity_soil_fertility_text,
            )
        )
    }

    @VisibleForTesting
    fun createRootDevelopmentText(): SpannableStringBuilder {
        return SpannableStringBuilder().appendTextBlocks(
            listOf(
                string.fertilizer_tsp_info_root_development_high_phosphorous_label to string.fertilizer_tsp_info_root_development_high_phosphorous_text,
                string.fertilizer_tsp_info_root_development_strong_root_label to string.fertilizer_tsp_info_root_development_strong_root_text,
                string.fertilizer_tsp_info_root_development_better_root_shoot_label to string.fertilizer_tsp_info_root_development_better_root_shoot_text,
            )
        )
    }

    @VisibleForTesting
    fun createWaterSolubleText(): SpannableStringBuilder {
        return SpannableStringBuilder().appendTextBlocks(
            listOf(
                string.fertilizer_tsp_info_water_soluble_water_label to string.fertilizer_tsp_info_water_soluble_water_text,
                string.fertilizer_tsp_info_water_soluble_absorb_label to string.fertilizer_tsp_info_water_soluble_absorb_text,
                string.fertilizer_tsp_info_water_soluble_vital_label to string.fertilizer_tsp_info_water_soluble_vital_text,
            )
        )
    }

    @VisibleForTesting
    fun createCropFriendlyText(): SpannableStringBuilder {
        return SpannableStringBuilder().appendTextBlocks(
            listOf(
                string.fertilizer_tsp_info_crop_friendly_suitable_for_crops_label to string.fertilizer_tsp_info_crop_friendly_suitable_for_crops_text,
                string.fertilizer_tsp_info_crop_friendly_good_source_label to string.fertilizer_tsp_info_crop_friendly_good_source_text,
                string.fertilizer_tsp_info_crop_friendly_healthy_crops_label to string.fertilizer_tsp_info_crop_friendly_healthy_crops_text,
            )
        )
    }

    @VisibleForTesting
    fun createEnvironmentalBenefitsText(): SpannableStringBuilder {
        return SpannableStringBuilder().appendTextBlocks(
            listOf(
                string.fertilizer_tsp_info_environmental_benefits_low_carb_label to string.fertilizer_tsp_info_environmental_benefits_low_carb_text,
                string.fertilizer_tsp_info_environmental_benefits_phosphorus_input_label to string.fertilizer_tsp_info_environmental_benefits_phosphorus_input_text,
                string.fertilizer_tsp_info_environmental_benefits_sustainable_label to string.fertilizer_tsp_info_environmental_benefits_sustainable_text,
            )
        )
    }

    // Consecutive blocks are separated by an empty line.
    fun SpannableStringBuilder.appendTextBlocks(textBlocks: List<Pair<Int, Int>>): SpannableStringBuilder {
        // For blocks A, B and C this gives "LA\nTA\n\nLB\nTB\n\nLC\nTC": the separator after A and
        // the one before B make the blank line. The last block gets no trailing separator, a
        // single block gets none, and an empty list returns the receiver unchanged.
        textBlocks.forEachIndexed { i, (labelRes, textRes) ->
            if (i != 0) {
                append(System.lineSeparator())
            }
            appendTextBlock(labelRes, textRes)
            if (i < textBlocks.size - 1) {
                append(System.lineSeparator())
            }
        }
        return this
    }

    /**
     * Each appended span covers only its own string, so the styles do not bleed into the next
     * block; requireContext throws if the fragment is detached.
     */
    fun SpannableStringBuilder.appendTextBlock(@StringRes labelRes: Int, @StringRes textRes: Int) {
        append(
            getString(labelRes),
            TextAppearanceSpan(requireContext(), style.M3_TextAppearance_TitleSmall_Medium),
            0
        )
        // Puts the body text on the line below its label.
        append(System.lineSeparator())
        append(
            getString(textRes),
            TextAppearanceSpan(requireContext(), style.M3_TextAppearance_BodyMedium),
            0
        )
    }


    companion object {

        fun show(fragmentManager: FragmentManager) {
            val tag = "FertilizerTspInfoDialog"
            // Skips adding a second copy, for example on a repeated tap, while one with this tag
            // is already in the manager.
            if (fragmentManager.findFragmentByTag(tag) == null) {
                FertilizerTspInfoDialog().show(fragmentManager, tag)
            }
        }
    }
}
