/*
 * Backs an issue-report form for one order: it reads the order arguments and keeps the chosen
 * issue type, description and successfully uploaded image URIs in the SavedStateHandle, so they
 * survive process recreation. Picked images enter the attachment list as Loading items. Each image
 * then gets its own upload job, keyed by its source URI, and collects the upload flow, rewriting
 * the matching item on every emission. Each Success adds the remote URI to saved state. On
 * creation, that saved list is turned back into finished items. Removing an image cancels its job,
 * drops its saved URI and removes the item from the list.
 */
package com.lanrotro.plantix.ondc

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.ondc.ImageUpload
import com.lanrotro.plantix.domain.ondc.OndcIssueType
import com.lanrotro.plantix.domain.ondc.usecase.issue.UploadIssueImageUseCase
import com.lanrotro.plantix.ondc.model.OndcIssueAttachmentAddImageItem
import com.lanrotro.plantix.ondc.model.OndcIssueAttachmentImageItem
import com.lanrotro.plantix.ondc.model.OndcIssueAttachmentItem
import com.lanrotro.plantix.ondc.ui.OndcUiIssueMainType
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@HiltViewModel
class OndcIssueReportViewModel @Inject constructor(
    private val uploadIssueImageUseCase: UploadIssueImageUseCase,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Creating the ViewModel fails outright when the screen was opened without arguments under
     * KEY_ARGUMENTS.
     */
    private val arguments: OndcIssueReportArguments = savedStateHandle.get<OndcIssueReportArguments>(KEY_ARGUMENTS) ?: kotlin.run {
        throw IllegalStateException("No arguments set.")
    }

    internal companion object {
        private const val KEY_ARGUMENTS = "OndcIssueReportArguments"

        private const val KEY_ATTACHMENT_URIS = "KEY_ATTACHMENT_URIS"
        private const val KEY_SELECTED_MAIN_TYPE = "KEY_SELECTED_MAIN_TYPE"
        private const val KEY_SELECTED_SUB_TYPE = "KEY_SELECTED_SUB_TYPE"
        private const val KEY_ISSUE_DESCRIPTION = "KEY_ISSUE_DESCRIPTION"
    }

    /**
     * Holds at most one job per source URI, since startImageUpload cancels the previous job before
     * storing the new one.
     */
    private val imageUploadJobs = mutableMapOf<Uri, Job>()

    val orderId = arguments.orderId
    val subOrderId = arguments.subOrderId
    val orderDate = arguments.orderDate

    /**
     * The add-image item is always first. Image items are appended after it, and
     * reBindImagesIfNeeded keeps the same order.
     */
    private val attachmentItemsState = MutableStateFlow(listOf<OndcIssueAttachmentItem>(OndcIssueAttachmentAddImageItem))
    val attachmentItems = attachmentItemsState.asLiveData(viewModelScope.coroutineContext)

    private val mainIssueTypesState = MutableStateFlow(createIssuesMap())
    /**
     * distinctUntilChanged stops an equal map from being delivered to observers a second time.
     */
    val mainIssueTypes = mainIssueTypesState.asLiveData(viewModelScope.coroutineContext).distinctUntilChanged()

    init {
        reBindImagesIfNeeded()
    }

    /**
     * Holds the remote URIs from successful uploads, not the local source URIs.
     * reBindImagesIfNeeded rebuilds the list from these.
     */
    var savedAttachedRemoteImagesUris: List<Uri>
        get() = savedStateHandle.get<List<Uri>>(KEY_ATTACHMENT_URIS) ?: emptyList()
        private set(value) = savedStateHandle.set(KEY_ATTACHMENT_URIS, value)

    var selectedMainType: OndcUiIssueMainType?
        get() = savedStateHandle[KEY_SELECTED_MAIN_TYPE]
        set(value) = savedStateHandle.set(KEY_SELECTED_MAIN_TYPE, value)

    var selectedIssueType: OndcIssueType?
        get() = savedStateHandle[KEY_SELECTED_SUB_TYPE]
        set(value) = savedStateHandle.set(KEY_SELECTED_SUB_TYPE, value)

    var issueDescription: String?
        get() = savedStateHandle[KEY_ISSUE_DESCRIPTION]
        set(value) = savedStateHandle.set(KEY_ISSUE_DESCRIPTION, value?.trim())

    fun addIssueImages(uris: List<Uri>) {
        viewModelScope.launch {
            // The list is built from the current value and emitted first, so every new item exists
            // before its upload can target it. A progress of -1 marks an upload that has not
            // reported yet.
            attachmentItemsState.value.toMutableList().run {
                addAll(uris.map { uri ->
                    OndcIssueAttachmentImageItem(
                        sourceUri = uri,
                        imageRes = Loading(ImageUpload(uri, -1))
                    )
                })
                attachmentItemsState.emit(this)
            }
            uris.forEach {
                startImageUpload(uri = it)
            }
        }
    }

    fun retryImageUpload(imageItem: OndcIssueAttachmentImageItem) {
        startImageUpload(imageItem.sourceUri)
    }

    private fun startImageUpload(uri: Uri) {
        // Cancelling first stops a stale collector from overwriting the item that a retry is now
        // updating.
        imageUploadJobs[uri]?.cancel()
        imageUploadJobs[uri] = viewModelScope.launch {
            uploadImage(uri)
        }
    }

    private suspend fun uploadImage(uri: Uri) {
        uploadIssueImageUseCase(
            orderId = arguments.orderId,
            subOrderId = arguments.subOrderId,
            sourceUri = uri
        ).collectLatest { result ->
            val items = attachmentItemsState.value.map { item ->
                when {
                    // Items are matched by source URI. If the item was removed during the upload,
                    // nothing matches and the emitted list equals the current one.
                    item is OndcIssueAttachmentImageItem && item.sourceUri == uri -> item.copy(imageRes = result)
                    else -> item
                }
            }
            attachmentItemsState.emit(items)
            // Only Success emissions reach saved state, so a failed upload is not restored after
            // recreation.
            if (result is Success) {
                // Do not update if it fails
                savedAttachedRemoteImagesUris = savedAttachedRemoteImagesUris.toMutableList().apply {
                    add(result.data.uri)
                }
            }
        }
    }

    fun removeImage(imageItem: OndcIssueAttachmentImageItem) {
        // Only an item whose upload succeeded has a remote URI to drop from saved state. Other
        // items only lose their job and their list entry.
        val remoteImageUri = (imageItem.imageRes as? Success)?.data?.uri
        if (remoteImageUri != null) {
            savedAttachedRemoteImagesUris = savedAttachedRemoteImagesUris.toMutableList().apply {
                remove(remoteImageUri)
            }
        }
        // Cancel any upload job
        imageUploadJobs[imageItem.sourceUri]?.cancel()
        imageUploadJobs.remove(imageItem.sourceUri)

        viewModelScope.launch {
            // Remove from the rendered items
            attachmentItemsState.value.find {
                (it is OndcIssueAttachmentImageItem && it.sourceUri == imageItem.sourceUri)
            }?.let { removeItem ->
                attachmentItemsState.value.toMutableList().apply {
                    remove(removeItem)
                    attachmentItemsState.emit(this)
                }
            }
        }
    }

    fun reBindImagesIfNeeded() {
        viewModelScope.launch {
            // Re-bind images that were already uploaded and restored from the saved state
            if (savedAttachedRemoteImagesUris.isNotEmpty()) {
                // This replaces the whole list rather than merging into it. Restored items use the
                // remote URI as their source URI, so removeImage still finds them. For example,
                // saved [r1, r2] becomes [add-image, r1 at 100, r2 at 100].
                val addAttachmentItems = listOf<OndcIssueAttachmentItem>(OndcIssueAttachmentAddImageItem) +
                    savedAttachedRemoteImagesUris.map { uri ->
                        OndcIssueAttachmentImageItem(
                            sourceUri = uri,
                            imageRes = Success(ImageUpload(uri = uri, progress = 100))
                        )
                    }

                attachmentItemsState.emit(addAttachmentItems)
            }
        }
    }

    /**
     * mapOf keeps insertion order, so ITEMS is listed before FULFILMENT, and each sub-type list
     * keeps the order written here.
     */
    fun createIssuesMap(): Map<OndcUiIssueMainType, List<OndcIssueType>> {
        return mapOf(
            OndcUiIssueMainType.ITEMS to listOf(
                OndcIssueType.ITEM_MISMATCH,
                OndcIssueType.ITEM_MISSING,
                OndcIssueType.ITEM_QUANTITY,
                OndcIssueType.ITEM_QUALITY,
                OndcIssueType.ITEM_EXPIRED,
            ),
            OndcUiIssueMainType.FULFILMENT to listOf(
                OndcIssueType.FULFILLMENT_DELAY,
                OndcIssueType.FULFILLMENT_DELAYED,
                OndcIssueType.FULFILLMENT_PACKAGING,
                OndcIssueType.FULFILLMENT_MARKED_DELIVERED,
            )
        )
    }
}
