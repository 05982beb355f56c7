/*
 * Holds the images of a comment being written, both the ones it already had and newly added
 * AddedCommentImage entries, and shows each with a remove button. Removing an existing image
 * records it in removedImages, while removing a new one just drops it. Each change of the list
 * reports whether any image is left.
 */
package com.lanrotro.plantix.community.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.lanrotro.plantix.community.databinding.PostDetailsCreateCommentPictureItemBinding
import com.lanrotro.plantix.community.ui.AddedCommentImage
import com.lanrotro.plantix.domain.community.Image

/**
 * The images attached to a comment being written or edited. Removing an image the comment already
 * had keeps it in [removedImages]; [onHasEntriesChanged] tells whether any image is left.
 */
class CreateCommentImageAdapter(
    private val onHasEntriesChanged: (Boolean) -> Unit,
) : RecyclerView.Adapter<CreateCommentImageAdapter.ViewHolder>() {

    val allImages = mutableListOf<Image>()
    val removedImages = mutableListOf<Image>()
    private var isEnabled = true

    /**
     * Replaces both lists, for example when a comment is loaded for editing.
     */
    fun setImages(images: List<Image>) {
        allImages.clear()
        removedImages.clear()
        allImages.addAll(images)
        notifyChanged()
    }

    fun addImage(images: List<AddedCommentImage>) {
        allImages.addAll(images)
        notifyChanged()
    }

    fun clearAll() {
        allImages.clear()
        removedImages.clear()
        notifyChanged()
    }

    /**
     * Rebinds all rows so the remove buttons take the new state; the entries callback is not
     * called.
     */
    fun setEnabled(enabled: Boolean) {
        isEnabled = enabled
        notifyDataSetChanged()
    }

    private fun notifyChanged() {
        notifyDataSetChanged()
        onHasEntriesChanged(allImages.isNotEmpty())
    }

    override fun getItemCount(): Int = allImages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(PostDetailsCreateCommentPictureItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val image = allImages[position]
        holder.binding.postDetailsCreateCommentImageItemImageView.load(image.url)
        holder.binding.postDetailsCreateCommentImageItemRemoveBtn.isEnabled = isEnabled
        holder.binding.postDetailsCreateCommentImageItemRemoveBtn.setOnClickListener {
            // remove returns false when the image is already gone, such as on a second tap before
            // the rebind, and then nothing happens. Example: starting with A and B, adding C, then
            // removing B and C leaves allImages [A] and removedImages [B].
            if (allImages.remove(image)) {
                if (image !is AddedCommentImage) removedImages.add(image)
                notifyChanged()
            }
        }
    }

    class ViewHolder(val binding: PostDetailsCreateCommentPictureItemBinding) : RecyclerView.ViewHolder(binding.root)
}
