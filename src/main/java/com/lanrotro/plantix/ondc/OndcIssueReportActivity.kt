/*
 * Lets the user report a problem with an order in three steps: pick a main issue type, pick a
 * sub-type, then write a description and attach up to five images. After that it opens the send
 * screen. Selections, the description and attachments live in the activity-scoped view model, so
 * they survive recreation. Two LiveData observers rebuild the selection groups and the attachment
 * list. Every change ends in updateButtonState, which enables submit only when the form is
 * complete. Picked images are copied into the app cache and then passed to the view model. Two
 * submit buttons take turns depending on whether the keyboard is shown.
 */
package com.lanrotro.plantix.ondc

import androidx.appcompat.app.AppCompatActivity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.google.android.material.snackbar.Snackbar
import com.lanrotro.plantix.core.util.CopyTextHelper
import com.lanrotro.plantix.date_ui.DateHelper
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.ondc.OndcIssueType
import com.lanrotro.plantix.image_ui.FullScreenImage
import com.lanrotro.plantix.image_ui.FullscreenImageFragment
import com.lanrotro.plantix.image_ui.ImagePickerViewModel
import com.lanrotro.plantix.image_ui.ImagesPickerContract
import com.lanrotro.plantix.navigation.OndcNavigation
import com.lanrotro.plantix.ondc.adapter.OndcIssueAttachmentItemsAdapter
import com.lanrotro.plantix.ondc.databinding.ActivityOndcIssueReportBinding
import com.lanrotro.plantix.ondc.model.OndcIssueAttachmentImageItem
import com.lanrotro.plantix.ondc.ui.OndcIssueSelectionGroup
import com.lanrotro.plantix.ondc.ui.OndcIssueTypePresentation
import com.lanrotro.plantix.ondc.ui.OndcUiIssueMainType
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.tooltip_ui.TooltipBox
import com.lanrotro.plantix.ui.utils.asInfoBar
import com.lanrotro.plantix.ui.utils.doEnterActivityTransition
import com.lanrotro.plantix.ui.utils.doExitActivityTransition
import com.lanrotro.plantix.ui.utils.getStringFromHtml
import com.lanrotro.plantix.ui.utils.showToast
import dagger.hilt.android.AndroidEntryPoint
import java.util.UUID
import javax.inject.Inject

@AndroidEntryPoint(AppCompatActivity::class)
class OndcIssueReportActivity : Hilt_OndcIssueReportActivity() {

    companion object {
        /**
         * The extra is stored under the simple class name of OndcIssueReportArguments, so whatever
         * reads the arguments must look them up under that same key.
         */
        fun getStartIntent(context: Context, arguments: OndcIssueReportArguments): Intent {
            return Intent(context, OndcIssueReportActivity::class.java).putExtra(
                OndcIssueReportArguments::class.simpleName,
                arguments
            )
        }
    }

    @Inject
    lateinit var navigation: OndcNavigation

    private lateinit var binding: ActivityOndcIssueReportBinding

    /**
     * Both view models are scoped to this activity, so the chosen types, the description and the
     * attachment state outlive a configuration change while the views are rebuilt.
     */
    private val viewModel by viewModels<OndcIssueReportViewModel>()
    private val imagePickerViewModel by viewModels<ImagePickerViewModel>()
    /**
     * Assigned in onCreate because result launchers have to be registered before the activity
     * reaches STARTED.
     */
    private lateinit var galleryPickerContract: ActivityResultLauncher<Unit>

    /**
     * Non-null while a tooltip is on screen. showCopyOrderIdTooltip uses it to refuse a second
     * one, and the dismiss callback clears it.
     */
    private var currentTooltip: TooltipBox? = null

    /**
     * True only until the first emission of mainIssueTypes has been bound. Only that first bind
     * restores selections saved in the view model; later emissions rebuild the groups unselected.
     */
    private var isInitialIssueTypeBind = true
    /**
     * Built during construction, but its lambdas only touch viewModel and the launcher when an
     * item is clicked, which happens after onCreate has set them up.
     */
    private val issueAttachmentsAdapter = OndcIssueAttachmentItemsAdapter(
        onAddImageClicked = ::openGalleryPicker,
        onRetryImageUploadClicked = { viewModel.retryImageUpload(it) },
        onRemoveImageClicked = { viewModel.removeImage(it) },
        onOpenImageClicked = ::showFullscreen,
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        doEnterActivityTransition()
        // Routes system back through navigateBack so the exit transition plays here as well.
        onBackPressedDispatcher.addCallback { navigateBack() }
        // The picker caps a selection at five images. An empty result, such as a cancelled pick,
        // is ignored.
        galleryPickerContract = registerForActivityResult(ImagesPickerContract(maxImageCount = 5)) { imageUris ->
            if (imageUris.isNotEmpty()) {
                copyImagesToGallery(imageUris)
            }
        }
        // Draws edge to edge, so the margins for status bar, navigation bar and keyboard are
        // applied by hand in updateRootViewInsets.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        binding = ActivityOndcIssueReportBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // Returning CONSUMED keeps child views from applying the same insets a second time.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, windowInsets ->
            updateRootViewInsets(windowInsets)
            WindowInsetsCompat.CONSUMED
        }

        binding.upperButtonContainer.submitButton.setOnClickListener { navigateToSendIssue() }
        binding.lowerButtonContainer.submitButton.setOnClickListener { navigateToSendIssue() }
        // Hide sets the container's offset in a post and show animates it back to 0 in a later
        // post. Since posts run in order, the button bar slides up from the bottom once the first
        // layout pass is done.
        hideButtonContainer()
        enableSubmitButton(false)

        binding.orderPlacedText.text = getStringFromHtml(
            R.string.date_wildcard,
            DateHelper.getFormattedAbsoluteDate(
                date = viewModel.orderDate,
                withYear = true
            )
        )
        binding.orderIdButton.setOnClickListener { showCopyOrderIdTooltip() }

        binding.attachmentsLayout.attachedImagesList.adapter = issueAttachmentsAdapter

        // The limit of 2500 is repeated in updateButtonState and checkDescriptionInputErrorState.
        // All three must change together.
        binding.attachmentsLayout.describeProblemInputLayout.setCounterMaxLength(2500)
        binding.attachmentsLayout.describeProblemInputLayout.setCounterEnabled(true)
        binding.attachmentsLayout.describeProblemInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(text: Editable?) {
                // Every edit is written to the view model at once, which keeps the description
                // across recreation and makes it available to navigateToSendIssue.
                viewModel.issueDescription = text?.toString()
                updateButtonState()
            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })
        // setText fires the watcher above, so restoring a saved description also re-runs the error
        // check and the button state.
        binding.attachmentsLayout.describeProblemInput.setText(viewModel.issueDescription)
        viewModel.mainIssueTypes.observe(this) { issueMainTypes ->
            bindIssueSelection(issueMainTypes, isInitialIssueTypeBind)
            isInitialIssueTypeBind = false
        }
        // Upload state feeds into the enable rule, so each attachment change re-evaluates the
        // submit button.
        viewModel.attachmentItems.observe(this) {
            issueAttachmentsAdapter.updateItems(it)
            updateButtonState()
        }

        binding.content.isVisible = true
        showButtonContainer()
    }

    /**
     * Example: main and sub type chosen, description "Seal broken", one image still not Success →
     * allImagesUploaded is false → both buttons stay disabled until that image succeeds.
     */
    private fun updateButtonState() {
        val description = binding.attachmentsLayout.describeProblemInput.text
        description?.let {
            checkDescriptionInputErrorState(it)
        }
        // Only image items count; other adapter items are ignored. A null item list or no images
        // at all counts as ready.
        val allImagesUploaded = issueAttachmentsAdapter.items
            ?.filterIsInstance<OndcIssueAttachmentImageItem>()
            ?.let { images ->
                images.isEmpty() || images.all { it.imageRes is Success }
            } ?: true
        // Counts characters in the editor: 2500 is valid, 2501 is invalid and also shows the error
        // text.
        val descriptionIsValid = (description?.length ?: 0) <= 2500
        val enableSubmit = viewModel.selectedMainType != null
                && viewModel.selectedIssueType != null
                && !viewModel.issueDescription.isNullOrBlank()
                && descriptionIsValid
                && allImagesUploaded

        enableSubmitButton(enableSubmit)
    }

    private fun checkDescriptionInputErrorState(text: CharSequence) {
        // A null message also turns the error state off, so shortening the text below the limit
        // removes the error line.
        val errorMessage = if (text.length <= 2500) {
            null
        } else {
            getString(R.string.community_error_too_many_characters)
        }
        binding.attachmentsLayout.describeProblemInputLayout.isErrorEnabled = errorMessage != null
        binding.attachmentsLayout.describeProblemInputLayout.error = errorMessage
    }

    /**
     * Item ids are enum ordinals, and the select callbacks map them back with entries[id]. The
     * display order follows the map's key order.
     */
    private fun bindIssueSelection(
        issueMainTypes: Map<OndcUiIssueMainType, List<OndcIssueType>>,
        restore: Boolean,
    ) {
        val mainTypes = issueMainTypes.keys
        val mainIssues = mainTypes.map {
            OndcIssueSelectionGroup.IssueItem(it.ordinal, getString(OndcIssueTypePresentation.getMainTypeName(it)))
        }
        val subIssues = mainTypes.associateWith { mainType ->
            val subIssueTypeNames = issueMainTypes[mainType]!!
            subIssueTypeNames.map {
                OndcIssueSelectionGroup.IssueItem(it.ordinal, getString(OndcIssueTypePresentation.getName(it)))
            }
        }

        // Every bind starts from a collapsed state: sub selection and attachments hidden. The
        // restore branch below reopens whatever was saved.
        binding.mainIssueSelection.bind(mainIssues)
        binding.subIssueTypeDivider.isVisible = false
        binding.subIssueSelection.isVisible = false
        binding.attachmentsLayout.root.isVisible = false

        // Choosing a main type locks that group and loads its sub-types unlocked. An id with no
        // entry in subIssues throws.
        binding.mainIssueSelection.onSelectItem = { mainIssueSelectionGroup, mainTypeId ->
            mainIssueSelectionGroup.lockSelection()
            val mainIssueType = OndcUiIssueMainType.entries[mainTypeId]
            viewModel.selectedMainType = mainIssueType
            binding.subIssueSelection.bind(
                subIssues[mainIssueType] ?: throw IllegalArgumentException("MainType not found for id: $mainTypeId")
            )
            binding.subIssueSelection.unlockSelection()
            binding.subIssueTypeDivider.isVisible = true
            binding.subIssueSelection.isVisible = true
            updateButtonState()
        }
        // Changing the main type discards both chosen types and clears the sub list, so a stale
        // sub-type can never pair with a new main type.
        binding.mainIssueSelection.onChangeSelectionClicked = {
            it.unlockSelection()
            viewModel.selectedMainType = null
            viewModel.selectedIssueType = null
            binding.attachmentsLayout.root.isVisible = false
            binding.subIssueTypeDivider.isVisible = false
            binding.subIssueSelection.isVisible = false
            binding.subIssueSelection.clear()
            updateButtonState()
        }

        // The description and images area only appears once a sub-type is chosen.
        binding.subIssueSelection.onSelectItem = { subIssueSelectionGroup, subTypeId ->
            subIssueSelectionGroup.lockSelection()
            viewModel.selectedIssueType = OndcIssueType.entries[subTypeId]
            binding.attachmentsLayout.root.isVisible = true
            updateButtonState()
        }
        // Only the sub-type is reset here; the main type and its sub list stay.
        binding.subIssueSelection.onChangeSelectionClicked = {
            it.unlockSelection()
            viewModel.selectedIssueType = null
            binding.attachmentsLayout.root.isVisible = false
            updateButtonState()
        }

        // Example after recreation: main and sub both saved → both reselected and locked,
        // attachments shown. Only main saved → the sub list is shown unlocked. Nothing saved → the
        // main group is unlocked.
        if (restore) {
            viewModel.selectedMainType?.let { mainTypeId ->
                binding.mainIssueSelection.selectItem(mainTypeId.ordinal)
                binding.mainIssueSelection.lockSelection()
                binding.subIssueTypeDivider.isVisible = true
                binding.subIssueSelection.isVisible = true
                binding.subIssueSelection.bind(
                    subIssues[mainTypeId] ?: throw IllegalArgumentException("No sub issues found for main type: $mainTypeId")
                )
                viewModel.selectedIssueType?.let { subTypeId ->
                    binding.subIssueSelection.selectItem(subTypeId.ordinal)
                    binding.subIssueSelection.lockSelection()
                    binding.attachmentsLayout.root.isVisible = true
                } ?: run {
                    binding.subIssueSelection.unlockSelection()
                }
            } ?: run {
                binding.mainIssueSelection.unlockSelection()
            }
            // Restored selections may already complete the form, so the button state is
            // recomputed.
            updateButtonState()
        }
    }


    private fun showButtonContainer() {
        binding.upperButtonContainer.root.isVisible = true
        binding.upperButtonContainer.root.post {
            binding.upperButtonContainer.root
                .animate()
                .translationY(0f)
                .start()
        }
    }

    /**
     * Both buttons always share one enabled state, whichever of them is visible.
     */
    private fun enableSubmitButton(enabled: Boolean) {
        binding.lowerButtonContainer.submitButton.isEnabled = enabled
        binding.upperButtonContainer.submitButton.isEnabled = enabled
    }

    private fun showFullscreen(imageItem: OndcIssueAttachmentImageItem) {
        // preSelect is the index of the tapped image among all image attachments. indexOf gives -1
        // if its URI is not in that list.
        val imageUris = viewModel.attachmentItems.value?.filterIsInstance<OndcIssueAttachmentImageItem>()?.map {
            it.sourceUri
        }
        imageUris?.let {
            FullscreenImageFragment.show(
                activity = this,
                preSelect = imageUris.indexOf(imageItem.sourceUri),
                images = it.map { uri -> FullScreenImage(imageUri = uri) }
            )
        }
    }

    private fun hideButtonContainer() {
        // INVISIBLE keeps the container in the layout. The offset is posted so measuredHeight
        // holds a measured value rather than 0.
        binding.upperButtonContainer.root.visibility = View.INVISIBLE
        binding.upperButtonContainer.root.post {
            binding.upperButtonContainer.root.translationY = binding.root.measuredHeight.toFloat()
        }
    }

    private fun updateRootViewInsets(windowInsets: WindowInsetsCompat) {
        // Example: keyboard inset 800 px, navigation bar 48 px → bottom margin 800 while typing,
        // 48 otherwise.
        val imeVisible = windowInsets.isVisible(WindowInsetsCompat.Type.ime())
        val systemUiInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        binding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = systemUiInsets.top
            bottomMargin = if (imeVisible) {
                windowInsets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            } else {
                systemUiInsets.bottom
            }
        }
        // While typing, the upper bar is removed (GONE) and the lower bar takes over. The lower
        // bar uses INVISIBLE, so it keeps its space when hidden.
        binding.upperButtonContainer.root.isVisible = !imeVisible
        binding.lowerButtonContainer.root.isInvisible = !imeVisible
        // The lower button only reacts to clicks while the keyboard is shown
        binding.lowerButtonContainer.submitButton.isClickable = imeVisible
    }

    private fun openGalleryPicker() {
        try {
            // If no app can handle the picker intent, a toast is shown instead of crashing.
            galleryPickerContract.launch(Unit)
        } catch (e: ActivityNotFoundException) {
            showToast(R.string.error_generic_no_application, Toast.LENGTH_LONG)
        }
    }

    private fun copyImagesToGallery(imageUris: List<Uri>) {
        // Each image gets a random UUID name, so repeated picks of the same image do not overwrite
        // earlier copies in the cache folder.
        val uriToFileName = imageUris.associateWith { UUID.randomUUID().toString() + ".jpg" }
        val copiedFiles = imagePickerViewModel.copyImagesToAppCacheDirectory(
            imagesUris = imageUris,
            fileNamesByUri = uriToFileName,
            directoryName = "order_issue_images"
        )
        copiedFiles.observe(this) {
            // The observer removes itself on its first emission, so each pick is handled once.
            copiedFiles.removeObservers(this)
            // Example: 3 picked, 2 copied → plural error toast, and the 2 copies are still added.
            if (it.size != imageUris.size) {
                showToast(
                    messageId = if (imageUris.size == 1) {
                        R.string.error_generic_loading_gallery_image
                    } else {
                        R.string.error_loading_gallery_images
                    },
                    duration = Toast.LENGTH_LONG
                )
            }
            viewModel.addIssueImages(it)
        }
    }

    /**
     * requireNotNull throws if the sub-type or description is missing. The submit button's enable
     * rule is what keeps that from happening.
     */
    private fun navigateToSendIssue() {
        startActivity(
            OndcIssueReportSendActivity.getStartIntent(
                context = this,
                sendIssueArguments = OndcIssueReportSendArguments(
                    orderId = viewModel.orderId,
                    subOrderId = viewModel.subOrderId,
                    images = viewModel.savedAttachedRemoteImagesUris,
                    issueType = requireNotNull(viewModel.selectedIssueType),
                    issueDescription = requireNotNull(viewModel.issueDescription),
                )
            )
        )
        // This screen finishes after handing off, so back from the send screen does not return to
        // the form.
        finishAfterTransition()
    }

    private fun navigateBack() {
        finish()
        doExitActivityTransition()
    }

    private fun showCopyOrderIdTooltip() {
        // Stops taps on the order id from stacking tooltips.
        if (currentTooltip != null) {
            return
        }
        currentTooltip = TooltipBox.Builder(
            lifecycleOwner = this,
            context = this@OndcIssueReportActivity
        )
            .asDarkTooltip()
            .setTitle(R.string.ondc_order_id_title)
            .setMessage(viewModel.orderId)
            .setAction(android.R.string.copy, R.drawable.ic_copy) {
                // Copies the order id, confirms with a snackbar above the button bar, then closes
                // the tooltip. Its dismiss callback resets currentTooltip.
                CopyTextHelper.copyTextToClipboard(this, viewModel.orderId)
                Snackbar.make(binding.root, R.string.action_copied, Snackbar.LENGTH_SHORT)
                    .asInfoBar()
                    .setAnchorView(binding.upperButtonContainer.root)
                    .show()
                currentTooltip?.dismiss(true, false)
            }
            .setHighlightAnchor(
                TooltipBox.HighlightAnchorParams(
                    isAnchorClickable = false,
                    windowBackgroundTouchMode = TooltipBox.WindowBackgroundTouchMode.DismissOnTouch(true)
                )
            )
            .setTooltipBoxParams(TooltipBox.TooltipBoxParams(tooltipGravity = TooltipBox.TooltipGravity.BOTTOM))
            .setStaticAnchor(
                hostView = binding.content,
                anchorView = binding.orderIdButton
            )
            .onTooltipDismissed { _, _ ->
                currentTooltip = null
            }
            .show()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow behaves like system back.
        if (item.itemId == android.R.id.home) {
            navigateBack()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
