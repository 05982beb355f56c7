/*
 * Feeds an ImagePagerView with one center-cropped image per page, ordered by Image.COMPARATOR.
 */
package com.lanrotro.plantix.community.adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import coil.load
import com.lanrotro.plantix.adaptive_image.AdaptiveSize
import com.lanrotro.plantix.adaptive_image.AdaptiveUrl
import com.lanrotro.plantix.domain.community.Image
import com.lanrotro.plantix.image_ui.ImagePagerView

/** The images of a post or a comment, one page each, in their order. */
class PostImagesAdapter : ImagePagerView.Adapter() {

    val images = mutableListOf<Image>()

    /**
     * The given list is sorted into a copy; later changes to it do not reach the pager.
     */
    fun setImages(images: List<Image>) {
        this.images.clear()
        this.images.addAll(images.sortedWith(Image.COMPARATOR))
        notifyDataSetChanged()
    }

    fun clear() {
        images.clear()
        notifyDataSetChanged()
    }

    override fun getCount(): Int = images.size

    override fun getImageView(position: Int, container: ViewGroup): ImageView =
        AppCompatImageView(container.context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            // The page loads its image at the HD size of the adaptive URL.
            load(AdaptiveUrl(images[position].url).getUri(AdaptiveSize.HD))
        }
}
