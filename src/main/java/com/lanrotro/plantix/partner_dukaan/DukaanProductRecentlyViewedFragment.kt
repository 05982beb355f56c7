/*
 * Shows a two-column grid of the recently viewed products supplied by the view model, with a
 * progress indicator until the first list arrives, and opens product details when an item is
 * tapped. The adapter is created with the fragment, and the views are wired up in onViewCreated.
 * The span lookup and the spacing decoration both ask the adapter for each position's view type.
 * Items of view type 1 sit in one column and get spacing that depends on their column. All other
 * items span the row and get no side spacing.
 */
package com.lanrotro.plantix.partner_dukaan

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.lanrotro.plantix.domain.dukaan.DukaanProduct
import com.lanrotro.plantix.navigation.DukaanNavigation
import com.lanrotro.plantix.navigation.findMainNavController
import com.lanrotro.plantix.partner_dukaan.adapter.DukaanProductRecentlyViewedItemsAdapter
import com.lanrotro.plantix.partner_dukaan.databinding.FragmentDukaanRecentlyViewedProductsBinding
import com.lanrotro.plantix.tracking.AnalyticsService
import com.lanrotro.plantix.ui.R.bool
import com.lanrotro.plantix.ui.recycler_view.GridDistanceItemDecoration
import com.lanrotro.plantix.ui.utils.dpToPx
import com.lanrotro.plantix.ui.utils.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class DukaanProductRecentlyViewedFragment :
    Hilt_DukaanProductRecentlyViewedFragment(R.layout.fragment_dukaan_recently_viewed_products) {

    @Inject
    lateinit var navigation: DukaanNavigation

    @Inject
    lateinit var analyticsService: AnalyticsService

    val binding by viewBinding(FragmentDukaanRecentlyViewedProductsBinding::bind)
    val viewModel by viewModels<DukaanProductRecentlyViewedViewModel>()

    /**
     * Built once per fragment instance rather than per view, so it keeps its items across view
     * recreation. Its click callback passes the tapped product to navigateToProductDetails.
     */
    private val adapter = DukaanProductRecentlyViewedItemsAdapter { navigateToProductDetails(it) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws ClassCastException if the host activity is not an AppCompatActivity.
        val activity = requireActivity() as AppCompatActivity
        activity.setSupportActionBar(binding.toolbar)

        val spanCount = 2
        val gridLayoutManager = GridLayoutManager(requireContext(), spanCount)
        // Product tiles take one column, every other item spans the full row.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (adapter.getItemViewType(position)) {
                    1 -> 1
                    else -> spanCount
                }
            }
        }
        binding.content.layoutManager = gridLayoutManager
        binding.content.adapter = adapter
        // Gives one-column items inner and outer side spacing, with the is_rtl resource passed so
        // the decoration can handle right-to-left layouts.
        binding.content.addItemDecoration(
            GridDistanceItemDecoration(
                isRtl = resources.getBoolean(bool.is_rtl),
                getStartSpacing = {
                    when (adapter.getItemViewType(it)) {
                        1 -> {
                            // For one-column items in a two-span grid, the span index is 0 for the
                            // first column and 1 for the second.
                            when (gridLayoutManager.spanSizeLookup.getSpanIndex(it, spanCount)) {
                                // The first column gets 16dp start and 8dp end, and the second
                                // gets 8dp start and 16dp end. Each row therefore has 16dp at both
                                // outer edges and an 8 + 8 = 16dp gap between its two tiles.
                                0 -> 16.dpToPx.toInt()
                                1 -> 8.dpToPx.toInt()
                                else -> 0
                            }
                        }

                        else -> 0
                    }
                },
                getEndSpacing = {
                    when (adapter.getItemViewType(it)) {
                        1 -> {
                            when (gridLayoutManager.spanSizeLookup.getSpanIndex(it, spanCount)) {
                                0 -> 8.dpToPx.toInt()
                                1 -> 16.dpToPx.toInt()
                                else -> 0
                            }
                        }

                        else -> 0
                    }
                },
            )
        )

        // The progress indicator is set before observing, so it stays visible until the first list
        // is delivered.
        showLoading()
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // binding is never touched after that.
        viewModel.recentlyViewedProducts.observe(viewLifecycleOwner) { products ->
            adapter.updateItems(products)
            // Every emission, including an empty list, swaps the progress indicator for the list.
            showContent()
        }
    }

    private fun showLoading() {
        binding.content.visibility = View.GONE
        binding.progress.visibility = View.VISIBLE
    }

    private fun showContent() {
        binding.content.visibility = View.VISIBLE
        binding.progress.visibility = View.GONE
    }

    fun navigateToProductDetails(product: DukaanProduct) {
        // Sends only the product id and a fixed source string to the navigation helper, using the
        // controller returned by findMainNavController.
        navigation.navigateFromRecentlyViewedProductsToProductDetails(
            findMainNavController(),
            product.id,
            "products_recently_viewed",
        )
    }

}
