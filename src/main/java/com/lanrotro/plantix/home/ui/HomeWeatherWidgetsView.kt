/*
 * Shows a horizontal, snapping row of weather cards on the home screen. Data enters through bind,
 * which hands the list to the inner adapter; the adapter diffs it against its own copy and
 * dispatches item changes. The delegates manager picks a delegate by widget type, either current
 * weather or spray time, and each card renders real data or a placeholder, then its loading state
 * and a location prompt. Both cards share the two callback properties of the outer view.
 */
package com.lanrotro.plantix.home.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePaddingRelative
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.lanrotro.plantix.home.model.weather_widgets.CurrentWeatherWidget
import com.lanrotro.plantix.home.model.weather_widgets.SprayTimeWidget
import com.lanrotro.plantix.home.model.weather_widgets.WeatherWidget
import com.lanrotro.plantix.home.model.weather_widgets.WeatherWidget.LocationState
import com.lanrotro.plantix.ui.R
import com.lanrotro.plantix.ui.recycler_view.ItemViewTypeGridDistanceDecoration
import com.lanrotro.plantix.ui.recycler_view.PayloadDiffCallback
import com.lanrotro.plantix.ui.utils.dpToPx
import com.lanrotro.plantix.weather_ui.databinding.SprayTimeWidgetBinding
import com.lanrotro.plantix.weather_ui.databinding.WeatherWidgetBinding

class HomeWeatherWidgetsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    private val widgetsAdapter: WidgetsAdapter = WidgetsAdapter()

    /**
     * Read when a card is clicked, so reassigning it affects cards that are already bound.
     */
    var onOpenWeatherClicked: () -> Unit = {}
    /**
     * Passed to a card during bind, so a new value reaches only cards bound after the assignment.
     */
    var onRequestLocation: () -> Unit = {}

    init {
        adapter = widgetsAdapter
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        isNestedScrollingEnabled = false
        // Without an item animator, diff updates are applied without change animations.
        itemAnimator = null

        // With 16dp start and end padding and no clipping, the first card starts indented, and
        // cards still draw inside the padding while scrolling.
        clipToPadding = false
        addItemDecoration(
            ItemViewTypeGridDistanceDecoration(
                isRtl = context.resources.getBoolean(R.bool.is_rtl),
                topDistance = { _, _, itemViewType, _ ->
                    if (itemViewType == 0) {
                        12.dpToPx.toInt()
                    } else {
                        0
                    }
                }
            )
        )
        // After a fling, the card nearest the centre snaps to the centre of the list.
        LinearSnapHelper().attachToRecyclerView(this)
        // Relative padding follows layout direction, so the indent sits on the reading-start side
        // in RTL.
        updatePaddingRelative(start = 16.dpToPx.toInt(), end = 16.dpToPx.toInt())
    }

    /**
     * Safe to call repeatedly with a full new list; only the differences reach the adapter.
     */
    fun bind(weatherWidgets: List<WeatherWidget>) {
        widgetsAdapter.update(weatherWidgets)
    }


    private inner class WidgetsAdapter : ListDelegationAdapter<List<WeatherWidget>>() {
        private val widgetItems = ArrayList<WeatherWidget>()

        init {
            // The adapter keeps a reference to this same ArrayList, so update changes its items by
            // mutating the list in place.
            setItems(widgetItems)
            delegatesManager.addDelegate(createCurrentWeatherWidget())
            delegatesManager.addDelegate(createSprayTimeWidget())
        }

        fun update(widgets: List<WeatherWidget>) {
            // The diff is computed synchronously against the old contents, so it must run before
            // clear; dispatching comes after the list is replaced, matching what RecyclerView
            // expects. addAll copies the elements, so later changes to the caller's list do not
            // leak in.
            val diffResult = DiffUtil.calculateDiff(PayloadDiffCallback.Default(widgetItems, widgets))
            widgetItems.clear()
            widgetItems.addAll(widgets)
            diffResult.dispatchUpdatesTo(this)
        }
    }

    private fun createCurrentWeatherWidget(): AdapterDelegate<List<WeatherWidget>> {
        // Matches CurrentWeatherWidget items. The outer block runs once per created holder and
        // sets the width to 75% of the screen so the next card peeks (1080px gives 810px); bind
        // runs on every rebind.
        return adapterDelegateViewBinding<CurrentWeatherWidget, WeatherWidget, WeatherWidgetBinding>(
            viewBinding = { layoutInflater: LayoutInflater, rootView: ViewGroup ->
                WeatherWidgetBinding.inflate(layoutInflater, rootView, false)
            },
            block = {
                binding.root.updateLayoutParams { width = (context.resources.displayMetrics.widthPixels * 0.75).toInt() }
                binding.root.setOnClickListener {
                    // Explicit outer receiver, since the callback property belongs to the view,
                    // not to the holder scope.
                    this@HomeWeatherWidgetsView.onOpenWeatherClicked()
                }
                binding.root.tag = "HOME_WEATHER_CARD"

                bind {
                    // A local copy lets the null check smart-cast before use.
                    val weather = item.currentWeather
                    if (weather != null) {
                        binding.root.bindWeather(weather, item.temperatureUnit, item.locationName)
                    } else {
                        binding.root.showFakeWeather(item.temperatureUnit)
                    }

                    // Apply the loading state on the next pass of the UI message loop.
                    binding.root.post {
                        // item is read when the runnable runs, so it reflects whichever widget the
                        // holder is bound to at that moment.
                        binding.root.showLoading(item.showLoading)
                    }

                    // Every state except LOCATION_AVAILABLE shows a prompt that calls
                    // onRequestLocation; LOCATION_AVAILABLE hides it.
                    when (item.locationState) {
                        LocationState.PERMISSION_NOT_GRANTED -> binding.root.showPermissionNotGranted(onRequestLocation)

                        LocationState.PERMISSION_PERMANENT_DENIED -> binding.root.showPermissionPermanentDenied(onRequestLocation)

                        LocationState.LOCATION_SERVICE_REQUIRED -> binding.root.showLocationServiceRequired(onRequestLocation)

                        LocationState.LOCATION_AVAILABLE -> binding.root.hideRequireUserInputContent()
                    }
                }
            })
    }


    /**
     * Matches SprayTimeWidget items, with the same width, click handling, loading and location
     * handling as the weather card, but no tag.
     */
    private fun createSprayTimeWidget(): AdapterDelegate<List<WeatherWidget>> {
        return adapterDelegateViewBinding<SprayTimeWidget, WeatherWidget, SprayTimeWidgetBinding>(
            viewBinding = { layoutInflater: LayoutInflater, rootView: ViewGroup ->
                SprayTimeWidgetBinding.inflate(layoutInflater, rootView, false)
            },
            block = {
                binding.root.updateLayoutParams { width = (context.resources.displayMetrics.widthPixels * 0.75).toInt() }

                binding.root.setOnClickListener {
                    this@HomeWeatherWidgetsView.onOpenWeatherClicked()
                }

                bind {
                    val daySprayTimeSpan = item.daySprayTimeSpan
                    if (daySprayTimeSpan != null) {
                        binding.root.bindSprayTime(daySprayTimeSpan)
                    } else {
                        // Without a spray time span, placeholder content is shown instead.
                        binding.root.showFakeSprayTime()
                    }

                    // Apply the loading state on the next pass of the UI message loop.
                    binding.root.post {
                        binding.root.showLoading(item.showLoading)
                    }

                    when (item.locationState) {
                        LocationState.PERMISSION_NOT_GRANTED -> binding.root.showPermissionNotGranted(onRequestLocation)

                        LocationState.PERMISSION_PERMANENT_DENIED -> binding.root.showPermissionPermanentDenied(onRequestLocation)

                        LocationState.LOCATION_SERVICE_REQUIRED -> binding.root.showLocationServiceRequired(onRequestLocation)

                        LocationState.LOCATION_AVAILABLE -> binding.root.hideRequireUserInputContent()
                    }
                }
            })
    }

    companion object
}
