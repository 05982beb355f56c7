/*
 * Maps each advisory event category to the resources used to display it: a main colour, a
 * background colour, a title string, and two drawables. get chooses a presenter by the category's
 * ordinal in a fixed when expression and builds a new EventCategoryPresenter on every call.
 * Fifteen ordinals, 0 to 14, are handled, and any other ordinal throws. Because the lookup depends
 * on ordinals, the branch order must match the enum's constant order, or categories get the wrong
 * colours and titles.
 */
package com.lanrotro.plantix.crop_calendar

import com.beldarix.GartenBank.preview.R
import com.lanrotro.plantix.domain.crop_advisory.CropAdvisoryEventCategory

import kotlin.NoWhenBranchMatchedException

object EventCategoryPresentation {
    /**
     * Reordering or inserting enum constants shifts every later ordinal, so each branch here must
     * move with it; an ordinal above 14 throws NoWhenBranchMatchedException. Since
     * EventCategoryPresenter is a data class, two calls for the same category return presenters
     * that are equal but not the same instance.
     */
    @JvmStatic
    fun get(category: CropAdvisoryEventCategory): EventCategoryPresenter {
        // Branches follow the declaration order of CropAdvisoryEventCategory.
        return when (category.ordinal) {
            // Arguments run color, backgroundColor, title, illustration, listIllustration: the
            // event_ drawable is the illustration and the event_category_ drawable is the list
            // illustration, a pattern every branch follows.
            0 -> EventCategoryPresenter(
                R.color.cc_event_cat_plant_selection,
                R.color.cc_event_cat_plant_selection_bg,
                R.string.cc_event_category_plant_selection,
                R.drawable.event_plant_selection,
                R.drawable.event_category_plant_selection
            )
            1 -> EventCategoryPresenter(
                R.color.cc_event_cat_planting,
                R.color.cc_event_cat_planting_bg,
                R.string.cc_event_category_planting,
                R.drawable.event_planting,
                R.drawable.event_category_planting
            )
            2 -> EventCategoryPresenter(
                R.color.cc_event_cat_plant_training,
                R.color.cc_event_cat_plant_training_bg,
                R.string.cc_event_category_training,
                R.drawable.event_plant_training,
                R.drawable.event_category_plant_training
            )
            3 -> EventCategoryPresenter(
                R.color.cc_event_cat_monitoring,
                R.color.cc_event_cat_monitoring_bg,
                R.string.cc_event_category_monitoring,
                R.drawable.event_monitoring,
                R.drawable.event_category_monitoring
            )
            4 -> EventCategoryPresenter(
                R.color.cc_event_cat_site_selection,
                R.color.cc_event_cat_site_selection_bg,
                R.string.cc_event_category_site_selection,
                R.drawable.event_site_selection,
                R.drawable.event_category_site_selection
            )
            5 -> EventCategoryPresenter(
                R.color.cc_event_cat_field_preparation,
                R.color.cc_event_cat_field_preparation_bg,
                R.string.cc_event_category_preparation,
                R.drawable.event_field_preparation,
                R.drawable.event_category_field_preparation
            )
            6 -> EventCategoryPresenter(
                R.color.cc_event_cat_weeding,
                R.color.cc_event_cat_weeding_bg,
                R.string.cc_event_category_weeding,
                R.drawable.event_weeding,
                R.drawable.event_category_weeding
            )
            7 -> EventCategoryPresenter(
                R.color.cc_event_cat_irrigation,
                R.color.cc_event_cat_irrigation_bg,
                R.string.cc_event_category_irrigation,
                R.drawable.event_irrigation,
                R.drawable.event_category_irrigation
            )
            8 -> EventCategoryPresenter(
                R.color.cc_event_cat_fertilization_organic,
                R.color.cc_event_cat_fertilization_organic_bg,
                R.string.cc_event_category_fertilization_organic,
                R.drawable.event_fertilization_organic,
                R.drawable.event_category_fertilization_organic
            )
            9 -> EventCategoryPresenter(
                R.color.cc_event_cat_fertilization_conventional,
                R.color.cc_event_cat_fertilization_conventional_bg,
                R.string.cc_event_category_fertilization_chemical,
                R.drawable.event_fertilization_conventional,
                R.drawable.event_category_fertilization_conventional
            )
            10 -> EventCategoryPresenter(
                R.color.cc_event_cat_preventive_measure,
                R.color.cc_event_cat_preventive_measure_bg,
                R.string.cc_event_category_preventive_measures,
                R.drawable.event_preventive_measures,
                R.drawable.event_category_preventive_measures
            )
            11 -> EventCategoryPresenter(
                R.color.cc_event_cat_plant_protection_chemical,
                R.color.cc_event_cat_plant_protection_chemical_bg,
                R.string.cc_event_category_protection_chemical,
                R.drawable.event_chemical_plant_protection,
                R.drawable.event_category_plant_protection_chemical
            )
            12 -> EventCategoryPresenter(
                R.color.cc_event_cat_plant_protection_organic,
                R.color.cc_event_cat_plant_protection_organic_bg,
                R.string.cc_event_category_protection_organic,
                R.drawable.event_bio_plant_protection,
                R.drawable.event_category_plant_protection_biological
            )
            13 -> EventCategoryPresenter(
                R.color.cc_event_cat_harvesting,
                R.color.cc_event_cat_harvesting_bg,
                R.string.cc_event_category_harvesting,
                R.drawable.event_harvest,
                R.drawable.event_category_harvesting
            )
            // Ordinal 14 is the highest one handled; a new enum constant needs a new branch here
            // before it can be displayed.
            14 -> EventCategoryPresenter(
                R.color.cc_event_cat_post_harvest, R.color.cc_event_cat_post_harvest_bg,
                R.string.cc_event_category_post_harvest,
                R.drawable.event_post_harvest,
                R.drawable.event_category_post_harvest
            )
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
