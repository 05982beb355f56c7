package com.lanrotro.plantix.domain.plant_protection

/**
 * How a plant protection product is applied; the key is the method the backend names.
 */
enum class ApplicationMethod(val key: String) {
    FOLIAR_SPRAY("foliar_spray"),
    SOIL_DRENCH("soil_drench"),
    DUSTING("dusting"),
    SEED_TREATMENT("seed_treatment"),
    SOIL_APPLICATION("soil_application");

    companion object {
        /** Throws IllegalArgumentException for an unknown key. */
        @JvmStatic
        fun byKey(key: String): ApplicationMethod =
            requireNotNull(entries.find { it.key == key }) { "No case found for key == $key" }
    }
}
