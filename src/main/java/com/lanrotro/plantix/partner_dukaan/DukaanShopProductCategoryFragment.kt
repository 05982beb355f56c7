/*
 * Shows the products of one shop category in a two-column grid and keeps that grid in step with
 * the view model's product stream. onViewCreated wires the toolbar, layout manager, spacing
 * decoration and adapter before it starts observing, because each emission feeds the adapter that
 * the span and spacing lambdas read from. A Loading, Success or Failure emission switches between
 * the progress view, the grid and an error dialog. Taps on a product go to the details screen with
 * the view model's shopId, and a retry from the error dialog goes back through the view model.
 */
package com.lanrotro.plantix.partner_dukaan

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.error_ui.ErrorDialog
import com.lanrotro.plantix.navigation.DukaanNavigation
import com.lanrotro.plantix.navigation.findMainNavController
import com.lanrotro.plantix.partner_dukaan.adapter.DukaanProductCategoryItemsAdapter
import com.lanrotro.plantix.partner_dukaan.databinding.FragmentDukaanShopProductCategoryBinding
import com.lanrotro.plantix.partner_dukaan.model.DukaanProductCategoryProductItem
import com.lanrotro.plantix.partner_dukaan.ui.DukaanProductCategoryPresentation
import com.lanrotro.plantix.tracking.AnalyticsService
import com.lanrotro.plantix.ui.R as UiR
import com.lanrotro.plantix.ui.recycler_view.GridDistanceItemDecoration
import com.lanrotro.plantix.ui.utils.dpToPx
import com.lanrotro.plantix.ui.utils.onApplyWindowTopInsets
import com.lanrotro.plantix.ui.utils.updateStatusBarIcons
import com.lanrotro.plantix.ui.utils.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class DukaanShopProductCategoryFragment : Hilt_DukaanShopProductCategoryFragment(R.layout.fragment_dukaan_shop_product_category) {

    val binding: FragmentDukaanShopProductCategoryBinding by viewBinding(
        FragmentDukaanShopProductCategoryBinding::bind
    )

    val viewModel: DukaanShopProductCategoryViewModel by viewModels()

    @Inject
    lateinit var navigation: DukaanNavigation

    @Inject
    lateinit var analyticsService: AnalyticsService

    /**
     * The click lambda reads navigation and viewModel only when an item is tapped, so building the
     * adapter at construction never touches the injected lateinit field early.
     */
    private val adapter = DukaanProductCategoryItemsAdapter({ item: DukaanProductCategoryProductItem ->
        navigation.navigateFromShopProductCategoryToShopProductDetails(
            findMainNavController(),
            viewModel.shopId,
            item.product.id
        )
    })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The top window inset becomes toolbar padding, so the toolbar's content sits below the
        // status bar area.
        binding.root.onApplyWindowTopInsets { topInset ->
            binding.toolbar.updatePadding(
                top = topInset
            )
        }
        requireActivity().updateStatusBarIcons(false)

        (requireActivity() as AppCompatActivity).apply {
            setSupportActionBar(binding.toolbar)
            // The title resource comes from the presentation entry looked up by the view model's
            // category.
            supportActionBar?.setTitle(DukaanProductCategoryPresentation[viewModel.category].nameRes)
        }

        val gridLayoutManager = GridLayoutManager(requireContext(), /* spanCount = */ 2)
        gridLayoutManager.spanSizeLookup = object : SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Items that declare a spanSize use it. With a span count of 2, a product with
                // span 1 shares a row, while an item with span 2 fills the row. If items are null
                // or the position is out of range, the item takes the full span count.
                return adapter.items?.getOrNull(position)?.spanSize ?: gridLayoutManager.spanCount
            }
        }
        binding.content.layoutManager = gridLayoutManager
        binding.content.adapter = adapter
        binding.content.addItemDecoration(
            GridDistanceItemDecoration(
                /* isRtl = */ resources.getBoolean(UiR.bool.is_rtl),
                getStartSpacing = { position ->
                    val item = adapter.items?.getOrNull(position)
                    if (item is DukaanProductCategoryProductItem) {
                        // The literal 2 must match the span count above. A product in column 0
                        // gets 16dp start and 8dp end, and one in column 1 gets 8dp start and 16dp
                        // end. The outer edges therefore get 16dp and the gap between the columns
                        // is 8+8=16dp.
                        val span = gridLayoutManager.spanSizeLookup.getSpanIndex(position, 2)
                        when (span) {
                            0 -> 16.dpToPx.toInt()
                            1 -> 8.dpToPx.toInt()
                            else -> 0
                        }
                    } else {
                        // Non-product items, such as full-width rows, get no horizontal spacing.
                        0
                    }
                },
                getEndSpacing = { position ->
                    val item = adapter.items?.getOrNull(position)
                    if (item is DukaanProductCategoryProductItem) {
                        val span = gridLayoutManager.spanSizeLookup.getSpanIndex(position, 2)
                        when (span) {
                            0 -> 8.dpToPx.toInt()
                            1 -> 16.dpToPx.toInt()
                            else -> 0
                        }
                    } else {
                        0
                    }
                }
            )
        )

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // binding is never touched afterwards.
        viewModel.productsLiveData.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Failure -> showError(resource.failureType)
                is Loading -> showLoading()
                is Success -> {
                    // The adapter gets the new items before the grid is made visible.
                    adapter.updateItems(resource.data)
                    showContent()
                }
            }
        }
    }

    fun showLoading() {
        binding.content.isGone = true
        binding.progress.isVisible = true
    }

    fun showError(failureType: FailureType) {
        // A back press, or the button on a FATAL failure, leaves the screen through the activity's
        // back dispatcher. The button on a RETRY failure asks the view model to reload, and every
        // other combination does nothing.
        ErrorDialog.show(this, failureType) { action ->
            when (action) {
                ErrorDialog.Action.BACK_PRESS -> requireActivity().onBackPressedDispatcher.onBackPressed()
                ErrorDialog.Action.BUTTON_CLICK -> when (failureType) {
                    FailureType.FATAL -> requireActivity().onBackPressedDispatcher.onBackPressed()
                    FailureType.RETRY -> viewModel.retry()
                    else -> {
                        /* NO-OP */
                    }
                }

                else -> {
                    /* NO-OP */
                }
            }
        }

    }

    /**
     * This reverses showLoading: the grid becomes visible and the progress indicator is hidden.
     */
    fun showContent() {
        binding.content.isVisible = true
        binding.progress.isGone = true
    }
}
