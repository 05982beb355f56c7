/*
 * ViewModel that holds the SADE and diagnosis-image repositories. Its constructor is private, so
 * instances come only from the nested Factory, which takes both repositories from InjectorUtils. A
 * static helper turns an image's stored SADE order data into SadeOrderDetails.
 */
package com.lanrotro.plantix.sade;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lanrotro.plantix.data.database.room.entities.DiagnosisImageSadeOrderData;
import com.lanrotro.plantix.di.InjectorUtils;
import com.lanrotro.plantix.domain.DiagnosisImageRepository;
import com.lanrotro.plantix.domain.SadeRepository;

public class SadeLaunchViewModel extends ViewModel {
    public final SadeRepository sadeRepository;
    public final DiagnosisImageRepository diagnosisImageRepository;

    private SadeLaunchViewModel(@NonNull SadeRepository sadeRepository, @NonNull DiagnosisImageRepository diagnosisImageRepository) {
        this.sadeRepository = sadeRepository;
        this.diagnosisImageRepository = diagnosisImageRepository;
    }

    @Nullable
    static SadeOrderDetails toSadeOrderDetails(@NonNull String remoteImageId, @Nullable DiagnosisImageSadeOrderData data) {
        if (data == null) {
            return null;
        } else {
            return new SadeOrderDetails(data.getPathogenId(), data.getCrop().getKey(), remoteImageId);
        }
    }

    public static class Factory implements ViewModelProvider.Factory {
        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // isAssignableFrom is true for this class or any supertype of it; any other class
            // throws.
            if (modelClass.isAssignableFrom(SadeLaunchViewModel.class)) {
                SadeRepository sadeRepository = InjectorUtils.getSadeRepository();
                DiagnosisImageRepository diagnosisImageRepository = InjectorUtils.getDiagnosisImageRepo();
                return (T) new SadeLaunchViewModel(sadeRepository, diagnosisImageRepository);
            } else {
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
        }
    }
}
