/*
 * Shows a horizontally scrolling row of shop cards, optionally followed by one view-all card, by
 * chaining two adapters in a ConcatAdapter. bindShops is the entry point. When the shop list
 * differs from the last measured one, it sizes the row to its tallest card, measured off-screen on
 * a template view, and picks an overscroll mode from the total content width. Then, on a later
 * pass of the UI thread, it diffs the new items into the shop adapter and adds or removes the
 * view-all adapter. Both adapters read the shared width and height fields when they create item
 * views.
 */
package com.lanrotro.plantix.partner_dukaan.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.plantix.domain.dukaan.DukaanShop
import com.lanrotro.plantix.domain.dukaan.DukaanShopAndDistance
import com.lanrotro.plantix.dukaan_ui.databinding.DukaanRowViewAllItemBinding
import com.lanrotro.plantix.partner_dukaan.R
import com.lanrotro.plantix.partner_dukaan.databinding.DukaanHomeShopRowItemBinding
import com.lanrotro.plantix.ui.recycler_view.GridDistanceItemDecoration
import com.lanrotro.plantix.ui.recycler_view.PayloadDiffCallback
import com.lanrotro.plantix.ui.utils.dpToPx

class DukaanShopsRow @JvmOverloads constructor(context: Context, set: AttributeSet? = null) :
    RecyclerView(context, set) {

    private val inflater get() = LayoutInflater.from(context)

    /**
     * Each card takes 40% of the screen width, capped at 215 dp; for example, a 1080 px screen
     * gives 432 px, which stays as is when 215 dp is more pixels than that at the screen's
     * density.
     */
    private val rowItemsWidth = (context.resources.displayMetrics.widthPixels * 0.4f).toInt()
        .coerceAtMost(215.dpToPx.toInt())

    private val itemMargin = 16.dpToPx.toInt()

    internal var onRowItemClick: (DukaanShop) -> Unit = {}
    internal var onViewAllClicked: () -> Unit = {}
    /**
     * -1 equals LayoutParams.MATCH_PARENT, and both adapters apply this field as the item height
     * when they create views.
     */
    private var rowItemsHeight: Int = -1

    /**
     * Off-screen template card, created on first use and never attached, used only to pre-measure
     * card heights at the fixed width.
     */
    private val tmpShopRowView: ShopCardRowItemView by lazy {
        inflater.inflate(R.layout.dukaan_home_shop_row_item, this, false)
            .apply {
                layoutParams = LayoutParams(rowItemsWidth, LayoutParams.WRAP_CONTENT)
            } as ShopCardRowItemView
    }
    /**
     * Shops the current row height was measured for; bindShops compares against it to skip
     * re-measuring.
     */
    private val lastMeasuredShops = mutableListOf<DukaanShop>()

    private val shopItemsAdapter: ShopsAdapter = ShopsAdapter()
    private val viewAllCardAdapter: ViewAllButtonAdapter = ViewAllButtonAdapter()
    /**
     * Starts with only the shop adapter; bindShops appends or removes the view-all adapter.
     */
    private val concatAdapter: ConcatAdapter = ConcatAdapter(shopItemsAdapter)

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = concatAdapter
        isNestedScrollingEnabled = false
        // With no item animator, diffed updates apply without change animations.
        itemAnimator = null
        val vPadding = 8.dpToPx.toInt()
        setPadding(paddingLeft, vPadding, paddingRight, vPadding)
        // The decoration asks for a margin per position: itemMargin for positions below the concat
        // adapter's item count, 0 otherwise.
        addItemDecoration(
            GridDistanceItemDecoration(
                isRtl = resources.getBoolean(com.lanrotro.plantix.ui.R.bool.is_rtl),
                getHorizontalMargin = { position ->
                    if (position < concatAdapter.itemCount) {
                        itemMargin
                    } else {
                        0
                    }
                }
            )
        )
    }

    internal fun bindShops(shopRowItems: List<DukaanShopRowItem>, showViewAll: Boolean) {
        val shopsAndDistance = shopRowItems.map { it.shopDetails }
        val shops = shopsAndDistance.map { it.shop }
        // List equality compares shops element by element, so height and overscroll are recomputed
        // only when the shops change; a change in showViewAll alone keeps the previous overscroll
        // mode.
        val needsUpdateHeight = shops != lastMeasuredShops
        if (needsUpdateHeight) {
            updateHeight(shopsAndDistance)
            updateOverScrollMode(shops.size, showViewAll)
        }
        // The adapter updates are posted to a later pass of the UI thread, after the new height is
        // set, so the items change only after this call returns.
        post {
            shopItemsAdapter.updateItems(shopRowItems)
            if (showViewAll) {
                concatAdapter.addAdapter(viewAllCardAdapter)
            } else {
                concatAdapter.removeAdapter(viewAllCardAdapter)
            }
        }
    }

    private fun updateOverScrollMode(itemCount: Int, showViewAll: Boolean) {
        // The view-all card counts as one more item. For example, 2 shops without view-all, 400 px
        // cards and a 40 px margin give 2*400 + 1*40 = 840 px; with zero start padding on a 1080
        // px screen that is narrower than the screen, so overscroll is turned off.
        val totalCount = if (showViewAll) itemCount + 1 else itemCount
        val totalWidth = rowItemsWidth * totalCount + (totalCount - 1) * itemMargin
        overScrollMode = if (paddingStart + totalWidth >= resources.displayMetrics.widthPixels) {
            OVER_SCROLL_IF_CONTENT_SCROLLS
        } else {
            OVER_SCROLL_NEVER
        }
    }

    private fun updateHeight(list: List<DukaanShopAndDistance>) {
        rowItemsHeight = -1
        // Each shop is measured on the template at the fixed card width and the tallest wins;
        // maxOf throws NoSuchElementException on an empty list.
        val rowItemsHeight = list.maxOf { tmpShopRowView.preMeasureHeight(it, rowItemsWidth) }
        layoutParams = layoutParams.apply {
            // The row height is the tallest card plus the 8 dp top and bottom padding set in init.
            height = rowItemsHeight + paddingTop + paddingBottom
        }
        lastMeasuredShops.clear()
        lastMeasuredShops.addAll(list.map { it.shop })
    }

    private inner class ShopsAdapter : Adapter<ShopViewHolder>() {
        private val itemList = mutableListOf<DukaanShopRowItem>()

        fun updateItems(items: List<DukaanShopRowItem>) {
            // The diff is computed from the old and new lists before the list is replaced, then
            // dispatched so that only changed positions are rebound.
            val diff = DiffUtil.calculateDiff(PayloadDiffCallback.Default(itemList, items))
            itemList.clear()
            itemList.addAll(items)
            diff.dispatchUpdatesTo(this)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopViewHolder {
            return ShopViewHolder(DukaanHomeShopRowItemBinding.inflate(inflater, parent, false))
                .apply {
                    binding.root.updateLayoutParams<LayoutParams> {
                        width = rowItemsWidth
                        height = rowItemsHeight
                    }
                }
        }

        override fun onBindViewHolder(holder: ShopViewHolder, position: Int) {
            val item = itemList[position]
            // The listener captures the item bound at this moment, so a later rebind replaces it
            // with the new item's shop.
            holder.binding.root.setOnClickListener {
                onRowItemClick(item.shopDetails.shop)
            }
            holder.binding.root.bindShop(item.shopDetails)
        }

        override fun getItemCount(): Int = itemList.size

    }

    private class ShopViewHolder(val binding: DukaanHomeShopRowItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    private inner class ViewAllButtonAdapter : Adapter<ViewAllButtonViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewAllButtonViewHolder {
            return ViewAllButtonViewHolder(DukaanRowViewAllItemBinding.inflate(inflater, parent, false))
                .apply {
                    binding.root.updateLayoutParams {
                        width = rowItemsWidth
                        height = rowItemsHeight
                    }
                }
        }

        override fun onBindViewHolder(holder: ViewAllButtonViewHolder, position: Int) {
            // The whole card and its button both invoke the same callback.
            holder.binding.root.setOnClickListener {
                onViewAllClicked()
            }
            holder.binding.button.setOnClickListener {
                onViewAllClicked()
            }
        }

        /**
         * Exactly one view-all card exists while this adapter is part of the concat adapter.
         */
        override fun getItemCount(): Int = 1
    }

    private class ViewAllButtonViewHolder(val binding: DukaanRowViewAllItemBinding) : ViewHolder(binding.root)
}
