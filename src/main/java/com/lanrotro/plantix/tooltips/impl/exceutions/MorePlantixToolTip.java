/*
 * Shows a tooltip on the toolbar's navigation icon once the app bar is fully expanded, and records
 * disease-detection screen visits. Its condition combines the shared timed gate with
 * DISEASE_DETECTED_SCREEN. The navigation icon is found by searching the toolbar for its content
 * description, with a temporary one set when none exists.
 */
package com.lanrotro.plantix.tooltips.impl.exceutions;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.activities.MainActivity;
import com.lanrotro.plantix.tooltips.PeatTooltip;
import com.lanrotro.plantix.tooltips.TooltipCondition;
import com.lanrotro.plantix.tooltips.TooltipConditionBuilder;
import com.lanrotro.plantix.tooltips.impl.PeatSingleTooltipCondition;
import com.lanrotro.plantix.tooltips.impl.PeatTooltipCondition;

import java.util.ArrayList;

public class MorePlantixToolTip {

    public static void show(MainActivity mainActivity, final AppBarLayout appBarLayout) {
        // Built before any listener is attached, so an EMPTY_TOOLTIP result skips both the
        // listener and the forced expansion.
        final PeatTooltip.Tooltip tooltip = PeatTooltip.make(mainActivity)
                .target(getToolbarNavigationIcon(mainActivity.getToolbar()))
                .type(PeatTooltip.Type.TAP_TARGET)
                .showWhen(PeatTooltipCondition.MORE_PLANTIX)
                .title(R.string.tooltip_more_plantix_title)
                .text(R.string.tooltip_more_plantix_message)
                .withTimeCondition()
                .build();
        if (tooltip != PeatTooltip.EMPTY_TOOLTIP) {
            // show only when appbar is fully expanded
            appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                // Extra guard so the tooltip is shown at most once per listener even if
                // onOffsetChanged runs again.
                boolean isExecuted = false;
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                    if (!isExecuted && verticalOffset == 0) {
                        appBarLayout.removeOnOffsetChangedListener(this);
                        isExecuted = true;
                        tooltip.show();
                    }
                }
            });
            // Requests an animated expansion; the listener above shows the tooltip when the offset
            // reaches 0.
            appBarLayout.setExpanded(true, true);
        }
    }

    /**
     * Hack to get the navigation view
     */
    private static View getToolbarNavigationIcon(Toolbar toolbar) {
        // True when the toolbar has no description; then the placeholder "navigationIcon" is set
        // so findViewsWithText has something to match, and it is cleared back to null afterwards.
        boolean hadContentDescription = TextUtils.isEmpty(toolbar.getNavigationContentDescription());
        String contentDescription = !hadContentDescription ? (String) toolbar.getNavigationContentDescription() : "navigationIcon";
        toolbar.setNavigationContentDescription(contentDescription);
        ArrayList<View> potentialViews = new ArrayList<View>();
        // Matches views whose content description contains the text; the first match is taken, and
        // an empty result returns null as the target.
        toolbar.findViewsWithText(potentialViews, contentDescription, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        View navIcon = null;
        if (potentialViews.size() > 0) {
            navIcon = potentialViews.get(0);
        }
        if (hadContentDescription) {
            toolbar.setNavigationContentDescription(null);
        }
        return navIcon;
    }

    public static void touchDiseaseDectionSeen() {
        final PeatSingleTooltipCondition tooltipCondition = PeatSingleTooltipCondition.DISEASE_DETECTED_SCREEN;
        if (tooltipCondition.shouldTouch()) {
            tooltipCondition.touch();
        }
    }

    public static class ConditionBuilder implements TooltipConditionBuilder {

        @Override
        public TooltipCondition build() {
            TooltipCondition.ConditionsBuilder conditionsBuilder = new TooltipCondition.ConditionsBuilder();

            conditionsBuilder
                    .addCondition(PeatSingleTooltipCondition.TIMED_CONDITION)
                    .addCondition(PeatSingleTooltipCondition.DISEASE_DETECTED_SCREEN);

            return conditionsBuilder.build();
        }
    }
}
