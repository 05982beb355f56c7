/*
 * Shows the user's fields as a horizontal strip followed by one trailing add-field tile, by
 * chaining a field item adapter and a one-item button adapter in a ConcatAdapter. Each field tile
 * is 70% of the screen width and the add tile is 30%. The tiles are separated by a 16dp gap, with
 * none after the last tile. Callers assign the two click callbacks and call bindFields. After
 * that, setAreaUnit and scrollToFieldId act only on the items the field adapter already holds.
 */
package com.lanrotro.plantix.fields_ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.plantix.domain.fields.UserField
import com.lanrotro.plantix.domain.unit.AreaUnit
import com.lanrotro.plantix.fields_ui.adapter.FieldCarouselItemAdapter
import com.lanrotro.plantix.fields_ui.databinding.FieldCarouselAddItemBinding
import com.lanrotro.plantix.fields_ui.model.FieldCarouselFieldItem
import com.lanrotro.plantix.ui.R
import com.lanrotro.plantix.ui.recycler_view.GridDistanceItemDecoration
import com.lanrotro.plantix.ui.utils.dpToPx

class FieldsCarouselView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    private val itemMargin = 16.dpToPx.toInt()
    private val rowItemsWidth = (context.resources.displayMetrics.widthPixels * 0.7f).toInt()
    private val addItemWidth = (context.resources.displayMetrics.widthPixels * 0.3f).toInt()
    private val addFieldAdapter = AddFieldButtonAdapter()
    /**
     * The lambda reads onFieldClicked at click time, so a callback assigned after construction
     * still takes effect even though the property is declared below.
     */
    private val fieldItemsAdapter =
        FieldCarouselItemAdapter(onFieldClicked = { field -> onFieldClicked.invoke(field) },
            preferredSize = { rowItemsWidth to ViewGroup.LayoutParams.MATCH_PARENT })
    /**
     * Field items come first, so a field adapter index equals its carousel position and the add
     * tile sits at position fieldCount.
     */
    private val concatAdapter = ConcatAdapter(fieldItemsAdapter, addFieldAdapter)

    var onFieldClicked: (UserField) -> Unit = {}
    var onAddFieldClicked: () -> Unit = {}

    init {
        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        adapter = concatAdapter
        isNestedScrollingEnabled = false
        itemAnimator = null
        8.dpToPx.toInt().also { padding ->
            setPadding(paddingLeft, padding, paddingRight, padding)
        }

        // The callback receives an item index. For example, with three fields the concatenated
        // count is 4, so indices 0 to 2 get itemMargin and index 3, the add tile, gets 0.
        addItemDecoration(
            GridDistanceItemDecoration(
                resources.getBoolean(R.bool.is_rtl),
                getHorizontalMargin = {
                    // No spacing after the last item
                    if (it < concatAdapter.itemCount - 1) itemMargin else 0
                }
            )
        )
    }

    /**
     * Every item shares the one areaUnit. The scroll is posted so it runs after the new items have
     * been handed to the adapter and laid out.
     */
    fun bindFields(fields: List<UserField>, areaUnit: AreaUnit, currentFieldId: String?) {
        fieldItemsAdapter.updateItems(fields.map { field ->
            FieldCarouselFieldItem(field, areaUnit)
        })
        updateOverScrollMode(fieldItemsAdapter.itemCount)
        if (currentFieldId != null) {
            post {
                scrollToFieldId(currentFieldId)
            }
        }
    }

    /**
     * Unknown ids give -1 and are dropped by takeIf, and a null item list skips the scroll
     * entirely.
     */
    fun scrollToFieldId(fieldId: String) {
        fieldItemsAdapter.items
            ?.indexOfFirst { item -> item is FieldCarouselFieldItem && item.field.id == fieldId }
            ?.takeIf { index -> index >= 0 }
            ?.let { index -> smoothScrollToPosition(index) }
    }

    /**
     * Rebuilds each field item with the new unit through copy and passes any other item through
     * unchanged, then resubmits the whole list.
     */
    fun setAreaUnit(areaUnit: AreaUnit) {
        fieldItemsAdapter.items?.map { item ->
            if (item is FieldCarouselFieldItem) {
                item.copy(areaUnit = areaUnit)
            } else {
                item
            }
        }?.let { items ->
            fieldItemsAdapter.updateItems(items)
        }
    }

    /**
     * Overscroll is allowed only when the field tiles plus start padding reach the screen width.
     * For example, on a 1080px screen at density 3, one field gives 48 + 756 = 804 and overscroll
     * stays off, while two fields give 1608 and it is turned on.
     */
    private fun updateOverScrollMode(itemCount: Int) {
        val framesTotalWidth = (itemMargin * itemCount) + (rowItemsWidth * itemCount)
        if (paddingStart + framesTotalWidth >= resources.displayMetrics.widthPixels) {
            overScrollMode = OVER_SCROLL_IF_CONTENT_SCROLLS
        } else {
            overScrollMode = OVER_SCROLL_NEVER
        }
    }

    /**
     * Always reports one item, the add-field tile placed after the fields.
     */
    inner class AddFieldButtonAdapter :
        RecyclerView.Adapter<ViewAllButtonViewHolder>() {
        override fun onCreateViewHolder(
            parent: ViewGroup, viewType: Int
        ): ViewAllButtonViewHolder {
            val binding = FieldCarouselAddItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            // Overrides the inflated layout size so the tile takes 30% of the screen width and the
            // full carousel height.
            binding.root.updateLayoutParams {
                width = addItemWidth
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            return ViewAllButtonViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ViewAllButtonViewHolder, position: Int) {
            // Calls the current onAddFieldClicked on each tap, so reassigning the callback needs
            // no rebind.
            holder.binding.root.setOnClickListener {
                onAddFieldClicked()
            }
        }

        override fun getItemCount(): Int {
            return 1
        }
    }

    inner class ViewAllButtonViewHolder(val binding: FieldCarouselAddItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
