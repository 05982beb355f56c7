/*
 * Holds the user and order repositories for OrderSuccessActivity so they outlive activity
 * recreation; the nested Factory is the only way to build it, taking both repositories from
 * InjectorUtils.
 */
package com.lanrotro.plantix.sade;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lanrotro.plantix.di.InjectorUtils;
import com.lanrotro.plantix.domain.SadeRepository;
import com.lanrotro.plantix.domain.community.UserRepository;

public class OrderSuccessViewModel extends ViewModel {

    /**
     * Public so the activity can read the user id and language directly.
     */
    public final UserRepository userRepository;
    public final SadeRepository sadeRepository;

    private OrderSuccessViewModel(SadeRepository sadeRepository, UserRepository userRepository) {
        this.sadeRepository = sadeRepository;
        this.userRepository = userRepository;
    }

    public static class Factory implements ViewModelProvider.Factory {
        @SuppressWarnings("unchecked")
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // Accepts OrderSuccessViewModel or any supertype of it, such as ViewModel itself; any
            // other class throws IllegalArgumentException.
            if (modelClass.isAssignableFrom(OrderSuccessViewModel.class)) {
                SadeRepository sadeRepository = InjectorUtils.getSadeRepository();
                UserRepository userRepository = InjectorUtils.getUserRepo();
                return (T) new OrderSuccessViewModel(sadeRepository, userRepository);
            }
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }

}
