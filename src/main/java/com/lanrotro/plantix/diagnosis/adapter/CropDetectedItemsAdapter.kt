/*
 * Builds the list of likely pathogens for the photo from a sealed CropDetectedItem list. Each item
 * kind has its own delegate: head line, selectable pathogen, community card, empty hint and ad.
 * Callers pass in click callbacks and swap the whole list through update.
 */
package com.lanrotro.plantix.diagnosis.adapter

import android.net.Uri
import android.widget.TextView
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.lanrotro.plantix.adaptive_image.AdaptiveUrl
import com.lanrotro.plantix.diagnosis.databinding.DiagnosisAdvertisementItemBinding
import com.lanrotro.plantix.diagnosis.databinding.DiagnosisCropDetectedCommunityItemBinding
import com.lanrotro.plantix.diagnosis.databinding.DiagnosisCropDetectedEmptyItemBinding
import com.lanrotro.plantix.diagnosis.databinding.DiagnosisSelectPathogenItemBinding
import com.lanrotro.plantix.diagnosis.model.CropDetectedAdvertisementItem
import com.lanrotro.plantix.diagnosis.model.CropDetectedCommunityItem
import com.lanrotro.plantix.diagnosis.model.CropDetectedEmptyItem
import com.lanrotro.plantix.diagnosis.model.CropDetectedHeadItem
import com.lanrotro.plantix.diagnosis.model.CropDetectedItem
import com.lanrotro.plantix.diagnosis.model.CropDetectedPathogenItem
import com.lanrotro.plantix.pathogen_ui.PathogenTextPresentation
import com.lanrotro.plantix.res.R

/**
 * The pathogens found likely on the photo, each with its images and a button to pick it; the
 * community card and, where one is loaded, an ad.
 */
class CropDetectedItemsAdapter(
    compareAdapterDelegate: (AdaptiveUrl, Int, Uri, List<AdaptiveUrl>) -> Unit,
    onCropClicked: (Int, String) -> Unit,
    onPostClick: (CropDetectedCommunityItem) -> Unit,
) : ListDelegationAdapter<List<CropDetectedItem>>() {

    init {
        // Starts with an empty list, so the count is 0 until the first update.
        items = emptyList()
        delegatesManager.addDelegate(
            adapterDelegate<CropDetectedHeadItem, CropDetectedItem>(R.layout.crop_detected_result_count_item) {
                findViewById<TextView>(R.id.crop_detected_result_count_item_text).setText(R.string.diagnosis_crop_detected_head)
            }
        )
        // Delegates choose rows by item type, so each CropDetectedItem subtype needs a delegate
        // here or it cannot be shown.
        delegatesManager.addDelegate(
            adapterDelegateViewBinding<CropDetectedPathogenItem, CropDetectedItem, DiagnosisSelectPathogenItemBinding>(
                { inflater, parent -> DiagnosisSelectPathogenItemBinding.inflate(inflater, parent, false) }
            ) {
                binding.button.setText(R.string.diagnosis_select_pathogen_button)
                // The listeners are set once per row view but read item when tapped, so they act
                // on whichever item is bound to that row at the time.
                binding.button.setOnClickListener { onCropClicked(item.pathogenId, item.cropName) }
                // Hands the compare screen the clicked image, the pathogen's id, the user's photo
                // and all of this pathogen's images.
                binding.previewImages.onImageClicked = {
                    compareAdapterDelegate(it, item.pathogenId, item.imageUri, item.pathogenImageUrls)
                }
                bind {
                    binding.name.text = item.headline
                    binding.bulletPoints.text = PathogenTextPresentation.createBulletPoints(item.bulletPoints)
                    binding.previewImages.bindImages(item.pathogenImageUrls)
                }
            }
        )
        delegatesManager.addDelegate(
            adapterDelegateViewBinding<CropDetectedCommunityItem, CropDetectedItem, DiagnosisCropDetectedCommunityItemBinding>(
                { inflater, parent -> DiagnosisCropDetectedCommunityItemBinding.inflate(inflater, parent, false) }
            ) {
                // These texts never depend on the item, so they are set once when the row is
                // created, with no bind block.
                binding.head.setText(R.string.diagnosis_crop_detected_community_head)
                binding.text.setText(R.string.diagnosis_crop_detected_community_text)
                binding.root.setOnClickListener { onPostClick(item) }
            }
        )
        delegatesManager.addDelegate(
            adapterDelegateViewBinding<CropDetectedEmptyItem, CropDetectedItem, DiagnosisCropDetectedEmptyItemBinding>(
                { inflater, parent -> DiagnosisCropDetectedEmptyItemBinding.inflate(inflater, parent, false) }
            ) {
                binding.text.setText(R.string.diagnosis_crop_detected_empty)
            }
        )
        delegatesManager.addDelegate(
            adapterDelegateViewBinding<CropDetectedAdvertisementItem, CropDetectedItem, DiagnosisAdvertisementItemBinding>(
                { inflater, parent -> DiagnosisAdvertisementItemBinding.inflate(inflater, parent, false) }
            ) {
                // Bound on every bind, because a recycled row may show another ad.
                bind { binding.root.bindAd(item.ad) }
            }
        )
    }

    /**
     * Replaces the list and redraws every row. There is no diffing, so no change animations.
     */
    fun update(newItems: List<CropDetectedItem>) {
        items = newItems
        notifyDataSetChanged()
    }
}
