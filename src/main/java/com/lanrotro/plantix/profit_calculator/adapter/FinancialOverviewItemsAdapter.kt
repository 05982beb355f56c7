/*
 * Supplies the rows of the financial overview list, mapping each view type number to a delegate
 * from FinancialOverviewDelegateFactory and routing crop, feedback and info-icon actions out
 * through constructor callbacks. It uses the same update scheme as CropExpensesItemsAdapter: the
 * adapter's items are itemList itself, and update diffs the old rows against the new ones before
 * swapping the contents and dispatching the changes.
 */
package com.lanrotro.plantix.profit_calculator.adapter

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.feedback.FeedbackUserRating
import com.lanrotro.plantix.profit_calculator.delegate.FinancialOverviewDelegateFactory
import com.lanrotro.plantix.profit_calculator.model.FinancialOverviewItem
import com.lanrotro.plantix.ui.recycler_view.PayloadDiffCallback

class FinancialOverviewItemsAdapter(
    onAddCropClicked: (newCropSearchItems: List<Crop>, selectedCrops: List<Crop>) -> Unit = {_, _ -> },
    onEnableCropDeleteModeClicked: (enabled: Boolean) -> Unit = {},
    onCalcCropProfitClicked: (crop: Crop) -> Unit = {},
    onDeleteCropClicked: (crop: Crop) -> Unit = {},
    onFeedbackClicked: (rating: FeedbackUserRating) -> Unit = {},
    onEstimatedTotalProfitInfoIconClicked: (view: View) -> Unit = {}
) : ListDelegationAdapter<List<FinancialOverviewItem>>() {

    @JvmField
    val itemList = mutableListOf<FinancialOverviewItem>()

    init {
        this.items = itemList
        // View types: 0 loading, 1 total crops profit, 2 estimated total profit, 3 crop head, 4 crop, 5 feedback
        delegatesManager.addDelegate(
            0,
            FinancialOverviewDelegateFactory.createLoadingItemDelegate()
        )
        delegatesManager.addDelegate(
            1,
            FinancialOverviewDelegateFactory.createTotalCropsProfitItemDelegate()
        )
        delegatesManager.addDelegate(
            2,
            FinancialOverviewDelegateFactory.createEstimatedTotalProfitItemDelegate(onEstimatedTotalProfitInfoIconClicked)
        )
        // The crop head row gets both the add-crop callback, which is passed the search candidates
        // and the crops already selected, and the toggle for delete mode.
        delegatesManager.addDelegate(
            3,
            FinancialOverviewDelegateFactory.createCropHeadItemDelegate(
                onAddCropClicked,
                onEnableCropDeleteModeClicked
            )
        )
        delegatesManager.addDelegate(
            4,
            FinancialOverviewDelegateFactory.createCropItemDelegate(
                onCalcCropProfitClicked,
                onDeleteCropClicked
            )
        )
        delegatesManager.addDelegate(
            5,
            FinancialOverviewDelegateFactory.createFeedbackItemDelegate(onFeedbackClicked)
        )
    }

    // The order matters: diff first while itemList still holds the old rows, then replace the
    // contents, then dispatch, so the positions RecyclerView receives match the list it reads.
    fun update(newItems: List<FinancialOverviewItem>) {
        DiffUtil.calculateDiff(
            PayloadDiffCallback.Default(
                itemList,
                newItems
            )
        ).apply {
            itemList.clear()
            itemList.addAll(newItems)
            dispatchUpdatesTo(this@FinancialOverviewItemsAdapter)
        }
    }
}
