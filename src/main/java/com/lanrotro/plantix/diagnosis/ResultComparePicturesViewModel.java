/*
 * Turns a pathogen id into a lookup of that pathogen for the comparison screen. Setting
 * pathogenIdLiveData starts a new getPathogen call through switchMap, and pathogenLiveData
 * forwards only the result for the latest id.
 */
package com.lanrotro.plantix.diagnosis;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lanrotro.plantix.di.InjectorUtils;
import com.lanrotro.plantix.domain.Pathogen;
import com.lanrotro.plantix.domain.PathogenRepository;
import com.lanrotro.plantix.domain.common.NetworkBoundResource;

public class ResultComparePicturesViewModel extends ViewModel {

    final MutableLiveData<Integer> pathogenIdLiveData = new MutableLiveData<>();
    final LiveData<NetworkBoundResource<Pathogen>> pathogenLiveData;

    ResultComparePicturesViewModel(PathogenRepository pathogenRepository) {
        pathogenLiveData = Transformations.switchMap(
            pathogenIdLiveData,
            pathogenRepository::getPathogen
        );
    }

    public static class Factory implements ViewModelProvider.Factory {

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // The nested Factory supplies the repository from InjectorUtils; any requested class
            // that ResultComparePicturesViewModel cannot be assigned to is rejected with an
            // exception.
            if (modelClass.isAssignableFrom(ResultComparePicturesViewModel.class)) {
                return (T) new ResultComparePicturesViewModel(
                    InjectorUtils.getPathogenRepo()
                );
            }
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
