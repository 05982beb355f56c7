package com.lanrotro.plantix.partner_dukaan.adapter

import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.lanrotro.plantix.dukaan_ui.DukaanProductCategoryPresentation
import com.lanrotro.plantix.partner_dukaan.databinding.DukaanProductHeadBinding
import com.lanrotro.plantix.partner_dukaan.model.DukaanProductHeadItem
import com.lanrotro.plantix.partner_dukaan.model.DukaanProductItem
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.ui.recycler_view.PayloadDiffCallback

/**
 * The rows of a product's details screen.
 */
class DukaanProductItemsAdapter(
    onLikeClicked: (DukaanProductHeadItem) -> Unit,
) : ListDelegationAdapter<List<DukaanProductItem>>() {

    init {
        items = emptyList()
        delegatesManager.addDelegate(
            adapterDelegateViewBinding<DukaanProductHeadItem, DukaanProductItem, DukaanProductHeadBinding>(
                { layoutInflater, parent -> DukaanProductHeadBinding.inflate(layoutInflater, parent, false) }
            ) {
                binding.likeButton.root.setOnClickListener { onLikeClicked(item) }
                bind {
                    binding.productName.text = item.productName
                    binding.productNameLocalized.isVisible = !item.productNameLocalized.isNullOrBlank()
                    binding.productNameLocalized.text = item.productNameLocalized
                    binding.productCompany.text = HtmlCompat.fromHtml(
                        getString(R.string.dukaan_by_brand, item.productCompany), HtmlCompat.FROM_HTML_MODE_COMPACT
                    )
                    val categoryName = getString(DukaanProductCategoryPresentation.get(item.category).nameRes)
                    binding.productCategory.text = HtmlCompat.fromHtml(
                        getString(R.string.dukaan_product_category, categoryName), HtmlCompat.FROM_HTML_MODE_COMPACT
                    )
                    binding.likeButton.root.setCountText(item.likeCount.toString())
                    binding.likeButton.root.hasVoted = item.isLikedByUser
                }
            }
        )
    }

    fun updateItems(newItems: List<DukaanProductItem>) {
        val result = DiffUtil.calculateDiff(PayloadDiffCallback.Default(items, newItems))
        items = newItems
        result.dispatchUpdatesTo(this)
    }
}
