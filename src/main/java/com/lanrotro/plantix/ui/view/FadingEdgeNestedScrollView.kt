/*
 * Scroll view that always shows vertical fading edges 4 dp long, painted in a color taken from the
 * scrollViewFadingEdgeColor attribute or a default surface color.
 */
package com.lanrotro.plantix.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.lanrotro.plantix.ui.R
import com.lanrotro.plantix.ui.utils.dpToPx

class FadingEdgeNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    private val fadingEdgeColor: Int

    init {
        // Without attrs, or when the attribute is unset, the default color resource is used; the
        // typed array is recycled before the color is resolved.
        val fadingEdgeColorResId = attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.FadingEdgeNestedScrollView).run {
                getResourceId(R.styleable.FadingEdgeNestedScrollView_scrollViewFadingEdgeColor, DEFAULT_FADE_COLOR).also {
                    recycle()
                }
            }
        } ?: DEFAULT_FADE_COLOR
        fadingEdgeColor = ContextCompat.getColor(context, fadingEdgeColorResId)
        isVerticalFadingEdgeEnabled = true
        setFadingEdgeLength(4.dpToPx.toInt())
    }

    /**
     * Returning a solid color makes the fading edges draw as a gradient of that color; the layout
     * preview keeps the superclass value.
     */
    override fun getSolidColor(): Int = if (isInEditMode) super.getSolidColor() else fadingEdgeColor

    companion object {
        @ColorRes
        private val DEFAULT_FADE_COLOR = R.color.m3_surface_container_highest
    }
}
