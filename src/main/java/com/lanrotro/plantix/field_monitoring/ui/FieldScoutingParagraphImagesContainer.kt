/*
 * Shows either one image or two side-by-side images with captions, depending on the
 * ParagraphImages subtype passed to bind. The template is inflated into this view once, at
 * construction. Each bind switches which groups are visible, loads the images at SD size with Coil
 * using a crossfade, and sets the aspect ratio of each image frame. A tap on an image calls
 * onImageClicked with that image's AdaptiveUrl. The callback is read at tap time, so it may be set
 * before or after bind.
 */
package com.lanrotro.plantix.field_monitoring.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import coil.load
import com.lanrotro.plantix.adaptive_image.AdaptiveSize
import com.lanrotro.plantix.adaptive_image.AdaptiveUrl
import com.lanrotro.plantix.field_monitoring.databinding.FieldScoutingParagraphImagesTemplateBinding
import com.lanrotro.plantix.field_monitoring.ui.ParagraphImages.SingleImage
import com.lanrotro.plantix.field_monitoring.ui.ParagraphImages.TwoImages
import com.lanrotro.plantix.ui.utils.dpToPx

class FieldScoutingParagraphImagesContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * The two-argument inflate adds the template's views directly to this layout.
     */
    private val binding = FieldScoutingParagraphImagesTemplateBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    var onImageClicked: (AdaptiveUrl) -> Unit = {}

    fun bind(paragraphImages: ParagraphImages) {
        when (paragraphImages) {
            is SingleImage -> bindSingleImage(paragraphImages)
            is TwoImages -> bindTwoImages(paragraphImages)
        }
    }

    private fun bindSingleImage(image: SingleImage) {
        // Each bind hides the other mode's groups, so one container can switch between
        // single-image and two-image content.
        binding.twoImagesCaptionsFlow.isVisible = false
        binding.twoImagesFlow.isVisible = false

        binding.singleImage.root.setOnClickListener {
            onImageClicked(image.image)
        }
        binding.singleImage.root.isVisible = true
        binding.singleImage.image.load(image.image.getUri(AdaptiveSize.SD)) {
            crossfade(true)
        }

        binding.singleImageCaption.isVisible = image.contentCaption != null
        binding.singleImageCaption.text = image.contentCaption

        // dimensionRatio takes a ConstraintLayout ratio string. For example, the default "16:9"
        // makes the height nine sixteenths of the width when the width is set by constraints.
        binding.singleImage.root.updateLayoutParams<LayoutParams> { dimensionRatio = image.aspectRatio }
    }

    private fun bindTwoImages(image: TwoImages) {
        binding.singleImage.root.isGone = true

        binding.image1.root.setOnClickListener {
            onImageClicked(image.image1)
        }
        binding.image2.root.setOnClickListener {
            onImageClicked(image.image2)
        }
        binding.twoImagesFlow.isVisible = true
        binding.image1.image.load(image.image1.getUri(AdaptiveSize.SD)) {
            crossfade(true)
        }
        binding.image2.image.load(image.image2.getUri(AdaptiveSize.SD)) {
            crossfade(true)
        }

        // Both frames get the same ratio, so the two images line up at equal height.
        binding.image1.root.updateLayoutParams<LayoutParams> { dimensionRatio = image.aspectRatio }
        binding.image2.root.updateLayoutParams<LayoutParams> { dimensionRatio = image.aspectRatio }

        val caption1 = image.contentCaption1
        val caption2 = image.contentCaption2
        val singleCaption = image.contentCaption
        // The caption row shows if either image has a caption. If only caption1 is set, image2's
        // caption is left empty. The shared caption underneath reuses the single-image caption
        // view.
        binding.twoImagesCaptionsFlow.isVisible = caption1 != null || caption2 != null
        binding.singleImageCaption.isVisible = singleCaption != null
        binding.image1Caption.text = caption1
        binding.image2Caption.text = caption2
        binding.singleImageCaption.text = singleCaption
    }

    companion object {
        private val IMAGE_CORNER_RAD = 16.dpToPx.toFloat()
    }
}
