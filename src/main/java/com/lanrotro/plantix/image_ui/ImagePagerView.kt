/*
 * Wraps a ViewPager that fills the frame. Callers supply pages through the abstract Adapter, which
 * builds one ImageView per page, adds it to the container and passes taps with their position to
 * its OnClickListener. An ImagePagerIndicatorSwitchView can be bound to the same pager to show one
 * dot per page.
 */
package com.lanrotro.plantix.image_ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/** Pages through images an [Adapter] supplies; an indicator bound to it shows the current page. */
class ImagePagerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Created and added when the view is constructed, and exposed so that callers can reach the
     * pager directly.
     */
    val viewPager = ViewPager(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }

    fun setAdapter(adapter: Adapter) {
        viewPager.adapter = adapter
    }

    fun reset() {
        // Jumps back to the first page.
        viewPager.currentItem = 0
    }

    fun bindExternalImagePagerIndicator(indicator: ImagePagerIndicatorSwitchView) {
        indicator.bindViewPager(viewPager)
    }

    abstract class Adapter : PagerAdapter() {
        private var onClickListener: OnClickListener? = null

        abstract fun getImageView(position: Int, container: ViewGroup): ImageView

        fun setOnClickListener(listener: OnClickListener?) {
            onClickListener = listener
        }

        /**
         * The image view itself serves as the page key, and isViewFromObject matches it by
         * identity.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val imageView = getImageView(position, container)
            // The listener is read when the tap happens, so a listener set after the pages exist
            // still takes effect.
            imageView.setOnClickListener { onClickListener?.onClick(imageView, position) }
            container.addView(imageView)
            return imageView
        }

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            // Removes the same view that instantiateItem returned for this page.
            container.removeView(item as View)
        }

        override fun isViewFromObject(view: View, item: Any): Boolean = view === item

        // Pages are made anew on each change, so a changed image list never shows a stale page.
        override fun getItemPosition(item: Any): Int = POSITION_NONE

        interface OnClickListener {
            fun onClick(view: ImageView, position: Int)
        }
    }
}
