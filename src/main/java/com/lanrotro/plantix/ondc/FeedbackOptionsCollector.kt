/*
 * Turns each rating it receives into that rating's option list via the view model's
 * getFeedbackOptions and passes the list straight to the downstream collector.
 */
package com.lanrotro.plantix.ondc

import com.lanrotro.plantix.domain.feedback.FeedbackUserRating
import com.lanrotro.plantix.feedback_ui.FeedbackOption
import kotlinx.coroutines.flow.FlowCollector

class FeedbackOptionsCollector(
    private val downstream: FlowCollector<List<FeedbackOption>>,
    private val viewModel: OndcOrderFeedbackViewModel
) : FlowCollector<FeedbackUserRating> {

    override suspend fun emit(value: FeedbackUserRating) {
        downstream.emit(viewModel.getFeedbackOptions(value))
    }
}
