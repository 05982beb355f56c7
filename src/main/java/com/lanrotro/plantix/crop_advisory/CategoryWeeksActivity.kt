/*
 * Lists one category's advisory events for a crop, under week headings of the crop's time line.
 * start puts the crop and the category key into the Intent, and onCreate reads both back, throwing
 * if either is absent. onCreate then sets up a six-span grid and calls loadWeeks. loadWeeks shows
 * a progress row and fetches the crop's minimal events in the user's language. It keeps the
 * category's events and turns them into rows through buildItems. On failure, an error dialog
 * either retries or closes the screen.
 */
package com.lanrotro.plantix.crop_advisory

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanrotro.plantix.crop_advisory.adapter.CropAdvisoryAdapter
import com.lanrotro.plantix.crop_advisory.model.CropAdvisoryItem
import com.lanrotro.plantix.crop_advisory.model.EventItem
import com.lanrotro.plantix.crop_advisory.model.ProgressItem
import com.lanrotro.plantix.crop_advisory.model.WeekHeadItem
import com.lanrotro.plantix.crop_ui.CropPresentation
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.crop_advisory.CropAdvisoryEventCategory
import com.lanrotro.plantix.domain.crop_advisory.CropAdvisoryEventMinimal
import com.lanrotro.plantix.domain.crop_advisory.CropAdvisoryRepository
import com.lanrotro.plantix.domain.crop_advisory.usecase.GetCropAdvisoryTimeLineUseCase
import com.lanrotro.plantix.domain.settings.UserSettingsRepository
import com.lanrotro.plantix.error_ui.ErrorDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The events of one task category of the crop's advisory, by week of the crop's time line.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class CategoryWeeksActivity : Hilt_CategoryWeeksActivity() {

    @Inject
    lateinit var getCropAdvisoryTimeLine: GetCropAdvisoryTimeLineUseCase

    @Inject
    lateinit var cropAdvisoryRepository: CropAdvisoryRepository

    @Inject
    lateinit var userSettingsRepository: UserSettingsRepository

    /**
     * Created before onCreate assigns crop. The click lambdas read crop only when an item is
     * tapped, which can only happen after the list is shown.
     */
    private val adapter = CropAdvisoryAdapter(
        eventClick = { eventId, pathogenImage ->
            CropAdvisoryEventDetailsActivity.IntentBuilder.getInstance(this, eventId, crop).setPathogenImage(pathogenImage).start(this)
        },
        eptClick = { event -> CropAdvisoryEventDetailsActivity.IntentBuilder.getInstance(this, event.id, crop).start(this) },
    )

    private lateinit var crop: Crop
    private lateinit var category: CropAdvisoryEventCategory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_crop_advisory_category_weeks)
        setSupportActionBar(findViewById(R.id.toolbar))
        // The crop is required. IntentCompat reads the parcelable in a form that works on old and
        // new Android versions alike.
        crop = IntentCompat.getParcelableExtra(intent, EXTRA_CROP, Crop::class.java)
            ?: throw IllegalArgumentException("No crop defined.")
        // The category travels as its key string and is turned back into the category with
        // fromKey.
        category = CropAdvisoryEventCategory.fromKey(
            intent.getStringExtra(EXTRA_CATEGORY) ?: throw IllegalArgumentException("No category defined.")
        )
        findViewById<ImageView>(R.id.crop_advisory_category_cropIcon).setImageResource(CropPresentation[crop].drawableRes)
        findViewById<TextView>(R.id.crop_advisory_category_title).setText(EventCategoryPresentation.get(category).title)

        val recyclerView = findViewById<RecyclerView>(R.id.crop_advisory_category_recyclerView)
        // Six spans per row: heads take all six, events two.
        recyclerView.layoutManager = GridLayoutManager(this, 6).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Reads spanCount from the adapter's current list, so spans follow whatever list
                // updateItems last set, including the progress row.
                override fun getSpanSize(position: Int): Int = adapter.itemList[position].spanCount
            }
        }
        recyclerView.adapter = adapter
        loadWeeks()
    }

    private fun loadWeeks() {
        // The list is first replaced by a single progress row, also on a retry, so old rows
        // disappear while loading.
        adapter.updateItems(listOf(ProgressItem))
        lifecycleScope.launch {
            // Runs in lifecycleScope, so the fetch stops when the activity is destroyed. A Loading
            // result leaves the progress row in place. In the error dialog, any action other than
            // the button click finishes the screen.
            when (val events = cropAdvisoryRepository.getCropAdvisoryMinimalEvents(crop, userSettingsRepository.getLanguage())) {
                is Failure -> ErrorDialog.show(this@CategoryWeeksActivity, events.failureType) { action ->
                    if (action == ErrorDialog.Action.BUTTON_CLICK) loadWeeks() else finish()
                }
                is Loading -> Unit
                is Success -> adapter.updateItems(buildItems(events.data.filter { it.eventCategory == category.key }))
            }
        }
    }

    /** Each week that holds events of the category, followed by its events; weeks get dates once the crop has a sowing date. */
    private suspend fun buildItems(events: List<CropAdvisoryEventMinimal>): List<CropAdvisoryItem> {
        // The time line is loaded once and reused for every event's week lookup and for the head
        // dates.
        val timeLine = getCropAdvisoryTimeLine(crop)
        // Sorting by start day first makes the groups appear in the order of their earliest event,
        // because groupBy keeps first-seen key order and the order of events within each group.
        return events
            .sortedBy { it.startDay }
            .groupBy { timeLine.findWeekContainsDay(it.startDay) }
            .flatMap { (week, weekEvents) ->
                val head = if (week == null) {
                    // Events whose day falls in no week are grouped under the null key and listed
                    // without a head.
                    emptyList()
                } else if (timeLine.hasSowingDate()) {
                    // With a sowing date, the head carries the calendar dates of the week's first
                    // and last day. Without one, it shows only the week number.
                    listOf(WeekHeadItem(week.weekNumber, timeLine.getDateOfDay(week.startDay), timeLine.getDateOfDay(week.endDay)))
                } else {
                    listOf(WeekHeadItem(week.weekNumber, null, null))
                }
                // For example, events on days 3 and 5 of week 1 and day 10 of week 2 give head 1,
                // event, event, head 2, event.
                head + weekEvents.map { EventItem(it) }
            }
    }

    companion object {
        private const val EXTRA_CROP = "crop"
        private const val EXTRA_CATEGORY = "category"

        /**
         * The crop is cast to Parcelable to select that putExtra overload. The category is sent as
         * its key string.
         */
        fun start(context: Context, category: CropAdvisoryEventCategory, currentCrop: Crop) {
            context.startActivity(
                Intent(context, CategoryWeeksActivity::class.java)
                    .putExtra(EXTRA_CROP, currentCrop as Parcelable)
                    .putExtra(EXTRA_CATEGORY, category.key)
            )
        }
    }
}
