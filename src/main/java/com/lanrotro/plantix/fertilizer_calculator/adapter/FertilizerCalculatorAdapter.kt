/*
 * Shows the fertilizer calculator screen as a list of mixed rows. Each row type is drawn by a
 * delegate from the factory, and UI events go back out through the constructor callbacks. The
 * adapter owns one mutable list and shares that same instance with the delegation base as its
 * items. updateItems diffs the old contents against the new, replaces the contents in place, then
 * dispatches the changes so RecyclerView animates only the rows that changed.
 */
package com.lanrotro.plantix.fertilizer_calculator.adapter

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.AbsDelegationAdapter
import com.lanrotro.plantix.domain.fertilizer.FertilizerPromotion
import com.lanrotro.plantix.domain.unit.AreaUnit
import com.lanrotro.plantix.fertilizer_calculator.delegate.FertilizerCalculatorItemDelegateFactory
import com.lanrotro.plantix.fertilizer_calculator.model.FertilizerCalculatorItem
import com.lanrotro.plantix.fertilizer_calculator.model.FertilizerCalculatorSchemeItem
import com.lanrotro.plantix.fertilizer_calculator.ui.NpkCombinationState
import com.lanrotro.plantix.fertilizer_ui.FertilizerNutrientsView
import com.lanrotro.plantix.ui.recycler_view.PayloadDiffCallback

/**
 * Every callback defaults to a no-op, so callers pass only the events they handle.
 */
class FertilizerCalculatorAdapter(
    onCalculateClicked: (areaSizeHa: Double) -> Unit = {},
    onChangeAreaSize: (areaSizeHa: Double) -> Unit = {},
    onEditNpkClicked: (box: FertilizerNutrientsView.Box?, state: NpkCombinationState) -> Unit = { _, _ -> },
    onAreaUnitChanged: (areaUnit: AreaUnit) -> Unit = {},
    onCombinationClicked: (FertilizerCalculatorSchemeItem) -> Unit = {},
    onFertilizerPromotionInfoIconClicked: (FertilizerPromotion) -> Unit = {},
    onNutrientsInfoIconClicked : (View) -> Unit = {}
) : AbsDelegationAdapter<List<FertilizerCalculatorItem>>() {

    // This instance is handed to the base class. It must be changed in place, never reassigned, or
    // the delegates would read a stale list.
    private val itemList: MutableList<FertilizerCalculatorItem> = ArrayList()

    init {
        items = itemList
        // Each delegate is registered under a fixed view type from 0 to 5. These numbers must stay
        // unique, because the manager uses them to map a row to its delegate.
        delegatesManager.addDelegate(
            0,
            FertilizerCalculatorItemDelegateFactory.createNutrientsItemDelegate(
                onEditNpkClicked,
                onNutrientsInfoIconClicked
            )
        )
        delegatesManager.addDelegate(
            1,
            FertilizerCalculatorItemDelegateFactory.createPlotSizeInputItemDelegate(
                onCalculateClicked,
                onChangeAreaSize,
                onAreaUnitChanged
            )
        )
        delegatesManager.addDelegate(2, FertilizerCalculatorItemDelegateFactory.createHintItemDelegate())
        delegatesManager.addDelegate(
            3,
            FertilizerCalculatorItemDelegateFactory.createSchemeItemDelegate(
                onCombinationClicked,
                onFertilizerPromotionInfoIconClicked,
            )
        )
        delegatesManager.addDelegate(4, FertilizerCalculatorItemDelegateFactory.createLoadingItemDelegate())
        delegatesManager.addDelegate(5, FertilizerCalculatorItemDelegateFactory.createCalculatorStateItemDelegate())
    }

    fun updateItems(items: List<FertilizerCalculatorItem>) {
        // The diff runs synchronously against the current contents. It must finish before the list
        // is cleared, or the old side of the comparison would be empty.
        val diffResult = DiffUtil.calculateDiff(PayloadDiffCallback.Default(itemList, items))
        itemList.clear()
        itemList.addAll(items)
        // Dispatching after the list is replaced keeps the notified positions in step with what
        // the delegates bind.
        diffResult.dispatchUpdatesTo(this)
    }

    // The count comes from the same list the base class uses as its items.
    override fun getItemCount(): Int = itemList.size
}
