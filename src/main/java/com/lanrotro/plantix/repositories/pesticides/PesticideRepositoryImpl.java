/*
 * Serves pesticides either for a single treatment id or for a pathogen and crop pair, combining
 * Room queries with Retrofit requests. Each public getter builds a new inner data source and hands
 * it the seven-day sync age. Each source overrides three methods: loadFromLocal observes the
 * matching rows, fetch enqueues a request and reports it as a NetworkBoundResource, and upsert
 * maps a response to entities and writes them on the disk executor. Their calling order is set by
 * BackedDataSource. Written rows change the observed tables, so loadFromLocal emits again.
 * getPesticides additionally filters the list result by control method.
 */
package com.lanrotro.plantix.repositories.pesticides;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.room.RoomSQLiteQuery;

import com.lanrotro.plantix.auth.PlantixAuth;
import com.lanrotro.plantix.data.AppExecutors;
import com.lanrotro.plantix.data.api.ApeAPIService;
import com.lanrotro.plantix.data.api.models.ape.PesticidesResponse;
import com.lanrotro.plantix.data.common.BackedDataSource;
import com.lanrotro.plantix.data.database.room.daos.PesticideDao;
import com.lanrotro.plantix.data.database.room.daos.PesticideDao_Impl;
import com.lanrotro.plantix.data.database.room.daos.PesticideDao_Impl$5;
import com.lanrotro.plantix.data.database.room.daos.PesticideDao_Impl$6;
import com.lanrotro.plantix.data.database.room.entities.PesticideData;
import com.lanrotro.plantix.data.database.room.entities.PesticideEntity;
import com.lanrotro.plantix.data.database.room.entities.PesticidePathogenEntity;
import com.lanrotro.plantix.data.util.EntityDistinctUtil;
import com.lanrotro.plantix.domain.CaughtExceptionHandler;
import com.lanrotro.plantix.domain.Pesticide;
import com.lanrotro.plantix.domain.PesticideRepository;
import com.lanrotro.plantix.domain.UserRepository;
import com.lanrotro.plantix.domain.common.NetworkBoundResource;
import com.lanrotro.plantix.location.LocationProvider;
import com.lanrotro.plantix.repositories.api_converter.PesticideMapper;
import com.lanrotro.plantix.tasks.pesticides.GetPesticidesTask;
import com.lanrotro.plantix.tasks.pesticides.GetSinglePesticideTask;
import com.lanrotro.plantix.util.BuildFlavor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PesticideRepositoryImpl implements PesticideRepository {

    /**
     * Seven days, 604,800,000 ms, handed to each data source's base class.
     */
    public static final long PESTICIDE_SYNC_AGE = TimeUnit.DAYS.toMillis(7);
    public static final EntityDistinctUtil.Callback<PesticideEntity> DISTINCT_CALLBACK = new EntityDistinctUtil.Callback<PesticideEntity>() {
        // Two entities count as the same only when both id and synced_at match, so a row written
        // again with a new sync time is treated as changed even if nothing else differs.
        @Override
        public boolean areContentsTheSame(PesticideEntity oldItem, PesticideEntity newItem) {
            return oldItem.id.equals(newItem.id)
                    && oldItem.synced_at == newItem.synced_at;
        }
    };
    public static PesticideRepositoryImpl instance;

    public final UserRepository userRepository;
    public final ApeAPIService apeAPIService;
    public final AppExecutors executors;
    public final PesticideDao pesticideDao;
    public final CaughtExceptionHandler exceptionHandler;

    /**
     * @param apeAPIService         api client
     * @param executors used to perform database operations on a different thread as the main thread
     */
    public PesticideRepositoryImpl(UserRepository userRepository, ApeAPIService apeAPIService, AppExecutors executors, PesticideDao pesticideDao, CaughtExceptionHandler exceptionHandler) {
        this.userRepository = userRepository;
        this.apeAPIService = apeAPIService;
        this.executors = executors;
        this.pesticideDao = pesticideDao;
        this.exceptionHandler = exceptionHandler;
    }

    /**
     * See {@link BackedDataSource}
     */
    @Override
    public LiveData<NetworkBoundResource<Pesticide>> getPesticide(String treatmentId) {
        // A fresh source per call, so each caller gets its own query and fetch for this treatment
        // id.
        return new PesticideBackedDataSource(treatmentId);
    }

    @Override
    public LiveData<NetworkBoundResource<List<Pesticide>>> getPesticides(int pathogenId, String cropKey, @Nullable String controlMethod) {
        // Only a successful result is filtered, and only when a control method is given; loading,
        // error, empty or null values pass through unchanged.
        return Transformations.map(new PesticidesBackedDataSource(pathogenId, cropKey), resources -> {
            if (resources != null && resources.isSuccess() && controlMethod != null) {
                List<Pesticide> filteredPesticides = new ArrayList<>();
                for (Pesticide pesticide : resources.getData()) {
                    if (controlMethod.equals(pesticide.getControlMethod())) {
                        filteredPesticides.add(pesticide);
                    }
                }

                // A filter that matches nothing yields empty rather than success with an empty
                // list; for example, three pesticides with one match give success with that one,
                // and with no match give empty.
                if (!filteredPesticides.isEmpty()) {
                    return NetworkBoundResource.success(filteredPesticides);
                }

                return NetworkBoundResource.empty();
            }
            return resources;
        });
    }

    /**
     * Data bridge between local storage and repository. Provides queries and stores API responses.
     * Is a different instance per request.
     */
    public class PesticideBackedDataSource extends BackedDataSource<Pesticide, PesticidesResponse> {
        public final String treatmentId;

        public PesticideBackedDataSource(String treatmentId) {
            super(PESTICIDE_SYNC_AGE);
            this.treatmentId = treatmentId;
        }

        /**
         * Transform a pesticide entity into a pesticide instance.
         *
         * @param result entity from room
         * @return a local resource with the pesticide, or an empty one
         */
        @NonNull
        private LocalResource<Pesticide> toLocalResult(PesticideEntity result) {
            if (result != null) {
                // The entity itself serves as the Pesticide, and its synced_at becomes the
                // resource's sync time.
                return new LocalResource<>(result, result.synced_at);
            }
            // A null entity becomes an empty resource.
            return LocalResource.empty();
        }

        @Override
        public LiveData<NetworkBoundResource<PesticidesResponse>> fetch() {
            MutableLiveData<NetworkBoundResource<PesticidesResponse>> networkResource = new MutableLiveData<>();
            String language = userRepository.getUserLanguage();
            String country = userRepository.getUserCountry();
            // The admin area comes from the last known location within seven days and is sent
            // along with language and country.
            String adminArea = LocationProvider.getLastKnownAdminArea(7, TimeUnit.DAYS, false);

            GetSinglePesticideTask task = new GetSinglePesticideTask(apeAPIService, treatmentId, language, country, adminArea);
            // Always true for a new task object, so the request is enqueued here with the task
            // object as its callback.
            if (task.task == null) {
                task.task = task.source.getTask();
                task.apeAPIService.getTreatment(task.treatmentId, task.isoLang, task.isoCountry, task.adminArea)
                        .enqueue(task);
            }
            // Play services runs these listeners on the main thread by default, which is why
            // setValue is used; a null response maps to empty and a failure to an error.
            task.task.addOnSuccessListener(pesticidesResponse -> {
                if (pesticidesResponse != null) {
                    networkResource.setValue(NetworkBoundResource.success(pesticidesResponse));
                } else {
                    networkResource.setValue(NetworkBoundResource.empty());
                }
            }).addOnFailureListener(throwable -> {
                networkResource.setValue(NetworkBoundResource.error(throwable));
            });

            return networkResource;
        }

        @Override
        public LiveData<LocalResource<Pesticide>> loadFromLocal() {
            PesticideDao_Impl daoImpl = (PesticideDao_Impl) pesticideDao;
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM pesticide WHERE id == ?", 1);
            // A null id is bound as NULL, and since an SQL comparison with NULL is never true, no
            // row matches.
            if (treatmentId == null) {
                query.bindNull(1);
            } else {
                query.bindString(1, treatmentId);
            }
            // The inner map passes values through unchanged; the outer one turns each entity
            // emission into a LocalResource.
            return Transformations.map(
                    Transformations.map(
                            DISTINCT_CALLBACK.distinct(daoImpl.__db.getInvalidationTracker().createLiveData(new String[]{"pesticide"},
                                    false, new PesticideDao_Impl$6(daoImpl, query))),
                            entity -> entity),
                    this::toLocalResult
            );
        }

        @Override
        public void upsert(PesticidesResponse data) {
            if (data != null) {
                // Mapping and inserting run on the disk executor, off the main thread; a null
                // response does nothing at all.
                executors.diskIO.execute(() -> {
                    PesticideMapper pesticideMapper = new PesticideMapper(data, exceptionHandler);
                    // Every mapped entity gets the current time as its sync time, which
                    // toLocalResult later reports as the resource's sync time.
                    List<PesticideEntity> pesticideEntities = pesticideMapper.mapPesticides(System.currentTimeMillis());
                    if (!pesticideEntities.isEmpty()) {
                        // The insert changes the pesticide table, so the LiveData from
                        // loadFromLocal re-runs its query and emits the stored row.
                        pesticideDao.insert(pesticideEntities);
                    } else {
                        // postValue is used because this runs on the disk executor; a response
                        // that maps to nothing surfaces as an error on this source.
                        postValue(NetworkBoundResource.error(new IllegalArgumentException("Pesticide response for single pesticide can not be mapped.")));
                    }
                });
            }
        }
    }


    /**
     * Data bridge between local storage and repository. Provides queries and stores API responses.
     * Is a different instance per request.
     */
    public class PesticidesBackedDataSource extends BackedDataSource<List<Pesticide>, List<PesticidesResponse>> {


        public final int pathogenId;
        public final String cropKey;

        /**
         * @param pathogenId the pathogen the pesticide treats
         * @param cropKey the plant the pesticide can be used on
         */
        public PesticidesBackedDataSource(int pathogenId, String cropKey) {
            super(PESTICIDE_SYNC_AGE);
            this.pathogenId = pathogenId;
            this.cropKey = cropKey;
        }

        /**
         * Transform a list pesticide relations to a list with pesticide instances and the sync date of the first entry.
         *
         * @param result a list of pesticide relations.
         * @return a LocalResult with a list of the resulting pesticides and the sync date of the first entry, or an empty LocalResult
         */
        @NonNull
        private LocalResource<List<Pesticide>> toLocalResult(List<PesticideData> result) {
            // Empty and null lists both give an empty resource; otherwise the first row's syncedAt
            // stands for the whole list, which fits rows written by one upsert sharing a single
            // sync time.
            if (result != null && !result.isEmpty()) {
                List<Pesticide> pesticides = PlantixAuth.map(result);
                long syncedAt = result.get(0).entity.syncedAt;
                return new LocalResource<>(pesticides, syncedAt);
            }
            // Return an empty local result.
            return LocalResource.empty();
        }

        @Override
        public LiveData<NetworkBoundResource<List<PesticidesResponse>>> fetch() {
            MutableLiveData<NetworkBoundResource<List<PesticidesResponse>>> networkResource = new MutableLiveData<>();

            String language = userRepository.getUserLanguage();
            // The ALPHA flavor always asks for India and Maharashtra, whatever the user's country
            // or location.
            String country = BuildFlavor.ALPHA.isCurrent() ? "IN" : userRepository.getUserCountry();
            String adminArea = BuildFlavor.ALPHA.isCurrent() ? "Maharashtra" : LocationProvider.getLastKnownAdminArea(7, TimeUnit.DAYS, false);

            GetPesticidesTask task = new GetPesticidesTask(apeAPIService);
            // Always true for a new task, so the request with the fixed field list, the language,
            // country, admin area, crop and pathogen is enqueued here with the task as callback.
            if (task.task == null) {
                task.task = task.source.getTask();
                task.apeAPIService.getPesticides("brand_names,treatment_id,plant_protection_product_name,plant_protection_product_toxicity_indian_gov,plant_protection_product_type,treatment_application_method,treatment_control_method,treatment_count,treatment_dilution,treatment_dosage,treatment_dosage_unit,treatment_interval_days,treatment_pre_harvest_interval",
                        language, country, adminArea, cropKey, pathogenId, 4).enqueue(task);
            }
            task.task
                    .addOnSuccessListener(pesticideEntitiesList -> {
                        // An empty response list is reported as empty, not as success; like the
                        // single-pesticide listeners, these run on the main thread, so setValue is
                        // used.
                        if (pesticideEntitiesList.isEmpty()) {
                            networkResource.setValue(NetworkBoundResource.empty());
                        } else {
                            networkResource.setValue(NetworkBoundResource.success(pesticideEntitiesList));
                        }
                    })
                    .addOnFailureListener(throwable -> {
                        networkResource.setValue(NetworkBoundResource.error(throwable));
                    });

            return networkResource;
        }

        @Override
        public LiveData<LocalResource<List<Pesticide>>> loadFromLocal() {
            PesticideDao_Impl daoImpl = (PesticideDao_Impl) pesticideDao;
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM pesticide_pathogen WHERE crop_id == ? AND pathogen_id == ?", 2);
            // Parameter 1 is the crop and parameter 2 the pathogen; a null crop key binds NULL and
            // so matches no row.
            if (cropKey == null) {
                query.bindNull(1);
            } else {
                query.bindString(1, cropKey);
            }
            query.bindLong(2, pathogenId);
            // The query is re-run when either pesticide or pesticide_pathogen changes, and the
            // true flag makes Room run it inside a transaction; the distinct wrapper is applied
            // before the mapping to LocalResource.
            return Transformations.map(
                    PesticideData.DISTINCT_CALLBACK.distinctList(daoImpl.__db.getInvalidationTracker().createLiveData(new String[]{"pesticide",
                            "pesticide_pathogen"}, true, new PesticideDao_Impl$5(daoImpl, query))),
                    this::toLocalResult
            );
        }

        @Override
        public void upsert(List<PesticidesResponse> data) {
            if (data != null) {
                executors.diskIO.execute(() -> {
                    PesticideMapper pesticideMapper = new PesticideMapper(data, exceptionHandler);
                    // One timestamp is shared by both entity lists, so every row of this batch has
                    // the same sync time and the first row read back represents all of them.
                    long syncTime = System.currentTimeMillis();

                    List<PesticideEntity> pesticideEntities = pesticideMapper.mapPesticides(syncTime);
                    // Relations are derived from the mapped pesticides and tied to this source's
                    // pathogen and crop, the same keys loadFromLocal filters on.
                    List<PesticidePathogenEntity> pathogenEntities = pesticideMapper.mapPesticideRelations(pesticideEntities, pathogenId, cropKey, syncTime);

                    // Both lists must be non-empty; for example, pesticides that map but yield no
                    // relations are not stored, and an error is posted instead.
                    if (!pathogenEntities.isEmpty() && !pesticideEntities.isEmpty()) {
                        // Inserting both lists touches both observed tables, so loadFromLocal
                        // emits the new rows.
                        pesticideDao.insert(pathogenEntities, pesticideEntities);
                    } else {
                        postValue(NetworkBoundResource.error(new IllegalArgumentException("Pesticide response can not be mapped.")));
                    }
                });
            }
        }
    }
}
