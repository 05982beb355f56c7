/*
 * Supplies data to the confirm-order screen. Given a diagnosis image id, it loads the stored image
 * record, then the pathogen that record points to, and publishes one resource holding the pathogen
 * name and the image Uri. The activity writes the id into diagnosisImageIdLiveData and observes
 * diagnosisLiveData. Failures along the way are reported to the exception handler and turned into
 * error resources. It also holds the contact-type preference and decides whether a user phone
 * number is known, and Factory builds it from InjectorUtils.
 */
package com.lanrotro.plantix.sade;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lanrotro.plantix.PeatPreferences;
import com.lanrotro.plantix.data.database.room.entities.DiagnosisImageSadeOrderData;
import com.lanrotro.plantix.di.InjectorUtils;
import com.lanrotro.plantix.domain.CaughtExceptionHandler;
import com.lanrotro.plantix.domain.DiagnosisImageRepository;
import com.lanrotro.plantix.domain.pathogens.Pathogen;
import com.lanrotro.plantix.domain.PathogenRepository;
import com.lanrotro.plantix.domain.SadeRepository;
import com.lanrotro.plantix.domain.community.UserRepository;
import com.lanrotro.plantix.domain.common.NetworkBoundResource;
import com.lanrotro.plantix.domain.common.Preference;
import com.lanrotro.plantix.forum.firebase.crash.CaughtExceptionHandlerImpl;

public class ConfirmOrderViewModel extends ViewModel {

    @NonNull
    public final SadeRepository sadeRepository;
    @NonNull
    public final UserRepository userRepository;
    @NonNull
    public final PathogenRepository pathogenRepository;
    @NonNull
    public final Preference<Integer> sadeContactTypePref;

    public final CaughtExceptionHandler exceptionHandler;
    /**
     * Input of the loading chain; each new id restarts it.
     */
    public final MutableLiveData<String> diagnosisImageIdLiveData = new MutableLiveData<>();
    public final LiveData<NetworkBoundResource<DiagnosisHolder>> diagnosisLiveData;

    public ConfirmOrderViewModel(@NonNull SadeRepository sadeRepository,
                                 @NonNull UserRepository userRepository,
                                 @NonNull PathogenRepository pathogenRepository,
                                 @NonNull DiagnosisImageRepository diagnosisImageRepository,
                                 @NonNull Preference<Integer> sadeContactTypePref,
                                 @NonNull CaughtExceptionHandler exceptionHandler) {
        this.sadeRepository = sadeRepository;
        this.userRepository = userRepository;
        this.pathogenRepository = pathogenRepository;
        this.sadeContactTypePref = sadeContactTypePref;
        this.exceptionHandler = exceptionHandler;
        // Two chained switchMaps: a new image id switches to that image's repository LiveData, and
        // each image record switches to the LiveData from mapDiagnosis. Results for an older id or
        // record stop being forwarded once a newer one arrives.
        this.diagnosisLiveData = Transformations.switchMap(
                Transformations.switchMap(
                        diagnosisImageIdLiveData, diagnosisImageRepository::getDiagnosisImage
                ),
                this::mapDiagnosis
        );
    }

    /**
     * The number already held by the sade repository wins. Otherwise a profile number is copied
     * into the repository so later checks succeed directly. Only null counts as missing, so an
     * empty profile number is stored and accepted.
     */
    public boolean isUserPhoneNumberAvailable() {
        if (sadeRepository.isUserPhoneNumberAvailable()) {
            return true;
        } else {
            String profilePhoneNumber = userRepository.getProfilePhoneNumber();
            if (profilePhoneNumber != null) {
                sadeRepository.storeUserPhoneNumber(profilePhoneNumber);
                return true;
            } else {
                return false;
            }
        }
    }

    @NonNull
    public final LiveData<NetworkBoundResource<DiagnosisHolder>> mapDiagnosis(@Nullable DiagnosisImageSadeOrderData data) {
        // A null record is reported and turned into a LiveData already holding an error, so the
        // observer receives the failure at once.
        if (data == null) {
            IllegalStateException ex = new IllegalStateException("Image for diagnosis could not be loaded");
            exceptionHandler.report(ex);
            return new MutableLiveData<>(NetworkBoundResource.error(ex));
        } else {
            LiveData<NetworkBoundResource<Pathogen>> pathogenLiveData = pathogenRepository.getPathogen(data.getPathogenId());
            // Each pathogen state maps to one result state. Empty and failure become error
            // resources, with a failure keeping the original throwable as the cause.
            return Transformations.map(pathogenLiveData, input -> {
                if (input.isLoading()) {
                    return NetworkBoundResource.loading();
                } else if (input.isSuccess()) {
                    String pathogenName = input.getData().getName();
                    // The name comes from the pathogen and the image Uri from the stored record.
                    DiagnosisHolder diagnosisHolder = new DiagnosisHolder(pathogenName, data.getImageUri());
                    return NetworkBoundResource.success(diagnosisHolder);
                } else if (input.isEmpty()) {
                    String message = "Pathogen id '" + data.getPathogenId() + "' is empty.";
                    IllegalStateException ex = new IllegalStateException(message);
                    exceptionHandler.report(ex);
                    return NetworkBoundResource.error(ex);
                } else if (input.isFailure()) {
                    String message = "Failed to load pathogen with id '" + data.getPathogenId() + "'.";
                    Throwable pathogenThrowable = input.getThrowable();
                    IllegalStateException ex = new IllegalStateException(message, pathogenThrowable);
                    exceptionHandler.report(ex);
                    return NetworkBoundResource.error(ex);
                } else {
                    // Any other state throws from inside the map function rather than emitting a
                    // value.
                    throw new IllegalStateException("Unknown resource state: " + input);
                }
            });
        }
    }

    /**
     * Immutable pair read by bindDiagnosis in the activity.
     */
    public static class DiagnosisHolder {
        public final String pathogenName;
        public final Uri diagnosisImage;

        public DiagnosisHolder(String pathogenName, Uri diagnosisImage) {
            this.pathogenName = pathogenName;
            this.diagnosisImage = diagnosisImage;
        }
    }

    public static class Factory implements ViewModelProvider.Factory {

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // isAssignableFrom also accepts a request for a supertype of ConfirmOrderViewModel;
            // every other class throws.
            if (modelClass.isAssignableFrom(ConfirmOrderViewModel.class)) {
                return (T) new ConfirmOrderViewModel(InjectorUtils.getSadeRepository(), InjectorUtils.getUserRepo(), InjectorUtils.getPathogenRepo(), InjectorUtils.getDiagnosisImageRepo(), PeatPreferences.SADE_CONTACT_TYPE, new CaughtExceptionHandlerImpl());
            }
            throw new IllegalArgumentException("Unknown ViewModel class");
        }

    }

}
