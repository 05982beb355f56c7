/*
 * A RecyclerView with a vertical LinearLayoutManager that can switch its background to a rounded
 * PathogenContentBackgroundDrawable and raise itself to match.
 */
package com.lanrotro.plantix.pathogen_ui

import android.content.Context
import android.util.AttributeSet
import android.view.ViewOutlineProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.plantix.ui.utils.dpToPx

open class PathogenItemsRecyclerView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attributeSet, defStyleAttr) {

    private val contentBackground = PathogenContentBackgroundDrawable()
    /**
     * A non-null value sets the corner, sets translationZ to corner × 4dp (0.5 gives 2dp), and
     * installs the drawable once, with an outline from the background so the shadow follows its
     * shape. Null only stores null and leaves the background and elevation as they were.
     */
    var backgroundCornerPercentage: Float? = null
        set(corner) {
            field = corner
            if (corner != null) {
                contentBackground.setCornerPercentage(corner)
                translationZ = corner * 4.dpToPx
                if (background != contentBackground) {
                    background = contentBackground
                    outlineProvider = ViewOutlineProvider.BACKGROUND
                }
            }
        }

    init {
        this.layoutManager = LinearLayoutManager(context)
    }
}
