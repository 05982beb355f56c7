/*
 * Renders one product as a clickable card and switches between a spinner, the product and an empty
 * card as the Resource state changes. The binding is attached in onFinishInflate, so the public
 * bind and loading methods work only after the view has been inflated from XML.
 */
package com.lanrotro.plantix.dukaan_ui

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import coil.Coil
import coil.request.ImageRequest
import com.google.android.material.R
import com.google.android.material.card.MaterialCardView
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.dukaan.DukaanProduct
import com.lanrotro.plantix.dukaan_ui.databinding.DukaanInlineCardViewBinding

class DukaanProductInlineCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = R.attr.materialCardViewStyle
) : MaterialCardView(context, attrs, defStyle) {

    private lateinit var binding: DukaanInlineCardViewBinding
    var onProductClicked: (DukaanProduct) -> Unit = {}

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = DukaanInlineCardViewBinding.bind(this)
    }

    fun bindProductResource(productRes: Resource<DukaanProduct>) {
        when (productRes) {
            is Loading -> showLoading()
            is Success -> showProduct(productRes.data)
            is Failure -> hideContent()
        }
    }

    private fun showProduct(product: DukaanProduct) {
        // Replaces any earlier listener with one bound to this product. Android's
        // setOnClickListener also makes the view clickable again after showLoading or hideContent
        // turned that off.
        setOnClickListener { onProductClicked(product) }
        val productImage = binding.productImage
        // The thumbnail loads asynchronously into productImage, while the text below is set
        // straight away.
        Coil.imageLoader(productImage.context).enqueue(
            ImageRequest.Builder(productImage.context)
                .data(product.imageThumbnailUrl)
                .target(productImage)
                .build()
        )
        binding.productName.text = product.name
        binding.productDescription.text = product.companyName
        binding.productName.requestLayout()
        binding.productDescription.requestLayout()
        binding.contentGroup.isVisible = true
        binding.productLoadProgress.isGone = true
    }

    fun showLoading() {
        binding.productLoadProgress.isVisible = true
        // Invisible rather than gone keeps the content's space, so the card does not change size
        // while loading or after a failure.
        binding.contentGroup.isInvisible = true
        isClickable = false
    }

    private fun hideContent() {
        binding.contentGroup.isInvisible = true
        binding.productLoadProgress.isGone = true
        isClickable = false
    }
}
