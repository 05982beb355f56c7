/*
 * Shows a list of product image URLs in a RecyclerView, each as a full-size image under a drawable
 * overlay. update replaces the whole list. onCreateViewHolder builds the views in code rather than
 * from a layout file. onBindViewHolder hands the URL at that position to the holder, which queues
 * a Coil request. Taps on a row call onImageClicked with the row's position and the container
 * view.
 */
package com.lanrotro.plantix.ondc.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.request.ImageRequest

import com.lanrotro.plantix.ondc.R

internal class OndcProductDetailsImagesAdapter :
    RecyclerView.Adapter<OndcProductDetailsImagesAdapter.ImageViewHolder>() {

    /**
     * The caller sets this, and the default ignores taps. Holders read it at tap time, so
     * replacing it later also affects holders that already exist.
     */
    internal var onImageClicked: (imagePos: Int, imageView: View) -> Unit = { _, _ -> }

    private val imageUrls = mutableListOf<String>()

    fun update(imageUrls: List<String>) {
        this.imageUrls.clear()
        this.imageUrls.addAll(imageUrls)
        // This refreshes the whole list without a diff, so every visible row rebinds and reloads
        // its image.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val context: Context = parent.context
        val imageView = AppCompatImageView(context)
        val containerView = FrameLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            addView(
                imageView,
                ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            )
            // This view is added after the image view, so the overlay is drawn on top of the
            // image.
            addView(
                /* child = */ View(context).apply {
                    setBackgroundResource(R.drawable.ondc_details_image_overlay)
                },
                ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            )
        }
        return ImageViewHolder(
            root = containerView,
            imageView = imageView
        )
    }

    override fun getItemCount(): Int = imageUrls.size

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        holder.loadImage(imageUrl = imageUrls[position])
    }

    inner class ImageViewHolder(root: View, private val imageView: ImageView) : RecyclerView.ViewHolder(root) {
        fun loadImage(imageUrl: String) {
            with(imageView) {
                val imageLoader = Coil.imageLoader(context)
                val request = ImageRequest.Builder(context)
                    .data(imageUrl)
                    .target(this)
                    .crossfade(true)
                    .fallback(com.lanrotro.plantix.ondc_ui.R.drawable.ondc_product_image_placeholder)
                    .error(com.lanrotro.plantix.ondc_ui.R.drawable.ondc_product_image_placeholder)
                    .build()
                // The load runs asynchronously, and if it fails the placeholder drawable is shown
                // instead.
                imageLoader.enqueue(request)
            }
        }

        init {
            root.setOnClickListener {
                // absoluteAdapterPosition is RecyclerView.NO_POSITION (-1) when the row is being
                // removed at tap time, so handlers must not index with it blindly.
                onImageClicked(absoluteAdapterPosition, it)
            }
        }
    }
}
