/*
 * Chains tooltips into a sequence shown one at a time. The inner Builder appends configured
 * TooltipBox builders to a shared list, and show() starts the chain. Every tooltip carries the
 * same TooltipListener, so closing one calls showNextTooltip, which shows the entry at
 * currentTooltipIndex and advances it. When the index has passed the last entry, the next close
 * reports completion to the optional OnFinishFlowListener.
 */
package com.lanrotro.plantix.ui.view;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.lanrotro.plantix.ui.util.ABTestUtils;

import java.util.ArrayList;
import java.util.List;

public final class TooltipFlow {

    public final OnFinishFlowListener onFinishFlowListener;
    public final List<TooltipBox.Builder> tooltipBuilders = new ArrayList<>();
    public final TooltipListener tooltipListener = new TooltipListener();
    public final Builder builder;
    /**
     * Index of the next tooltip to show; it advances after each show, so it equals the number of
     * tooltips already shown.
     */
    public int currentTooltipIndex = 0;

    public TooltipFlow(@NonNull Activity activity, OnFinishFlowListener onFinishFlowListener) {
        builder = new Builder(activity);
        this.onFinishFlowListener = onFinishFlowListener;
    }

    /**
     * Starts a chained call by adding the first tooltip to the shared Builder; nothing appears
     * until Builder.show() is called.
     */
    public Builder startWith(@StringRes int title, @StringRes int message, View anchor,
                             @Nullable Drawable highlightBackground, int sideRelative,
                             @Nullable OnDisplayTooltipListener onDisplayTooltipListener) {
        return builder.addTooltip(title, message, anchor, highlightBackground, sideRelative,
                onDisplayTooltipListener);
    }

    /**
     * With three tooltips, show() displays index 0 and sets the index to 1, the next two closes
     * display 1 and 2, and the third close finds 3 == size and fires onFlowFinished. Any further
     * close or show() call fires it again.
     */
    private void showNextTooltip() {
        if (currentTooltipIndex < tooltipBuilders.size()) {
            final TooltipBox.Builder nextBuilder = tooltipBuilders.get(currentTooltipIndex);
            // Anchor clicks are allowed only when the whole flow consists of a single tooltip,
            // whatever its position in the list.
            nextBuilder.allowAnchorClick = tooltipBuilders.size() == 1;
            nextBuilder.build().show();
            currentTooltipIndex++;
        } else if (onFinishFlowListener != null) {
            onFinishFlowListener.onFlowFinished();
        }
    }

    /**
     * Shared close listener for every tooltip; it ignores whether the tap hit the target and
     * always advances the chain.
     */
    public class TooltipListener implements TooltipBox.OnTooltipClosedListener {

        @Override
        public void onTooltipClosed(boolean tapTarget) {
            showNextTooltip();
        }
    }

    public class Builder {
        public final Activity activity;

        public Builder(@NonNull Activity activity) {
            this.activity = activity;
        }

        public Builder addTooltip(@StringRes int title, @StringRes int message, View anchor,
                                  @Nullable Drawable highlightBackground, int sideRelative,
                                  @Nullable OnDisplayTooltipListener onDisplayTooltipListener) {
            return addTooltip(activity.getString(title), activity.getString(message), anchor,
                    highlightBackground, sideRelative, onDisplayTooltipListener);
        }

        /**
         * Same as addTooltip with resource ids, named as the follow-up step in a chained call.
         */
        public Builder continueWith(@StringRes int title, @StringRes int message, View anchor,
                                    @Nullable Drawable highlightBackground, int sideRelative,
                                    OnDisplayTooltipListener onDisplayTooltipListener) {
            return addTooltip(title, message, anchor, highlightBackground, sideRelative,
                    onDisplayTooltipListener);
        }

        public void show() {
            showNextTooltip();
        }

        /**
         * Builds one TooltipBox.Builder with the shared look and queues it; the tooltip itself is
         * created and shown only when its turn comes in showNextTooltip.
         */
        public Builder addTooltip(CharSequence title, CharSequence message, View anchor,
                                  @Nullable Drawable highlightBackground, int sideRelative,
                                  @Nullable OnDisplayTooltipListener onDisplayTooltipListener) {
            final boolean addTooltipClickListener = onDisplayTooltipListener != null;
            TooltipBox.Builder builder = new TooltipBox.Builder(activity);
            builder.backgroundColorRes = ABTestUtils.TabsColoring.getPrimaryColorRes(activity);
            // 0.9f * 255 = 229.5, which the int cast truncates to an alpha of 229.
            builder.backgroundAlpha = (int) (0.9f * 255);
            builder.highlightBackground = highlightBackground;
            builder.anchor = anchor;
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setSideRelative(sideRelative);
            builder.dismissAction = 1;
            // The display callback is wrapped only when a listener was given; otherwise no show
            // listener is set.
            builder.onTooltipShowListener = addTooltipClickListener
                    ? new TooltipBox.OnTooltipShowListener() {
                @Override
                public void onDisplay() {
                    onDisplayTooltipListener.onDisplay();
                }
            } : null;
            // Registering the flow's listener is what makes closing this tooltip open the next
            // one.
            builder.onTooltipClosedListener = tooltipListener;
            tooltipBuilders.add(builder);
            // Returns the outer Builder rather than the TooltipBox.Builder so that calls can be
            // chained.
            return Builder.this;
        }
    }

    public interface OnFinishFlowListener {
        void onFlowFinished();
    }

    public interface OnDisplayTooltipListener {
        void onDisplay();
    }
}
