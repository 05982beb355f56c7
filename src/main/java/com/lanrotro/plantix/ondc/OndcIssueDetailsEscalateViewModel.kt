/*
 * Sends an escalation message for an issue and reports the outcome. The message text is kept in
 * the SavedStateHandle, so it outlives the view model being recreated. Each call to
 * sendEscalateReason gets its own result stream, which starts at Loading and later receives the
 * use case's resource.
 */
package com.lanrotro.plantix.ondc

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.ondc.usecase.issue.EscalateIssueUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

@HiltViewModel
class OndcIssueDetailsEscalateViewModel @Inject constructor(
    private val escalateIssue: EscalateIssueUseCase,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    private var sendEscalateReasonJob: Job? = null

    /**
     * The setter stores the text trimmed, and storing null clears it.
     */
    var savedEscalateText: String?
        get() = savedStateHandle.get<String>(KEY_ESCALATE_TEXT)
        set(value) = savedStateHandle.set(KEY_ESCALATE_TEXT, value?.trim())

    fun sendEscalateReason(issueId: String): LiveData<Resource<Unit>> {
        // A new flow per call means an observer of an earlier call keeps its own result and is
        // never handed this call's result.
        val resultState = MutableStateFlow<Resource<Unit>?>(Loading())

        // Cancelling an earlier send leaves that call's LiveData at Loading.
        sendEscalateReasonJob?.cancel()

        sendEscalateReasonJob = viewModelScope.launch {
            // Null or blank text makes requireNotNull throw IllegalArgumentException inside the
            // coroutine, so escalateIssue is not called.
            val issueMessageText = savedEscalateText?.takeUnless { it.isBlank() }
            requireNotNull(issueMessageText) {
                "Unable to send escalate without message."
            }
            val resource = escalateIssue(
                issueId = issueId,
                message = issueMessageText,
            )
            resultState.emit(resource)
        }

        // filterNotNull only narrows the nullable flow type to a non-null LiveData.
        return resultState.filterNotNull().asLiveData(viewModelScope.coroutineContext)
    }

    private companion object {
        /**
         * The key under which the escalation text is saved in the SavedStateHandle.
         */
        const val KEY_ESCALATE_TEXT = "KEY_ESCALATE_TEXT"
    }
}
