/*
 * Manages the reply to one information request on an issue, taking the request id from saved
 * state. bindOrderIssue must run first: it finds the matching request, publishes the issue and
 * request as UI state, and builds the attachment list. If a reply was already sent, the list shows
 * its images read-only; otherwise it shows an add-image entry plus restored uploads. Each added
 * image starts its own upload job, which updates that image's list item with every progress value
 * and records each finished remote URI in saved state. sendReply then sends the trimmed saved
 * text, the bound issue id and those recorded URIs.
 */
package com.lanrotro.plantix.ondc

import android.net.Uri
import androidx.core.net.toUri
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.ondc.ImageUpload
import com.lanrotro.plantix.domain.ondc.OndcIssue
import com.lanrotro.plantix.domain.ondc.usecase.issue.CreateIssueInfoRequestAnswerUseCase
import com.lanrotro.plantix.domain.ondc.usecase.issue.UploadIssueImageUseCase
import com.lanrotro.plantix.ondc.model.OndcIssueAttachmentAddImageItem
import com.lanrotro.plantix.ondc.model.OndcIssueAttachmentImageItem
import com.lanrotro.plantix.ondc.model.OndcIssueAttachmentItem
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

@HiltViewModel
class OndcIssueDetailsReplyViewModel @Inject constructor(
    private val uploadIssueImageUseCase: UploadIssueImageUseCase,
    private val createInfoRequestAnswer: CreateIssueInfoRequestAnswerUseCase,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Read in the initializer, so a missing argument makes construction itself fail rather than a
     * later call.
     */
    private val infoRequestId: String = savedStateHandle["info_request_id"]
        ?: throw IllegalStateException("No request id set.")

    private var loadIssueReplyJob: Job? = null
    private var sendIssueReplyJob: Job? = null
    /**
     * One upload job per source URI, so starting an upload again for the same URI replaces the
     * earlier job instead of running two.
     */
    private val imageUploadJobs: MutableMap<Uri, Job> = mutableMapOf()

    /**
     * Starts with only the add-image entry, and addIssueImages appends after it, so that entry
     * stays first while a reply is pending.
     */
    private val attachmentItemsState: MutableStateFlow<List<OndcIssueAttachmentItem>> =
        MutableStateFlow(listOf(OndcIssueAttachmentAddImageItem))
    val attachmentItems = attachmentItemsState.asLiveData(viewModelScope.coroutineContext)

    /**
     * Remote URIs of finished uploads, kept in SavedStateHandle so that bindOrderIssue can restore
     * them and sendReply can attach them after the state is recreated.
     */
    var savedAttachedRemoteImagesUris: List<Uri>
        get() = savedStateHandle[KEY_ATTACHMENT_URIS] ?: emptyList()
        set(value) {
            savedStateHandle[KEY_ATTACHMENT_URIS] = value
        }

    var savedReplyText: String?
        get() = savedStateHandle[KEY_REPLY_TEXT]
        set(value) {
            // Stored trimmed, so "  ok " is saved as "ok" and text of only spaces becomes empty,
            // which sendReply rejects as blank.
            savedStateHandle[KEY_REPLY_TEXT] = value?.trim()
        }

    /**
     * Null until bindOrderIssue emits, and filterNotNull keeps observers from ever receiving that
     * initial null.
     */
    private val uiStateFlow = MutableStateFlow<Pair<OndcIssue, OndcIssue.InfoRequest>?>(null)
    val uiState = uiStateFlow.filterNotNull().asLiveData(viewModelScope.coroutineContext)

    private var issueId: String? = null

    fun bindOrderIssue(issue: OndcIssue) {
        // Cancelling the previous bind keeps a slower, older bind from emitting after a newer one.
        loadIssueReplyJob?.cancel()
        loadIssueReplyJob = viewModelScope.launch {
            issueId = issue.id
            // If the issue holds no request with this id, the exception is thrown inside the
            // launched coroutine, after issueId is already set.
            val infoRequest = issue.infoRequest.find {
                it.requestId == infoRequestId
            } ?: throw IllegalArgumentException("Unable to find info required in issue. [id=$infoRequestId]")
            uiStateFlow.emit(issue to infoRequest)
            val items = infoRequest.clientResponse?.let { clientResponse ->
                // Reply already sent
                savedAttachedRemoteImagesUris = emptyList()

                clientResponse.images.map {
                    val imageUri = it.toUri()
                    OndcIssueAttachmentImageItem(
                        sourceUri = imageUri,
                        imageRes = Success(ImageUpload(imageUri, 100)),
                        showRemoveOption = false
                    )
                }
            } ?: run {
                // Reply pending, restore image uris
                val attachedImagesItems = listOf(OndcIssueAttachmentAddImageItem) + savedAttachedRemoteImagesUris.map { imageUri ->
                    OndcIssueAttachmentImageItem(
                        sourceUri = imageUri,
                        imageRes = Success(ImageUpload(imageUri, 100))
                    )
                }
                attachedImagesItems
            }

            attachmentItemsState.emit(items)
        }
    }

    fun sendReply(): LiveData<Resource<Unit>> {
        // A fresh flow per call, starting as Loading, so each caller observes only its own send
        // attempt.
        val flow = MutableStateFlow<Resource<Unit>>(Loading())
        sendIssueReplyJob?.cancel()
        sendIssueReplyJob = viewModelScope.launch {
            val answer =
                savedReplyText?.takeIf { !it.isBlank() } ?: throw IllegalArgumentException("Unable to send reply without text.")
            val issueId = issueId ?: throw IllegalArgumentException("No issue id set.")
            val resource = createInfoRequestAnswer(
                issueId = issueId,
                requestId = infoRequestId,
                message = answer,
                images = savedAttachedRemoteImagesUris.map { it.toString() }
            )
            flow.emit(resource)
        }
        return flow.filterNotNull().asLiveData(viewModelScope.coroutineContext)
    }

    fun addIssueImages(uris: List<Uri>) {
        viewModelScope.launch {
            val items = attachmentItemsState.value.toMutableList()
            items.addAll(uris.map { uri ->
                OndcIssueAttachmentImageItem(uri, Loading(ImageUpload(uri, -1)))
            })
            attachmentItemsState.emit(items)
            uris.forEach { uri ->
                startImageUpload(uri)
            }
        }
    }

    fun retryImageUpload(imageItem: OndcIssueAttachmentImageItem) {
        // Uses the source URI, so any job still running for that image is cancelled before the new
        // upload starts.
        startImageUpload(imageItem.sourceUri)
    }

    private fun startImageUpload(uri: Uri) {
        imageUploadJobs[uri]?.cancel()
        imageUploadJobs[uri] = viewModelScope.launch {
            uploadImage(uri)
        }
    }

    private suspend fun uploadImage(uri: Uri) {
        // Both ids come from the issue stored by bindOrderIssue; calling this before a bind
        // throws.
        val orderId = uiStateFlow.value?.first?.orderId ?: throw IllegalArgumentException("Required value was null.")
        val subOrderId = uiStateFlow.value?.first?.subOrderId ?: throw IllegalArgumentException("Required value was null.")
        // Each emitted resource replaces the imageRes of the item with this source URI;
        // collectLatest cancels handling of an older emission when a newer one arrives.
        uploadIssueImageUseCase(orderId, subOrderId, uri).collectLatest { uploadResource ->
            val items = attachmentItemsState.value.map { item ->
                if (item is OndcIssueAttachmentImageItem && item.sourceUri == uri) {
                    item.copy(imageRes = uploadResource)
                } else {
                    item
                }
            }
            attachmentItemsState.emit(items)
            // Only a Success carries the remote URI that sendReply later attaches.
            if (uploadResource is Success) {
                savedAttachedRemoteImagesUris = savedAttachedRemoteImagesUris.toMutableList().apply {
                    add(uploadResource.data.uri)
                }
            }
        }
    }

    fun removeImage(imageItem: OndcIssueAttachmentImageItem) {
        when (val imageRes = imageItem.imageRes) {
            is Success -> {
                // Only uploaded images have a remote URI in the saved list; loading or failed ones
                // have nothing to drop.
                imageRes.data?.uri?.let { uploadedImage ->
                    savedAttachedRemoteImagesUris = savedAttachedRemoteImagesUris.toMutableList().apply {
                        remove(uploadedImage)
                    }
                }
            }

            else -> {
                // Do nothing
            }
        }
        // Cancelling first stops a running upload from adding this image's URI again or putting
        // its item back into the list.
        imageUploadJobs[imageItem.sourceUri]?.cancel()
        imageUploadJobs.remove(imageItem.sourceUri)
        viewModelScope.launch {
            // Looked up by source URI in the current list, because the passed item may be an older
            // copy whose imageRes no longer matches.
            val item = attachmentItemsState.value.find {
                it is OndcIssueAttachmentImageItem && it.sourceUri == imageItem.sourceUri
            }
            if (item != null) {
                val items = attachmentItemsState.value.toMutableList()
                items.remove(item)
                attachmentItemsState.emit(items)
            }
        }
    }

    /**
     * SavedStateHandle keys for the attachment URIs and the reply text.
     */
    private companion object {
        const val KEY_ATTACHMENT_URIS = "KEY_ATTACHMENT_URIS"
        const val KEY_REPLY_TEXT = "KEY_REPLY_TEXT"
    }
}
