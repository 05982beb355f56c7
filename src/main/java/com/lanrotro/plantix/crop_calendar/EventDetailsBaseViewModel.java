/*
 * Holds the user repository for the event details screen, so it outlives configuration changes;
 * its Factory builds it with the repository from InjectorUtils.
 */
package com.lanrotro.plantix.crop_calendar;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lanrotro.plantix.di.InjectorUtils;
import com.lanrotro.plantix.domain.UserRepository;

public class EventDetailsBaseViewModel extends ViewModel {

    public final UserRepository userRepository;

    public EventDetailsBaseViewModel(@NonNull UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    public static class Factory implements ViewModelProvider.Factory {

        @SuppressWarnings("unchecked")
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // Also accepts any supertype of this class, such as ViewModel itself; every other
            // requested class throws IllegalArgumentException.
            if (modelClass.isAssignableFrom(EventDetailsBaseViewModel.class)) {
                return (T) new EventDetailsBaseViewModel(
                        InjectorUtils.getUserRepo()
                );
            }
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
