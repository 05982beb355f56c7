/*
 * Lists the shop's products in a linear RecyclerView, fed by the DukaanShopViewModel held in the
 * parent fragment's store, so it must be a child of DukaanShopFragment. The scroll state is saved
 * into the view model when the view is destroyed and restored after each list update. Navigation
 * goes through the main nav controller.
 */
package com.lanrotro.plantix.partner_dukaan

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanrotro.plantix.navigation.findMainNavController
import com.lanrotro.plantix.navigation.navigateSafe
import com.lanrotro.plantix.partner_dukaan.adapter.DukaanShopItemsAdapter
import com.lanrotro.plantix.partner_dukaan.databinding.FragmentDukaanShopProductsBinding
import com.lanrotro.plantix.ui.utils.viewBinding

/**
 * The products page of DukaanShopFragment: the shop's products by category, from the shop's view
 * model, which it shares with its parent. A product card opens the product's details in the shop.
 */
class DukaanShopProductsFragment : Fragment(R.layout.fragment_dukaan_shop_products) {

    private val binding by viewBinding(FragmentDukaanShopProductsBinding::bind)
    /**
     * Using the parent as the store owner returns the same instance DukaanShopFragment uses, not a
     * new one.
     */
    private val viewModel by viewModels<DukaanShopViewModel>({ parentFragment as ViewModelStoreOwner })
    private val adapter = DukaanShopItemsAdapter(
        onNavButtonClicked = { (parentFragment as DukaanShopFragment).showShopRetailerDetailsScreen() },
        onViewAllClicked = { item ->
            findMainNavController().navigateSafe(
                DukaanShopFragmentDirections.actionToDukaanShopProductCategory(ShopProductCategoryArguments(item.shopId, item.productCategory))
            )
        },
        onProductClicked = { product ->
            findMainNavController().navigateSafe(
                DukaanShopFragmentDirections.actionToDukaanShopProductDetails(
                    ShopProductDetailsArguments(viewModel.shopId, product.id, SOURCE_SHOP_PRODUCTS)
                )
            )
        },
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.layoutManager = LinearLayoutManager(requireContext())
        binding.root.adapter = adapter
        viewModel.products.observe(viewLifecycleOwner) { items ->
            adapter.updateItems(items)
            // The state is restored after the items are set, so the layout manager has rows to
            // scroll to. It is reapplied on every update, not only the first.
            viewModel.lastProductsScrollState?.let { binding.root.layoutManager?.onRestoreInstanceState(it) }
        }
    }

    override fun onDestroyView() {
        // The state is saved before super.onDestroyView while the binding is still usable, so the
        // next view can scroll back to it.
        viewModel.lastProductsScrollState = binding.root.layoutManager?.onSaveInstanceState()
        super.onDestroyView()
    }

    private companion object {
        const val SOURCE_SHOP_PRODUCTS = "shop_products"
    }
}
