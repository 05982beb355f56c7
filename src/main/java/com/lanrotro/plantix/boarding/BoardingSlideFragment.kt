/*
 * Shows one boarding benefit slide. create stores the slide's enum name in the fragment arguments,
 * and onViewCreated reads it back.
 */
package com.lanrotro.plantix.boarding

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.lanrotro.plantix.boarding.databinding.FragmentBoardingSlideBinding
import com.lanrotro.plantix.ui.utils.viewBinding

/**
 * One benefit slide: its illustration and title.
 */
class BoardingSlideFragment : Fragment(R.layout.fragment_boarding_slide) {
    private val binding by viewBinding(FragmentBoardingSlideBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fragment built without create has no arguments and throws here, and so does a name
        // that is no longer in BoardingSlide.
        val slide = BoardingSlide.valueOf(requireArguments().getString(ARG_SLIDE)!!)
        binding.slideIllustration.setImageResource(slide.illustrationRes)
        binding.slideTitle.setText(slide.titleRes)
    }

    companion object {
        private const val ARG_SLIDE = "slide"

        /**
         * The bundle holds the name rather than the enum, so the arguments survive recreation as a
         * plain string.
         */
        fun create(slide: BoardingSlide) = BoardingSlideFragment().apply {
            arguments = bundleOf(ARG_SLIDE to slide.name)
        }
    }
}
