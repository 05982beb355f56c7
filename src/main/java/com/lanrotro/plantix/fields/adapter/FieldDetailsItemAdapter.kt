/*
 * Feeds a RecyclerView of field detail rows through an adapter-delegates list adapter. Each row
 * kind (loading, nutrients, nutrients error, and the spray-times loading, head, weather,
 * permission and error rows) is drawn by a delegate from the factory, wired to the callbacks given
 * to the constructor. One mutable list serves as both this class's store and the base class's
 * items. New data must go through updateItems, which diffs the old rows against the new ones
 * before swapping them in, so RecyclerView receives fine-grained change events instead of a full
 * refresh.
 */
package com.lanrotro.plantix.fields.adapter

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.fields.delegate.FieldDetailsItemDelegateFactory
import com.lanrotro.plantix.fields.model.FieldDetailsItem
import com.lanrotro.plantix.ui.recycler_view.PayloadDiffCallback
import com.lanrotro.plantix.weather_ui.WeatherSprayTimesView

internal class FieldDetailsItemAdapter(
    onAddCropClicked: () -> Unit,
    onOpenFertilizerCalculatorClicked: (Crop, Double?) -> Unit,
    onTreesCountChanged: (treeCount: Int) -> Unit,
    onNutrientsInfoIconClicked: (icon: View) -> Unit,
    onSprayTimesInfoIconClicked: (sprayTimeItems: List<WeatherSprayTimesView.SprayTimeItem>) -> Unit,
    onNutrientsErrorButtonClicked: (failureType: FailureType) -> Unit,
    onRetryLoadSprayTimesButtonClicked: () -> Unit,
    onRequestLocationPermissionClicked: () -> Unit,
    requestLocation: () -> Unit
) : ListDelegationAdapter<List<FieldDetailsItem>>() {
    /**
     * Mutated in place and never reassigned, so the reference handed to the base class stays valid
     * for the adapter's lifetime.
     */
    private val itemList: MutableList<FieldDetailsItem> = mutableListOf()

    init {
        // Sharing this instance means the delegates manager, which reads items, sees every later
        // clear and addAll without needing another assignment.
        items = itemList

        // Each delegate is registered under an explicit view type from 0 to 7, and these numbers
        // must stay unique because RecyclerView uses them to pick the delegate that creates and
        // binds a row.
        delegatesManager
            .addDelegate(0, FieldDetailsItemDelegateFactory.createLoadingItemDelegate())
            .addDelegate(
                1,
                FieldDetailsItemDelegateFactory.createNutrientsItemDelegate(
                    onAddCropClicked = onAddCropClicked,
                    onTreesCountChanged = onTreesCountChanged,
                    onOpenFertilizerCalculatorClicked = onOpenFertilizerCalculatorClicked,
                    onNutrientsInfoIconClicked = onNutrientsInfoIconClicked,
                )
            )
            .addDelegate(
                2,
                FieldDetailsItemDelegateFactory.createNutrientsErrorItemDelegate(
                    onNutrientsErrorButtonClicked = onNutrientsErrorButtonClicked
                )
            )
            .addDelegate(3, FieldDetailsItemDelegateFactory.createSprayTimesLoadingItemDelegate())
            .addDelegate(
                4,
                FieldDetailsItemDelegateFactory.createSprayTimesHeadItemDelegate(
                    onSprayTimesInfoIconClicked = onSprayTimesInfoIconClicked
                )
            )
            .addDelegate(5, FieldDetailsItemDelegateFactory.createSprayTimesWeatherItemDelegate())
            .addDelegate(
                6,
                FieldDetailsItemDelegateFactory.createSprayTimesPermissionItemDelegate(
                    onRequestLocationPermissionClicked = onRequestLocationPermissionClicked,
                    requestLocation = requestLocation,
                )
            )
            .addDelegate(
                7,
                FieldDetailsItemDelegateFactory.createSprayTimesErrorItemDelegate(onRetryLoadSprayTimesButtonClicked = onRetryLoadSprayTimesButtonClicked)
            )
    }

    fun updateItems(items: List<FieldDetailsItem>) {
        // The diff must be computed while itemList still holds the old rows; after clear it would
        // compare the new list with itself and report no changes. It runs on the calling thread.
        val result = DiffUtil.calculateDiff(
            PayloadDiffCallback.Default(
                this.itemList,
                items
            )
        )
        // Contents are replaced rather than the list being swapped, keeping the shared reference
        // from init intact.
        this.itemList.clear()
        this.itemList.addAll(items)
        // Dispatch comes after the swap because the notified RecyclerView binds positions by
        // reading the already updated itemList.
        result.dispatchUpdatesTo(this)
    }

    /**
     * Reads the same list the delegates bind from, so the count always matches the rows that can
     * be displayed.
     */
    override fun getItemCount(): Int {
        return itemList.size
    }

}
