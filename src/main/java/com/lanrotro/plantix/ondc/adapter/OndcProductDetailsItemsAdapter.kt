/*
 * Shows the sections of a product details screen as one list of OndcProductDetailsItem. Each kind
 * of section is drawn by a delegate from OndcProductDetailsItemsDelegateFactory under its own
 * view-type key. Only the head and help delegates receive callbacks: the head for quantity
 * selection, the help section for the call and email buttons. updateItems diffs a new list against
 * the current one and applies only the changes.
 */
package com.lanrotro.plantix.ondc.adapter

import androidx.recyclerview.widget.DiffUtil

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.lanrotro.plantix.ondc.delegate.OndcProductDetailsItemsDelegateFactory
import com.lanrotro.plantix.ondc.model.OndcProductDetailsItem
import com.lanrotro.plantix.ondc.ui.ProductQuantity
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

internal class OndcProductDetailsItemsAdapter(
    onHelpCallButtonClicked: (phoneNumber: String) -> Unit,
    onHelpEmailButtonClicked: (emailAddress: String) -> Unit,
    onQuantitySelected: (quantity: ProductQuantity) -> Unit,
) : ListDelegationAdapter<List<OndcProductDetailsItem>>() {

    private val itemList = mutableListOf<OndcProductDetailsItem>()

    init {
        // The base adapter's items refers to this same mutable list, so the in-place edits in
        // updateItems are what the delegates render.
        items = itemList
        with(delegatesManager) {
            addDelegate(
                HEAD_VIEW_TYPE,
                OndcProductDetailsItemsDelegateFactory.createHeadDelegate(
                    onQuantitySelected = onQuantitySelected
                )
            )
            addDelegate(ABOUT_PRODUCT_VIEW_TYPE, OndcProductDetailsItemsDelegateFactory.createAboutProductDelegate())
            addDelegate(SELLER_DETAILS_VIEW_TYPE, OndcProductDetailsItemsDelegateFactory.createSellerDetailsDelegate())
            addDelegate(
                HELP_VIEW_TYPE,
                OndcProductDetailsItemsDelegateFactory.createHelpDelegate(
                    onHelpCallButtonClicked = onHelpCallButtonClicked,
                    onHelpEmailButtonClicked = onHelpEmailButtonClicked
                )
            )
            addDelegate(SELLER_CONDITION_GRID_VIEW_TYPE, OndcProductDetailsItemsDelegateFactory.createSellerConditionGridDelegate())
        }
    }

    fun updateItems(items: List<OndcProductDetailsItem>) {
        // The diff is computed before itemList is cleared, because it compares the old contents
        // with the new ones.
        val diffResult = DiffUtil.calculateDiff(SimpleDiffCallback.Default(itemList, items))
        itemList.clear()
        itemList.addAll(items)
        // Updates are dispatched only once itemList holds the new items, so the granular
        // notifications match the list RecyclerView reads.
        diffResult.dispatchUpdatesTo(this)
    }

    companion object {
        private const val HEAD_VIEW_TYPE = 0
        private const val ABOUT_PRODUCT_VIEW_TYPE = 1
        private const val SELLER_DETAILS_VIEW_TYPE = 2
        private const val SELLER_CONDITION_GRID_VIEW_TYPE = 3
        private const val HELP_VIEW_TYPE = 4
    }
}
