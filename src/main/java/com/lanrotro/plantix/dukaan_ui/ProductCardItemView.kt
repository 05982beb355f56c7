/*
 * Shows one product on a card: image, name, brand line, pick badge and likes. The binding is taken
 * from the inflated children in onFinishInflate, and bindItem sets every field each time, so a
 * recycled card keeps nothing from its previous item.
 */
package com.lanrotro.plantix.dukaan_ui

import android.content.Context
import android.util.AttributeSet
import androidx.core.text.HtmlCompat
import androidx.core.text.HtmlCompat.FROM_HTML_MODE_COMPACT
import androidx.core.view.isVisible
import coil.load
import com.google.android.material.card.MaterialCardView
import com.lanrotro.plantix.dukaan_ui.databinding.DukaanProductCardItemBinding
import com.lanrotro.plantix.dukaan_ui.model.DukaanProductUiItem

/**
 * A product card of the shop's lists. Must be inflated from a layout: binding is assigned in
 * onFinishInflate.
 */
class ProductCardItemView @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null,
    i: Int = com.google.android.material.R.attr.materialCardViewStyle
) : MaterialCardView(context, set, i) {

    private lateinit var binding: DukaanProductCardItemBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = DukaanProductCardItemBinding.bind(this)
    }

    fun bindItem(item: DukaanProductUiItem) {
        val product = item.product
        // The thumbnail is preferred over the full image; a null URL shows the placeholder as the
        // fallback, and a failed load shows it as the error image.
        binding.productImage.load(product.imageThumbnailUrl ?: product.imageUrl) {
            fallback(R.drawable.dukaan_product_image_placeholder)
            error(R.drawable.dukaan_product_image_placeholder)
        }
        // The localized name is used when present, otherwise the base name.
        binding.productName.text = product.localizedName ?: product.name
        // The brand string is parsed as HTML after the company name is inserted, so markup in the
        // string resource renders as styling.
        binding.productBrand.text = HtmlCompat.fromHtml(
            context.getString(com.lanrotro.plantix.res.R.string.dukaan_by_brand, product.companyName),
            FROM_HTML_MODE_COMPACT
        )
        binding.productHighlightPlantix.isVisible = item.isPlantixPick
        // Likes show once they were applied to the item.
        binding.productLikes.isVisible = item.likeCount != null
        binding.productLikes.setCountText(item.likeCount?.toString())
        binding.productLikes.hasVoted = item.isLikedByUser
    }
}
