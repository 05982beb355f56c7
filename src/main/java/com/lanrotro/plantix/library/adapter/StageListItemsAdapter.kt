/*
 * Renders the stage list in a RecyclerView by registering one view-binding delegate per
 * StageListItem type; the delegate whose type matches an item inflates and binds its row. The
 * click callbacks from the constructor are wired into those rows, and each one reads the item that
 * is bound at click time. update replaces the contents of one backing list, which the adapter
 * holds as its items, and lets DiffUtil send the matching change notifications.
 */
package com.lanrotro.plantix.library.adapter

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.lanrotro.plantix.community.databinding.PostListAdvertisementItemBinding
import com.lanrotro.plantix.crop_ui.CropStagePresentation
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.crop_advisory.CropStage
import com.lanrotro.plantix.domain.pathogens.PathogenTreatmentType
import com.lanrotro.plantix.error_ui.databinding.ErrorContainerBinding
import com.lanrotro.plantix.library.databinding.LibraryDiagnosisItemBinding
import com.lanrotro.plantix.library.databinding.LibraryPathogenListHeaderItemBinding
import com.lanrotro.plantix.library.model.StageHeadItem
import com.lanrotro.plantix.library.model.StageListAdvertisementItem
import com.lanrotro.plantix.library.model.StageListAdvertisementPixelHolderItem
import com.lanrotro.plantix.library.model.StageListDiagnosisItem
import com.lanrotro.plantix.library.model.StageListErrorItem
import com.lanrotro.plantix.library.model.StageListItem
import com.lanrotro.plantix.library.model.StageListLoadingItem
import com.lanrotro.plantix.library.model.StageListMorePathogensHeaderItem
import com.lanrotro.plantix.library.model.StagePathogensRowItem
import com.lanrotro.plantix.pathogen_ui.databinding.PathogenLoadingItemBinding
import com.lanrotro.plantix.pathogen_ui.databinding.PathogensRowViewBinding
import com.lanrotro.plantix.pathogen_ui.databinding.PathogensStageHeadItemBinding
import com.lanrotro.plantix.ui.recycler_view.PayloadDiffCallback

/**
 * The items of the library's stage list. The view types follow the delegate order: a stage head
 * is type 1, its pathogens row type 2.
 */
class StageListItemsAdapter(
    onRetryClicked: (FailureType) -> Unit = {},
    onPathogenListingItemClicked: (CropStage, Crop) -> Unit = { _, _ -> },
    onPestItemClicked: (pathogenId: Int, previewImage: String, treatmentType: PathogenTreatmentType, crop: Crop) -> Unit =
        { _, _, _, _ -> },
    onDiagnoseNowClicked: () -> Unit = {},
) : ListDelegationAdapter<List<StageListItem>>() {

    // The same list instance serves as items for the adapter's whole life; update refills it
    // instead of assigning a new list.
    private val itemList = mutableListOf<StageListItem>()

    init {
        items = itemList
        // The loading row, like the header row below, shows a fixed layout and binds nothing.
        delegatesManager.addDelegate(
            adapterDelegateViewBinding<StageListLoadingItem, StageListItem, PathogenLoadingItemBinding>(
                { inflater, parent -> PathogenLoadingItemBinding.inflate(inflater, parent, false) }
            ) { }
        )
        delegatesManager.addDelegate(
            adapterDelegateViewBinding<StageHeadItem, StageListItem, PathogensStageHeadItemBinding>(
                { inflater, parent -> PathogensStageHeadItemBinding.inflate(inflater, parent, false) }
            ) {
                // Set once per view holder; item is read when the button is clicked, so a recycled
                // holder opens the stage it currently shows.
                binding.viewAllButton.setOnClickListener { onPathogenListingItemClicked(item.cropStage, item.crop) }
                bind {
                    val stage = CropStagePresentation.get(item.cropStage)
                    binding.stageName.setText(stage.nameRes)
                    binding.stageIcon.setImageResource(stage.activeIconRes)
                    // Set on every bind, since a recycled holder still has the visibility left by
                    // the stage it showed before.
                    binding.viewAllButton.isVisible = item.showViewAllButton
                }
            }
        )
        delegatesManager.addDelegate(
            adapterDelegateViewBinding<StagePathogensRowItem, StageListItem, PathogensRowViewBinding>(
                { inflater, parent -> PathogensRowViewBinding.inflate(inflater, parent, false) }
            ) {
                bind {
                    // The row callbacks are replaced on each bind so they use the current item's
                    // crop; a pathogen tap always passes TREAT_NOW.
                    binding.root.onRowItemClick = {
                        onPestItemClicked(it.pathogen.id, it.pathogen.defaultImageName, PathogenTreatmentType.TREAT_NOW, item.crop)
                    }
                    binding.root.onViewAllClicked = { onPathogenListingItemClicked(item.cropStage, item.crop) }
                    // Kept in a local so the callback clears the flag of the item bound now, even
                    // if it runs after the holder has been rebound.
                    val rowItem = item
                    binding.root.bindPathogens(rowItem.pathogensRowItems, rowItem.showViewAllCard) {
                        // A new crop's row starts at its first pathogen.
                        if (rowItem.isInitUpdate) {
                            binding.root.scrollToPosition(0)
                            // Cleared on the item itself, so later binds of the same item keep the
                            // user's horizontal position.
                            rowItem.isInitUpdate = false
                        }
                    }
                }
            }
        )
        delegatesManager.addDelegate(
            adapterDelegateViewBinding<StageListMorePathogensHeaderItem, StageListItem, LibraryPathogenListHeaderItemBinding>(
                { inflater, parent -> LibraryPathogenListHeaderItemBinding.inflate(inflater, parent, false) }
            ) { }
        )
        delegatesManager.addDelegate(
            adapterDelegateViewBinding<StageListDiagnosisItem, StageListItem, LibraryDiagnosisItemBinding>(
                { inflater, parent -> LibraryDiagnosisItemBinding.inflate(inflater, parent, false) }
            ) {
                // The whole card and its button lead to the same callback.
                binding.root.setOnClickListener { onDiagnoseNowClicked() }
                binding.button.setOnClickListener { onDiagnoseNowClicked() }
            }
        )
        delegatesManager.addDelegate(
            adapterDelegateViewBinding<StageListErrorItem, StageListItem, ErrorContainerBinding>(
                { inflater, parent -> ErrorContainerBinding.inflate(inflater, parent, false) }
            ) {
                // Reads the failure type at click time, so the retry matches the error currently
                // shown.
                binding.root.setOnButtonClicked { onRetryClicked(item.failureType) }
                bind {
                    binding.root.bindError(item.failureType)
                }
            }
        )
        delegatesManager.addDelegate(
            adapterDelegateViewBinding<StageListAdvertisementItem, StageListItem, PostListAdvertisementItemBinding>(
                { inflater, parent -> PostListAdvertisementItemBinding.inflate(inflater, parent, false) }
            ) {
                bind {
                    // The observer is assigned before bindAd, so the view already holds this
                    // item's observer when the ad is bound.
                    binding.root.onAdItemVisibilityObserver = item.adObserver
                    binding.root.bindAd(item.adItem)
                }
            }
        )
        // This row binds nothing; its binding comes from pixelBinding.
        delegatesManager.addDelegate(
            adapterDelegateViewBinding<StageListAdvertisementPixelHolderItem, StageListItem, ViewBinding>(
                { _, parent -> pixelBinding(parent) }
            ) { }
        )
    }

    fun update(items: List<StageListItem>) {
        // The diff has to be computed before itemList is cleared, because the callback receives
        // that same list as the old contents; clearing it first would compare against an empty
        // list.
        val diff = DiffUtil.calculateDiff(PayloadDiffCallback.Default<StageListItem, Int>(itemList, items))
        itemList.clear()
        itemList.addAll(items)
        // Dispatched after the refill, so the notified positions already point at the new
        // contents.
        diff.dispatchUpdatesTo(this)
    }

    private fun pixelBinding(parent: ViewGroup): ViewBinding {
        // One pixel high, so the list renders the ad slot's row before an ad has loaded.
        val view = View(parent.context).apply { layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 1) }
        // ViewBinding has a single method, getRoot, so a lambda that returns the view is enough.
        return ViewBinding { view }
    }
}
