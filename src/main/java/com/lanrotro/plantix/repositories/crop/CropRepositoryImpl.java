/*
 * Serves crop details from the local crop table and fills that table from the remote API when a
 * crop is missing. getCropDetails maps the DAO's LiveData, and a null row makes it call fetchCrop.
 * fetchCrop sends the user's language code and the crop key through a GetCropTask. On success,
 * saveCrop converts the response with mapApiModelToDb and inserts it on the disk executor.
 * Failures are only logged.
 */
package com.lanrotro.plantix.repositories.crop;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.google.android.gms.tasks.Task;
import com.lanrotro.plantix.data.AppExecutors;
import com.lanrotro.plantix.data.api.ApeAPIService;
import com.lanrotro.plantix.data.api.models.ape.CropResponse;
import com.lanrotro.plantix.data.database.room.daos.CropDao;
import com.lanrotro.plantix.data.database.room.entities.CropEntity;
import com.lanrotro.plantix.domain.CropRepository;
import com.lanrotro.plantix.forum.log.Budgie;
import com.lanrotro.plantix.repositories.UserRepositoryImpl;
import com.lanrotro.plantix.tasks.crop.GetCropTask;

public final class CropRepositoryImpl implements CropRepository {

    public final ApeAPIService apeAPIService;
    public final CropDao cropDao;
    public final AppExecutors executors;

    public static CropRepositoryImpl instance;

    public CropRepositoryImpl(ApeAPIService apeAPIService, CropDao cropDao, AppExecutors executors) {
        this.apeAPIService = apeAPIService;
        this.cropDao = cropDao;
        this.executors = executors;
    }

    @Override
    public LiveData<CropEntity> getCropDetails(String cropKey) {
        // Starts a remote fetch when the crop is not stored locally yet.
        return Transformations.map(cropDao.getLiveCropEntityById(cropKey), entity -> {
            // A null row means the crop is not stored yet. The null is still returned, so
            // observers see null until a later emission carries the crop.
            if (entity == null) {
                fetchCrop(cropKey);
            }

            return entity;
        });
    }

    @Override
    public void deleteAll() {
        // The delete is queued on the disk executor, so it has not run yet when this method
        // returns.
        executors.diskIO.execute(() -> cropDao.deleteAll());
    }

    public final void fetchCrop(String cropKey) {
        // The language code is read from the user repository singleton at fetch time, not when the
        // LiveData was created.
        final String languageCode = UserRepositoryImpl.getInstance().getUserLanguage();
        GetCropTask task = new GetCropTask(apeAPIService);
        // For example, language "en" and key "tomato" give the label "[en; tomato]".
        task.requestInfo = "[" + languageCode + "; " + cropKey + "]";
        // The task itself is the callback of the enqueued call and exposes the outcome through
        // cropTask.
        task.apeAPIService.getCrops(languageCode, cropKey).enqueue(task);
        Task<CropResponse> cropTask = task.cropTask;
        // Listeners added to a Play services Task after it has completed are still called, so
        // attaching them after enqueue loses no result.
        cropTask.addOnSuccessListener(this::saveCrop)
                .addOnFailureListener(error -> Budgie.e(error.getMessage(), error.getCause()));
    }

    public final void saveCrop(CropResponse cropResponse) {
        executors.diskIO.execute(() -> cropDao.insertCropEntity(mapApiModelToDb(cropResponse)));
    }

    /**
     * The entity is built field by field from the response, with the host id as its first value.
     */
    public final CropEntity mapApiModelToDb(CropResponse cropResponse) {
        return new CropEntity(
                cropResponse.getHostId(),
                cropResponse.getCultivationType(),
                cropResponse.getDescription(),
                cropResponse.getSoilDescription(),
                cropResponse.getLaborIntensity(),
                cropResponse.getWateringIntensity(),
                cropResponse.getPhRangeFrom(),
                cropResponse.getPhRangeTo(),
                cropResponse.getTempGrowthMin(),
                cropResponse.getTempGrowthMax(),
                cropResponse.getCycleLengthMin(),
                cropResponse.getCycleLengthMax()
        );
    }
}
