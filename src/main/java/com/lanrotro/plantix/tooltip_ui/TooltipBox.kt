package com.lanrotro.plantix.tooltip_ui

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.doOnNextLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.lanrotro.plantix.ui.utils.dpToPx

/**
 * A tooltip box next to an anchor view, shown in a popup window above the screen. It closes with
 * its lifecycle owner, on a touch outside when the touch mode asks so, or through dismiss().
 */
class TooltipBox private constructor(private val builder: Builder) {

    private var popup: PopupWindow? = null
    private var dismissedInCode = false
    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) = dismiss()
    }

    fun dismiss() {
        popup?.let {
            dismissedInCode = true
            it.dismiss()
        }
    }

    /** The popup has no other state to return to: both ways close it as dismiss() does. */
    fun dismiss(dismissByUser: Boolean, returnToNormalState: Boolean) = dismiss()

    private fun show(): TooltipBox {
        builder.lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        // The anchor may be laid out only after the current frame, so it is looked up then, and
        // again after each later layout of anchorView until it is there.
        val show = object : Runnable {
            override fun run() {
                val anchor = builder.getAnchor()
                if (anchor != null) showAt(anchor) else builder.anchorView?.doOnNextLayout { it.post(this) }
            }
        }
        builder.anchorView?.post(show) ?: Handler(Looper.getMainLooper()).post(show)
        return this
    }

    private fun showAt(anchor: View) {
        val context = builder.context
        val textColor = if (builder.isDark) Color.WHITE else Color.BLACK
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            val padding = 12.dpToPx.toInt()
            setPadding(padding, padding, padding, padding)
            background = GradientDrawable().apply {
                cornerRadius = 8.dpToPx
                setColor(if (builder.isDark) Color.rgb(0x30, 0x33, 0x36) else Color.WHITE)
            }
            builder.titleRes?.let { addView(TextView(context).apply { setText(it); setTextColor(textColor); textSize = 16f }) }
            builder.messageRes?.let { addView(TextView(context).apply { setText(it); setTextColor(textColor) }) }
            builder.messageText?.let { addView(TextView(context).apply { text = it; setTextColor(textColor) }) }
            builder.captionsRes?.let { addView(TextView(context).apply { setText(it); setTextColor(textColor); textSize = 12f }) }
            builder.action?.let { (text, icon, onClick) ->
                addView(TextView(context).apply {
                    setText(text)
                    setTextColor(textColor)
                    setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
                    setOnClickListener { onClick(this@TooltipBox) }
                })
            }
        }
        val touchMode = builder.highlightAnchorParams.windowBackgroundTouchMode
        val dismissOnTouch = touchMode is WindowBackgroundTouchMode.DismissOnTouch
        popup = PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, dismissOnTouch).apply {
            isOutsideTouchable = dismissOnTouch
            setOnDismissListener {
                builder.lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
                popup = null
                builder.onDismissed(this@TooltipBox, dismissOnTouch && !dismissedInCode)
            }
            content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            val params = builder.tooltipBoxParams
            val yOffset = when (params.verticalGravity) {
                TooltipGravity.BOTTOM -> params.margin.toInt()
                TooltipGravity.TOP -> -(anchor.height + content.measuredHeight + params.margin.toInt())
            } - params.marginBottom.toInt()
            showAsDropDown(anchor, (params.marginStart - params.marginEnd).toInt(), yOffset, Gravity.START)
            val location = IntArray(2).also { anchor.getLocationInWindow(it) }
            val top = location[1] + anchor.height + yOffset.toFloat()
            builder.onStart(RectF(location[0].toFloat(), top, location[0] + content.measuredWidth.toFloat(), top + content.measuredHeight))
        }
    }

    class Builder(val context: Context, val lifecycleOwner: LifecycleOwner) {

        /** The owner first; the box closes at dismissLifecycleEvent of the owner, its destroy. */
        constructor(
            lifecycleOwner: LifecycleOwner,
            context: Context,
            dismissLifecycleEvent: OwnerLifecycleEvent,
        ) : this(context, lifecycleOwner)

        internal var isDark = false
        internal var anchorView: View? = null
        internal var getAnchor: () -> View? = { null }
        internal var highlightAnchorParams = HighlightAnchorParams()
        internal var tooltipBoxParams = TooltipBoxParams()
        @StringRes internal var titleRes: Int? = null
        @StringRes internal var messageRes: Int? = null
        internal var messageText: CharSequence? = null
        @StringRes internal var captionsRes: Int? = null
        internal var onStart: (RectF) -> Unit = {}
        internal var action: Triple<Int, Int, (TooltipBox) -> Unit>? = null
        internal var onDismissed: (TooltipBox, Boolean) -> Unit = { _, _ -> }

        fun asDarkTooltip() = apply { isDark = true }

        fun asLightTooltip() = apply { isDark = false }

        /**
         * anchorView must be in the window when show() is called; getViewAfterShow finds the
         * view to point at once it is laid out.
         */
        fun setAnchorFinder(anchorView: View, getViewAfterShow: () -> View?) = apply {
            this.anchorView = anchorView
            getAnchor = getViewAfterShow
        }

        /** The box points at what findAnchor finds; it is not held within the bounds. */
        fun setAnchorFinder(getBounds: (Rect) -> Unit, findAnchor: () -> View?) = apply { getAnchor = findAnchor }

        /** A small line below the message. */
        fun setCaptions(@StringRes captions: Int) = apply { captionsRes = captions }

        /** The listener gets the box's bounds in the window once it is shown. */
        fun onStartTooltip(listener: (RectF) -> Unit) = apply { onStart = listener }

        fun setHighlightAnchor(params: HighlightAnchorParams) = apply { highlightAnchorParams = params }

        fun setTitle(@StringRes title: Int) = apply { titleRes = title }

        fun setMessage(@StringRes message: Int) = apply { messageRes = message }

        fun setMessage(message: CharSequence) = apply { messageText = message }

        /** A clickable line with an icon at the end of the box. */
        fun setAction(@StringRes text: Int, @DrawableRes icon: Int, onClick: () -> Unit) = apply {
            action = Triple(text, icon) { _ -> onClick() }
        }

        /** A clickable line without an icon; the listener gets the tooltip, e.g. to dismiss it. */
        fun setAction(@StringRes actionPositiveRes: Int, onActionClicked: (TooltipBox) -> Unit) = apply {
            action = Triple(actionPositiveRes, 0, onActionClicked)
        }

        /** Points at anchorView, looked up in hostView's window. */
        fun setStaticAnchor(hostView: View, anchorView: View) = setAnchorFinder(hostView) { anchorView }

        fun setTooltipBoxParams(params: TooltipBoxParams) = apply { tooltipBoxParams = params }

        /**
         * The listener gets the tooltip and whether a touch dismissed it.
         */
        fun onTooltipDismissed(listener: (TooltipBox, Boolean) -> Unit) = apply { onDismissed = listener }

        fun show(): TooltipBox = TooltipBox(this).show()
    }

    /** The box draws no highlight; drawHighlight and anchorMode change nothing. */
    data class HighlightAnchorParams(
        val drawHighlight: Boolean = true,
        val anchorMode: AnchorTouchMode = AnchorTouchMode.AllowInteraction(false),
        val isAnchorClickable: Boolean = true,
        val allowCutOutAnchorTouch: Boolean = true,
        val windowBackgroundTouchMode: WindowBackgroundTouchMode = WindowBackgroundTouchMode.DismissOnTouch(true),
    )

    /**
     * verticalGravity is tooltipGravity under its other name. The box draws no arrow, so the arrow
     * values change nothing.
     */
    data class TooltipBoxParams(
        val tooltipGravity: TooltipGravity = TooltipGravity.BOTTOM,
        val backPressMode: TooltipBackPressMode = TooltipBackPressMode.NoMode,
        val margin: Float = 0f,
        val verticalGravity: TooltipGravity = tooltipGravity,
        val marginBottom: Float = 0f,
        val marginStart: Float = 0f,
        val marginEnd: Float = 0f,
        val arrowGravityHorizontal: ArrowGravity? = null,
        val arrowWidth: Int = 0,
    )

    sealed class WindowBackgroundTouchMode {
        object TouchThrough : WindowBackgroundTouchMode()
        /** A touch beside the box neither reaches the box nor dismisses it. */
        object NoTouchThrough : WindowBackgroundTouchMode()
        data class DismissOnTouch(val consumeTouch: Boolean) : WindowBackgroundTouchMode()
    }

    sealed class AnchorTouchMode {
        data class AllowInteraction(val outerTouchIsDismiss: Boolean) : AnchorTouchMode()
    }

    enum class TooltipGravity { TOP, BOTTOM }

    enum class OwnerLifecycleEvent { ON_DESTROY }

    enum class ArrowGravity { START, END }

    sealed class TooltipBackPressMode {
        object NoMode : TooltipBackPressMode()
    }
}
