/*
 * Shows a mixed list of pathogen trend items in a RecyclerView by registering nine delegates from
 * PathogenTrendsItemDelegateFactory under fixed view type ids and handing each one the constructor
 * callbacks it needs. The adapter reads one shared ArrayList, which update refills after a
 * DiffUtil pass so that only changed rows are notified.
 */
package com.lanrotro.plantix.pathogen_trends.adapter

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.pathogen_trends.delegate.PathogenTrendsItemDelegateFactory
import com.lanrotro.plantix.pathogen_trends.model.PathogenTrendsItem
import com.lanrotro.plantix.pathogen_trends.model.PathogenTrendsLocationPermissionItem
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

/**
 * Every callback defaults to a no-op, so a caller passes only the clicks it handles.
 */
internal class PathogenTrendsItemsAdapter(
    onPathogenClicked: (Int, String, Crop) -> Unit = { _, _, _ -> },
    onErrorButtonClicked: (FailureType) -> Unit = {},
    onOpenFieldScoutingClicked: () -> Unit = {},
    onRequestLocationClicked: (PathogenTrendsLocationPermissionItem.State) -> Unit = {},
    onRequestNotificationPermissionClicked: () -> Unit = {},
    onOpenPestScoutingBollwormClicked: () -> Unit = {},
    onOpenPestScoutingBorerClicked: () -> Unit = {},
    onPestAndDiseasesPageLinkClicked: () -> Unit = {},
    onFieldScoutingPageLinkClicked: () -> Unit = {},
    onArticlesPageLinkClicked: () -> Unit = {},
) : ListDelegationAdapter<List<PathogenTrendsItem>>() {

    // This is the backing list the adapter reads; in this class, only update changes its contents.
    private val itemList = ArrayList<PathogenTrendsItem>()

    init {
        // The adapter is bound to itemList by reference, so clearing and refilling it in update
        // changes what is shown without reassigning items.
        items = itemList
        // View type ids of the item delegates
        delegatesManager.apply {
            // Each id must be distinct, because the delegates manager picks the delegate for a
            // position by asking each registered delegate whether it handles that item, then uses
            // that delegate's id as the view type.
            addDelegate(
                8,
                PathogenTrendsItemDelegateFactory.createPageContentLinksItemDelegate(
                    onPestAndDiseasesPageLinkClicked,
                    onFieldScoutingPageLinkClicked,
                    onArticlesPageLinkClicked,
                )
            )
            addDelegate(
                5,
                PathogenTrendsItemDelegateFactory.createLocationPermissionItemDelegate(
                    onRequestLocationClicked
                )
            )
            addDelegate(
                6,
                PathogenTrendsItemDelegateFactory.createNotificationPermissionItemDelegate(
                    onRequestNotificationPermissionClicked
                )
            )
            addDelegate(
                4,
                PathogenTrendsItemDelegateFactory.createErrorItemDelegate(onErrorButtonClicked)
            )
            addDelegate(
                3,
                PathogenTrendsItemDelegateFactory.createFieldScoutingItemDelegate(
                    onOpenFieldScoutingClicked
                )
            )
            addDelegate(
                7,
                PathogenTrendsItemDelegateFactory.createPestScoutingItemDelegate(
                    onOpenPestScoutingBollwormClicked,
                    onOpenPestScoutingBorerClicked
                )
            )
            addDelegate(
                0,
                PathogenTrendsItemDelegateFactory.createTrendsHeadItemDelegate()
            )
            addDelegate(
                1,
                PathogenTrendsItemDelegateFactory.createPathogenCropHeadItemDelegate()
            )
            addDelegate(
                2,
                PathogenTrendsItemDelegateFactory.createPathogensGridItemDelegate(
                    onPathogenClicked
                )
            )
        }
    }

    fun update(newItems: List<PathogenTrendsItem>) {
        // The diff compares the current rows with newItems before itemList is touched; computing
        // it after the clear would compare the new list against itself.
        val diffResult = DiffUtil.calculateDiff(
            SimpleDiffCallback.Default(itemList, newItems)
        )
        itemList.clear()
        itemList.addAll(newItems)
        // This is dispatched only after itemList holds the new items, so the insert, remove, move
        // and change notifications bind rows against the updated data.
        diffResult.dispatchUpdatesTo(this)
    }
}
