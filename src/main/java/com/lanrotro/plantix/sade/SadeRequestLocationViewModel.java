/*
 * ViewModel that exposes the SADE repository and the remote-config value listing the supported
 * states. Both come from its Factory because the constructor is private. The location activity
 * reads the repository's config LiveData and calls getValue on the states value each time it
 * builds the permission prompt.
 */
package com.lanrotro.plantix.sade;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lanrotro.plantix.di.InjectorUtils;
import com.lanrotro.plantix.domain.SadeRepository;
import com.lanrotro.plantix.remote_config.RemoteConfigValues;
import com.lanrotro.plantix.remote_config.RemoteValue;

public class SadeRequestLocationViewModel extends ViewModel {
    public final SadeRepository sadeRepository;
    public final RemoteValue<String> sadeSupportedStates;

    private SadeRequestLocationViewModel(@NonNull SadeRepository sadeRepository, @NonNull RemoteValue<String> sadeSupportedStates) {
        this.sadeRepository = sadeRepository;
        this.sadeSupportedStates = sadeSupportedStates;
    }

    public static class Factory implements ViewModelProvider.Factory {
        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // Accepts this class or a supertype of it; every other class throws.
            if (modelClass.isAssignableFrom(SadeRequestLocationViewModel.class)) {
                SadeRepository sadeRepository = InjectorUtils.getSadeRepository();
                // Every ViewModel built here shares this RemoteValue instance; its current value
                // is read on each use, not captured now.
                RemoteValue<String> sadeSupportedStates = RemoteConfigValues.SADE_SUPPORTED_STATES;
                return (T) new SadeRequestLocationViewModel(sadeRepository, sadeSupportedStates);
            } else {
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
        }
    }
}
