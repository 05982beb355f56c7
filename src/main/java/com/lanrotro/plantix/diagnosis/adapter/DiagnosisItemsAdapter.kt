/*
 * Shows a diagnosis's detail rows in a RecyclerView through four view-binding delegates, each
 * picked by the item's subtype of DiagnosisItem. The symptoms, more-info and healthy rows each get
 * a listen button whose click hands the bound item to onPlayTts. Their binds forward the first
 * change payload to TtsMediaUiItemDelegateHelper together with the views it may update. The ad row
 * only binds its ad. update must be given the complete new list, since it replaces the items
 * outright.
 */
package com.lanrotro.plantix.diagnosis.adapter

import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.lanrotro.plantix.diagnosis.databinding.DiagnosisAdvertisementItemBinding
import com.lanrotro.plantix.diagnosis.model.DiagnosisAdvertisementItem
import com.lanrotro.plantix.diagnosis.model.DiagnosisHealthyItem
import com.lanrotro.plantix.diagnosis.model.DiagnosisItem
import com.lanrotro.plantix.diagnosis.model.DiagnosisMoreInfoItem
import com.lanrotro.plantix.diagnosis.model.DiagnosisSymptomsItem
import com.lanrotro.plantix.diagnosis.model.DiagnosisTtsItem
import com.lanrotro.plantix.pathogen_ui.databinding.PathogenHealthyBulletPointsBinding
import com.lanrotro.plantix.pathogen_ui.databinding.PathogenMoreInfoBinding
import com.lanrotro.plantix.pathogen_ui.databinding.PathogenSymptomsBinding
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.tts_media_player.TtsMediaUiItemDelegateHelper

/**
 * A detected pathogen's texts (symptoms and more info, or a healthy crop's characteristics), each
 * under its title with a button that reads it aloud; an ad where one is loaded.
 */
class DiagnosisItemsAdapter(onPlayTts: (DiagnosisTtsItem) -> Unit) : ListDelegationAdapter<List<DiagnosisItem>>() {

    init {
        // Starting with an empty list lets the adapter report zero rows until the first update.
        items = emptyList()
        delegatesManager.addDelegate(
            adapterDelegateViewBinding<DiagnosisSymptomsItem, DiagnosisItem, PathogenSymptomsBinding>(
                { inflater, parent -> PathogenSymptomsBinding.inflate(inflater, parent, false) }
            ) {
                // The listener is set once, when the view holder is created, and item is read only
                // when the button is clicked, so it hands over whichever symptoms item the holder
                // shows at that moment.
                binding.ttsMediaButton.setOnListenClicked { onPlayTts(item) }
                // A full bind has an empty payload list, so getOrNull(0) gives null; only a first
                // payload that is a collection reaches the helper, with each view paired with its
                // key.
                bind { payloads ->
                    binding.title.text = item.mediaInfo.title
                    binding.text.text = item.text
                    TtsMediaUiItemDelegateHelper.bindTtsMediaUiItemPayload(
                        item.ttsUiState, binding.ttsMediaButton, payloads.getOrNull(0) as? Collection<*>,
                        binding.title to "KEY_TITLE", binding.text to "KEY_TEXT",
                    )
                }
            }
        )
        delegatesManager.addDelegate(
            adapterDelegateViewBinding<DiagnosisMoreInfoItem, DiagnosisItem, PathogenMoreInfoBinding>(
                { inflater, parent -> PathogenMoreInfoBinding.inflate(inflater, parent, false) }
            ) {
                binding.ttsMediaButton.setOnListenClicked { onPlayTts(item) }
                binding.collapseButton.isVisible = false
                bind { payloads ->
                    binding.title.text = item.mediaInfo.title
                    binding.scientificName.text = context.getString(R.string.pathogen_scientific_name) + " " + item.scientificName
                    binding.alsoFoundIn.text = item.alsoFoundIn
                    // isVisible false sets the view to GONE, so a null alsoFoundIn takes no space
                    // in the row.
                    binding.alsoFoundIn.isVisible = item.alsoFoundIn != null
                    // Only the title is paired with a key here; the scientific name and
                    // also-found-in views are not handed to the helper.
                    TtsMediaUiItemDelegateHelper.bindTtsMediaUiItemPayload(
                        item.ttsUiState, binding.ttsMediaButton, payloads.getOrNull(0) as? Collection<*>, binding.title to "KEY_TITLE",
                    )
                }
            }
        )
        delegatesManager.addDelegate(
            adapterDelegateViewBinding<DiagnosisHealthyItem, DiagnosisItem, PathogenHealthyBulletPointsBinding>(
                { inflater, parent -> PathogenHealthyBulletPointsBinding.inflate(inflater, parent, false) }
            ) {
                binding.ttsMediaButton.setOnListenClicked { onPlayTts(item) }
                bind { payloads ->
                    binding.bulletPointsTitle.text = item.mediaInfo.title
                    binding.bulletPoints.text = item.text
                    TtsMediaUiItemDelegateHelper.bindTtsMediaUiItemPayload(
                        item.ttsUiState, binding.ttsMediaButton, payloads.getOrNull(0) as? Collection<*>,
                        binding.bulletPointsTitle to "KEY_TITLE", binding.bulletPoints to "KEY_TEXT",
                    )
                }
            }
        )
        delegatesManager.addDelegate(
            adapterDelegateViewBinding<DiagnosisAdvertisementItem, DiagnosisItem, DiagnosisAdvertisementItemBinding>(
                { inflater, parent -> DiagnosisAdvertisementItemBinding.inflate(inflater, parent, false) }
            ) {
                // The ad row has no listen button and ignores payloads; its root view binds the ad
                // item itself.
                bind { binding.root.bindAd(item.adItem) }
            }
        )
    }

    /**
     * Replaces the whole list and redraws every row with no diff, so all visible rows rebind even
     * when only one changed.
     */
    fun update(newItems: List<DiagnosisItem>) {
        items = newItems
        notifyDataSetChanged()
    }
}
