/*
 * Shows an issue's conversation timeline in a list and keeps it in sync with the issue's loading
 * state. The activity-scoped details view model is bound to the issue id from the navigation
 * arguments; its Loading, Failure and Success states switch between the progress, error and
 * content views, and on Success the order issue is handed to the fragment-scoped conversation view
 * model. Each item list that view model emits fills the adapter, shows the content and may
 * smooth-scroll to an item named by the arguments. Adapter callbacks open images fullscreen, close
 * the issue or navigate to escalation and reply screens.
 */
package com.lanrotro.plantix.ondc

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.error_ui.ErrorContainer
import com.lanrotro.plantix.image_ui.FullScreenImage
import com.lanrotro.plantix.image_ui.FullscreenImageFragment
import com.lanrotro.plantix.navigation.OndcNavigation
import com.lanrotro.plantix.navigation.findMainNavController
import com.lanrotro.plantix.ondc.adapter.OndcIssueConversationItemsAdapter
import com.lanrotro.plantix.ondc.databinding.FragmentOndcIssueConversationBinding
import com.lanrotro.plantix.ondc.model.OndcIssueConversationEscalatedItem
import com.lanrotro.plantix.ondc.model.OndcIssueConversationItem
import com.lanrotro.plantix.ondc.model.OndcIssueConversationResolutionItem
import com.lanrotro.plantix.ondc.model.OndcIssueConversationResponseItem
import com.lanrotro.plantix.ondc.model.OndcIssueDetailsAttachmentImageItem
import com.lanrotro.plantix.ui.recycler_view.DistanceItemDecoration
import com.lanrotro.plantix.ui.recycler_view.RecyclerViewScroller
import com.lanrotro.plantix.ui.utils.dpToPx
import com.lanrotro.plantix.ui.utils.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import java.util.Objects
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class OndcIssueDetailsConversationFragment :
    Hilt_OndcIssueDetailsConversationFragment(R.layout.fragment_ondc_issue_conversation) {

    private val binding by viewBinding(FragmentOndcIssueConversationBinding::bind)
    /**
     * Scoped to the activity, so other fragments of the same activity that request this view model
     * get the same instance and the same loaded issue.
     */
    private val issueDetailsViewModel by activityViewModels<OndcIssueDetailsViewModel>()
    private val conversationViewModel by viewModels<OndcIssueDetailsConversationViewModel>()
    private val fragmentNavArgs by navArgs<OndcIssueDetailsConversationFragmentArgs>()
    /**
     * Built at construction, before Hilt injects navigation; the lambdas read navigation only when
     * an item is clicked, by which time injection in onAttach has happened.
     */
    private val adapter = OndcIssueConversationItemsAdapter(
        onImageClicked = { imageData, allImages ->
            openFullscreenImage(imageData, allImages)
        },
        onAcceptResolutionClicked = {
            issueDetailsViewModel.closeIssue()
        },
        onEscalateClicked = { issueId ->
            navigation.navigateToIssueEscalate(findMainNavController(), issueId)
        },
        onOpenInfoThreadClicked = { issueId, infoRequestId ->
            navigation.navigateToIssueReply(findMainNavController(), issueId, infoRequestId)
        },
    )
    /**
     * Stays null until the first error inflates the stub, which is why showContent and showLoading
     * use safe calls.
     */
    private var errorContainer: ErrorContainer? = null
    @Inject
    lateinit var navigation: OndcNavigation

    fun openFullscreenImage(
        imageData: OndcIssueDetailsAttachmentImageItem,
        allImages: List<OndcIssueDetailsAttachmentImageItem>
    ) {
        // The preselected page comes from indexOf, which uses equality; with three images and a
        // tap on the second, preSelect is 1, and an image missing from the list gives -1.
        FullscreenImageFragment.show(
            fragment = this,
            images = allImages.map { imageData ->
                FullScreenImage(
                    imageUri = Uri.parse(imageData.imageUrl)
                )
            },
            preSelect = allImages.indexOf(imageData)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as AppCompatActivity).setSupportActionBar(binding.toolbar)
        // Returning CONSUMED stops the insets from reaching child views, so only the root margins
        // set in updateRootViewInsets account for system bars and keyboard.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            updateRootViewInsets(insets)
            WindowInsetsCompat.CONSUMED
        }
        binding.issueConversationItems.setAdapter(adapter)
        binding.issueConversationItems.addItemDecoration(
            DistanceItemDecoration(16.dpToPx.toInt())
        )
        binding.content.setOnRefreshListener {
            // The pull spinner is hidden at once; progress is then shown by the Loading state
            // through showLoading.
            binding.content.isRefreshing = false
            issueDetailsViewModel.refresh()
        }

        // A missing argument object or issue id throws, so this screen cannot open without an
        // issue id.
        val issuesArguments = fragmentNavArgs.issuesArguments.takeIf { Objects.nonNull(it) }
        val issueId = issuesArguments?.issueId
        if (issueId == null) {
            throw IllegalStateException("No arguments set")
        }

        issueDetailsViewModel.bindIssueId(issueId)
        issueDetailsViewModel.detailsUiState.observe(viewLifecycleOwner) { detailsUIState ->
            when (detailsUIState) {
                is Failure -> showError(detailsUIState.failureType)
                is Loading -> {
                    showLoading()
                    // Each Loading emission also notifies the conversation view model, alongside
                    // showing the progress view.
                    conversationViewModel.onLoadIssue()
                }

                is Success -> {
                    // Only on Success does the conversation view model get the order issue from
                    // which it builds the list items.
                    val orderIssue = detailsUIState.data.orderIssue
                    conversationViewModel.bindOrderIssue(orderIssue)
                }
            }
        }
        conversationViewModel.uiState.observe(viewLifecycleOwner) { uiItems ->
            adapter.updateItems(uiItems)
            showContent()
            // Runs after every list emission, so a refresh scrolls to the requested item again.
            fragmentNavArgs.conversationArguments?.let { postScrollToItemIfNeeded(it) }
        }
    }

    fun postScrollToItemIfNeeded(
        scrollToItem: ConversationArguments
    ) {
        // Nothing is scrolled while the adapter has no item list.
        val items = adapter.getItems() ?: return
        val itemToFocus: OndcIssueConversationItem? = when (scrollToItem) {
            is ConversationArguments.ScrollToEvent -> {
                // For events the argument's index is matched against the item id, and only
                // resolution and escalated items can match.
                val scrollToItemIndex = scrollToItem.index
                items.firstOrNull { item ->
                    when (item) {
                        is OndcIssueConversationResolutionItem -> item.id == scrollToItemIndex
                        is OndcIssueConversationEscalatedItem -> item.id == scrollToItemIndex
                        else -> false
                    }
                }
            }

            is ConversationArguments.ScrollToInfoRequest -> {
                items.firstOrNull { item ->
                    item is OndcIssueConversationResponseItem
                            && item.infoRequest.requestId == scrollToItem.infoRequestId
                }
            }
        }
        if (itemToFocus != null) {
            // Cannot scroll before recyclerview finishes layout pass
            binding.issueConversationItems.post {
                // The posted block runs later, when the fragment may no longer be added, and
                // requireContext would then throw.
                if (isAdded) {
                    // The index is looked up in the same captured list that the target was found
                    // in, so it matches the adapter positions set by updateItems.
                    val itemToFocusIndex = items.indexOf(itemToFocus)
                    if (itemToFocusIndex >= 0) {
                        val layoutManager = binding.issueConversationItems.layoutManager
                        if (layoutManager != null) {
                            // A custom smooth scroller is used so the scroll speed can be set;
                            // startSmoothScroll needs the layout manager, hence the null check.
                            val scroller = RecyclerViewScroller(
                                context = requireContext(),
                                scrollSpeed = 190F
                            )
                            scroller.targetPosition = itemToFocusIndex
                            layoutManager.startSmoothScroll(scroller)
                        }
                    }
                }
            }
        }
    }

    private fun showError(failureType: FailureType) {
        binding.content.visibility = View.GONE
        binding.progress.visibility = View.GONE
        getErrorContainer().apply {
            bindError(failureType)
            // The button handler is set again on each error, so it always acts on the latest
            // failure type.
            setOnButtonClicked {
                when (failureType) {
                    // A fatal failure leaves the screen through the back dispatcher, which acts as
                    // a back press, while a retryable one asks the view model to load again.
                    FailureType.FATAL -> navigateBack()
                    FailureType.RETRY -> issueDetailsViewModel.retry()
                }
            }
            visibility = View.VISIBLE
        }
    }

    private fun showContent() {
        binding.progress.visibility = View.GONE
        binding.content.visibility = View.VISIBLE
        errorContainer?.visibility = View.GONE
    }

    private fun showLoading() {
        binding.content.visibility = View.GONE
        binding.progress.visibility = View.VISIBLE
        errorContainer?.visibility = View.GONE
    }

    private fun getErrorContainer(): ErrorContainer {
        // A ViewStub can be inflated only once, so the inflated container is cached and reused for
        // later errors.
        return errorContainer ?: (binding.errorStub.inflate() as ErrorContainer).also {
            errorContainer = it
        }
    }

    private fun navigateBack() {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private fun updateRootViewInsets(insets: WindowInsetsCompat) {
        val imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
        val systemBars= insets.getInsets(WindowInsetsCompat.Type.systemBars())

        val rootView = binding.root
        // Margins rather than padding move the whole root below the status bar and above the
        // bottom inset.
        rootView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = systemBars.top
            // With the keyboard shown, its bottom inset is used in place of the system bar inset;
            // for example, a keyboard inset of 800 px gives a bottom margin of 800, and once it
            // hides a 48 px navigation bar gives 48.
            bottomMargin = if (imeVisible) {
                insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            } else {
                systemBars.bottom
            }
        }
    }
}
