/*
 * Shows the focus crops row as an outer adapter holding at most one item, whose view holder hosts
 * a horizontal inner list of crop icons. update diffs the current list against the new single
 * item, so the row is inserted on the first call and changed on later ones. Binding hands the
 * item's crops to that holder's CropsAdapter, which redraws every icon. Clicks go to the
 * constructor callbacks: the edit container calls onEditClicked, and an icon calls onCropClicked
 * with its crop.
 */
package com.lanrotro.plantix.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.home.databinding.HomeFocusCropItemBinding
import com.lanrotro.plantix.home.databinding.HomeItemFocusCropsBinding
import com.lanrotro.plantix.home.model.HomeFocusCropsItem
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

/**
 * Shows the focus crops row: one icon per crop and the edit button.
 */
class HomeFocusCropsAdapter(
    private val onCropClicked: (Crop) -> Unit,
    private val onEditClicked: () -> Unit,
) : RecyclerView.Adapter<HomeFocusCropsAdapter.ViewHolder>() {

    private val items: MutableList<HomeFocusCropsItem> = ArrayList()

    fun update(item: HomeFocusCropsItem) {
        // The diff is computed while items still holds the old row, and it is dispatched only
        // after the swap, so the adapter reads the new row when notified.
        DiffUtil.calculateDiff(SimpleDiffCallback.Default(items, listOf(item))).apply {
            items.clear()
            items.add(item)
            dispatchUpdatesTo(this@HomeFocusCropsAdapter)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(HomeItemFocusCropsBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Assigning the list triggers the inner adapter's full refresh.
        holder.cropsAdapter.crops = items[position].crops
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].viewType

    inner class ViewHolder(binding: HomeItemFocusCropsBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * One inner adapter per view holder, created with it and reused across binds.
         */
        val cropsAdapter = CropsAdapter()

        init {
            binding.focusCropsList.layoutManager =
                LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
            binding.focusCropsList.adapter = cropsAdapter
            binding.editButtonContainer.setOnClickListener { onEditClicked() }
        }
    }

    inner class CropsAdapter : RecyclerView.Adapter<CropViewHolder>() {
        var crops: List<Crop> = emptyList()
            set(value) {
                field = value
                // Redraws the whole inner list on each assignment, without diffing.
                notifyDataSetChanged()
            }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CropViewHolder {
            return CropViewHolder(HomeFocusCropItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: CropViewHolder, position: Int) {
            val crop = crops[position]
            holder.binding.cropIcon.bindCrop(crop)
            // Set on every bind, so a recycled icon reports the crop it currently shows.
            holder.binding.cropIcon.setOnClickListener { onCropClicked(crop) }
        }

        override fun getItemCount(): Int = crops.size
    }

    class CropViewHolder(val binding: HomeFocusCropItemBinding) : RecyclerView.ViewHolder(binding.root)
}
