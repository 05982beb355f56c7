package com.lanrotro.plantix.domain.plant_protection

/**
 * How a plant protection product is applied; the key is the method the backend names. Spraying and
 * dusting depend on the weather and its spray times; only spraying can use a pump.
 */
enum class ApplicationMethod(
    val key: String,
    val dependsOnWeather: Boolean = false,
    val dependsOnSprayTimes: Boolean = false,
    val canUsePump: Boolean = false,
) {
    FOLIAR_SPRAY("foliar_spray", dependsOnWeather = true, dependsOnSprayTimes = true, canUsePump = true),
    SOIL_DRENCH("soil_drench"),
    DUSTING("dusting", dependsOnWeather = true, dependsOnSprayTimes = true),
    SEED_TREATMENT("seed_treatment"),
    SOIL_APPLICATION("soil_application");

    companion object {
        /** Throws IllegalArgumentException for an unknown key. */
        @JvmStatic
        fun byKey(key: String): ApplicationMethod =
            requireNotNull(entries.find { it.key == key }) { "No case found for key == $key" }
    }
}
