/*
 * Supplies ViewPager2 with one slide fragment per BoardingSlide value, in enum order. The page
 * count comes from a list built once at construction, while each page request builds a fresh
 * fragment from the enum value at that position.
 */
package com.lanrotro.plantix.boarding.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.lanrotro.plantix.boarding.BoardingSlide
import com.lanrotro.plantix.boarding.BoardingSlideFragment

class BoardingSlidesPagerAdapter(
        fragment: Fragment
) : FragmentStateAdapter(fragment) {
    /**
     * Built eagerly when the adapter is created; within this class only its size is read, because
     * createFragment makes its own instances.
     */
    val fragmentSlides: List<BoardingSlideFragment> = BoardingSlide.values().map {
        BoardingSlideFragment.create(it)
    }

    override fun getItemCount(): Int {
        return fragmentSlides.size
    }

    /**
     * Returns a new fragment for the slide at that position on each call.
     */
    override fun createFragment(position: Int): Fragment {
        return BoardingSlideFragment.create(BoardingSlide.values()[position])
    }

}
