/*
 * Turns a selected crop into the LiveData streams that drive the crop advisory screen. Setting
 * cropLiveData starts everything: it switches to the focus crop, from which the sowing date and
 * timeline follow, and to a shared event source. Events are split into regular and preventive
 * lists, preventive IDs are re-queried from the database together with their pathogen data, and
 * the raw event resource also yields one item per category. stageListLiveData merges the timeline,
 * events and preventive events, and rebuilds the stage list on the executor whenever any of them
 * emits. Factory creates a single-thread executor for each instance, and onCleared shuts it down.
 */
package com.lanrotro.plantix.crop_calendar

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.room.RoomSQLiteQuery
import androidx.room.util.StringUtil

import com.lanrotro.plantix.auth.PlantixAuth
import com.lanrotro.plantix.crop_calendar.model.AddSowingDateItem
import com.lanrotro.plantix.crop_calendar.model.CropAdvisoryItem
import com.lanrotro.plantix.crop_calendar.model.EventCategoryItem
import com.lanrotro.plantix.crop_calendar.model.ProgressItem
import com.lanrotro.plantix.data.database.room.daos.CropAdvisoryDao_Impl
import com.lanrotro.plantix.data.database.room.daos.`CropAdvisoryDao_Impl$13`
import com.lanrotro.plantix.data.database.room.entities.CropAdvisoryPreventiveEventData
import com.lanrotro.plantix.di.InjectorUtils
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.crop_advisory.CropAdvisoryEventCategory
import com.lanrotro.plantix.domain.CropAdvisoryEventMinimal
import com.lanrotro.plantix.domain.CropAdvisoryPreventiveEvent
import com.lanrotro.plantix.domain.CropAdvisoryPreventivePathogen
import com.lanrotro.plantix.domain.CropAdvisoryRepository
import com.lanrotro.plantix.domain.CropAdvisoryTimeLine
import com.lanrotro.plantix.domain.FocusCrop
import com.lanrotro.plantix.domain.FocusCropRepository
import com.lanrotro.plantix.domain.UserRepository
import com.lanrotro.plantix.domain.common.NetworkBoundResource
import com.lanrotro.plantix.library.CropPresentation
import com.lanrotro.plantix.repositories.UserRepositoryImpl
import com.lanrotro.plantix.repositories.calendar.CropAdvisoryRepositoryImpl

import java.util.Date
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The executor runs the item building in buildStageList; an executor passed in directly is not
 * shut down by this class.
 */
class CropAdvisoryViewModel(
    @JvmField val cropAdvisoryRepo: CropAdvisoryRepository,
    @JvmField val focusCropRepo: FocusCropRepository,
    @JvmField val userRepository: UserRepository,
    @JvmField val executor: Executor
) : ViewModel() {
    @JvmField
    val cropLiveData: MutableLiveData<Crop> = MutableLiveData()
    @JvmField
    val stageListLiveData: MediatorLiveData<StageListData> = MediatorLiveData()

    /**
     * Each new crop drops the previous crop's focus-crop source and subscribes to the repository's
     * LiveData for the new key.
     */
    @JvmField
    val focusCropLiveData: LiveData<FocusCrop> = cropLiveData.switchMap {
        focusCropRepo.getFocusCrop(it.key)
    }
    @JvmField
    val sowingDateLiveData: LiveData<Date?> = focusCropLiveData.map {
        it.sowingDate
    }
    /**
     * The timeline is keyed by the focus crop's cropKey, so it emits nothing until the focus crop
     * has emitted.
     */
    @JvmField
    val timeLineLiveData: LiveData<CropAdvisoryTimeLine?> = focusCropLiveData.switchMap {
        cropAdvisoryRepo.getAndInitTimelineFor(it.cropKey)
    }

    // Shared event source for the event lists and the category list.
    private val eventsResourceLiveData = cropLiveData.switchMap { crop ->
        (cropAdvisoryRepo as CropAdvisoryRepositoryImpl).CropAdvisorySource(crop.key)
    }
    /**
     * Every resource emission, including loading and failure, becomes an EventLists; non-success
     * states give two empty lists.
     */
    @JvmField
    val eventsLiveData: LiveData<EventLists> = eventsResourceLiveData.map(this::mapEventLists)
    @JvmField
    val preventiveEventListLiveData: LiveData<List<CropAdvisoryPreventiveEvent>> =
        eventsLiveData.switchMap(this::mapPreventiveEvents)
    /**
     * This reads the raw resource rather than eventsLiveData so it can tell loading apart from
     * failure.
     */
    @JvmField
    val categoryListLiveData: LiveData<List<CropAdvisoryItem>> =
        eventsResourceLiveData.map(this::buildCategoryList)

    /**
     * Any source emission triggers a full rebuild that reads the current values of all sources,
     * not the emitted value; the mediator only observes these while it has an active observer
     * itself.
     */
    init {
        stageListLiveData.addSource(timeLineLiveData) { this.buildStageList() }
        stageListLiveData.addSource(eventsLiveData) { this.buildStageList() }
        stageListLiveData.addSource(preventiveEventListLiveData) { this.buildStageList() }
    }

    /**
     * Runs on the main thread because it calls setValue; missing crop, timeline or events, or an
     * empty timeline or regular event list, counts as not ready.
     */
    fun buildStageList() {
        val crop = cropLiveData.getValue()
        val cropAdvisoryTimeLine = timeLineLiveData.getValue()
        val eventLists = eventsLiveData.getValue()
        if (crop == null || cropAdvisoryTimeLine == null || cropAdvisoryTimeLine.isEmpty || eventLists == null || eventLists.events.isEmpty()) {
            val stageListData = stageListLiveData.getValue()
            // When not ready, a one-item progress list is posted unless the current list already
            // has exactly one item, in which case that item, whatever it is, is kept as is.
            if (stageListData == null || stageListData.items.size != 1) {
                stageListLiveData.setValue(
                    StageListData(
                        true,
                        listOf(ProgressItem())
                    )
                )
                return
            }
            return
        }
        // Crop, timeline and events are captured before the task runs; preventive events are read
        // when the task runs and may be null.
        executor.execute {
            val hasSowingDate: Boolean = cropAdvisoryTimeLine.hasSowingDate()
            val items: List<CropAdvisoryItem>
            if (hasSowingDate) {
                val cropAdvisoryItemsBuilder =
                    CropAdvisoryItemsBuilder(CropPresentation.get(crop), cropAdvisoryTimeLine)
                cropAdvisoryItemsBuilder.setEvents(eventLists.events)
                cropAdvisoryItemsBuilder.setPreventiveEvents(
                    preventiveEventListLiveData.getValue()
                )
                items = cropAdvisoryItemsBuilder.build()
            } else {
                items = listOf(AddSowingDateItem())
            }
            // postValue is needed off the main thread; if several builds post before the main
            // thread delivers, only the last value reaches observers.
            stageListLiveData.postValue(
                StageListData(
                    hasSowingDate,
                    items
                )
            )
        }
    }

    /**
     * Mutates and returns the same result object; the advisory UID is stored for the crop only
     * when the resource succeeded.
     */
    fun onAdvisoryUidResult(
        advisoryCreationResult: AdvisoryCreationResult,
        cropKey: String,
        advisoryUidRes: NetworkBoundResource<String>
    ): AdvisoryCreationResult {
        advisoryCreationResult.advisoryUidRes = advisoryUidRes
        if (advisoryUidRes.isSuccess) {
            focusCropRepo.storeAdvisoryUid(cropKey, advisoryUidRes.getData())
        }
        return advisoryCreationResult
    }

    /**
     * Example: categories [PreventiveMeasures, Planting, PreventiveMeasures] give two preventive
     * events and one regular event; a null, loading or failed resource leaves both lists empty.
     */
    fun mapEventLists(eventsRes: NetworkBoundResource<List<CropAdvisoryEventMinimal>>?): EventLists {
        val eventLists = EventLists()
        if (eventsRes != null && eventsRes.isSuccess) {
            for (cropAdvisoryEventMinimal in eventsRes.getData()) {
                if (CropAdvisoryEventCategory.PreventiveMeasures.key == cropAdvisoryEventMinimal.eventCategory) {
                    eventLists.preventiveEvents.add(cropAdvisoryEventMinimal)
                } else {
                    eventLists.events.add(cropAdvisoryEventMinimal)
                }
            }
            return eventLists
        }
        return eventLists
    }

    /**
     * Null, loading or no crop gives a progress item, failure gives an empty list, success gives
     * category items, and any other state falls back to progress.
     */
    fun buildCategoryList(eventsRes: NetworkBoundResource<List<CropAdvisoryEventMinimal>>?): List<CropAdvisoryItem> {
        val crop = cropLiveData.value
        if (eventsRes == null || eventsRes.isLoading || crop == null) {
            return listOf(ProgressItem())
        }
        if (eventsRes.isSuccess) {
            val data = eventsRes.getData()
            val cropPresenter = CropPresentation.get(crop)
            val categories = ArrayList<CropAdvisoryEventCategory>()
            for (cropAdvisoryEventMinimal in data) {
                categories.add(CropAdvisoryEventCategory.fromKey(cropAdvisoryEventMinimal.eventCategory))
            }
            val categoryItems = ArrayList<CropAdvisoryItem>()
            // One item per category, in sorted order.
            for (cropAdvisoryEventCategory in categories.sortedBy { it.ordinal }.toSet()) {
                categoryItems.add(
                    EventCategoryItem(
                        cropAdvisoryEventCategory,
                        cropPresenter
                    )
                )
            }
            return categoryItems
        }
        if (eventsRes.isFailure) {
            return emptyList()
        }
        return listOf(ProgressItem())
    }

    /**
     * Returns a LiveData holding null when there are no preventive events or no crop, so
     * buildStageList then passes null to the builder.
     */
    fun mapPreventiveEvents(eventList: EventLists?): LiveData<List<CropAdvisoryPreventiveEvent>> {
        if (eventList == null || eventList.preventiveEvents.isEmpty()) {
            return MutableLiveData<List<CropAdvisoryPreventiveEvent>>(null)
        }
        val crop: Crop? = cropLiveData.getValue()
        val list: List<CropAdvisoryEventMinimal> = eventList.preventiveEvents
        if (crop == null || list.isEmpty()) {
            return MutableLiveData<List<CropAdvisoryPreventiveEvent>>(null)
        }
        // The casts require the concrete repository and DAO types; any other implementation throws
        // ClassCastException here.
        val repositoryImpl = cropAdvisoryRepo as CropAdvisoryRepositoryImpl
        val ids = ArrayList<Int>()
        for (cropAdvisoryEventMinimal in list) {
            ids.add(cropAdvisoryEventMinimal.id)
        }
        val callback = CropAdvisoryPreventiveEventData.DISTINCT_CALLBACK
        val cropAdvisoryDao = repositoryImpl.cropAdvisoryDao as CropAdvisoryDao_Impl
        // One placeholder is appended per ID, so three IDs give "IN (?,?,?)", bound at SQLite's
        // 1-based indexes 1 to 3.
        val builder = StringBuilder("SELECT id, server_id, focus_crop_key, identifier, title, start_day, end_day, prevent_pathogens, event_category, image_names, synced_at FROM crop_advisory_event WHERE id IN (")
        val size = ids.size
        StringUtil.appendPlaceholders(builder, size)
        val query = RoomSQLiteQuery.acquire(builder.append(")").toString(), size)
        var index = 1
        for (id in ids) {
            query.bindLong(index, id.toLong())
            index++
        }
        // Room re-runs the query inside a transaction whenever any of the five listed tables
        // changes.
        val eventsData = cropAdvisoryDao.__db.invalidationTracker.createLiveData(
            arrayOf(
                "pathogen_image",
                "pathogen_crop",
                "pathogen",
                "crop_advisory_preventive_pathogen",
                "crop_advisory_event"
            ),
            true,
            `CropAdvisoryDao_Impl$13`(cropAdvisoryDao, query)
        )
        // Only events whose preventive pathogen is known are kept.
        return callback.distinctList(eventsData)
            .map(PlantixAuth::map)
            .map { cropAdvisoryPreventiveEvents ->
                val eventsWithPathogen = ArrayList<CropAdvisoryPreventiveEvent>()
                for (event: CropAdvisoryPreventiveEvent in cropAdvisoryPreventiveEvents) {
                    val preventivePathogen: CropAdvisoryPreventivePathogen? = event.preventivePathogen
                    if (preventivePathogen != null && preventivePathogen.pathogen != null) {
                        eventsWithPathogen.add(event)
                    }
                }
                eventsWithPathogen
            }
    }

    /**
     * Does nothing until the focus crop has loaded.
     */
    fun storeUserRequestedAdvisory() {
        val focusCrop = focusCropLiveData.value ?: return
        focusCropRepo.setAdvisoryRequested(focusCrop.cropKey)
    }

    // Set only when the Factory created the executor for this instance.
    private var ownedExecutor: ExecutorService? = null

    /**
     * Only the Factory-created executor is shut down; queued builds still finish, but later
     * execute calls are rejected.
     */
    override fun onCleared() {
        super.onCleared()
        ownedExecutor?.shutdown()
    }

    /**
     * Value posted to stageListLiveData; the progress placeholder reports hasSowingDate as true.
     */
    class StageListData(@JvmField val hasSowingDate: Boolean, @JvmField val items: List<CropAdvisoryItem>)
    /**
     * Mutable lists filled only by mapEventLists, with each event in exactly one of them.
     */
    class EventLists {
        @JvmField
        val events: MutableList<CropAdvisoryEventMinimal>
        @JvmField
        val preventiveEvents: MutableList<CropAdvisoryEventMinimal>

        init {
            events = ArrayList()
            preventiveEvents = ArrayList()
        }
    }

    /**
     * Holder passed through onAdvisoryUidResult, which sets advisoryUidRes.
     */
    class AdvisoryCreationResult {
        @JvmField
        var advisoryUidRes: NetworkBoundResource<String>? = null
        @JvmField
        var focusCrop: FocusCrop? = null
    }

    /**
     * Any requested class assignable from this view model, including ViewModel itself, gets a new
     * instance through an unchecked cast; all others throw.
     */
    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel?> create(cls: Class<T>): T {
            if (cls.isAssignableFrom(CropAdvisoryViewModel::class.java)) {
                // A fresh single-thread executor per instance runs stage builds one at a time in
                // submission order and is recorded so onCleared can shut it down.
                val ownExecutor = Executors.newSingleThreadExecutor()
                return CropAdvisoryViewModel(
                    InjectorUtils.getCropAdvisoryRepo(),
                    InjectorUtils.getFocusCropRepo(),
                    UserRepositoryImpl.getInstance(),
                    ownExecutor
                ).also { it.ownedExecutor = ownExecutor } as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
