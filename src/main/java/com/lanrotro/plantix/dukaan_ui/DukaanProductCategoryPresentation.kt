/*
 * Maps each product category to the string and drawable resource IDs used to show it. Names,
 * descriptions and icons come from the imported res module R. Backgrounds and icon backgrounds
 * come from this module's own R, written out in full because the imported R shadows it. get builds
 * a new presenter on every call and keeps nothing between calls.
 */
package com.lanrotro.plantix.dukaan_ui

import com.lanrotro.plantix.domain.dukaan.DukaanProductCategory
import com.lanrotro.plantix.res.R

object DukaanProductCategoryPresentation {

    /**
     * The result is a data class, so two calls for the same category return objects that are equal
     * but are not the same instance.
     */
    fun get(category: DukaanProductCategory): DukaanProductCategoryPresenter {
        // The when has no else branch, so the compiler demands a branch for every category; a
        // category added to DukaanProductCategory will not build until it is mapped here.
        return when (category) {
            // HERBICIDES takes the ondc icon whose name mentions pesticides, which is a different
            // drawable from the one PESTICIDES uses below.
            DukaanProductCategory.HERBICIDES -> {
                DukaanProductCategoryPresenter(
                    nameRes = R.string.dukaan_category_herbicides,
                    descriptionRes = R.string.dukaan_category_herbicides_description,
                    iconRes = R.drawable.ic_ondc_category_pesticides,
                    backgroundRes = com.lanrotro.plantix.dukaan_ui.R.drawable.dukaan_cat_herbicides_background,
                    iconBackgroundRes = com.lanrotro.plantix.dukaan_ui.R.drawable.dukaan_cat_herbicides_icon_background
                )
            }

            // FERTILIZERS also draws its icon from the ondc-prefixed set, while most other
            // categories use dukaan-prefixed icons.
            DukaanProductCategory.FERTILIZERS -> {
                DukaanProductCategoryPresenter(
                    nameRes = R.string.dukaan_category_fertilizers,
                    descriptionRes = R.string.dukaan_category_fertilizers_description,
                    iconRes = R.drawable.ic_ondc_category_fertilizer,
                    backgroundRes = com.lanrotro.plantix.dukaan_ui.R.drawable.dukaan_cat_fertilizer_background,
                    iconBackgroundRes = com.lanrotro.plantix.dukaan_ui.R.drawable.dukaan_cat_fertilizer_icon_background
                )
            }

            DukaanProductCategory.PESTICIDES -> {
                DukaanProductCategoryPresenter(
                    nameRes = R.string.dukaan_category_pesticides,
                    descriptionRes = R.string.dukaan_category_pesticides_description,
                    iconRes = R.drawable.ic_dukaan_category_pesticides,
                    backgroundRes = com.lanrotro.plantix.dukaan_ui.R.drawable.dukaan_cat_pesticides_background,
                    iconBackgroundRes = com.lanrotro.plantix.dukaan_ui.R.drawable.dukaan_cat_pesticides_icon_background
                )
            }

            // SEEDS uses the icon named for crop nutrition, not one named for seeds.
            DukaanProductCategory.SEEDS -> {
                DukaanProductCategoryPresenter(
                    nameRes = R.string.dukaan_category_seeds,
                    descriptionRes = R.string.dukaan_category_seeds_description,
                    iconRes = R.drawable.ic_ondc_category_crop_nutrition,
                    backgroundRes = com.lanrotro.plantix.dukaan_ui.R.drawable.dukaan_cat_seeds_background,
                    iconBackgroundRes = com.lanrotro.plantix.dukaan_ui.R.drawable.dukaan_cat_seeds_icon_background
                )
            }

            DukaanProductCategory.PGRS -> {
                DukaanProductCategoryPresenter(
                    nameRes = R.string.dukaan_category_pgrs,
                    descriptionRes = R.string.dukaan_category_pgrs_description,
                    iconRes = R.drawable.ic_dukaan_category_pgrs,
                    backgroundRes = com.lanrotro.plantix.dukaan_ui.R.drawable.dukaan_cat_pgrs_background,
                    iconBackgroundRes = com.lanrotro.plantix.dukaan_ui.R.drawable.dukaan_cat_pgrs_icon_background
                )
            }

            DukaanProductCategory.EQUIPMENT -> {
                DukaanProductCategoryPresenter(
                    nameRes = R.string.dukaan_category_equipment,
                    descriptionRes = R.string.dukaan_category_equipment_description,
                    iconRes = R.drawable.ic_dukaan_category_equipment,
                    backgroundRes = com.lanrotro.plantix.dukaan_ui.R.drawable.dukaan_cat_equipment_background,
                    iconBackgroundRes = com.lanrotro.plantix.dukaan_ui.R.drawable.dukaan_cat_equipment_icon_background
                )
            }

            // MISCELLANEOUS is drawn with the background drawables whose names use other.
            DukaanProductCategory.MISCELLANEOUS -> {
                DukaanProductCategoryPresenter(
                    nameRes = R.string.dukaan_category_miscellaneous,
                    descriptionRes = R.string.dukaan_category_miscellaneous_description,
                    iconRes = R.drawable.ic_dukaan_category_misc,
                    backgroundRes = com.lanrotro.plantix.dukaan_ui.R.drawable.dukaan_cat_other_background,
                    iconBackgroundRes = com.lanrotro.plantix.dukaan_ui.R.drawable.dukaan_cat_other_icon_background
                )
            }

        }
    }
}
