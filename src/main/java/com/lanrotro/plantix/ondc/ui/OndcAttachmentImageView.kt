/*
 * Attachment tile that mirrors an image upload Resource. `bind` routes Failure, Loading and
 * Success to three show methods. Each one toggles the error group, remove icon and progress bar,
 * then loads an image with Coil. The binding is created in onFinishInflate, so the view must be
 * inflated from XML before `bind` is called. Taps are passed to the three callback properties, and
 * which one the tile itself triggers depends on the current state.
 */
package com.lanrotro.plantix.ondc.ui

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.ondc.ImageUpload
import com.lanrotro.plantix.ondc.databinding.OndcAttachmentImageItemBinding
import com.lanrotro.plantix.ui.utils.dpToPx

class OndcAttachmentImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: OndcAttachmentImageItemBinding
    var onRemoveImageClicked: () -> Unit = {}
    var onRetryUploadClicked: () -> Unit = {}
    var onOpenImageClicked: () -> Unit = {}

    override fun onFinishInflate() {
        super.onFinishInflate()
        this.binding = OndcAttachmentImageItemBinding.bind(this)
        binding.errorGroup.isVisible = false
        binding.removeImageIcon.isVisible = true
        // Progress values from ImageUpload are treated as a percentage of this 0–100 range.
        binding.uploadProgress.max = 100
        binding.removeImageIcon.setOnClickListener {
            onRemoveImageClicked()
        }
        binding.tryAgainButton.setOnClickListener {
            onRetryUploadClicked()
        }
    }

    fun bind(
        sourceImageUri: Uri,
        imageRes: Resource<ImageUpload>,
        canDelete: Boolean
    ) {
        when (imageRes) {
            is Failure -> showRetry(sourceImageUri)
            is Loading -> showImageUpload(imageRes)
            is Success -> showImage(canDelete, imageRes)
        }
    }

    /**
     * A failed upload shows the local source image, because there is no uploaded URI. Tapping
     * anywhere on the tile retries, and the remove icon stays available.
     */
    private fun showRetry(sourceImageUri: Uri?) {
        binding.errorGroup.isVisible = true
        binding.removeImageIcon.isVisible = true
        binding.uploadProgress.isVisible = false
        binding.root.setOnClickListener {
            onRetryUploadClicked()
        }
        bindImage(sourceImageUri)
    }

    private fun showImage(canDelete: Boolean, imageRes: Success<ImageUpload>) {
        binding.errorGroup.isVisible = false
        binding.removeImageIcon.isGone = !canDelete
        binding.root.setOnClickListener {
            onOpenImageClicked()
        }
        binding.uploadProgress.isVisible = false
        bindImage(imageRes.data.uri)
    }

    private fun showImageUpload(imageRes: Loading<ImageUpload>) {
        binding.errorGroup.isVisible = false
        binding.removeImageIcon.isVisible = false
        // Loading only marks the root unclickable. A later Failure or Success makes it clickable
        // again, because setOnClickListener sets a view clickable.
        binding.root.isClickable = false
        binding.uploadProgress.isVisible = true
        val uploadData = imageRes.data
        bindImage(uploadData?.uri)
        // Missing data or a progress of 0 shows a spinner-style indeterminate bar. For example,
        // progress 40 shows a determinate bar at 40 of 100.
        if (uploadData != null && uploadData.progress > 0) {
            binding.uploadProgress.isIndeterminate = false
            binding.uploadProgress.progress = uploadData.progress
        } else {
            binding.uploadProgress.isIndeterminate = true
        }
    }


    private fun bindImage(imageUri: Uri?) {
        val imageView = binding.image
        val imageLoader = Coil.imageLoader(imageView.context)
        val imageRequest = ImageRequest.Builder(imageView.context)
            .data(imageUri)
            .target(imageView)
            .apply {
                // The drawable already on screen is used as the placeholder, so repeated binds
                // during an upload don't flash blank. Crossfade applies only when nothing was
                // shown yet.
                placeholder(binding.image.drawable)
                crossfade(binding.image.drawable == null)
                transformations(RoundedCornersTransformation(12.dpToPx))
            }
            .build()
        imageLoader.enqueue(imageRequest)
    }
}
