/*
 * Contract for objects that produce a TooltipCondition.
 */
package com.lanrotro.plantix.tooltips;

public interface TooltipConditionBuilder {
    TooltipCondition build();
}
