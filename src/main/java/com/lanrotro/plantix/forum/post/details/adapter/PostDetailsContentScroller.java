/*
 * Smooth-scrolls the post details list to a row, then highlights it. startScrollAndHighlight
 * stores the target, attaches scrollListener and starts the scroll. When scrolling goes idle, the
 * listener detaches, animates the target row if it is bound, gives it a ripple background and a
 * no-op click listener, and runs a HighlightRunnable. targetPosition links these steps and is then
 * reset to NO_POSITION.
 */
package com.lanrotro.plantix.forum.post.details.adapter;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.forum.post.details.ui.HighlightRunnable;
import com.lanrotro.plantix.ui.util.ABTestUtils;
import com.lanrotro.plantix.ui.util.RippleEffectDelegate;

public class PostDetailsContentScroller extends LinearSmoothScroller {

    /**
     * Passes touch events to ABTestUtils.TabsColoring.delegate, and on finger-up makes the view
     * non-clickable again after the temporary click listener made it clickable.
     */
    public RippleEffectDelegate.RippleEffectDelegateListener rippleListener = (view, event) -> {
        ABTestUtils.TabsColoring.delegate(view, view, event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            view.setClickable(false);
        }
    };
    public RecyclerView.OnScrollListener scrollListener;

    public int targetPosition;

    public PostDetailsContentScroller(Context context) {
        super(context);
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull final RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    recyclerView.removeOnScrollListener(this);
                    // The row may be off screen or not bound; then no highlight is shown, but the
                    // position is still reset.
                    RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(targetPosition);
                    if (viewHolder != null) {
                        recyclerView.post(() -> {
                            Animator animator = AnimatorInflater.loadAnimator(viewHolder.itemView.getContext(), R.animator.comment_highlight);
                            animator.setTarget(viewHolder.itemView);
                            animator.start();
                            int rippleResource = ABTestUtils.TabsColoring.getResourceId(viewHolder.itemView.getContext(), android.R.attr.selectableItemBackground);
                            viewHolder.itemView.setBackgroundResource(rippleResource);
                            viewHolder.itemView.setOnClickListener(v -> { });
                            Runnable unhighlightTask = new HighlightRunnable(viewHolder.itemView, 800L, rippleListener);
                            unhighlightTask.run();
                        });
                    }
                    targetPosition = RecyclerView.NO_POSITION;
                }
            }
        };
    }

    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // This is 40 ms per inch of travel: at 480 dpi one pixel takes about 0.083 ms, so 1000
        // pixels take about 83 ms.
        return 40.0F / displayMetrics.densityDpi;
    }

    @Override
    public int calculateDyToMakeVisible(View view, int snapPreference) {
        // Adding the 96dp dimension to the offset makes the target row stop that much below the
        // start snap position.
        int defaultDy = super.calculateDyToMakeVisible(view, snapPreference);
        int reportButtonPaddingDy = view.getResources().getDimensionPixelSize(R.dimen.d_96dp);
        return defaultDy + reportButtonPaddingDy;
    }

    @Override
    public int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }

    public void startScrollAndHighlight(int targetPosition, LinearLayoutManager layoutManager, RecyclerView recyclerView) {
        // Without a layout manager nothing happens: no target is stored, no listener is attached
        // and no scroll starts.
        if (layoutManager == null) {
            return;
        }
        this.targetPosition = targetPosition;
        setTargetPosition(targetPosition);
        // The listener is attached before the scroll starts, so it sees the change to idle that
        // ends this scroll.
        recyclerView.addOnScrollListener(scrollListener);
        layoutManager.startSmoothScroll(this);
    }
}
