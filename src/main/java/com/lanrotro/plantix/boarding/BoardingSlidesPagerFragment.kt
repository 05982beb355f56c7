/*
 * Pages through the benefit slides in a ViewPager2, with a page indicator kept in step with it.
 * The adapter's item count sets both the indicator's size and where the Next button stops paging.
 * Navigation leaves through BoardingNavigation, using the main nav controller.
 */
package com.lanrotro.plantix.boarding

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.lanrotro.plantix.boarding.adapter.BoardingSlidesPagerAdapter
import com.lanrotro.plantix.boarding.databinding.FragmentBoardingSlidesPagerBinding
import com.lanrotro.plantix.navigation.BoardingNavigation
import com.lanrotro.plantix.navigation.findMainNavController
import com.lanrotro.plantix.res.R.string
import com.lanrotro.plantix.ui.utils.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Pages through the benefit slides. Next on the last slide, or skip, goes on to the location
 * permission.
 */
@AndroidEntryPoint(Fragment::class)
class BoardingSlidesPagerFragment : Hilt_BoardingSlidesPagerFragment(R.layout.fragment_boarding_slides_pager) {
    private val binding by viewBinding(FragmentBoardingSlidesPagerBinding::bind)

    @Inject
    lateinit var navigation: BoardingNavigation

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = BoardingSlidesPagerAdapter(this)
        binding.viewPager.adapter = adapter
        // The indicator's count comes from the adapter, so it follows however many slides the
        // adapter serves.
        binding.pageIndicator.pageCount = adapter.itemCount
        binding.skipButton.setText(string.boarding_user_segmentation_skip)
        binding.nextButton.setText(string.action_next)
        // Both swipes and the Next button change the page, and this callback is where the
        // indicator hears of either.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.pageIndicator.selectedPage = position
            }
        })
        binding.nextButton.setOnClickListener {
            // For example, with an item count of three, Next on index 1 moves to index 2. On index
            // 2 the next index is 3, which equals the count, so navigation runs instead.
            val next = binding.viewPager.currentItem + 1
            if (next < adapter.itemCount) {
                binding.viewPager.currentItem = next
            } else {
                navigation.navigateToLocationPermission(findMainNavController())
            }
        }
        // Skip leaves from any page, without paging to the end first.
        binding.skipButton.setOnClickListener {
            navigation.navigateToLocationPermission(findMainNavController())
        }
    }
}
