/*
 * A RecyclerView decoration that paints a full-width tinted rectangle behind each visible shop row
 * whose shop is marked isFromPartner. It draws in onDraw, beneath the item views. It finds each
 * row's item in the adapter by binding position. Each rectangle includes the row's margins, so
 * adjacent partner rows form one continuous band.
 */
package com.lanrotro.plantix.partner_dukaan.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.plantix.partner_dukaan.adapter.DukaanProductItemsAdapter
import com.lanrotro.plantix.partner_dukaan.model.DukaanProductShopItem
import com.lanrotro.plantix.ui.R

class DukaanVerifiedShopsBackgroundDecorator(context: Context, private val shopsAdapter: DukaanProductItemsAdapter) : RecyclerView.ItemDecoration() {

    private val verifiedShopPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.primary_flickr_50)
    }

    override fun onDraw(c: Canvas, recyclerView: RecyclerView, state: RecyclerView.State) {
        // Child positions are not final during pre-layout or measuring passes, so nothing is drawn
        // then.
        if (state.isPreLayout || state.isMeasuring) {
            return
        }
        c.save()
        for (index in 0 until recyclerView.childCount) {
            val child: View = recyclerView.getChildAt(index)
            val viewHolder: RecyclerView.ViewHolder? = recyclerView.getChildViewHolder(child)
            // View type used for shop items
            if (viewHolder != null && viewHolder.itemViewType == 5) {
                // A row that is being removed can report NO_POSITION (-1). getOrNull then returns
                // null, and the row is skipped.
                val position = viewHolder.bindingAdapterPosition
                val item = shopsAdapter.getItems()?.getOrNull(position)
                if (item is DukaanProductShopItem && item.shopDetails.shop.isFromPartner) {
                    val layoutParams = child.layoutParams as RecyclerView.LayoutParams
                    val top = child.top - layoutParams.topMargin
                    // The rectangle spans from 0 to the RecyclerView width, ignoring row width and
                    // horizontal padding.
                    val left = 0
                    val right = recyclerView.width
                    // Only the adapter's last item stretches its band to recyclerView.bottom. With
                    // 10 items, position 9 fills down to there, and positions 0 through 8 stop at
                    // their own bottom margin.
                    val bottom = if (position + 1 < shopsAdapter.itemCount) {
                        child.bottom + layoutParams.bottomMargin
                    } else {
                        recyclerView.bottom
                    }
                    c.drawRect(
                        /* left = */ left.toFloat(),
                        /* top = */ top.toFloat(),
                        /* right = */ right.toFloat(),
                        /* bottom = */ bottom.toFloat(),
                        /* paint = */ verifiedShopPaint
                    )
                }
            }
        }
        c.restore()
    }
}
