/*
 * Maps the build's BUILD_TYPE string to one of two constants by comparing it with each constant's
 * lowercase name.
 */
package com.lanrotro.plantix.util;

import com.lanrotro.plantix.BuildConfig;

public enum BuildType {
    DEBUG("debug"),
    RELEASE("release");

    private final String name;

    BuildType(String buildType) {
        name = buildType;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the first constant, in declaration order, whose name equals BUILD_TYPE; any other
     * string, e.g. "staging", throws IllegalStateException.
     */
    public static BuildType getCurrent() {
        for (BuildType buildType : values()) {
            if (buildType.isCurrent()) {
                return buildType;
            }
        }
        throw new IllegalStateException("Did you miss to add a build type?");
    }

    public boolean isCurrent() {
        return name.equals(BuildConfig.BUILD_TYPE);
    }
}
