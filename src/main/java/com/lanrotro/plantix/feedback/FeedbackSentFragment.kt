package com.lanrotro.plantix.feedback

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.lanrotro.plantix.feedback.databinding.FragmentFeedbackSentBinding

/**
 * Thanks the user once the feedback was sent; closing it closes the feedback screens.
 */
class FeedbackSentFragment : Fragment(R.layout.fragment_feedback_sent) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentFeedbackSentBinding.bind(view).closeButton.setOnClickListener { requireActivity().finish() }
    }
}
