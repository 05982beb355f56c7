/*
 * Loads the user's issue history and exposes it to the UI as LiveData of a Resource. Each load
 * first emits Loading, then either the use case's Failure or a Success holding the list built by
 * buildHistoryItems. Starting a new load cancels the previous one, so only the latest request can
 * publish a result. buildHistoryItems orders issues by opening date and picks a displayed status
 * from the timeline and info requests.
 */
package com.lanrotro.plantix.ondc

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.ondc.OndcIssue
import com.lanrotro.plantix.domain.ondc.OndcIssueTimelineEventType
import com.lanrotro.plantix.domain.ondc.usecase.issue.GetIssuesUseCase
import com.lanrotro.plantix.ondc.model.OndcIssueHistoryEmptyItem
import com.lanrotro.plantix.ondc.model.OndcIssueHistoryIssueItem
import com.lanrotro.plantix.ondc.model.OndcIssueHistoryItem
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class OndcIssueHistoryViewModel @Inject constructor(
    private val getIssues: GetIssuesUseCase
) : ViewModel() {

    /**
     * Starts as Loading, so observers see a loading state before the first result arrives.
     */
    private val historyItemsState: MutableStateFlow<Resource<List<OndcIssueHistoryItem>>> = MutableStateFlow(Loading())
    /**
     * Collection runs in viewModelScope's context, so it ends when the ViewModel is cleared.
     */
    val historyItems: LiveData<Resource<List<OndcIssueHistoryItem>>> = historyItemsState.asLiveData(viewModelScope.coroutineContext)

    private var loadHistoryJob: Job? = null

    init {
        loadHistory()
    }

    fun refresh() {
        loadHistory()
    }

    fun retry() {
        loadHistory()
    }

    fun loadHistory() {
        // Cancelling the earlier job stops a slower, older request from overwriting a newer
        // result.
        loadHistoryJob?.cancel()
        loadHistoryJob = viewModelScope.launch {
            historyItemsState.emit(Loading())
            // getIssues is expected to return only Failure or Success; a Loading result throws an
            // IllegalStateException inside the coroutine.
            when (val issuesResource = getIssues()) {
                is Loading -> error("Loading not expected here.")
                is Failure -> historyItemsState.emit(issuesResource)
                is Success -> historyItemsState.emit(
                    Success(buildHistoryItems(issuesResource.data))
                )
            }
        }
    }

    fun buildHistoryItems(issues: List<OndcIssue>): List<OndcIssueHistoryItem> {
        // An empty list becomes one placeholder item, so the UI has something to show for zero
        // issues.
        if (issues.isEmpty()) {
            return listOf(OndcIssueHistoryEmptyItem)
        }

        // Newest-opened issues come first; each issue needs an OPEN event, or first throws
        // NoSuchElementException.
        return issues
            .sortedByDescending { issue ->
                issue.events.first { it.type == OndcIssueTimelineEventType.OPEN }.date
            }
            .map { issue ->
                val latestEvent = issue.events.maxBy { it.date }
                // Issues without info requests give null here, and the status falls back to the
                // latest event.
                val latestInfoRequest = issue.infoRequest.maxByOrNull { it.date }
                // A newer info request overrides the latest timeline event's status.
                val displayedStatus = when {
                    latestInfoRequest == null -> latestEvent.type
                    // Example: event at 300 and request at 200 shows the event type; with equal
                    // times the request wins, because the check is strictly greater.
                    latestEvent.date.time > latestInfoRequest.date.time -> latestEvent.type
                    // Example: event at 100 and request at 200 with no reply shows NEED_MORE_INFO;
                    // with a reply it shows PROCESSING.
                    latestInfoRequest.clientResponse == null -> OndcIssueTimelineEventType.NEED_MORE_INFO
                    else -> OndcIssueTimelineEventType.PROCESSING
                }
                // Looks at every info request, not only the latest, so the flag can be true while
                // the displayed status is the event type.
                val requiresResponse = issue.infoRequest.any { infoRequest ->
                    infoRequest.clientResponse == null
                }

                OndcIssueHistoryIssueItem(
                    issueId = issue.id,
                    orderId = issue.orderId,
                    issueType = issue.type,
                    issueStatus = issue.status,
                    latestTimelineEventType = displayedStatus,
                    requiresMoreInfo = requiresResponse
                )
            }
    }
}
