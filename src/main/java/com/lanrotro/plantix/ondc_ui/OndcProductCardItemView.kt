/*
 * Card that shows one product: an image loaded by Coil, its name, an optional brand, a formatted
 * price and a quantity. The binding is created in onFinishInflate, so the view must come from
 * layout inflation before bindItem runs. bindItem records the item and then fills every child
 * view. The image sits on a rounded drawable that is white by default, turns to a surface color
 * when loading fails and returns to white on success.
 */
package com.lanrotro.plantix.ondc_ui

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.text.HtmlCompat.FROM_HTML_MODE_COMPACT
import androidx.core.view.isVisible
import coil.Coil
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.google.android.material.card.MaterialCardView
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.lanrotro.plantix.ondc_ui.databinding.OndcProductCardItemBinding
import com.lanrotro.plantix.ondc_ui.model.OndcProductUiItem
import com.lanrotro.plantix.ui.utils.dpToPx
import com.lanrotro.plantix.unit_ui.IndiaCurrencyFormatter
import com.lanrotro.plantix.unit_ui.UnitFormatUtils

class OndcProductCardItemView @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null,
    i: Int = com.google.android.material.R.attr.materialCardViewStyle
) : MaterialCardView(context, set, i) {

    /**
     * One formatter per card, reused on every bind.
     */
    private val currencyFormatter = IndiaCurrencyFormatter()
    /**
     * Each card owns one drawable with 16dp rounded corners. The image listener changes its fill
     * color in place, so its current color reflects the last load result.
     */
    private val imageBackground: MaterialShapeDrawable = MaterialShapeDrawable(
        ShapeAppearanceModel.Builder()
            .setAllCorners(
                CornerFamily.ROUNDED,
                16.dpToPx
            )
            .build()
    ).apply {
        fillColor = ContextCompat.getColorStateList(
            context,
            com.lanrotro.plantix.ui.R.color.white
        )
    }

    // binding is initialized on inflation
    private lateinit var binding: OndcProductCardItemBinding

    /**
     * The item is stored before binding. boundUiItem is only readable after the first call and
     * throws UninitializedPropertyAccessException before that.
     */
    fun bindItem(item: OndcProductUiItem) {
        boundUiItem = item
        bindProduct(item)
    }

    // boundUiItem is set via bindItem
    lateinit var boundUiItem: OndcProductUiItem

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Child views exist only once inflation has finished, so the binding cannot be created
        // earlier.
        binding = OndcProductCardItemBinding.bind(this)
        binding.productImage.requestLayout()
        binding.productImage.background = imageBackground
    }

    private fun bindProduct(item: OndcProductUiItem) {
        val imageUrl = item.imageUrl
        binding.productImage.apply {
            // The load runs asynchronously. The placeholder is shown when imageUrl is null
            // (fallback) and also when loading fails (error).
            Coil.imageLoader(context).enqueue(
                ImageRequest.Builder(context)
                    .data(imageUrl)
                    .target(this)
                    .crossfade(true)
                    .fallback(R.drawable.ondc_product_image_placeholder)
                    .error(R.drawable.ondc_product_image_placeholder)
                    .listener(
                        object : ImageRequest.Listener {
                            override fun onStart(request: ImageRequest) {
                            }

                            override fun onCancel(request: ImageRequest) {
                            }

                            // A failed load shows the placeholder over the surface color instead
                            // of white.
                            override fun onError(request: ImageRequest, result: ErrorResult) {
                                imageBackground.fillColor =
                                    ContextCompat.getColorStateList(
                                        this@OndcProductCardItemView.context,
                                        com.lanrotro.plantix.ui.R.color.m3_surface_container_low
                                    )
                            }

                            // Setting white again is needed because a previous failed load on this
                            // reused card may have left the surface color.
                            override fun onSuccess(
                                request: ImageRequest,
                                result: SuccessResult
                            ) {
                                imageBackground.fillColor = ContextCompat.getColorStateList(
                                    this@OndcProductCardItemView.context,
                                    com.lanrotro.plantix.ui.R.color.white
                                )
                            }
                        }
                    )
                    .build()
            )
        }
        binding.productName.text = item.name
        // Brand text is set only when a brand exists. A hidden brand view keeps whatever text it
        // had before.
        binding.productBrand.isVisible = item.brand != null
        item.brand?.let {
            // The brand is inserted into a string resource and parsed as HTML, so markup in that
            // resource is rendered.
            binding.productBrand.text = HtmlCompat.fromHtml(
                context.getString(
                    com.lanrotro.plantix.res.R.string.dukaan_by_brand,
                    it
                ),
                FROM_HTML_MODE_COMPACT
            )
        }
        // Only formattedValue of the formatter's result is shown, with the second argument passed
        // as false.
        binding.productPrice.text = currencyFormatter.format(item.price, false).formattedValue
        // Quantity and unit are combined into one display string.
        binding.productQuantity.text = UnitFormatUtils.format(item.quantity, item.quantityUnit)

        // Notify the framework for position validation on measure.
        binding.productName.requestLayout()
        binding.productBrand.requestLayout()
        binding.productPrice.requestLayout()
        binding.productQuantity.requestLayout()
    }
}
