/*
 * Shows a horizontally scrolling row of circular crop icons over a white shape that slides to sit
 * behind the selected icon. The constructor sizes the icons from the screen width and stacks the
 * sliding MovingBackground under a CropList inside one FrameLayout. select caches each crop's hit
 * rectangle in buttonRects, waiting for a layout pass while it is still empty, then calls
 * indicateToSelectedCrop to move and reshape the background and scroll the icon into view, and
 * finally moves the selected look from the old CropView to the new one. onCropViewClicked clears
 * the onboarding badges on the first tap and forwards the chosen crop.
 */
package com.lanrotro.plantix.home.ui;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.domain.crop.Crop;
import com.lanrotro.plantix.home.HomeFragment;
import com.lanrotro.plantix.home.model.HomeFocusCropsItemModel;
import com.lanrotro.plantix.library.CropPresenter;
import com.lanrotro.plantix.ui.util.PhoneDisplayUtils;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class FocusCropListView extends HorizontalScrollView {

    public final CropList listView;
    public final MovingBackground movingBg;
    /**
     * Currently selected CropView, null until the first select; onCropViewClicked compares taps
     * against it to ignore reselection.
     */
    public CropView selectedView;
    public FocusCropsItemModel listData;
    public final int screenWidth;
    public final boolean isRtlLayout;
    /**
     * Width of the sliding shape, wider than its height by three quarters of an icon so it reaches
     * past the icon on both sides.
     */
    public final int movingBgWidth;
    /**
     * Scratch rectangle reused for the selected view's on-screen bounds, so scrolling allocates
     * nothing per call.
     */
    public final Rect selectGlobalRect = new Rect();
    /**
     * Hit rectangles in CropList coordinates keyed by crop; select fills an entry lazily, and once
     * it is non-empty it is reused as is on later selections.
     */
    public final Map<Crop, Rect> buttonRects = new HashMap<>();
    /**
     * List index per crop; indicateToSelectedCrop only moves the background when an entry exists,
     * and index 0 marks the first crop.
     */
    public final Map<Crop, Integer> buttonPositions = new HashMap<>();
    public final Set<Crop> boundCrops = new LinkedHashSet<>();
    public OnSelectListener onSelectListener;

    public FocusCropListView(Context context) {
        this(context, null);
    }

    public FocusCropListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FocusCropListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The RTL flag comes from a boolean resource rather than the locale; when false the view
        // inherits its parent's direction.
        isRtlLayout = context.getResources().getBoolean(R.bool.is_rtl);
        setLayoutDirection(isRtlLayout ? LAYOUT_DIRECTION_RTL : LAYOUT_DIRECTION_INHERIT);

        screenWidth = getResources().getDisplayMetrics().widthPixels;
        int horizontalPadding = PhoneDisplayUtils.dpToPx(16, context);
        int iconMargin = PhoneDisplayUtils.dpToPx(16, context);
        int listEndPadding = PhoneDisplayUtils.dpToPx(78, context);
        // Sized so four and a half icons plus three margins fill the width between the two
        // paddings; e.g. with 48 px padding and margin on a 1080 px screen, (1080 - 96 - 144) /
        // 4.5 gives 186 px, which the 86 dp cap (258 px at that density) leaves unchanged.
        int iconSize = (int) ((screenWidth - horizontalPadding * 2f - 3 * iconMargin) / 4.5f);
        iconSize = Math.min(iconSize, PhoneDisplayUtils.dpToPx(86, getContext()));
        // The background band is 24 dp taller than an icon, so the sliding shape rises above and
        // below the vertically centered icons.
        int bgHeight = iconSize + PhoneDisplayUtils.dpToPx(24, context);
        FrameLayout selectionView = new FrameLayout(context);
        selectionView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        addView(selectionView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(bgHeight, bgHeight);
        containerParams.leftMargin = containerParams.rightMargin = horizontalPadding / 2;

        movingBg = new MovingBackground(context);
        movingBg.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        // Example: with a 186 px icon and a 258 px band, 258 + 139.5 truncates to 397 px.
        movingBgWidth = (int) (bgHeight + iconSize * 0.75f);
        // Added before the list so the shape is drawn beneath the icons.
        selectionView.addView(movingBg, new FrameLayout.LayoutParams(movingBgWidth, bgHeight));

        listView = new CropList(context, isRtlLayout, iconSize, iconMargin);
        // The 78 dp end padding lets the last icon scroll well clear of the screen edge.
        listView.setPaddingRelative(horizontalPadding, 0, listEndPadding, 0);
        selectionView.addView(listView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, bgHeight));
    }

    /**
     * Animates a crop view's scale back to 1 using the default animation duration.
     */
    public static void scaleCropViewToNormal(CropView cropView) {
        ViewPropertyAnimatorCompat animator = ViewCompat.animate(cropView);
        animator.scaleX(1f);
        animator.scaleY(1f);
        animator.start();
    }

    /**
     * Only CropView children are touched, and hideBadge does nothing for a badge that is not
     * shown.
     */
    public final void hideAllBadges() {
        for (int i = 0; i < listView.getChildCount(); i++) {
            View child = listView.getChildAt(i);
            if (child instanceof CropView) {
                ((CropView) child).hideBadge();
            }
        }
    }

    public final void indicateToSelectedCrop(boolean animate, Crop crop) {
        Rect cropRect = buttonRects.get(crop);
        View cropView = findViewWithTag(crop);
        Integer position = buttonPositions.get(crop);

        if (cropRect != null && position != null) {
            // cropRect is in CropList coordinates, and CropList sits at the FrameLayout origin, so
            // centering works directly; e.g. centerX 300 with a 397 px shape gives newX 101.5.
            float newX = cropRect.centerX() - movingBgWidth / 2f;
            // The first crop gets a straight edge on the side where the list starts.
            boolean isFirst = position == 0;
            // A factor of 0 makes onDraw draw a square corner with no flare on that side, 1 the
            // full curve.
            float leftSide = isFirst && !isRtlLayout ? 0f : 1f;
            float rightSide = isFirst && isRtlLayout ? 0f : 1f;
            if (animate) {
                ViewPropertyAnimatorCompat animator = ViewCompat.animate(movingBg);
                // The position animates on its own with the default duration, separately from the
                // side-factor set below.
                animator.x(newX);
                animator.start();
                ValueAnimator animation1 = null;
                ValueAnimator animation2 = null;
                // Side animators are built only when the target factors change; otherwise a
                // running set is kept and a finished one is dropped.
                if (movingBg.targetLeftSideFactor != leftSide || movingBg.targetRightSideFactor != rightSide) {
                    if (movingBg.animator != null && movingBg.animator.isRunning()) {
                        // Canceling first keeps two sets from writing the same factors at once.
                        movingBg.animator.cancel();
                    }
                    movingBg.targetLeftSideFactor = leftSide;
                    movingBg.targetRightSideFactor = rightSide;
                    // Each animator starts from the currently drawn factor, so an interrupted
                    // transition continues smoothly from where it stopped.
                    animation1 = ValueAnimator.ofFloat(movingBg.animatedLeftSideFactor, leftSide);
                    animation1.addUpdateListener(animation -> {
                        movingBg.animatedLeftSideFactor = (float) animation.getAnimatedValue();
                        // Only the left updater invalidates; both animators run together in one
                        // set, so each redraw also picks up the current right factor.
                        movingBg.postInvalidateOnAnimation();
                    });
                    animation2 = ValueAnimator.ofFloat(movingBg.animatedRightSideFactor, rightSide);
                    animation2.addUpdateListener(animation ->
                            movingBg.animatedRightSideFactor = (float) animation.getAnimatedValue());
                }

                if (animation1 != null) {
                    movingBg.animator = new AnimatorSet();
                    movingBg.animator.playTogether(animation1, animation2);
                    movingBg.animator.start();
                } else if (movingBg.animator != null && !movingBg.animator.isRunning()) {
                    // Drops the reference to a finished set; a running one is left to complete.
                    movingBg.animator = null;
                }
            } else {
                movingBg.setX(newX);
                movingBg.animatedLeftSideFactor = leftSide;
                // Target and animated values are set together so a later animated call compares
                // against the new shape and does not rebuild it needlessly.
                movingBg.targetLeftSideFactor = leftSide;
                movingBg.animatedRightSideFactor = rightSide;
                movingBg.targetRightSideFactor = rightSide;
                movingBg.postInvalidateOnAnimation();
            }
            // The background is shown only once both a cached rectangle and a position exist for
            // the crop.
            movingBg.setVisibility(View.VISIBLE);
        }

        // Scroll the selected crop fully into view.
        if (cropView != null && cropRect != null) {
            int minScrollPos = listView.getPaddingLeft();
            // Scroll limits are in screen coordinates: the list's left padding up to the screen
            // width minus its right padding.
            int maxScrollPos = screenWidth - listView.getPaddingRight();
            cropView.getGlobalVisibleRect(selectGlobalRect);
            // The global visible rect is clipped at the screen edge, so one edge is kept and the
            // other rebuilt from the full cached width: the left edge in RTL, the right edge
            // otherwise.
            if (isRtlLayout) {
                selectGlobalRect.right = selectGlobalRect.left + cropRect.width();
            } else {
                selectGlobalRect.left = selectGlobalRect.right - cropRect.width();
            }
            int selectViewStart = selectGlobalRect.left - listView.iconMargin;
            int selectViewEnd = selectGlobalRect.right + listView.iconMargin;
            // Scrolls only when the icon plus a margin on each side is not strictly inside the
            // limits; e.g. a start at 20 against a minimum of 48 scrolls by -28, an end at 1100
            // against a maximum of 1032 scrolls by 68.
            if (!(minScrollPos < selectViewStart && selectViewEnd < maxScrollPos)) {
                int scrollOffset = selectViewStart < minScrollPos
                        ? selectViewStart - minScrollPos : selectViewEnd - maxScrollPos;
                if (animate) {
                    smoothScrollBy(scrollOffset, 0);
                } else {
                    scrollBy(scrollOffset, 0);
                }
            }
        }
    }

    /**
     * listData must be a non-null HomeFocusCropsItemModel and a set listener must be a
     * HomeFragment, or the casts throw.
     */
    public void onCropViewClicked(CropView view, Crop crop, View clickedView) {
        if (selectedView == clickedView) {
            return;
        }
        select(view, true);
        // The onboarding badges are cleared once: the flag is reset on the model so later taps
        // skip this.
        if (((HomeFocusCropsItemModel) listData).showBoardingBadge) {
            ((HomeFocusCropsItemModel) listData).showBoardingBadge = false;
            hideAllBadges();
        }
        if (onSelectListener != null) {
            ((HomeFragment) onSelectListener).onCropSelected(crop);
        }
    }

    /**
     * The view's tag must be a Crop; the indicator is placed first, possibly deferred until
     * layout, and the selected look is swapped afterwards.
     */
    public final void select(final CropView selectedView, final boolean animate) {
        final Crop selectedCrop = (Crop) selectedView.getTag();
        Rect cropRect = buttonRects.get(selectedCrop);
        if (cropRect == null) {
            // The new rectangle is stored before it is filled so the deferred listener below
            // writes into the same cached object.
            cropRect = new Rect();
            buttonRects.put(selectedCrop, cropRect);
            selectedView.getHitRect(cropRect);
        }
        final Rect finalCropRect = cropRect;
        // An empty hit rect means the view has no size yet, so indicating waits for the next
        // global layout.
        if (finalCropRect.isEmpty()) {
            selectedView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            ViewTreeObserver viewTreeObserver = selectedView.getViewTreeObserver();
                            // The listener removes itself so it runs once; the observer is checked
                            // first because removing from one that is no longer alive throws.
                            if (viewTreeObserver.isAlive()) {
                                viewTreeObserver.removeOnGlobalLayoutListener(this);
                            }
                            selectedView.getHitRect(finalCropRect);
                            indicateToSelectedCrop(
                                    animate,
                                    selectedCrop
                            );
                        }
                    });
            // Requests a layout unless one is already running, so the global layout listener is
            // sure to fire.
            if (!selectedView.isInLayout()) {
                selectedView.requestLayout();
            }
        } else {
            indicateToSelectedCrop(animate, selectedCrop);
        }
        if (this.selectedView != null) {
            // The selected_crop id moves with the selection, so only one view carries it.
            this.selectedView.setId(View.NO_ID);
            this.selectedView.changeSelection(false, animate);
        }
        this.selectedView = selectedView;
        selectedView.setId(R.id.selected_crop);
        this.selectedView.changeSelection(true, animate);
    }

    public void setColor(HomeColorHolder colorHolder) {
        // MovingBackground overrides setBackgroundColor to recolor the drawn shape with the
        // secondary color.
        movingBg.setBackgroundColor(colorHolder.secondaryColor);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * Empty marker type; onCropViewClicked casts the listener to HomeFragment to deliver the crop.
     */
    public interface OnSelectListener {
    }

    /**
     * Horizontal, vertically centered row whose crop views are square icons separated by an end
     * margin.
     */
    public static class CropList extends LinearLayout {
        public final int iconSize;
        public final int iconMargin;

        public CropList(Context context, boolean isRtlLayout, int iconSize, int iconMargin) {
            super(context);
            this.iconSize = iconSize;
            this.iconMargin = iconMargin;
            setOrientation(HORIZONTAL);
            setLayoutDirection(isRtlLayout ? LAYOUT_DIRECTION_RTL : LAYOUT_DIRECTION_INHERIT);
            setGravity(Gravity.CENTER_VERTICAL);
        }

        public void addCrop(CropView cropView) {
            MarginLayoutParams layoutParams = new LayoutParams(iconSize, iconSize);
            layoutParams.setMarginEnd(iconMargin);
            // addViewInLayout adds the child without requesting a layout, so the caller must
            // trigger one after adding crops.
            addViewInLayout(cropView, -1, layoutParams);
        }
    }

    public class MovingBackground extends View {

        public final Rect bounds = new Rect();
        public final Path path = new Path();
        public final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * Target factors are where the side animation is heading and the animated factors are what
         * onDraw uses; all start at 1, the fully rounded shape.
         */
        public float targetLeftSideFactor = 1f;
        public float targetRightSideFactor = 1f;
        public float animatedLeftSideFactor = 1f;
        public float animatedRightSideFactor = 1f;
        public AnimatorSet animator;

        public MovingBackground(Context context) {
            super(context);

            bgPaint.setStyle(Paint.Style.FILL);
        }

        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // Nothing is drawn until onSizeChanged has given the shape a size.
            if (bounds.isEmpty()) {
                return;
            }

            float leftRounding = animatedLeftSideFactor;
            float rightRounding = animatedRightSideFactor;
            // Proportions scale with width; e.g. at 397 px: a 7.9 px flat top half-width, 71.5 px
            // side inset and 99.3 px top curve height.
            float centerSpace = bounds.width() * 0.02f;
            float sideArea = bounds.width() * 0.18f;
            float topRounding = bounds.width() * 0.25f;
            path.reset();
            // The path starts at the bottom-left, curves inward to a wall inset by sideArea, rises
            // and curves over to a short flat top, mirrors this on the right, flares back out to
            // the bottom-right and closes along the bottom, giving a tab with a flared base.
            path.moveTo(0f, bounds.bottom);
            path.cubicTo(
                    0f,
                    bounds.bottom,
                    leftRounding * sideArea,
                    bounds.bottom,
                    leftRounding * sideArea,
                    bounds.bottom - leftRounding * sideArea
            );
            path.lineTo(leftRounding * sideArea, leftRounding * topRounding);
            path.cubicTo(
                    leftRounding * sideArea,
                    leftRounding * topRounding,
                    leftRounding * sideArea,
                    0f,
                    bounds.centerX() - centerSpace,
                    0f
            );
            path.lineTo(bounds.centerX() + centerSpace, 0f);
            path.cubicTo(
                    bounds.centerX() + centerSpace,
                    0f,
                    bounds.right - rightRounding * sideArea,
                    0f,
                    bounds.right - rightRounding * sideArea,
                    rightRounding * topRounding
            );
            path.lineTo(bounds.right - rightRounding * sideArea, bounds.bottom - rightRounding * sideArea);
            path.cubicTo(
                    bounds.right - rightRounding * sideArea,
                    bounds.bottom - rightRounding * sideArea,
                    bounds.right - rightRounding * sideArea,
                    bounds.bottom,
                    bounds.right,
                    bounds.bottom
            );
            path.lineTo(0f, bounds.bottom);
            path.close();
            canvas.drawPath(path, bgPaint);
        }

        @Override
        public void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            // The bounds are one pixel taller than the view, so the shape's bottom edge lies just
            // past the view's bottom.
            bounds.set(0, 0, w, h + 1);
        }

        @Override
        public void setBackgroundColor(int color) {
            bgPaint.setColor(color);
            postInvalidateOnAnimation();
        }
    }

    /**
     * A square crop icon on a tinted circle with a ripple, plus a small red dot badge at the top
     * end corner that starts scaled to zero.
     */
    public static class CropView extends FrameLayout {
        public final CropPresenter presenter;
        public final int iconPadding;
        public final int iconBadgeSize;
        public final int iconBadgeMargin;
        public final GradientDrawable iconBackground;
        public final View badge;
        public final Runnable hideBadgeRunnable;
        public boolean isBadgeShown;
        public final int normalBackgroundColor;
        public final int selectedBackgroundColor;
        public int currentBackgroundColor;
        public AnimatorSet backgroundAnimator;

        public CropView(Context context, CropPresenter presenter) {
            super(context);
            this.presenter = presenter;
            iconPadding = PhoneDisplayUtils.dpToPx(8, context);
            iconBadgeSize = PhoneDisplayUtils.dpToPx(12, context);
            iconBadgeMargin = PhoneDisplayUtils.dpToPx(4, context);
            // mutate keeps color changes on this drawable from affecting other users of the same
            // resource; the ripple takes the presenter's secondary color and the circle layer,
            // found by id, is recolored on selection.
            RippleDrawable selectableBg = (RippleDrawable) AppCompatResources
                    .getDrawable(context, R.drawable.ripple_crop_circle_white).mutate();
            selectableBg.setColor(ColorStateList.valueOf(ContextCompat.getColor(context, presenter.secondaryColor)));
            iconBackground = (GradientDrawable) selectableBg.findDrawableByLayerId(R.id.circle);
            normalBackgroundColor = ContextCompat.getColor(context, R.color.pale_grey);
            selectedBackgroundColor = ContextCompat.getColor(context, R.color.white);
            AppCompatImageView cropImg = new AppCompatImageView(context);
            cropImg.setImageResource(presenter.drawableRes);
            //noinspection deprecation
            cropImg.setBackgroundDrawable(selectableBg);
            cropImg.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
            addView(cropImg, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));

            View newBadge = new View(context);
            newBadge.setBackgroundResource(R.drawable.circle_white);
            newBadge.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.red)));
            newBadge.setScaleX(0f);
            newBadge.setScaleY(0f);
            LayoutParams badgeParams = new LayoutParams(iconBadgeSize, iconBadgeSize);
            badgeParams.gravity = Gravity.TOP | Gravity.END;
            badgeParams.topMargin = iconBadgeMargin;
            badgeParams.setMarginEnd(iconBadgeMargin);
            addView(newBadge, badgeParams);
            badge = newBadge;

            // Shrinks the badge to zero over 200 ms.
            hideBadgeRunnable = new Runnable() {
                @Override
                public void run() {
                    ViewPropertyAnimatorCompat animatorCompat = ViewCompat.animate(badge);
                    animatorCompat.scaleY(0f);
                    animatorCompat.scaleX(0f);
                    animatorCompat.setDuration(200);
                    animatorCompat.start();
                }
            };
            // Starts unselected without animation, which also gives currentBackgroundColor its
            // first value, pale grey.
            changeSelection(false, false);
        }

        /**
         * Any running fade is canceled and the new one starts from currentBackgroundColor, so an
         * interrupted change continues from the color on screen.
         */
        public final void changeSelection(boolean isSelected, boolean animate) {
            hideBadge();
            if (backgroundAnimator != null && backgroundAnimator.isRunning()) {
                backgroundAnimator.cancel();
            }
            int newColor = isSelected ? selectedBackgroundColor : normalBackgroundColor;
            if (animate) {
                ValueAnimator animation = ValueAnimator.ofArgb(currentBackgroundColor, newColor);
                animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        setIconBackgroundColoring((int) animation.getAnimatedValue());
                    }
                });
                backgroundAnimator = new AnimatorSet();
                backgroundAnimator.playTogether(animation);
                backgroundAnimator.start();
            } else {
                currentBackgroundColor = newColor;
                iconBackground.setColor(newColor);
            }
        }

        /**
         * Acts only while the badge is shown; a pending hide is removed before posting so the
         * shrink is scheduled once, 150 ms later.
         */
        public void hideBadge() {
            if (isBadgeShown) {
                isBadgeShown = false;
                badge.removeCallbacks(hideBadgeRunnable);
                badge.postOnAnimationDelayed(hideBadgeRunnable, 150);
            }
        }

        /**
         * Keeps currentBackgroundColor in step with the drawable so the next fade starts from the
         * displayed color.
         */
        public final void setIconBackgroundColoring(int color) {
            this.currentBackgroundColor = color;
            iconBackground.setColor(color);
        }
    }
}
