/*
 * Holds the SadeRepository that AutoMatchActivity uses to start the contact match. Its Factory
 * builds it with the repository from InjectorUtils, because the private constructor takes an
 * argument the default factory cannot supply.
 */
package com.lanrotro.plantix.sade;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lanrotro.plantix.di.InjectorUtils;
import com.lanrotro.plantix.domain.SadeRepository;

public class AutoMatchViewModel extends ViewModel {

    public final SadeRepository sadeRepository;

    private AutoMatchViewModel(SadeRepository sadeRepository) {
        this.sadeRepository = sadeRepository;
    }

    public static class Factory implements ViewModelProvider.Factory {

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            SadeRepository sadeRepository = InjectorUtils.getSadeRepository();
            // isAssignableFrom accepts AutoMatchViewModel or any supertype such as ViewModel; any
            // other class throws. The repository is fetched before this check, even for rejected
            // classes.
            if (modelClass.isAssignableFrom(AutoMatchViewModel.class)) {
                return (T) new AutoMatchViewModel(sadeRepository);
            }
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
