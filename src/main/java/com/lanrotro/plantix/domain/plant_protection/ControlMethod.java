/*
 * Lists the three control methods, each paired with a lowercase string key.
 */
package com.lanrotro.plantix.domain.plant_protection;

public enum ControlMethod {

    CURATIVE("curative"),
    PREVENTIVE("preventive"),
    PREVENTIVE_CURATIVE("preventive_curative"),
    ;

    public final String key;

    ControlMethod(String key) {
        this.key = key;
    }
}
