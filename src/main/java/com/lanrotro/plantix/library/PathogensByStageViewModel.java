/*
 * Builds the list shown for one crop stage. Setting stageSource to a crop key and a stage key runs
 * a Room query through the pathogen repository's DAO. The query finds that crop's pathogens whose
 * stored stages contain the stage key, ordered by relevance. The query result and the alerted
 * pathogen ids from the alert repository both feed itemsLiveData, and a change in either rebuilds
 * the list with buildUiList. The list starts with a stage header, then up to two alerted
 * pathogens, then the rest in query order.
 */
package com.lanrotro.plantix.library;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.room.RoomSQLiteQuery;

import com.lanrotro.plantix.auth.PlantixAuth;
import com.lanrotro.plantix.crop_calendar.data.CropStage;
import com.lanrotro.plantix.data.database.room.daos.PathogenDao_Impl;
import com.lanrotro.plantix.data.database.room.daos.PathogenDao_Impl$13;
import com.lanrotro.plantix.data.database.room.entities.PathogenMinimalData;
import com.lanrotro.plantix.di.InjectorUtils;
import com.lanrotro.plantix.domain.PathogenAlertRepository;
import com.lanrotro.plantix.domain.PathogenMinimal;
import com.lanrotro.plantix.domain.PathogenRepository;
import com.lanrotro.plantix.library.model.PathogenItem;
import com.lanrotro.plantix.library.model.PathogensItem;
import com.lanrotro.plantix.library.model.PathogensStageHeader;
import com.lanrotro.plantix.repositories.pathogen.PathogenRepositoryImpl;

import java.util.ArrayList;
import java.util.List;

public class PathogensByStageViewModel extends ViewModel {
    public final MutableLiveData<CropAndStageData> stageSource = new MutableLiveData<>();
    public final MediatorLiveData<List<PathogensItem>> itemsLiveData = new MediatorLiveData<>();

    public final LiveData<List<PathogenMinimal>> pathogensLiveData;
    public final LiveData<List<Integer>> alertsPathogensIdLiveData;

    public PathogensByStageViewModel(@NonNull PathogenRepository pathogenRepository,
                              @NonNull PathogenAlertRepository pathogenAlertRepository) {
        // switchMap drops the previous query's LiveData whenever stageSource gets a new value, so
        // only the latest crop and stage pair is observed.
        pathogensLiveData = Transformations.switchMap(stageSource, cropAndStage -> {
            String cropKey = cropAndStage.cropKey;
            // The stage keys are stored quoted inside the crop_stages column.
            String stagePattern = "%\"" + cropAndStage.cropStageKey + "\"%";
            // Both casts expect the repository to be a PathogenRepositoryImpl whose DAO is a
            // PathogenDao_Impl; any other implementation fails here with a ClassCastException.
            PathogenDao_Impl pathogenDao = (PathogenDao_Impl) ((PathogenRepositoryImpl) pathogenRepository).pathogenDao;
            // Both crop_id placeholders take the same crop key. The subquery limits pathogens to
            // that crop, and the join picks that crop's pathogen_crop row for image and relevance.
            // With stage key "seedling" the pattern is %"seedling"%, which matches
            // ["seedling","harvest"] but not a key that merely ends in seedling.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT p.id,p.name,p.pathogen_class,p.crop_stages,pc.default_image,pc.relevance, pc.synced_at FROM pathogen AS p, pathogen_crop AS pc WHERE p.id IN (SELECT pathogen_id FROM pathogen_crop WHERE crop_id = ?) AND pc.pathogen_id = p.id AND pc.crop_id = ?  AND p.crop_stages LIKE ? ORDER BY pc.relevance DESC",
                    3);
            // A null crop key binds SQL NULL, and crop_id = NULL is never true, so the query then
            // returns no rows.
            if (cropKey == null) {
                query.bindNull(1);
            } else {
                query.bindString(1, cropKey);
            }
            if (cropKey == null) {
                query.bindNull(2);
            } else {
                query.bindString(2, cropKey);
            }
            if (stagePattern == null) {
                query.bindNull(3);
            } else {
                query.bindString(3, stagePattern);
            }
            // The returned LiveData reruns the query whenever the pathogen or pathogen_crop table
            // changes, and true makes each run happen inside a transaction.
            LiveData<List<PathogenMinimalData>> pathogensLiveData = pathogenDao.__db.getInvalidationTracker()
                    .createLiveData(new String[]{"pathogen", "pathogen_crop"}, true,
                            new PathogenDao_Impl$13(pathogenDao, query));
            return Transformations.map(PathogenMinimalData.DISTINCT_CALLBACK.distinctList(pathogensLiveData),
                    PlantixAuth::map);
        });

        alertsPathogensIdLiveData = pathogenAlertRepository.getPathogenIdsForAlert();

        // Both sources call the same rebuild, which reads the current values of all three LiveData
        // rather than the emitted argument, so the order in which they deliver does not matter.
        itemsLiveData.addSource(pathogensLiveData, pathogenMinimals -> buildUiList());
        itemsLiveData.addSource(alertsPathogensIdLiveData, pathogenIds -> buildUiList());
    }

    /**
     * Emits nothing while the pathogens, the stage or the alert ids are still null. Alert ids are
     * consumed from a copy, so each id marks at most one pathogen, and once two alerts are taken,
     * later alerted pathogens stay in the plain list. Example: query order A, B, C, D with alerts
     * for D and B gives header, B, D, A, C.
     */
    public final void buildUiList() {
        List<PathogenMinimal> pathogens = pathogensLiveData.getValue();
        CropAndStageData crop_stage = stageSource.getValue();
        List<Integer> alertsPathogensId = alertsPathogensIdLiveData.getValue();

        if (pathogens != null && crop_stage != null && alertsPathogensId != null) {
            List<Integer> pathogensLeftForAlert = new ArrayList<>(alertsPathogensId);
            List<PathogenItem> pathogensList = new ArrayList<>(pathogens.size());
            List<PathogenItem> alertsList = new ArrayList<>(2);
            for (PathogenMinimal pathogen : pathogens) {
                PathogenItem pathogenItem = new PathogenItem(pathogen);

                // The Integer cast makes remove delete the matching id value instead of the
                // element at that index.
                if (alertsList.size() < 2 && pathogensLeftForAlert.remove((Integer) pathogen.getId())) {
                    pathogenItem.hasPathogenAlert = true;
                    alertsList.add(pathogenItem);
                } else {
                    pathogensList.add(pathogenItem);
                }
            }

            List<PathogensItem> itemList = new ArrayList<>();
            itemList.add(new PathogensStageHeader(CropStage.byKey(crop_stage.cropStageKey)));
            itemList.addAll(alertsList);
            itemList.addAll(pathogensList);

            itemsLiveData.setValue(itemList);
        }
    }

    /**
     * Key pair for one query. Either key may be null, as the annotations allow.
     */
    public static class CropAndStageData {
        public CropAndStageData(@Nullable String cropKey, @Nullable String cropStageKey) {
            this.cropKey = cropKey;
            this.cropStageKey = cropStageKey;
        }
        public final String cropKey;
        public final String cropStageKey;
    }
    public static class Factory implements ViewModelProvider.Factory {
        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // Accepts PathogensByStageViewModel or any supertype of it, builds it with the
            // repositories from InjectorUtils, and throws for every other class.
            if (modelClass.isAssignableFrom(PathogensByStageViewModel.class)) {
                //noinspection unchecked
                return (T) new PathogensByStageViewModel(InjectorUtils.getPathogenRepo(), InjectorUtils.getPathogenAlertRepo());
            }
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
