/*
 * Backs a ViewPager2 with one OndcHomeCategoryFragment per entry in homeCategories. Item IDs carry
 * a generation counter, so each bindCategories call invalidates the fragments made for the
 * previous list.
 */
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

    private var generation = 0L

    /**
     * High 32 bits hold the generation, low 32 the position: generation 2, position 3 gives
     * 8589934595.
     */
    override fun getItemId(position: Int): Long = (generation shl 32) or position.toLong()

    /**
     * False for any ID from an older generation, so FragmentStateAdapter drops those fragments and
     * asks createFragment again.
     */
    override fun containsItem(itemId: Long): Boolean =
        (itemId ushr 32) == generation && (itemId and 0xFFFFFFFFL) < homeCategories.size

    override fun getItemCount(): Int {
        return homeCategories.size
    }

    fun bindCategories(categories: List<OndcProductCategory>) {
        homeCategories.clear()
        homeCategories.addAll(categories)
        generation++
        notifyDataSetChanged()
    }

    override fun createFragment(position: Int): Fragment {
        return OndcHomeCategoryFragment.getInstance(homeCategories[position])
    }
}
