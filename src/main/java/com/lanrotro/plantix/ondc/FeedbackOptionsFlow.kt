/*
 * Maps the rating flow to option lists: each collection collects the upstream once and wraps the
 * given collector, so every rating reaches it as a rebuilt option list.
 */
package com.lanrotro.plantix.ondc

import com.lanrotro.plantix.domain.feedback.FeedbackUserRating
import com.lanrotro.plantix.feedback_ui.FeedbackOption
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FeedbackOptionsFlow(
    private val upstream: Flow<FeedbackUserRating>,
    private val viewModel: OndcOrderFeedbackViewModel
) : Flow<List<FeedbackOption>> {

    override suspend fun collect(collector: FlowCollector<List<FeedbackOption>>) {
        upstream.collect(FeedbackOptionsCollector(collector, viewModel))
    }
}
