/*
 * Makes drawing a divider depend on item view types. The shouldDraw lambda passes the view's
 * absolute adapter position and the parent to DecoratorHelper to get the previous and next view
 * types, then asks shouldDrawDivider with those and the current type.
 */
package com.lanrotro.plantix.ui.recycler_view

import android.graphics.Color
import com.lanrotro.plantix.ui.utils.dpToPx

/**
 * The default shouldDrawDivider accepts every combination of view types.
 */
class ItemViewTypeDividerDecoration(
    private val dividerColor: Int = Color.BLACK,
    private val dividerHeight: Float = 1.dpToPx,
    private val dividerPadding: Float = 0f,
    private val dashGap: Float = 0f,
    private val dashWidth: Float = 0f,
    side: DividerItemDecoration.Side = DividerItemDecoration.Side.BOTTOM,
    private val shouldDrawDivider: (previousViewType: Int?, currentViewType: Int, nextViewType: Int?) -> Boolean = { _, _, _ -> true }
) : DividerItemDecoration(
    dividerColor,
    dividerHeight,
    dividerPadding,
    dashGap,
    dashWidth,
    side,
    shouldDraw = { view, parent ->
        shouldDrawDivider(DecoratorHelper.getPreviousViewType(view.absoluteAdapterPosition, parent), view.itemViewType, DecoratorHelper.getNextViewType(view.absoluteAdapterPosition, parent))
    }
)
