/*
 * A card showing a tractor's image, name, rating and price per area. A rounded background drawable
 * is built once per view, and the image request's listener recolours it: surface colour on error,
 * white on success. The binding is created in onFinishInflate, so bindItem needs the view to have
 * been inflated from XML first. measureHeight binds an item and measures the card at a fixed width
 * to find the height it needs.
 */
package com.lanrotro.plantix.carnot.ui

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat
import coil.Coil
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.google.android.material.R
import com.google.android.material.card.MaterialCardView
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.lanrotro.plantix.carnot.databinding.CarnotTractorCardItemBinding
import com.lanrotro.plantix.carnot.model.CarnotTractorUiItem
import com.lanrotro.plantix.domain.carnot.CarnotTractor
import com.lanrotro.plantix.ui.utils.dpToPx

internal class CarnotTractorCardItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.materialCardViewStyle
) : MaterialCardView(context, attrs, defStyleAttr) {

    private lateinit var binding: CarnotTractorCardItemBinding
    /**
     * Built while the view is constructed, before onFinishInflate, so the drawable already exists
     * when it is assigned as the image background there.
     */
    private val imageBackground = buildImageBackground()

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = CarnotTractorCardItemBinding.bind(this)
        binding.tractorImage.requestLayout()
        binding.tractorImage.background = imageBackground
    }

    /**
     * A missing image URL shows the placeholder through fallback, and a failed load shows it
     * through error. Each call starts a new request on the same image view.
     */
    fun bindItem(item: CarnotTractorUiItem) {
        val tractor: CarnotTractor = item.tractor
        val imageRequest = ImageRequest.Builder(binding.tractorImage.context)
            .data(tractor.imageUrl)
            .target(binding.tractorImage)
            .crossfade(true)
            .fallback(com.lanrotro.plantix.carnot.R.drawable.carnot_tractor_image_placeholder)
            .error(com.lanrotro.plantix.carnot.R.drawable.carnot_tractor_image_placeholder)
            .listener(object : ImageRequest.Listener {
                override fun onCancel(request: ImageRequest) {
                    // Do nothing
                }

                override fun onStart(request: ImageRequest) {
                    // Do nothing
                }

                // A failed load leaves the placeholder on a tinted surface instead of the initial
                // white fill.
                override fun onError(request: ImageRequest, result: ErrorResult) {
                    imageBackground.fillColor =
                        ContextCompat.getColorStateList(
                            context,
                            com.lanrotro.plantix.ui.R.color.m3_surface_container_low
                        )
                }

                // Resets the fill to white, which matters when this view is reused after an
                // earlier error tinted it.
                override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                    imageBackground.fillColor =
                        ContextCompat.getColorStateList(context, com.lanrotro.plantix.ui.R.color.white)
                }

            })
            .build()
        Coil.imageLoader(binding.tractorImage.context).enqueue(imageRequest)
        binding.tractorName.text = tractor.name
        binding.tractorRating.ratingText.text = tractor.rating
        binding.tractorPrice.text = item.pricePerAreaText
        // ensuring that the view can be measured right after binding with the new values.
        binding.tractorName.requestLayout()
        binding.tractorRating.root.requestLayout()
        binding.tractorPrice.requestLayout()
    }

    /**
     * All four corners are rounded with a radius given as 16 through dpToPx, and the fill starts
     * out white until a load result arrives.
     */
    private fun buildImageBackground(): MaterialShapeDrawable {
        val shapeAppearanceModel = ShapeAppearanceModel.Builder()
            .setAllCorners(CornerFamily.ROUNDED, 16.dpToPx)
            .build()
        return MaterialShapeDrawable(shapeAppearanceModel).apply {
            fillColor = ContextCompat.getColorStateList(context, com.lanrotro.plantix.ui.R.color.white)
        }
    }

    @VisibleForTesting
    internal fun measureHeight(item: CarnotTractorUiItem, width: Int): Int {
        bindItem(item)
        measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.UNSPECIFIED)
        return measuredHeight
    }
}
