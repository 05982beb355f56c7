/*
 * Shows a tap-target tooltip on a disease result's share control and records when the related
 * share result has been seen. show builds the tooltip through PeatTooltip's builder, keyed on
 * SHARE_DISEASE_RESULT with a time condition, and reports whether anything was built.
 * touchResultDetailsSeen marks the seen condition. ConditionBuilder joins the timed condition and
 * that seen condition into the TooltipCondition for this tooltip.
 */
package com.lanrotro.plantix.tooltips.impl.exceutions;

import android.app.Activity;
import android.view.View;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.tooltips.PeatTooltip;
import com.lanrotro.plantix.tooltips.TooltipCondition;
import com.lanrotro.plantix.tooltips.TooltipConditionBuilder;
import com.lanrotro.plantix.tooltips.impl.PeatSingleTooltipCondition;
import com.lanrotro.plantix.tooltips.impl.PeatTooltipCondition;

public class ShareDiseaseResultTooltip {
    public static boolean show(Activity activity, View target) {
        PeatTooltip.Tooltip tooltip = PeatTooltip.make(activity)
                .target(target)
                .showWhen(PeatTooltipCondition.SHARE_DISEASE_RESULT)
                    .withTimeCondition()
                .title(R.string.tooltip_disease_share_title)
                .text(R.string.tooltip_disease_share_message)
                .type(PeatTooltip.Type.TAP_TARGET)
                .build();
        tooltip.show();
        // Identity check against the shared EMPTY_TOOLTIP instance, so the result is true only
        // when the builder produced a real tooltip.
        return tooltip != PeatTooltip.EMPTY_TOOLTIP;
    }

    public static void touchResultDetailsSeen() {
        PeatSingleTooltipCondition shareSeenCondition = PeatSingleTooltipCondition.DISEASE_DETAILS_SHARE_RESULT_SEEN;
        if (shareSeenCondition.shouldTouch()) {
            shareSeenCondition.touch();
        }
    }

    public static class ConditionBuilder implements TooltipConditionBuilder {
        @Override
        public TooltipCondition build() {
            TooltipCondition.ConditionsBuilder conditionsBuilder = new TooltipCondition.ConditionsBuilder();
            conditionsBuilder
                    .addCondition(PeatSingleTooltipCondition.TIMED_CONDITION)
                    .addCondition(PeatSingleTooltipCondition.DISEASE_DETAILS_SHARE_RESULT_SEEN);
            return conditionsBuilder.build();
        }
    }
}
