/*
 * Extension helpers for Android UI code: dp, sp and pixel conversion from the system display
 * metrics, soft keyboard and toast shortcuts, padding and window inset handling, HTML string
 * loading, adapter position lookups and Material text field icon alignment. Most are stateless
 * wrappers over platform calls. The only shared state is screenWidth, which is computed once on
 * first access. The HTML helpers chain from Context to Resources, and UiUtils forwards to the dp
 * and keyboard extensions here.
 */
package com.lanrotro.plantix.ui.utils

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Build
import android.text.InputFilter
import android.text.Spanned
import android.text.style.MetricAffectingSpan
import android.text.style.TypefaceSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import com.google.android.material.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.lanrotro.plantix.ui.view.DecimalDigitsInputFilter

/**
 * Computed on first access and then reused for the life of the process.
 */
val screenWidth: Int by lazy { Resources.getSystem().displayMetrics.widthPixels }

fun TextInputEditText.addDecimalFilter(decimals: Int = 2) {
    // The check is by type only, so a repeat call adds nothing, and an existing filter keeps its
    // own decimals count even if a different value is passed.
    if (filters.any { it is DecimalDigitsInputFilter }) {
        return
    }
    // filters is an array, so it is copied to a list, extended and assigned back, with earlier
    // filters left in front.
    val filtersList = filters.toMutableList()
    filtersList.add(DecimalDigitsInputFilter(decimals))
    filters = filtersList.toTypedArray()
}

fun Activity.updateStatusBarIcons(dark: Boolean) {
    val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
    // Inverted: dark=true clears the light status bar appearance so icons draw light, and
    // dark=false sets it so icons draw dark.
    windowInsetsController.isAppearanceLightStatusBars = !dark
}

/**
 * Uses the system metrics rather than an app Context; at density 2.0, 16.dpToPx is 32f.
 */
inline val Number.dpToPx: Float
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    )

/**
 * Scales by font scale as well as density; at density 2.0 and font scale 1.0, 14.spToPx is 28f.
 */
inline val Number.spToPx: Float
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    )

/**
 * Function form of dpToPx, exported to the JVM as dpToPxOf.
 */
@JvmName("dpToPxOf")
fun Number.getDpToPx(): Float = dpToPx

/** Pixels to dp, by the system display metrics like [dpToPx]. */
inline val Number.pxToDp: Float
    get() = toFloat() / Resources.getSystem().displayMetrics.density

/** The string, formatted with [formatArgs], read as HTML. */
fun Resources.getStringFromHtml(@StringRes id: Int, vararg formatArgs: Any?): Spanned =
    HtmlCompat.fromHtml(getString(id, *formatArgs), HtmlCompat.FROM_HTML_MODE_LEGACY)

/**
 * Formatting happens before HTML parsing, so markup inside an argument is parsed too.
 */
fun Context.getStringFromHtml(@StringRes id: Int, vararg formatArgs: Any?): Spanned =
    resources.getStringFromHtml(id, *formatArgs)

fun getStringFromHtml(context: Context, @StringRes id: Int): Spanned = context.getStringFromHtml(id)

fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Only the window token is passed, so any view attached to the window can hide the keyboard.
    imm.hideSoftInputFromWindow(windowToken, 0)
}

fun Activity.forceHideKeyboard() {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    // Uses the decor view's token, so no particular view needs to hold focus.
    imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
}

fun View.showKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, 0)
}

/**
 * requireContext throws if the fragment is not attached, so call this only while it is attached.
 */
fun Fragment.showToast(@StringRes messageId: Int, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(requireContext(), messageId, duration).apply {
        show()
    }
}

fun Fragment.showToast(text: CharSequence, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(requireContext(), text, duration).apply {
        show()
    }
}

fun Context.showToast(@StringRes messageId: Int, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, messageId, duration).apply {
        show()
    }
}

fun Context.showToast(text: CharSequence, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, text, duration).apply {
        show()
    }
}

/**
 * A null receiver does nothing; otherwise pending and running transitions on the group jump to
 * their end state.
 */
fun ViewGroup?.endTransition() {
    this?.let { TransitionManager.endTransitions(it) }
}

/**
 * Start and end follow layout direction, so in RTL the start padding is on the right edge.
 */
fun View.applyPadding(padding: Int) {
    setPaddingRelative(padding, padding, padding, padding)
}

/**
 * Each side defaults to its current value, so applyPadding(top = 8) leaves the other three sides
 * unchanged.
 */
fun View.applyPadding(
    start: Int = paddingStart,
    top: Int = paddingTop,
    end: Int = paddingEnd,
    bottom: Int = paddingBottom
) {
    setPaddingRelative(start, top, end, bottom)
}

fun View.onApplyWindowTopInsets(
    consume: Boolean = true,
    onApplyTopInsets: (padding: Int) -> Unit = {}
) {
    // Replaces any listener already set on this view; the callback gets the system bar top inset
    // in pixels.
    ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
        val topInset =
            insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
        onApplyTopInsets(topInset)
        // Consuming stops the insets here; pass consume=false to let child views receive them too.
        if (consume) WindowInsetsCompat.CONSUMED else insets
    }
}

fun RecyclerView.Adapter<*>.findFirstViewTypePosition(vararg viewTypes: Int): Int {
    // An empty vararg matches nothing, so there is no need to scan.
    if (viewTypes.isEmpty()) return RecyclerView.NO_POSITION
    // Scans in adapter order and returns the lowest match; with types [A, B, A] and viewTypes B,
    // A, the result is 0.
    for (i in 0 until itemCount) {
        if (getItemViewType(i) in viewTypes) {
            return i
        }
    }
    return RecyclerView.NO_POSITION
}

fun TextInputLayout.setErrorIconGravity(gravity: Int) {
    // If the icon view is missing or its params are not LinearLayout params, the call does
    // nothing.
    findViewById<View>(R.id.text_input_error_icon)?.apply {
        val iconParams = layoutParams as? LinearLayout.LayoutParams
        iconParams?.let {
            iconParams.gravity = gravity
            // The params are assigned back so the gravity change is applied at the next layout.
            layoutParams = iconParams
        }
    }
}

fun TextInputLayout.setStartIconGravity(gravity: Int) {
    findViewById<View>(R.id.text_input_start_icon)?.apply {
        val iconParams = layoutParams as? LinearLayout.LayoutParams
        iconParams?.let {
            iconParams.gravity = gravity
            layoutParams = iconParams
        }
    }
}

fun ConcatAdapter.findAbsoluteAdapterPosition(
    bindingAdapter: RecyclerView.Adapter<*>,
    position: Int
): Int {
    // position is checked against the total item count of all child adapters, not the
    // bindingAdapter's own count.
    if (position < 0 || position >= itemCount) {
        // Position is outside of this adapter.
        return RecyclerView.NO_POSITION
    }
    val childAdapterIndex = adapters.indexOf(bindingAdapter)
    return when (childAdapterIndex) {
        // No adapter registered, drop this position
        RecyclerView.NO_POSITION -> RecyclerView.NO_POSITION
        // First adapter no need to lookup
        0 -> position
        else -> {
            // The offset is the total item count of the earlier adapters: with children of 3 and 5
            // items, position 2 in the second maps to 3 + 2 = 5.
            val sumCount = adapters.subList(0, childAdapterIndex)
                .sumOf { it.itemCount }
            sumCount + position
        }
    }
}

fun Typeface.asSpan(): MetricAffectingSpan {
    // TypefaceSpan(Typeface) exists only from API 28; older versions use SupportedTypeFaceSpan.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        TypefaceSpan(this)
    } else {
        SupportedTypeFaceSpan(this)
    }
}

/**
 * At 16:9, a width of 1080 gives a height of 607.5f.
 */
fun aspectRatioHeightOf(width: Int, aspectRatioWidth: Float, aspectRatioHeight: Float) =
    ((width.toFloat() / aspectRatioWidth) * aspectRatioHeight)

/**
 * At 16:9, a height of 900 gives a width of 1600f.
 */
fun aspectRatioWidthOf(height: Int, aspectRatioWidth: Float, aspectRatioHeight: Float) =
    ((height.toFloat() / aspectRatioHeight) * aspectRatioWidth)
