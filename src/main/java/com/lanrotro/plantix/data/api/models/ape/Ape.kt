/*
 * Groups the JSON key names of the API models into nested objects, one per kind of record. Every
 * value is a const String, so it can be used in annotation arguments such as @Json(name = ...).
 * CropAdvisoryEventImageResponse takes its keys from EventImage here. The objects hold only
 * constants and nested objects, with no state. Short keys such as "id", "name" or "host_id" repeat
 * across objects, because each is read within its own JSON object.
 */
package com.lanrotro.plantix.data.api.models.ape

object Ape {
    /**
     * SPRAY_TIMING has the same value as the literal key used by Activities and its adapter, so
     * renaming one without the other breaks the match.
     */
    object Weather {
        const val DATA = "data"
        const val TEMPERATURE_LOW_NIGHT = "temperature_low" // referred to as night
        const val TEMPERATURE_HIGH_DAY = "temperature_high" // referred to as day
        const val RAIN_PROBABILITY = "precip_probability"
        const val ICON = "icon"
        const val ACTIVITIES = "activities"
        const val SPRAY_TIMING = "spray_timing"
        const val SUNSET_TIME = "sunset_time"
        const val TIME = "time"
        const val CURRENTLY = "currently"
        const val SUMMARY = "summary"
        const val TEMPERATURE = "temperature"
        const val FARMING_ACTIVITY = "farming_activity"
        const val DAILY = "daily"

        /**
         * Keys for one entry of the spray-timing list.
         */
        object SprayTime{
            const val START_TIME = "start_time"
            const val END_TIME = "end_time"
            const val RECOMMENDATION = "recommendation"
        }
    }

    /**
     * Several Kotlin names differ from their wire keys; LABOR_INTENSITY is sent as "labor". Search
     * by value when matching a JSON payload.
     */
    object Crop {
        const val TEMP_GROWTH_MIN = "temp_day_growth_from"
        const val TEMP_GROWTH_MAX = "temp_day_growth_to"
        const val LABOR_INTENSITY = "labor"
        const val PH_RANGE_FROM = "ph_from"
        const val PH_RANGE_TO = "ph_to"
        const val WATERING_INTENSITY = "watering"
        const val OPTIMAL_NITROGEN = "n_opt"
        const val OPTIMAL_PHOSPHORUS = "p_opt"
        const val OPTIMAL_POTASSIUM = "k_opt"
        const val DESCRIPTION = "description"
        const val SOIL_DESCRIPTION = "soil_description"
        const val CYCLE_LENGTH_MIN = "crop_cycle_length_min"
        const val CYCLE_LENGTH_MAX = "crop_cycle_length_max"
        const val HOST_ID = "host_id"
        const val CULTIVATION_TYPE = "cultivation_type"
    }

    /**
     * Ranges arrive as separate min and max keys rather than one object, and
     * PRE_HARVEST_INTERVAL_DAYS is sent as "phi".
     */
    object Treatment {
        const val ID = "id"
        const val CONTROL_METHODS = "control_methods"
        const val DILUTION_MIN = "dilution_min"
        const val DILUTION_MAX = "dilution_max"
        const val DOSAGE_MIN = "dosage_min"
        const val DOSAGE_MAX = "dosage_max"
        const val DOSAGE_UNIT = "dosage_unit"
        const val APPLICATION_METHOD = "application_method"
        const val TREATMENTS_MIN = "treatments_min"
        const val TREATMENTS_MAX = "treatments_max"
        const val TREATMENT_INTERVAL_DAYS_MIN = "interval_min"
        const val TREATMENT_INTERVAL_DAYS_MAX = "interval_max"
        const val PRE_HARVEST_INTERVAL_DAYS = "phi"
    }

    /**
     * Most keys here carry a "treatment_" or "plant_protection_product_" prefix, unlike
     * Treatment's bare keys. DOSAGE_UNIT and APPLICATION_METHOD share Kotlin names with Treatment
     * but map to different strings.
     */
    object Pesticides {
        const val BRAND_NAMES = "brand_names"
        const val DOSAGE_UNIT = "treatment_dosage_unit"
        const val INTERVAL_DAYS = "treatment_interval_days"
        const val TREATMENT_COUNT = "treatment_count"
        const val CONTROL_METHOD = "treatment_control_method"
        const val DOSAGE = "treatment_dosage"
        const val ACTIVE_INGREDIENT = "plant_protection_product_name"
        const val DILUTION = "treatment_dilution"
        const val APPLICATION_METHOD = "treatment_application_method"
        const val ID = "treatment_id"
        const val PRODUCT_ORIGIN = "plant_protection_product_origin"
        const val PRODUCT_TYPE = "plant_protection_product_type"
        const val TOXICITY = "plant_protection_product_toxicity_indian_gov"
        const val PRE_HARVEST_INTERVAL = "treatment_pre_harvest_interval"
        const val TREATMENT_CROP_PATHOGENS_PAIRS = "treatment_host_pathogens_pairs"
        /**
         * These last keys include the generic "id" and "name", so they identify a field only
         * within the nested object that holds them.
         */
        const val PESTICIDE_CROP = "host"
        const val PATHOGEN_ID = "id"
        const val PESTICIDE_CROP_NAME = "name"
        const val PESTICIDE_PATHOGENS = "pathogens"
    }

    object Stage {
        const val ID = "id"
        const val NAME = "name"
        const val DURATION = "duration"
    }

    /**
     * CROP_IDS is sent as "host_ids"; the wire uses "host" where Kotlin names say crop, as also in
     * PathogenImage, PathogenTrend and Pesticides.
     */
    object Pathogen {
        const val ID = "id"
        const val NAME = "name"
        const val NAME_EN = "name_en"
        const val CROP_IDS = "host_ids"
        const val SCIENTIFIC_NAME = "scientific_name"
        const val PATHOGEN_CLASS = "pathogen_class"
        const val BULLET_POINTS = "bullet_points"
        const val TRIGGER = "trigger"
        const val TRANSLATED = "translated"
        const val RELEVANCE = "relevance"
        const val PATHOGEN_IMAGES = "pathogen_images"
        const val SPREAD_RISK = "spread_risk"
        const val DEFAULT_IMAGE = "default_image"
        const val SYMPTOMS = "symptoms"
        const val CHEMICAL_TREATMENT = "chemical_treatment"
        const val ALTERNATIVE_TREATMENT = "alternative_treatment"
        const val PREVENTIVE_MEASURES = "preventive_measures"
        const val STAGES = "stages"
    }

    object Relevance {
        const val HOST_ID = "host_id"
        const val VALUE = "value"
    }

    object Event {
        const val ID = "id"
        const val TITLE = "title"
        const val EVENT_TYPE = "event_type"
        const val EVENT_CATEGORY = "event_category"
        const val DESCRIPTION = "description"
        const val NUTSHELL = "nutshell"
        const val START_DAY = "start_day"
        const val END_DAY = "end_day"
        const val PREVENT_PATHOGENS = "prevent_pathogens"
        const val IMAGE_LIST = "image_list"
        const val IDENTIFIER = "identifier"
    }

    /**
     * Repeats a subset of Event's keys with identical values, so a renamed wire key must be
     * changed in both.
     */
    object NotificationEvent {
        const val ID = "id"
        const val TITLE = "title"
        const val EVENT_CATEGORY = "event_category"
        const val PREVENT_PATHOGENS = "prevent_pathogens"
        const val IMAGE_LIST = "image_list"
    }

    /**
     * IMAGE_NAMES here is "names", while PathogenImage uses "image_names", so the two image
     * records cannot share constants.
     */
    object EventImage {
        const val ID = "id"
        const val IMAGE_NAMES = "names"
        const val CAPTIONS = "captions"
        const val TRANSLATED = "translated"
    }

    object Host {
        const val ID = "id"
        const val PATHOGEN_IDS = "pathogen_ids"
    }

    object PathogenImage {
        const val ID = "id"
        const val PATHOGEN_ID = "pathogen_id"
        const val IMAGE_NAMES = "image_names"
        const val CROP_ID = "host_id"
    }

    object PathogenTrend {
        const val PATHOGEN_ID = "pathogen_id"
        const val PATHOGEN_NAME = "name"
        const val DEFAULT_IMAGE = "default_image"
        const val EVENT_TYPE = "event_type"
        const val CROP_KEY = "host_id"
    }

    object Field {
        const val ID = "id"
        /**
         * Sent as plain "size"; only the constant's name states the unit.
         */
        const val SQUARE_METERS_SIZE = "size"
        const val SHAPE = "shape"

        object Shape {
            const val COORDINATES = "coordinates"
        }
    }

    /**
     * STAGES has the same value as Pathogen.STAGES but is scoped to its own record.
     */
    object CropAdvisory {
        const val STAGES = "stages"
        const val EVENTS = "events"
    }

    object Calculator {
        const val ID = "id"
        const val NAME = "name"
        const val AMOUNT = "amount"
        const val INGREDIENTS_UNIT = "ingredients_unit"
        const val WEEK = "week"
        const val TOTAL_INGREDIENTS = "total_ingredients"
        const val INGREDIENTS = "ingredients"
        const val APPLICATIONS = "applications"
    }

    object AdvisoryTeaser {
        const val CROP_CYCLE_UID = "crop_cycle_uid"
    }

    object DiseaseAdvice {
        /**
         * Sent as "compounds" and "products"; the two nested objects hold the keys for their
         * entries.
         */
        const val PLANT_PROTECTION_PRODUCTS = "compounds"
        const val DUKAAN_PRODUCTS = "products"

        object PlantProtectionProduct {
            const val ID = "plant_protection_product_id"
            const val TREATMENT_PAIRS = "plant_protection_product_treatment_pairs"
            /**
             * Same value as Pesticides.TOXICITY, kept as a separate constant.
             */
            const val TOXICITY = "plant_protection_product_toxicity_indian_gov"
            const val NAME = "plant_protection_product_name"
            const val TYPE = "plant_protection_product_type"
            const val IS_PROGRESSIVE = "plant_protection_product_is_progressive"
            const val IS_BIOLOGICAL = "plant_protection_product_is_biological"
            const val CONTROL_METHODS = "control_methods"
        }

        object DukaanProduct {
            /**
             * The singular "compound", paired with the plural PLANT_PROTECTION_PRODUCTS key above.
             */
            const val PLANT_PROTECTION_PRODUCT = "compound"
            const val IMAGE_URL = "product_image"
            const val ID = "product_id"
            const val CATEGORY = "product_category"
            const val COMPANY_NAME = "product_company_name"
            const val IS_LEAD = "product_is_lead"
            const val NAME = "product_name"
            const val ALTERNATIVE_COMPANY_NAME = "product_company_alternative_name"
            /**
             * Sent as "product_is_featured", so the Kotlin name and the wire key differ.
             */
            const val IS_PLANTIX_PICK = "product_is_featured"
            const val IS_QUALITY_CHECKED = "product_is_quality_checked_by_plantix"
            const val LIKES_COUNT = "product_likes_count"
            const val LIKED_BY_ME = "product_liked_by_me"
        }

    }
}
