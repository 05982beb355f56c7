/*
 * Sends one issue report built from saved navigation arguments and publishes the outcome as
 * LiveData. Arguments are read from the SavedStateHandle at construction, and init starts a send
 * right away. The outcome, either the new issue id or a failure type, is stored in the saved
 * state. A recreated view model therefore re-emits the stored result instead of creating the issue
 * a second time. retry clears both stored values to force a new request.
 */
package com.lanrotro.plantix.ondc

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.ondc.OndcIssueData
import com.lanrotro.plantix.domain.ondc.usecase.issue.CreateIssueUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
internal class OndcIssueReportSendViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val createIssue: CreateIssueUseCase,
) : ViewModel() {

    private var sendIssueJob: Job? = null

    /**
     * Construction throws if no arguments are stored under KEY_ARGUMENTS, so this screen must
     * always be opened with them.
     */
    private val arguments: OndcIssueReportSendArguments = savedStateHandle.get(KEY_ARGUMENTS)
        ?: throw IllegalStateException("No arguments set")

    /**
     * The flow starts at Loading, so observers see Loading until the first outcome is emitted.
     */
    private val sendIssueStateFlow = MutableStateFlow<Resource<String>>(Loading())
    val sendIssueState: LiveData<Resource<String>> = sendIssueStateFlow.asLiveData(viewModelScope.coroutineContext)

    var sendFailureType: FailureType?
        get() = savedStateHandle.get<FailureType?>(KEY_SENT_FAILURE_TYPE)
        set(value) = savedStateHandle.set(KEY_SENT_FAILURE_TYPE, value)

    var sentIssueId: String?
        get() = savedStateHandle.get<String?>(KEY_SENT_ISSUE_ID)
        set(value) = savedStateHandle.set(KEY_SENT_ISSUE_ID, value)

    init {
        sendIssue()
    }

    fun retry() {
        // Both stored values must be cleared first; otherwise sendIssue would only re-emit the old
        // outcome and never call createIssue.
        sendFailureType = null
        sentIssueId = null
        sendIssue()
    }

    fun sendIssue() {
        // Cancelling any running send stops two coroutines from emitting into the same flow.
        sendIssueJob?.cancel()
        sendIssueJob = viewModelScope.launch {
            // A previously stored outcome is re-emitted instead of sending the issue again.
            val sendIssueResult: Resource<String> = sentIssueId?.let { sendIssueId -> Success(sendIssueId) }
                ?: sendFailureType?.let { failureType -> Failure(failureType) }
                ?: run {
                    sendIssueStateFlow.emit(Loading())

                    val issueData = OndcIssueData(
                        orderId = arguments.orderId,
                        subOrderId = arguments.subOrderId,
                        type = arguments.issueType,
                        description = arguments.issueDescription,
                        images = arguments.images.map { it.toString() }
                    )
                    val sendIssueResult = createIssue(issueData)
                    // Each branch sets one saved value and clears the other, so at most one of
                    // them is non-null for the lookup above.
                    when (sendIssueResult) {
                        is Loading<*> -> error("Loading not expected here.")
                        is Failure -> {
                            sentIssueId = null
                            sendFailureType = sendIssueResult.failureType
                        }

                        is Success<String> -> {
                            sendFailureType = null
                            sentIssueId = sendIssueResult.data
                        }
                    }
                    sendIssueResult
                }
            // Both the restored outcome and a fresh result reach observers through this single
            // emit.
            sendIssueStateFlow.emit(sendIssueResult)
        }
    }

    companion object {
        private const val KEY_SENT_ISSUE_ID = "KEY_SENT_ISSUE_ID"
        private const val KEY_SENT_FAILURE_TYPE = "KEY_SENT_FAILURE_TYPE"
        private const val KEY_ARGUMENTS = "OndcIssueReportSendArguments"
    }
}
