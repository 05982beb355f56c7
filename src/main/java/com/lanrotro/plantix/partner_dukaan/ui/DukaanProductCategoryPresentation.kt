/*
 * Maps each DukaanProductCategory to the resources that display it, looked up with index syntax
 * such as DukaanProductCategoryPresentation[category]. Name and description strings and icons come
 * from the shared res module, while both background drawables come from this module's own R. Each
 * lookup builds a new presenter, and the when has no else branch, so a new category fails to
 * compile until it gets a branch here.
 */
package com.lanrotro.plantix.partner_dukaan.ui

import com.lanrotro.plantix.domain.dukaan.DukaanProductCategory
import com.lanrotro.plantix.partner_dukaan.R
import com.lanrotro.plantix.res.R.drawable
import com.lanrotro.plantix.res.R.string

internal object DukaanProductCategoryPresentation {
    /**
     * Pure lookup with no cached state; equal categories yield equal presenters because the result
     * is a data class.
     */
    operator fun get(category: DukaanProductCategory): DukaanProductCategoryPresenter {
        return when (category) {
            DukaanProductCategory.HERBICIDES -> DukaanProductCategoryPresenter(
                nameRes = string.dukaan_category_herbicides,
                descriptionRes = string.dukaan_category_herbicides_description,
                iconRes = drawable.ic_dukaan_category_herbicides,
                backgroundRes = R.drawable.dukaan_cat_herbicides_background,
                iconBackgroundRes = R.drawable.dukaan_cat_herbicides_icon_background
            )

            // The fertilizer background resources use the singular name, unlike the plural string
            // and icon names.
            DukaanProductCategory.FERTILIZERS -> DukaanProductCategoryPresenter(
                nameRes = string.dukaan_category_fertilizers,
                descriptionRes = string.dukaan_category_fertilizers_description,
                iconRes = drawable.ic_dukaan_category_fertilizers,
                backgroundRes = R.drawable.dukaan_cat_fertilizer_background,
                iconBackgroundRes = R.drawable.dukaan_cat_fertilizer_icon_background
            )

            DukaanProductCategory.PESTICIDES -> DukaanProductCategoryPresenter(
                nameRes = string.dukaan_category_pesticides,
                descriptionRes = string.dukaan_category_pesticides_description,
                iconRes = drawable.ic_dukaan_category_pesticides,
                backgroundRes = R.drawable.dukaan_cat_pesticides_background,
                iconBackgroundRes = R.drawable.dukaan_cat_pesticides_icon_background
            )

            DukaanProductCategory.SEEDS -> DukaanProductCategoryPresenter(
                nameRes = string.dukaan_category_seeds,
                descriptionRes = string.dukaan_category_seeds_description,
                iconRes = drawable.ic_dukaan_category_seeds,
                backgroundRes = R.drawable.dukaan_cat_seeds_background,
                iconBackgroundRes = R.drawable.dukaan_cat_seeds_icon_background
            )

            // The PGRS resources follow the same naming pattern as the other categories, with pgrs
            // in every resource name.
            DukaanProductCategory.PGRS -> DukaanProductCategoryPresenter(
                nameRes = string.dukaan_category_pgrs,
                descriptionRes = string.dukaan_category_pgrs_description,
                iconRes = drawable.ic_dukaan_category_pgrs,
                backgroundRes = R.drawable.dukaan_cat_pgrs_background,
                iconBackgroundRes = R.drawable.dukaan_cat_pgrs_icon_background
            )

            DukaanProductCategory.EQUIPMENT -> DukaanProductCategoryPresenter(
                nameRes = string.dukaan_category_equipment,
                descriptionRes = string.dukaan_category_equipment_description,
                iconRes = drawable.ic_dukaan_category_equipment,
                backgroundRes = R.drawable.dukaan_cat_equipment_background,
                iconBackgroundRes = R.drawable.dukaan_cat_equipment_icon_background
            )

            // Resource names differ from the category here: the icon is named misc and both
            // backgrounds other, so renaming resources must keep these references in step.
            DukaanProductCategory.MISCELLANEOUS -> DukaanProductCategoryPresenter(
                nameRes = string.dukaan_category_miscellaneous,
                descriptionRes = string.dukaan_category_miscellaneous_description,
                iconRes = drawable.ic_dukaan_category_misc,
                backgroundRes = R.drawable.dukaan_cat_other_background,
                iconBackgroundRes = R.drawable.dukaan_cat_other_icon_background
            )
        }
    }
}
