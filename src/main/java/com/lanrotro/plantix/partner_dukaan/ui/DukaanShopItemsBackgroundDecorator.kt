/*
 * Paints a shared rounded-card background behind the shop section of a RecyclerView, drawn under
 * the rows in onDraw. For each visible child bound by the given adapter, onDraw looks up its item
 * and hands shop-section items to drawShopItemBackground. That method picks which corners to round
 * from the item's type and its neighbours, so consecutive rows merge into one card. The shape
 * helpers all rewrite the one reused Path over the one reused RectF, so each shape is drawn before
 * the next is built.
 */
package com.lanrotro.plantix.partner_dukaan.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.plantix.partner_dukaan.adapter.DukaanProductItemsAdapter
import com.lanrotro.plantix.partner_dukaan.model.DukaanProductItem
import com.lanrotro.plantix.partner_dukaan.model.DukaanProductLocationPermissionItem
import com.lanrotro.plantix.partner_dukaan.model.DukaanProductLocationServiceItem
import com.lanrotro.plantix.partner_dukaan.model.DukaanProductNearbyShopsHeadItem
import com.lanrotro.plantix.partner_dukaan.model.DukaanProductNoShopsAvailableItem
import com.lanrotro.plantix.partner_dukaan.model.DukaanProductShopItem
import com.lanrotro.plantix.partner_dukaan.model.DukaanProductShopsLoadErrorItem
import com.lanrotro.plantix.partner_dukaan.model.DukaanProductShopsLoadingItem
import com.lanrotro.plantix.ui.R
import com.lanrotro.plantix.ui.utils.dpToPx

class DukaanShopItemsBackgroundDecorator(
    context: Context,
    private val shopItemsAdapter: DukaanProductItemsAdapter
) : RecyclerView.ItemDecoration() {

    /**
     * Paint, rect and path are allocated once and overwritten for every row drawn.
     */
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.m3_surface_container_low)
    }
    private val backgroundRect = RectF()
    private val backgroundPath = Path()


    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Pre-layout and measuring passes are skipped, so backgrounds are drawn only for final
        // child positions.
        if (!state.isPreLayout &&
            !state.isMeasuring
        ) {
            canvas.save()
            for (childIndex in 0 until parent.childCount) {
                val childView = parent.getChildAt(childIndex)
                val viewHolder = parent.getChildViewHolder(childView) ?: continue
                // Children bound by any other adapter get no background.
                if (viewHolder.bindingAdapter != shopItemsAdapter) {
                    continue
                }
                // Holders without a binding position, such as views being removed, are skipped.
                val adapterPosition = viewHolder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION } ?: continue
                val items = shopItemsAdapter.items ?: continue
                // getOrNull yields null for a position past the current list, which then fails the
                // type check and is skipped.
                val item = items.getOrNull(adapterPosition)
                if (item is DukaanProductItem.ShopItem) {
                    drawShopItemBackground(
                        canvas = canvas,
                        item = item,
                        adapterPosition = adapterPosition,
                        items = items,
                        viewHolder = viewHolder,
                        recyclerView = parent
                    )
                }
            }
            canvas.restore()
        }
    }

    private fun drawShopItemBackground(
        canvas: Canvas,
        item: DukaanProductItem.ShopItem,
        adapterPosition: Int,
        items: List<DukaanProductItem>,
        viewHolder: RecyclerView.ViewHolder,
        recyclerView: RecyclerView
    ) {
        val childView = viewHolder.itemView

        val top = childView.top
        val right = recyclerView.width
        // The bottom margin is included so a row's background reaches the next row's top, making
        // stacked rows one unbroken strip; the width spans the whole RecyclerView.
        val bottom = childView.bottom + ((childView.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)

        backgroundRect.set(0f, top.toFloat(), right.toFloat(), bottom.toFloat())
        when (item) {
            is DukaanProductLocationServiceItem,
            is DukaanProductLocationPermissionItem,
            is DukaanProductNoShopsAvailableItem,
            is DukaanProductShopsLoadErrorItem,
            is DukaanProductShopsLoadingItem -> {
                // A status row directly under the head rounds only its bottom, closing the head's
                // top-rounded card; e.g. [head, loading] gives one card. Anywhere else it is a
                // stand-alone fully rounded card.
                val item = items.getOrNull(adapterPosition - 1)
                val shape = if (item is DukaanProductNearbyShopsHeadItem) {
                    asBottomRoundedRect(backgroundPath)
                } else {
                    asRoundedRect(backgroundPath)
                }
                canvas.drawPath(shape, backgroundPaint)
            }

            is DukaanProductShopItem -> {
                // A shop row stays square unless the next item is not a shop row or the list ends
                // (getOrNull gives null), then its bottom is rounded; e.g. [head, shop, shop]
                // draws top-rounded, square, bottom-rounded.
                val item = items.getOrNull(adapterPosition + 1)
                val shape = if (item !is DukaanProductShopItem) {
                    asBottomRoundedRect(backgroundPath)
                } else {
                    asRect(backgroundPath)
                }
                canvas.drawPath(shape, backgroundPaint)
            }

            is DukaanProductNearbyShopsHeadItem -> {
                canvas.drawPath(asTopRoundedRect(backgroundPath), backgroundPaint)
            }
        }
    }

    private fun asTopRoundedRect(path: Path, rectF: RectF = backgroundRect): Path {
        return path.setRectPath(rectF, cornerRadii(topRadii = CORNER_RAD, bottomRadii = 0f))
    }

    private fun asBottomRoundedRect(path: Path, rectF: RectF = backgroundRect): Path {
        return path.setRectPath(rectF, cornerRadii(topRadii = 0f, bottomRadii = CORNER_RAD))
    }

    private fun asRoundedRect(path: Path, rectF: RectF = backgroundRect): Path {
        return path.setRectPath(rectF, cornerRadii(CORNER_RAD))
    }

    private fun asRect(path: Path, rectF: RectF = backgroundRect): Path {
        return path.setRectPath(rectF, cornerRadii(0f))
    }

    /**
     * reset clears the previous row's shape, since the same Path is reused for every row.
     */
    private fun Path.setRectPath(rect: RectF, radii: FloatArray): Path {
        reset()
        addRoundRect(rect, radii, Path.Direction.CW)
        return this
    }

    private fun cornerRadii(radii: Float): FloatArray {
        return cornerRadii(radii, radii)
    }

    /**
     * addRoundRect reads eight values as x/y radius pairs for top-left, top-right, bottom-right,
     * bottom-left, so the first four round the top corners and the last four the bottom.
     */
    private fun cornerRadii(topRadii: Float, bottomRadii: Float): FloatArray {
        return floatArrayOf(
            topRadii,
            topRadii,
            topRadii,
            topRadii,
            bottomRadii,
            bottomRadii,
            bottomRadii,
            bottomRadii
        )
    }

    private companion object {
        /**
         * 16dp is converted to pixels once, when the companion object is initialised.
         */
        val CORNER_RAD = 16.dpToPx.toFloat()
    }

}
