/*
 * Enumerates dosage units, each tied to a short key string, and maps a key back to its unit.
 */
package com.lanrotro.plantix.domain.plant_protection;

public enum DosageUnit {
    ML_PER_DILUTION("ml"),
    GRAM_PER_DILUTION("g"),
    ML_PER_HECTARE("ml/ha"),
    GRAM_PER_HECTARE("g/ha"),
    GRAM_PER_KILO_GRAM_SEED("g/kg seed"),
    ML_PER_KILO_GRAM_SEED("ml/kg seed"),
    ;

    public final String key;

    DosageUnit(String key) {
        this.key = key;
    }

    /**
     * Case-sensitive linear scan. An unknown or null key throws IllegalArgumentException; for
     * example "g/kg seed" gives GRAM_PER_KILO_GRAM_SEED.
     */
    public static DosageUnit byKey(String key) {
        for (DosageUnit unit: values()) {
            if (unit.key.equals(key)) {
                return unit;
            }
        }
        throw new IllegalArgumentException("No case found for key '" + key + "'");
    }
}
