/*
 * Shows up to three image previews from a list of adaptive URLs inside a flat card, and hides the
 * whole card when the list is empty. bindImages fills the first slot and then calls
 * bindSecondImage, which in turn calls bindThirdImage, so a slot is only filled when the one
 * before it exists; entries after index 2 are ignored. The first preview loads a thumbnail and
 * then an SD upgrade through Coil, while the other two load thumbnails only. A click on any slot
 * passes that slot's URL to onImageClicked.
 */
package com.lanrotro.plantix.diagnosis.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import coil.Coil
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.target.ImageViewTarget
import com.google.android.material.R
import com.google.android.material.card.MaterialCardView
import com.lanrotro.plantix.adaptive_image.AdaptiveSize
import com.lanrotro.plantix.adaptive_image.AdaptiveUrl
import com.lanrotro.plantix.diagnosis.databinding.CropDetectedImagePreviewBinding

class CropDetectedImagePreviewsGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleRes: Int = R.attr.materialCardViewStyle
) : MaterialCardView(context, attrs, defStyleRes) {

    /**
     * Passing this as the parent attaches the inflated preview layout directly to the card.
     */
    private val binding = CropDetectedImagePreviewBinding.inflate(LayoutInflater.from(context), this)
    /**
     * The click listeners read this property when a click happens, so it can be set before or
     * after binding; each bind replaces the slot listeners.
     */
    var onImageClicked: (AdaptiveUrl) -> Unit = {}

    init {
        // Removes elevation, stroke and background so that only the previews are visible, not the
        // card itself.
        cardElevation = 0f
        strokeWidth = 0
        setCardBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
    }

    fun bindImages(images: List<AdaptiveUrl>) {
        val firstImage = images.getOrNull(0)
        if (firstImage != null) {
            visibility = View.VISIBLE
            loadHdImage(firstImage, binding.firstImage.image)
            binding.firstImage.root.setOnClickListener {
                onImageClicked(firstImage)
            }
            bindSecondImage(images)
        } else {
            visibility = View.GONE
        }
    }

    /**
     * When the second URL is absent the third slot is hidden too, because bindThirdImage is never
     * reached in that case.
     */
    fun bindSecondImage(images: List<AdaptiveUrl>) {
        val secondImage = images.getOrNull(1)
        if (secondImage != null) {
            binding.secondImage.root.visibility = View.VISIBLE
            loadImage(secondImage, binding.secondImage.image)
            binding.secondImage.root.setOnClickListener {
                onImageClicked(secondImage)
            }

            bindThirdImage(images)
        } else {
            binding.secondImage.root.visibility = View.GONE
            binding.thirdImage.root.visibility = View.GONE
        }
    }

    fun bindThirdImage(images: List<AdaptiveUrl>) {
        val image = images.getOrNull(2)
        if (image != null) {
            binding.thirdImage.root.visibility = View.VISIBLE
            loadImage(image, binding.thirdImage.image)
            binding.thirdImage.root.setOnClickListener {
                onImageClicked(image)
            }
        } else {
            binding.thirdImage.root.visibility = View.GONE
        }
    }

    /**
     * Loads the thumbnail first and, once it is shown, the SD version on top of it.
     * If the SD request fails, the thumbnail stays visible.
     */
    private fun loadHdImage(adaptiveUrl: AdaptiveUrl, target: ImageView) {
        val previewUri = adaptiveUrl.getUri(AdaptiveSize.THUMB)
        val hdUri = adaptiveUrl.getUri(AdaptiveSize.SD)
        val loader = Coil.imageLoader(target.context)
        val request = ImageRequest.Builder(target.context)
            .data(previewUri)
            .target(target)
            .crossfade(true)
            .listener(object : ImageRequest.Listener {
                override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                    // Skips the second request when there is no SD URI or it equals the thumbnail
                    // URI, so the thumbnail remains the final image.
                    if (hdUri == null || previewUri == hdUri) return
                    // The SD request uses the thumbnail's memory cache key as its placeholder, so
                    // onStart receives the thumbnail drawable and the view keeps showing it while
                    // the SD image loads.
                    val hdRequest = ImageRequest.Builder(target.context)
                        .data(hdUri)
                        .placeholderMemoryCacheKey(result.memoryCacheKey)
                        .crossfade(true)
                        .target(object : ImageViewTarget(target) {
                            private var previewDrawable: Drawable? = null

                            override fun onStart(placeholder: Drawable?) {
                                // Kept so that onError can show it again instead of the error
                                // drawable.
                                previewDrawable = placeholder
                                updateDrawable(placeholder)
                            }

                            override fun onError(error: Drawable?) {
                                updateDrawable(previewDrawable)
                            }

                            override fun onSuccess(result: Drawable) {
                                updateDrawable(result)
                            }
                        })
                        .build()
                    Coil.imageLoader(target.context).enqueue(hdRequest)
                }
            })
            .build()

        loader.enqueue(request)
    }

    private fun loadImage(adaptiveUrl: AdaptiveUrl, target: ImageView) {
        // The second and third slots only ever request the thumbnail size, and they load without
        // crossfade.
        val requestUri = adaptiveUrl.getUri(AdaptiveSize.THUMB)
        val loader = Coil.imageLoader(target.context)
        val request = ImageRequest.Builder(target.context)
            .data(requestUri)
            .target(target)
            .build()

        loader.enqueue(request)
    }
}
