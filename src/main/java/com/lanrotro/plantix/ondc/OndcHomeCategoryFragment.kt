/*
 * Shows one product category as a paged two-column grid with a header row, plus loading, empty and
 * error states. The category comes from the fragment arguments, and its page LiveData comes from
 * an activity-scoped view model. Each PagingData emission goes into a paging adapter, and that
 * adapter's load-state flow picks which view is shown. A ConcatAdapter chains the header adapter
 * with the products adapter, which is wrapped in load-state header and footer rows. Loaded
 * products are reported to the view model as viewed, and a tapped product is recorded as selected
 * before its details screen opens.
 */
package com.lanrotro.plantix.ondc

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.ondc.OndcProductCategory
import com.lanrotro.plantix.error_ui.ErrorContainer
import com.lanrotro.plantix.navigation.OndcNavigation
import com.lanrotro.plantix.ondc.adapter.OndcCategoryHeadItemsAdapter
import com.lanrotro.plantix.ondc.adapter.OndcCategoryItemsPagingAdapter
import com.lanrotro.plantix.ondc.adapter.OndcPageLoadingAdapter
import com.lanrotro.plantix.ondc.databinding.FragmentHomeOndcCategoryBinding
import com.lanrotro.plantix.ondc.databinding.OndcCategoryEmptyItemBinding
import com.lanrotro.plantix.ondc.model.OndcCategoryHeadItem
import com.lanrotro.plantix.ondc.model.OndcCategoryItem
import com.lanrotro.plantix.ondc.model.OndcCategoryProductItem
import com.lanrotro.plantix.ondc.page_source.PageResourceFailure
import com.lanrotro.plantix.ui.utils.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter

@AndroidEntryPoint(Fragment::class)
internal class OndcHomeCategoryFragment : Hilt_OndcHomeCategoryFragment(R.layout.fragment_home_ondc_category) {
    /**
     * The block passed to viewBinding clears the cached stub views and the page LiveData. After it
     * runs, showEmptyResult and showError inflate their stubs again and observeProductsPage
     * subscribes again, instead of reusing references tied to an old view.
     */
    private val binding: FragmentHomeOndcCategoryBinding by viewBinding(
        FragmentHomeOndcCategoryBinding::bind
    ) {
        errorContainer = null
        emptyBinding = null
        pageLiveData = null
    }
    /**
     * Scoped to the activity, so the pages reported by hasPage and returned by getPage outlive
     * this fragment's view.
     */
    private val viewModel: OndcHomeCategoryViewModel by activityViewModels()
    private var emptyBinding: OndcCategoryEmptyItemBinding? = null
    private var errorContainer: ErrorContainer? = null

    @Inject
    lateinit var navigation: OndcNavigation
    /**
     * Used only to stop observeProductsPage from adding a second observer, since both
     * onViewCreated and onResume may call it.
     */
    private var pageLiveData: LiveData<PagingData<OndcCategoryItem>>? = null
    private val headerAdapter = OndcCategoryHeadItemsAdapter()
    private val productsAdapter = OndcCategoryItemsPagingAdapter(::navigateToProduct)
    private val itemsAdapter: ConcatAdapter
    private val adapter: ConcatAdapter

    init {
        // With isolated view types turned off, the child adapters' own view type numbers pass
        // through unchanged. This lets the span lookup test for type 1 directly.
        val config = ConcatAdapter.Config.Builder()
            .setIsolateViewTypes(false)
            .build()
        // The loading rows show prepend state at the top and append state at the bottom of the
        // product items.
        itemsAdapter = productsAdapter.withLoadStateHeaderAndFooter(
            config = config,
            header = OndcPageLoadingAdapter(0),
            footer = OndcPageLoadingAdapter(0)
        )
        adapter = ConcatAdapter(
            ConcatAdapter.Config.Builder()
                .setIsolateViewTypes(false)
                .build(),
            headerAdapter,
            itemsAdapter,
        )
    }

    /**
     * Read from the arguments on every access and throws if getInstance was not used, because the
     * key would then be missing or hold another type.
     */
    val ondcProductCategory: OndcProductCategory
        get() = requireArguments().getSerializable(KEY_CATEGORY) as? OndcProductCategory
            ?: throw IllegalStateException("No category set.")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.list.adapter = adapter
        // For example, a header row followed by five type-1 products gives a full-width header,
        // then two rows of two products, then a last row with one.
        binding.list.layoutManager = GridLayoutManager(requireContext(), 2).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // View type 1 takes a single column, every other item spans the full row.
                override fun getSpanSize(position: Int): Int {
                    val itemViewType = adapter.getItemViewType(position)
                    return when (itemViewType) {
                        1 -> 1
                        else -> 2
                    }
                }
            }
        }

        // A category whose page already exists is observed at once. Otherwise its page is first
        // requested in onResume, so loading starts only once the fragment is resumed.
        if (viewModel.hasPage(ondcProductCategory)) {
            observeProductsPage()
        }
        observePaging()
        observeSubsequentPagesForTracking()
    }

    private fun observeSubsequentPagesForTracking() {
        // The append state turns NotLoading again after each further page loads, so tracking runs
        // once per appended page. Emissions where only refresh or prepend changed are dropped.
        productsAdapter.loadStateFlow
            .distinctUntilChangedBy { it.append }
            .filter { it.append is LoadState.NotLoading }
            .asLiveData(lifecycleScope.coroutineContext)
            .observe(viewLifecycleOwner) {
                trackProducts()
            }
    }

    override fun onResume() {
        super.onResume()
        if (!viewModel.hasPage(ondcProductCategory)) {
            observeProductsPage()
        }
    }

    private fun observeProductsPage() {
        // Guarded so that repeated calls from onViewCreated and onResume never stack observers on
        // the same LiveData.
        if (pageLiveData == null) {
            pageLiveData = viewModel.getPage(ondcProductCategory).apply {
                observe(viewLifecycleOwner) {
                    // The fragment lifecycle is passed here, not the view lifecycle.
                    productsAdapter.submitData(lifecycle, it)
                }
            }
        }
    }

    private fun observePaging() {
        // Only changes to the refresh state switch between the loading, empty, error and content
        // views. Append progress is shown by the footer row instead.
        productsAdapter.loadStateFlow
            .distinctUntilChangedBy { it.refresh }
            .asLiveData(lifecycleScope.coroutineContext)
            .observe(viewLifecycleOwner) { loadState ->
                when (loadState.refresh) {
                    is LoadState.NotLoading -> if (productsAdapter.itemCount < 1) {
                        showEmptyResult()
                    } else {
                        showContent()
                        trackProducts()
                    }

                    is LoadState.Loading -> showLoading()
                    is LoadState.Error -> {
                        val error = (loadState.refresh as LoadState.Error).error
                        // Only PageResourceFailure carries a failure type. Any other throwable
                        // counts as FATAL, which hides the retry button.
                        val errorType = if (error is PageResourceFailure) {
                            error.failureType
                        } else {
                            FailureType.FATAL
                        }
                        showError(errorType)
                    }
                }
            }
    }

    private fun showEmptyResult() {
        hideErrorView()
        binding.list.isGone = true
        binding.progress.isGone = true
        binding.contentStateLayout.isVisible = true
        // ViewStub.inflate works only once per stub, so the inflated view is cached and reused for
        // later calls.
        val emptyBinding = this.emptyBinding ?: OndcCategoryEmptyItemBinding
            .bind(binding.emptyStub.inflate()).also { this.emptyBinding = it }
        emptyBinding.root.isVisible = true
    }

    private fun showError(type: FailureType) {
        hideEmptyView()
        binding.list.isGone = true
        binding.progress.isGone = true
        // The header is emptied here and only filled again in showContent, once a refresh yields
        // items.
        headerAdapter.updateItems(listOf())
        binding.contentStateLayout.isVisible = true
        val errorContainer = this.errorContainer
            ?: (binding.errorStub.inflate() as ErrorContainer)
                .also { this.errorContainer = it }
        errorContainer.bindError(type)
        errorContainer.setOnButtonClicked {
            // Paging retries the load that failed.
            productsAdapter.retry()
        }
        errorContainer.errorButton.isVisible = when (type) {
            FailureType.RETRY -> true
            FailureType.FATAL -> false
        }
        errorContainer.isVisible = true
    }

    private fun showContent() {
        hideErrorView()
        hideEmptyView()
        binding.contentStateLayout.isGone = true
        binding.progress.isGone = true
        headerAdapter.updateItems(
            listOf(
                OndcCategoryHeadItem(
                    category = ondcProductCategory,
                    productsCount = viewModel.getTotalProductsCount(ondcProductCategory)
                )
            )
        )
        binding.list.isVisible = true
    }

    private fun showLoading() {
        hideErrorView()
        hideEmptyView()
        binding.list.isGone = true
        headerAdapter.updateItems(listOf())
        binding.contentStateLayout.isVisible = true
        binding.progress.isVisible = true
    }

    private fun hideErrorView() {
        errorContainer?.isGone = true
    }

    private fun hideEmptyView() {
        emptyBinding?.root?.isGone = true
    }

    private fun trackProducts() {
        // The snapshot holds every item loaded so far, earlier pages included, and
        // filterIsInstance keeps only product items.
        val products = productsAdapter.snapshot().filterIsInstance<OndcCategoryProductItem>()
        if (products.isNotEmpty()) {
            viewModel.trackViewedProducts(
                products = products.map { it.product },
                category = ondcProductCategory
            )
        }
    }

    private fun navigateToProduct(item: OndcCategoryProductItem) {
        viewModel.trackSelectedProduct(
            product = item.product,
            category = ondcProductCategory,
        )
        navigation.navigateToProductDetails(requireActivity(), item.product.id, "ondc_home")
    }

    companion object {
        private const val KEY_CATEGORY = "KEY_CATEGORY"

        /**
         * The category is stored as a Serializable under KEY_CATEGORY, which is where
         * ondcProductCategory reads it back.
         */
        fun getInstance(category: OndcProductCategory): OndcHomeCategoryFragment {
            val fragment = OndcHomeCategoryFragment()
            val args = Bundle()
            args.putSerializable(KEY_CATEGORY, category)
            fragment.arguments = args
            return fragment
        }
    }
}
