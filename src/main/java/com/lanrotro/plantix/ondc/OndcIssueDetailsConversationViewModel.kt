/*
 * Turns one issue into the ordered list of items the conversation screen shows and publishes it as
 * LiveData. A caller hands in an issue through bindOrderIssue, which builds the list off the main
 * call and pushes it into a state flow that backs uiState, and onLoadIssue clears that list again.
 * Both methods share one job slot, so the call made last decides what is shown. The list always
 * begins with the issue's own report, then the resolve and escalate events, then the open and
 * answered info requests, or a single empty marker when there are none.
 */
package com.lanrotro.plantix.ondc

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.lanrotro.plantix.domain.ondc.OndcIssue
import com.lanrotro.plantix.domain.ondc.OndcIssueStatus
import com.lanrotro.plantix.domain.ondc.OndcIssueTimelineEventType
import com.lanrotro.plantix.ondc.model.OndcIssueConversationEmptyItem
import com.lanrotro.plantix.ondc.model.OndcIssueConversationEscalatedItem
import com.lanrotro.plantix.ondc.model.OndcIssueConversationInitialItem
import com.lanrotro.plantix.ondc.model.OndcIssueConversationItem
import com.lanrotro.plantix.ondc.model.OndcIssueConversationResolutionItem
import com.lanrotro.plantix.ondc.model.OndcIssueConversationResponseItem
import com.lanrotro.plantix.ondc.model.OndcIssueDetailsAttachmentImageItem
import com.lanrotro.plantix.ondc.ui.OndcResolutionAcceptedUiState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class OndcIssueDetailsConversationViewModel() : ViewModel() {
    /**
     * Starts empty, so observers get an empty list before any issue is bound; StateFlow skips a
     * value equal to the current one, so re-binding an unchanged issue does not notify again.
     */
    private val uiStateFlow = MutableStateFlow<List<OndcIssueConversationItem>>(emptyList())
    private var loadIssueConversationJob: Job? = null

    val uiState: LiveData<List<OndcIssueConversationItem>> = uiStateFlow.asLiveData(viewModelScope.coroutineContext)

    /**
     * Cancelling the earlier job keeps a slower, older build from overwriting the list built for
     * this issue.
     */
    fun bindOrderIssue(issue: OndcIssue) {
        loadIssueConversationJob?.cancel()
        loadIssueConversationJob = viewModelScope.launch {
            uiStateFlow.emit(buildConversationItemList(issue))
        }
    }

    /**
     * Resets the screen to an empty list, again cancelling any build still pending so it cannot
     * land after the reset.
     */
    fun onLoadIssue() {
        loadIssueConversationJob?.cancel()
        loadIssueConversationJob = viewModelScope.launch {
            uiStateFlow.emit(emptyList())
        }
    }

    private fun buildConversationItemList(ondcIssue: OndcIssue): List<OndcIssueConversationItem> {
        return mutableListOf<OndcIssueConversationItem>().apply {
            add(
                OndcIssueConversationInitialItem(
                    issueType = ondcIssue.type,
                    images = ondcIssue.issueImages.map { OndcIssueDetailsAttachmentImageItem(it) },
                    issueId = ondcIssue.id,
                    description = ondcIssue.description,
                    reportDate = ondcIssue.createdAt,
                )
            )
            val conversationItems = createConversationItems(ondcIssue)
            // With no events or info requests, the empty marker follows the initial item, so the
            // list has at least two entries in that case.
            if (conversationItems.isNotEmpty()) {
                addAll(conversationItems)
            } else {
                add(OndcIssueConversationEmptyItem)
            }
        }
    }

    private fun createConversationItems(
        ondcIssue: OndcIssue,
    ): List<OndcIssueConversationItem> {
        // Both lists are walked in reverse, so the item built from the last element of each source
        // list comes first.
        val reverseEventList = ondcIssue.events.reversed()
        val reverseInfoRequestList = ondcIssue.infoRequest.reversed()

        // The when has a branch for each event type, so a newly added type fails to compile here
        // until it is sorted in or out.
        val resolveOrEscalateEvents = reverseEventList.filter { event ->
            when (event.type) {
                OndcIssueTimelineEventType.ESCALATE -> true
                OndcIssueTimelineEventType.RESOLVE -> true
                OndcIssueTimelineEventType.OPEN -> false
                OndcIssueTimelineEventType.CLOSE -> false
                OndcIssueTimelineEventType.PROCESSING -> false
                OndcIssueTimelineEventType.NEED_MORE_INFO -> false
                OndcIssueTimelineEventType.CASCADED -> false
            }
        }

        // An info request with no client response is pending; pending ones are placed before
        // answered ones, each group keeping the reversed order.
        val (pendingInfoRequests, respondedInfoRequests) = reverseInfoRequestList.partition { infoRequest ->
            infoRequest.clientResponse == null
        }

        val conversationItems = mutableListOf<OndcIssueConversationItem>()

        // Only the first resolve or escalate event in reversed order counts as the latest one, and
        // only that one can carry the issue's resolution.
        val latestEvent = resolveOrEscalateEvents.firstOrNull()
        val isClosed = ondcIssue.status == OndcIssueStatus.CLOSED
        // True only when the issue is closed and its latest resolve or escalate event is a
        // resolve, which is read as the user having accepted that resolution.
        val isResolutionResolveEffectiveToClosed = isClosed && latestEvent?.type == OndcIssueTimelineEventType.RESOLVE

        // The id is the event's position in the unreversed list. Example: events OPEN, RESOLVE,
        // ESCALATE, RESOLVE on a closed issue give RESOLVE id 3 (accepted, with resolution),
        // ESCALATE id 2, RESOLVE id 1 (not accepted, no resolution).
        conversationItems += resolveOrEscalateEvents.map { event ->
            val eventIndex = ondcIssue.events.indexOf(event)
            // The thrown branch is only reached if the filter above lets through a type other than
            // these two.
            when (event.type) {
                OndcIssueTimelineEventType.ESCALATE -> {
                    OndcIssueConversationEscalatedItem(
                        id = eventIndex,
                        event = event
                    )
                }

                OndcIssueTimelineEventType.RESOLVE -> {
                    val resolveResponse = if (latestEvent == event) ondcIssue.resolution else null
                    val userState = when {
                        latestEvent == event && isResolutionResolveEffectiveToClosed -> OndcResolutionAcceptedUiState.RESOLUTION_ACCEPTED
                        // An open issue whose latest event is a resolve still waits for the user,
                        // so this is the only case shown as not responded.
                        latestEvent == event && !isClosed -> OndcResolutionAcceptedUiState.NOT_RESPONDED
                        else -> OndcResolutionAcceptedUiState.RESOLUTION_NOT_ACCEPTED
                    }
                    OndcIssueConversationResolutionItem(
                        id = eventIndex,
                        issueId = ondcIssue.id,
                        resolution = resolveResponse,
                        event = event,
                        state = userState,
                    )
                }

                else -> throw IllegalStateException("${event.type} not expected here.")
            }
        }

        conversationItems += pendingInfoRequests.map { pendingInfoRequest ->
            OndcIssueConversationResponseItem(
                issueId = ondcIssue.id,
                infoRequest = pendingInfoRequest
            )
        }

        conversationItems += respondedInfoRequests.map { respondedInfoRequest ->
            OndcIssueConversationResponseItem(
                issueId = ondcIssue.id,
                infoRequest = respondedInfoRequest
            )
        }

        return conversationItems
    }
}
