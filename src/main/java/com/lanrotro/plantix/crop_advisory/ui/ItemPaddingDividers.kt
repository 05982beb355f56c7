/*
 * Sets per-item offsets by looking up each view's item in the adapter's itemList. Event and
 * preventive event cells get a 4dp margin on all four sides. A stage head gets 16dp above it
 * unless it is the first row. All other rows get no offset.
 */
package com.lanrotro.plantix.crop_advisory.ui

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.plantix.crop_advisory.adapter.CropAdvisoryAdapter
import com.lanrotro.plantix.crop_advisory.model.EventItem
import com.lanrotro.plantix.crop_advisory.model.PreventiveEventItem
import com.lanrotro.plantix.crop_advisory.model.StageHeadItem
import com.lanrotro.plantix.ui.utils.dpToPx

/**
 * Spaces the time line: events get a gap around them, stage heads a gap above.
 */
class ItemPaddingDividers(context: Context, private val adapter: CropAdvisoryAdapter) : RecyclerView.ItemDecoration() {

    /**
     * The pixel sizes are computed from dp once, when the decoration is constructed.
     */
    private val eventPadding = 4.dpToPx.toInt()
    private val stageHeadTopPadding = 16.dpToPx.toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A position outside the list, such as -1 for a view with no adapter position, maps to
        // null and takes the else branch.
        when (adapter.itemList.getOrNull(position)) {
            is EventItem, is PreventiveEventItem -> outRect.set(eventPadding, eventPadding, eventPadding, eventPadding)
            is StageHeadItem -> if (position > 0) outRect.top = stageHeadTopPadding
            else -> Unit
        }
    }
}
