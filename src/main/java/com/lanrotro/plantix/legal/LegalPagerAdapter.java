/*
 * Feeds the legal view pager from two parallel lists filled by addFragment. The lists must stay in
 * step, because getItem and getPageTitle index both by the same position. The adapter also keeps a
 * sparse map of the fragments the pager currently has created. instantiateItem records the
 * fragment the base adapter returns, and destroyItem removes it before the base class destroys
 * that page.
 */
package com.lanrotro.plantix.legal;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class LegalPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Keyed by pager position and holds only pages that are currently instantiated.
     */
    public final SparseArray<Fragment> registeredFragments = new SparseArray<>();
    public final List<Fragment> fragments = new ArrayList<>();
    public final List<String> fragmentTitles = new ArrayList<>();

    public LegalPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        fragmentTitles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        // A position past the end yields null instead of throwing. The pager asks only for
        // positions below getCount.
        if (position >= fragments.size()) return null;
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // There is no bound check here, so an out-of-range position throws
        // IndexOutOfBoundsException.
        return fragmentTitles.get(position);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        registeredFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }
}
