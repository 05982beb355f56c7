/*
 * Shows a fertilizer combination and, optionally, products to buy, in one RecyclerView. Two
 * FertilizerCombinationDetailsAdapter instances sit in a ConcatAdapter. The first takes
 * combination rows from this screen's view model, and the second takes product rows fed from the
 * calculator view model shared across the navigation graph. onViewCreated sets up the toolbar and
 * list and observes three LiveData streams, then binds products if the view model allows it.
 * Product list updates and product clicks are sent to analytics, and clicks also open the product
 * page.
 */
package com.lanrotro.plantix.fertilizer_calculator

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.fertilizer.FertilizerPromotion
import com.lanrotro.plantix.error_ui.ErrorDialog
import com.lanrotro.plantix.fertilizer_calculator.adapter.FertilizerCombinationDetailsAdapter
import com.lanrotro.plantix.fertilizer_calculator.databinding.FragmentFertilizerCombinationBinding
import com.lanrotro.plantix.fertilizer_calculator.dialog.FertilizerTspInfoDialog
import com.lanrotro.plantix.fertilizer_calculator.model.FertilizerCombinationProductsRowItem
import com.lanrotro.plantix.navigation.FertilizerCalculatorNavigation
import com.lanrotro.plantix.tracking.AnalyticsService
import com.lanrotro.plantix.tracking.AnalyticsService.ECommerceItem
import com.lanrotro.plantix.ui.R as ui_R
import com.lanrotro.plantix.ui.recycler_view.ItemViewTypeDividerDecoration
import com.lanrotro.plantix.ui.utils.dpToPx
import com.lanrotro.plantix.ui.utils.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
internal class FertilizerCombinationFragment : Hilt_FertilizerCombinationFragment(R.layout.fragment_fertilizer_combination) {
    private val binding by viewBinding(FragmentFertilizerCombinationBinding::bind)
    private val viewModel: FertilizerCombinationViewModel by viewModels()
    /**
     * Scoped to the calculator navigation graph, so every screen in that graph gets the same
     * instance and its fertilizerProducts; the default factory lets Hilt build it.
     */
    private val calculatorViewModel: FertilizerCalculatorViewModel by navGraphViewModels(R.id.fertilizer_calculator_navigation) {
        defaultViewModelProviderFactory
    }
    private val combinationsAdapter  = FertilizerCombinationDetailsAdapter(
        onFertilizerInfoClick = { this.showFertilizerInfo(it) },
    )
    /**
     * A product click logs the item with the same field mapping used in trackDukaanProducts, then
     * navigates by product id; adding an own item clears the filter by passing null.
     */
    private val productsAdapter = FertilizerCombinationDetailsAdapter(
        onDukaanProductClick = { product ->
            analyticsService.onDukaanSelectFertilizerCalculatorProduct(
                product.run {
                    ECommerceItem(
                        id = id,
                        name = name,
                        brand = companyName,
                        category = category.key,
                    )
                }
            )
            navigation.navigateToDukaanProduct(requireActivity(), product.id)
        },
        onChangeQuantityClick = { viewModel.onChangeFertilizerFilter(it) },
        onFertilizerInfoClick = { this.showFertilizerInfo(it) },
        onAddOwnItemClick = {
            viewModel.onChangeFertilizerFilter(null)
        },
    )
    /**
     * With setIsolateViewTypes(false) both adapters share view type ids, so the divider decoration
     * compares types across the boundary between them and view holders can be reused between the
     * two.
     */
    private val adapter  by lazy {
        ConcatAdapter(
            ConcatAdapter.Config.Builder()
                .setIsolateViewTypes(false)
                .build(),
            combinationsAdapter,
            productsAdapter
        )
    }

    @Inject
    lateinit var navigation: FertilizerCalculatorNavigation

    @Inject
    lateinit var analyticsService: AnalyticsService

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws ClassCastException if the host activity is not an AppCompatActivity.
        val activity = requireActivity() as AppCompatActivity
        activity.setSupportActionBar(binding.toolbar)

        binding.content.layoutManager = LinearLayoutManager(requireContext())
        binding.content.adapter = adapter
        binding.content.addItemDecoration(
            ItemViewTypeDividerDecoration(
                dividerColor = ContextCompat.getColor(requireContext(), ui_R.color.m3_outline),
                dividerHeight = 0.5.dpToPx,
                dividerPadding = 16.dpToPx,
                // Dividers only between two consecutive items of view type 0.
                shouldDrawDivider = { _, viewType, nextViewType ->
                    viewType == 0 && nextViewType == 0
                },
            )
        )

        viewModel.getCombinationText().observe(viewLifecycleOwner) {
            // Relies on setSupportActionBar having run above; otherwise supportActionBar may not
            // be this toolbar.
            activity.supportActionBar?.title = it
        }
        // Loading hides the list behind the progress bar, and Success fills the combination rows
        // before revealing the list. Failure only opens the error dialog and leaves visibility
        // unchanged.
        viewModel.getCombinationItems().observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Loading -> showLoading()
                is Failure -> {
                    showError(resource.failureType)
                }
                is Success -> {
                    combinationsAdapter.updateItems(resource.data)
                    showContent()
                }
            }
        }
        viewModel.getProducts().observe(viewLifecycleOwner) { products ->
            productsAdapter.updateItems(products)
            // A tinted surface when products are listed, plain white when the list is empty.
            binding.content.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (products.isNotEmpty()) ui_R.color.m3_surface_container_low else ui_R.color.white,
                )
            )
            // Only the first products row item is tracked, and nothing is sent if there is none.
            // Tracking repeats on every emission, including redelivery after the view is
            // recreated.
            products.firstNotNullOfOrNull {
                if (it is FertilizerCombinationProductsRowItem) it else null
            }?.let(this::trackDukaanProducts)
        }
        // When this is false the products adapter is never fed and stays empty; the call repeats
        // each time the view is created.
        if (viewModel.getShowProducts()) {
            viewModel.bindProducts(calculatorViewModel.fertilizerProducts)
        }
    }

    private fun showFertilizerInfo(promotion: FertilizerPromotion) {
        when (promotion) {
            // The dialog goes through the child fragment manager, so it belongs to this fragment.
            FertilizerPromotion.TSP -> FertilizerTspInfoDialog.show(childFragmentManager)
        }
    }

    private fun showError(type: FailureType) {
        // The lambda runs on the dialog's action: a FATAL failure finishes the whole activity, not
        // just this screen.
        ErrorDialog.show(this, type) {
            when (type) {
                FailureType.FATAL -> {
                    requireActivity().finish()
                }

                FailureType.RETRY -> {

                }
            }
        }
    }

    private fun showLoading() {
        binding.content.isVisible = false
        binding.progress.isVisible = true
    }

    private fun showContent() {
        binding.content.isVisible = true
        binding.progress.isVisible = false
    }

    private fun trackDukaanProducts(item: FertilizerCombinationProductsRowItem) {
        // Two events are sent per tracked row: a discovery event keyed by the crop, then the full
        // product list mapped to ECommerceItem.
        analyticsService.onDukaanDiscoverProducts(
            journeyPoint = "fertilizer_calculator",
            cropId = item.crop.key
        )
        analyticsService.onDukaanShowFertilizerCalculatorProducts(
            items = item.productRowItems.map { product ->
                product.product.run {
                    ECommerceItem(
                        id = id,
                        name = name,
                        brand = companyName,
                        category = category.key,
                    )
                }
            }
        )
    }
}
