/*
 * Build flavors with their names. isCurrent compares against the literal "preview", so only
 * PREVIEW is current, getCurrent returns PREVIEW, and the exception is reached only if no constant
 * carries that name.
 */
package com.lanrotro.plantix.util;

public enum  BuildFlavor {
    ALPHA("alpha"),
    PREVIEW("preview"),
    PRODUCTION("production");

    public final String name;

    BuildFlavor(String buildFlavor) {
        name = buildFlavor;
    }

    public static BuildFlavor getCurrent() {
        for(BuildFlavor buildFlavor : values()) {
            if(buildFlavor.isCurrent()) {
                return buildFlavor;
            }
        }
        throw new IllegalStateException("Did you miss to add a flavor?");
    }

    public boolean isCurrent() {
        return name.equals("preview");
    }

    public String getName() {
        return name;
    }

}
