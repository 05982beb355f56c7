/*
 * Shows diagnosis gallery items in a RecyclerView, with image and loading rows bound by delegates
 * from the factory. One mutable list backs the adapter, and update diffs it against a new list
 * before replacing its contents in place.
 */
package com.lanrotro.plantix.diagnosis_gallery.adapter

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.lanrotro.plantix.diagnosis_gallery.delegate.DiagnosisGalleryItemDelegateFactory
import com.lanrotro.plantix.diagnosis_gallery.models.DiagnosisGalleryItem
import com.lanrotro.plantix.domain.diagnosis.DiagnosisImageGallery
import com.lanrotro.plantix.ui.recycler_view.PayloadDiffCallback

class DiagnosisGalleryAdapter(
    onDeleteImage: (imageIdentifier: String) -> Unit,
    openDiagnosis: (diagnosisImageGallery: DiagnosisImageGallery) -> Unit,
    openDebugDialog: (diagnosisImageGallery: DiagnosisImageGallery) -> Unit
) : ListDelegationAdapter<List<DiagnosisGalleryItem>>() {
    @JvmField
    val itemList = mutableListOf<DiagnosisGalleryItem>()


    init {
        // items shares this same list object, so later changes to itemList reach the adapter
        // without reassigning items.
        items = itemList
        delegatesManager.addDelegate(
            DiagnosisGalleryItemDelegateFactory.createDiagnosisGalleryImageDelegate(
                onDeleteImage = onDeleteImage,
                openDiagnosis = openDiagnosis,
                openDebugDialog = openDebugDialog
            )
        )

        delegatesManager.addDelegate(
            DiagnosisGalleryItemDelegateFactory.createDiagnosisLoadingDelegate()
        )
    }

    fun update(newItems: List<DiagnosisGalleryItem>) {
        // The diff is computed first, while itemList still holds the old contents that the
        // callback compares against.
        DiffUtil.calculateDiff(PayloadDiffCallback.Default(itemList, newItems)).also {
            itemList.clear()
            itemList.addAll(newItems)
            // Updates are dispatched only after the swap, so item counts read during dispatch
            // match the new list.
            it.dispatchUpdatesTo(this)
        }
    }
}
