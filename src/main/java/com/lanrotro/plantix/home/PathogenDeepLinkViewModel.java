/*
 * Turns a stored deep link into display data for one pathogen: its name, an image URL and the
 * intent to open. The constructor reads the deep link once, takes the pathogen id and crop from
 * links of type 1, and pushes the id into pathogenIdLiveData. A switchMap then loads the pathogen,
 * and onPathogen joins it with the deep link into infoLiveData. The crop field is written before
 * the id is set, so onPathogen sees the crop that belongs to the link. A missing link reaches
 * observers as an empty resource, and an unresolvable link as an error.
 */
package com.lanrotro.plantix.home;

import android.content.Intent;

import androidx.annotation.AnyThread;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lanrotro.plantix.data.common.AdaptiveUrlImpl;
import com.lanrotro.plantix.deeplink.DeepLinkRepositoryImpl;
import com.lanrotro.plantix.deeplink.IncomingDeepLink;
import com.lanrotro.plantix.di.InjectorUtils;
import com.lanrotro.plantix.domain.AdaptiveUrl;
import com.lanrotro.plantix.domain.CaughtExceptionHandler;
import com.lanrotro.plantix.domain.crop.Crop;
import com.lanrotro.plantix.domain.DeepLinkIntent;
import com.lanrotro.plantix.domain.DeepLinkRepository;
import com.lanrotro.plantix.domain.Pathogen;
import com.lanrotro.plantix.domain.PathogenRepository;
import com.lanrotro.plantix.domain.common.NetworkBoundResource;
import com.lanrotro.plantix.forum.firebase.crash.CaughtExceptionHandlerImpl;
import com.lanrotro.plantix.ui.util.ABTestUtils.TabsColoring;

public class PathogenDeepLinkViewModel extends ViewModel {
    public final DeepLinkRepository deepLinkRepository;
    public final CaughtExceptionHandler exceptionHandler;
    /**
     * This is the LiveData observers should watch. A MediatorLiveData only listens to its sources
     * while it has active observers, so nothing below runs until something observes it.
     */
    public MediatorLiveData<NetworkBoundResource<PathogenInfoData>> infoLiveData = new MediatorLiveData<>();
    public MutableLiveData<Integer> pathogenIdLiveData = new MutableLiveData<>();
    public LiveData<DeepLinkIntent> deepLinkLiveData;
    public LiveData<NetworkBoundResource<Pathogen>> pathogenLiveData;
    /**
     * Null when the link is not of type 1 or no crop resolves. onPathogen then falls back to the
     * pathogen's default image.
     */
    public Crop crop;

    @AnyThread
    public PathogenDeepLinkViewModel(@NonNull DeepLinkRepository deepLinkRepository,
                                     @NonNull PathogenRepository pathogenRepository,
                                     @NonNull CaughtExceptionHandler exceptionHandler) {
        this.deepLinkRepository = deepLinkRepository;
        this.exceptionHandler = exceptionHandler;
        this.deepLinkLiveData = deepLinkRepository.getDeepLink(1);
        infoLiveData.addSource(deepLinkLiveData, (deepLinkIntent) -> {
            // The source is removed at its first emission, so only the first deep-link value is
            // handled. deepLinkLiveData is still read later through getValue in onPathogen.
            infoLiveData.removeSource(deepLinkLiveData);
            if (deepLinkIntent != null) {
                // The repository must be a DeepLinkRepositoryImpl, or this cast throws
                // ClassCastException.
                DeepLinkRepositoryImpl deepLinkRepositoryImpl = (DeepLinkRepositoryImpl) deepLinkRepository;
                // Pathogen id and crop are only resolved from links of type 1
                Integer pathogenId = deepLinkIntent.getType() == 1
                        ? deepLinkRepositoryImpl.getPathogenIdFromPathogenLink(new IncomingDeepLink(deepLinkIntent.getLink()))
                        : null;
                crop = deepLinkIntent.getType() == 1
                        ? deepLinkRepositoryImpl.getCropFromPathogenLink(new IncomingDeepLink(deepLinkIntent.getLink()))
                        : null;
                // A link of any type other than 1 ends up in the else branch, because pathogenId
                // is null for it. It is reported and published as an error.
                if (pathogenId != null) {
                    pathogenIdLiveData.setValue(pathogenId);
                } else {
                    IllegalArgumentException exception = new IllegalArgumentException("Could not resolve pathogen id from deep link!");
                    exceptionHandler.report(exception);
                    infoLiveData.setValue(NetworkBoundResource.error(exception));
                }
            } else {
                // A null deep link gives an empty resource and is not reported.
                infoLiveData.setValue(NetworkBoundResource.empty());
            }
        });

        // switchMap calls getPathogen for each new id and drops the previous repository LiveData,
        // so only the latest id's result reaches onPathogen.
        pathogenLiveData = Transformations.switchMap(pathogenIdLiveData, pathogenRepository::getPathogen);
        infoLiveData.addSource(pathogenLiveData, this::onPathogen);
    }

    @MainThread
    private void onPathogen(NetworkBoundResource<Pathogen> resource) {
        // The source's current value is read instead of the parameter. When called from the
        // source, both hold the same resource.
        NetworkBoundResource<Pathogen> pathogenResource = pathogenLiveData.getValue();
        DeepLinkIntent deepLinkIntent = deepLinkLiveData.getValue();
        // Without the deep link there is no destination intent, so nothing is published until both
        // values exist.
        if (pathogenResource != null && deepLinkIntent != null) {
            if (pathogenResource.isLoading()) {
                infoLiveData.setValue(NetworkBoundResource.loading());
            } else if (pathogenResource.isEmpty()) {
                infoLiveData.setValue(NetworkBoundResource.empty());
            } else if (pathogenResource.isFailure()) {
                infoLiveData.setValue(NetworkBoundResource.error(pathogenResource.getThrowable()));
            } else if (pathogenResource.isSuccess()) {
                PathogenInfoData infoData = new PathogenInfoData();
                Pathogen pathogen = pathogenResource.getData();
                infoData.pathogenName = pathogen.getName();
                // With a crop, the image comes from TabsColoring using crop.key. Without one, the
                // pathogen's default image name is wrapped directly.
                if (crop != null) {
                    infoData.imageUrl = TabsColoring.getCropSpecificImageOrDefault(pathogen, crop.key);
                } else {
                    infoData.imageUrl = new AdaptiveUrlImpl(pathogen.getDefaultImageName());
                }
                infoData.intentToOpen = deepLinkIntent.getDestinationIntent();
                infoLiveData.setValue(NetworkBoundResource.success(infoData));
            }
        }
    }

    public static class PathogenInfoData {
        public String pathogenName;
        public Intent intentToOpen;
        public AdaptiveUrl imageUrl;
    }

    public static class Factory implements ViewModelProvider.Factory {

        @AnyThread
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // isAssignableFrom accepts PathogenDeepLinkViewModel or any of its supertypes, such as
            // ViewModel. Every other class throws.
            if (modelClass.isAssignableFrom(PathogenDeepLinkViewModel.class)) {
                //noinspection unchecked
                return (T) new PathogenDeepLinkViewModel(InjectorUtils.getDeepLinkRepo(), InjectorUtils.getPathogenRepo(), new CaughtExceptionHandlerImpl());
            }
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
