/*
 * Crop advisory event categories bound to snake_case keys, resolved through one map.
 */
package com.lanrotro.plantix.domain.crop_advisory

enum class CropAdvisoryEventCategory(val key: String) {
    PlantSelection("plant_selection"),
    Planting("planting"),
    PlantTraining("plant_training"),
    Monitoring("monitoring"),
    SiteSelection("site_selection"),
    FieldPreparation("field_preparation"),
    Weeding("weeding"),
    Irrigation("irrigation"),
    FertilizationOrganic("fertilization_organic"),
    FertilizationConventional("fertilization_conventional"),
    PreventiveMeasures("preventive_measures"),
    /**
     * These two keys reorder the words of their names, so look up by key.
     */
    ProtectionChemical("chemical_plant_protection"),
    ProtectionOrganic("biological_plant_protection"),
    Harvesting("harvesting"),
    PostHarvest("post_harvest");

    companion object {
        /**
         * As an operator it enables "planting" in CropAdvisoryEventCategory; the call first
         * initializes the companion, so map is ready.
         */
        @JvmStatic
        operator fun contains(key: String) = CropAdvisoryEventCategory.map.containsKey(key)

        val map: Map<String, CropAdvisoryEventCategory> = values().associateBy(CropAdvisoryEventCategory::key)

        @JvmStatic
        fun fromKey(key: String): CropAdvisoryEventCategory {
            // Throws IllegalArgumentException on an unknown key; contains checks first.
            return requireNotNull(map[key]) { "Unknown key '$key'." }
        }
    }
}
