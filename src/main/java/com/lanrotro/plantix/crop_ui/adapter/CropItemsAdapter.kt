/*
 * Renders the view model's rows in a RecyclerView. Each row's viewType picks one of four layouts,
 * and onBindViewHolder fills that layout from the row's data. updateItems swaps in a whole new
 * list and redraws every row, which is how search results reach the screen. Clicks are wired only
 * on crop and no-crop rows and are forwarded to the constructor's callbacks.
 */
package com.lanrotro.plantix.crop_ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.plantix.crop_ui.databinding.CropSelectionEmptyResultItemBinding
import com.lanrotro.plantix.crop_ui.databinding.CropSelectionHeaderItemBinding
import com.lanrotro.plantix.crop_ui.databinding.CropSelectionItemBinding
import com.lanrotro.plantix.crop_ui.databinding.CropSelectionSmallItemBinding
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.res.R

/**
 * Shows [CropSelectionItem]s; a tap on a crop or on the "no crop" option goes to its callback.
 */
class CropItemsAdapter(
    val onCropSelected: (Crop) -> Unit = {},
    val onNoCropSelected: () -> Unit = {},
) : RecyclerView.Adapter<CropItemsAdapter.ViewHolder>() {

    private var items: List<CropSelectionItem> = emptyList()

    fun updateItems(items: List<CropSelectionItem>) {
        this.items = items
        // The list is kept by reference, and every row is rebound with no item animations.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Types 0 (section title) and 2 (hint) both fall to the header layout, whose root is a
        // text view.
        val view = when (viewType) {
            1 -> CropSelectionItemBinding.inflate(inflater, parent, false).root
            3 -> CropSelectionEmptyResultItemBinding.inflate(inflater, parent, false).root
            4 -> CropSelectionSmallItemBinding.inflate(inflater, parent, false).root
            else -> CropSelectionHeaderItemBinding.inflate(inflater, parent, false).root
        }
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val view = holder.itemView
        when (val item = items[position]) {
            is CropSelectionItem.SectionTitle -> CropSelectionHeaderItemBinding.bind(view).root.text = item.title
            is CropSelectionItem.Hint -> CropSelectionHeaderItemBinding.bind(view).root.apply {
                text = item.hintBox.text
                // Only hints set the start drawable. Titles keep their own view type, so a
                // recycled title view never shows a hint's icon.
                setCompoundDrawablesRelativeWithIntrinsicBounds(item.hintBox.iconRes, 0, 0, 0)
            }
            is CropSelectionItem.CropItem -> {
                CropSelectionItemBinding.bind(view).root.bind(item.item.crop, item.item.title, item.item.description)
                // Each bind replaces the listener, so a recycled crop row reports the crop it
                // currently shows.
                view.setOnClickListener { onCropSelected(item.item.crop) }
            }
            is CropSelectionItem.NoCropOption -> {
                CropSelectionSmallItemBinding.bind(view).root.bind(
                    null, view.context.getString(R.string.crop_selection_no_crop_option_text), null
                )
                view.setOnClickListener { onNoCropSelected() }
            }
            // The empty-result layout is static, so nothing is bound.
            CropSelectionItem.EmptyResult -> Unit
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
