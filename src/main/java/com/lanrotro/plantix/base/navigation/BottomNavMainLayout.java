/*
 * Extends the main screen layout with a bottom navigation bar: it binds the bar after inflation,
 * registers itself for tab selection and reselection, keeps the bar's highlighted tab in step with
 * selectScreen, and lifts snackbars above the bar. The inner Badge class owns one tab's badge
 * drawable and fades its background alpha in or out. MainScreenTab.TabBadge drives a Badge through
 * show and hide, posting the delayed fade-out runnable on this layout.
 */
package com.lanrotro.plantix.base.navigation;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.beldarix.GartenBank.preview.R;

public class BottomNavMainLayout extends MainLayout implements BottomNavigationView.OnNavigationItemSelectedListener,
        BottomNavigationView.OnNavigationItemReselectedListener {

    @BindView(R.id.bottomNavigationView)
    public BottomNavigationView bottomNavigationView;

    /**
     * Upper bound for positions selectScreen may sync; while it is 0, selectScreen never changes
     * the bar.
     */
    public int tabCount = 0;
    /**
     * Bar height cached when a snackbar is added; -1 until then.
     */
    public int bottomNavigationViewHeight = -1;

    public BottomNavMainLayout(Context context) {
        super(context);
    }

    public BottomNavMainLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomNavMainLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    final void onSnackbarAddedInternal(final View snackbarView) {
        // The height is measured again at each snackbar, so the offset follows the bar's current
        // size; an unmeasured bar gives 0.
        bottomNavigationViewHeight = bottomNavigationView.getMeasuredHeight();
        moveSnackbarUp(snackbarView);
    }

    public void moveSnackbarUp(View snackbarView) {
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) snackbarView.getLayoutParams();
        // Adds to the existing margin rather than replacing it, e.g. a 16px margin with a 56px bar
        // becomes 72px.
        params.bottomMargin = params.bottomMargin + bottomNavigationViewHeight;
        snackbarView.setLayoutParams(params);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Binding must happen after the children are inflated because the bar is looked up by id;
        // the listener calls below need that field non-null.
        ButterKnife.bind(this, this);
        ButterKnife.bind(bottomNavigationView, this);
        bottomNavigationView.setOnNavigationItemSelectedListener(this);
        bottomNavigationView.setOnNavigationItemReselectedListener(this);
    }

    @Override
    public void selectScreen(int position, Bundle extras) {
        super.selectScreen(position, extras);
        // Converts the bar's selected menu id back to a position; throws if that id is not one of
        // the three known screens.
        int currentTabPos = MainNavigationScreens.mapPosition(bottomNavigationView.getSelectedItemId());
        // Only sync the bottom navigation when it shows a different tab
        if (position >= 0 && position < tabCount && position != currentTabPos) {
            // Changing the selection notifies the selection listener registered in
            // onFinishInflate.
            bottomNavigationView.setSelectedItemId(MainNavigationScreens.mapId(position));
        }
    }

    /**
     * Badge state for one tab, identified by its menu item id; fading changes only the colour's
     * alpha.
     */
    public class Badge implements MainScreenTab.TabBadgeListener {

        public final int tabId;
        public final int badgeColor;
        /**
         * Kept as a single instance so TabBadge can cancel a pending delayed hide with
         * removeCallbacks.
         */
        public final Runnable hideRunnable = this::hideBadgeAnimatedInternal;
        public ValueAnimator animator;

        public Badge(int tabId, boolean isVisible, int badgeColor) {
            this.tabId = tabId;
            this.badgeColor = badgeColor;
            // The drawable is created up front and set without animation, so a badge starts fully
            // opaque if visible and transparent if not.
            BadgeDrawable badge = getOrCreateBadge();
            badge.setVisible(isVisible, false);
            int color = getAlphaColor(isVisible ? 255 : 0);
            badge.setBackgroundColor(color);
        }

        public final BottomNavMainLayout getLayout() {
            return BottomNavMainLayout.this;
        }

        public final void animateBadgeVisibility(boolean animateVisible, BadgeDrawable badgeDrawable) {
            // A running fade is cancelled first so two animators never write the colour at once.
            if (animator != null && animator.isRunning()) {
                animator.cancel();
            }
            int startValue = animateVisible ? 0 : 255;
            int endValue = animateVisible ? 255 : 0;
            // Applies the start colour at once so the drawable matches the animation's first value
            // before any update arrives.
            badgeDrawable.setBackgroundColor(getAlphaColor(startValue));
            animator = ValueAnimator.ofInt(startValue, endValue);
            animator.addUpdateListener(animation -> {
                // Looks the badge up on each frame instead of keeping the drawable; if the bar no
                // longer has it, the fade stops.
                BadgeDrawable badge = getBadge();
                if (badge != null) {
                    badge.setBackgroundColor(getAlphaColor((Integer) animation.getAnimatedValue()));
                } else {
                    cancelAnimator();
                }
            });
            // A 200 ms fade between alpha 0 and 255; the RGB part stays the badge colour.
            animator.setDuration(200);
            animator.start();
        }

        public final void cancelAnimator() {
            if (animator != null && animator.isRunning()) {
                animator.cancel();
            }
        }

        public final int getAlphaColor(int alpha) {
            // Keeps the badge RGB and swaps in the alpha, e.g. badge colour 0xFFFF0000 with alpha
            // 128 gives 0x80FF0000.
            return Color.argb(alpha, Color.red(badgeColor), Color.green(badgeColor), Color.blue(badgeColor));
        }

        public final BadgeDrawable getBadge() {
            // Returns null when no badge has been created for this tab, unlike getOrCreateBadge.
            return bottomNavigationView.getBadge(tabId);
        }

        public final BadgeDrawable getOrCreateBadge() {
            return bottomNavigationView.getOrCreateBadge(tabId);
        }

        /**
         * Runs from hideRunnable; it fades only the alpha and leaves the drawable's visible flag
         * as it is.
         */
        public final void hideBadgeAnimatedInternal() {
            BadgeDrawable badge = getBadge();
            if (badge != null) {
                animateBadgeVisibility(false, badge);
            }
        }
    }
}
