/*
 * Draws a bar chart inside a ConstraintLayout. Five value labels and five horizontal grid lines
 * mark quarter steps down a fixed bar height, and the zero line is drawn solid. A horizontal
 * RecyclerView holds one view per bar. bind finds the zero entry of the y axis and writes the
 * labels, then posts to the label barrier; once that runs it measures the space beside the
 * barrier, sizes the bars and margins, and passes GraphBarItems to BarsAdapter. The adapter diffs
 * the old items against the new ones and rebinds changed holders with partial payloads, while the
 * margin decoration reads the margin fields whenever decorations are invalidated. Taps and focus
 * requests mark bars by id and report them through the callback properties.
 */
package com.lanrotro.plantix.profit_calculator.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.lanrotro.plantix.profit_calculator.databinding.GraphBarBinding
import com.lanrotro.plantix.profit_calculator.databinding.GraphViewBinding
import com.lanrotro.plantix.ui.R
import com.lanrotro.plantix.crop_ui.R as CropUiR
import com.lanrotro.plantix.profit_calculator.R as ProfitCalculatorR
import com.lanrotro.plantix.ui.recycler_view.GridDistanceItemDecoration
import com.lanrotro.plantix.ui.recycler_view.PayloadDiffCallback
import com.lanrotro.plantix.ui.recycler_view.RecyclerViewScroller
import com.lanrotro.plantix.ui.utils.dpToPx
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Chart view whose grid is drawn in onDraw and whose bars live in an inner RecyclerView; it
 * expects a GraphViewBinding layout with five value views, a value-text barrier and a graphBars
 * list.
 */
@Suppress("MagicNumber")
class GraphView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Assigned in onFinishInflate; bind, onDraw and the adapter callbacks all go through it, so
     * they must not run before inflation finishes.
     */
    private lateinit var binding: GraphViewBinding
    /**
     * This field and innerBarsMargin are written only inside bind's posted block and read lazily
     * by graphViewMarginsDecorator's lambdas, so new values take effect only after
     * invalidateItemDecorations.
     */
    private var horizontalGraphViewMargin = 0
    private var innerBarsMargin = 0
    /**
     * Read from a resource boolean, not from the view's resolved layout direction; it decides
     * which side of the value barrier holds the bars and grid lines.
     */
    private val isRtl = resources.getBoolean(R.bool.is_rtl)
    /**
     * The five grid offsets are 0, 1/4, 1/2, 3/4 and all of this height, measured down from
     * barTopMargin.
     */
    private val barHeight = resources.getDimensionPixelSize(ProfitCalculatorR.dimen.graph_bar_height)
    private val barTopMargin = resources.getDimensionPixelSize(ProfitCalculatorR.dimen.graph_bar_top_margin)
    private val valueTextHeight = resources.getDimensionPixelSize(ProfitCalculatorR.dimen.graph_view_value_text_height)
    /**
     * Stays -1 until the first bind, so onDraw draws every line dashed until then.
     */
    private var zeroPointIndex = -1
    private val dashPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.m3_outline_variant)
        style = Paint.Style.STROKE
        // Dashes and gaps are both 4dp long.
        pathEffect = DashPathEffect(floatArrayOf(4.dpToPx, 4.dpToPx), -1.dpToPx)
    }
    private val zeroLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.m3_outline_variant)
        style = Paint.Style.STROKE
    }

    /**
     * One reusable Path per grid line index, so onDraw does not allocate a new Path on every
     * frame.
     */
    private val pathCache: MutableMap<Int, Path> = mutableMapOf()
    /**
     * Ordered top to bottom: entry i labels grid line i and shows yAxisValues[i].
     */
    private val valueViews = mutableListOf<TextView>()
    internal val graphBars: RecyclerView get() = binding.graphBars
    internal val barsAdapter = BarsAdapter()
    private var isFirstBind = true
    /**
     * The plain callbacks receive an adapter position, and the label callbacks receive the bar id;
     * bind's focus path fires only onBarLabelSelected.
     */
    internal var onBarSelected: (barIndex: Int) -> Unit = {}
    internal var onBarUnselected: (barIndex: Int) -> Unit = {}
    internal var onBarLabelSelected: (id: Any) -> Unit = {}
    internal var onBarLabelUnselected: (id: Any) -> Unit = {}
    /**
     * Index 0 gets the edge margin on its start side and the last index gets it on its end side;
     * every other side gets innerBarsMargin, so a gap between two bars is twice innerBarsMargin.
     */
    private val graphViewMarginsDecorator = GridDistanceItemDecoration(
        isRtl,
        getStartSpacing = { index ->
            if (index == 0) {
                horizontalGraphViewMargin
            } else {
                innerBarsMargin
            }
        },
        getEndSpacing = { index ->
            if (index == barsAdapter.itemCount - 1) {
                horizontalGraphViewMargin
            } else {
                innerBarsMargin
            }
        },
    )

    init {
        // A ViewGroup skips onDraw by default; without this the grid lines would never be drawn.
        setWillNotDraw(false)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = GraphViewBinding.bind(this)
        // Cleared first so that a repeated inflate callback cannot append the five views a second
        // time.
        valueViews.clear()
        valueViews.add(binding.value0View)
        valueViews.add(binding.value1View)
        valueViews.add(binding.value2View)
        valueViews.add(binding.value3View)
        valueViews.add(binding.value4View)
        binding.graphBars.apply {
            // Default item animations are off; holders animate value, size and selection
            // themselves when they are bound through payloads.
            itemAnimator = null
            adapter = barsAdapter
            addItemDecoration(graphViewMarginsDecorator)
        }

        // Centres each label on its grid line. For example, with barHeight 200, barTopMargin 16
        // and valueTextHeight 20, the offsets 0, 50, 100, 150, 200 give label y values 6, 56, 106,
        // 156, 206.
        val yOffset = valueTextHeight / 2f
        val heightStep = barHeight / 4
        for ((index, heightSum) in (0..barHeight step heightStep).withIndex()) {
            valueViews[index].y = barTopMargin + heightSum - yOffset
        }

        if (isInEditMode) {
            // The layout preview gets sample data, because nothing else calls bind there.
            bindAndroidStudioInEditMode()
        }
    }

    /**
     * yAxisValues must be non-empty (maxOf and minOf throw otherwise), hold at most five entries
     * (one per value view) and contain a 0 value within indices 0 to 4, or
     * getZeroPointPercentOnYAxis throws.
     */
    fun bind(
        graphViewData: GraphViewData,
        toFocusId: Any? = null,
        animateFocus: Boolean = false
    ) {
        val yAxisValues = graphViewData.yAxisValues

        // Index of the y axis value 0, used for the zero point of the bars and the zero line.
        zeroPointIndex = yAxisValues.indexOfFirst { it.value == 0L }

        val maxYAxisValue = yAxisValues.maxOf { it.value }
        val minYAxisValue = yAxisValues.minOf { it.value }
        // A zero at index 2 gives 0.5, so each bar's baseline sits halfway down the bar height.
        val zeroPointPercentOnYAxis = getZeroPointPercentOnYAxis(zeroPointIndex)

        yAxisValues.forEachIndexed { index, graphYAxisValue ->
            valueViews[index].text = graphYAxisValue.text
        }

        val bars = graphViewData.xAxisBarValues
        if (!isInEditMode) {
            // Deferred via post so that the barrier's x is read after the hierarchy has had a
            // chance to lay out; bar width and margins depend on that position.
            binding.valueTextBarriers.post {
                val availableGraphSpace = calculateAvailableGraphSpace()
                binding.graphBars.updateLayoutParams<LayoutParams> {
                    width = availableGraphSpace
                }
                // This runs before the margins are computed, because calculateBarMargins divides
                // the space left over after barWidth times the bar count.
                val barWidth = calculateBarWidth(graphViewData, availableGraphSpace)
                val margins = calculateBarMargins(
                    barsCount = bars.size,
                    barWidth = barWidth,
                    availableGraphSpace = availableGraphSpace
                )
                horizontalGraphViewMargin = margins.first
                innerBarsMargin = margins.second
                bindBars(
                    barValues = bars,
                    maxValue = maxYAxisValue,
                    minValue = minYAxisValue,
                    zeroPointPercent = zeroPointPercentOnYAxis,
                    barWidth = barWidth,
                    toFocusId = toFocusId,
                    animateFocus = animateFocus
                )
            }
        } else {
            // In edit mode no measuring happens: bars use the minimum width, the margins keep
            // their previous values and focus is never animated.
            bindBars(
                barValues = bars,
                maxValue = maxYAxisValue,
                minValue = minYAxisValue,
                zeroPointPercent = zeroPointPercentOnYAxis,
                barWidth = MIN_BAR_WIDTH.toInt(),
                toFocusId = toFocusId,
                animateFocus = false
            )
        }
    }

    /**
     * Builds one GraphBarItem per bar sharing the same axis bounds and zero point, and marks as
     * selected only the bars whose id equals toFocusId.
     */
    private fun bindBars(
        barValues: List<GraphBarValue>,
        maxValue: Long,
        minValue: Long,
        zeroPointPercent: Float,
        barWidth: Int,
        toFocusId: Any?,
        animateFocus: Boolean
    ) {
        // The first bind and binds with an unchanged bar count skip the transition; only a changed
        // count animates the list bounds, over 150 ms.
        if (!isFirstBind && barsAdapter.itemCount != barValues.size) {
            // Animate size change
            graphBars?.let {
                TransitionManager.beginDelayedTransition(
                    it,
                    AutoTransition().apply {
                        ordering = TransitionSet.ORDERING_TOGETHER
                        duration = 150
                    }
                )
            }
        }
        isFirstBind = false
        barsAdapter.updateItems(barValues.map { barValue ->
            GraphBarItem(
                id = barValue.id,
                maxValue = maxValue,
                minValue = minValue,
                barZeroPoint = zeroPointPercent,
                graphBarValue = barValue,
                barWidth = barWidth,
                isBarSelected = toFocusId == barValue.id,
            )
        })
        // Waits one animation frame so that the diff has been dispatched; then the decorations are
        // recomputed with the new margin fields, and the focus index is looked up in the updated
        // list.
        binding.graphBars.postOnAnimation {
            binding.graphBars.invalidateItemDecorations()
            if (toFocusId != null) {
                // A non-null toFocusId that matches no bar throws instead of being ignored.
                val barToFocus = barsAdapter.bars.find { it.id == toFocusId }
                    ?: throw IllegalArgumentException("Bar to focus with id '$toFocusId' not found.")
                val index = barsAdapter.bars.indexOf(barToFocus)
                // The scroll waits yet another frame, but onBarLabelSelected fires in either case,
                // whether or not the view scrolls.
                if (animateFocus) {
                    binding.graphBars.postOnAnimation {
                        scrollToBar(index)
                    }
                }
                onBarLabelSelected(toFocusId)
            }
        }
    }

    /**
     * Returns (edge margin, half-gap). For three bars 52 wide in 308 px, free space is 152 and the
     * approximate margin is 38; the edges become 57 and the half-gap 9.5, truncated to 9, so the
     * gaps are 18 px.
     */
    private fun calculateBarMargins(
        barsCount: Int,
        barWidth: Int,
        availableGraphSpace: Int
    ): Pair<Int, Int> {
        val totalBarsWidth = barWidth * barsCount
        val freeSpace = availableGraphSpace - totalBarsWidth
        val approxMarginAround = freeSpace / (barsCount + 1f)

        val minHorizontalGraphViewMargin = HORIZONTAL_GRAPH_VIEW_MARGIN / 2f
        var innerBarsMargin: Float
        var horizontalGraphViewMargin: Float
        // When the bars leave 4dp or less per slot, including when they overflow and freeSpace is
        // negative, the edges get 4dp and the bars get no inner spacing.
        if (approxMarginAround > minHorizontalGraphViewMargin) {
            // With a single bar, index 0 is both first and last, so freeSpace/2 on each side
            // centres it.
            if (barsCount == 1) {
                // Center single bar
                return freeSpace / 2 to 0
            }

            // The factor is 0.25 only when barsCount is 2; otherwise the edge slots are widened by
            // half the approximate margin.
            val pos1Factor = if (barsCount * 0.5f == 1f) 0.5f / 2 else 0.5f
            val pos1Offset = approxMarginAround * pos1Factor
            val pos12Width = (approxMarginAround + pos1Offset) * 2
            // This is freeSpace minus both edge margins; it is then halved and split over the
            // barsCount - 1 gaps, because each gap receives the value once on each side.
            innerBarsMargin = (barsCount + 1) * approxMarginAround - pos12Width

            horizontalGraphViewMargin = minHorizontalGraphViewMargin
            if (horizontalGraphViewMargin < pos12Width / 2f) {
                horizontalGraphViewMargin = pos12Width / 2f
                innerBarsMargin /= 2
                innerBarsMargin /= barsCount - 1f
            } else {
                innerBarsMargin = 0f
            }
        } else {
            horizontalGraphViewMargin = minHorizontalGraphViewMargin
            innerBarsMargin = 0f
        }
        return horizontalGraphViewMargin.toInt() to innerBarsMargin.toInt()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The cached paths are rebuilt lazily by getPath if the view is drawn again.
        pathCache.clear()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // We draw dashed lines for y axis values, the zero line solid
        val endX = binding.valueTextBarriers.x
        val startX: Float
        val stopX: Float
        // The grid spans the side of the barrier that calculateAvailableGraphSpace measures: from
        // 0 to the barrier in RTL, and from the barrier to the view width otherwise.
        if (isRtl) {
            startX = 0f
            stopX = endX
        } else {
            startX = endX
            stopX = width.toFloat()
        }
        val heightStep = barHeight / 4
        // Uses the same five offsets as the labels in onFinishInflate, shifted by paddingTop.
        for ((index, heightSum) in (0..barHeight step heightStep).withIndex()) {
            val path = getPath(index)
            path.reset()
            path.moveTo(startX, (paddingTop + barTopMargin + heightSum).toFloat())
            // The length is relative, so the line runs stopX pixels to the right of startX.
            path.rLineTo(stopX, 0f)
            // Only the line at zeroPointIndex uses the solid paint; if no bind has happened, the
            // index is -1 and nothing matches.
            val paint: Paint = if (zeroPointIndex == index) zeroLinePaint else dashPaint
            canvas.drawPath(path, paint)
        }
    }

    private fun getPath(index: Int): Path {
        return pathCache.getOrPut(index) {
            Path()
        }
    }

    /**
     * Maps the grid line index of the zero value to its fraction of the bar height from the top;
     * -1, meaning no zero value, ends up in the throwing branch.
     */
    private fun getZeroPointPercentOnYAxis(zeroPointIndex: Int): Float {
        return when (zeroPointIndex) {
            0 -> 0f
            1 -> .25f
            2 -> .5f
            3 -> .75f
            4 -> 1f
            else -> throw IllegalStateException("No 0 value defined in y axis for $zeroPointIndex.")
        }
    }

    @Suppress("MagicNumber")
    private fun calculateBarWidth(
        it: GraphViewData,
        availableGraphSpace: Int
    ): Int {
        val count = it.xAxisBarValues.size.toFloat()
        val availableSpace = availableGraphSpace - HORIZONTAL_GRAPH_VIEW_MARGIN
        // The number of whole MIN_BAR_WIDTH bars that fit in the space.
        val minWidthFit = (availableSpace / MIN_BAR_WIDTH).toInt()
        val width = availableSpace / count

        // Dividing by minWidthFit - 0.5 spreads the space over that many bars, so the last visible
        // bar is partly cut. For example, at 1 px per dp with 308 px available, the space is 300,
        // 10 bars fit and detentWidth is 304/9.5 = 32.
        val detentWidth = (START_GRAPH_VIEW_MARGIN + availableSpace) / (minWidthFit - 0.5f)
        // The even share is clamped between detentWidth and MAX_BAR_WIDTH. Three bars (100 px
        // each) are capped at 52, and twenty bars (15 px each) are raised to 32. With no bars the
        // share is infinite and is clamped to MAX_BAR_WIDTH.
        return width.coerceIn(detentWidth, MAX_BAR_WIDTH).roundToInt()
    }

    private fun calculateAvailableGraphSpace(): Int {
        val valueTextBarrierX = binding.valueTextBarriers.x.toInt()
        // In RTL the graph lies left of the barrier, so the space is the barrier's x; otherwise it
        // is the distance from the barrier to the right edge.
        return if (isRtl) valueTextBarrierX else width - valueTextBarrierX
    }

    /**
     * Preview data has five y-axis entries with the zero at index 2, so the baseline falls
     * mid-height, plus one bar per axis step.
     */
    private fun bindAndroidStudioInEditMode() {
        @Suppress("MagicNumber")
        bind(
            graphViewData = GraphViewData(
                yAxisValues = listOf(
                    GraphYAxisValue(-10000L, "-1000"),
                    GraphYAxisValue(-5000L, "-5000"),
                    GraphYAxisValue(0L, "0"),
                    GraphYAxisValue(+5000L, "5000"),
                    GraphYAxisValue(+10000L, "10000")
                ),
                xAxisBarValues = listOf(
                    GraphBarValue(
                        id = 1,
                        value = 10000L,
                        presentation = GraphBarPresentation(
                            iconRes = CropUiR.drawable.crop_apple,
                            barColorRes = R.color.m3_outline,
                            selectedBarColorRes = R.color.m3_primary,
                            labelTitle = "crop_apricot",
                            labelText = "10000",
                            labelTextColor = R.color.m3_success,
                        )
                    ),
                    GraphBarValue(
                        id = 2,
                        value = +5000L,
                        presentation = GraphBarPresentation(
                            iconRes = CropUiR.drawable.crop_almond,
                            barColorRes = R.color.m3_outline,
                            selectedBarColorRes = R.color.m3_primary,
                            labelTitle =  "crop_apricot",
                            labelText =  "5000",
                            labelTextColor = R.color.m3_success,
                        )
                    ),
                    GraphBarValue(
                        id = 3,
                        value = 0L,
                        presentation = GraphBarPresentation(
                            iconRes = CropUiR.drawable.crop_cocoa,
                            barColorRes = R.color.m3_outline,
                            selectedBarColorRes = R.color.m3_primary,
                            labelTitle =  "crop_apricot",
                            labelText =  "0",
                            labelTextColor = R.color.m3_success,
                        )
                    ),
                    GraphBarValue(
                        id = 4,
                        value = -5000L,
                        presentation = GraphBarPresentation(
                            iconRes = CropUiR.drawable.crop_cotton,
                            barColorRes = R.color.m3_outline,
                            selectedBarColorRes = R.color.m3_error,
                            labelTitle =  "crop_apricot",
                            labelText =  "5000",
                            labelTextColor = R.color.m3_error,
                        )
                    ),
                    GraphBarValue(
                        id = 5,
                        value = -10000L,
                        presentation = GraphBarPresentation(
                            iconRes = CropUiR.drawable.crop_apricot,
                            barColorRes = R.color.m3_outline,
                            selectedBarColorRes = R.color.m3_error,
                            labelTitle =  "crop_apricot",
                            labelText =  "10000",
                            labelTextColor = R.color.m3_error,
                        )
                    )
                )
            )
        )
    }

    /**
     * item is the GraphBarItem captured at the holder's last bind, so its isBarSelected reflects
     * the state at that bind.
     */
    private fun onBarClicked(it: GraphBarItem) {
        val barId = it.id
        val indexOf = barsAdapter.bars.indexOfFirst { item -> item.id == barId }
        // Tapping a selected bar clears selection on every bar, then fires the label callback
        // before the index callback.
        if (it.isBarSelected) {
            // Remove selection state
            barsAdapter.updateItems(barsAdapter.bars.map { barItem ->
                barItem.copy(isBarSelected = false)
            })
            onBarLabelUnselected(barId)
            onBarUnselected(indexOf)
        } else {
            // Set selected state
            barsAdapter.updateItems(barsAdapter.bars.map { barItem ->
                barItem.copy(isBarSelected = barItem.id == barId)
            })
            // Otherwise this bar alone becomes selected and is scrolled into view a frame later,
            // after the adapter has rebound. The callbacks fire in the opposite order from the
            // unselect path: index first, then label.
            binding.graphBars.postOnAnimation {
                scrollToBar(indexOf)
            }

            onBarSelected(indexOf)
            onBarLabelSelected(barId)
        }
    }

    private fun scrollToBar(position: Int) {
        // A bar id that is not in the list gives index -1, which is ignored here.
        if (position < 0) return

        // The cast requires the list to use a LinearLayoutManager and throws otherwise.
        val layoutManager = binding.graphBars.layoutManager as LinearLayoutManager
        // SNAP_TO_ANY and a scroll speed of 190 are passed through to RecyclerViewScroller for
        // this one scroll.
        val smoothScroller: RecyclerView.SmoothScroller = RecyclerViewScroller(
            context, LinearSmoothScroller.SNAP_TO_ANY, scrollSpeed = 190f
        )
        smoothScroller.targetPosition = position
        layoutManager.startSmoothScroll(smoothScroller)
    }

    internal inner class BarsAdapter : RecyclerView.Adapter<BarViewHolder>() {
        /**
         * The live backing list; GraphView reads it to find ids and indices, and only updateItems
         * replaces its contents.
         */
        val bars = mutableListOf<GraphBarItem>()

        override fun getItemCount(): Int = bars.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BarViewHolder {
            return BarViewHolder(
                GraphBarBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }

        override fun onBindViewHolder(holder: BarViewHolder, position: Int) {
            // With no payloads, the holder gets a full bind without animation.
            onBindViewHolder(holder, position, emptyList())
        }

        override fun onBindViewHolder(holder: BarViewHolder, position: Int, payloads: List<Any>) {
            // Only the first payload is read, and it must be a collection of change codes;
            // anything else leads to a full bind.
            val payLoads = payloads.getOrNull(0) as? Collection<Any>
            val item = bars[position]
            // Reset on every bind, including partial ones, so that the captured item stays current
            // for onBarClicked.
            holder.itemView.setOnClickListener {
                onBarClicked(item)
            }
            if (payLoads.isNullOrEmpty()) {
                holder.bind(item)
            } else {
                // Payload 0 rebinds everything, 2 the value, 3 the size and 1 the selection
                if (payLoads.contains(0)) {
                    // A full refresh already covers value, size and selection, so the other codes
                    // are skipped; otherwise each code present is applied in the order value,
                    // size, selection.
                    holder.bind(item, animate = true)
                    return
                }

                if (payLoads.contains(2)) {
                    holder.bindValue(item, animate = true)
                }

                if (payLoads.contains(3)) {
                    holder.bindSize(item.barWidth)
                }

                if (payLoads.contains(1)) {
                    holder.bindSelection(item, animate = true)
                }
            }
        }

        fun updateItems(barItems: List<GraphBarItem>) {
            // The diff must be computed before bars is cleared, because the old list passed to the
            // callback is this same mutable list; dispatching after the refill lets the rebinds
            // read the new items.
            val diffResult = DiffUtil.calculateDiff(PayloadDiffCallback.Default(
                bars,
                barItems
            ))
            bars.clear()
            bars.addAll(barItems)
            diffResult.dispatchUpdatesTo(this)
        }
    }

    internal inner class BarViewHolder(private val binding: GraphBarBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Presentation goes first, then selection, size and value, which are the same steps the
         * partial payloads apply one by one.
         */
        fun bind(item: GraphBarItem, animate: Boolean = false) {
            binding.root.bindPresentation(item.graphBarValue.presentation)
            bindSelection(item, animate)
            bindSize(item.barWidth)
            bindValue(item, animate)
        }

        fun bindValue(item: GraphBarItem, animate: Boolean) {
            val barValue = item.graphBarValue.value
            // Negative values scale against minValue and positive values against maxValue. With
            // bounds -10000 and 10000, a bar of -5000 gives -0.5, one of 5000 gives 0.5, and 0
            // gives 0.
            val barPercentage = when {
                barValue < 0 -> {
                    // When value smaller 0 -> show negative bar
                    -abs(barValue.toFloat() / item.minValue.toFloat())
                }

                barValue > 0 -> {
                    // When value greater 0 -> show positive bar
                    barValue.toFloat() / item.maxValue.toFloat()
                }

                else -> {
                    0f
                }
            }
            binding.root.bindBarPercentage(item.barZeroPoint, barPercentage, animate = animate)
        }

        fun bindSelection(barItem: GraphBarItem, animate: Boolean) {
            binding.root.selectBar(barItem.isBarSelected, animate)
        }

        fun bindSize(barSize: Int) {
            binding.root.bindBarWidth(barSize)
        }
    }

    companion object {
        /**
         * Converted from dp once, when the companion object is initialised. The horizontal margin
         * is subtracted before bar widths are computed, and half of it is the minimum edge margin.
         */
        private val HORIZONTAL_GRAPH_VIEW_MARGIN = 8.dpToPx
        private val START_GRAPH_VIEW_MARGIN = 4.dpToPx
        private val MIN_BAR_WIDTH = 30.dpToPx
        private val MAX_BAR_WIDTH = 52.dpToPx
    }
}
