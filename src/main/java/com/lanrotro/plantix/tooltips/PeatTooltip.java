/*
 * Builds onboarding tooltips through a fluent builder: make takes the activity, the setters record
 * target, title, text, condition, type and callback, and build validates them. build asks the
 * PeatTooltipCondition whether to show. If it should, the chosen Type creates a concrete Tooltip,
 * which is wrapped in DelegateControls so the Callback fires around show and dismiss; if not,
 * build returns the no-op EMPTY_TOOLTIP. When a prompt or overlay closes, the condition is marked
 * executed, passing the time-condition flag.
 */
package com.lanrotro.plantix.tooltips;

import android.app.Activity;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;

import com.beldarix.plantix.ui.tooltipoverlay.TooltipOverlay;
import com.lanrotro.plantix.R;
import com.lanrotro.plantix.tooltips.impl.PeatTooltipCondition;

import timber.log.Timber;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

public class PeatTooltip {
    /**
     * No-op tooltip returned when the condition says not to show, and also by TEXT_TARGET_BOX; it
     * never reports being shown, so callers need no null checks.
     */
    public static final Tooltip EMPTY_TOOLTIP = new Tooltip() {
        @Override
        public void dismiss() {

        }

        @Override
        public boolean isShown() {
            return false;
        }

        @Override
        public void show() {

        }
    };

    private final Activity activity;
    private View target;
    @StringRes
    private int titleRes;
    @StringRes
    private int textRes;
    private PeatTooltipCondition tooltipCondition;
    /**
     * Starts true; noClickableTarget() sets it to false, and only false makes TAP_TARGET disable
     * the target's clicks and set it clickable again once the prompt has hidden.
     */
    private boolean noClickableTarget = true;
    /**
     * Passed to the condition's setExecuted whenever a prompt or overlay closes.
     */
    private boolean hasTimeCondition = false;
    private Type type;
    private Callback callback;

    private PeatTooltip(Activity activity) {
        this.activity = activity;
    }

    public static PeatTooltip make(Activity activity) {
        return new PeatTooltip(activity);
    }

    public PeatTooltip target(View target) {
        this.target = target;
        return this;
    }

    public PeatTooltip showWhen(PeatTooltipCondition tooltipCondition) {
        this.tooltipCondition = tooltipCondition;
        return this;
    }

    public PeatTooltip title(@StringRes int title) {
        this.titleRes = title;
        return this;
    }

    public PeatTooltip text(@StringRes int text) {
        this.textRes = text;
        return this;
    }

    public PeatTooltip noClickableTarget() {
        this.noClickableTarget = false;
        return this;
    }

    public PeatTooltip withTimeCondition() {
        this.hasTimeCondition = true;
        return this;
    }

    public PeatTooltip type(Type type) {
        this.type = type;
        return this;
    }

    public PeatTooltip setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Throws IllegalStateException if target, showWhen or type was never set; title, text and
     * callback are optional. The condition is checked only here, so a tooltip built while the
     * condition fails stays empty even if the condition changes later.
     */
    public Tooltip build() {
        if (target == null) {
            throw new IllegalStateException("target is not defined!");
        }
        if (tooltipCondition == null) {
            throw new IllegalStateException("showWhen is not defined!");
        }
        if (type == null) {
            throw new IllegalStateException("TooltipType is not defined!");
        }
        Tooltip tooltip;
        if (tooltipCondition.shouldShow()) {
            Timber.i("Will show: " + tooltipCondition);
            // Only shown tooltips are wrapped, so the callback never fires for EMPTY_TOOLTIP.
            tooltip = new DelegateControls(type.create(PeatTooltip.this));
        } else {
            Timber.i(tooltipCondition + " no need to show.");
            tooltip = EMPTY_TOOLTIP;
        }

        return tooltip;
    }
    public enum Type {

        /**
         * Shows a MaterialTapTargetPrompt on the target, using the builder's title and text and
         * the primary colours.
         */
        TAP_TARGET {
            @Override
            Tooltip create(final PeatTooltip peatTooltip) {
                // This flag belongs to the tooltip created here, so each TAP_TARGET tooltip has its own.
                final boolean[] isShown = {false};
                // Clicks are disabled when create runs, which happens during build, not when show
                // is called.
                if (!peatTooltip.noClickableTarget) {
                    peatTooltip.target.setClickable(false);
                }
                MaterialTapTargetPrompt.Builder prompt = new MaterialTapTargetPrompt.Builder(peatTooltip.activity)
                        .setTarget(peatTooltip.target)
                        .setBackgroundColour(ContextCompat.getColor(peatTooltip.activity, R.color.primary))
                        .setFocalColour(ContextCompat.getColor(peatTooltip.activity, R.color.primary_dark))
                        .setPrimaryText(peatTooltip.titleRes)
                        .setSecondaryText(peatTooltip.textRes)
                        .setOnHidePromptListener(new MaterialTapTargetPrompt.OnHidePromptListener() {
                            @Override
                            public void onHidePrompt(MotionEvent event, boolean tappedTarget) {

                            }

                            @Override
                            public void onHidePromptComplete() {
                                // Marks the condition executed once the prompt has fully hidden,
                                // whether or not the target was tapped.
                                peatTooltip.tooltipCondition.setExecuted(peatTooltip.hasTimeCondition);
                                // reenable click if disabled.
                                if (!peatTooltip.noClickableTarget) {
                                    peatTooltip.target.setClickable(true);
                                }
                                isShown[0] = false;
                            }
                        });

                return new Tooltip() {
                    private MaterialTapTargetPrompt tooltip;

                    @Override
                    public void dismiss() {
                        // Before show there is no prompt yet, so dismiss does nothing.
                        if (tooltip != null) {
                            tooltip.dismiss();
                        }
                    }

                    @Override
                    public boolean isShown() {
                        // Needs a shown prompt and this tooltip's flag; its own prompt
                        // finishing hiding clears the flag.
                        return tooltip != null && isShown[0];
                    }

                    @Override
                    public void show() {
                        // The flag is raised before prompt.show(), and each call replaces the
                        // stored prompt with the one prompt.show() returns.
                        isShown[0] = true;
                        tooltip = prompt.show();
                    }
                };
            }
        },
        /**
         * Shows a TooltipOverlay whose title and message are fixed resources; the builder's
         * titleRes, textRes and target are not read here.
         */
        TOOLTIP_BOX_OVERLAY {
            @Override
            Tooltip create(final PeatTooltip peatTooltip) {

                TooltipOverlay.Builder tooltipOverlay = new TooltipOverlay.Builder(peatTooltip.activity)
                        .setBackgroundColor(R.color.alpha_primary)
                        .setStopIcon(R.drawable.vec_post_abort)
                        .setTitleRes(R.string.tooltip_result_list_title)
                        .setMessageRes(R.string.tooltip_result_list_message)
                        .setOnTooltipClosedListener(new TooltipOverlay.OnTooltipClosedListener() {
                            @Override
                            public void tooltipOverlayClosed() {
                                peatTooltip.tooltipCondition.setExecuted(peatTooltip.hasTimeCondition);
                            }
                        });

                return new Tooltip() {
                    TooltipOverlay tooltip;
                    @Override
                    public void dismiss() {
                        if (tooltip != null) {
                            tooltip.dismiss();
                        }
                    }

                    @Override
                    public boolean isShown() {
                        // Unlike TAP_TARGET, the shown state comes from the overlay itself.
                        return tooltip != null && tooltip.isShown();
                    }

                    @Override
                    public void show() {
                        tooltip = tooltipOverlay.show();
                    }
                };
            }
        },
        /**
         * Creates no visible tooltip, but build still wraps the result in DelegateControls when
         * the condition passes, so the callbacks fire around a no-op.
         */
        TEXT_TARGET_BOX {
            @Override
            Tooltip create(PeatTooltip builder) {
                return EMPTY_TOOLTIP;
            }
        };

        abstract Tooltip create(PeatTooltip builder);
    }

    public interface Tooltip {
        void dismiss();
        boolean isShown();
        void show();

    }

    /**
     * Wraps a type's tooltip so the builder's Callback is told about it: onShow runs before the
     * tooltip shows, and onDismissed runs after dismiss is forwarded. It only sees dismiss calls
     * made through this wrapper, not prompts the user closes.
     */
    private class DelegateControls implements Tooltip {
        private final Tooltip tooltip;

        public DelegateControls(Tooltip tooltip) {
            this.tooltip = tooltip;
        }

        @Override
        public void dismiss() {
            tooltip.dismiss();
            if(callback != null) {
                callback.onDismissed();
            }
        }

        @Override
        public boolean isShown() {
            return tooltip.isShown();
        }

        @Override
        public void show() {
            if(callback != null) {
                callback.onShow();
            }
            tooltip.show();
        }
    }

    /**
     * Optional listener; when it is null, both notifications are skipped.
     */
    public interface Callback {
        void onDismissed();
        void onShow();
    }
}
