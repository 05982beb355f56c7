/*
 * Models the typed properties a shop product can carry, each wrapping a single String, and maps a
 * textual key plus value to the matching type. getByKey is the only builder shown; keys it does
 * not recognise give null, so a caller can drop them.
 */
package com.lanrotro.plantix.domain.dukaan

/**
 * Because the class is sealed, a when over a property can cover every subtype without an else
 * branch.
 */
sealed class DukaanProductProperty {

    /**
     * Like every subtype whose field is named values, this one holds one String, not a list.
     */
    data class Spacing(val values: String) : DukaanProductProperty()
    data class Duration(val value: String) : DukaanProductProperty()
    data class TimeOfApplication(val value: String) : DukaanProductProperty()
    data class Dosage(val value: String) : DukaanProductProperty()
    data class Sowing(val values: String) : DukaanProductProperty()
    data class AdditionalInformation(val value: String) : DukaanProductProperty()
    data class ControlMethod(val value: String) : DukaanProductProperty()
    data class BreedingType(val value: String) : DukaanProductProperty()
    data class PlantGrowth(val value: String) : DukaanProductProperty()
    data class WaterRequirement(val value: String) : DukaanProductProperty()
    data class ModeOfAction(val values: String) : DukaanProductProperty()
    data class Type(val value: String) : DukaanProductProperty()
    data class Crops(val values: String) : DukaanProductProperty()
    data class Pests(val values: String) : DukaanProductProperty()
    data class Weeds(val values: String) : DukaanProductProperty()
    data class SpecialRemark(val values: String) : DukaanProductProperty()
    data class CropFeatures(val value: String) : DukaanProductProperty()
    data class Variety(val value: String) : DukaanProductProperty()
    data class Diseases(val values: String) : DukaanProductProperty()
    data class WayOfApplication(val value: String) : DukaanProductProperty()
    data class Content(val value: String) : DukaanProductProperty()
    data class Tolerance(val value: String) : DukaanProductProperty()
    data class Benefits(val value: String) : DukaanProductProperty()
    data class Formulation(val value: String) : DukaanProductProperty()
    data class Resistance(val value: String) : DukaanProductProperty()

    companion object {
        // Compares the key exactly and case-sensitively against 25 snake_case keys, one for each
        // subtype, and wraps the value unchanged. For example, key "time_of_application" with
        // value "Morning" gives TimeOfApplication("Morning"), while "Time_Of_Application" matches
        // nothing and returns null. The value itself is never inspected, so whatever string is
        // passed ends up in the property.
        fun getByKey(key: String, value: String): DukaanProductProperty? {
            return when (key) {
                "spacing" -> Spacing(value)
                "duration" -> Duration(value)
                "time_of_application" -> TimeOfApplication(value)
                "dosage" -> Dosage(value)
                "sowing" -> Sowing(value)
                "control_method" -> ControlMethod(value)
                "breeding_type" -> BreedingType(value)
                "additional_information" -> AdditionalInformation(value)
                "plant_growth" -> PlantGrowth(value)
                "water_requirement" -> WaterRequirement(value)
                "mode_of_action" -> ModeOfAction(value)
                "type" -> Type(value)
                "crops" -> Crops(value)
                "pests" -> Pests(value)
                "weeds" -> Weeds(value)
                "special_remark" -> SpecialRemark(value)
                "crop_features" -> CropFeatures(value)
                "variety" -> Variety(value)
                "diseases" -> Diseases(value)
                "way_of_application" -> WayOfApplication(value)
                "content" -> Content(value)
                "tolerance" -> Tolerance(value)
                "benefits" -> Benefits(value)
                "formulation" -> Formulation(value)
                "resistance" -> Resistance(value)
                else -> null
            }
        }
    }
}
