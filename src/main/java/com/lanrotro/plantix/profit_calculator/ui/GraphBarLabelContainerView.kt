/*
 * Shows a floating label above the selected bar of a child GraphView, found through the
 * child_graph_view_id attribute. The graph's select and unselect callbacks set currentBarId and
 * drop any stale label binding. A pre-draw listener registered on the graph while this view is
 * attached then runs before each draw. It finds the bar's bound view, inflates the label into this
 * container from the bar's presentation, sizes it once per bar, and places it centred over the
 * bar, hiding it when the bar has no bound view or sits outside the bar list.
 */
package com.lanrotro.plantix.profit_calculator.ui

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.lanrotro.plantix.profit_calculator.R
import com.lanrotro.plantix.profit_calculator.databinding.GraphLabelViewBinding
import com.lanrotro.plantix.ui.utils.dpToPx

class GraphBarLabelContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val labelPreDrawListener = LabelPreDrawListener()

    private lateinit var graphView: GraphView
    private var labelBinding: GraphLabelViewBinding? = null
    private var currentBarId: Any? = null
    private var innerGraphViewId: Int? = null

    init {
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.GraphBarLabelContainerView)
                .apply {
                    innerGraphViewId = getResourceId(R.styleable.GraphBarLabelContainerView_child_graph_view_id, -1)
                }.recycle()
        }
        // getResourceId defaults to -1, so this throws only when no attrs were passed; a missing
        // attribute leaves -1, which makes the lookup in onFinishInflate fail instead.
        if (innerGraphViewId == null) {
            error("No `child_graph_view_id` set.")
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        val graphViewId = requireNotNull(innerGraphViewId)
        // The graph must be a descendant of this container, and it can only be looked up once
        // inflation has finished.
        graphView = requireNotNull(findViewById<GraphView>(graphViewId)) {
            "Could not find graph view by id: $graphViewId ['${tryGetResourceName(graphViewId)}']"
        }
        // Only a change of bar discards the label and clears the measured flag, so the next
        // pre-draw inflates and sizes a fresh label; reselecting the same bar keeps the current
        // one.
        graphView.onBarLabelSelected = { barId ->
            if (barId != currentBarId) {
                labelBinding?.let { removeView(it.root) }
                labelBinding = null
                labelPreDrawListener.isLabelSizeMeasured = false
            }
            this@GraphBarLabelContainerView.currentBarId = barId
        }
        graphView.onBarLabelUnselected = {
            this@GraphBarLabelContainerView.currentBarId = null
            labelBinding?.let { removeView(it.root) }
            labelBinding = null
        }
    }

    private fun tryGetResourceName(id: Int): String {
        return try {
            resources.getResourceName(id)
        } catch (e: Resources.NotFoundException) {
            "Unknown name."
        }
    }

    /**
     * Relies on graphView having been set in onFinishInflate; the listener stays registered only
     * while attached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (graphView.viewTreeObserver.isAlive) {
            graphView.viewTreeObserver.addOnPreDrawListener(labelPreDrawListener)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (graphView.viewTreeObserver.isAlive) {
            graphView.viewTreeObserver.removeOnPreDrawListener(labelPreDrawListener)
        }
    }

    /**
     * Returns null when no bar in the adapter has this id, leaving the label absent until a later
     * pre-draw finds it.
     */
    private fun initLabelPresentation(barId: Any?): GraphLabelViewBinding? {
        return graphView.barsAdapter.bars.firstOrNull { it.id == barId }?.graphBarValue?.presentation?.let {
            createLabelBinding(it)
        }
    }

    /**
     * Returns null when the id is not in the adapter list or its position has no bound view
     * holder, for example after scrolling away.
     */
    private fun findGraphBarView(barId: Any?): GraphBarView? {
        val position = graphView.barsAdapter.bars.indexOfFirst { it.id == barId }.takeIf { it >= 0 } ?: return null
        return graphView.graphBars.findViewHolderForAdapterPosition(position)?.itemView as? GraphBarView
    }

    private fun createLabelBinding(presentation: GraphBarPresentation): GraphLabelViewBinding {
        // Passing true attaches the inflated label directly to this container.
        return GraphLabelViewBinding.inflate(LayoutInflater.from(context), this, true).apply {
            labelText.text = presentation.labelText
            labelTitle.text = presentation.labelTitle
        }
    }

    /**
     * Sums top offsets up the parent chain until this container. A bar with top 40 inside a child
     * whose top is 100 gives 140.
     */
    private fun getRelativeTop(view: View, offset: Int = 0): Int {
        if (view.parent == null) return offset
        val viewTop =  view.top + offset
        return if (view.parent == this) {
            viewTop
        } else {
            getRelativeTop(view.parent as View, viewTop)
        }
    }

    private inner class LabelPreDrawListener : ViewTreeObserver.OnPreDrawListener {

        var isLabelSizeMeasured = false

        override fun onPreDraw(): Boolean {
            updateLabel()
            // Returning true lets the draw go ahead.
            return true
        }

        private fun updateLabel() {
            currentBarId?.let { barId ->
                val graphBarView = findGraphBarView(barId)
                if (graphBarView == null) {
                    // Hidden rather than removed, so the label returns when the bar's view is
                    // bound again.
                    labelBinding?.root?.isInvisible = true
                    return@let
                }
                if (labelBinding == null) {
                    labelBinding = initLabelPresentation(barId)
                }
                labelBinding?.let { binding ->
                    val labelLayout = binding.root
                    // A freshly inflated label is not laid out yet, so measuring and positioning
                    // wait for a later pre-draw.
                    if (graphBarView.viewTreeObserver.isAlive && graphBarView.isAttachedToWindow && graphBarView.windowToken != null
                        && labelLayout.isLaidOut && isAttachedToWindow
                    ) {
                        measureLabelSize(graphBarView, binding)
                        updateLabelPosition(labelLayout, graphBarView)
                    }
                }
            }
        }

        private fun updateLabelPosition(labelLayout: ConstraintLayout, graphBarView: GraphBarView) {
            val labelWidth: Int = labelLayout.measuredWidth
            val halfLabelWidth: Int = labelWidth / 2
            val barViewPosition = IntArray(2).also(graphBarView::getLocationInWindow)
            val graphBarLocation = IntArray(2).also(graphView.graphBars::getLocationInWindow)
            // Bar at window x 200 with width 40 and a label 120 wide gives barX 220 and labelX
            // 160.
            val barX: Int = barViewPosition[0] + graphBarView.measuredWidth / 2
            val labelX: Int = barX - halfLabelWidth
            val labelY: Int = getRelativeTop(graphBarView) - LABEL_HEIGHT_OFFSET

            val labelHorizontalCenter = labelX + halfLabelWidth
            labelLayout.x = labelX.toFloat()
            labelLayout.y = labelY.toFloat()
            val parentLeft = graphBarLocation[0]
            val parentRight: Int = graphBarLocation[0] + graphView.graphBars.measuredWidth
            // The label shows only when its centre lies within the horizontal window span of the
            // bar list.
            if (labelHorizontalCenter in parentLeft..parentRight) {
                labelLayout.visibility = View.VISIBLE
            } else {
                labelLayout.visibility = View.INVISIBLE
            }
        }

        private fun measureLabelSize(graphBarView: GraphBarView, binding: GraphLabelViewBinding) {
            // Runs once per selected bar; the flag is cleared only when a different bar is
            // selected.
            if (isLabelSizeMeasured) return
            isLabelSizeMeasured = true
            val pointer = binding.labelPointer
            val labelLayout = binding.root
            val layoutParams = labelLayout.layoutParams as LayoutParams
            // If the bar's vertex sits too near the top to fit the label plus the threshold, the
            // pointer is hidden and the label wraps its content. Otherwise the height is stretched
            // down to the vertex plus both offsets.
            if (graphBarView.barVertexY < labelLayout.measuredHeight + LABEL_VISIBILITY_THRESHOLD_OFFSET) {
                pointer.isInvisible = true
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                pointer.isVisible = true
                layoutParams.height = graphBarView.barVertexY.toInt() + LABEL_POINTER_OFFSET + LABEL_HEIGHT_OFFSET
            }
            labelLayout.layoutParams = layoutParams
        }
    }

    private companion object {
        /**
         * Pixel values from dp conversions, computed once for the class.
         */
        val LABEL_VISIBILITY_THRESHOLD_OFFSET = 6.dpToPx.toInt()
        val LABEL_POINTER_OFFSET = 5.dpToPx.toInt()
        val LABEL_HEIGHT_OFFSET = 12.dpToPx.toInt()
    }
}
