/*
 * Feeds a ViewPager2 one page per entry of the given screen list, in list order, asking each
 * DukaanShopScreen to build its fragment when the pager needs that page.
 */
package com.lanrotro.plantix.partner_dukaan

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

internal class DukaanShopViewPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    val fragments: List<DukaanShopScreen>
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun getItemCount(): Int = fragments.size
    override fun createFragment(position: Int): Fragment {
        return fragments[position].createFragment()
    }
}
