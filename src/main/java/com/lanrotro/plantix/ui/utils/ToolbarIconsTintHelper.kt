/*
 * Tints toolbar and app bar icons with a color that blends from a start color to an end color as
 * an AppBarLayout collapses. Callers register the bar with setupWith, then add menu icons, home-up
 * and overflow icons, drawables and buttons. Each offset change computes one blended color and
 * applies it to all of them. An icon added later gets the color current at that moment.
 */
package com.lanrotro.plantix.ui.utils

import android.animation.ArgbEvaluator
import android.graphics.drawable.Drawable
import android.util.SparseArray
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AccelerateInterpolator
import android.widget.ImageButton
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.drawable.DrawableCompat
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import java.lang.ref.WeakReference
import kotlin.math.abs

class ToolbarIconsTintHelper {
    val argbEvaluator = ArgbEvaluator()

    val interpolator = AccelerateInterpolator()

    /**
     * Drawables tinted on every color change.
     */
    val drawables = HashSet<Drawable>()
    val buttons = HashSet<MaterialButton>()

    /**
     * Menu icons keyed by item id, so adding the same item again replaces its drawable.
     */
    val menuItems = SparseArray<Drawable>()
    /**
     * Keyed by slot: 0 holds the home-up icon and 1 the overflow icon. Re-adding a slot replaces
     * its icon.
     */
    val toolbarMainButtons = SparseArray<Drawable>()

    var currentColor = 0
    var startColor = 0
    var endColor = 0
    /**
     * Weak references keep the found buttons without preventing their garbage collection.
     */
    var homeUpButtonReference: WeakReference<ImageButton>? = null
    var overflowButtonReference: WeakReference<AppCompatImageView>? = null

    val appbarScrollOffsetCallback = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
        val scrollRange = appBarLayout.totalScrollRange
        // A zero scroll range yields 0 to avoid dividing by zero. Example: range 200 and offset
        // -50 give 0.25. The accelerate curve squares this to 0.0625, so the color is 6.25% of the
        // way to endColor.
        val percentage = if (scrollRange == 0) 0f else abs(verticalOffset).toFloat() / scrollRange
        currentColor = argbEvaluator.evaluate(
            interpolator.getInterpolation(percentage),
            startColor,
            endColor
        ) as Int
        colorizeDrawables(currentColor)
        colorizeButtons(currentColor)
        colorizeMenuItems(currentColor)
        colorizeToolbarButtons(currentColor)
    }

    fun setupWith(appBarLayout: AppBarLayout, startColor: Int, endColor: Int) {
        this.startColor = startColor
        this.endColor = endColor
        currentColor = startColor
        // Removing the listener first keeps a repeated setupWith on the same bar from registering
        // it twice.
        appBarLayout.removeOnOffsetChangedListener(appbarScrollOffsetCallback)
        appBarLayout.addOnOffsetChangedListener(appbarScrollOffsetCallback)
        // Only the plain drawables are recolored here. The other icons take currentColor when they
        // are added or on the next offset change.
        colorizeDrawables(currentColor)
    }

    fun addMenuItem(menuItem: MenuItem) {
        // The icon is mutated and wrapped so tinting does not affect other users of the same
        // drawable resource. Items without an icon are skipped.
        menuItem.icon?.also { icon ->
            val wrappedDrawable = DrawableCompat.wrap(icon.mutate())
            menuItems.put(menuItem.itemId, wrappedDrawable)
            DrawableCompat.setTint(wrappedDrawable, currentColor)
        }
    }

    fun collectAndAddMenuItems(menu: Menu) {
        for (menuPosition in 0 until menu.size()) {
            val item = menu.getItem(menuPosition)
            addMenuItem(item)
        }
    }

    fun collectAndAddOverflowIcon(toolbar: Toolbar, overflowDescription: String) {
        // If the overflow button was found before and is still alive, its current drawable is
        // re-added directly, without a layout listener.
        overflowButtonReference?.get()?.also { overflowButton ->
            overflowButton.drawable?.also {
                // 1 = overflow button slot
                addToolbarIcon(1, it)
            }
            return
        }
        extractOverflowIcon(toolbar, overflowDescription)
    }

    fun collectAndAddHomeUpIcon(toolbar: Toolbar) {
        val drawable = extractHomeUpIcon(toolbar) ?: return
        // 0 = home-as-up button slot
        addToolbarIcon(0, drawable)
    }

    /**
     * Mutates and wraps the drawable like menu icons, then stores it under the slot key, replacing
     * any earlier icon there.
     */
    fun addToolbarIcon(type: Int, drawable: Drawable) {
        val typedDrawable = DrawableCompat.wrap(drawable.mutate())
        toolbarMainButtons.put(type, typedDrawable)
        DrawableCompat.setTint(typedDrawable, currentColor)
    }

    /**
     * Try extract the overflow icon from toolbar.
     * Note: it will add listener to determine look of the button
     */
    fun extractOverflowIcon(toolbar: Toolbar, overflowDescription: String) {
        val viewTreeObserver: ViewTreeObserver = toolbar.viewTreeObserver
        // The overflow view exists only after layout. The search therefore runs on every global
        // layout until an AppCompatImageView with a matching content description appears.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val candidates: ArrayList<View> = ArrayList()
                toolbar.findViewsWithText(
                    candidates,
                    overflowDescription,
                    View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION
                )
                val outerView = candidates.filterIsInstance<AppCompatImageView>()
                if (outerView.isNotEmpty()) {
                    outerView[0].drawable?.also { // the extracted overflow icon
                        addToolbarIcon(1, it)
                    }
                    overflowButtonReference = WeakReference(outerView[0])

                    // The observer is fetched again because the one captured earlier may no longer
                    // be alive. Removing the listener stops further searches.
                    val currentObserver = toolbar.viewTreeObserver
                    if (currentObserver.isAlive) {
                        currentObserver.removeOnGlobalLayoutListener(this)
                    }
                }
            }
        })
    }

    fun extractHomeUpIcon(toolbar: Toolbar): Drawable? {
        var backButton: ImageView? = homeUpButtonReference?.get()
        if (backButton == null) {
            // Takes the first ImageButton child as the home-up button and caches it, so later
            // calls skip the scan. Returns null if there is none.
            for (i in 0 until toolbar.childCount) {
                val view = toolbar.getChildAt(i)
                if (view is ImageButton) {
                    backButton = view
                    homeUpButtonReference = WeakReference(view)
                    break
                }
            }
        }

        return backButton?.drawable
    }

    fun colorizeToolbarButtons(color: Int) {
        for (buttonPosition in 0 until toolbarMainButtons.size()) {
            DrawableCompat.setTint(toolbarMainButtons.valueAt(buttonPosition), color)
        }
    }

    fun colorizeMenuItems(color: Int) {
        for (menuItemPosition in 0 until menuItems.size()) {
            DrawableCompat.setTint(menuItems.valueAt(menuItemPosition), color)
        }
    }

    fun colorizeDrawables(color: Int) {
        drawables.forEach {
            DrawableCompat.setTint(it, color)
        }
    }

    fun colorizeButtons(color: Int) {
        buttons.forEach {
            it.setTextColor(color)
        }
    }

    companion object
}
