/*
 * Turns two input ids into the streams LastOrderActivity observes. The activity writes
 * diagnosisImageIdLiveData and lastSadeOrderIdLiveData. switchMap chains then map the image id to
 * an image record, the record to a pathogen lookup, and the result to a DiagnosisHolder resource.
 * The order id maps to an order entity the same way. Problems are reported through
 * exceptionHandler and emitted as error resources rather than thrown, so the screen can show its
 * error state.
 */
package com.lanrotro.plantix.sade;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lanrotro.plantix.data.database.room.entities.DiagnosisImageSadeOrderData;
import com.lanrotro.plantix.data.database.room.entities.SadeOrderEntity;
import com.lanrotro.plantix.di.InjectorUtils;
import com.lanrotro.plantix.domain.CaughtExceptionHandler;
import com.lanrotro.plantix.domain.DiagnosisImageRepository;
import com.lanrotro.plantix.domain.PathogenRepository;
import com.lanrotro.plantix.domain.SadeRepository;
import com.lanrotro.plantix.domain.common.NetworkBoundResource;
import com.lanrotro.plantix.forum.firebase.crash.CaughtExceptionHandlerImpl;

public class LastOrderViewModel extends ViewModel {
    public final PathogenRepository pathogenRepository;
    public final CaughtExceptionHandler exceptionHandler;
    public final LiveData<NetworkBoundResource<DiagnosisHolder>> diagnosisLiveData;
    public final LiveData<SadeOrderEntity> sadeOrderLiveData;

    public final MutableLiveData<String> diagnosisImageIdLiveData = new MutableLiveData<>();
    public final MutableLiveData<Integer> lastSadeOrderIdLiveData = new MutableLiveData<>();

    /**
     * Private, so instances come only from Factory, which supplies the repositories and the
     * exception handler.
     */
    private LastOrderViewModel(
            SadeRepository sadeRepository,
            PathogenRepository pathogenRepository,
            DiagnosisImageRepository imageRepository,
            CaughtExceptionHandler exceptionHandler
    ) {
        this.pathogenRepository = pathogenRepository;
        this.exceptionHandler = exceptionHandler;
        // Each new image id swaps in a fresh repository LiveData and stops observing the previous
        // one.
        LiveData<DiagnosisImageSadeOrderData> diagnosisImageLiveData =
                Transformations.switchMap(diagnosisImageIdLiveData, imageRepository::getDiagnosisImage);
        // A second switchMap layer: each image record emitted starts a new pathogen lookup through
        // mapDiagnosis.
        diagnosisLiveData = Transformations.switchMap(diagnosisImageLiveData, this::mapDiagnosis);
        // Emits whatever the repository returns for the current id; a new id replaces the previous
        // source.
        sadeOrderLiveData = Transformations.switchMap(lastSadeOrderIdLiveData, sadeRepository::getSadeOrder);
    }

    /**
     * Null image data is reported and turned into an error resource, which shows the error screen.
     * An empty or failed pathogen is reported and turned into an error resource the same way.
     */
    public final LiveData<NetworkBoundResource<DiagnosisHolder>> mapDiagnosis(DiagnosisImageSadeOrderData data) {
        if (data == null) {
            IllegalStateException exception = new IllegalStateException("Image for diagnosis could not be loaded");
            exceptionHandler.report(exception);
            // The LiveData is created already holding the error, so the observer receives it as
            // soon as it attaches.
            return new MutableLiveData<>(NetworkBoundResource.error(exception));
        }
        // The image record is captured by the lambda, so its URI can be paired with the pathogen
        // name once the pathogen arrives.
        return Transformations.map(pathogenRepository.getPathogen(data.getPathogenId()), pathogenResource -> {
            if (pathogenResource.isLoading()) {
                // Loading passes through unchanged, which keeps the activity on its progress view.
                return NetworkBoundResource.loading();
            } else if (pathogenResource.isSuccess()) {
                return NetworkBoundResource.success(new DiagnosisHolder(
                        pathogenResource.getData().getName(),
                        data.getImageUri()
                ));
            } else if (pathogenResource.isEmpty()) {
                IllegalStateException exception = new IllegalStateException("Pathogen id '" + data.getPathogenId() + "' is empty.");
                exceptionHandler.report(exception);
                return NetworkBoundResource.error(exception);
            } else if (pathogenResource.isFailure()) {
                // The repository's throwable is kept as the cause, so the report carries the
                // underlying failure.
                IllegalStateException exception = new IllegalStateException("Failed to load pathogen with id '" + data.getPathogenId() + "'.", pathogenResource.getThrowable());
                exceptionHandler.report(exception);
                return NetworkBoundResource.error(exception);
            } else {
                // Unlike the activity, an unknown state here is reported and turned into an error
                // instead of crashing.
                IllegalStateException exception = new IllegalStateException("Unknown resource state: " + pathogenResource);
                exceptionHandler.report(exception);
                return NetworkBoundResource.error(exception);
            }
        });
    }

    /**
     * Immutable pair of the pathogen name and the image URI. Its constructor is private, so only
     * this view model builds one.
     */
    public static class DiagnosisHolder {
        public final String pathogenName;
        public final Uri diagnosisImage;

        private DiagnosisHolder(String pathogenName, Uri diagnosisImage) {
            this.pathogenName = pathogenName;
            this.diagnosisImage = diagnosisImage;
        }
    }

    public static class Factory implements ViewModelProvider.Factory {
        public Factory() {
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // isAssignableFrom also accepts supertypes such as ViewModel itself, which still get a
            // LastOrderViewModel; the cast to T is unchecked.
            if (modelClass.isAssignableFrom(LastOrderViewModel.class)) {
                return (T) new LastOrderViewModel(
                        InjectorUtils.getSadeRepository(),
                        InjectorUtils.getPathogenRepo(),
                        InjectorUtils.getDiagnosisImageRepo(),
                        new CaughtExceptionHandlerImpl());
            }
            // Any other requested class is rejected.
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
