/*
 * Builds the list adapter delegates for the diagnosis gallery: one that binds image entries and
 * one that inflates a static loading row. The image delegate's bind block reads the item's delete
 * mode and image state, sets click handling, icon and progress visibility, and loads the
 * thumbnail. It then picks one of four private helpers by image state to fill the diagnosis text
 * and stage badge. Delete, open and debug actions go back to the caller through the callbacks
 * passed in.
 */
package com.lanrotro.plantix.diagnosis_gallery.delegate

import android.view.View

import androidx.core.view.isVisible

import coil.load
import coil.transform.RoundedCornersTransformation

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.lanrotro.plantix.core.BuildInformation
import com.lanrotro.plantix.diagnosis_gallery.databinding.DiagnosisGalleryItemBinding
import com.lanrotro.plantix.diagnosis_gallery.databinding.DiagnosisGalleryLoadingItemBinding
import com.lanrotro.plantix.diagnosis_gallery.models.DiagnosisGalleryImageItem
import com.lanrotro.plantix.diagnosis_gallery.models.DiagnosisGalleryItem
import com.lanrotro.plantix.diagnosis_gallery.models.DiagnosisGalleryLoadingItem
import com.lanrotro.plantix.domain.diagnosis.DiagnosisImageGallery
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.ui.utils.dpToPx
import com.lanrotro.plantix.ui.view.BadgeLabelView

internal object DiagnosisGalleryItemDelegateFactory {

    /**
     * onDeleteImage receives only the image id, while openDiagnosis and openDebugDialog receive
     * the whole gallery image.
     */
    internal fun createDiagnosisGalleryImageDelegate(
        onDeleteImage: (String) -> Unit,
        openDiagnosis: (DiagnosisImageGallery) -> Unit,
        openDebugDialog: (DiagnosisImageGallery) -> Unit,
    ): AdapterDelegate<List<DiagnosisGalleryItem>> {
        return adapterDelegateViewBinding<DiagnosisGalleryImageItem, DiagnosisGalleryItem, DiagnosisGalleryItemBinding>(
            { layoutInflater, parent -> DiagnosisGalleryItemBinding.inflate(layoutInflater, parent, false) }
        ) {
            bind {
                // Both flags are computed on every bind, so a recycled holder picks up the new
                // item's state. The click listener reads the holder's item again when it fires.
                val isDeleteMode = item.isDeleteMode
                val isInSync = item.image is DiagnosisImageGallery.ImageInSync
                binding.root.setOnClickListener {
                    if (isDeleteMode) {
                        val item = this.item.image
                        onDeleteImage(item.imageId)
                    } else {
                        openDiagnosis(this.item.image)
                    }
                }
                binding.date.setText(this.item.dateString)
                // Images still uploading can only be clicked in delete mode. For example, in sync
                // and not deleting gives false, and in sync while deleting gives true.
                itemView.isClickable = isDeleteMode || !isInSync
                binding.deleteIcon.visibility = if (isDeleteMode) View.VISIBLE else View.GONE
                // The upload spinner shows only for images in sync outside delete mode, so delete
                // mode hides it even while uploading.
                binding.syncProgress.visibility = if (isInSync && !isDeleteMode) View.VISIBLE else View.GONE
                // Images still in sync are drawn at half opacity, and every other state at full
                // opacity.
                binding.image.alpha = if (isInSync) 0.5f else 1f
                binding.image.load(this.item.image.imageUri) {
                    // The 8 dp corner radius is converted to pixels before Coil applies it.
                    transformations(RoundedCornersTransformation(8.dpToPx))
                }
                // Each branch sets the error icon and chevron itself after its helper runs, so
                // every state writes both views on each bind.
                when (val image = this.item.image) {
                    is DiagnosisImageGallery.ImageInSync -> {
                        showInSync(this)
                        binding.errorIcon.visibility = View.GONE
                        binding.chevron.visibility = View.GONE
                    }
                    is DiagnosisImageGallery.ImageSyncFailed -> {
                        showSyncFailed(this)
                        // The error icon for a failed upload is hidden in delete mode.
                        binding.errorIcon.visibility = if (isDeleteMode) View.GONE else View.VISIBLE
                        binding.chevron.visibility = View.GONE
                    }
                    is DiagnosisImageGallery.CropDetected, is DiagnosisImageGallery.CropGroupDetected -> {
                        showIncomplete(this)
                        binding.errorIcon.visibility = View.GONE
                        // The chevron shows for detected crop states only outside delete mode.
                        binding.chevron.visibility = if (isDeleteMode) View.GONE else View.VISIBLE
                    }
                    is DiagnosisImageGallery.PathogenDetected -> {
                        showComplete(this, this.item.pathogenName)
                        binding.errorIcon.visibility = View.GONE
                        binding.chevron.visibility = if (isDeleteMode) View.GONE else View.VISIBLE
                    }
                }
                // The long-press debug dialog is attached only when the item's flavor is ALPHA.
                if (this.item.appFlavor == BuildInformation.Flavor.ALPHA) {
                    binding.image.setOnLongClickListener {
                        openDebugDialog(this.item.image)
                        true
                    }
                }
            }
        }
    }

    /**
     * Binds nothing, so the row only has to inflate its layout.
     */
    internal fun createDiagnosisLoadingDelegate(): AdapterDelegate<List<DiagnosisGalleryItem>> {
        return adapterDelegateViewBinding<DiagnosisGalleryLoadingItem, DiagnosisGalleryItem, DiagnosisGalleryLoadingItemBinding>(
            { layoutInflater, parent -> DiagnosisGalleryLoadingItemBinding.inflate(layoutInflater, parent, false) }
        ) {
            // Static loading view, nothing to bind.
        }
    }

    private fun showComplete(
        viewHolder: AdapterDelegateViewBindingViewHolder<DiagnosisGalleryImageItem, DiagnosisGalleryItemBinding>,
        pathogenName: String?
    ) = with(viewHolder.binding) {
        // A null pathogen name clears the text and hides the view instead of showing an empty
        // label.
        diagnosisText.text = pathogenName
        diagnosisText.isVisible = pathogenName != null

        stageText.bind(
            BadgeLabelView.LabelType.SUCCESS,
            R.string.diagnosis_stage_complete,
        )
    }

    private fun showIncomplete(viewHolder: AdapterDelegateViewBindingViewHolder<DiagnosisGalleryImageItem, DiagnosisGalleryItemBinding>) =
        with(viewHolder.binding) {
            // CropGroupDetected asks the user to confirm the crop. CropDetected asks them to
            // confirm the diagnosis.
            diagnosisText.setText(
                if (viewHolder.item.image is DiagnosisImageGallery.CropGroupDetected) {
                    R.string.action_confirm_crop
                } else {
                    R.string.diagnosis_stage_confirm_diagnosis
                }
            )
            diagnosisText.isVisible = true
            stageText.bind(
                BadgeLabelView.LabelType.ERROR,
                R.string.diagnosis_stage_incomplete,
            )
        }

    private fun showSyncFailed(viewHolder: AdapterDelegateViewBindingViewHolder<DiagnosisGalleryImageItem, DiagnosisGalleryItemBinding>) =
        with(viewHolder.binding) {
            // A failed upload uses the same ERROR badge and incomplete label as detected crop
            // states, and differs only in its diagnosis text.
            diagnosisText.setText(R.string.diagnosis_upload_error_failed)
            diagnosisText.isVisible = true
            stageText.bind(
                BadgeLabelView.LabelType.ERROR,
                R.string.diagnosis_stage_incomplete,
            )
        }

    private fun showInSync(viewHolder: AdapterDelegateViewBindingViewHolder<DiagnosisGalleryImageItem, DiagnosisGalleryItemBinding>) =
        with(viewHolder.binding) {
            // The uploading state uses the NEUTRAL badge with a pending label.
            diagnosisText.setText(R.string.diagnosis_upload_state_uploading)
            diagnosisText.isVisible = true
            stageText.bind(
                BadgeLabelView.LabelType.NEUTRAL,
                R.string.my_images_pending,
            )
        }
}
