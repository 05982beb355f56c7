/*
 * Shows a support request for information on an order issue and lets the user answer it with text
 * and gallery images, or shows the answer already given. The issue id from the navigation
 * arguments is bound to an activity-scoped details view model, and each loaded issue is passed to
 * the reply view model. The reply view model's state then picks the editable form or the read-only
 * reply. Picked images are copied into the app cache and added to the reply view model, whose
 * attachment list feeds the adapter and the submit check. Sending observes a one-shot LiveData,
 * and on success the shared details view model is refreshed.
 */
package com.lanrotro.plantix.ondc

import androidx.fragment.app.Fragment
import android.content.ActivityNotFoundException
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.google.android.material.snackbar.Snackbar
import com.lanrotro.plantix.date_ui.DateHelper
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.ondc.OndcIssue
import com.lanrotro.plantix.error_ui.ErrorContainer
import com.lanrotro.plantix.image_ui.FullScreenImage
import com.lanrotro.plantix.image_ui.FullscreenImageFragment
import com.lanrotro.plantix.image_ui.ImagePickerViewModel
import com.lanrotro.plantix.image_ui.ImagesPickerContract
import com.lanrotro.plantix.ondc.adapter.OndcIssueAttachmentItemsAdapter
import com.lanrotro.plantix.ondc.databinding.FragmentOndcIssueDetailsReplyBinding
import com.lanrotro.plantix.ondc.model.OndcIssueAttachmentImageItem
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.ui.utils.asWarningBar
import com.lanrotro.plantix.ui.utils.showToast
import com.lanrotro.plantix.ui.utils.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date
import java.util.UUID

@AndroidEntryPoint(Fragment::class)
class OndcIssueDetailsReplyFragment : Hilt_OndcIssueDetailsReplyFragment(com.lanrotro.plantix.ondc.R.layout.fragment_ondc_issue_details_reply) {

    private val binding by viewBinding(FragmentOndcIssueDetailsReplyBinding::bind)
    /**
     * Activity-scoped, so this instance is shared with other fragments of the same activity; the
     * refresh() after a successful reply goes through it.
     */
    private val issueDetailsViewModel by activityViewModels<OndcIssueDetailsViewModel>()
    /**
     * Fragment-scoped; it keeps the draft text and the attachment list across view recreation.
     */
    private val replyViewModel by viewModels<OndcIssueDetailsReplyViewModel>()
    private val imagePickerViewModel by viewModels<ImagePickerViewModel>()
    private val fragmentNavArgs by navArgs<OndcIssueDetailsReplyFragmentArgs>()
    /**
     * Built once with the fragment rather than with the view. Add opens the picker, retry and
     * remove go to the reply view model, and open shows the fullscreen viewer.
     */
    private val issueAttachmentsAdapter = OndcIssueAttachmentItemsAdapter(
        onAddImageClicked = {
            openGalleryPicker()
        },
        onRetryImageUploadClicked = { imageItem ->
            replyViewModel.retryImageUpload(imageItem)
        },
        onRemoveImageClicked = { imageItem ->
            replyViewModel.removeImage(imageItem)
        },
        onOpenImageClicked = { imageItem ->
            showFullscreen(imageItem)
        },
    )
    /**
     * Assigned in onViewCreated, before any adapter click can reach openGalleryPicker.
     */
    private lateinit var galleryPickerContract: ActivityResultLauncher<Unit>
    /**
     * Null until the first error inflates the stub, so showContent and showLoading hide it only
     * once it exists.
     */
    private var errorContainer: ErrorContainer? = null
    /**
     * Kept so a new failure bar dismisses the previous one rather than stacking.
     */
    private var currentSnackbar: Snackbar? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An empty result, as from a cancelled picker, is ignored and nothing is copied.
        galleryPickerContract = registerForActivityResult(ImagesPickerContract(5)) { uris ->
            if (uris.isNotEmpty()) copyImagesToGallery(uris)
        }
        (requireActivity() as AppCompatActivity).setSupportActionBar(binding.toolbar)
        // Returning CONSUMED stops child views from applying the same insets again after the root
        // margins already hold them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, windowInsets ->
            updateRootViewInsets(windowInsets)
            WindowInsetsCompat.CONSUMED
        }
        binding.attachedImagesList.adapter = issueAttachmentsAdapter
        binding.userResponseInputLayout.counterMaxLength = MAX_RESPONSE_DESCRIPTION_LENGTH
        binding.userResponseInputLayout.isCounterEnabled = true
        binding.userResponseInput.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Text set while the field is disabled is not saved and does not touch the
                // buttons. bindReplyInput enables the field before it calls setText, so the
                // restored draft passes through here.
                if (binding.userResponseInput.isEnabled) {
                    replyViewModel.savedReplyText = s?.toString()
                    updateSubmitButtonState()
                }
            }
        })

        // Any argument type other than Details yields null here, which reaches the exception
        // below.
        val issueArgs = fragmentNavArgs.issuesArguments
            .takeIf { it is OndcIssuesArguments.Details } as OndcIssuesArguments.Details?

        issueArgs?.issueId?.let { issueId ->
            issueDetailsViewModel.bindIssueId(issueId)
            issueDetailsViewModel.detailsUiState.observe(viewLifecycleOwner) { uiState ->
                when (uiState) {
                    is Loading -> showLoading()
                    is Failure -> showError(uiState.failureType)
                    is Success -> {
                        // Each Success, including one after refresh(), hands the issue over again,
                        // and the reply view model's state drives the rest of the screen.
                        replyViewModel.bindOrderIssue(uiState.data.orderIssue)
                    }
                }
            }
            // The state is a pair whose second part is the info request; a null clientResponse
            // means no reply exists yet, so the form is shown.
            replyViewModel.uiState.observe(viewLifecycleOwner) { (_, content: OndcIssue.InfoRequest) ->
                bindInfoRequestText(content)
                content.clientResponse?.let { clientResponse ->
                    bindReplied(clientResponse)
                } ?: bindReplyInput()
                showContent()
            }
            replyViewModel.attachmentItems.observe(viewLifecycleOwner) { items ->
                binding.attachedImagesList.isVisible = items.isNotEmpty()
                issueAttachmentsAdapter.updateItems(items)
                // This is true only when state is loaded and no reply exists. Otherwise the
                // buttons read Close, and recomputing the submit state could disable Close when
                // the text is empty.
                val inputEnabled = replyViewModel.uiState.value?.let { it.second.clientResponse == null } == true
                if (inputEnabled) {
                    updateSubmitButtonState()
                }
            }
        } ?: run {
            // Reached when the arguments are not Details or the issue id is null.
            throw IllegalStateException("No arguments set")
        }
    }

    private fun bindInfoRequestText(infoRequest: OndcIssue.InfoRequest) {
        // With no support contact name, the generic support title is shown.
        binding.responderName.text = infoRequest.supportContact?.name
            ?: getString(R.string.ondc_support_title)
        binding.responseDate.text = infoRequest.date?.let { getFormatedDate(it) }
        binding.responseTitle.text = infoRequest.summary
        binding.responseText.text = infoRequest.message
    }

    private fun bindReplyInput() {
        binding.userResponseInput.isEnabled = true
        binding.userResponseInputLayout.isVisible = true
        // Restores the draft kept in the view model, so a recreated view keeps the typed text.
        binding.userResponseInput.setText(replyViewModel.savedReplyText)
        binding.upperButtonContainer.submitButton.setText(R.string.action_submit)
        // Both copies of the button get the same label and action, because the insets listener
        // decides which one is visible.
        binding.upperButtonContainer.submitButton.setOnClickListener {
            sendIssueReply()
        }
        binding.lowerButtonContainer.submitButton.setText(R.string.action_submit)
        binding.lowerButtonContainer.submitButton.setOnClickListener {
            sendIssueReply()
        }
        updateSubmitButtonState()
    }

    private fun sendIssueReply() {
        // Buttons are disabled and progress is shown before the request starts, so a second tap
        // cannot send a duplicate.
        enableSubmitButton(false)
        showSubmitButtonProgress()

        val sendReplyLiveData = replyViewModel.sendReply()
        // The observer stays only until a non-Loading state arrives, so each call handles one
        // result. A retry calls this method again and observes a new LiveData.
        sendReplyLiveData.observe(viewLifecycleOwner) { sendReplyUiState ->
            if (sendReplyUiState !is Loading) {
                sendReplyLiveData.removeObservers(viewLifecycleOwner)
            }
            when (sendReplyUiState) {
                is Loading -> {
                    binding.userResponseInputLayout.isEnabled = false
                    enableSubmitButton(false)
                    showSubmitButtonProgress()
                }

                is Failure -> {
                    binding.userResponseInputLayout.isEnabled = true
                    enableSubmitButton(true)
                    hideSubmitButtonProgress()
                    val failureType = sendReplyUiState.failureType
                    // The bar's action dismisses it for FATAL and sends the reply again for RETRY.
                    showSendReplyFailure(failureType) { snackbar ->
                        when (failureType) {
                            FailureType.FATAL -> {
                                snackbar.dismiss()
                            }
                            FailureType.RETRY -> {
                                sendIssueReply()
                            }
                        }
                    }
                }

                is Success -> {
                    hideSubmitButtonProgress()
                    // The form and attachments are hidden, and refresh() reloads the issue. A
                    // loaded reply then switches the screen to the read-only view through the
                    // observers above.
                    binding.userResponseInputLayout.isVisible = false
                    binding.attachedImagesList.isVisible = false
                    issueDetailsViewModel.refresh()
                }
            }
        }
    }

    private fun bindReplied(response: OndcIssue.InfoRequest.ClientResponse) {
        binding.userResponseInput.isEnabled = false
        binding.userResponseInputLayout.isVisible = false

        binding.userResponseRepliedLayout.root.isVisible = true
        // Removes any line limit from the layout, so the whole reply is shown.
        binding.userResponseRepliedLayout.respondText.maxLines = Int.MAX_VALUE
        binding.userResponseRepliedLayout.respondText.text = response.message
        binding.userResponseRepliedLayout.respondTitle.isVisible = false
        binding.userResponseRepliedLayout.headDate.text = response.date?.let { getFormatedDate(it) }
        // The header uses a fixed string, not a name from the response.
        binding.userResponseRepliedLayout.head.text = getString(R.string.ondc_issue_escalated_user_name)

        binding.upperButtonContainer.submitButton.setText(R.string.action_close)
        binding.upperButtonContainer.submitButton.setOnClickListener {
            navigateBack()
        }
        binding.lowerButtonContainer.submitButton.setText(R.string.action_close)
        binding.lowerButtonContainer.submitButton.setOnClickListener {
            navigateBack()
        }
        // Close stays enabled whatever the text or image state is.
        enableSubmitButton(true)
    }

    /**
     * Gives the absolute date with year, one space, then the time, both formatted by DateHelper.
     */
    private fun getFormatedDate(date: Date): String {
        return String.format(
            "%s %s",
            DateHelper.getFormattedAbsoluteDate(date, withYear = true),
            DateHelper.getFormattedAbsoluteTime(date)
        )
    }

    /**
     * Content, spinner and buttons are hidden. The error button leaves the screen on FATAL or asks
     * the details view model to retry on RETRY.
     */
    private fun showError(failureType: FailureType) {
        binding.content.isVisible = false
        binding.progress.isVisible = false
        hideButtonContainer()
        getErrorContainer().apply {
            bindError(failureType)
            setOnButtonClicked {
                when (failureType) {
                    FailureType.FATAL -> navigateBack()
                    FailureType.RETRY -> issueDetailsViewModel.retry()
                }
            }
            isVisible = true
        }
    }

    private fun getErrorContainer(): ErrorContainer {
        // A ViewStub can only be inflated once, so the inflated container is cached and reused.
        return errorContainer ?: (binding.errorStub.inflate() as ErrorContainer).also {
            errorContainer = it
        }
    }

    private fun showContent() {
        binding.progress.isVisible = false
        binding.content.isVisible = true
        errorContainer?.isVisible = false
        showButtonContainer()
    }

    private fun showLoading() {
        binding.content.isVisible = false
        binding.progress.isVisible = true
        errorContainer?.isVisible = false
        hideButtonContainer()
    }

    private fun openGalleryPicker() {
        try {
            galleryPickerContract.launch(Unit)
        } catch (exception: ActivityNotFoundException) {
            showToast(R.string.error_generic_no_application, Toast.LENGTH_LONG)
        }
    }

    private fun copyImagesToGallery(galleryUris: List<Uri>) {
        // Each URI gets a random UUID name ending in .jpg, so copies in the shared cache folder do
        // not overwrite each other. A URI picked twice yields a single map entry.
        val uniqueFileNames = buildMap<Uri, String> {
            galleryUris.forEach { uri ->
                put(
                    key = uri,
                    value = UUID.randomUUID().toString() + ".jpg"
                )
            }
        }
        val copiedImagesLiveData = imagePickerViewModel.copyImagesToAppCacheDirectory(
            imagesUris = galleryUris,
            fileNamesByUri = uniqueFileNames,
            directoryName = "order_issue_images"
        )
        copiedImagesLiveData.observe(viewLifecycleOwner) { copiedImageUris ->
            copiedImagesLiveData.removeObservers(this)
            // Reports a partial failure with the singular or plural message. For example, if 3
            // images are picked and 2 are copied, the plural toast shows and the 2 copies are
            // still added.
            if (copiedImageUris.size != galleryUris.size) {
                val message = if (galleryUris.size == 1) {
                    R.string.error_generic_loading_gallery_image
                } else {
                    R.string.error_loading_gallery_images
                }
                showToast(message, Toast.LENGTH_LONG)
            }
            replyViewModel.addIssueImages(copiedImageUris)
        }
    }

    /**
     * Invisible rather than gone keeps the layout space. After layout, the post shifts the
     * container down by the root's measured height, so showButtonContainer can slide it up from
     * below.
     */
    private fun hideButtonContainer() {
        binding.upperButtonContainer.root.isInvisible = true
        binding.upperButtonContainer.root.post {
            binding.upperButtonContainer.root.translationY =
                binding.root.measuredHeight.toFloat()
        }
    }

    /**
     * Animates from the offset set by hideButtonContainer back to its resting place.
     */
    private fun showButtonContainer() {
        binding.upperButtonContainer.root.isVisible = true
        binding.upperButtonContainer.root.post {
            binding.upperButtonContainer.root.animate()
                .translationY(0F)
                .start()
        }
    }

    private fun hideSubmitButtonProgress() {
        binding.upperButtonContainer.buttonProgress.isVisible = false
        binding.lowerButtonContainer.buttonProgress.isVisible = false
    }

    private fun showSubmitButtonProgress() {
        binding.upperButtonContainer.buttonProgress.isVisible = true
        binding.lowerButtonContainer.buttonProgress.isVisible = true
    }

    /**
     * The top margin takes the system bar top. The bottom margin takes the keyboard height while
     * the keyboard is shown, else the system bar bottom. While typing, the lower button copy
     * replaces the upper one and only then can be clicked.
     */
    private fun updateRootViewInsets(windowInsetsCompat: WindowInsetsCompat) {
        val isKeyboardVisible = windowInsetsCompat.isVisible(WindowInsetsCompat.Type.ime())
        val systemBarInsets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars())
        binding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = systemBarInsets.top
            bottomMargin = if (isKeyboardVisible) {
                windowInsetsCompat.getInsets(WindowInsetsCompat.Type.ime()).bottom
            } else {
                systemBarInsets.bottom
            }
        }
        binding.upperButtonContainer.root.isVisible = !isKeyboardVisible
        binding.lowerButtonContainer.root.isInvisible = !isKeyboardVisible
        binding.lowerButtonContainer.submitButton.isClickable = isKeyboardVisible
    }

    /**
     * Collects the source URIs of image items in adapter order and opens the viewer at the tapped
     * item's position. Nothing opens when the adapter has no items list.
     */
    private fun showFullscreen(item: OndcIssueAttachmentImageItem) {
        val imageUris = issueAttachmentsAdapter.items
            ?.filterIsInstance<OndcIssueAttachmentImageItem>()
            ?.map(OndcIssueAttachmentImageItem::sourceUri)
        if (imageUris != null) {
            val initialIndex = imageUris.indexOf(item.sourceUri)
            FullscreenImageFragment.show(this, imageUris.map(::FullScreenImage), initialIndex)
        }
    }

    /**
     * The bar stays until dismissed and is anchored above the upper button container. Its action
     * passes the bar itself to the callback, so the caller can dismiss it.
     */
    private fun showSendReplyFailure(
        failureType: FailureType,
        onButtonClicked: (Snackbar) -> Unit
    ) {
        currentSnackbar?.dismiss()
        val messageResId = when (failureType) {
            FailureType.FATAL -> R.string.error_unresolvable_for_action_message
            FailureType.RETRY -> R.string.error_unexpected_try_again
        }
        currentSnackbar = Snackbar.make(binding.root, messageResId, Snackbar.LENGTH_INDEFINITE)
            .asWarningBar()
            .setAnchorView(binding.upperButtonContainer.root)
            .apply {
                val actionResId = when (failureType) {
                    FailureType.FATAL -> R.string.action_ok
                    FailureType.RETRY -> R.string.action_try_again
                }
                setAction(actionResId) {
                    onButtonClicked(this)
                }
                show()
            }
    }

    /**
     * Submit is enabled only when every image item's upload is a Success and either the text has 1
     * to 2500 characters or remote images are saved. For example, empty text with no images is
     * disabled. Ten characters with one image still uploading is also disabled.
     */
    private fun updateSubmitButtonState() {
        binding.userResponseInput.text?.let(::checkDescriptionInputErrorState)
        val items = issueAttachmentsAdapter.items
            ?.filterIsInstance<OndcIssueAttachmentImageItem>()
            .orEmpty()
        val areImagesUploadedSuccessful = items.all { it.imageRes is Success }
        val replyText = replyViewModel.savedReplyText
        val textVerified = replyText != null
                && replyText.isNotEmpty()
                && replyText.length <= MAX_RESPONSE_DESCRIPTION_LENGTH
        val requiredFieldsFilled = textVerified || replyViewModel.savedAttachedRemoteImagesUris.isNotEmpty()
        enableSubmitButton(requiredFieldsFilled && areImagesUploadedSuccessful)
    }

    /**
     * Shows an error only past the limit: 2500 characters shows none, and 2501 shows the
     * too-many-characters message.
     */
    private fun checkDescriptionInputErrorState(text: CharSequence) {
        val errorMessage = when {
            text.length <= MAX_RESPONSE_DESCRIPTION_LENGTH -> null
            else -> getString(R.string.community_error_too_many_characters)
        }
        binding.userResponseInputLayout.isErrorEnabled = errorMessage != null
        binding.userResponseInputLayout.error = errorMessage
    }

    /**
     * Both copies change together, so whichever one the insets show has the same state.
     */
    private fun enableSubmitButton(enable: Boolean) {
        binding.lowerButtonContainer.submitButton.isEnabled = enable
        binding.upperButtonContainer.submitButton.isEnabled = enable
    }

    /**
     * Goes through the back dispatcher, so any registered back callbacks run as they do for a
     * system back press.
     */
    private fun navigateBack() = requireActivity().onBackPressedDispatcher.onBackPressed()

    internal companion object {
        // One limit is shared by the counter, the input error and the submit check.
        const val MAX_RESPONSE_DESCRIPTION_LENGTH = 2500
    }
}
