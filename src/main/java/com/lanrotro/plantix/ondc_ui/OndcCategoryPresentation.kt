/*
 * Maps each product category to its display resources and to a sort position. Neither `when` has
 * an else branch. A new enum constant therefore stops compilation until both mappings cover it.
 */
package com.lanrotro.plantix.ondc_ui

import com.lanrotro.plantix.domain.ondc.OndcProductCategory

object OndcCategoryPresentation {
    /**
     * As an operator, this lets callers write OndcCategoryPresentation[category]. Name and icon
     * come from the shared res module, while the icon background comes from this module's own R.
     */
    operator fun get(category: OndcProductCategory): OndcCategoryPresenter {
        return when (category) {
            OndcProductCategory.SEED -> OndcCategoryPresenter(
                com.lanrotro.plantix.res.R.string.dukaan_category_seeds,
                com.lanrotro.plantix.res.R.drawable.ic_ondc_category_seeds,
                R.drawable.ondc_cat_seeds_icon_background,
            )
            OndcProductCategory.PESTICIDE -> OndcCategoryPresenter(
                com.lanrotro.plantix.res.R.string.dukaan_category_pesticides,
                com.lanrotro.plantix.res.R.drawable.ic_ondc_category_pesticides,
                R.drawable.ondc_cat_pesticides_icon_background,
            )
            OndcProductCategory.FERTILIZER -> OndcCategoryPresenter(
                com.lanrotro.plantix.res.R.string.dukaan_category_fertilizers,
                com.lanrotro.plantix.res.R.drawable.ic_ondc_category_fertilizer,
                R.drawable.ondc_cat_fertilizer_icon_background,
            )
            OndcProductCategory.ORGANIC_CROP_PROTECTION -> OndcCategoryPresenter(
                com.lanrotro.plantix.res.R.string.ondc_category_organic_crop_protection,
                com.lanrotro.plantix.res.R.drawable.ic_ondc_category_crop_protection,
                R.drawable.ondc_cat_crop_protection_icon_background,
            )
            OndcProductCategory.ORGANIC_CROP_NUTRITION -> OndcCategoryPresenter(
                com.lanrotro.plantix.res.R.string.ondc_category_organic_crop_nutrition,
                com.lanrotro.plantix.res.R.drawable.ic_ondc_category_crop_nutrition,
                R.drawable.ondc_cat_crop_nutrition_icon_background,
            )
            OndcProductCategory.TOOLS_AND_MACHINERY -> OndcCategoryPresenter(
                com.lanrotro.plantix.res.R.string.ondc_category_tools_and_machines,
                com.lanrotro.plantix.res.R.drawable.ic_ondc_category_tools_machinery,
                R.drawable.ondc_cat_tools_and_machines_icon_background,
            )
            OndcProductCategory.CATTLE_FEED -> OndcCategoryPresenter(
                com.lanrotro.plantix.res.R.string.ondc_category_cattle_feed,
                com.lanrotro.plantix.res.R.drawable.ic_ondc_category_cattle_feed,
                R.drawable.ondc_cat_crop_cattle_feed_icon_background,
            )
        }
    }

    /**
     * Returns a sort key where lower values come first: pesticide 0, fertilizer 1, seed 2, organic
     * crop protection 3, organic crop nutrition 4, cattle feed 5, tools and machinery 6. The seven
     * keys are distinct, so sorting by them gives one fixed order.
     */
    fun orderOf(category: OndcProductCategory): Int {
        return when (category) {
            OndcProductCategory.SEED -> 2
            OndcProductCategory.PESTICIDE -> 0
            OndcProductCategory.FERTILIZER -> 1
            OndcProductCategory.ORGANIC_CROP_PROTECTION -> 3
            OndcProductCategory.ORGANIC_CROP_NUTRITION -> 4
            OndcProductCategory.TOOLS_AND_MACHINERY -> 6
            OndcProductCategory.CATTLE_FEED -> 5
        }
    }
}
