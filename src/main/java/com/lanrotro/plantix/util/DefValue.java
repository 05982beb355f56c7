/*
 * Holds a changeable fallback value and returns it in place of null.
 */
package com.lanrotro.plantix.util;

public class DefValue<DEFAULT> {

    private DEFAULT defaultObject;

    public DefValue(DEFAULT defObject) {
        this.defaultObject = defObject;
    }

    public void setDefault(DEFAULT defObject) {
        this.defaultObject = defObject;
    }

    public DEFAULT get(DEFAULT other) {
        return get(other, defaultObject);
    }

    public static <RETURN> RETURN get(RETURN value, RETURN defaultValue) {
        // Only null is replaced; an empty string or zero is returned as given.
        return value == null ? defaultValue : value;
    }
}
