/*
 * Feeds a ViewPager from two parallel lists of fragments and titles that callers fill directly,
 * and tracks which fragments are currently instantiated, keyed by position. instantiateItem
 * records each live fragment and destroyItem drops it, so registeredFragments holds only the pages
 * the pager keeps alive.
 */
package com.lanrotro.plantix.base.legal;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class LegalPagerAdapter extends FragmentStatePagerAdapter {

    public final SparseArray<Fragment> registeredFragments = new SparseArray<>();
    /**
     * fragments and fragmentTitles must stay the same length and order, since getItem and
     * getPageTitle index both with the same position.
     */
    public final List<Fragment> fragments = new ArrayList<>();
    public final List<String> fragmentTitles = new ArrayList<>();

    public LegalPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragmentTitles.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass decides which fragment instance is used for this position, so its result
        // is the one recorded.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        registeredFragments.put(position, fragment);
        return fragment;
    }
}
