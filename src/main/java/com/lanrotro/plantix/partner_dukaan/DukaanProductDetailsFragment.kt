package com.lanrotro.plantix.partner_dukaan

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.dukaan.DukaanProduct
import com.lanrotro.plantix.error_ui.ErrorDialog
import com.lanrotro.plantix.partner_dukaan.adapter.DukaanProductItemsAdapter
import com.lanrotro.plantix.partner_dukaan.databinding.FragmentDukaanProductDetailsBinding
import com.lanrotro.plantix.partner_dukaan.ui.DukaanProductDetailsMediaHeadView
import com.lanrotro.plantix.ui.utils.viewBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * A product's details (dukaan_navigation's dukaanProductDetailsFragment): its media in the app bar,
 * its head row with the like button, and the shops nearby that have it, whose contact button opens the
 * shop contact sheet, or, where none has it, the products finder's row, whose button asks the shops nearby for it.
 */
@AndroidEntryPoint(Fragment::class)
class DukaanProductDetailsFragment : Hilt_DukaanProductDetailsFragment(R.layout.fragment_dukaan_product_details) {

    private val binding by viewBinding(FragmentDukaanProductDetailsBinding::bind)
    private val viewModel: DukaanProductDetailsViewModel by viewModels()
    private val adapter = DukaanProductItemsAdapter(
        onLikeClicked = { item -> viewModel.onLikeClicked(item) },
        onContactShopClicked = { item ->
            DukaanShopContactBottomSheetDialog.show(this, ProductContactArguments(item.shopDetails.shop.id, item.product.name))
        },
        onFindProductClicked = { DukaanProductsFinderBottomSheetDialog.show(this, viewModel.productId) {} },
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as AppCompatActivity).setSupportActionBar(binding.toolbar)
        binding.content.layoutManager = LinearLayoutManager(requireContext())
        binding.content.adapter = adapter
        viewModel.product.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Loading -> showLoading()
                is Failure -> showError(resource.failureType)
                is Success -> {
                    bindProduct(resource.data)
                    showContent()
                }
            }
        }
        viewModel.items.observe(viewLifecycleOwner) { items -> adapter.updateItems(items) }
    }

    private fun bindProduct(product: DukaanProduct) {
        binding.collapsingToolbar.title = product.name
        val imageUri: Uri? = product.imageUrl?.let(Uri::parse)
        val thumbUri: Uri? = product.imageThumbnailUrl?.let(Uri::parse)
        if (imageUri == null && thumbUri == null) {
            binding.mediaHead.showPlaceHolder()
        } else {
            binding.mediaHead.bindMedia(
                DukaanProductDetailsMediaHeadView.ProductImageItem(hdUri = imageUri, sdUri = thumbUri ?: imageUri),
                emptyList()
            )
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

    private fun showError(failureType: FailureType) {
        ErrorDialog.show(this, failureType = failureType) { action ->
            if (action == ErrorDialog.Action.BUTTON_CLICK && failureType == FailureType.RETRY) {
                viewModel.loadProduct()
            } else {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
