/*
 * Expands and collapses a vertical container by animating or directly setting its layout height
 * between zero and a measured content height plus an optional bottom padding. postPrepare measures
 * the visible children on a later main-thread pass and sums their heights and vertical margins
 * into contentMaxHeight, which open and openInstant then use as their target. refresh re-measures
 * and, if the layout is open and the measured height changed, reopens it to the new size. The view
 * must already have layout params before any open or close call.
 */
package com.lanrotro.plantix.forum.ui;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.lanrotro.plantix.forum.log.PLogger;

public class DropDownLayout extends LinearLayout {

    private static final PLogger LOG = PLogger.forClass(DropDownLayout.class);

    private int contentMaxHeight;
    private boolean contentOpen;

    private AnimatorSet animation;
    private int bottomPadding;

    public DropDownLayout(Context context) {
        super(context);
    }

    public DropDownLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DropDownLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setBottomPadding(int bottomPadding) {
        this.bottomPadding = bottomPadding;
    }

    public void open() {
        contentOpen = true;
        // Before postPrepare has measured anything, or when no child is visible, the target is
        // zero, so open leaves the content collapsed even though contentOpen is set.
        if (contentMaxHeight == 0) {
            animateContent(0);
        } else {
            animateContent(contentMaxHeight + bottomPadding);
        }
    }

    public void openInstant() {
        contentOpen = true;
        int newHeight = 0;
        // The instant variant checks for children rather than a measured height; with children but
        // no measurement yet, it opens to just the bottom padding.
        if(getChildCount() > 0) {
            newHeight = contentMaxHeight + bottomPadding;
        }
        updateContentHeight(newHeight);
    }

    public void close() {
        contentOpen = false;
        animateContent(0);
    }

    public void closeInstant() {
        contentOpen = false;
        updateContentHeight(0);
    }

    private void animateContent(int newHeight) {
        // A running animation is cancelled first so two animators never write the height at once.
        // The new one starts from the current height, so a close halfway through an open reverses
        // from that point.
        if (animation != null && animation.isRunning()) {
            animation.cancel();
        }

        ValueAnimator heightAnim = ValueAnimator.ofInt(getLayoutParams().height, newHeight);
        heightAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                updateContentHeight((Integer) animation.getAnimatedValue());
            }
        });

        animation = new AnimatorSet();
        animation.play(heightAnim);
        animation.start();
    }

    private void updateContentHeight(int height) {
        getLayoutParams().height = height;
        requestLayout();
    }

    public boolean isContentOpen() {
        return contentOpen;
    }

    public void setMaxContentHeight(int maxContentHeight) {
        this.contentMaxHeight = maxContentHeight;
    }

    public void refresh() {
        // Captured before re-measuring. The check below is posted after postPrepare's runnable,
        // and posted runnables run in order, so it sees the new value; for example 200 before and
        // 260 after, while open, reopens to 260 plus the padding.
        final int currentHeight = contentMaxHeight;
        postPrepare();
        post(new Runnable() {
            @Override
            public void run() {
                if(contentOpen && contentMaxHeight != currentHeight) {
                    open();
                }
            }
        });
    }

    public void postPrepare() {
        post(new Runnable() {
            @Override
            public void run() {
                contentMaxHeight = 0;
                int prepared = 0;
                for(int i = 0; i < getChildCount(); i++) {
                    View view = getChildAt(i);

                    if(view.getVisibility() == View.VISIBLE) {
                        // Each child is measured at this layout's current width, so wrapped
                        // content reports its real height.
                        int width = getMeasuredWidth();
                        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.getMode(View.MeasureSpec.EXACTLY));
                        // Height is measured unspecified.
                        view.measure(widthSpec, 0);
                        LayoutParams lp = (LayoutParams) view.getLayoutParams();
                        int viewHeight = view.getMeasuredHeight();
                        contentMaxHeight += viewHeight;
                        contentMaxHeight += lp.topMargin;
                        contentMaxHeight += lp.bottomMargin;
                        prepared++;
                    }
                }
                LOG.d("Prepared for " + prepared + " items.");
            }
        });
    }
}
