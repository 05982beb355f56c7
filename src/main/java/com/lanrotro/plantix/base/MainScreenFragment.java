/*
 * Base for top-level screens: overridable hooks let a host query toolbar content, a floating
 * action button menu, app bar elevation and scroll flags, and report resets, menu rendering and
 * reselection.
 */
package com.lanrotro.plantix.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.appbar.AppBarLayout;
import com.lanrotro.plantix.ui.fab_menu.FloatingActionButtonPresenter;

/**
 * Marks a fragment as a 'main' screen.
 */
public abstract class MainScreenFragment extends ArgumentsAwareFragment {
    /**
     * The key is built from the class name to keep it apart from other classes' argument keys.
     */
    public final static String ARGUMENT_SHOW_CHILD_FRAGMENT = MainScreenFragment.class.getName() + ".SHOW_FRAGMENT";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    public View createToolbarContent(ViewGroup container) {
        return null;
    }

    public FloatingActionButtonPresenter.Presentable createFabMenu(ViewGroup container) {
        return null;
    }

    public boolean hasActionbarElevation() {
        return true;
    }

    public int getAppbarScrollFlags() {
        // SCROLL lets the app bar scroll away with the content, and ENTER_ALWAYS brings it back on
        // any downward scroll.
        return AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS | AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL;
    }

    public void resetContent() {

    }

    public void onFabMenuRendered(View fabMenuView) {

    }

    public void onFragmentReselected() {

    }
}
