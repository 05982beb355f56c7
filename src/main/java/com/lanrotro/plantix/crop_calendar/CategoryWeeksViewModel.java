/*
 * Turns a crop and an event category into the item list that CategoryWeeksActivity shows. Setting
 * cropAndCategoryLiveData restarts two switchMap chains: one loads the crop's timeline and one
 * queries the crop's events in that category. itemsLiveData listens to both and rebuilds through
 * buildUiList whenever either one emits. A list is produced only once the key, the events and the
 * timeline all hold values, so an early emission from one source alone yields nothing. Factory
 * supplies the repository from InjectorUtils.
 */
package com.lanrotro.plantix.crop_calendar;


import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.StringUtil;

import com.lanrotro.plantix.auth.PlantixAuth;
import com.lanrotro.plantix.crop_calendar.model.CropAdvisoryItem;
import com.lanrotro.plantix.data.database.room.daos.CropAdvisoryDao_Impl;
import com.lanrotro.plantix.data.database.room.daos.CropAdvisoryDao_Impl$12;
import com.lanrotro.plantix.di.InjectorUtils;
import com.lanrotro.plantix.domain.crop.Crop;
import com.lanrotro.plantix.domain.CropAdvisoryEventMinimal;
import com.lanrotro.plantix.domain.CropAdvisoryRepository;
import com.lanrotro.plantix.domain.CropAdvisoryTimeLine;
import com.lanrotro.plantix.library.CropPresentation;
import com.lanrotro.plantix.library.CropPresenter;
import com.lanrotro.plantix.repositories.calendar.CropAdvisoryRepositoryImpl;

import java.util.List;

public class CategoryWeeksViewModel extends ViewModel {

    /**
     * Input to both chains. The activity sets it once, at the end of onCreate.
     */
    public final MutableLiveData<CropAndCategoryKey> cropAndCategoryLiveData = new MutableLiveData<>();

    public final LiveData<List<CropAdvisoryEventMinimal>> eventsLiveData;
    public final MediatorLiveData<List<CropAdvisoryItem>> itemsLiveData = new MediatorLiveData<>();
    public final CropAdvisoryRepository cropAdvisoryRepo;
    public final LiveData<CropAdvisoryTimeLine> timeLineLiveData;

    private CategoryWeeksViewModel(CropAdvisoryRepository cropAdvisoryRepository) {
        this.cropAdvisoryRepo = cropAdvisoryRepository;

        // switchMap drops the previous source when a new key arrives, so only the latest crop's
        // timeline reaches itemsLiveData. The category plays no part here, since only the crop key
        // is used.
        timeLineLiveData = Transformations.switchMap(cropAndCategoryLiveData, cropAndStageKey -> {
           String cropKey = cropAndStageKey.crop.key;
            return ((CropAdvisoryRepositoryImpl) cropAdvisoryRepository).getAndInitTimelineFor(cropKey);
        });
        eventsLiveData = Transformations.switchMap(cropAndCategoryLiveData, this::mapCycleEvents);
        // Both sources trigger the same rebuild, which reads the current value of all three
        // LiveData instead of the value just emitted. The list therefore combines the latest
        // events with the latest timeline.
        itemsLiveData.addSource(eventsLiveData, cropAdvisoryEventMinimals -> buildUiList());
        itemsLiveData.addSource(timeLineLiveData, cropAdvisoryTimeLine -> buildUiList());
    }

    public final void buildUiList() {
        List<CropAdvisoryEventMinimal> events = eventsLiveData.getValue();
        CropAdvisoryTimeLine timeLine = timeLineLiveData.getValue();
        CropAndCategoryKey cropAndCategoryKey = cropAndCategoryLiveData.getValue();

        // If any input is still missing, itemsLiveData keeps its previous value and nothing is
        // emitted.
        if (cropAndCategoryKey != null && events != null && timeLine != null) {
            CropPresenter cropPresentation = CropPresentation.get(cropAndCategoryKey.crop);
            CropAdvisoryItemsBuilder itemsBuilder = new CropAdvisoryItemsBuilder(cropPresentation, timeLine);
            // Both flags are set before setEvents and build, so the builder already has them when
            // it produces this list.
            itemsBuilder.skipEmptyWeeks = true;
            itemsBuilder.showStageHeaders = false;
            itemsBuilder.setEvents(events);
            itemsLiveData.setValue(itemsBuilder.build());
        }
    }

    public final LiveData<List<CropAdvisoryEventMinimal>> mapCycleEvents(CropAndCategoryKey cropAndCategoryKey) {
        if (cropAndCategoryKey == null) {
            // A null key returns the LiveData from getEmpty() instead of running a database query.
            return PlantixAuth.getEmpty();
        }
        String cropKey = cropAndCategoryKey.crop.key;
        // A one-element array lets the IN clause and the binding loop below work for any number of
        // categories. Here it yields exactly one placeholder.
        String[] categories = {cropAndCategoryKey.category};
        CropAdvisoryDao_Impl cropAdvisoryDao =
                (CropAdvisoryDao_Impl) ((CropAdvisoryRepositoryImpl) cropAdvisoryRepo).cropAdvisoryDao;

        // Events of the crop in the given categories, ordered by their start day.
        StringBuilder queryBuilder = new StringBuilder();
        queryBuilder.append("SELECT id, identifier, server_id, focus_crop_key, title, start_day, end_day, prevent_pathogens, event_category, image_names, synced_at FROM crop_advisory_event WHERE focus_crop_key == ");
        queryBuilder.append("?");
        queryBuilder.append(" AND event_category IN (");
        StringUtil.appendPlaceholders(queryBuilder, categories.length);
        queryBuilder.append(") ORDER BY start_day ASC");
        // The argument count is 1 + categories.length, here 2. Index 1 binds the crop key and
        // index 2 the category, matching the order of the ? marks in the SQL, because Room bind
        // indexes start at 1.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(queryBuilder.toString(), 1 + categories.length);
        // A null value is bound as SQL NULL. With the == comparison it then matches no rows
        // instead of raising an error.
        if (cropKey == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, cropKey);
        }
        int argIndex = 2;
        for (String category : categories) {
            if (category == null) {
                query.bindNull(argIndex);
            } else {
                query.bindString(argIndex, category);
            }
            argIndex++;
        }
        // The LiveData watches the crop_advisory_event table, so Room reruns the query whenever
        // that table changes. The false argument means the query is not wrapped in a transaction.
        LiveData<List<CropAdvisoryEventMinimal>> events = cropAdvisoryDao.__db.mInvalidationTracker.createLiveData(
                new String[]{"crop_advisory_event"}, false, new CropAdvisoryDao_Impl$12(cropAdvisoryDao, query));
        // Each result list goes through the static map method before it reaches eventsLiveData and
        // buildUiList.
        return Transformations.map(events, PlantixAuth::map);
    }

    public static class Factory implements ViewModelProvider.Factory {
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // isAssignableFrom accepts CategoryWeeksViewModel or any supertype of it, such as
            // ViewModel itself. Any other class throws.
            if (modelClass.isAssignableFrom(CategoryWeeksViewModel.class)) {
                return (T) new CategoryWeeksViewModel(InjectorUtils.getCropAdvisoryRepo());
            }
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }

    /**
     * Mutable holder with public fields. Both chains read crop.key, so crop must be set before the
     * holder is passed to cropAndCategoryLiveData.
     */
    public static class CropAndCategoryKey {
        public Crop crop;
        public String category;
    }
}
