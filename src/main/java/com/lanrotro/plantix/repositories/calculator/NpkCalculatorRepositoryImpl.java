/*
 * Keeps one selected NPK combination per crop in Room and derives fertilization schemes from it.
 * getFertilizationSchemes watches the selected values and builds a new SchemeSource for each
 * distinct combination. That source shows stored schemes and fetches new ones from the API only
 * under its shouldFetch rule. Fetched schemes are written only if the selection still equals the
 * combination they were requested for. NpkCombinationSource shows the selected values, falling
 * back to the stored defaults, and saves fetched crop defaults as both default and selected
 * values. All writes to the selection go through insertOrIgnoreSelectedNpkValues.
 */
package com.lanrotro.plantix.repositories.calculator;

import androidx.annotation.NonNull;
import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.google.android.gms.tasks.Task;
import com.lanrotro.plantix.auth.PlantixAuth;
import com.lanrotro.plantix.data.AppExecutors;
import com.lanrotro.plantix.data.api.ApeAPIService;
import com.lanrotro.plantix.data.api.models.ape.DefaultNpkResponse;
import com.lanrotro.plantix.data.api.models.ape.FertilizerCalculationResponse;
import com.lanrotro.plantix.data.common.BackedDataSource;
import com.lanrotro.plantix.data.database.room.PeatDatabase;
import com.lanrotro.plantix.data.database.room.daos.FocusCropDao;
import com.lanrotro.plantix.data.database.room.daos.NpkCalculatorDao;
import com.lanrotro.plantix.data.database.room.entities.FertilizerEntity;
import com.lanrotro.plantix.data.database.room.entities.FertilizerSchemeEntity;
import com.lanrotro.plantix.data.database.room.entities.FullFertilizerScheme;
import com.lanrotro.plantix.data.database.room.entities.NpkData;
import com.lanrotro.plantix.data.database.room.entities.ScheduledFertilizerEntity;
import com.lanrotro.plantix.data.database.room.entities.ScheduledInputEntity;
import com.lanrotro.plantix.data.database.room.entities.SeasonalFertilizerEntity;
import com.lanrotro.plantix.data.database.room.entities.SelectedCropNpkEntity;
import com.lanrotro.plantix.data.util.EntityDistinctUtil;
import com.lanrotro.plantix.domain.FertilizationScheme;
import com.lanrotro.plantix.domain.NpkCalculatorRepository;
import com.lanrotro.plantix.domain.NpkCombination;
import com.lanrotro.plantix.domain.common.NetworkBoundResource;
import com.lanrotro.plantix.forum.log.Budgie;
import com.lanrotro.plantix.repositories.UserRepositoryImpl;
import com.lanrotro.plantix.repositories.api_converter.FertilizerCalculationMapper;
import com.lanrotro.plantix.tasks.calendar.GetCropDefaultNpkTask;
import com.lanrotro.plantix.tasks.calendar.GetFertilizerCalculationsTask;

import java.util.List;

public class NpkCalculatorRepositoryImpl implements NpkCalculatorRepository {

    /**
     * Compares consecutive NpkData emissions by their three nutrient values only, through
     * areCombinationsTheSame, when wrapped with distinct.
     */
    public static final EntityDistinctUtil.Callback<NpkData> NPK_DATA_DISTINCT = new EntityDistinctUtil.Callback<NpkData>() {
        @Override
        public boolean areContentsTheSame(@NonNull NpkData oldItem, @NonNull NpkData newItem) {
            return areCombinationsTheSame(oldItem, newItem);
        }
    };
    public static NpkCalculatorRepositoryImpl instance;

    public final AppExecutors executors;
    public final PeatDatabase roomDataSource;
    public final NpkCalculatorDao npkCalculatorDao;
    public final FocusCropDao focusCropDao;
    public final ApeAPIService apeAPIService;

    public NpkCalculatorRepositoryImpl(AppExecutors executors, PeatDatabase roomDataSource, NpkCalculatorDao npkCalculatorDao, FocusCropDao focusCropDao, ApeAPIService apeAPIService) {
        this.executors = executors;
        this.roomDataSource = roomDataSource;
        this.npkCalculatorDao = npkCalculatorDao;
        this.focusCropDao = focusCropDao;
        this.apeAPIService = apeAPIService;
    }

    /**
     * Both arguments must be non-null, because the getters are called directly; each caller checks
     * for null first. For example, (120, 60, 40) and (120, 60, 40) match, while (120, 60, 40) and
     * (120, 60, 50) do not.
     */
    public static boolean areCombinationsTheSame(NpkCombination oldItem, NpkCombination newItem) {
        return oldItem.getNitrogenValue() == newItem.getNitrogenValue() && oldItem.getPhosphorusValue() == newItem.getPhosphorusValue() && oldItem.getPotassiumValue() == newItem.getPotassiumValue();
    }

    /**
     * The selected values are first passed through NPK_DATA_DISTINCT, so the switchMap only builds
     * a new SchemeSource when the nitrogen, phosphorus or potassium value changes. Each source is
     * tied to the combination it was built for.
     */
    public LiveData<NetworkBoundResource<List<FertilizationScheme>>> getFertilizationSchemes(final String cropKey) {
        LiveData<NpkData> selectedNpkValues = NPK_DATA_DISTINCT.distinct(npkCalculatorDao.getSelectedNpkValues(cropKey));
        return Transformations.switchMap(selectedNpkValues, npkData -> {
            // With no selection stored, an empty resource is emitted and no network request is
            // made.
            if (npkData == null) {
                return new MutableLiveData<>(NetworkBoundResource.empty());
            }
            return new SchemeSource(cropKey, npkData);
        });
    }


    public LiveData<NetworkBoundResource<NpkCombination>> getInputNpkCombination(final String cropKey) {

        // A new source is built on every call, so separate callers each get their own fetch.
        return new NpkCombinationSource(cropKey);
    }

    public final void storeSelectedNpkCombination(String cropKey, NpkCombination npkCombination) {
        insertOrIgnoreSelectedNpkValues(cropKey, npkCombination);
    }

    /**
     * Reads and writes synchronously. The write happens only when the focus crop DAO reports 1 for
     * this crop and the stored selection is absent or differs. For example, stored (120, 60, 40)
     * and new (120, 60, 40) cause no insert. The method does not open a transaction itself, but
     * NpkCombinationSource.insertNpkValues runs it inside upsert's transaction.
     */
    public final void insertOrIgnoreSelectedNpkValues(String cropKey, NpkCombination npkCombination) {
        NpkData npkData = npkCalculatorDao.getSelectedNpkValuesSync(cropKey);
        boolean isFocusCropSelected = focusCropDao.isFocusCropSelectedSync(cropKey) == 1;
        if (isFocusCropSelected && (npkData == null || !areCombinationsTheSame(npkData, npkCombination))) {
            SelectedCropNpkEntity entity = new SelectedCropNpkEntity();
            entity.cropKey = cropKey;
            entity.nitrogenValue = npkCombination.getNitrogenValue();
            entity.phosphorusValue = npkCombination.getPhosphorusValue();
            entity.potassiumValue = npkCombination.getPotassiumValue();
            npkCalculatorDao.insertSelectedNpkValues(entity);
        }
    }

    /**
     * Restores the stored default. If no default exists, the selection row is deleted, so
     * getFertilizationSchemes emits an empty resource. If the crop is not a focus crop,
     * insertOrIgnoreSelectedNpkValues writes nothing and the current selection stays.
     */
    public final void resetSelectedNpkCombination(String cropKey) {
        NpkData npkData = npkCalculatorDao.getDefaultNpkValuesSync(cropKey);
        if (npkData == null) {
            npkCalculatorDao.deleteSelectedNpkValues(cropKey);
        } else {
            insertOrIgnoreSelectedNpkValues(cropKey, npkData);
        }
    }

    public final void clearSelectedFertilizationScheme(String cropKey) {
        npkCalculatorDao.clearSelectionOnScheme(cropKey);
    }

    public final void storeSelectedFertilizationScheme(String cropKey, int schemeId) {
        npkCalculatorDao.updateSelectionOnScheme(cropKey, schemeId);
    }

    /**
     * The combination passed in is fixed for this source's lifetime, and fetch and upsert compare
     * it against the live selection.
     */
    public class SchemeSource extends BackedDataSource<List<FertilizerCalculationResponse>, List<FertilizationScheme>> {
        public final NpkCombination npkCombination;
        public final String cropKey;

        public SchemeSource(String cropKey, NpkCombination npkCombination) {
            super(MAX_AGE_ENTITY);
            this.cropKey = cropKey;
            this.npkCombination = npkCombination;
        }

        @Override
        public LiveData<LocalResource<List<FertilizationScheme>>> loadFromLocal() {
            LiveData<List<FullFertilizerScheme>> databaseResult = npkCalculatorDao.getFertilizationSchemes(cropKey);

            return Transformations.map(databaseResult, fullFertilizerSchemes -> {
                if (fullFertilizerSchemes != null && !fullFertilizerSchemes.isEmpty()) {
                    List<FertilizationScheme> fertilizationSchemes = PlantixAuth.map(fullFertilizerSchemes);
                    // Long.MAX_VALUE is not negative, so shouldFetch returns false while stored
                    // schemes exist for the crop.
                    return new LocalResource<>(fertilizationSchemes, Long.MAX_VALUE);
                }
                return LocalResource.empty();
            });
        }

        @Override
        public LiveData<NetworkBoundResource<List<FertilizerCalculationResponse>>> fetch() {
            MutableLiveData<NetworkBoundResource<List<FertilizerCalculationResponse>>> data = new MutableLiveData<>();
            // setValue must run on the main thread. The listener results below use postValue
            // because they may arrive on another thread.
            data.setValue(NetworkBoundResource.loading());
            executors.networkIO.execute(() -> {
                // The selection is read again on the network thread, because it may have changed
                // since this source was created by the switchMap.
                NpkData selectedNpkValues = npkCalculatorDao.getSelectedNpkValuesSync(cropKey);
                if (selectedNpkValues == null || !areCombinationsTheSame(npkCombination, selectedNpkValues)) {
                    // Combination changed in the meanwhile
                    data.postValue(NetworkBoundResource.empty());
                } else {
                    String userLanguage = UserRepositoryImpl.getInstance().getUserLanguage();
                    GetFertilizerCalculationsTask calculationsTask = new GetFertilizerCalculationsTask(
                            apeAPIService, userLanguage, npkCombination.getNitrogenValue(), npkCombination.getPhosphorusValue(), npkCombination.getPotassiumValue(), cropKey);
                    // Start the request only once per task
                    if (calculationsTask.task == null) {
                        // The task is taken from its source before the call is enqueued, with the
                        // task object itself passed as the callback. This way the listeners below
                        // attach to the task that the callback belongs to.
                        calculationsTask.task = calculationsTask.source.getTask();
                        calculationsTask.apeAPIService.getFertilizerCalculations(calculationsTask.isoLang, calculationsTask.n, calculationsTask.p, calculationsTask.k, calculationsTask.cropKey).enqueue(calculationsTask);
                    }
                    Task<List<FertilizerCalculationResponse>> fertilizerSchemeTask = calculationsTask.task;
                    // An empty list is reported as empty rather than success, so nothing is handed
                    // on for upsert. A failure is passed on as an error resource.
                    fertilizerSchemeTask.addOnSuccessListener(fertilizerCalculation -> {
                        if (fertilizerCalculation.isEmpty()) {
                            data.postValue(NetworkBoundResource.empty());
                        } else {
                            NetworkBoundResource resource = NetworkBoundResource.success(fertilizerCalculation);
                            data.postValue(resource);
                        }
                    }).addOnFailureListener(e -> {
                        NetworkBoundResource error = NetworkBoundResource.error(e);
                        data.postValue(error);
                    });
                }
            });
            return data;
        }

        @Override
        public boolean shouldFetch(long itemDateMsUtc, long maxAgeMs) {
            // A fetch happens only when the local timestamp is negative and the base class's age
            // check also allows it.
            return itemDateMsUtc < 0 && super.shouldFetch(itemDateMsUtc, maxAgeMs);
        }

        @Override
        public void upsert(List<FertilizerCalculationResponse> fertilizerCalculationResponses) {
            if (fertilizerCalculationResponses != null) {
                executors.diskIO.execute(() -> {
                    roomDataSource.runInTransaction(() -> insertFertilizerCalculationResponses(cropKey, npkCombination, fertilizerCalculationResponses));
                });
            }
        }

        @Override
        public boolean delegateIOExceptions() {
            return true;
        }
    }

    public class NpkCombinationSource extends BackedDataSource<DefaultNpkResponse, NpkCombination> {

        public final String cropKey;

        public NpkCombinationSource(String cropKey) {
            super(MAX_AGE_ENTITY);
            this.cropKey = cropKey;
        }

        @Override
        public LiveData<LocalResource<NpkCombination>> loadFromLocal() {
            // When no selection is stored, the result switches to the crop's default values from
            // the DAO. Otherwise the selection is wrapped in a fixed LiveData.
            Function<NpkData, LiveData<NpkData>> transformation = npkData -> {
                if (npkData != null) {
                    return new MutableLiveData<>(npkData);
                }
                return npkCalculatorDao.getDefaultNpkValues(cropKey);
            };
            // The inner distinct drops repeated selection emissions before the switch. The outer
            // one drops repeats after it, for example when a cleared selection falls back to a
            // default equal to the previous selection.
            LiveData<NpkData> storedNpkCombination = NPK_DATA_DISTINCT.distinct(
                    Transformations.switchMap(
                    NPK_DATA_DISTINCT.distinct(npkCalculatorDao.getSelectedNpkValues(cropKey)),
                    transformation
            ));
            return Transformations.map(storedNpkCombination, npkData -> {
                if (npkData == null) {
                    return LocalResource.empty();
                }
                // As in SchemeSource, the Long.MAX_VALUE timestamp stops shouldFetch from fetching
                // once a selection or default exists.
                return new LocalResource<NpkCombination>(npkData, Long.MAX_VALUE);
            });
        }

        @Override
        public LiveData<NetworkBoundResource<DefaultNpkResponse>> fetch() {
            MutableLiveData<NetworkBoundResource<DefaultNpkResponse>> data = new MutableLiveData<>();
            // postValue is used here, unlike SchemeSource.fetch, so the loading state arrives
            // asynchronously.
            data.postValue(NetworkBoundResource.loading());
            executors.networkIO.execute(() -> {
                String userLanguage = UserRepositoryImpl.getInstance().getUserLanguage();
                GetCropDefaultNpkTask defaultNpkTask = new GetCropDefaultNpkTask(apeAPIService, userLanguage, cropKey);
                // Start the request only once per task
                if (defaultNpkTask.task == null) {
                    defaultNpkTask.task = defaultNpkTask.source.getTask();
                    defaultNpkTask.apeAPIService.getDefaultNpk(defaultNpkTask.isoLang, defaultNpkTask.cropKey).enqueue(defaultNpkTask);
                }
                Task<DefaultNpkResponse> defaultNpkResponseTask = defaultNpkTask.task;

                defaultNpkResponseTask.addOnSuccessListener(defaultNpkResponse -> {
                    // A null response becomes an empty resource instead of a success with no data.
                    if (defaultNpkResponse == null) {
                        data.postValue(NetworkBoundResource.empty());
                    } else {
                        data.postValue(NetworkBoundResource.success(defaultNpkResponse));
                    }
                }).addOnFailureListener(e -> {
                    data.postValue(NetworkBoundResource.error(e));
                });
            });
            return data;
        }

        @Override
        public boolean shouldFetch(long itemDateMsUtc, long maxAgeMs) {
            // Uses the same rule as SchemeSource: a fetch needs a negative local timestamp and the
            // base class's approval.
            return itemDateMsUtc < 0 && super.shouldFetch(itemDateMsUtc, maxAgeMs);
        }

        @Override
        public void upsert(DefaultNpkResponse defaultNpkResponse) {
            executors.diskIO.execute(() -> {
                roomDataSource.runInTransaction(() -> {
                    // The response is stored only if all three values are non-zero. Otherwise (0,
                    // 0, 0) is stored, so (120, 0, 40) is saved as (0, 0, 0). Either way a row is
                    // written, which gives the crop a stored value.
                    if (defaultNpkResponse != null
                            && defaultNpkResponse.getNitrogenValue() != 0
                            && defaultNpkResponse.getPhosphorusValue() != 0
                            && defaultNpkResponse.getPotassiumValue() != 0) {
                        insertNpkValues(defaultNpkResponse.getNitrogenValue(), defaultNpkResponse.getPhosphorusValue(), defaultNpkResponse.getPotassiumValue());
                    } else {
                        insertNpkValues(0, 0, 0);
                    }
                });
            });
        }

        /**
         * First the selection is written, but only for a focus crop whose values differ. Then the
         * defaults are updated on the focus crop record. Both run within the transaction opened by
         * upsert.
         */
        public final void insertNpkValues(int defaultNitrogenValue, int defaultPhosphorusValue, int defaultPotassiumValue) {
            NpkCombination npkCombination = new NpkCombination.Skeletal(defaultNitrogenValue, defaultPhosphorusValue, defaultPotassiumValue);
            insertOrIgnoreSelectedNpkValues(cropKey, npkCombination);
            focusCropDao.updateDefaultNpkValuesFor(npkCombination.getNitrogenValue(), npkCombination.getPhosphorusValue(), npkCombination.getPotassiumValue(), cropKey);
        }
    }


    /**
     * Must run inside a transaction, as upsert does, so the selection cannot change between the
     * check and the inserts.
     */
    public void insertFertilizerCalculationResponses(String cropKey, NpkCombination npkCombination, List<FertilizerCalculationResponse> fertilizationSchemes) {
        // Only save if the fetched fertilization schemes still match the selected NPK values
        NpkData currentNpkData = npkCalculatorDao.getSelectedNpkValuesSync(cropKey);
        if (currentNpkData == null || !areCombinationsTheSame(currentNpkData, npkCombination)) {
            Budgie.e("Won't inserted fetched schemes. NPK values changed in the meanwhile!");
            return;
        }
        // Order matters in each scheme. Fertilizers are upserted first, then the scheme row is
        // inserted to obtain its id. Seasonal and scheduled inputs reference that id, and each
        // scheduled input's own id and week are used to map its fertilizers.
        for (FertilizerCalculationResponse scheme : fertilizationSchemes) {
            FertilizerCalculationMapper mapper = new FertilizerCalculationMapper(cropKey, scheme);

            List<FertilizerEntity> fertilizerEntities = mapper.mapFertilizers();
            npkCalculatorDao.upsertFertilizers(fertilizerEntities);

            FertilizerSchemeEntity entity = mapper.createNewScheme();
            // The row id returned by the DAO is narrowed to int before it is used as the scheme
            // id.
            int schemeId = (int) npkCalculatorDao.insertScheme(entity);

            List<SeasonalFertilizerEntity> seasonalFertilizerEntities = mapper.mapSeasonalFertilizers(schemeId);
            npkCalculatorDao.insertSeasonalList(seasonalFertilizerEntities);

            List<ScheduledInputEntity> scheduledInputEntities = mapper.mapScheduledInput(schemeId);
            for (ScheduledInputEntity scheduledInputEntity : scheduledInputEntities) {
                int scheduledInputId = (int) npkCalculatorDao.insertScheduledInput(scheduledInputEntity);
                List<ScheduledFertilizerEntity> scheduledFertilizerEntities = mapper.mapScheduledFertilizers(
                        scheduledInputId, scheduledInputEntity.week
                );
                npkCalculatorDao.insertScheduledFertilizers(scheduledFertilizerEntities);
            }
        }
    }

}
