/*
 * Shows the global-forum-tab tooltip and records visits to the forum screen. The tooltip is gated
 * by PeatTooltipCondition.FORUM_GLOBAL_TAB_SEEN, whose builder adds only the same-named
 * PeatSingleTooltipCondition constant, built as gtOrEquals(1) on its preference.
 */
package com.lanrotro.plantix.tooltips.impl.exceutions;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.tooltips.PeatTooltip;
import com.lanrotro.plantix.tooltips.TooltipCondition;
import com.lanrotro.plantix.tooltips.TooltipConditionBuilder;
import com.lanrotro.plantix.tooltips.impl.PeatSingleTooltipCondition;
import com.lanrotro.plantix.tooltips.impl.PeatTooltipCondition;

public class ForumGlobalTooltip {

    public static void show(FragmentActivity activity, View globalFeedView) {
        // A null tab view skips the tooltip entirely; nothing is built or shown.
        if (globalFeedView != null) {
            PeatTooltip.make(activity)
                    .target(globalFeedView)
                    .showWhen(PeatTooltipCondition.FORUM_GLOBAL_TAB_SEEN)
                    .type(PeatTooltip.Type.TAP_TARGET)
                    .title(R.string.tooltip_forum_global_title)
                    .text(R.string.tooltip_forum_global_message)
                    .build()
                    .show();
        }
    }

    public static void touchSeenForumFragment() {
        final PeatSingleTooltipCondition forumSeenCondition = PeatSingleTooltipCondition.FORUM_GLOBAL_TAB_SEEN;
        // Touched only while shouldTouch allows, the same pattern as the other touch helpers.
        if (forumSeenCondition.shouldTouch()) {
            forumSeenCondition.touch();
        }
    }

    public static class ConditionBuilder implements TooltipConditionBuilder {

        @Override
        public TooltipCondition build() {
            TooltipCondition.ConditionsBuilder conditionsBuilder = new TooltipCondition.ConditionsBuilder();

            conditionsBuilder.addCondition(PeatSingleTooltipCondition.FORUM_GLOBAL_TAB_SEEN);

            return conditionsBuilder.build();
        }
    }
}
