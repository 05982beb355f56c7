/*
 * Gate built from two stored values: a duration check on LAST_TOOLTIP_SEEN_CONDITION_TIME against
 * TooltipConstants.TOOLTIP_TIME_GAP and a count check lt(2) on TOOLTIP_COUNT. isSuffused is true
 * when the duration condition is, and otherwise follows the count condition. touch advances the
 * count while it can, and when only the time can be touched it restarts the time stamp and sets
 * the count back to one.
 */
package com.lanrotro.plantix.tooltips.impl;

import com.lanrotro.plantix.App;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.tooltips.Condition;
import com.lanrotro.plantix.tooltips.SingleConditionBuilder;
import com.lanrotro.plantix.tooltips.TooltipConstants;

public class TimedTooltipCondition implements Condition {

    private static final PLogger LOG = PLogger.forClass(TimedTooltipCondition.class);

    private final Condition lastTimeTooltipSeenCondition = SingleConditionBuilder
            .forPref("LAST_TOOLTIP_SEEN_CONDITION_TIME")
            .durationGt(TooltipConstants.TOOLTIP_TIME_GAP);

    private final Condition countCondition = SingleConditionBuilder
            .forPref("TOOLTIP_COUNT")
            .lt(2);

    private TimedTooltipCondition() {
    }

    public static TimedTooltipCondition create() {
        return new TimedTooltipCondition();
    }

    @Override
    public boolean isSuffused() {
        // Example: duration condition not met and TOOLTIP_COUNT at 1, so the answer comes from
        // countCondition's lt(2); duration condition met, so true regardless of the count.
        boolean isCountNotReached = false;
        final boolean isTimeOver = lastTimeTooltipSeenCondition.isSuffused();
        if (isTimeOver) {
            LOG.t("Check For time suffused: true");
            isCountNotReached = true;
        } else {
            isCountNotReached = countCondition.isSuffused();
            LOG.t("Check For suffused: isCountNotReached[" + isCountNotReached + "]");
        }
        return isCountNotReached;
    }

    @Override
    public boolean shouldTouch() {
        return lastTimeTooltipSeenCondition.shouldTouch() || countCondition.shouldTouch();
    }

    @Override
    public void touch() {
        // The count is preferred while it accepts a touch; when the stored count is still 0 the
        // time is stamped first, so the window starts with the first tooltip.
        if (countCondition.shouldTouch()) {
            if (getCurrentCount() == 0) {
                LOG.t("Touch time before count");
                lastTimeTooltipSeenCondition.touch();
            }
            LOG.t("Touch count");
            countCondition.touch();
        } else if (lastTimeTooltipSeenCondition.shouldTouch()) {
            LOG.t("Touch time");
            lastTimeTooltipSeenCondition.touch();
            // reset count
            countCondition.reset();
            countCondition.touch(); // minimum 1
        } else {
            LOG.t("Nothing to touch");
        }

    }

    private int getCurrentCount() {
        // Reads the same preference key countCondition was built with; renaming one without the
        // other breaks the first-touch check above.
        return App.get().getPreferences().getInt("TOOLTIP_COUNT", 0);
    }

    @Override
    public void reset() {
        countCondition.reset();
        lastTimeTooltipSeenCondition.reset();
    }
}
