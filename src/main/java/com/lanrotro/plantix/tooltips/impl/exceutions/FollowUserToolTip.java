/*
 * Shows the follow-user tooltip on a post author's image and records post-details visits and
 * follow actions. Its condition combines the shared timed gate, a check that the post-action
 * tooltip has already been shown, FOLLOW_ACTION_NOT_USED and POST_DETAILS_USER_FOLLOW_SEEN, so it
 * depends on VOTE_POST_ACTIONS having been shown first. The two touch helpers feed the last two
 * conditions.
 */
package com.lanrotro.plantix.tooltips.impl.exceutions;

import android.app.Activity;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.forum.ui.UserImageView;
import com.lanrotro.plantix.tooltips.Condition;
import com.lanrotro.plantix.tooltips.PeatTooltip;
import com.lanrotro.plantix.tooltips.TooltipCondition;
import com.lanrotro.plantix.tooltips.TooltipConditionBuilder;
import com.lanrotro.plantix.tooltips.impl.PeatSingleTooltipCondition;
import com.lanrotro.plantix.tooltips.impl.PeatTooltipCondition;

public class FollowUserToolTip {

    public static void show(Activity activity, UserImageView postAuthorImageView) {
        PeatTooltip.make(activity)
                .target(postAuthorImageView)
                .type(PeatTooltip.Type.TAP_TARGET)
                .showWhen(PeatTooltipCondition.FOLLOW_USER)
                .title(R.string.tooltip_follow_user_title)
                .text(R.string.tooltip_follow_user_message)
                .withTimeCondition()
                .build()
                .show();
    }

    public static void touchPostDetailsSeen() {
        final PeatSingleTooltipCondition followUserTooltipSingleCondition = PeatSingleTooltipCondition.POST_DETAILS_USER_FOLLOW_SEEN;
        if (followUserTooltipSingleCondition.shouldTouch()) {
            followUserTooltipSingleCondition.touch();
        }
    }

    /**
     * Advances FOLLOW_ACTION_NOT_USED, built as lt(1) on its preference, only while it accepts a
     * touch.
     */
    public static void touchUsedFollowActions() {
        final PeatSingleTooltipCondition followActionUsed = PeatSingleTooltipCondition.FOLLOW_ACTION_NOT_USED;
        if (followActionUsed.shouldTouch()) {
            followActionUsed.touch();
        }
    }

    /**
     * Read-only condition derived from the VOTE_POST_ACTIONS shown flag; it never touches and
     * never resets, so clearing it means resetting VOTE_POST_ACTIONS itself.
     */
    private static class PostActionTooltipSeenCondition implements Condition {

        @Override
        public boolean isSuffused() {
            return PeatTooltipCondition.VOTE_POST_ACTIONS.wasTooltipAlreadyShown();
        }

        @Override
        public boolean shouldTouch() {
            return false;
        }

        @Override
        public void touch() {
            // nothing to do here, the state comes from the post action tooltip
        }

        @Override
        public void reset() {
            // does not reset
        }

        @Override
        public String toString() {
            return "POST_DETAILS_ACTIONS seen -> " + PeatTooltipCondition.VOTE_POST_ACTIONS.wasTooltipAlreadyShown();
        }
    }

    public static class ConditionBuilder implements TooltipConditionBuilder {

        @Override
        public TooltipCondition build() {
            TooltipCondition.ConditionsBuilder conditionsBuilder = new TooltipCondition.ConditionsBuilder();

            // A new PostActionTooltipSeenCondition per build holds no state of its own; the other
            // three are shared enum singletons.
            conditionsBuilder.addCondition(PeatSingleTooltipCondition.TIMED_CONDITION)
                    .addCondition(new PostActionTooltipSeenCondition())
                    .addCondition(PeatSingleTooltipCondition.FOLLOW_ACTION_NOT_USED)
                    .addCondition(PeatSingleTooltipCondition.POST_DETAILS_USER_FOLLOW_SEEN);

            return conditionsBuilder.build();
        }
    }
}
