/*
 * Builds the library overview for one crop. Setting forCropSource to a crop key makes the
 * repository refresh and load that crop's pathogens as a NetworkBoundResource, which feeds
 * itemsLiveData together with the alerted pathogen ids. Each change of either source rebuilds the
 * list, passing the loading, empty and error states through unchanged. On success, pathogens are
 * grouped by crop stage in CropStage.STAGE_ORDER_COMPARATOR order. Each stage gets a header, at
 * most four pathogen rows with up to two alerted ones first, and a link row when the stage has
 * more than four.
 */
package com.lanrotro.plantix.library;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lanrotro.plantix.crop_calendar.data.CropStage;
import com.lanrotro.plantix.di.InjectorUtils;
import com.lanrotro.plantix.domain.PathogenAlertRepository;
import com.lanrotro.plantix.domain.PathogenMinimal;
import com.lanrotro.plantix.domain.PathogenRepository;
import com.lanrotro.plantix.domain.common.NetworkBoundResource;
import com.lanrotro.plantix.forum.firebase.crash.CaughtExceptionHandlerImpl;
import com.lanrotro.plantix.library.model.MorePathogensItem;
import com.lanrotro.plantix.library.model.PathogenItem;
import com.lanrotro.plantix.library.model.PathogensItem;
import com.lanrotro.plantix.library.model.PathogensStageHeader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class PathogensViewModel extends ViewModel {
    public final MutableLiveData<String> forCropSource = new MutableLiveData<>();
    public final MediatorLiveData<NetworkBoundResource<List<PathogensItem>>> itemsLiveData = new MediatorLiveData<>();

    public final LiveData<NetworkBoundResource<List<PathogenMinimal>>> pathogensLiveData;
    public final LiveData<List<Integer>> alertsPathogensIdLiveData;

    public PathogensViewModel(@NonNull PathogenRepository pathogenRepository,
                       @NonNull PathogenAlertRepository pathogenAlertRepository) {
        // switchMap moves to the repository's LiveData for each new crop key and stops observing
        // the previous one.
        pathogensLiveData = Transformations.switchMap(forCropSource, pathogenRepository::refreshAndGetPathogensForCrop);

        alertsPathogensIdLiveData = pathogenAlertRepository.getPathogenIdsForAlert();

        itemsLiveData.addSource(pathogensLiveData, pathogenMinimals -> buildUiList());
        itemsLiveData.addSource(alertsPathogensIdLiveData, pathogenIds -> buildUiList());
    }

    public final void buildUiList() {
        NetworkBoundResource<List<PathogenMinimal>> pathogensResource = pathogensLiveData.getValue();
        List<Integer> alertsPathogensId = alertsPathogensIdLiveData.getValue();
        // Missing alert ids also count as loading, so nothing is built until both sources have
        // delivered. The checks run loading, empty, failure, then success, and a resource matching
        // none of them emits nothing.
        if (pathogensResource == null || pathogensResource.isLoading() || alertsPathogensId == null) {
            itemsLiveData.setValue(NetworkBoundResource.loading());
        } else if (pathogensResource.isEmpty()) {
            itemsLiveData.setValue(NetworkBoundResource.empty());
        } else if (pathogensResource.isFailure()) {
            itemsLiveData.setValue(NetworkBoundResource.error(pathogensResource.getThrowable()));
        } else if (pathogensResource.isSuccess()) {
            // The TreeMap orders sections by stage regardless of query order. A pathogen listed
            // under several stages appears in each of those sections.
            Map<String, List<PathogenMinimal>> stageMap = new TreeMap<>(CropStage.STAGE_ORDER_COMPARATOR);
            List<PathogenMinimal> pathogens = pathogensResource.getData();
            for (PathogenMinimal pathogen : pathogens) {
                List<String> cropStages = pathogen.getCropStages();
                // A pathogen with no stage list is left out of every section.
                if (cropStages == null) {
                    continue;
                }
                for (String stageKey : cropStages) {
                    // byKey only validates here. An unknown key is reported and skipped, so
                    // ["a", "bad", "c"] files it under "a" and "c".
                    try {
                        CropStage.byKey(stageKey);
                    } catch (IllegalArgumentException e) {
                        CaughtExceptionHandlerImpl.printAndReport(e);
                        continue;
                    }
                    List<PathogenMinimal> stagePathogen = stageMap.get(stageKey);
                    if (stagePathogen == null) {
                        stagePathogen = new ArrayList<>();
                        stageMap.put(stageKey, stagePathogen);
                    }
                    stagePathogen.add(pathogen);
                }
            }

            List<PathogensItem> itemList = new ArrayList<>();
            for (Map.Entry<String, List<PathogenMinimal>> pathogensForStage : stageMap.entrySet()) {
                CropStage cropStage = CropStage.byKey(pathogensForStage.getKey());
                itemList.add(new PathogensStageHeader(cropStage));
                // The copy lets iterator.remove below change only this working list, so the map's
                // list keeps its full size for the check that adds the more row.
                List<PathogenMinimal> pathogenMinimals = new ArrayList<>(pathogensForStage.getValue());
                List<PathogenMinimal> displayPathogensList = pathogenMinimals;
                int itemLimit = 4;

                List<PathogenItem> alertsList = new ArrayList<>(itemLimit);
                if (!alertsPathogensId.isEmpty()) {
                    // A fresh copy per stage lets the same alerted pathogen lead every section it
                    // belongs to, while the loop stops after two alerts per stage.
                    List<Integer> pathogensLeftForAlert = new ArrayList<>(alertsPathogensId);
                    Iterator<PathogenMinimal> iterator = pathogenMinimals.iterator();
                    while (iterator.hasNext() && alertsList.size() < 2) {
                        PathogenMinimal pathogen = iterator.next();
                        if (pathogensLeftForAlert.remove((Integer) pathogen.getId())) {
                            // The Pathogen is alerted. Adding it to the top of the list.
                            iterator.remove();
                            PathogenItem pathogenItem = new PathogenItem(pathogen);
                            pathogenItem.hasPathogenAlert = true;
                            alertsList.add(pathogenItem);
                        }
                    }
                }
                // Example: six pathogens with one alert leave three slots. Five remain, which is
                // more than three, so maxItems is min(4, 3) = 3, giving four rows in total. With
                // exactly four pathogens and no alerts, all four are shown.
                int remainingItems = itemLimit - alertsList.size();
                if(remainingItems > 0) {
                    if (pathogenMinimals.size() > remainingItems) {
                        // Limit up to 4 pathogens with one left that links to the all pathogens list.
                        int maxItems = Math.min(pathogenMinimals.size() - 1, remainingItems);
                        displayPathogensList = pathogenMinimals.subList(0, maxItems);
                    }
                    for (PathogenMinimal pathogen : displayPathogensList) {
                        alertsList.add(new PathogenItem(pathogen));
                    }
                }

                itemList.addAll(alertsList);

                // Uses the stage's full count, alerted pathogens included, so five pathogens add a
                // more row while four do not.
                if (pathogensForStage.getValue().size() > itemLimit) {
                    itemList.add(new MorePathogensItem(cropStage));
                }
            }

            itemsLiveData.setValue(NetworkBoundResource.success(itemList));
        }
    }

    public static class Factory implements ViewModelProvider.Factory {
        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // Accepts PathogensViewModel or any supertype of it, builds it with the repositories
            // from InjectorUtils, and throws for every other class.
            if (modelClass.isAssignableFrom(PathogensViewModel.class)) {
                //noinspection unchecked
                return (T) new PathogensViewModel(InjectorUtils.getPathogenRepo(), InjectorUtils.getPathogenAlertRepo());
            }
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
