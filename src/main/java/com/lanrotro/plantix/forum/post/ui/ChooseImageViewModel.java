/*
 * Holds the media store repository for the image picker screen; the private constructor means
 * instances come only through the nested factory.
 */
package com.lanrotro.plantix.forum.post.ui;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lanrotro.plantix.di.InjectorUtils;
import com.lanrotro.plantix.domain.MediaStoreRepository;

public class ChooseImageViewModel extends ViewModel {

    public final MediaStoreRepository mediaRepository;

    private ChooseImageViewModel(MediaStoreRepository mediaRepository) {
        this.mediaRepository = mediaRepository;
    }

    public static class Factory implements ViewModelProvider.Factory {

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // Accepts ChooseImageViewModel or any of its supertypes, gets the repository from
            // InjectorUtils, and rejects every other class.
            if (modelClass.isAssignableFrom(ChooseImageViewModel.class)) {
                //noinspection unchecked
                return (T) new ChooseImageViewModel(InjectorUtils.getMediaRepo());
            }
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
