/*
 * Shows the user's ONDC issue history as a list. It observes the activity-scoped view model's
 * historyItems and switches between a progress indicator, the list content and an error view for
 * Loading, Success and Failure states. Pull-to-refresh, the error button and the list callbacks
 * feed back into the view model or into navigation. The error view is inflated from a stub the
 * first time it is needed and dropped when the view is destroyed. The root view's margins follow
 * the system bar and keyboard insets.
 */
package com.lanrotro.plantix.ondc

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.error_ui.ErrorContainer
import com.lanrotro.plantix.navigation.OndcNavigation
import com.lanrotro.plantix.navigation.findMainNavController
import com.lanrotro.plantix.ondc.adapter.OndcIssueHistoryItemsAdapter
import com.lanrotro.plantix.ondc.databinding.FragmentOndcIssueHistoryBinding
import com.lanrotro.plantix.ondc.model.OndcIssueHistoryEmptyItem
import com.lanrotro.plantix.ui.recycler_view.DividerItemDecoration
import com.lanrotro.plantix.ui.utils.dpToPx
import com.lanrotro.plantix.ui.utils.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import com.lanrotro.plantix.ui.R as UiR

@AndroidEntryPoint(Fragment::class)
class OndcIssueHistoryFragment :
    Hilt_OndcIssueHistoryFragment(R.layout.fragment_ondc_issue_history) {

    @Inject
    lateinit var navigation: OndcNavigation

    val binding by viewBinding(FragmentOndcIssueHistoryBinding::bind)
    /**
     * Scoped to the activity, so the history state outlives this fragment's view and is shared
     * with the activity's other users of the same model.
     */
    val viewModel by activityViewModels<OndcIssueHistoryViewModel>()
    private var errorContainer: ErrorContainer? = null
    /**
     * Created with the fragment rather than the view, so it outlives view recreation. The first
     * callback goes back, and the second opens the detail screen for the tapped issue by its
     * issueId.
     */
    private val adapter = OndcIssueHistoryItemsAdapter(
        { navigateBack() },
        { issue ->
            navigation.navigateToIssueDetails(
                findMainNavController(),
                issue.issueId
            )
        }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireActivity() as AppCompatActivity).setSupportActionBar(binding.toolbar)
        // Returning CONSUMED stops child views from applying the same insets a second time.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            updateRootViewInsets(insets)
            WindowInsetsCompat.CONSUMED
        }

        binding.issueItems.adapter = adapter
        // A divider is drawn only above positions below the last one. With 3 items, positions 0
        // and 1 get a divider and position 2 gets none.
        binding.issueItems.addItemDecoration(
            DividerItemDecoration(
                color = ContextCompat.getColor(requireContext(), UiR.color.m3_outline_variant),
                shouldDraw = { viewHolder, _ ->
                    // We skip the last divider
                    (adapter.itemCount - 1) > viewHolder.absoluteAdapterPosition
                }
            )
        )
        binding.content.setOnRefreshListener {
            // The swipe spinner is hidden at once because the Loading state shows its own progress
            // view instead.
            binding.content.isRefreshing = false
            viewModel.refresh()
        }

        viewModel.historyItems.observe(viewLifecycleOwner) { state ->
            when (state) {
                is Failure -> showError(state.failureType)
                is Loading -> showLoading()
                is Success -> {
                    adapter.updateItems(state.data)
                    // When the list holds only the single empty placeholder, its bottom padding is
                    // removed. Any other list gets 32dp.
                    if (state.data.size == 1 && state.data.first() is OndcIssueHistoryEmptyItem) {
                        // We don't need padding below the empty item, so we reset it.
                        binding.issueItems.updatePadding(bottom = 0)
                    } else {
                        // Restore the bottom padding
                        binding.issueItems.updatePadding(bottom = 32.dpToPx.toInt())
                    }
                    showContent()
                }

            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The old view is gone, so the next error inflates the stub of the new binding.
        errorContainer = null
    }

    private fun showError(type: FailureType) {
        binding.content.isVisible = false
        binding.progress.isVisible = false
        getErrorContainer().apply {
            bindError(type)
            // The click handler is set again on every error because the failure type, and so the
            // action, can change between errors.
            setOnButtonClicked {
                when (type) {
                    FailureType.FATAL -> navigateBack()
                    FailureType.RETRY -> viewModel.retry()
                }
            }
            isVisible = true
        }
    }

    private fun showContent() {
        binding.progress.isVisible = false
        binding.content.isVisible = true
        errorContainer?.isVisible = false
    }

    private fun showLoading() {
        binding.content.isVisible = false
        binding.progress.isVisible = true
        errorContainer?.isVisible = false
    }

    /**
     * The stub can be inflated only once per view, so the inflated container is cached and reused.
     */
    private fun getErrorContainer(): ErrorContainer {
        return errorContainer
            ?: (binding.errorStub.inflate() as ErrorContainer).also {
                this.errorContainer = it
            }
    }

    private fun navigateBack() {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private fun updateRootViewInsets(windowInsets: WindowInsetsCompat) {
        val isImeVisible = windowInsets.isVisible(WindowInsetsCompat.Type.ime())
        val barInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

        binding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = barInsets.top
            // The keyboard inset takes the place of the navigation bar inset while the keyboard is
            // visible. For example, with a 48px nav bar and an 800px keyboard, the bottom margin
            // becomes 800.
            bottomMargin = if (isImeVisible) {
                windowInsets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            } else {
                barInsets.bottom
            }
        }
    }
}
