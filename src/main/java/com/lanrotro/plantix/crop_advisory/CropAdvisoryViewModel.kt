/*
 * Turns the selected crop and the user's location into the three things the advisory screen
 * observes: statePage, categoryList and stageList. The init block picks the starting crop and the
 * crops the user can switch to, and onLocation supplies the location. load runs only once both are
 * known. It checks availability, then fetches the crop's minimal events, which feed both the
 * category list and the stage time line. The events and the location are kept as fields, so a crop
 * switch or a new sowing date can rebuild from them without the screen passing them again.
 */
package com.lanrotro.plantix.crop_advisory

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrotro.plantix.crop_advisory.model.CropAdvisoryErrorStatePage
import com.lanrotro.plantix.crop_advisory.model.CropAdvisoryItem
import com.lanrotro.plantix.crop_advisory.model.CropAdvisoryLoadingStatePage
import com.lanrotro.plantix.crop_advisory.model.CropAdvisoryLocationRequestStatePage
import com.lanrotro.plantix.crop_advisory.model.CropAdvisoryNotAvailableStatePage
import com.lanrotro.plantix.crop_advisory.model.CropAdvisoryStatePage
import com.lanrotro.plantix.crop_advisory.model.EventCategoryItem
import com.lanrotro.plantix.crop_advisory.model.EventItem
import com.lanrotro.plantix.crop_advisory.model.PreventiveEventItem
import com.lanrotro.plantix.crop_advisory.model.ProgressItem
import com.lanrotro.plantix.crop_advisory.model.SowingDateItem
import com.lanrotro.plantix.crop_advisory.model.StageHeadItem
import com.lanrotro.plantix.crop_advisory.model.WeekHeadItem
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.crop.SupportedAdvisoryCrops
import com.lanrotro.plantix.domain.crop_advisory.CropAdvisoryAvailable
import com.lanrotro.plantix.domain.crop_advisory.AdvisoryWeek
import com.lanrotro.plantix.domain.crop_advisory.CropAdvisoryEventCategory
import com.lanrotro.plantix.domain.crop_advisory.CropAdvisoryEventMinimal
import com.lanrotro.plantix.domain.crop_advisory.CropAdvisoryNotAvailable
import com.lanrotro.plantix.domain.crop_advisory.CropAdvisoryRepository
import com.lanrotro.plantix.domain.crop_advisory.TenseState
import com.lanrotro.plantix.domain.crop_advisory.usecase.GetCropAdvisoryAvailabilityUseCase
import com.lanrotro.plantix.domain.crop_advisory.usecase.GetCropAdvisorySowingDateUseCase
import com.lanrotro.plantix.domain.crop_advisory.usecase.GetCropAdvisoryTimeLineUseCase
import com.lanrotro.plantix.domain.crop_advisory.usecase.GetInitialAdvisoryCropUseCase
import com.lanrotro.plantix.domain.crop_advisory.usecase.SetSelectedCropAdvisoryCropUseCase
import com.lanrotro.plantix.domain.focus_crop.usecase.GetUserFocusCropsUseCase
import com.lanrotro.plantix.domain.settings.UserSettingsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The advisory of the selected crop where the user is: whether one exists (else the page to show
 * instead), its stage time line and its task categories. Shared by the screen and its list
 * fragments.
 */
@HiltViewModel
class CropAdvisoryViewModel @Inject constructor(
    private val getInitialAdvisoryCrop: GetInitialAdvisoryCropUseCase,
    private val setSelectedCropAdvisoryCrop: SetSelectedCropAdvisoryCropUseCase,
    private val getCropAdvisoryAvailability: GetCropAdvisoryAvailabilityUseCase,
    private val getCropAdvisoryTimeLine: GetCropAdvisoryTimeLineUseCase,
    private val getCropAdvisorySowingDate: GetCropAdvisorySowingDateUseCase,
    private val getUserFocusCrops: GetUserFocusCropsUseCase,
    private val cropAdvisoryRepository: CropAdvisoryRepository,
    private val userSettingsRepository: UserSettingsRepository,
) : ViewModel() {

    /** The crop shown and the crops the user can switch to. */
    data class CropSelection(val currentCrop: Crop, val crops: List<Crop>)

    private val _cropSelection = MutableLiveData<CropSelection>()
    val cropSelection: LiveData<CropSelection> = _cropSelection

    /** Null while the advisory itself is shown. */
    private val _statePage = MutableLiveData<CropAdvisoryStatePage?>(CropAdvisoryLoadingStatePage)
    val statePage: LiveData<CropAdvisoryStatePage?> = _statePage

    /**
     * Starts with a single progress item, so the list shows loading before any load has run.
     */
    private val _categoryList = MutableLiveData<List<CropAdvisoryItem>>(listOf(ProgressItem))
    val categoryList: LiveData<List<CropAdvisoryItem>> = _categoryList

    /** The stage time line and, once, where to scroll it. */
    data class StageListState(val items: List<CropAdvisoryItem>, val scrollAction: ScrollAction?)

    /** A scroll done once: the list consumes it. A negative position scrolls nowhere. */
    class ScrollAction(val targetPosition: Int, val animated: Boolean) {
        /**
         * Set once the list has scrolled, so the same StageListState delivered again, for example
         * after a rotation, does not repeat the scroll.
         */
        var isConsumed = false
            private set

        fun consume() {
            isConsumed = true
        }
    }

    private val _stageList = MutableLiveData(StageListState(listOf(ProgressItem), null))
    val stageList: LiveData<StageListState> = _stageList

    /**
     * The events from the last successful fetch. buildStageList sorts them into weeks, so
     * updateSowingDate can rebuild the time line without fetching again.
     */
    private var events: List<CropAdvisoryEventMinimal> = emptyList()
    private var location: Location? = null
    private var loadJob: Job? = null

    init {
        viewModelScope.launch {
            // Without an initial crop the selection stays empty, and load, onLocationMissing and
            // selectCrop all return early.
            val crop = getInitialAdvisoryCrop() ?: return@launch
            // The initial crop comes first, then the focus crops. Unsupported crops are dropped,
            // and distinct keeps each crop's first position. For initial crop A and focus crops B,
            // A, C, where C is unsupported, the chips read A, B.
            val crops = (listOf(crop) + getUserFocusCrops().first().map { it.crop })
                .filter { SupportedAdvisoryCrops.contains(it) }
                .distinct()
            _cropSelection.value = CropSelection(crop, crops)
            // Returns at once unless onLocation has already run; in that case the later onLocation
            // starts the load.
            load()
        }
    }

    fun onLocation(location: Location) {
        this.location = location
        load()
    }

    /** No location is known: the page asks for what is missing. */
    fun onLocationMissing(state: CropAdvisoryLocationRequestStatePage.LocationState) {
        val crop = _cropSelection.value?.currentCrop ?: return
        _statePage.value = CropAdvisoryLocationRequestStatePage(crop, state)
    }

    fun selectCrop(crop: Crop) {
        val selection = _cropSelection.value ?: return
        // Selecting the crop already shown neither stores nor reloads anything.
        if (selection.currentCrop == crop) return
        _cropSelection.value = selection.copy(currentCrop = crop)
        // Stored in its own coroutine, and the load below does not wait for it.
        viewModelScope.launch { setSelectedCropAdvisoryCrop(crop) }
        load()
    }

    fun requestAdvisory(crop: Crop) {
        // Only records the request; no load follows.
        viewModelScope.launch { cropAdvisoryRepository.setCropAdvisoryRequested(crop, true) }
    }

    fun updateSowingDate(date: Date) {
        val crop = _cropSelection.value?.currentCrop ?: return
        viewModelScope.launch {
            cropAdvisoryRepository.setCropAdvisorySowingDate(crop, date)
            // Rebuilds just the time line and animates its scroll. The category list is built from
            // the events alone, so it does not change with the sowing date.
            buildStageList(crop, animated = true)
        }
    }

    fun retry() = load()

    /** Runs once both the crop and the location are known; a newer load cancels an older one. */
    private fun load() {
        val crop = _cropSelection.value?.currentCrop ?: return
        val location = location ?: return
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // All three lists are reset to loading first, so the previous crop's content is not
            // shown while the new one loads.
            _statePage.value = CropAdvisoryLoadingStatePage
            _categoryList.value = listOf(ProgressItem)
            _stageList.value = StageListState(listOf(ProgressItem), null)
            // A Loading result leaves the loading page in place. The not-available page carries
            // whether the user already requested an advisory.
            when (val availability = getCropAdvisoryAvailability(crop, location)) {
                is Failure -> _statePage.value = CropAdvisoryErrorStatePage(availability.failureType)
                is Loading -> Unit
                is Success -> when (val data = availability.data) {
                    is CropAdvisoryNotAvailable -> _statePage.value = CropAdvisoryNotAvailableStatePage(crop, data.isRequested)
                    is CropAdvisoryAvailable -> loadCategories(crop)
                }
            }
        }
    }

    private suspend fun loadCategories(crop: Crop) {
        // The events are fetched in the language from the user settings.
        when (val events = cropAdvisoryRepository.getCropAdvisoryMinimalEvents(crop, userSettingsRepository.getLanguage())) {
            is Failure -> _statePage.value = CropAdvisoryErrorStatePage(events.failureType)
            is Loading -> Unit
            is Success -> {
                // Null hides the state page and reveals the advisory tabs.
                _statePage.value = null
                // One item per category, in the categories' own order.
                _categoryList.value = events.data
                    .map { CropAdvisoryEventCategory.fromKey(it.eventCategory) }
                    .distinct()
                    .sortedBy { it.ordinal }
                    .map { EventCategoryItem(it) }
                // Must be stored before buildStageList, which reads this field rather than taking
                // the events as a parameter.
                this.events = events.data
                buildStageList(crop, animated = false)
            }
        }
    }

    /**
     * Without a sowing date, only the sowing date is asked for. With one, each stage's head is
     * followed by its weeks and their events, and the list scrolls to the current week.
     */
    private suspend fun buildStageList(crop: Crop, animated: Boolean) {
        val timeLine = getCropAdvisoryTimeLine(crop)
        val sowingDate = getCropAdvisorySowingDate(crop).first()
        if (!timeLine.hasSowingDate()) {
            _stageList.value = StageListState(listOf(SowingDateItem(null)), null)
            return
        }
        val stages = cropAdvisoryRepository.getCropAdvisoryStages(crop)
        // Stays -1 when there is no current week or no stage has its name.
        val currentStageIndex = stages.indexOfFirst { it.name == timeLine.currentWeek?.cropStage }
        val items = mutableListOf<CropAdvisoryItem>(SowingDateItem(sowingDate))
        var scrollTarget = -1
        // Stages follow one another by day: each covers firstDay up to, but not including,
        // firstDay plus its duration. With durations 10 and 20, the first stage covers days 0 to 9
        // and the second days 10 to 29.
        var firstDay = 0
        stages.forEachIndexed { index, stage ->
            val weeks = (firstDay until firstDay + stage.durationInDays)
                .mapNotNull { timeLine.findWeekContainsDay(it) }
                .distinct()
            // Advanced before the empty check, so a stage without weeks still uses up its days.
            firstDay += stage.durationInDays
            // A stage whose days fall in no week of the time line gets no head.
            if (weeks.isEmpty()) return@forEachIndexed
            val tense = when {
                // With no current stage, a stage counts as past when its last day, firstDay - 1
                // after the advance, is a missed event on the time line.
                currentStageIndex < 0 -> if (timeLine.isMissedEvent(firstDay - 1)) TenseState.PAST else TenseState.UPCOMING
                index < currentStageIndex -> TenseState.PAST
                index == currentStageIndex -> TenseState.ONGOING
                else -> TenseState.UPCOMING
            }
            // The head shows the stage's week range, from its first week to its last.
            items += StageHeadItem(stage.name, tense, weeks.first().weekNumber, weeks.last().weekNumber)
            // For the current week, scrollTarget is set to items.size before that week's head is
            // added, which is the head's own index. It stays -1 when no week matches.
            weeks.forEach { week: AdvisoryWeek ->
                if (week == timeLine.currentWeek) scrollTarget = items.size
                items += WeekHeadItem(week.weekNumber, timeLine.getDateOfDay(week.startDay), timeLine.getDateOfDay(week.endDay))
                // An event goes under each week whose inclusive day range holds its start day.
                items += events.filter { it.startDay in week.startDay..week.endDay }.map { stageEventItem(crop, it) }
            }
        }
        _stageList.value = StageListState(items, ScrollAction(scrollTarget, animated))
    }

    /** A preventive measure shows the pathogen it guards against once that is had; else it is listed as any event. */
    private suspend fun stageEventItem(crop: Crop, event: CropAdvisoryEventMinimal): CropAdvisoryItem {
        // Only the first prevented pathogen is looked up.
        val pathogenId = event.preventPathogens.firstOrNull()
        if (event.eventCategory != CropAdvisoryEventCategory.PreventiveMeasures.key || pathogenId == null) return EventItem(event)
        val preventive = cropAdvisoryRepository.getCropAdvisoryPreventiveMinimalEvent(event.id, pathogenId, crop, userSettingsRepository.getLanguage())
        // A failed lookup falls back to the plain event item rather than failing the whole list.
        return if (preventive is Success) PreventiveEventItem(preventive.data) else EventItem(event)
    }
}
