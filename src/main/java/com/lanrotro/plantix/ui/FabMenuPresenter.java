/*
 * Hosts at most one FloatingActionsMenu at a time inside a frame and swaps menus with a short
 * scale animation of the menu's expand button. attachMenu collapses the old menu, stores the new
 * one and calls renderMenu, which replaces the child views and either scales the button in or sets
 * it to full size. clearMenu collapses the menu and scales the button out before removing the
 * views. The flags hasActiveMenu and isRendering are shared by these paths and their animation
 * callbacks, and they drive hasShownMenu.
 */
package com.lanrotro.plantix.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.beldarix.plantix.ui.floatingactionbutton.FloatingActionsMenu;
import com.lanrotro.plantix.R;
import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.ui.behavior.SimpleFabSnackbarBehavior;

/**
 * Renders a FloatingActionsMenu to a ViewGroup.
 */
@CoordinatorLayout.DefaultBehavior(SimpleFabSnackbarBehavior.class)
public class FabMenuPresenter extends FrameLayout {
    private FloatingActionsMenu currentMenu;
    private View lastAddButton;
    /**
     * Both flags are changed from animation callbacks. hasShownMenu() is true only between a
     * finished show and the next render or clear.
     */
    private boolean hasActiveMenu = false;
    private boolean isRendering = false;

    public FabMenuPresenter(Context context) {
        super(context);
    }

    public FabMenuPresenter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FabMenuPresenter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void attachMenu(FloatingActionsMenu menu) {
        attachMenu(menu, null);
    }

    public void attachMenu(FloatingActionsMenu menu, RenderCallback renderCallback) {
        // The previous menu is collapsed without animation before it is replaced.
        closeMenu(true);
        // The scale-in plays only when going from no menu to a menu. Swapping one menu for
        // another, or attaching null, renders without it.
        final boolean shouldAnimate = currentMenu == null && menu != null;
        currentMenu = menu;
        renderMenu(shouldAnimate, renderCallback);
    }

    public void closeMenu(boolean immediately) {
        if (currentMenu != null) {
            if (immediately) {
                currentMenu.collapseImmediately();
            } else {
                currentMenu.collapse();
            }
        }
    }

    public boolean hasShownMenu() {
        return hasActiveMenu && !isRendering;
    }

    /**
     * Both paths below reset isRendering and set hasActiveMenu: the animated one when the
     * scale-in ends, the other at once.
     */
    private void renderMenu(boolean animate, final RenderCallback renderCallback) {
        isRendering = true;
        if (lastAddButton != null) {
            lastAddButton.clearAnimation();
        }
        removeAllViews();
        if (currentMenu != null) {
            // If the new menu has no expand button, or currentMenu is null, neither branch below
            // runs. isRendering then stays true, so hasShownMenu returns false.
            lastAddButton = currentMenu.findViewById(R.id.fab_expand_menu_button);
            addView(currentMenu);

            if (lastAddButton != null) {
                if (animate) {
                    // The button starts at zero scale, and the animation is posted so it begins
                    // after the view has been added. The null check inside the runnable covers
                    // clearMenu finishing first and setting lastAddButton to null.
                    lastAddButton.setScaleX(0);
                    lastAddButton.setScaleY(0);
                    lastAddButton.post(new Runnable() {
                        @Override
                        public void run() {
                            if (lastAddButton != null) {
                                lastAddButton.animate().scaleX(1).scaleY(1)
                                        .setDuration(100)
                                        .setListener(new AnimatorListenerAdapter() {
                                            @Override
                                            public void onAnimationEnd(Animator animation) {
                                                if (renderCallback != null) {
                                                    renderCallback.onRendered(lastAddButton);
                                                }
                                                hasActiveMenu = true;
                                                isRendering = false;
                                            }
                                        })
                                        .start();
                            } else {
                                FirebaseException.printAndReport("lastAddButton null, can't animate!");
                            }
                        }
                    });
                } else {
                    // Without animation the button is put at full scale and the callback fires
                    // synchronously, before attachMenu returns.
                    lastAddButton.setScaleX(1);
                    lastAddButton.setScaleY(1);
                    if (renderCallback != null) {
                        renderCallback.onRendered(lastAddButton);
                    }
                    hasActiveMenu = true;
                    isRendering = false;
                }
            }
        }
    }

    public void clearMenu() {
        // isRendering is raised first so hasShownMenu reports false for the whole scale-out; the
        // collapse below is animated, unlike attachMenu's.
        isRendering = true;
        closeMenu(false);
        if (lastAddButton != null) {
            // currentMenu is cleared right away, so an attachMenu call during the scale-out counts
            // as coming from no menu and animates. When no button was found, currentMenu is kept
            // and only isRendering changes.
            currentMenu = null;
            lastAddButton.clearAnimation();
            lastAddButton
                    .animate()
                    .scaleX(0)
                    .scaleY(0)
                    .setDuration(100)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // On completion the views are removed and both flags drop, so
                            // hasShownMenu stays false until the next render.
                            lastAddButton = null;
                            removeAllViews();
                            isRendering = false;
                            hasActiveMenu = false;
                        }
                    })
                    .start();
        }
    }

    /**
     * Receives the expand button once it is at full scale, either after the scale-in ends or at
     * once when not animated.
     */
    public interface RenderCallback {
        void onRendered(View fabMenuButton);
    }
}
