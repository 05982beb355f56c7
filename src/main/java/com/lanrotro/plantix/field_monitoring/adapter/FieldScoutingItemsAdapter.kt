/*
 * Feeds a RecyclerView with field scouting rows from one mutable backing list and a set of adapter
 * delegates, one per row kind. The constructor's click callbacks go to the delegates when the
 * adapter is built, and any callback left out defaults to a no-op. Callers replace content through
 * update, which diffs the old rows against the new ones, refills the list in place and then
 * notifies the adapter.
 */
package com.lanrotro.plantix.field_monitoring.adapter

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.lanrotro.plantix.domain.feedback.FeedbackUserRating
import com.lanrotro.plantix.field_monitoring.delegate.FieldScoutingItemsDelegateFactory
import com.lanrotro.plantix.field_monitoring.model.FieldScoutingItem
import com.lanrotro.plantix.field_monitoring.model.FieldScoutingTtsItem
import com.lanrotro.plantix.ui.recycler_view.PayloadDiffCallback

/**
 * The text-to-speech callback is shared by the head, why, how-to and take-action delegates, so
 * taps on all four reach one lambda.
 */
class FieldScoutingItemsAdapter(
    onPlayTextToSpeechClicked: (FieldScoutingTtsItem) -> Unit = {},
    onWhyScoutingPageLinkClicked: () -> Unit = {},
    onHowToDoScoutingPageLinkClicked: () -> Unit = {},
    onTakeActionOnScoutingPageLinkClicked: () -> Unit = {},
    onStartDiagnosisClicked: () -> Unit = {},
    onFeedbackClicked: (FeedbackUserRating) -> Unit = {},
) : ListDelegationAdapter<List<FieldScoutingItem>>() {

    @JvmField
    val itemList = mutableListOf<FieldScoutingItem>()

    init {
        // items refers to itemList itself, so the adapter reads counts and rows from itemList;
        // update relies on this by mutating itemList rather than reassigning items.
        items = itemList
        // Each delegate is registered under a fixed view type.
        delegatesManager.addDelegate(
            6,
            FieldScoutingItemsDelegateFactory.createLoadingItemDelegate(),
        )
        delegatesManager.addDelegate(
            0,
            FieldScoutingItemsDelegateFactory.createHeadItemDelegate(onPlayTextToSpeechClicked)
        )
        delegatesManager.addDelegate(
            1,
            FieldScoutingItemsDelegateFactory.createPageContentItemDelegate(
                onWhyScoutingPageLinkClicked = onWhyScoutingPageLinkClicked,
                onHowToDoScoutingPageLinkClicked = onHowToDoScoutingPageLinkClicked,
                onTakeActionOnScoutingPageLinkClicked = onTakeActionOnScoutingPageLinkClicked
            )
        )
        delegatesManager.addDelegate(
            2,
            FieldScoutingItemsDelegateFactory.createWhyFieldScoutingItemDelegate(
                onPlayTextToSpeechClicked
            )
        )
        delegatesManager.addDelegate(
            3,
            FieldScoutingItemsDelegateFactory.createHowToDoScoutingItemDelegate(
                onPlayTextToSpeechClicked
            )
        )
        delegatesManager.addDelegate(
            4,
            FieldScoutingItemsDelegateFactory.createTakeActionItemDelegate(
                onPlayTextToSpeechClicked,
                onStartDiagnosisClicked
            )
        )
        delegatesManager.addDelegate(
            5,
            FieldScoutingItemsDelegateFactory.createFeedbackItemDelegate(
                onFeedbackClicked
            )
        )
    }

    fun update(newItems: List<FieldScoutingItem>) {
        // The diff has to be computed before itemList is cleared, because the callback reads
        // itemList as the old list; clearing first would make every new row look inserted.
        // newItems must not be itemList itself, or clear would empty both before addAll.
        val diffResult = DiffUtil.calculateDiff(PayloadDiffCallback.Default(itemList, newItems))
        itemList.clear()
        itemList.addAll(newItems)
        diffResult.dispatchUpdatesTo(this)
    }
}
