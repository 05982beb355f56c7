/*
 * Describes a main-screen tab and its badge. TabBadge records whether the badge should show and,
 * once a listener is attached, drives the bottom bar's badge through it: show creates and reveals
 * the drawable, while hide fades it after a delay or hides it at once. TabImpl stores a tag and a
 * menu id.
 */
package com.lanrotro.plantix.base.navigation;

import android.graphics.drawable.Drawable;

import com.google.android.material.badge.BadgeDrawable;

public interface MainScreenTab {

    final class TabBadge {
        public boolean isShown = false;
        public TabBadgeListener tabBadgeListener;

        /**
         * An animated hide waits 500 ms and then fades the alpha to 0, leaving the visible flag
         * set; a plain hide only clears the visible flag.
         */
        public final void hide(boolean animated) {
            isShown = false;
            if (tabBadgeListener != null) {
                // The cast requires the listener to be a BottomNavMainLayout.Badge; any other
                // implementation throws ClassCastException.
                BottomNavMainLayout.Badge badge = (BottomNavMainLayout.Badge) tabBadgeListener;
                badge.getLayout().removeCallbacks(badge.hideRunnable);
                if (animated) {
                    badge.getLayout().postOnAnimationDelayed(badge.hideRunnable, 500L);
                } else {
                    Drawable badgeDrawable = badge.getBadge();
                    if (badgeDrawable != null) {
                        badgeDrawable.setVisible(false, false);
                    }
                }
            }
        }

        public final void show(boolean animated) {
            isShown = true;
            if (tabBadgeListener != null) {
                BottomNavMainLayout.Badge badge = (BottomNavMainLayout.Badge) tabBadgeListener;
                // Removing the pending hide stops an earlier animated hide, still waiting to run,
                // from undoing this show.
                badge.getLayout().removeCallbacks(badge.hideRunnable);
                BadgeDrawable badgeDrawable = badge.getOrCreateBadge();
                badgeDrawable.setVisible(true, false);
                if (animated) {
                    badge.animateBadgeVisibility(true, badgeDrawable);
                } else {
                    // Without animation the alpha jumps straight to opaque.
                    badgeDrawable.setBackgroundColor(badge.getAlphaColor(255));
                }
            }
        }
    }

    interface TabBadgeListener {
    }

    class TabImpl implements MainScreenTab {
        public final String tag;
        public final int id;
        public TabBadge tabBadge;

        public TabImpl(int titleRes, int iconRes, String tag, int id) {
            this.tag = tag;
            this.id = id;
        }
    }
}
