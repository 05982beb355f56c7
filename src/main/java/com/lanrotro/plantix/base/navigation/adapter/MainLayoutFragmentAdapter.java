/*
 * Builds a list of screen fragments from the given navigation items when the adapter is
 * constructed. It calls getFragment once per item, so fragments and screensNavItems stay
 * index-aligned. The fragment manager is stored alongside them for callers.
 */
package com.lanrotro.plantix.base.navigation.adapter;

import androidx.fragment.app.FragmentManager;

import com.lanrotro.plantix.base.MainScreenFragment;
import com.lanrotro.plantix.base.navigation.MainScreen;

import java.util.ArrayList;
import java.util.List;

// Not a FragmentPageAdapter!
public class MainLayoutFragmentAdapter {

    public final FragmentManager fragmentManager;
    public final List<MainScreenFragment> fragments = new ArrayList<>();
    public final List<MainScreen> screensNavItems;

    public MainLayoutFragmentAdapter(FragmentManager fragmentManager, List<MainScreen> screensNavItems) {
        this.fragmentManager = fragmentManager;
        this.screensNavItems = screensNavItems;
        for (MainScreen navItem : screensNavItems) {
            fragments.add(navItem.getFragment());
        }
    }

}
