/*
 * Per-tooltip rules that decide whether a tooltip may appear and record that it did. Each constant
 * pairs a boolean preference key, set once the tooltip has been shown, with a
 * TooltipConditionBuilder class. shouldShow checks the flag first and then instantiates the
 * builder by reflection and asks the built condition. setExecuted writes the flag and can touch
 * the shared timed condition, and reset removes the flag so the tooltip can be shown again.
 */
package com.lanrotro.plantix.tooltips.impl;

import com.lanrotro.plantix.App;
import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.tooltips.TooltipCondition;
import com.lanrotro.plantix.tooltips.TooltipConditionBuilder;
import com.lanrotro.plantix.tooltips.TooltipConstants;
import com.lanrotro.plantix.tooltips.impl.exceutions.CameraTooltip;
import com.lanrotro.plantix.tooltips.impl.exceutions.FollowUserToolTip;
import com.lanrotro.plantix.tooltips.impl.exceutions.ForumGlobalTooltip;
import com.lanrotro.plantix.tooltips.impl.exceutions.MorePlantixToolTip;
import com.lanrotro.plantix.tooltips.impl.exceutions.ResultDetailsViewTooltip;
import com.lanrotro.plantix.tooltips.impl.exceutions.ShareDiseaseResultTooltip;
import com.lanrotro.plantix.tooltips.impl.exceutions.TagDiseaseDetectedTooltip;
import com.lanrotro.plantix.tooltips.impl.exceutions.VotePostTooltip;

public enum PeatTooltipCondition implements TooltipCondition {
    MORE_PLANTIX(
            "MORE_PLANTIX_TOOLTIP_SEEN",
            MorePlantixToolTip.ConditionBuilder.class
    ),
    CAMERA(
            "CAMERA_TOOLTIP_SEEN",
            CameraTooltip.ConditionBuilder.class
    ),
    READ_DISEASE_DETAILS_RESULT(
            "RESULT_LIST_TOOLTIP_SEEN",
            ResultDetailsViewTooltip.ConditionBuilder.class
    ),
    TAG_DISEASE_DETECTED(
            "DISEASE_DETECTED_TOOLTIP_SEEN",
            TagDiseaseDetectedTooltip.ConditionBuilder.class
    ),
    SHARE_DISEASE_RESULT(
            "DISEASE_SHARE_TOOLTIP_SEEN",
            ShareDiseaseResultTooltip.ConditionBuilder.class
    ),
    VOTE_POST_ACTIONS(
            "POST_DETAILS_TOOLTIP_SEEN",
            VotePostTooltip.ConditionBuilder.class
    ),
    FOLLOW_USER(
            "FOLLOW_USER_TOOLTIP_SEEN",
            FollowUserToolTip.ConditionBuilder.class
    ),
    FORUM_GLOBAL_TAB_SEEN(
            "FORUM_GLOBAL_TAB_TOOLTIP_SEEN",
            ForumGlobalTooltip.ConditionBuilder.class
    );

    private final static PLogger LOG = PLogger.forClass(PeatTooltipCondition.class);

    /**
     * Preference key of this constant's shown flag; constants sharing a key would share one flag.
     */
    public final String prefName;
    /**
     * Instantiated reflectively on every check, so it needs an accessible no-argument constructor;
     * the nested public static ConditionBuilder classes have one.
     */
    private final Class<? extends TooltipConditionBuilder> conditionBuilderClazz;

    PeatTooltipCondition(final String prefName, Class<? extends TooltipConditionBuilder> conditionBuilderClazz) {
        this.prefName = prefName;
        this.conditionBuilderClazz = conditionBuilderClazz;
    }

    @Override
    public boolean shouldShow() {
        LOG.d("CHECK show tooltip: '" + name() + "'");
        boolean shouldShow;
        // With the force flag set, the stored shown flag is ignored and only the built conditions
        // decide, so an already-shown tooltip can appear again.
        if (TooltipConstants.SAVE_FORCE_TOOLTIPS_TO_SHOW) {
            LOG.i("FORCE SHOWING IF NEEDED: " + this);
            shouldShow = checkSingleConditions();
        } else {
            // Short-circuits: a tooltip already flagged as shown never builds its conditions.
            shouldShow = !wasTooltipAlreadyShown() && checkSingleConditions();
        }
        return shouldShow;
    }

    public boolean wasTooltipAlreadyShown() {
        // A missing key reads as false, so a fresh install or a reset counts as not shown.
        return App.get().getPreferences().getBoolean(prefName, false);
    }

    private boolean checkSingleConditions() {
        TooltipCondition condition = getTooltipCondition();
        // A failed reflective build yields null, which hides the tooltip instead of throwing.
        return condition != null && condition.shouldShow();
    }

    private TooltipCondition getTooltipCondition() {
        try {
            // A new builder and condition tree are made per check; the enum constants they add are
            // still the shared singletons.
            return conditionBuilderClazz.newInstance().build();
        } catch (InstantiationException e) {
            FirebaseException.printAndReport(e);
        } catch (IllegalAccessException e) {
            FirebaseException.printAndReport(e);
        }
        return null;
    }

    public void reset() {
        LOG.d("reset -> " + name());
        // apply writes to disk asynchronously, but the in-memory preferences see the removal at
        // once.
        App.get().getPreferences().edit().remove(prefName).apply();
    }

    public void setExecuted(boolean considerTime) {
        App.get().getPreferences().edit()
                .putBoolean(prefName, true)
                .apply();
        // Only callers passing true advance the shared TIMED_CONDITION, so the other tooltips
        // gated by it are affected.
        if (considerTime) {
            PeatSingleTooltipCondition.TIMED_CONDITION.touch();
        }
    }
}
