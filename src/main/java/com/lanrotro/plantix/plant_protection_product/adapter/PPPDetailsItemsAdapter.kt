/*
 * Displays the product detail list in a RecyclerView. Each kind of PPPDetailsItem is drawn by an
 * adapter delegate registered under a view-type number. The click and retry callbacks passed to
 * the constructor go only to the delegates that render those controls, and all of them default to
 * no-ops. The adapter owns one mutable list, which is also its items property. updateItems
 * replaces that list's contents in place and animates the change with DiffUtil.
 */
package com.lanrotro.plantix.plant_protection_product.adapter

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.AbsDelegationAdapter
import com.lanrotro.plantix.plant_protection_product.delegate.PPPDetailsItemsDelegateFactory
import com.lanrotro.plantix.plant_protection_product.model.PPPDetailsCropPathogenItem
import com.lanrotro.plantix.plant_protection_product.model.PPPDetailsItem
import com.lanrotro.plantix.plant_protection_product_ui.PPPDosageCalculatorContent
import com.lanrotro.plantix.ui.recycler_view.PayloadDiffCallback

internal class PPPDetailsItemsAdapter(
    onOpenCalculatorClicked: (PPPDosageCalculatorContent.TreatmentInput) -> Unit = {},
    onSelectCrop: (PPPDetailsCropPathogenItem) -> Unit = {},
    onSelectPathogen: (PPPDetailsCropPathogenItem) -> Unit = {},
    onPreHarvestInfoIconClicked: (View) -> Unit = {},
    onApplicationInstructionsRetryLoadButtonClicked: () -> Unit = {},
    onWeatherSprayTimeClicked: () -> Unit = {}
) : AbsDelegationAdapter<List<PPPDetailsItem>>() {
    // This list is the same instance assigned to items, so delegates and item counts always see
    // its current contents. Reassigning items elsewhere would separate the two.
    private val itemList: MutableList<PPPDetailsItem> = ArrayList()

    init {
        items = itemList
        // The view-type numbers are registered out of numeric order, and each number must stay
        // unique to one delegate. Only the crop/pathogen, weather, calculator and error delegates
        // receive callbacks.
        delegatesManager.addDelegate(
            0,
            PPPDetailsItemsDelegateFactory.createCropPathogenItemDelegate(
                onSelectCrop,
                onSelectPathogen
            )
        )
        delegatesManager.addDelegate(10, PPPDetailsItemsDelegateFactory.createSelectCropPathogenHintItemDelegate())
        delegatesManager.addDelegate(1, PPPDetailsItemsDelegateFactory.createLoadingItemDelegate())
        delegatesManager.addDelegate(2, PPPDetailsItemsDelegateFactory.createApplicationInstructionsHeadItemDelegate())
        delegatesManager.addDelegate(3, PPPDetailsItemsDelegateFactory.createWeatherInstructionsItemDelegate(onWeatherSprayTimeClicked))
        delegatesManager.addDelegate(4, PPPDetailsItemsDelegateFactory.createApplicationMethodItemDelegate())
        delegatesManager.addDelegate(
            5,
            PPPDetailsItemsDelegateFactory.createCalculatorItemDelegate(
                onOpenCalculatorClicked,
                onPreHarvestInfoIconClicked
            )
        )
        delegatesManager.addDelegate(
            6,
            PPPDetailsItemsDelegateFactory.createApplicationInstructionsErrorItemDelegate(
                onApplicationInstructionsRetryLoadButtonClicked
            )
        )
        delegatesManager.addDelegate(7, PPPDetailsItemsDelegateFactory.createSafetyToxicityDelegate())
        delegatesManager.addDelegate(9, PPPDetailsItemsDelegateFactory.createSafetyInstructionsTitleDelegate())
        delegatesManager.addDelegate(8, PPPDetailsItemsDelegateFactory.createSafetyInstructionsStepDelegate())
        delegatesManager.addDelegate(11, PPPDetailsItemsDelegateFactory.createDosageWarnHintDelegate())
    }

    fun updateItems(items: List<PPPDetailsItem>) {
        // The diff must be computed before itemList is cleared, because itemList is passed here as
        // the old list. Clearing it first would diff against an empty list.
        val diffCallback = PayloadDiffCallback.Default(itemList, items)
        // calculateDiff runs synchronously on the calling thread, so a very long list delays that
        // thread.
        val diffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(diffCallback)
        // The list is refilled rather than replaced, so items keeps pointing at the same instance.
        itemList.clear()
        itemList.addAll(items)
        // Updates are dispatched only after the data has changed, so rebinding reads the new
        // items. For example, going from [A, B] to [A, C, B] yields one insert at position 1.
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int {
        return itemList.size
    }
}
