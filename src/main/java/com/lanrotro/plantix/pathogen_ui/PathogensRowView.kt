/*
 * A horizontal list of pathogen cards with an optional trailing view-all card. Each card has one
 * fixed width, and the row height comes from measuring a detached card at that width, so every
 * card shares one height. Items come from PathogensRowItemAdapter, joined through a ConcatAdapter
 * with a one-item view-all adapter that is added or removed on each bind. The click callbacks are
 * public vars read at click time, so they can be set after construction.
 */
package com.lanrotro.plantix.pathogen_ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.plantix.pathogen_ui.adapter.PathogensRowItemAdapter
import com.lanrotro.plantix.pathogen_ui.databinding.PathogenRowViewAllItemBinding
import com.lanrotro.plantix.pathogen_ui.model.PathogenRowItem
import com.lanrotro.plantix.ui.recycler_view.GridDistanceItemDecoration
import com.lanrotro.plantix.ui.utils.getDpToPx
import com.lanrotro.plantix.ui.R as UiR

@SuppressLint("ViewHolder")
class PathogensRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    /**
     * The card width is 40% of the screen width, capped at 215 dp: a 1000 px screen gives 400 px
     * unless 215 dp converts to fewer pixels.
     */
    private val rowItemsWidth: Int =
        (context.resources.displayMetrics.widthPixels * 0.4f).toInt().coerceAtMost(215.getDpToPx().toInt())
    /**
     * A value of -1 means not yet measured; the first bindPathogens call triggers the measurement.
     */
    private var rowItemsHeight: Int = -1
    private val itemMargin = 16.getDpToPx().toInt()
    private val inflater: LayoutInflater get() = LayoutInflater.from(context)
    /**
     * This view is created once and never attached; it serves only as the template that
     * updateHeight measures.
     */
    private val tmpView by lazy {
        inflater.inflate(R.layout.pathogen_list_grid_item, this, false).apply {
            layoutParams = RecyclerView.LayoutParams(rowItemsWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
    private val viewAllCardAdapter = ViewAllButtonAdapter()

    var onRowItemClick: (PathogenRowItem) -> Unit = {}
    var onViewAllClicked: () -> Unit = {}


    private val pathogensRowItemAdapter = PathogensRowItemAdapter(
        onItemClick = { onRowItemClick(it) },
        preferredSize = {
            rowItemsWidth to -1
        },
    )
    private val concatAdapter = ConcatAdapter(pathogensRowItemAdapter)

    init {
        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        adapter = concatAdapter
        isNestedScrollingEnabled = false
        itemAnimator = null
        val itemMarginVertical = 8.getDpToPx().toInt()
        setPadding(paddingLeft, itemMarginVertical, paddingRight, itemMarginVertical)

        // Margins are looked up per position against the concat adapter's count when decorating,
        // so they also cover the view-all card once it is added.
        addItemDecoration(
            GridDistanceItemDecoration(
                isRtl = context.resources.getBoolean(UiR.bool.is_rtl),
                getHorizontalMargin = {
                    if (it < concatAdapter.itemCount) itemMargin else 0
                },
            )
        )
    }

    fun bindPathogens(pathogensRowItems: List<PathogenRowItem>, hasViewAll: Boolean, onBindDone: () -> Unit) {
        if (rowItemsHeight <= 0) {
            updateHeight()
        }
        updateOverScrollMode(pathogensRowItems.size, hasViewAll)
        // Adapter changes are posted, so they run after the height change above, and onBindDone
        // runs later rather than before this method returns.
        post {
            pathogensRowItemAdapter.updateItems(pathogensRowItems)
            if (hasViewAll) {
                // Adding an adapter that is already present, or removing one that is absent,
                // changes nothing, so repeated binds keep at most one view-all card.
                concatAdapter.addAdapter(viewAllCardAdapter)
            } else {
                concatAdapter.removeAdapter(viewAllCardAdapter)
            }
            onBindDone()
        }
    }

    /**
     * This method measures the template at exactly rowItemsWidth with unbounded height, then sets
     * this view's height to that plus its vertical padding. It reads the existing layoutParams, so
     * the view must already have them.
     */
    fun updateHeight() {
        tmpView.measure(
            MeasureSpec.makeMeasureSpec(rowItemsWidth, MeasureSpec.EXACTLY),
            MeasureSpec.UNSPECIFIED
        )
        rowItemsHeight = tmpView.measuredHeight
        layoutParams = layoutParams.apply {
            height = rowItemsHeight + paddingTop + paddingBottom
        }
    }

    /**
     * For example, 3 items plus view-all with 400 px cards and 48 px margins span 4 × 400 + 3 × 48
     * = 1744 px plus start padding. At or beyond the screen width the overscroll glow is allowed;
     * otherwise it is turned off.
     */
    private fun updateOverScrollMode(itemCount: Int, hasViewAll: Boolean) {
        var count = if (hasViewAll) itemCount + 1 else itemCount
        val totalMargin = itemMargin * (count - 1)
        val totalItemWidth = rowItemsWidth * count
        val startPadding = paddingStart
        val reachesBeyondScreenWidth = startPadding + totalMargin + totalItemWidth >= resources.displayMetrics.widthPixels
        overScrollMode = if (reachesBeyondScreenWidth) {
            OVER_SCROLL_IF_CONTENT_SCROLLS
        } else {
            OVER_SCROLL_NEVER
        }
    }

    inner class ViewAllButtonViewHolder(val binding: PathogenRowViewAllItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * This adapter always holds exactly one card, as wide as the other items and as tall as the
     * row.
     */
    inner class ViewAllButtonAdapter : Adapter<ViewAllButtonViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewAllButtonViewHolder {
            val binding = PathogenRowViewAllItemBinding.inflate(inflater, parent, false)
            binding.root.layoutParams = binding.root.layoutParams.apply {
                width = rowItemsWidth
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            return ViewAllButtonViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ViewAllButtonViewHolder, position: Int) {
            // Both the card root and its button trigger onViewAllClicked, so a tap anywhere on the
            // card counts.
            holder.binding.root.setOnClickListener { onViewAllClicked() }
            holder.binding.button.setOnClickListener { onViewAllClicked() }
        }

        override fun getItemCount(): Int = 1
    }
}
