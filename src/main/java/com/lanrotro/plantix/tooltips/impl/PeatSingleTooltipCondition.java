/*
 * Named, app-wide gates for tooltips: each constant wraps one Condition, built either by
 * SingleConditionBuilder over a preference key with a threshold or, for TIMED_CONDITION, by
 * TimedTooltipCondition, and forwards every Condition call to it. Enum constants are created once,
 * so each wrapped condition is shared by every tooltip ConditionBuilder that adds the constant,
 * and touching or resetting it affects all of them. Helper classes touch constants as screens are
 * seen, and the ConditionBuilder classes combine them to decide whether a tooltip may show.
 */
package com.lanrotro.plantix.tooltips.impl;

import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.tooltips.Condition;
import com.lanrotro.plantix.tooltips.SingleConditionBuilder;

public enum PeatSingleTooltipCondition implements Condition {
    /**
     * One instance backs every tooltip that adds TIMED_CONDITION, so its time and count state is
     * common to all of them; PeatTooltipCondition.setExecuted touches it when asked to consider
     * time.
     */
    TIMED_CONDITION(TimedTooltipCondition.create()),
    DISEASE_DETECTED_SCREEN(SingleConditionBuilder
            .forPref("DISEASE_DETECTED")
            .gtOrEquals(1)
    ),
    CAMERA_SCREEN(SingleConditionBuilder
            .forPref("CAMERA_USED")
            .gtOrEquals(0)
    ),
    FORUM_GLOBAL_TAB_SEEN(SingleConditionBuilder
            .forPref("FORUM_GLOBAL_TAB_SEEN")
            .gtOrEquals(1)
    ),
    DISEASE_DETAILS_AFTER_DETECTION_SEEN(SingleConditionBuilder
            .forPref("DISEASE_DETAILS_AFTER_DETECTION_SEEN")
            .lt(1)
    ),
    DISEASE_DETAILS_TAG_DISEASE_SEEN(SingleConditionBuilder
            .forPref("DISEASE_DETAILS_TAG_DISEASE_SEEN")
            .gtOrEquals(2)
    ),
    DISEASE_DETAILS_SHARE_RESULT_SEEN(SingleConditionBuilder
            .forPref("DISEASE_DETAILS_SHARE_RESULT_SEEN")
            .gtOrEquals(2)
    ),
    POST_DETAILS_USER_FOLLOW_SEEN(SingleConditionBuilder
            .forPref("POST_DETAILS_USER_FOLLOW_SEEN")
            .gtOrEquals(0)
    ),
    POST_DETAILS_POST_ACTION_SEEN(SingleConditionBuilder
            .forPref("POST_DETAILS_POST_ACTION_SEEN")
            .gtOrEquals(0)
    ),
    FOLLOW_ACTION_NOT_USED(SingleConditionBuilder
            .forPref("FOLLOW_ACTION_NOT_USED")
            .lt(1)
    ),
    RESULT_LIST_SCREEN_SEEN(SingleConditionBuilder
            .forPref("RESULT_LIST_SCREEN_SEEN")
            .gtOrEquals(3)
    );

    private final static PLogger LOG = PLogger.forClass(PeatSingleTooltipCondition.class);

    /**
     * Delegate set once at construction; the four Condition methods forward to it and add only
     * logging.
     */
    private final Condition condition;

    PeatSingleTooltipCondition(Condition condition) {
        this.condition = condition;
    }


    @Override
    public boolean isSuffused() {
        return condition.isSuffused();
    }

    @Override
    public boolean shouldTouch() {
        return condition.shouldTouch();
    }

    @Override
    public void touch() {
        // Logs through toString, so the entry includes the delegate's own description as well as
        // the constant's name.
        LOG.d("touch -> '" + this + "'");
        condition.touch();
    }

    @Override
    public void reset() {
        LOG.d("reset -> " + name());
        condition.reset();
    }

    @Override
    public String toString() {
        return super.toString() + ":condition=" + condition;
    }
}
