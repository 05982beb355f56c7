/*
 * Maps each crop advisory event category to its display resources: accent color, background color,
 * title string, illustration and icon. Callers pass a category to get and receive a new
 * EventCategoryPresenter carrying the resource IDs. Colors and drawables come from this module's
 * R, while titles come from the shared res module. Several resource names differ from the category
 * names, so search by the exact identifiers below when you edit them.
 */
package com.lanrotro.plantix.crop_advisory

import com.lanrotro.plantix.domain.crop_advisory.CropAdvisoryEventCategory
import com.lanrotro.plantix.res.R as ResR

object EventCategoryPresentation {

    /**
     * Lets Java callers use EventCategoryPresentation.get(category) without going through the
     * object's INSTANCE.
     */
    @JvmStatic
    fun get(category: CropAdvisoryEventCategory) = when (category) {
        // Plant selection uses matching names across all five resources.
        CropAdvisoryEventCategory.PlantSelection -> EventCategoryPresenter(
            color = R.color.cc_event_cat_plant_selection,
            backgroundColor = R.color.cc_event_cat_plant_selection_bg,
            title = ResR.string.cc_event_category_plant_selection,
            illustration = R.drawable.event_plant_selection,
            icon = R.drawable.ic_category_plant_selection
        )

        CropAdvisoryEventCategory.Planting -> EventCategoryPresenter(
            color = R.color.cc_event_cat_planting,
            backgroundColor = R.color.cc_event_cat_planting_bg,
            title = ResR.string.cc_event_category_planting,
            illustration = R.drawable.event_planting,
            icon = R.drawable.ic_category_planting
        )

        // The title resource is cc_event_category_training, not plant_training.
        CropAdvisoryEventCategory.PlantTraining -> EventCategoryPresenter(
            color = R.color.cc_event_cat_plant_training,
            backgroundColor = R.color.cc_event_cat_plant_training_bg,
            title = ResR.string.cc_event_category_training,
            illustration = R.drawable.event_plant_training,
            icon = R.drawable.ic_category_plant_training
        )

        CropAdvisoryEventCategory.Monitoring -> EventCategoryPresenter(
            color = R.color.cc_event_cat_monitoring,
            backgroundColor = R.color.cc_event_cat_monitoring_bg,
            title = ResR.string.cc_event_category_monitoring,
            illustration = R.drawable.event_monitoring,
            icon = R.drawable.ic_category_monitoring
        )

        // The site selection resource names all follow the category name.
        CropAdvisoryEventCategory.SiteSelection -> EventCategoryPresenter(
            color = R.color.cc_event_cat_site_selection,
            backgroundColor = R.color.cc_event_cat_site_selection_bg,
            title = ResR.string.cc_event_category_site_selection,
            illustration = R.drawable.event_site_selection,
            icon = R.drawable.ic_category_site_selection
        )

        // The title resource is cc_event_category_preparation, without the field prefix.
        CropAdvisoryEventCategory.FieldPreparation -> EventCategoryPresenter(
            color = R.color.cc_event_cat_field_preparation,
            backgroundColor = R.color.cc_event_cat_field_preparation_bg,
            title = ResR.string.cc_event_category_preparation,
            illustration = R.drawable.event_field_preparation,
            icon = R.drawable.ic_category_field_preparation
        )

        CropAdvisoryEventCategory.Weeding -> EventCategoryPresenter(
            color = R.color.cc_event_cat_weeding,
            backgroundColor = R.color.cc_event_cat_weeding_bg,
            title = ResR.string.cc_event_category_weeding,
            illustration = R.drawable.event_weeding,
            icon = R.drawable.ic_category_weeding
        )

        CropAdvisoryEventCategory.Irrigation -> EventCategoryPresenter(
            color = R.color.cc_event_cat_irrigation,
            backgroundColor = R.color.cc_event_cat_irrigation_bg,
            title = ResR.string.cc_event_category_irrigation,
            illustration = R.drawable.event_irrigation,
            icon = R.drawable.ic_category_irrigation
        )

        // All five organic fertilization resources use the fertilization_organic naming.
        CropAdvisoryEventCategory.FertilizationOrganic -> EventCategoryPresenter(
            color = R.color.cc_event_cat_fertilization_organic,
            backgroundColor = R.color.cc_event_cat_fertilization_organic_bg,
            title = ResR.string.cc_event_category_fertilization_organic,
            illustration = R.drawable.event_fertilization_organic,
            icon = R.drawable.ic_category_fertilization_organic
        )

        // The color and illustration use "conventional", but the title and icon use "chemical"
        // names.
        CropAdvisoryEventCategory.FertilizationConventional -> EventCategoryPresenter(
            color = R.color.cc_event_cat_fertilization_conventional,
            backgroundColor = R.color.cc_event_cat_fertilization_conventional_bg,
            title = ResR.string.cc_event_category_fertilization_chemical,
            illustration = R.drawable.event_fertilization_conventional,
            icon = R.drawable.ic_category_fertilization_chemical
        )

        // Both color resources use the singular preventive_measure, while the title and drawables
        // use the plural.
        CropAdvisoryEventCategory.PreventiveMeasures -> EventCategoryPresenter(
            color = R.color.cc_event_cat_preventive_measure,
            backgroundColor = R.color.cc_event_cat_preventive_measure_bg,
            title = ResR.string.cc_event_category_preventive_measures,
            illustration = R.drawable.event_preventive_measures,
            icon = R.drawable.ic_category_preventive_measures
        )

        // The color uses plant_protection_chemical, the illustration uses
        // chemical_plant_protection, and the title and icon use protection_chemical.
        CropAdvisoryEventCategory.ProtectionChemical -> EventCategoryPresenter(
            color = R.color.cc_event_cat_plant_protection_chemical,
            backgroundColor = R.color.cc_event_cat_plant_protection_chemical_bg,
            title = ResR.string.cc_event_category_protection_chemical,
            illustration = R.drawable.event_chemical_plant_protection,
            icon = R.drawable.ic_category_protection_chemical
        )

        // The illustration resource is event_bio_plant_protection, while the other resources say
        // organic.
        CropAdvisoryEventCategory.ProtectionOrganic -> EventCategoryPresenter(
            color = R.color.cc_event_cat_plant_protection_organic,
            backgroundColor = R.color.cc_event_cat_plant_protection_organic_bg,
            title = ResR.string.cc_event_category_protection_organic,
            illustration = R.drawable.event_bio_plant_protection,
            icon = R.drawable.ic_category_protection_organic
        )

        // The illustration resource is event_harvest, not event_harvesting.
        CropAdvisoryEventCategory.Harvesting -> EventCategoryPresenter(
            color = R.color.cc_event_cat_harvesting,
            backgroundColor = R.color.cc_event_cat_harvesting_bg,
            title = ResR.string.cc_event_category_harvesting,
            illustration = R.drawable.event_harvest,
            icon = R.drawable.ic_category_harvesting
        )

        // Post-harvest is the final branch. The when stays exhaustive only while every category
        // has a branch.
        CropAdvisoryEventCategory.PostHarvest -> EventCategoryPresenter(
            color = R.color.cc_event_cat_post_harvest,
            backgroundColor = R.color.cc_event_cat_post_harvest_bg,
            title = ResR.string.cc_event_category_post_harvest,
            illustration = R.drawable.event_post_harvest,
            icon = R.drawable.ic_category_post_harvest
        )
    }
}
