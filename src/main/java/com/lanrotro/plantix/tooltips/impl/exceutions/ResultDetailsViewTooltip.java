/*
 * Shows the result-list overlay tooltip on one row of the results list and plays repeated
 * simulated presses on that row while it is visible, returning the shown tooltip or null. Its
 * condition combines DISEASE_DETAILS_AFTER_DETECTION_SEEN and RESULT_LIST_SCREEN_SEEN, which the
 * two touch helpers advance.
 */
package com.lanrotro.plantix.tooltips.impl.exceutions;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.tooltips.PeatTooltip;
import com.lanrotro.plantix.tooltips.TooltipCondition;
import com.lanrotro.plantix.tooltips.TooltipConditionBuilder;
import com.lanrotro.plantix.tooltips.impl.PeatSingleTooltipCondition;
import com.lanrotro.plantix.tooltips.impl.PeatTooltipCondition;
import com.lanrotro.plantix.util.RippleEffectsHelper;

public class ResultDetailsViewTooltip {

    @Nullable
    public static PeatTooltip.Tooltip show(Activity activity, RecyclerView resultsListView) {
        // An empty adapter, a missing view holder or a missing item view each return null without
        // building a tooltip.
        if (resultsListView.getAdapter().getItemCount() == 0) {
            return null;
        }
        // Targets adapter position 1 when at least two rows are laid out, otherwise 0: with 5
        // children min(1, 4) = 1, with 1 child min(1, 0) = 0.
        final RecyclerView.ViewHolder viewHolder = resultsListView.findViewHolderForAdapterPosition(Math.min(1, resultsListView.getChildCount() - 1));
        if (viewHolder == null) {
            return null;
        }
        final View highlight = viewHolder.itemView;
        if (highlight == null) {
            return null;
        }
        PeatTooltip.Tooltip tooltip = PeatTooltip.make(activity)
                .target(highlight)
                .type(PeatTooltip.Type.TOOLTIP_BOX_OVERLAY)
                .showWhen(PeatTooltipCondition.READ_DISEASE_DETAILS_RESULT)
                .withTimeCondition()
                .title(R.string.tooltip_result_list_title)
                .text(R.string.tooltip_result_list_message)
                .setCallback(new PeatTooltip.Callback() {

                    private Runnable repeatPressRunnable;
                    private boolean isDismissed;

                    @Override
                    public void onShow() {
                        // The press runnable is built with 750 ms; the loop below reruns it every
                        // 1500 ms until the tooltip is dismissed.
                        final Runnable pressRunnable = RippleEffectsHelper.createSimulateButtonPressRunnable(highlight, 750L);
                        repeatPressRunnable = new Runnable() {
                            @Override
                            public void run() {
                                pressRunnable.run();
                                // The flag check stops the loop even if a run was already
                                // executing when onDismissed removed the queued callbacks.
                                if (!isDismissed) {
                                    highlight.postDelayed(this, 1500L);
                                } else {
                                    highlight.removeCallbacks(this);
                                }
                            }
                        };

                        highlight.post(repeatPressRunnable);
                    }

                    @Override
                    public void onDismissed() {
                        isDismissed = true;
                        // Removing queued runs stops the presses at once instead of waiting for
                        // the next tick.
                        highlight.removeCallbacks(repeatPressRunnable);
                    }
                })
                .build();

        // EMPTY_TOOLTIP is mapped to null so callers test one value, matching the early returns
        // above.
        if (tooltip == PeatTooltip.EMPTY_TOOLTIP) {
            tooltip = null;
        } else {
            tooltip.show();
        }
        return tooltip;
    }

    public static void touchSeenResultsAfterDetection() {
        final PeatSingleTooltipCondition seenCondition = PeatSingleTooltipCondition.DISEASE_DETAILS_AFTER_DETECTION_SEEN;
        if (seenCondition.shouldTouch()) {
            seenCondition.touch();
        }
    }

    public static void touchResultListSeen() {
        final PeatSingleTooltipCondition tooltipCondition = PeatSingleTooltipCondition.RESULT_LIST_SCREEN_SEEN;
        if (tooltipCondition.shouldTouch()) {
            tooltipCondition.touch();
        }
    }

    public static class ConditionBuilder implements TooltipConditionBuilder {

        @Override
        public TooltipCondition build() {
            TooltipCondition.ConditionsBuilder conditionsBuilder = new TooltipCondition.ConditionsBuilder();

            conditionsBuilder.addCondition(PeatSingleTooltipCondition.DISEASE_DETAILS_AFTER_DETECTION_SEEN)
                    .addCondition(PeatSingleTooltipCondition.RESULT_LIST_SCREEN_SEEN);

            return conditionsBuilder.build();
        }
    }

}
