/*
 * Shows a full-screen dialog about one active ingredient, putting its name into a localized title
 * drawn in a medium font. The companion show method stores the ingredient in the fragment
 * arguments, and onViewCreated reads it back, so a dialog created without show throws. Both
 * buttons dismiss it, allowing state loss.
 */
package com.lanrotro.plantix.plant_protection_product.dialog

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.lanrotro.plantix.plant_protection_product.R
import com.lanrotro.plantix.plant_protection_product.databinding.DialogPlantProtectionProductInfoBinding
import com.lanrotro.plantix.ui.utils.asSpan
import com.lanrotro.plantix.ui.utils.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale

@AndroidEntryPoint(DialogFragment::class)
internal class PlantProtectionProductInfoDialog : Hilt_PlantProtectionProductInfoDialog(
    R.layout.dialog_plant_protection_product_info
) {

    val binding by viewBinding(DialogPlantProtectionProductInfoBinding::bind)

    /**
     * The style is set in init, before the dialog is built, so the theme is in place when the
     * dialog is created.
     */
    init {
        setStyle(STYLE_NORMAL, com.lanrotro.plantix.ui.R.style.Base_Theme_M3_DialogFragmentTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stretches the window to fill the screen; skipped when there is no dialog or window.
        dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
        val activeIngredient = requireArguments().getString(KEY_ACTIVE_INGREDIENT)
            ?: throw IllegalStateException("No `KEY_ACTIVE_INGREDIENT` set.")


        with(binding) {
            val titleFormat =
                getString(com.lanrotro.plantix.res.R.string.pesticide_info_dialog_product_title)
            title.text = SpannableString(
                String.format(
                    Locale.getDefault(),
                    titleFormat,
                    activeIngredient
                )
            ).apply {
                // The span starts where %s sits in the unformatted string, so the format must
                // contain %s. For "Info: %s" it starts at 6 and covers the name's length.
                val start = titleFormat
                    .indexOf(string = "%s", startIndex = 0, ignoreCase = false)
                setSpan(
                    ResourcesCompat.getFont(
                        requireContext(),
                        com.lanrotro.plantix.ui.R.font.noto_sans_medium
                    )?.asSpan(),
                    start,
                    start + activeIngredient.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // Either button closes the dialog without throwing if state was already saved.
            button.setOnClickListener { dismissAllowingStateLoss() }
            closeButton.setOnClickListener { dismissAllowingStateLoss() }
            // Lets the body text scroll inside its view when it is longer than the space.
            text.movementMethod = ScrollingMovementMethod()
        }
    }

    companion object {
        private const val KEY_ACTIVE_INGREDIENT = "KEY_ACTIVE_INGREDIENT"

        fun show(
            fragmentManger: FragmentManager,
            activeIngredient: String,
        ) {
            // Arguments are kept across fragment recreation, so onViewCreated can read the
            // ingredient again after a restore.
            PlantProtectionProductInfoDialog().apply {
                arguments = bundleOf(
                    KEY_ACTIVE_INGREDIENT to activeIngredient,
                )
            }.show(fragmentManger, "PesticideInfoDialog")
        }
    }

}
