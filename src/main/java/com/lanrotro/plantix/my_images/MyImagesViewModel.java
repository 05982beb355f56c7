/*
 * Builds the gallery data as a chain of LiveData. A Room query over diagnosis_image, newest first,
 * runs again whenever that table is invalidated. Each resulting list is switch-mapped to a
 * pathogen query for the ids it references, and that result is turned into an id-keyed
 * SparseArray. The array is then joined with the current image list into MyImagesData. The
 * constructor casts the repository interfaces to their implementation classes to reach the DAOs,
 * so it works only with those concrete types. The Factory supplies the default repositories.
 */
package com.lanrotro.plantix.my_images;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.StringUtil;

import com.lanrotro.plantix.auth.PlantixAuth;
import com.lanrotro.plantix.data.database.room.daos.DiagnosisImageDao_Impl;
import com.lanrotro.plantix.data.database.room.daos.DiagnosisImageDao_Impl$12;
import com.lanrotro.plantix.data.database.room.daos.PathogenDao_Impl;
import com.lanrotro.plantix.data.database.room.daos.PathogenDao_Impl$15;
import com.lanrotro.plantix.data.repositories.DiagnosisImageRepositoryImpl;
import com.lanrotro.plantix.di.InjectorUtils;
import com.lanrotro.plantix.domain.CaughtExceptionHandler;
import com.lanrotro.plantix.domain.DiagnosisImageGallery;
import com.lanrotro.plantix.domain.DiagnosisImageRepository;
import com.lanrotro.plantix.domain.Pathogen;
import com.lanrotro.plantix.domain.PathogenRepository;
import com.lanrotro.plantix.domain.UserRepository;
import com.lanrotro.plantix.forum.firebase.crash.CaughtExceptionHandlerImpl;
import com.lanrotro.plantix.my_images.models.MyImageItem;
import com.lanrotro.plantix.my_images.models.MyImagesData;
import com.lanrotro.plantix.repositories.UserRepositoryImpl;
import com.lanrotro.plantix.repositories.pathogen.PathogenRepositoryImpl;
import com.lanrotro.plantix.repositories.pathogen.PathogenRepositoryImpl$1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyImagesViewModel extends ViewModel {

    public final DiagnosisImageRepository diagnosisImageRepository;
    public final CaughtExceptionHandler exceptionHandler;
    public final UserRepository userRepository;
    public final PathogenRepository pathogenRepository;
    /**
     * Computed lazily: the query chain runs only while this LiveData has an active observer.
     */
    public final LiveData<MyImagesData> myDiagnosisResultsLiveData;

    MyImagesViewModel(
            @NonNull DiagnosisImageRepository diagnosisImageRepository,
            @NonNull PathogenRepository pathogenRepository,
            @NonNull UserRepository userRepository,
            @NonNull CaughtExceptionHandler exceptionHandler
    ) {
        this.diagnosisImageRepository = diagnosisImageRepository;
        this.pathogenRepository = pathogenRepository;
        this.userRepository = userRepository;
        this.exceptionHandler = exceptionHandler;
        // All gallery images, newest first, observed through the Room invalidation tracker
        DiagnosisImageDao_Impl diagnosisImageDao = (DiagnosisImageDao_Impl) ((DiagnosisImageRepositoryImpl) diagnosisImageRepository).diagnosisImageDao;
        // The second argument is 0 because the SQL has no placeholders to bind.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT image_id, session_uid, image_file_path, diagnosis_state, detected_pathogen_id, detected_crop, created_at FROM diagnosis_image ORDER BY created_at DESC", 0);
        // inTransaction is false; the tracker reruns the callable whenever diagnosis_image is
        // invalidated, and each result is converted by PlantixAuth::map.
        LiveData<List<DiagnosisImageGallery>> myDiagnosisImagesLiveData = Transformations.map(
                diagnosisImageDao.__db.getInvalidationTracker().createLiveData(new String[]{"diagnosis_image"}, false,
                        new DiagnosisImageDao_Impl$12(diagnosisImageDao, query)),
                PlantixAuth::map);
        // switchMap drops the previous pathogen LiveData when a new image list arrives, so late
        // pathogen results for an older list are not delivered. The last step reads the image
        // LiveData's current value, which pairs the pathogens with the most recent list.
        myDiagnosisResultsLiveData = Transformations.map(
                Transformations.map(
                        Transformations.switchMap(myDiagnosisImagesLiveData, this::getPathogensBy),
                        this::mapPathogensToId),
                pathogensById -> mapMyImagesData(myDiagnosisImagesLiveData.getValue(), pathogensById));
    }

    @NonNull
    public MyImagesData mapMyImagesData(List<DiagnosisImageGallery> diagnosisResults, @Nullable SparseArray<Pathogen> pathogensById) {
        if (diagnosisResults == null || diagnosisResults.isEmpty()) {
            return new MyImagesData(Collections.emptyList(), false);
        }
        if (pathogensById == null) {
            pathogensById = new SparseArray<>();
        }
        ArrayList<MyImageItem> resultItems = new ArrayList<>();
        boolean hasPendingItems = false;

        // The country is read once per call and shared by all items.
        String userCountry = ((UserRepositoryImpl) userRepository).getUserCountry();
        for (DiagnosisImageGallery diagnosisResult : diagnosisResults) {
            Pathogen detectedPathogen = null;
            Integer detectedPathogenId = diagnosisResult.getPathogenId();
            if (detectedPathogenId != null) {
                detectedPathogen = pathogensById.get(detectedPathogenId);
            }
            int state = diagnosisResult.getState();
            // state 3: pathogen detected
            if (state == 3 && detectedPathogen == null) {
                // Such an item is reported and skipped, not shown. For example, a state-3 image
                // whose pathogen id 42 is missing from the array produces one report and no list
                // entry.
                exceptionHandler.report(new IllegalStateException("Diagnosis is PATHOGEN_DETECTED, but pathogen with id '" + detectedPathogenId + "' is null."));
                continue;
            }
            resultItems.add(new MyImageItem(
                    diagnosisResult,
                    detectedPathogen,
                    userCountry));
            // state 0 marks an item that is still pending
            if (!hasPendingItems && state == 0) {
                // The flag only changes from false to true, so one state-0 item among many is
                // enough to mark the data as pending.
                hasPendingItems = true;
            }
        }
        return new MyImagesData(resultItems, hasPendingItems);
    }

    public SparseArray<Pathogen> mapPathogensToId(List<Pathogen> pathogens) {
        // Sized to the list up front. If two pathogens share an id, the later one replaces the
        // earlier.
        SparseArray<Pathogen> result = new SparseArray<>(pathogens.size());
        for (Pathogen pathogen : pathogens) {
            result.put(pathogen.getId(), pathogen);
        }
        return result;
    }

    @NonNull
    public LiveData<List<Pathogen>> getPathogensBy(@Nullable List<DiagnosisImageGallery> diagnosisResults) {
        // Collects distinct non-null ids in the order first seen; for ids [5, null, 5, 7] the
        // result is [5, 7].
        List<Integer> pathogenIds = new ArrayList<>();
        if (diagnosisResults != null) {
            for (DiagnosisImageGallery imageItem : diagnosisResults) {
                Integer pathogenId = imageItem.getPathogenId();
                if (pathogenId != null && !pathogenIds.contains(pathogenId)) {
                    pathogenIds.add(pathogenId);
                }
            }
        }
        if (!pathogenIds.isEmpty()) {
            PathogenRepositoryImpl pathogenRepositoryImpl = (PathogenRepositoryImpl) pathogenRepository;
            // ids 0 and 999998 are never looked up
            pathogenIds.remove(Integer.valueOf(0));
            // Integer.valueOf selects remove(Object), so these ids are removed by value rather
            // than by position.
            pathogenIds.remove(Integer.valueOf(999998));
            PathogenDao_Impl pathogenDao = (PathogenDao_Impl) pathogenRepositoryImpl.pathogenDao;
            StringBuilder builder = new StringBuilder("SELECT * FROM pathogen WHERE id IN (");
            int size = pathogenIds.size();
            // Appends one placeholder per id, so the number of bind arguments matches size.
            StringUtil.appendPlaceholders(builder, size);
            builder.append(")");
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), size);
            // SQLite bind indices start at 1.
            int index = 1;
            for (Integer pathogenId : pathogenIds) {
                if (pathogenId == null) {
                    query.bindNull(index);
                } else {
                    query.bindLong(index, pathogenId);
                }
                index++;
            }
            // inTransaction is true, and the three observed tables mean a change to pathogen
            // images or crops also reruns the query; the mapper also receives the requested ids.
            return Transformations.map(
                    pathogenDao.__db.getInvalidationTracker().createLiveData(new String[]{"pathogen_image", "pathogen_crop", "pathogen"}, true,
                            new PathogenDao_Impl$15(pathogenDao, query)),
                    new PathogenRepositoryImpl$1(pathogenRepositoryImpl, pathogenIds));
        } else {
            // With no ids, an already-filled empty list is returned, so the chain still emits and
            // mapMyImagesData runs with an empty pathogen array.
            return new MutableLiveData<>(Collections.emptyList());
        }
    }

    /**
     * Creates the view model with the default repositories and a new exception handler. It accepts
     * only MyImagesViewModel or a supertype of it; any other requested class gets an
     * IllegalArgumentException.
     */
    public static class Factory implements ViewModelProvider.Factory {

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            if (!modelClass.isAssignableFrom(MyImagesViewModel.class)) {
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
            return (T) new MyImagesViewModel(
                    InjectorUtils.getDiagnosisImageRepo(),
                    InjectorUtils.getPathogenRepo(),
                    UserRepositoryImpl.getInstance(),
                    new CaughtExceptionHandlerImpl()
            );
        }
    }
}
