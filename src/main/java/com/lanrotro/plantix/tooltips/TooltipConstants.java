/*
 * Holds shared tooltip timing and count values and a debug-only force switch.
 */
package com.lanrotro.plantix.tooltips;

import com.lanrotro.plantix.util.BuildType;
import com.lanrotro.plantix.util.TimeValue;

public final class TooltipConstants {
    public static final long TOOLTIP_TIME_GAP = TimeValue.ONE_MIN.times(2);
    public static final int MAX_TOOLTIP_PER_TIME_COUNT = 2;
    public static boolean forceTooltips = false;
    /**
     * Evaluated once when the class is initialised, so later writes to forceTooltips leave it
     * unchanged.
     */
    public static final boolean SAVE_FORCE_TOOLTIPS_TO_SHOW = forceTooltips && BuildType.DEBUG.isCurrent();
}
