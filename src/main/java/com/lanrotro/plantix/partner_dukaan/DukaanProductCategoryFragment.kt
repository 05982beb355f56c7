/*
 * Shows one product category as a two-column grid, with an optional description header and loading
 * rows above and below the paged products. Paging data from the view model is submitted to
 * productsAdapter. That adapter's load states then feed the two loading rows and, through the
 * refresh state, switch between the progress indicator, the list and an error dialog. Product
 * clicks go through navigateToProductDetails, which has the view model observe the item's likes
 * before the details screen opens.
 */
package com.lanrotro.plantix.partner_dukaan

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.dukaan.DukaanProductCategory
import com.lanrotro.plantix.dukaan_ui.DukaanProductCategoryPresentation
import com.lanrotro.plantix.error_ui.ErrorDialog
import com.lanrotro.plantix.navigation.DukaanNavigation
import com.lanrotro.plantix.partner_dukaan.adapter.DukaanProductCategoryItemsAdapter
import com.lanrotro.plantix.partner_dukaan.adapter.DukaanProductCategoryItemsPagingAdapter
import com.lanrotro.plantix.partner_dukaan.adapter.PageLoadingAdapter
import com.lanrotro.plantix.partner_dukaan.databinding.FragmentDukaanProductCategoryBinding
import com.lanrotro.plantix.partner_dukaan.model.DukaanProductCategoryDescriptionItem
import com.lanrotro.plantix.partner_dukaan.model.DukaanProductCategoryProductItem
import com.lanrotro.plantix.partner_dukaan.page_source.PageResourceFailure
import com.lanrotro.plantix.tracking.AnalyticsService
import com.lanrotro.plantix.ui.R as UiR
import com.lanrotro.plantix.ui.recycler_view.GridDistanceItemDecoration
import com.lanrotro.plantix.ui.utils.dpToPx
import com.lanrotro.plantix.ui.utils.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChangedBy

@AndroidEntryPoint(Fragment::class)
class DukaanProductCategoryFragment :
    Hilt_DukaanProductCategoryFragment(R.layout.fragment_dukaan_product_category) {

    @Inject
    lateinit var navigation: DukaanNavigation

    @Inject
    lateinit var analyticsService: AnalyticsService

    private val binding: FragmentDukaanProductCategoryBinding by viewBinding(FragmentDukaanProductCategoryBinding::bind)
    private val viewModel: DukaanProductCategoryViewModel by viewModels()
    private val categoryHeadAdapter = DukaanProductCategoryItemsAdapter()
    /**
     * Clicks on product cells are passed to navigateToProductDetails, which opens the details
     * screen for that product.
     */
    private val productsAdapter = DukaanProductCategoryItemsPagingAdapter(
        onProductClick = { item -> navigateToProductDetails(item) }
    )
    /**
     * The two PageLoadingAdapters sit around the products. Each one copies only its own edge of
     * productsAdapter's load state: prepend for the top, append for the bottom. View types are not
     * isolated, so getItemViewType returns each child adapter's own values, and the span lookup
     * and spacing below depend on that.
     */
    private val itemsAdapter: ConcatAdapter = ConcatAdapter(
        ConcatAdapter.Config.Builder()
            .setIsolateViewTypes(false)
            .build(),
        PageLoadingAdapter().also { header -> productsAdapter.addLoadStateListener { header.loadState = it.prepend } },
        productsAdapter,
        PageLoadingAdapter().also { footer -> productsAdapter.addLoadStateListener { footer.loadState = it.append } },
    )
    /**
     * The category description, if any, comes before the loading rows and the products.
     */
    private val adapter = ConcatAdapter(
        ConcatAdapter.Config.Builder()
            .setIsolateViewTypes(false)
            .build(),
        categoryHeadAdapter,
        itemsAdapter,
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The host activity is cast to AppCompatActivity so the toolbar becomes its action bar,
        // titled with the name resource for the view model's category.
        requireActivity().let { activity ->
            (activity as AppCompatActivity).let {
                it.setSupportActionBar(binding.toolbar)
                it.supportActionBar?.setTitle(DukaanProductCategoryPresentation.get(viewModel.category).nameRes)
            }
        }
        val layoutManager = GridLayoutManager(requireContext(), 2)
        // Items of view type 1 sit two to a row. Every other type, such as the header and the
        // loading rows, fills both spans.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (adapter.getItemViewType(position) == 1) {
                    1
                } else {
                    2
                }
            }
        }
        binding.content.layoutManager = layoutManager
        binding.content.adapter = adapter
        // The RTL flag is passed so the decoration can mirror start and end spacing in
        // right-to-left layouts.
        binding.content.addItemDecoration(GridDistanceItemDecoration(resources.getBoolean(UiR.bool.is_rtl),
            getStartSpacing = { startSpacing(layoutManager, it) },
            getEndSpacing = { endSpacing(layoutManager, it) },
        )
        )
        // The MISCELLANEOUS category gets no description header; every other category gets exactly
        // one.
        if (viewModel.category != DukaanProductCategory.MISCELLANEOUS) {
            categoryHeadAdapter.updateItems(items = listOf(
                DukaanProductCategoryDescriptionItem(
                    category = viewModel.category
                )
            )
            )
        }
        // Data is submitted against the fragment's lifecycle, while observation follows the view
        // lifecycle.
        viewModel.pageItemsFlow.observe(viewLifecycleOwner) { pagingData ->
            productsAdapter.submitData(lifecycle = lifecycle, pagingData = pagingData)
        }
        observeInitialAndRefreshLoad()
    }

    /**
     * For two-column cells the outer edge gets 16dp and the inner edge 8dp. For example, span
     * index 0 gets a start of 16 and an end of 8, and span index 1 gets a start of 8 and an end of
     * 16. The gap between the two columns therefore totals 16dp, the same as each screen edge.
     * Full-width rows get 0.
     */
    private fun startSpacing(gridLayoutManager: GridLayoutManager, position: Int): Int {
        if (adapter.getItemViewType(position) != 1) {
            return 0
        }
        val spanIndex = gridLayoutManager.spanSizeLookup.getSpanIndex(position, 2)
        return when (spanIndex) {
            0 -> 16.dpToPx.toInt()
            1 -> 8.dpToPx.toInt()
            else -> 0
        }
    }

    private fun endSpacing(gridLayoutManager: GridLayoutManager, position: Int): Int {
        if (adapter.getItemViewType(position) != 1) {
            return 0
        }
        val spanIndex = gridLayoutManager.spanSizeLookup.getSpanIndex(position, 2)
        return when (spanIndex) {
            0 -> 8.dpToPx.toInt()
            1 -> 16.dpToPx.toInt()
            else -> 0
        }
    }

    fun observeInitialAndRefreshLoad() {
        // Only changes in the refresh state pass through, so prepend or append updates do not
        // reshow the content or reopen the error dialog.
        productsAdapter.loadStateFlow.distinctUntilChangedBy {
            it.refresh
        }.asLiveData(
            context = lifecycleScope.coroutineContext,
        ).observe(viewLifecycleOwner) { loadStates ->
            when (val refresh = loadStates.refresh) {
                is LoadState.NotLoading -> {
                    showContent()
                }

                is LoadState.Loading -> {
                    showLoading()
                }

                is LoadState.Error -> {
                    // Any error that is not a PageResourceFailure is treated as FATAL, which gives
                    // the user no retry.
                    val failureType = (refresh.error as? PageResourceFailure)?.failureType
                        ?: FailureType.FATAL
                    showError(failureType)
                }
            }
        }
    }

    /**
     * The list and the progress indicator are always toggled together, so only one of them is
     * visible at a time.
     */
    private fun showLoading() {
        binding.content.isVisible = false
        binding.progress.isVisible = true
    }

    /**
     * The dialog's button leaves the screen for FATAL failures and retries the failed load for
     * RETRY. Pressing back in the dialog always leaves the screen.
     */
    private fun showError(failureType: FailureType) {
        ErrorDialog.show(this, failureType = failureType) { action ->
            when (action) {
                ErrorDialog.Action.BUTTON_CLICK -> when (failureType) {
                    FailureType.FATAL -> requireActivity().onBackPressedDispatcher.onBackPressed()
                    FailureType.RETRY -> productsAdapter.retry()
                }

                ErrorDialog.Action.BACK_PRESS -> requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    private fun showContent() {
        binding.content.isVisible = true
        binding.progress.isVisible = false
    }

    /**
     * Opens the clicked product's details and observes its likes, so the list shows them when it
     * comes back.
     */
    fun navigateToProductDetails(item: DukaanProductCategoryProductItem) {
        viewModel.observeProductLikes(item.productRowItem)
        startActivity(navigation.getProductDetailsIntent(requireContext(), item.productRowItem.product.id, "product_category"))
    }
}
