/*
 * Draws a centred horizontal row of 8 dp round dots, one for each page of the bound ViewPager. The
 * dot of the current page gets the primary colour and the others get the outline colour.
 * bindViewPager hooks page selection, adapter swaps and the adapter's data changes, and each of
 * them calls updateDots to resize and recolour the row.
 */
package com.lanrotro.plantix.image_ui

import android.content.Context
import android.database.DataSetObserver
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.lanrotro.plantix.ui.R
import com.lanrotro.plantix.ui.utils.dpToPx

/** One dot per page of the bound pager; the dot of the current page is switched on. */
class ImagePagerIndicatorSwitchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private var viewPager: ViewPager? = null
    private val dataObserver = object : DataSetObserver() {
        override fun onChanged() = updateDots()
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    /**
     * Listeners are added on every call and none are ever removed.
     */
    fun bindViewPager(pager: ViewPager) {
        viewPager = pager
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = updateDots()
        })
        // When the adapter is swapped, the observer moves from the old adapter to the new one, so
        // only the pager's current data redraws the dots.
        pager.addOnAdapterChangeListener { _, old, new ->
            old?.unregisterDataSetObserver(dataObserver)
            new?.registerDataSetObserver(dataObserver)
            updateDots()
        }
        // An adapter set before binding is not reported by the adapter-change listener, so it is
        // registered here directly.
        pager.adapter?.registerDataSetObserver(dataObserver)
        updateDots()
    }

    private fun updateDots() {
        // Does nothing until bindViewPager has run.
        val pager = viewPager ?: return
        val count = pager.adapter?.count ?: 0
        // Adds or removes children until there are exactly count of them. For example, 5 dots and
        // a count of 3 removes the children at 3 and 4, and a count of 0 removes every dot.
        while (childCount < count) addView(View(context), LayoutParams(8.dpToPx.toInt(), 8.dpToPx.toInt()).apply { marginEnd = 4.dpToPx.toInt() })
        if (childCount > count) removeViews(count, childCount - count)
        for (i in 0 until count) {
            // Every dot gets a new background on each update, so a dot that was current before is
            // switched off again.
            val color = if (i == pager.currentItem) R.color.m3_primary else R.color.m3_outline
            getChildAt(i).background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(ContextCompat.getColor(context, color))
            }
        }
    }
}
