/*
 * Gives the grid column count for the device: 4 on tablets, as judged by PhoneDisplayUtils, and 3
 * otherwise.
 */
package com.lanrotro.plantix.util;

public enum GridSpan {
    Phone(3),
    Tablet(4);

    public final int spanCount;

    GridSpan(int spanCount) {
        this.spanCount = spanCount;
    }

    public static GridSpan get() {
        return PhoneDisplayUtils.isTablet() ? Tablet : Phone;
    }

}
