/*
 * Shows a page indicator for a ViewPager and switches between a finite dot indicator and an
 * indefinite indicator by page count. attachTo hooks one shared observer onto the pager and its
 * adapter. Each adapter swap or data change then runs updateIndicators, which recomputes the
 * variant and rewires the indicators only when the variant changes. init inflates the layout and
 * binds its views, and this must happen before any update touches the indicators.
 */
package com.lanrotro.plantix.ui.view

import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.beldarix.GartenBank.preview.R
import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator
import com.lanrotro.plantix.ui.util.PhoneDisplayUtils

open class PageIndicatorSwitchView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {
    @BindView(R.id.pagerIndicator)
    lateinit var finitePagerIndicator: PageIndicator
    @BindView(R.id.indefinitePagerIndicator)
    lateinit var indefinitePagerIndicator: IndefinitePagerIndicator
    private var unbinder: Unbinder? = null
    /**
     * Shown variant: 0 none, 1 indefinite, 2 finite; -1 makes the next update rewire whatever it
     * picks.
     */
    private var variant: Int = 0
    private var viewPager: ViewPager? = null
    private val viewPagerObserver = ViewPagerObserver()
    private var asImageIndicator = false

    init {
        val padding = PhoneDisplayUtils.dpToPx(4, context)
        setPadding(padding, padding, padding, padding)
        var asImageIndicator = false
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, com.lanrotro.plantix.R.styleable.PageIndicatorSwitchView)
            asImageIndicator = typedArray.getBoolean(0, false)
            typedArray.recycle()
        }
        // A new view has no children, so the layout is always inflated once during construction.
        if (this.asImageIndicator != asImageIndicator || childCount == 0) {
            this.asImageIndicator = asImageIndicator
            unbinder?.unbind()
            removeAllViews()

            val layoutRes = if (asImageIndicator) R.layout.template_image_page_indicators else R.layout.template_page_indicators
            View.inflate(context, layoutRes, this)
            // Fills both lateinit indicator fields from the inflated layout; reading them before
            // this would throw.
            unbinder = ButterKnife.bind(this, this)

            viewPager?.let { attachTo(it) }
        }
    }

    /**
     * Returns 0 when there is no pager or the pager has no adapter, which selects variant 0.
     */
    private fun getAdapterCount(): Int {
        if (viewPager == null) {
            return 0
        } else {
            val adapter = this.viewPager?.adapter
            return if (adapter == null) 0 else adapter.count
        }
    }

    /**
     * Moves the observer from the old pager and adapter to the new ones, then refreshes; passing
     * null only detaches and lets the update hide the indicators.
     */
    fun attachTo(viewPager: ViewPager?) {
        this.viewPager?.let {
            it.removeOnAdapterChangeListener(viewPagerObserver)
            it.adapter?.unregisterDataSetObserver(viewPagerObserver)
        }
        // A different pager forces the next update to re-attach the shown indicator.
        if (this.viewPager !== viewPager && this.variant != 0) this.variant = -1
        this.viewPager = viewPager

        viewPager?.let {
            // Both hooks are needed: the adapter listener catches adapter swaps, and the data set
            // observer catches count changes.
            it.addOnAdapterChangeListener(viewPagerObserver)
            it.adapter?.registerDataSetObserver(viewPagerObserver)
        }
        updateIndicators()
    }

    /**
     * Unhooks the indefinite indicator from both its pager and its recycler view, swaps in a fresh
     * scroll listener, then hides it; variants 0 and 2 use this.
     */
    fun hideIndefinite() {
        // Detach the indefinite indicator from any pager or recycler view before hiding it
        val indicator = indefinitePagerIndicator
        indicator.viewPager?.removeOnPageChangeListener(indicator)
        indicator.viewPager = null
        indicator.recyclerView?.removeOnScrollListener(indicator.internalRecyclerScrollListener)
        indicator.recyclerView = null
        val listener = indicator.InternalRecyclerScrollListener()
        indicator.internalRecyclerScrollListener = listener
        indicator.recyclerView?.addOnScrollListener(listener)
        indefinitePagerIndicator.setVisibility(View.GONE)
    }

    /**
     * Maps page count to a variant: 8 pages gives 1 (indefinite), 3 gives 2 (finite), and 0 pages
     * or no pager gives 0 (none).
     */
    fun updateIndicators() {
        val adapterCount = getAdapterCount()
        val variant = when {
            adapterCount > 5 -> 1
            adapterCount > 0 -> 2
            else -> 0
        }

        // Nothing is rewired while the variant stays the same, so going from 3 to 4 pages leaves
        // the finite indicator as it is.
        if (this.variant != variant) {
            this.variant = variant

            when (this.variant) {
                0 -> {
                    hideIndefinite()
                    finitePagerIndicator.apply {
                        setVisibility(View.GONE)
                        attachTo(null)
                    }
                }
                1 -> {
                    finitePagerIndicator.apply {
                        setVisibility(View.GONE)
                        attachTo(null)
                    }
                    indefinitePagerIndicator.setVisibility(View.VISIBLE)
                    // Move the indefinite indicator from any recycler view over to the current pager
                    val indicator = indefinitePagerIndicator
                    val viewPager = this.viewPager
                    // Unhooking from any recycler view first keeps the indicator driven by one
                    // source only.
                    indicator.recyclerView?.removeOnScrollListener(indicator.internalRecyclerScrollListener)
                    indicator.recyclerView = null
                    indicator.viewPager?.removeOnPageChangeListener(indicator)
                    indicator.viewPager = viewPager
                    // Registered as a page change listener so it follows swipes; its selection
                    // starts at the pager's current item.
                    viewPager?.addOnPageChangeListener(indicator)
                    indicator.selectedItemPosition = viewPager?.currentItem!!
                }
                2 -> {
                    hideIndefinite()
                    finitePagerIndicator.apply {
                        setVisibility(View.VISIBLE)
                        attachTo(viewPager)
                    }
                }
            }
        }
    }

    inner class ViewPagerObserver : DataSetObserver(), ViewPager.OnAdapterChangeListener {

        override fun onAdapterChanged(viewPagerArg: ViewPager, oldAdapter: PagerAdapter?, newAdapter: PagerAdapter?) {
            // Moves the data set registration to the new adapter so only the current adapter's
            // changes trigger updates.
            oldAdapter?.unregisterDataSetObserver(this)
            newAdapter?.registerDataSetObserver(this)
            updateIndicators()
        }

        /**
         * Called when the adapter reports a data set change, such as a changed page count.
         */
        override fun onChanged() {
            updateIndicators()
        }

    }
}
