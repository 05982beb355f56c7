/*
 * A horizontal RecyclerView that shows a row of spray-time slots. Each cell shows either the "now"
 * label or the slot's start hour, plus a recommendation icon. The view owns one
 * ListDelegationAdapter built from a single view-binding delegate, and callers push a new list
 * through bind, which redraws every cell. Outside calls to setAdapter throw, so the adapter
 * installed in init is the only one. In the layout editor, init fills the row with six fixed
 * sample slots.
 */
package com.lanrotro.plantix.weather_ui

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.lanrotro.plantix.date_ui.DateHelper
import com.lanrotro.plantix.domain.weather.WeatherSprayTime
import com.lanrotro.plantix.domain.weather.WeatherSprayTime.Recommendation
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.ui.utils.showToast
import com.lanrotro.plantix.weather_ui.databinding.SprayTimeItemBinding
import java.util.Date
import java.util.concurrent.TimeUnit

class WeatherSprayTimesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    /**
     * Declared before the init block, so it already exists when init installs it.
     */
    val itemsAdapter : ListDelegationAdapter<List<SprayTimeItem>> = ListDelegationAdapter(
        createSprayTimeItemDelegate()
    )

    init {
        // Goes through super because this class's own setAdapter override throws.
        super.setAdapter(itemsAdapter)
        // Not reversed, so cells run left to right in list order.
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        if (isInEditMode) {
            showEditModePreviewView()
        }
    }

    /**
     * Replaces the whole list and rebinds every cell, with no per-item change animations. An empty
     * list leaves the row blank.
     */
    fun bind(sprayTimes: List<SprayTimeItem>) {
        itemsAdapter.items = sprayTimes
        itemsAdapter.notifyDataSetChanged()
    }

    /**
     * Inflates with attachToParent false because the RecyclerView attaches item views itself.
     */
    fun createSprayTimeItemDelegate() : AdapterDelegate<List<SprayTimeItem>> {
        return adapterDelegateViewBinding<SprayTimeItem, SprayTimeItem, SprayTimeItemBinding>(
            { layoutInflater, parent ->
                SprayTimeItemBinding.inflate(layoutInflater, parent, false)
            }
        ) {
            // Runs each time a cell is bound to an item, including recycled cells. This means the
            // long-click listener is replaced on every bind.
            bind {
                // For example, an item with isNow true and a startTime of 11 hours still shows the
                // "now" string rather than a formatted time.
                binding.time.text = if (item.isNow) {
                    getString(R.string.action_now)
                } else {
                    DateHelper.getFormattedHourTime(item.sprayTime.startTime)
                }
                binding.icon.recommendation = item.sprayTime.recommendation
                // Converts the epoch-millisecond startTime to a Date to build a relative date-time
                // string for the toast. Returning true consumes the long press.
                binding.root.setOnLongClickListener {
                    val formattedDate = DateHelper.getFormattedRelativeDateTime(
                        context,
                        Date(item.sprayTime.startTime)
                    )
                    context.showToast(formattedDate)
                    return@setOnLongClickListener true
                }
            }
        }
    }

    /**
     * Keeps itemsAdapter as the only adapter. Data must come in through bind.
     */
    override fun setAdapter(adapter: Adapter<*>?) {
        throw IllegalStateException("Not supported for this recycler view.")
    }

    /**
     * Start times are milliseconds, e.g. TimeUnit.HOURS.toMillis(11) = 39,600,000. Each sample
     * slot spans one hour, and only the first is marked as now.
     */
    fun showEditModePreviewView() {
        bind(
            listOf(
                SprayTimeItem(
                    isNow = true,
                    sprayTime = object : WeatherSprayTime {
                        override val startTime: Long = TimeUnit.HOURS.toMillis(11)
                        override val endTime: Long = TimeUnit.HOURS.toMillis(12)
                        override val recommendation: Recommendation = Recommendation.CAREFUL
                    }
                ),
                SprayTimeItem(
                    sprayTime = object : WeatherSprayTime {
                        override val startTime: Long = TimeUnit.HOURS.toMillis(12)
                        override val endTime: Long = TimeUnit.HOURS.toMillis(13)
                        override val recommendation: Recommendation = Recommendation.CAREFUL
                    }
                ),
                SprayTimeItem(
                    sprayTime = object : WeatherSprayTime {
                        override val startTime: Long = TimeUnit.HOURS.toMillis(13)
                        override val endTime: Long = TimeUnit.HOURS.toMillis(14)
                        override val recommendation: Recommendation = Recommendation.GOOD
                    }
                ),
                SprayTimeItem(
                    sprayTime = object : WeatherSprayTime {
                        override val startTime: Long = TimeUnit.HOURS.toMillis(14)
                        override val endTime: Long = TimeUnit.HOURS.toMillis(15)
                        override val recommendation: Recommendation = Recommendation.GOOD
                    }
                ),
                SprayTimeItem(
                    sprayTime = object : WeatherSprayTime {
                        override val startTime: Long = TimeUnit.HOURS.toMillis(16)
                        override val endTime: Long = TimeUnit.HOURS.toMillis(17)
                        override val recommendation: Recommendation = Recommendation.BAD
                    }
                ),
                SprayTimeItem(
                    sprayTime = object : WeatherSprayTime {
                        override val startTime: Long = TimeUnit.HOURS.toMillis(17)
                        override val endTime: Long = TimeUnit.HOURS.toMillis(18)
                        override val recommendation: Recommendation = Recommendation.BAD
                    }
                )
            )
        )
    }

    /**
     * isNow defaults to false, so callers set it only on the slot that should show the "now"
     * label.
     */
    data class SprayTimeItem(
        val isNow: Boolean = false,
        val sprayTime: WeatherSprayTime,
    )
}
