/*
 * Shows a tap-target tooltip on a forum post's up-vote control, first scrolling the post list so
 * the post details sit in the upper half of the screen. show skips posts in edit mode and builds
 * the tooltip keyed on VOTE_POST_ACTIONS. When a real tooltip results, it waits for the next
 * global layout of the post view. handleScrolling then measures the view and either shows the
 * tooltip at once or scrolls and shows it afterwards. touchVoteActionSeen marks the post-action
 * seen condition, which ConditionBuilder combines with the timed condition.
 */
package com.lanrotro.plantix.tooltips.impl.exceutions;

import android.app.Activity;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewTreeObserver;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.forum.post.ui.PostDetailView;
import com.lanrotro.plantix.forum.post.ui.PostDetailsUiRecyclerView;
import com.lanrotro.plantix.tooltips.PeatTooltip;
import com.lanrotro.plantix.tooltips.TooltipCondition;
import com.lanrotro.plantix.tooltips.TooltipConditionBuilder;
import com.lanrotro.plantix.tooltips.impl.PeatSingleTooltipCondition;
import com.lanrotro.plantix.tooltips.impl.PeatTooltipCondition;
import com.lanrotro.plantix.util.PhoneDisplayUtils;

public class VotePostTooltip {
    private static final PLogger LOG = PLogger.forClass(VotePostTooltip.class);

    public static void show(final Activity activity, final PostDetailView postDetails, final PostDetailsUiRecyclerView uiRecyclerView) {
        if (postDetails.isPostInEditMode()) {
            LOG.i("Do not show tooltip when isPostInEditMode.");
        } else {
            final PeatTooltip.Tooltip tooltip = PeatTooltip.make(activity)
                    .target(postDetails.getStatesView().getUpVotes())
                    .type(PeatTooltip.Type.TAP_TARGET)
                    .showWhen(PeatTooltipCondition.VOTE_POST_ACTIONS)
                    .title(R.string.tooltip_vote_post_title)
                    .text(R.string.tooltip_vote_post_message)
                    .withTimeCondition()
                    .build();

            // Nothing is scheduled when the builder returned EMPTY_TOOLTIP, so no layout listener
            // is registered in that case.
            if (tooltip != PeatTooltip.EMPTY_TOOLTIP) {
                postDetails.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The observer is fetched again and removed only if it is alive, because
                        // calling a dead ViewTreeObserver throws. Removing the listener keeps the
                        // scroll and tooltip from repeating on later layouts.
                        ViewTreeObserver treeObserver = postDetails.getViewTreeObserver();
                        if (treeObserver.isAlive()) {
                            treeObserver.removeGlobalOnLayoutListener(this);
                        }
                        VotePostTooltip.handleScrolling(activity, postDetails, uiRecyclerView, new Runnable() {
                            @Override
                            public void run() {
                                tooltip.show();
                            }
                        });
                    }
                });
            }
        }
    }

    private static void handleScrolling(Activity activity, PostDetailView postDetails, PostDetailsUiRecyclerView uiRecyclerView, Runnable callback) {
        int screenHeight = PhoneDisplayUtils.getScreenHeight(activity);
        Rect globalRect = new Rect();
        postDetails.getGlobalVisibleRect(globalRect);
        // Example: a 1920 px screen gives an offset of 960, so a post whose visible bottom is at
        // 1500 overshoots by 540 px.
        float screenOffset = screenHeight * 0.5f;
        boolean needToScroll = globalRect.bottom > screenOffset;
        if (needToScroll) {
            final int toScroll = (int) (globalRect.bottom - screenOffset);
            LOG.d("Scroll = " + toScroll);
            // The scroll is posted to the list and moves item 0 up by half the overshoot, 270 px
            // in the example above. The callback is posted again rather than run directly, so the
            // tooltip is shown on a later pass of the queue than the scroll request.
            uiRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    ((LinearLayoutManager)uiRecyclerView.getLayoutManager()).scrollToPositionWithOffset(0, -(toScroll / 2));
                    uiRecyclerView.post(callback);
                }
            });
        } else {
            LOG.d("No need to scroll.");
            // The post is already in the upper half, so the tooltip is shown synchronously inside
            // the layout callback.
            callback.run();
        }
    }

    public static void touchVoteActionSeen() {
        PeatSingleTooltipCondition postDetailPostActionSingleCondition = PeatSingleTooltipCondition.POST_DETAILS_POST_ACTION_SEEN;
        if (postDetailPostActionSingleCondition.shouldTouch()) {
            postDetailPostActionSingleCondition.touch();
        }
    }

    public static class ConditionBuilder implements TooltipConditionBuilder {
        @Override
        public TooltipCondition build() {
            TooltipCondition.ConditionsBuilder conditionsBuilder = new TooltipCondition.ConditionsBuilder();
            conditionsBuilder
                    .addCondition(PeatSingleTooltipCondition.TIMED_CONDITION)
                    .addCondition(PeatSingleTooltipCondition.POST_DETAILS_POST_ACTION_SEEN);
            return conditionsBuilder.build();
        }
    }
}
