/*
 * Lists the crops detected on an image, then an "add crop" row and a hint row. The sealed
 * CropGroupDetectedItem kind picks the view type. That type picks the layout, and binding fills
 * the layout and wires taps to the constructor's callbacks.
 */
package com.lanrotro.plantix.diagnosis.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.plantix.crop_ui.CropPresentation
import com.lanrotro.plantix.crop_ui.databinding.CropSelectionHeaderItemBinding
import com.lanrotro.plantix.crop_ui.databinding.CropSelectionItemBinding
import com.lanrotro.plantix.crop_ui.databinding.CropSelectionSmallItemBinding
import com.lanrotro.plantix.diagnosis.model.CropGroupDetectedAddItem
import com.lanrotro.plantix.diagnosis.model.CropGroupDetectedCropItem
import com.lanrotro.plantix.diagnosis.model.CropGroupDetectedHintBoxItem
import com.lanrotro.plantix.diagnosis.model.CropGroupDetectedItem
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.res.R

/**
 * The crops detected on an image, then "add crop" and a hint; a tap goes to its callback.
 */
class CropGroupDetectedItemsAdapter(
    private val onCropSelected: (Crop) -> Unit,
    private val onAddCropClicked: () -> Unit,
) : RecyclerView.Adapter<CropGroupDetectedItemsAdapter.ViewHolder>() {

    /**
     * Null until the first update; while null, getItemCount gives 0, so the positional lookups
     * below are never reached.
     */
    var items: List<CropGroupDetectedItem>? = null
        private set

    fun update(items: List<CropGroupDetectedItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items?.size ?: 0

    /**
     * The numbers here must match the inflation in onCreateViewHolder: 0 is a crop, 1 the add row,
     * 2 the hint.
     */
    override fun getItemViewType(position: Int): Int = when (items!![position]) {
        is CropGroupDetectedCropItem -> 0
        CropGroupDetectedAddItem -> 1
        CropGroupDetectedHintBoxItem -> 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = when (viewType) {
            0 -> CropSelectionItemBinding.inflate(inflater, parent, false).root
            1 -> CropSelectionSmallItemBinding.inflate(inflater, parent, false).root
            else -> CropSelectionHeaderItemBinding.inflate(inflater, parent, false).root
        }
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val view = holder.itemView
        when (val item = items!![position]) {
            is CropGroupDetectedCropItem -> {
                // The crop's display name comes from its presentation resource, not from the Crop
                // itself.
                val name = view.context.getString(CropPresentation.get(item.crop).nameRes)
                CropSelectionItemBinding.bind(view).root.bind(item.crop, name, null)
                // The listener is set again on each bind, so a recycled view reports the crop it
                // now shows.
                view.setOnClickListener { onCropSelected(item.crop) }
            }
            CropGroupDetectedAddItem -> {
                // The add row passes no crop, only the "add crop" label.
                CropSelectionSmallItemBinding.bind(view).root.bind(null, view.context.getString(R.string.action_add_crop), null)
                view.setOnClickListener { onAddCropClicked() }
            }
            // The hint row is text only and gets no click listener.
            CropGroupDetectedHintBoxItem ->
                CropSelectionHeaderItemBinding.bind(view).root.setText(R.string.diagnosis_crop_group_detected_hint)
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
