/*
 * Shows one small view per page of a bound ViewPager, giving the current page's view the selected
 * background and the "out" animator and the page being left the unselected background and the "in"
 * animator. init reads the XML attributes and loads both animators, and bindViewPager then
 * registers this view as the pager's listener and builds the row from the adapter count. Page
 * events are passed to an optional second listener before the row changes, and mCurrentPosition
 * records which child is marked. The row is hidden for fewer than two pages, and updateIndicators
 * adds or trims trailing children when the count changes.
 */
package com.lanrotro.plantix.view;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import androidx.annotation.AnimatorRes;
import androidx.annotation.DrawableRes;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.forum.log.PLogger;

public class CircleIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {
    /**
     * Size in dp used for width, height and margin whenever no attribute supplies them; dip2px
     * turns it into pixels.
     */
    private static final int DEFAULT_INDICATOR_WIDTH = 5;
    private static final PLogger LOG = PLogger.forClass(CircleIndicator.class);
    private ViewPager mViewpager;
    private int mIndicatorWidth;
    private int mIndicatorHeight;
    private int mIndicatorMargin;
    @AnimatorRes
    private int mAnimatorResId = R.animator.scale_with_alpha;
    @AnimatorRes
    private int mAnimatorReverseResId = -1;
    @DrawableRes
    private int mIndicatorBackground = R.drawable.circle_indicator_white;
    @DrawableRes
    private int mIndicatorUnselectedBackground = R.drawable.circle_indicator_white;
    /**
     * Runs on the child being unselected; like mAnimationOut it is a single Animator shared by all
     * children, retargeted each time it is used, so its previous run is ended first.
     */
    private Animator mAnimationIn;
    /**
     * Runs on the child being selected.
     */
    private Animator mAnimationOut;
    /**
     * Child index that currently has the selected background; selectIndicator reads it to know
     * which child to unselect, and initializeIndicators(int) reads it to decide which new child
     * starts selected.
     */
    private int mCurrentPosition = 0;
    /**
     * Optional listener that receives each pager event this view gets, before the indicators
     * react.
     */
    private ViewPager.OnPageChangeListener mViewPagerOnPageChangeListener;
    private CustomPagerListener customPagerListener;

    public CircleIndicator(Context context) {
        super(context);
        init(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    @SuppressWarnings("NewApi")
    private void init(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        // Must run before the animators are loaded, because the attributes can replace
        // mAnimatorResId and mAnimatorReverseResId.
        handleTypedArray(context, attrs);
        // Below HONEYCOMB no animator is loaded and both fields stay null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mAnimationOut = AnimatorInflater.loadAnimator(context, mAnimatorResId);
            if (mAnimatorReverseResId == -1) {
                // Without a reverse resource a second instance of the same animator is loaded and
                // given ReverseInterpolator, so it runs from end state back to start; a separate
                // instance is needed because in and out target different children at the same
                // time.
                mAnimationIn = AnimatorInflater.loadAnimator(context, mAnimatorResId);

                mAnimationIn.setInterpolator(new ReverseInterpolator());
            } else {
                mAnimationIn = AnimatorInflater.loadAnimator(context, mAnimatorReverseResId);
            }
        }
    }

    private void handleTypedArray(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // The indices 0 to 6 below are positions in the R.styleable.CircleIndicator array, so
            // they follow the order of the attributes declared there.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleIndicator);

            // Gets width and height (the values are in pixels)
            mIndicatorWidth = typedArray.getDimensionPixelSize(0, -1);
            mIndicatorHeight = typedArray.getDimensionPixelSize(1, -1);

            // Gets margin between items (the value is in pixels)
            mIndicatorMargin = typedArray.getDimensionPixelSize(2, -1);

            mAnimatorResId = typedArray.getResourceId(3, R.animator.scale_with_alpha);
            mAnimatorReverseResId = typedArray.getResourceId(4, -1);

            mIndicatorBackground = typedArray.getResourceId(5, R.drawable.circle_indicator_white);
            // When no unselected drawable is given, both states use the selected drawable.
            mIndicatorUnselectedBackground = typedArray.getResourceId(6, mIndicatorBackground);

            typedArray.recycle();
        }

        // -1 marks a dimension that was not set. Example at density 2.0: dip2px(5) is (int)(5 ×
        // 2.0 + 0.5) = 10 pixels for width, height and margin.
        mIndicatorWidth = (mIndicatorWidth == -1) ? dip2px(DEFAULT_INDICATOR_WIDTH) : mIndicatorWidth;
        mIndicatorHeight = (mIndicatorHeight == -1) ? dip2px(DEFAULT_INDICATOR_WIDTH) : mIndicatorHeight;
        mIndicatorMargin = (mIndicatorMargin == -1) ? dip2px(DEFAULT_INDICATOR_WIDTH) : mIndicatorMargin;
    }

    /**
     * @param viewPager that should be bound to this {@link CircleIndicator}
     */
    public void bindViewPager(ViewPager viewPager) {
        mViewpager = viewPager;
        // This uses the pager's single-slot listener, replacing whatever was set there before;
        // other code that wants these events should use this class's setOnPageChangeListener,
        // which receives them forwarded.
        mViewpager.setOnPageChangeListener(this);
        initializeIndicators();
    }

    /**
     * @param viewPager          that should be bound to this {@link CircleIndicator}
     * @param customPagerListener
     */
    public void bindViewPager(ViewPager viewPager, CustomPagerListener customPagerListener) {
        // Notified after every selection, once the indicators already show the new page.
        this.customPagerListener = customPagerListener;
        mViewpager = viewPager;
        mViewpager.setOnPageChangeListener(this);
        initializeIndicators();
    }

    /**
     * Rebuilds all children from the adapter count and re-marks the pager's current item; the row
     * is hidden when the adapter is null, empty or has one page. mViewpager is dereferenced
     * without a check, so a bindViewPager call must come first.
     */
    public void initializeIndicators() {
        if(mViewpager.getAdapter() != null) {
            final int count = mViewpager.getAdapter().getCount();
            if (count > 0) {
                // Set before the children are built so initializeIndicators(int) gives this index
                // the selected background; onPageSelected then sees the same position and does not
                // unselect anything.
                mCurrentPosition = mViewpager.getCurrentItem();
                LOG.d("Select; " + mCurrentPosition);
                initializeIndicators(count);
                onPageSelected(mCurrentPosition);
                show(count > 1);
            } else {
                show(false);
            }
        } else {
            show(false);
        }
    }

    /**
     * @param onPageChangeListener
     *
     * Set onPageChangeListener for notification by ViewPager
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        mViewPagerOnPageChangeListener = onPageChangeListener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mViewPagerOnPageChangeListener != null) {
            mViewPagerOnPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    /**
     * Order is: forwarded listener, then indicator change, then customPagerListener, so that last
     * callback already sees the updated row.
     */
    @Override
    public void onPageSelected(int position) {
        LOG.i("onPageSelected pos: " + position);
        if (mViewPagerOnPageChangeListener != null) {
            mViewPagerOnPageChangeListener.onPageSelected(position);
        }
        selectIndicator(position);
        if (customPagerListener != null) {
            customPagerListener.handleVisibilityBackForward();
        }
    }

    /**
     * Ends any running out-animation, unselects the previous child if it differs, then gives the
     * child at position the selected background and plays the out-animation on it. position must
     * be a valid child index, because getChildAt returns null otherwise.
     */
    public void selectIndicator(int position) {
        LOG.i("selectIndicator pos: " + position);
        if (mAnimationOut.isRunning()) {
            mAnimationOut.end();
        }
        // Reselecting the current position skips the unselect step, so only the out-animation
        // replays on the same child.
        if (position != mCurrentPosition){
            unselectIndicator(mCurrentPosition);
        }
        View selectedIndicator = getChildAt(position);
        selectedIndicator.setBackgroundResource(mIndicatorBackground);
        mAnimationOut.setTarget(selectedIndicator);
        mAnimationOut.start();
        mCurrentPosition = position;
    }

    /**
     * Ends the shared in-animator before retargeting it, then switches the child at position to
     * the unselected background and plays the in-animation on it.
     */
    private void unselectIndicator(int position) {
        if (mAnimationIn.isRunning()) {
            mAnimationIn.end();
        }
        View currentIndicator = getChildAt(position);
        currentIndicator.setBackgroundResource(mIndicatorUnselectedBackground);
        mAnimationIn.setTarget(currentIndicator);
        mAnimationIn.start();

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mViewPagerOnPageChangeListener != null) {
            mViewPagerOnPageChangeListener.onPageScrollStateChanged(state);
        }
    }

    /**
     * Removes every child and adds amount new ones; only the child at mCurrentPosition gets the
     * selected background and out-animator, and the rest get the unselected background and
     * in-animator.
     */
    private void initializeIndicators(int amount) {
        removeAllViews();
        if(amount > 0) {
            for (int i = 0; i < amount; i++) {
                if (i == mCurrentPosition) {
                    addIndicator(mIndicatorBackground, mAnimationOut);
                } else {
                    addIndicator();
                }
            }
        }

    }

    private void addIndicator() {
        addIndicator(mIndicatorUnselectedBackground, mAnimationIn);
    }

    /**
     * Adds one child of mIndicatorWidth by mIndicatorHeight pixels with the same left and right
     * margin, so neighbours sit two margins apart; a 10 px margin gives 20 px gaps. The shared
     * animator is ended before it is retargeted to the new child.
     */
    private void addIndicator(@DrawableRes int backgroundDrawableId, Animator animator) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && animator.isRunning()) {
            animator.end();
        }
        View indicator = new View(getContext());
        indicator.setBackgroundResource(backgroundDrawableId);
        addView(indicator, mIndicatorWidth, mIndicatorHeight);
        // The cast holds because addView with a width and height gives the child this
        // LinearLayout's default LayoutParams type.
        LayoutParams lp = (LayoutParams) indicator.getLayoutParams();
        lp.leftMargin = mIndicatorMargin;
        lp.rightMargin = mIndicatorMargin;
        indicator.setLayoutParams(lp);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            animator.setTarget(indicator);
            animator.start();
        }
    }

    /**
     * Multiplies by display density and adds 0.5 before truncating, which rounds to the nearest
     * pixel; 5 dp at density 1.5 gives (int)(7.5 + 0.5) = 8.
     */
    public int dip2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Matches the child count to the adapter count without a rebuild: surplus children are removed
     * from the end and missing ones are appended unselected. Existing children keep their current
     * backgrounds, and the row is hidden for fewer than two items.
     */
    public void updateIndicators() {
        final int itemCounts = mViewpager.getAdapter().getCount();
        LOG.i("updateIndicators with " + itemCounts + " items.");
        final int currentIndicatorCount = this.getChildCount();
        if (currentIndicatorCount > itemCounts) {
            // With 5 children and 3 items, indices 4 and then 3 are removed.
            for (int viewIndex = currentIndicatorCount; viewIndex > itemCounts; viewIndex--) {
                this.removeViewAt(viewIndex - 1);
            }
        } else if (currentIndicatorCount < itemCounts) {
            for (int i = currentIndicatorCount; i < itemCounts; i++) {
                this.addIndicator();
            }
        }
        show(itemCounts > 1);
    }

    public void setSelectedIndicatorDrawable(@DrawableRes int drawableRes) {
        this.mIndicatorBackground = drawableRes;
        // Posted, so the update runs after the current call returns. The new drawable reaches
        // children added later and children selected afterwards, not children already showing it.
        this.post(new Runnable() {
            @Override
            public void run() {
                CircleIndicator.this.updateIndicators();
            }
        });
    }

    public void setUnSelectedIndicatorDrawable(@DrawableRes int drawableRes) {
        this.mIndicatorUnselectedBackground = drawableRes;
        this.post(new Runnable() {
            @Override
            public void run() {
                CircleIndicator.this.updateIndicators();
            }
        });
    }

    public void setIndicatorDrawables(@DrawableRes int selectedDrawableRes, @DrawableRes int unSelectedDrawableRes) {
        this.mIndicatorBackground = selectedDrawableRes;
        this.mIndicatorUnselectedBackground = unSelectedDrawableRes;
        this.post(new Runnable() {
            @Override
            public void run() {
                CircleIndicator.this.updateIndicators();
            }
        });
    }

    public void show(boolean show) {
        // GONE also removes the row from layout, so it takes no space when hidden.
        this.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // In the layout editor three sample indicators are shown with the middle one selected.
        if(isInEditMode()) {
            addIndicator(mIndicatorUnselectedBackground, mAnimationIn);
            addIndicator(mIndicatorBackground, mAnimationOut);
            addIndicator(mIndicatorUnselectedBackground, mAnimationIn);
        }
    }

    /**
     * Maps fraction t to |1 − t|, so 0 → 1, 0.25 → 0.75 and 1 → 0, playing an animation from its
     * end back to its start.
     */
    private class ReverseInterpolator implements Interpolator {
        @Override
        public float getInterpolation(final float value) {
            return Math.abs(1.0f - value);
        }
    }

    /**
     * Called after every page selection, once the indicator row has been updated.
     */
    public interface CustomPagerListener {
        void handleVisibilityBackForward();
    }
}
