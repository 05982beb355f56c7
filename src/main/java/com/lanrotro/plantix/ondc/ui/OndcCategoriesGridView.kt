/*
 * Shows a fixed three-column grid of product categories, each tile drawn from the icon, background
 * and name that OndcCategoryPresentation gives for its category. Callers pass a category list to
 * bindCategories, which wraps each entry in a GridItem and hands the list to the inner adapter.
 * The adapter diffs the new list against the one it holds and reports only the inserts, removals
 * and moves. A tap on a tile passes that tile's category to the onCategoryClicked property.
 */
package com.lanrotro.plantix.ondc.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.plantix.domain.ondc.OndcProductCategory
import com.lanrotro.plantix.ondc.databinding.OndcCategoryGridItemBinding
import com.lanrotro.plantix.ondc_ui.OndcCategoryPresentation
import com.lanrotro.plantix.ui.R
import com.lanrotro.plantix.ui.recycler_view.GridDistanceItemDecoration
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback
import com.lanrotro.plantix.ui.utils.dpToPx

internal class OndcCategoriesGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    private val gridItemsAdapter = GridAdapter()
    /**
     * 12 dp converted to pixels once at construction.
     */
    private val horizontalSpace = 12.dpToPx.toInt()
    var onCategoryClicked: (OndcProductCategory) -> Unit = {}

    init {
        // Turns off nested scrolling so this grid does not take part in a scrolling parent's
        // nested scroll.
        isNestedScrollingEnabled = false
        layoutManager = GridLayoutManager(context, 3)
        adapter = gridItemsAdapter
        addItemDecoration(
            GridDistanceItemDecoration(
                isRtl = resources.getBoolean(R.bool.is_rtl),
                getHorizontalMargin = { span -> if (span < 3) 0 else horizontalSpace },
            )
        )

        // In the layout editor preview, every category is bound so the grid shows sample tiles.
        if (isInEditMode) {
            bindCategories(OndcProductCategory.entries)
        }
    }

    /**
     * Replaces the whole list; an empty list clears the grid.
     */
    fun bindCategories(categories: List<OndcProductCategory>) {
        gridItemsAdapter.update(
            newGridItems = categories.map { category ->
                GridItem(category)
            }
        )
    }

    private inner class CategoryViewHolder(
        private val binding: OndcCategoryGridItemBinding
    ) : ViewHolder(binding.root) {

        fun bind(category: OndcProductCategory) {
            val categoryPresenter = OndcCategoryPresentation[category]
            binding.gridCategoryIcon.setBackgroundResource(categoryPresenter.iconBackgroundRes)
            binding.gridCategoryIcon.setImageResource(categoryPresenter.iconRes)
            binding.gridCategoryName.setText(categoryPresenter.nameRes)
            binding.root.setOnClickListener {
                // The property is read when the tap happens, so assigning a new callback after
                // binding still takes effect.
                onCategoryClicked(category)
            }
        }
    }

    class GridItem(val category: OndcProductCategory) : SimpleDiffCallback.DiffComparable<GridItem> {
        /**
         * Always true, so a category kept between updates is never rebound; the diff reports only
         * inserts, removals and moves.
         */
        override fun isSameContent(otherItem: GridItem): Boolean = true
        override fun isSameItem(otherItem: GridItem): Boolean = otherItem.category == category

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GridItem) return false

            return category == other.category
        }

        override fun hashCode(): Int {
            return category.hashCode()
        }

        override fun toString(): String {
            return "GridItem(category=$category)"
        }
    }

    private inner class GridAdapter : Adapter<CategoryViewHolder>() {

        private val gridItems = mutableListOf<GridItem>()

        fun update(newGridItems: List<GridItem>) {
            val diffResult = DiffUtil.calculateDiff(
                SimpleDiffCallback.Default(
                    gridItems,
                    newGridItems
                )
            )
            // The diff is computed against the old contents before they are cleared; clearing
            // first would make every new item look like an insert.
            gridItems.clear()
            gridItems.addAll(newGridItems)
            // Dispatched after the list is replaced, so getItemCount already returns the new size
            // when the updates arrive.
            diffResult.dispatchUpdatesTo(this)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
            val binding = OndcCategoryGridItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return CategoryViewHolder(binding)
        }

        override fun getItemCount(): Int = gridItems.size

        override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
            holder.bind(gridItems[position].category)
        }
    }
}
