/*
 * Shows the details of one issue and its order, scoped to the issue id from the navigation
 * arguments. Two LiveData streams from the activity-scoped view model drive the screen. The
 * issue's Resource switches the whole screen between loading, error and content. The order
 * product's Resource switches only the product card. Each Success rebinds the tracking timeline,
 * messages entry, description and attachments, rating and customer-care contacts. It also decides
 * whether the overflow menu offers to cancel the issue, which is only when the status is OPEN.
 */
package com.lanrotro.plantix.ondc

import androidx.fragment.app.Fragment
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import androidx.core.view.MenuProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import coil.load
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.lanrotro.plantix.date_ui.DateHelper
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.ondc.OndcIssueStatus
import com.lanrotro.plantix.error_ui.ErrorContainer
import com.lanrotro.plantix.image_ui.FullScreenImage
import com.lanrotro.plantix.image_ui.FullscreenImageFragment
import com.lanrotro.plantix.navigation.findMainNavController
import com.lanrotro.plantix.navigation.OndcNavigation
import com.lanrotro.plantix.ondc.adapter.OndcIssueDetailsAttachmentItemsAdapter
import com.lanrotro.plantix.ondc.databinding.FragmentOndcIssueDetailsBinding
import com.lanrotro.plantix.ondc.model.OndcIssueDetailsAttachmentImageItem
import com.lanrotro.plantix.ondc.ui.OndcIssueTimelineUiItem
import com.lanrotro.plantix.ondc.ui.OndcIssueTypePresentation
import com.lanrotro.plantix.ondc.ui.OndcSubOrderStatusBadgePresentation
import com.lanrotro.plantix.ondc_ui.R as ondcR
import com.lanrotro.plantix.res.R as RCommon
import com.lanrotro.plantix.ui.utils.getStringFromHtml
import com.lanrotro.plantix.ui.utils.showToast
import com.lanrotro.plantix.ui.utils.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint(Fragment::class)
class OndcIssueDetailsFragment :
    Hilt_OndcIssueDetailsFragment(R.layout.fragment_ondc_issue_details) {
    private val binding by viewBinding(FragmentOndcIssueDetailsBinding::bind)
    /**
     * Scoped to the host activity, so this instance, and the issue id bound to it, is shared with
     * other fragments of that activity and outlives this fragment's view.
     */
    private val viewModel: OndcIssueDetailsViewModel by activityViewModels()
    private val fragmentNavArgs by navArgs<OndcIssueDetailsFragmentArgs>()
    /**
     * Null until the first error inflates the stub. It is cleared in onDestroyView because the
     * inflated view belongs to the destroyed hierarchy.
     */
    private var errorContainer: ErrorContainer? = null
    /**
     * One provider per fragment instance; its flag survives view recreation, while its
     * registration is redone for each view lifecycle.
     */
    private val overflowMenuProvider = OverflowMenuProvider()
    private val issueAttachmentsAdapter = OndcIssueDetailsAttachmentItemsAdapter { imageItem ->
        showFullscreen(imageItem)
    }

    @Inject
    lateinit var navigation: OndcNavigation

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws ClassCastException if the host is not an AppCompatActivity.
        val activity = requireActivity() as AppCompatActivity
        activity.setSupportActionBar(binding.toolbar)
        // Returning CONSUMED stops child views from receiving these insets, so the margins set on
        // the root are the only place they are applied.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            updateRootViewInsets(insets)
            WindowInsetsCompat.CONSUMED
        }
        // Bound to the view lifecycle at STARTED: the menu is added while the view is at least
        // started and removed below that, so a recreated view does not add a second copy.
        activity.addMenuProvider(
            overflowMenuProvider,
            viewLifecycleOwner,
            Lifecycle.State.STARTED
        )

        // Starts collapsed. A rotation of 180 is the collapsed state, matching what the expand
        // toggle sets when it hides the details.
        binding.issueAttachmentsLayout.also { issueDetailsLayout ->
            issueDetailsLayout.chevron.rotation = 180f
            issueDetailsLayout.issueDetailsText.isVisible = false
            issueDetailsLayout.attachedImagesList.isVisible = false
            issueDetailsLayout.attachedImagesList.adapter = issueAttachmentsAdapter
        }
        binding.issueTrackingGroup.also {
            // The transition must begin before the group changes its children, because it records
            // the start layout to animate from.
            it.onToggleItem = { prepareToggleUiTransition() }
            it.onItemButtonClicked = { item -> navigateToTimelineEvent(item = item) }
            it.onItemContactCallButtonClicked = { resolverUid -> contactByCall(resolverUid) }
            it.onItemContactEmailButtonClicked = { resolverUid ->
                contactByEmail(
                    resolverUid
                )
            }
        }
        binding.sellerResponseLayout.also {
            it.solutionAcceptedButton.setOnClickListener { }
            it.solutionEscalateButton.setOnClickListener { }
        }

        // Throws IllegalStateException with "No arguments set" when the navigation arguments carry
        // no issuesArguments.
        val fragmentNavArguments = checkNotNull(fragmentNavArgs.issuesArguments) {
            "No arguments set"
        }

        val issueId = fragmentNavArguments.issueId
        activity.supportActionBar?.title = getString(RCommon.string.ondc_issue_details_title, issueId)

        binding.issueResponsesLayout.root.setOnClickListener {
            navigation.navigateToIssueDetailsConversation(
                navController = findMainNavController(),
                issueId = fragmentNavArguments.issueId,
            )
        }

        // The swipe indicator is hidden at once instead of waiting for the reload to finish.
        binding.content.setOnRefreshListener {
            binding.content.isRefreshing = false
            viewModel.refresh()
        }

        // The issue id is bound before either observer is attached.
        viewModel.bindIssueId(issueId)
        viewModel.orderProduct.observe(viewLifecycleOwner, Observer(::bindOrderProductState))
        viewModel.detailsUiState.observe(viewLifecycleOwner) { uiStateResource ->
            when (uiStateResource) {
                is Failure -> showError(uiStateResource.failureType)
                is Loading -> showLoading()
                is Success -> {
                    val uiState = uiStateResource.data

                    binding.issueTypeName.setText(
                        OndcIssueTypePresentation.getName(uiState.orderIssue.type))
                    // Reset on every Success, so the button always opens the order id from the
                    // latest state.
                    binding.productLayout.orderDetailsButton.setOnClickListener {
                        navigation.navigateToOrderDetails(requireActivity(), uiState.orderId)
                    }
                    // The setter invalidates the menu, so onPrepareMenu reruns with the new value.
                    overflowMenuProvider.showCancelIssueOption =
                        uiState.orderIssue.status == OndcIssueStatus.OPEN
                    bindTrackingItems(uiState.issueEventDetailsItems)
                    bindMessagesLayout(uiState)
                    bindIssueUserDetails(state = uiState)
                    bindRating(uiState)
                    bindCustomerCare(uiState)
                    showContent()
                }
            }
        }
    }

    /**
     * Animates all layout changes inside content that follow this call, together, over 200 ms.
     */
    private fun prepareToggleUiTransition() {
        binding.content?.let { content ->
            TransitionManager.beginDelayedTransition(
                content,
                AutoTransition().setOrdering(TransitionSet.ORDERING_TOGETHER).setDuration(200)
            )
        }
    }

    /**
     * Both timeline variants open the conversation screen; an Event passes its id as issueEventId
     * and an InfoRequest as infoRequestId. requireNotNull throws IllegalArgumentException if the
     * view model holds no issue id.
     */
    private fun navigateToTimelineEvent(item: OndcIssueTimelineUiItem) {
        when (item) {
            is OndcIssueTimelineUiItem.Event -> {
                navigation.navigateToIssueDetailsConversation(
                    navController = findMainNavController(),
                    issueId = requireNotNull(viewModel.issueId),
                    issueEventId = item.id
                )
            }

            is OndcIssueTimelineUiItem.InfoRequest -> {
                navigation.navigateToIssueDetailsConversation(
                    navController = findMainNavController(),
                    issueId = requireNotNull(viewModel.issueId),
                    infoRequestId = item.id
                )
            }
        }
    }

    /**
     * When showRating is false, the method returns without touching any view, so root keeps
     * whatever visibility it already had. A rated issue shows only the thank-you text; an unrated
     * one shows the thumbs and the submit button.
     */
    private fun bindRating(state: OndcIssueDetailsUiState): Unit = with(binding.ratingLayout) {
        if (!state.showRating) return

        root.isVisible = true

        val thumbUp = binding.ratingLayout.thumbUp
        val thumbDown = binding.ratingLayout.thumbDown
        val sendRatingButton = binding.ratingLayout.submitFeedbackButton
        sendRatingButton.isVisible = !state.isRated
        thumbUp.isVisible = !state.isRated
        thumbDown.isVisible = !state.isRated
        thankYouText.isVisible = state.isRated

        if (!state.isRated) {
            // The thumbs act as mutually exclusive toggles. Tapping up selects it and clears down,
            // which enables submit; tapping up again leaves neither selected, which disables it.
            thumbUp.setOnClickListener {
                thumbUp.isSelected = !thumbUp.isSelected
                thumbDown.isSelected = false
                sendRatingButton.isEnabled = thumbDown.isSelected || thumbUp.isSelected
            }
            thumbDown.setOnClickListener {
                thumbUp.isSelected = false
                thumbDown.isSelected = !thumbDown.isSelected
                sendRatingButton.isEnabled = thumbDown.isSelected || thumbUp.isSelected
            }
            // Matches the enabled state to any selection the views already hold, for example when
            // the state is rebound.
            sendRatingButton.isEnabled = thumbDown.isSelected || thumbUp.isSelected
            sendRatingButton.setOnClickListener {
                // Sends true for thumb up and false otherwise; the submit button is only enabled
                // when exactly one thumb is selected.
                viewModel.submitRating(thumbUp.isSelected)
            }
            return
        }
    }

    /** The seller's customer care: the support contact of the latest event that names one. */
    private fun bindCustomerCare(state: OndcIssueDetailsUiState) {
        // Example: events at t1 with contact A, t2 with contact B and t3 with none give B. An
        // empty event list gives null, which hides both buttons.
        val contact = state.orderIssue.events.sortedBy { it.date }.lastOrNull { it.supportContact != null }?.supportContact
        val layout = binding.sellerResponseLayout
        // The phone button needs only a contact, while the email button also needs that contact to
        // have an email.
        layout.customerCarePhoneButton.isVisible = contact != null
        layout.customerCarePhoneButton.setOnClickListener { contact?.let { contactByCall(it.phone) } }
        layout.customerCareEmailButton.isVisible = contact?.email != null
        layout.customerCareEmailButton.setOnClickListener { contact?.email?.let(::contactByEmail) }
    }

    private fun bindMessagesLayout(state: OndcIssueDetailsUiState) {
        // One flag drives both the unread icon and the badge, so they always agree.
        val hasNewMessages = state.showNewMessagesBadge
        binding.issueResponsesLayout.responsesIcon.setImageResource(
            if (hasNewMessages) {
                RCommon.drawable.ic_mail_unread
            } else {
                RCommon.drawable.ic_email
            }
        )
        binding.issueResponsesLayout.newBadge.isVisible = hasNewMessages
    }

    /**
     * Changes only the product card, so a failed product load leaves the issue details on screen.
     */
    private fun bindOrderProductState(
        orderProductStateResource: Resource<OndcIssueDetailsUiState.OrderProductState>
    ) {
        when (val resource = orderProductStateResource) {
            is Failure -> showProductError(resource.failureType)
            is Loading -> showProductLoading()
            is Success -> {
                bindProduct(resource.data)
                showProductContent()
            }
        }
    }

    /**
     * showContent, showError and showLoading keep the content, the progress and the error
     * container mutually exclusive.
     */
    private fun showContent() {
        binding.progress.isVisible = false
        binding.content.isVisible = true
        // The safe call covers the case where no error has happened yet, so no container has been
        // inflated.
        errorContainer?.isVisible = false
    }

    private fun showError(failureType: FailureType) {
        binding.content.isVisible = false
        binding.progress.isVisible = false
        val errorContainer = getErrorContainer()
        errorContainer.bindError(failureType)
        // A RETRY failure asks the view model to retry, while a FATAL one leaves the screen.
        errorContainer.setOnButtonClicked {
            when (failureType) {
                FailureType.RETRY -> {
                    viewModel.retry()
                }

                FailureType.FATAL -> {
                    navigateBack()
                }
            }
        }
        errorContainer.isVisible = true
    }

    private fun showLoading() {
        binding.content.isVisible = false
        binding.progress.isVisible = true
        errorContainer?.isVisible = false
    }

    private fun showProductContent() {
        binding.productLayout.error.isVisible = false
        binding.productLayout.orderProgress.isVisible = false
        binding.productLayout.orderIdHead.isVisible = true
        binding.productLayout.orderAmount.isVisible = true
        binding.productLayout.orderPlacedDate.isVisible = true
        binding.productLayout.statusBadge.isVisible = true
    }

    /**
     * Fills the card's texts from HTML string templates, its thumbnail and its status badge.
     */
    private fun bindProduct(product: OndcIssueDetailsUiState.OrderProductState) {
        binding.productLayout.orderIdHead.text = resources.getStringFromHtml(
            RCommon.string.ondc_order_id_wildcard,
            product.orderId
        )
        binding.productLayout.orderPlacedDate.text = resources.getStringFromHtml(
            RCommon.string.ondc_order_placed_date_wildcard,
            DateHelper.getFormattedAbsoluteDate(
                date = product.orderDate,
                withYear = true
            )
        )
        binding.productLayout.orderAmount.text = resources.getStringFromHtml(
            RCommon.string.ondc_order_price_wildcard,
            product.priceText
        )
        // The placeholder is shown both when the thumbnail is null (fallback) and when loading it
        // fails (error).
        binding.productLayout.orderProductImage.load(product.productThumbnail) {
            crossfade(true)
            fallback(ondcR.drawable.ondc_product_image_placeholder)
            error(ondcR.drawable.ondc_product_image_placeholder)
        }
        OndcSubOrderStatusBadgePresentation.get(product.orderStatus).also { presentation ->
            binding.productLayout.statusBadge.bind(
                labelType = presentation.labelType,
                labelTextRes = presentation.labelTextRes,
                labelIconRes = presentation.labelIconRes,
            )
        }
    }

    private fun showProductLoading() {
        binding.productLayout.error.isVisible = false
        binding.productLayout.orderProgress.isVisible = true
        // Resets the image to the placeholder so an earlier thumbnail does not stay next to the
        // spinner.
        binding.productLayout.orderProductImage.load(ondcR.drawable.ondc_product_image_placeholder)
        binding.productLayout.orderIdHead.isVisible = false
        binding.productLayout.orderAmount.isVisible = false
        binding.productLayout.orderPlacedDate.isVisible = false
        binding.productLayout.statusBadge.isVisible = false
    }

    private fun showProductError(failureType: FailureType) {
        binding.productLayout.error.isVisible = true
        binding.productLayout.orderProgress.isVisible = false
        binding.productLayout.orderProductImage.load(ondcR.drawable.ondc_product_image_placeholder)
        binding.productLayout.orderIdHead.isVisible = false
        binding.productLayout.orderAmount.isVisible = false
        binding.productLayout.orderPlacedDate.isVisible = false
        binding.productLayout.statusBadge.isVisible = false
        binding.productLayout.error.bindError(failureType)
        // Only a RETRY failure offers the button; a FATAL failure shows the message with no way to
        // retry from the card.
        binding.productLayout.error.errorButton.isVisible = when (failureType) {
            FailureType.RETRY -> true
            FailureType.FATAL -> false
        }
        binding.productLayout.error.setOnButtonClicked {
            viewModel.retryLoadOrderProduct()
        }
    }

    /**
     * Replaces the attachment items and the description, then rebinds the expand toggle so it
     * captures this state's image list.
     */
    private fun bindIssueUserDetails(state: OndcIssueDetailsUiState) = with(binding) {
        val attachmentImagePaths = state.orderIssue.issueImages
        issueAttachmentsAdapter.updateItems(
            attachmentImagePaths.map { imagePath ->
                OndcIssueDetailsAttachmentImageItem(imageUrl = imagePath)
            }
        )
        issueAttachmentsLayout.issueDetailsText.text = state.orderIssue.description
        issueAttachmentsLayout.expandClickView.setOnClickListener {
            prepareToggleUiTransition()
            // The visibility of the details text is the expanded flag. Each click flips it, along
            // with the chevron and the image list.
            val isExpanded = issueAttachmentsLayout.issueDetailsText.isVisible
            binding.issueAttachmentsLayout.chevron.rotation = if (isExpanded) 180f else 0f
            binding.issueAttachmentsLayout.issueDetailsText.isVisible = !isExpanded
            // With no images the list stays hidden even when expanded. For example, collapsed with
            // 0 paths evaluates to !(false || true), which is false.
            binding.issueAttachmentsLayout.attachedImagesList.isVisible =
                !(isExpanded || attachmentImagePaths.isEmpty())
        }
    }

    private fun bindTrackingItems(trackingItems: List<OndcIssueTimelineUiItem>) {
        binding.issueTrackingGroup.bind(trackingItems)
    }

    /**
     * The top margin follows the status bar. The bottom margin follows the keyboard while it is
     * visible and the system bars otherwise, so content sits above whichever is on screen.
     */
    private fun updateRootViewInsets(insets: WindowInsetsCompat) {
        val isKeyboardVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
        val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        binding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = systemBarsInsets.top
            bottomMargin = if (isKeyboardVisible) {
                insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            } else {
                systemBarsInsets.bottom
            }
        }
    }

    /**
     * Yes closes the issue through the view model; No has no listener and only dismisses the
     * dialog.
     */
    private fun showCancelIssueDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(RCommon.string.ondc_issue_cancel_dialog_message)
            .setPositiveButton(RCommon.string.action_yes) { _, _ ->
                viewModel.closeIssue()
            }
            .setNegativeButton(RCommon.string.action_no, null)
            .show()
    }

    override fun onDestroyView() {
        // Dropped before super so no reference to the old view's inflated stub is kept once the
        // view is gone.
        errorContainer = null
        super.onDestroyView()
    }

    /**
     * Returns the cached container, inflating the stub only on first use for the current view.
     */
    private fun getErrorContainer(): ErrorContainer {
        return errorContainer ?: run {
            val errorContainerView = binding.errorStub.inflate() as ErrorContainer
            errorContainer = errorContainerView
            errorContainerView
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; it does not place the call. If
     * no app handles the intent, the error is logged and a toast is shown.
     */
    private fun contactByCall(contactString: String) {
        try {
            val intent = Intent()
            intent.action = Intent.ACTION_DIAL
            intent.data = "tel:$contactString".toUri()
            startActivity(intent)
        } catch (exception: ActivityNotFoundException) {
            Timber.e(exception)
            showToast(RCommon.string.error_generic_no_application)
        }
    }

    private fun contactByEmail(email: String) {
        try {
            val intent = Intent()
            intent.action = Intent.ACTION_SENDTO
            // A mailto URI with ACTION_SENDTO limits the choice to apps that handle email
            // addresses.
            intent.data = Uri.fromParts("mailto", email, null)

            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Timber.e(e)
            showToast(RCommon.string.error_generic_no_application)
        }
    }

    private fun navigateBack() {
        // Goes through the dispatcher, so any registered back callbacks run as they would for a
        // system back press.
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private fun showFullscreen(itemClicked: OndcIssueDetailsAttachmentImageItem) {
        // Rebuilds the gallery from the adapter's current items and returns without opening
        // anything if the adapter has no item list.
        val imageUrls = issueAttachmentsAdapter.items
            ?.filterIsInstance<OndcIssueDetailsAttachmentImageItem>()
            ?.map { itemToUpdate -> itemToUpdate.imageUrl }
            ?: return
        val imageUrl = itemClicked.imageUrl
        // indexOf returns the first match, so with duplicate URLs the gallery opens at the first
        // copy. It returns -1 if the URL is not among the items.
        val clickedPosition = imageUrls.indexOf(imageUrl)
        val fullScreenImages = imageUrls.map { url ->
            FullScreenImage(imageUri = url.toUri())
        }
        FullscreenImageFragment.show(this, fullScreenImages, clickedPosition)
    }

    /**
     * Keeps the cancel option's visibility in step with the issue status. Setting the flag
     * invalidates the activity menu, which makes onPrepareMenu apply the new value.
     */
    private inner class OverflowMenuProvider : MenuProvider {
        var showCancelIssueOption: Boolean = false
            set(value) {
                field = value
                requireActivity().invalidateMenu()
            }

        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.menu_ondc_issue_details, menu)
        }

        /**
         * Returns true only for the cancel item, which opens the confirmation dialog; any other
         * item returns false.
         */
        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            return when (menuItem.itemId) {
                R.id.action_cancel_issue -> {
                    showCancelIssueDialog()
                    true
                }

                else -> false
            }
        }

        override fun onPrepareMenu(menu: Menu) {
            // Runs after each invalidation, so the item appears only while the latest Success
            // reported an OPEN issue.
            menu.findItem(R.id.action_cancel_issue).isVisible = showCancelIssueOption
        }
    }

}
