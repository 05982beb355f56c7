/*
 * RecyclerView adapter for the debug TTS media list that draws items through a single text item
 * delegate. Play clicks from that delegate go to the callback given to the constructor. The
 * adapter's items point at the private itemList, and update swaps its contents and animates the
 * changes from a DiffUtil diff.
 */
package com.lanrotro.plantix.debug.activities.simple_tts_media.adapter

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.lanrotro.plantix.debug.activities.simple_tts_media.delegate.DebugSimpleTtsMediaItemDelegateFactory
import com.lanrotro.plantix.debug.activities.simple_tts_media.model.DebugSimpleTtsContentItem
import com.lanrotro.plantix.debug.activities.simple_tts_media.model.DebugSimpleTtsMediaItem
import com.lanrotro.plantix.ui.recycler_view.PayloadDiffCallback

class DebugSimpleTtsMediaItemsAdapter(
    onPlayTextToSpeechClicked: (DebugSimpleTtsContentItem) -> Unit = {},
) : ListDelegationAdapter<List<DebugSimpleTtsMediaItem>>() {

    // This is the same instance as items (set in init), so changing it changes what the adapter
    // shows. Changing it without sending notifications would leave the RecyclerView out of sync.
    private val itemList: MutableList<DebugSimpleTtsMediaItem> = ArrayList()

    init {
        items = itemList
        delegatesManager.addDelegate(
            DebugSimpleTtsMediaItemDelegateFactory.createTextItemDelegate(
                onPlayTextToSpeechClicked = onPlayTextToSpeechClicked
            )
        )
    }

    fun update(newItems: List<DebugSimpleTtsMediaItem>) {
        // The diff is computed against the old contents before the list is cleared, because
        // itemList is the live data. After the swap, dispatchUpdatesTo sends the matching insert,
        // remove, move and change notifications.
        val diffResult = DiffUtil.calculateDiff(
            PayloadDiffCallback.Default(
                itemList,
                newItems,
            )
        )
        itemList.clear()
        itemList.addAll(newItems)
        diffResult.dispatchUpdatesTo(this)
    }
}
