/*
 * Shows a two-column grid of products for a pathogen and switches between a progress indicator,
 * the grid and an error dialog as the view model's `products` value moves through Loading, Success
 * and Failure. Tapping a product passes its id, together with the view model's crop, pathogen id,
 * navigation source name and control method, to the injected `DukaanNavigation` to open product
 * details. The toolbar title is picked from the same navigation source.
 */
package com.lanrotro.plantix.partner_dukaan

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.error_ui.ErrorDialog
import com.lanrotro.plantix.navigation.DukaanNavigation
import com.lanrotro.plantix.navigation.findMainNavController
import com.lanrotro.plantix.partner_dukaan.adapter.DukaanPathogenProductsItemAdapter
import com.lanrotro.plantix.partner_dukaan.databinding.FragmentDukaanPathogenProductsBinding
import com.lanrotro.plantix.ui.recycler_view.GridDistanceItemDecoration
import com.lanrotro.plantix.ui.utils.dpToPx
import com.lanrotro.plantix.ui.utils.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class DukaanPathogenProductsFragment : Hilt_DukaanPathogenProductsFragment(
    R.layout.fragment_dukaan_pathogen_products
) {

    private val binding: FragmentDukaanPathogenProductsBinding by viewBinding(FragmentDukaanPathogenProductsBinding::bind)

    private val viewModel: DukaanPathogenProductsViewModel by viewModels()
    /**
     * The click lambda reads `navigation` only when an item is tapped, not when the adapter is
     * built, so the `lateinit` field is not touched while the fragment is being constructed.
     */
    private val adapter = DukaanPathogenProductsItemAdapter { product ->
        navigation.navigateFromPathogenProductsToProductDetails(
            findMainNavController(),
            product.id,
            viewModel.crop,
            viewModel.pathogenId,
            viewModel.navigationSource.sourceName,
            viewModel.controlMethod,
        )
    }

    @Inject
    lateinit var navigation: DukaanNavigation

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as AppCompatActivity).let {
            it.setSupportActionBar(binding.toolbar)
            it.supportActionBar?.setTitle(getScreenTitle())
            it.supportActionBar?.setHomeButtonEnabled(true)
        }
        // Two columns; the `2` passed to `getSpanIndex` below must stay equal to this span count.
        val gridLayoutManager = GridLayoutManager(requireContext(), 2)

        binding.content.layoutManager = gridLayoutManager
        binding.content.addItemDecoration(
            GridDistanceItemDecoration(
                resources.getBoolean(com.lanrotro.plantix.ui.R.bool.is_rtl),
                getStartSpacing = { position ->
                    when (gridLayoutManager.spanSizeLookup.getSpanIndex(position, 2)) {
                        0 -> 16.dpToPx.toInt()
                        1 -> 8.dpToPx.toInt()
                        else -> 0
                    }
                },
                getEndSpacing = { position ->
                    when (gridLayoutManager.spanSizeLookup.getSpanIndex(position, 2)) {
                        0 -> 8.dpToPx.toInt()
                        1 -> 16.dpToPx.toInt()
                        else -> 0
                    }
                },
            )
        )
        binding.content.adapter = adapter
        // The observer is tied to `viewLifecycleOwner`, so `binding` is only touched while the
        // view exists. On Success the items are set before the grid is made visible.
        viewModel.products.observe(viewLifecycleOwner) { loadingResult ->
            when (loadingResult) {
                is Loading -> showLoading()
                is Failure -> showError(loadingResult.failureType)
                is Success -> {
                    adapter.updateItems(loadingResult.data)
                    showContent()
                }
            }
        }
    }

    /**
     * The `when` over the enum is exhaustive, so adding a NavigationSource value forces a title to
     * be chosen here.
     */
    private fun getScreenTitle() = when (viewModel.navigationSource) {
        PathogenProductsArguments.NavigationSource.DIAGNOSIS -> com.lanrotro.plantix.res.R.string.diagnosis_pick_product_title
        PathogenProductsArguments.NavigationSource.LIBRARY -> com.lanrotro.plantix.res.R.string.pathogen_recommendations
    }

    private fun showLoading() {
        binding.content.visibility = View.GONE
        binding.progress.visibility = View.VISIBLE
    }

    /**
     * This does not change the visibility of the grid or the progress indicator. After `retry()`,
     * the next value from `products` drives the UI.
     */
    private fun showError(failureType: FailureType) {
        ErrorDialog.show(
            fragment = this,
            failureType = failureType
        ) { action ->
            when (action) {
                // Only the button depends on the failure type: RETRY reloads, while FATAL leaves
                // the screen by finishing the whole activity, as back press does.
                ErrorDialog.Action.BUTTON_CLICK -> when (failureType) {
                    FailureType.RETRY -> viewModel.retry()
                    FailureType.FATAL -> requireActivity().finish()
                }

                ErrorDialog.Action.BACK_PRESS -> {
                    requireActivity().finish()
                }
            }
        }
    }

    private fun showContent() {
        binding.content.visibility = View.VISIBLE
        binding.progress.visibility = View.GONE
    }
}
