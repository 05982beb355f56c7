/*
 * Runs a product search screen in which each edit of the search field is trimmed and passed to the
 * view model's search, while paged results from the view model are fed into a paging adapter. The
 * refresh load state of that adapter decides which panel is visible: a progress bar, a lazily
 * inflated error view, the fallback list of a "nothing found" row plus recently viewed products,
 * or the results list. Settled append loads and non-empty refreshes report the products currently
 * listed for tracking, and the view model's search history fills the field's dropdown. Tapping a
 * result or a recent product records the selection and opens product details.
 */
package com.lanrotro.plantix.ondc

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.ondc.OndcRecentlyViewedProduct
import com.lanrotro.plantix.error_ui.ErrorContainer
import com.lanrotro.plantix.navigation.OndcNavigation
import com.lanrotro.plantix.ondc.adapter.OndcPageLoadingAdapter
import com.lanrotro.plantix.ondc.adapter.OndcSearchItemsPagingAdapter
import com.lanrotro.plantix.ondc.adapter.OndcSearchStateItemsAdapter
import com.lanrotro.plantix.ondc.databinding.ActivityOndcProductSearchBinding
import com.lanrotro.plantix.ondc.databinding.OndcProductSearchHistoryItemBinding
import com.lanrotro.plantix.ondc.model.OndcSearchNothingFoundItem
import com.lanrotro.plantix.ondc.model.OndcSearchProductItem
import com.lanrotro.plantix.ondc.page_source.PageResourceFailure
import com.lanrotro.plantix.ui.R
import com.lanrotro.plantix.ui.utils.doEnterActivityTransition
import com.lanrotro.plantix.ui.utils.doExitActivityTransition
import com.lanrotro.plantix.ui.utils.hideKeyboard
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter

@AndroidEntryPoint(AppCompatActivity::class)
class OndcProductSearchActivity : Hilt_OndcProductSearchActivity() {

    private val viewModel: OndcProductSearchViewModel by viewModels()
    /**
     * Created lazily, so the first use is the setAdapter call in onCreate.
     */
    private val searchHistoryAdapter by lazy { SearchHistoryAdapter(this) }
    private val nothingFoundItemAdapter = OndcSearchStateItemsAdapter()

    /**
     * Tapping a recently viewed product records that choice and then opens its details.
     */
    private val recentProductsAdapter = OndcSearchStateItemsAdapter {
        navigateToRecentProduct(it)
    }

    /**
     * Tapping a search result stores the current query in the view model before opening the
     * product, so the query is kept after leaving the screen.
     */
    private val productsAdapter = OndcSearchItemsPagingAdapter {
        viewModel.storeLastSearchQuery()
        navigateToProductDetails(it)
    }
    /**
     * Wraps the paging adapter with loading rows for the prepend and append load states; with
     * isolateViewTypes false, child adapters share view type ids instead of having them remapped.
     */
    private val itemsAdapter = productsAdapter.withLoadStateHeaderAndFooter(
        ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build(),
        OndcPageLoadingAdapter(0),
        OndcPageLoadingAdapter(0)
    )
    /**
     * Shown in the recentProducts list, with the optional "nothing found" row placed above the
     * recently viewed products.
     */
    private val fallbackSearchResultAdapter = ConcatAdapter(
        ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build(),
        nothingFoundItemAdapter,
        recentProductsAdapter
    )
    private val adapter = ConcatAdapter(
        ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build(),
        itemsAdapter
    )

    /**
     * Stays null until the first error is shown, which is when getErrorContainer inflates the
     * stub.
     */
    private var errorContainer: ErrorContainer? = null
    private lateinit var binding: ActivityOndcProductSearchBinding

    @Inject
    lateinit var navigation: OndcNavigation

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        doEnterActivityTransition(R.anim.slide_bottom_enter, R.anim.empty_animation)
        // Routes system back through navigateBack so that leaving plays the same exit animation as
        // the toolbar home button.
        onBackPressedDispatcher.addCallback {
            navigateBack()
        }

        binding = ActivityOndcProductSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        binding.recentProducts.itemAnimator = null
        binding.recentProducts.adapter = fallbackSearchResultAdapter
        binding.searchResults.itemAnimator = null
        binding.searchResults.adapter = adapter
        binding.searchResults.layoutManager = LinearLayoutManager(this)

        binding.searchInput.setAdapter(searchHistoryAdapter)
        // The progress bar is shown only when the trimmed term differs from the last query, but
        // search runs on every edit; for example, going from "rice" to "rice " trims to the same
        // term, so no loading is shown.
        binding.searchInput.addTextChangedListener(
            afterTextChanged = {
                val term = it?.toString()?.trim()
                if (viewModel.lastSearchQuery != term) {
                    showLoading()
                }
                viewModel.search(term)
            },
        )
        // The search key only hides the keyboard and consumes the action, because the search
        // already ran on the text change.
        binding.searchInput.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                v.hideKeyboard()
                true
            } else {
                false
            }
        }

        // submitData is given the activity lifecycle so that paging work is bound to it.
        viewModel.pageItems.observe(this) { pageItems ->
            productsAdapter.submitData(lifecycle, pageItems)
        }
        viewModel.recentProducts.observe(this) { items ->
            recentProductsAdapter.updateItems(items)
        }
        viewModel.searchHistory.observe(this) { searchHistory ->
            updateSearchHistoryAdapter(searchHistory)
        }
        observePaging()
        observeSubsequentPagesForTracking()
        binding.searchBar.requestFocus()
    }

    /**
     * Fires once each time the append state changes and is NotLoading, which means after each
     * further page settles, so the newly visible products are tracked.
     */
    private fun observeSubsequentPagesForTracking() {
        productsAdapter.loadStateFlow
            .distinctUntilChangedBy { loadStates -> loadStates.append }
            .filter { loadStates -> loadStates.append is LoadState.NotLoading }
            .asLiveData(lifecycleScope.coroutineContext)
            .observe(this) {
                trackProductsInSearch()
            }
    }

    private fun updateSearchHistoryAdapter(searchHistory: List<String>) {
        // Posted, so the dropdown is rebuilt after the current message on the input view has been
        // handled.
        binding.searchInput.post {
            searchHistoryAdapter.clear()
            searchHistoryAdapter.addAll(searchHistory)
            if (searchHistory.isNotEmpty() && binding.searchInput.text?.isBlank() == false) {
                // refresh search history dropdown when showing
                if (binding.searchInput.hasFocus()) {
                    // Resetting the same text with filtering on makes the dropdown filter run
                    // again and show the new history; the cursor is then moved to the end because
                    // setText resets it.
                    binding.searchInput.setText(binding.searchInput.text, true)
                    binding.searchInput.setSelection(binding.searchInput.text.length)
                }
            }
        }
    }

    /**
     * Reacts only to changes in the refresh state, so append and prepend changes do not switch
     * panels.
     */
    private fun observePaging() {
        productsAdapter.loadStateFlow
            .distinctUntilChangedBy { loadStates -> loadStates.refresh }
            .asLiveData(lifecycleScope.coroutineContext)
            .observe(this) { loadStates ->
                when (val refresh = loadStates.refresh) {
                    is LoadState.Error -> {
                        // A PageResourceFailure carries its own failure type; every other
                        // exception is shown as FATAL.
                        val failure = refresh.error
                        when (failure) {
                            is PageResourceFailure -> showError(failure.failureType)
                            else -> showError(FailureType.FATAL)
                        }
                    }

                    LoadState.Loading -> showLoading()
                    is LoadState.NotLoading -> if (productsAdapter.itemCount < 1) {
                        showEmptyResult()
                    } else {
                        showSearchResults()
                        trackProductsInSearch()
                    }
                }
            }
    }

    private fun showError(failureType: FailureType) {
        // When the error view is already visible, only its content and button are rebound.
        if (errorContainer?.isVisible == true) {
            bindError(failureType)
            return
        }
        binding.searchResults.isGone = true
        hideSearchStateContentUi()
        binding.contentStateLayout.isVisible = true
        bindError(failureType)
        // Safe to dereference here because bindError has just ensured the container exists.
        errorContainer?.isVisible = true
    }

    private fun bindError(failureType: FailureType) {
        getErrorContainer().apply {
            bindError(failureType)
            setOnButtonClicked {
                productsAdapter.retry()
            }
            // Retry is hidden for FATAL failures, so the user can retry only the other failure
            // types.
            errorButton.isGone = failureType == FailureType.FATAL
        }
    }

    private fun getErrorContainer(): ErrorContainer {
        // Caches the inflated view, so the stub is inflated only on the first call.
        return errorContainer ?: let {
            val inflatedView = binding.errorStub.inflate()
            errorContainer = inflatedView as ErrorContainer
            inflatedView
        }
    }

    private fun showLoading() {
        // Both lists scroll back to the top even when loading is already shown, so new results
        // start at the top.
        binding.searchResults.scrollToPosition(0)
        binding.recentProducts.scrollToPosition(0)
        if (binding.searchProgress.root.isVisible) {
            // We are already displaying the progress bar
            return
        }
        binding.searchResults.isGone = true
        hideSearchStateContentUi()
        binding.contentStateLayout.isVisible = true
        binding.searchProgress.root.isVisible = true
    }

    private fun trackProductsInSearch() {
        // Takes only product rows from the loaded snapshot, leaving out other item types and
        // positions that are not loaded.
        val products = productsAdapter.snapshot().items
            .filterIsInstance<OndcSearchProductItem>()
            .map { it.product }
        if (products.isNotEmpty()) {
            viewModel.trackViewedProductsInSearch(products)
        }
    }

    private fun showEmptyResult() {
        // With a blank query only the recent products appear; a "nothing found" row is added only
        // for a real query.
        val items = if (viewModel.lastSearchQuery.isNullOrBlank()) {
            emptyList()
        } else {
            listOf(OndcSearchNothingFoundItem)
        }
        nothingFoundItemAdapter.updateItems(items)
        showFallbackSearchResultUi()
    }

    private fun showFallbackSearchResultUi() {
        // Skips the reset when the fallback list is already visible.
        if (binding.recentProducts.isVisible) {
            return
        }
        binding.searchResults.isGone = true
        hideSearchStateContentUi()
        binding.recentProducts.isVisible = true
    }

    /**
     * Hides every state panel except the results list, which each caller shows or hides itself.
     */
    private fun hideSearchStateContentUi() {
        binding.recentProducts.isGone = true
        binding.contentStateLayout.isGone = true
        errorContainer?.isGone = true
        binding.searchProgress.root.isGone = true
    }

    private fun showSearchResults() {
        hideSearchStateContentUi()
        binding.searchResults.isVisible = true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                navigateBack()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun navigateBack() {
        // Finishes the activity and then overrides the exit with the slide-down animation.
        supportFinishAfterTransition()
        doExitActivityTransition(R.anim.empty_animation, R.anim.slide_bottom_pop_exit)
    }

    private fun navigateToRecentProduct(product: OndcRecentlyViewedProduct) {
        viewModel.trackSelectedProductInRecent(product)
        // The last argument tells product details that it was opened from the recently viewed
        // list, while search results pass "ondc_search".
        navigation.navigateToProductDetails(this, product.id, "ondc_products_recently_viewed")
    }

    private fun navigateToProductDetails(item: OndcSearchProductItem) {
        viewModel.trackSelectedProductInSearch(item.product)
        navigation.navigateToProductDetails(this, item.product.id, "ondc_search")
    }

    /**
     * A adapter for displaying last search items in a dropdown
     */
    class SearchHistoryAdapter(context: Context) : ArrayAdapter<String>(context, 0) {

        /**
         * Reuses a recycled row by binding to it, and inflates a new one only when none is given.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val itemTerm = getItem(position)
            val binding = if (convertView != null) {
                OndcProductSearchHistoryItemBinding.bind(convertView)
            } else {
                OndcProductSearchHistoryItemBinding.inflate(LayoutInflater.from(context))
            }

            binding.text.text = itemTerm
            return binding.root
        }
    }

    companion object {
        fun getStartIntent(context: Context): Intent {
            return Intent(context, OndcProductSearchActivity::class.java)
        }
    }
}
