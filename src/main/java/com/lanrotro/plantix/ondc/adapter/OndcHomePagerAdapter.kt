package com.lanrotro.plantix.ondc.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.lanrotro.plantix.domain.ondc.OndcProductCategory
import com.lanrotro.plantix.ondc.OndcHomeCategoryFragment
import com.lanrotro.plantix.ondc.OndcHomeFragment

class OndcHomePagerAdapter(
    fragment: OndcHomeFragment,
) : FragmentStateAdapter(fragment) {

    val homeCategories: MutableList<OndcProductCategory> = mutableListOf()

    override fun getItemCount(): Int {
        return homeCategories.size
    }

    /**
     * Replaces all categories and refreshes every page. An empty list leaves the pager with no
     * pages.
     */
    fun bindCategories(categories: List<OndcProductCategory>) {
        homeCategories.clear()
        homeCategories.addAll(categories)
        notifyDataSetChanged()
    }

    /**
     * position always lies in 0 until homeCategories.size.
     */
    override fun createFragment(position: Int): Fragment {
        return OndcHomeCategoryFragment.getInstance(homeCategories[position])
    }
}
