/*
 * Holds zero or one carousel row. update compares whether a row existed before with whether one
 * exists now, and picks change, removal or insertion at position 0; when both are null it notifies
 * nothing. The click callbacks are wired into the carousel once, when a holder is created.
 */
package com.lanrotro.plantix.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.plantix.home.databinding.HomeItemVideoBinding
import com.lanrotro.plantix.home.model.HomeVideoItem

/**
 * Shows zero or one carousel of promoted product videos. Passing null to update removes it.
 */
class HomeVideoItemAdapter(
    private val onProductClicked: (productId: String) -> Unit,
    private val onOpenVideoFullscreen: (videoId: String, videoThumbnail: String) -> Unit,
) : RecyclerView.Adapter<HomeVideoItemAdapter.ViewHolder>() {

    private var item: HomeVideoItem? = null

    fun update(videoItem: HomeVideoItem?) {
        val hadItem = item != null
        item = videoItem
        when {
            hadItem && videoItem != null -> notifyItemChanged(0)
            hadItem -> notifyItemRemoved(0)
            videoItem != null -> notifyItemInserted(0)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = HomeItemVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.videoCarousel.setOnProductClicked(onProductClicked)
        binding.videoCarousel.setOnOpenVideoFullscreen(onOpenVideoFullscreen)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Only runs when item is non-null, since getItemCount is 0 otherwise and RecyclerView
        // binds only positions below the count.
        holder.binding.videoCarousel.bind(item!!.videos)
    }

    override fun getItemCount(): Int = if (item == null) 0 else 1

    /**
     * Reached only for existing positions, so item is set here for the same reason.
     */
    override fun getItemViewType(position: Int): Int = item!!.viewType

    class ViewHolder(val binding: HomeItemVideoBinding) : RecyclerView.ViewHolder(binding.root)
}
