/*
 * Shows a tap-target tooltip on a detected-disease tag and records that it was seen, in the same
 * shape as the share tooltip. show builds through PeatTooltip keyed on TAG_DISEASE_DETECTED with a
 * time condition and reports whether a real tooltip came out. touchSeen marks
 * DISEASE_DETAILS_TAG_DISEASE_SEEN, and ConditionBuilder wraps that seen condition.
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

public class TagDiseaseDetectedTooltip {
    public static boolean show(Activity activity, View target) {
        PeatTooltip.Tooltip tooltip = PeatTooltip.make(activity)
                .target(target)
                .showWhen(PeatTooltipCondition.TAG_DISEASE_DETECTED)
                    .withTimeCondition()
                .title(R.string.tooltip_disease_detected_title)
                .text(R.string.tooltip_disease_detected_message)
                .type(PeatTooltip.Type.TAP_TARGET)
                .build();
        tooltip.show();
        return tooltip != PeatTooltip.EMPTY_TOOLTIP;
    }

    public static void touchSeen() {
        PeatSingleTooltipCondition detectedSeenCondition = PeatSingleTooltipCondition.DISEASE_DETAILS_TAG_DISEASE_SEEN;
        // The touch happens only when shouldTouch reports true; otherwise the call does nothing.
        if (detectedSeenCondition.shouldTouch()) {
            detectedSeenCondition.touch();
        }
    }

    public static class ConditionBuilder implements TooltipConditionBuilder {
        @Override
        public TooltipCondition build() {
            TooltipCondition.ConditionsBuilder conditionsBuilder = new TooltipCondition.ConditionsBuilder();
            // Only the seen condition is added here, unlike the share tooltip's builder, which
            // also adds TIMED_CONDITION.
            conditionsBuilder.addCondition(PeatSingleTooltipCondition.DISEASE_DETAILS_TAG_DISEASE_SEEN);
            return conditionsBuilder.build();
        }
    }
}
