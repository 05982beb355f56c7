/*
 * Gives CropSelectionActivity access to the focus-crop repository. The Factory is needed because
 * the ViewModel has no no-argument constructor; it supplies the repository from InjectorUtils.
 */
package com.lanrotro.plantix.forum.post.filter.activities;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lanrotro.plantix.di.InjectorUtils;
import com.lanrotro.plantix.domain.FocusCropRepository;

public class CropSelectionViewModel extends ViewModel {

    public final FocusCropRepository repository;

    public CropSelectionViewModel(FocusCropRepository repository) {

        this.repository = repository;
    }

    public static class Factory implements ViewModelProvider.Factory {

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // Returns a CropSelectionViewModel whatever modelClass is, through an unchecked cast.
            return (T) new CropSelectionViewModel(InjectorUtils.getFocusCropRepo());
        }
    }
}
