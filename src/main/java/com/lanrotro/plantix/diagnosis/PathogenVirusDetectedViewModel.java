/*
 * Combines one image's detection result with two pathogen lookups, a virus and its vector, into a
 * single LiveData stream for the UI. The caller puts an image id into imageIdLiveData and a
 * VirusAndVectorIdHolder into virusAndVectorIdLiveData. switchMap turns these into repository
 * lookups, and virusVectorLiveData recomputes one NetworkBoundResource<VirusVectorResult> whenever
 * any of the three sources emits. The result stays loading until all three have settled values.
 * Because the constructor is private, instances are built through the nested Factory.
 */
package com.lanrotro.plantix.diagnosis;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lanrotro.plantix.di.InjectorUtils;
import com.lanrotro.plantix.domain.AccountInfoRepository;
import com.lanrotro.plantix.domain.AdaptiveUrl;
import com.lanrotro.plantix.domain.crop.Crop;
import com.lanrotro.plantix.domain.DiagnosisImagePathogenDetected;
import com.lanrotro.plantix.domain.DiagnosisImageRepository;
import com.lanrotro.plantix.domain.Pathogen;
import com.lanrotro.plantix.domain.PathogenRepository;
import com.lanrotro.plantix.domain.common.NetworkBoundResource;
import com.lanrotro.plantix.ui.util.ABTestUtils;

import java.util.List;

class PathogenVirusDetectedViewModel extends ViewModel {

    public final DiagnosisImageRepository diagnosisImageRepository;
    public final AccountInfoRepository accountInfoRepository;
    public final LiveData<DiagnosisImagePathogenDetected> pathogenDetectedLiveData;
    public final LiveData<NetworkBoundResource<Pathogen>> virusLiveData;
    public final LiveData<NetworkBoundResource<Pathogen>> vectorLiveData;
    public final MutableLiveData<String> imageIdLiveData = new MutableLiveData<>();
    /**
     * A single emission here starts both the virus and the vector lookup, because both switchMaps
     * below read this one holder.
     */
    public final MutableLiveData<VirusAndVectorIdHolder> virusAndVectorIdLiveData = new MutableLiveData<>();
    /**
     * Only updateVirusVectorResult writes this value, and it does so from the current values of
     * all three sources.
     */
    public final MediatorLiveData<NetworkBoundResource<VirusVectorResult>> virusVectorLiveData = new MediatorLiveData<>();

    private PathogenVirusDetectedViewModel(DiagnosisImageRepository diagnosisImageRepository, PathogenRepository pathogenRepository, AccountInfoRepository accountInfoRepository) {
        this.diagnosisImageRepository = diagnosisImageRepository;
        this.accountInfoRepository = accountInfoRepository;

        // Each new image id replaces the previous detection source, so results for an older id
        // stop reaching the mediator.
        pathogenDetectedLiveData = Transformations.switchMap(imageIdLiveData, diagnosisImageRepository::getDiagnosisImageDetectionResult);
        // The virus and vector streams differ only in which id of the holder they pass to
        // getPathogen.
        virusLiveData = Transformations.switchMap(virusAndVectorIdLiveData, holder -> pathogenRepository.getPathogen(holder.virusId));
        vectorLiveData = Transformations.switchMap(virusAndVectorIdLiveData, holder -> pathogenRepository.getPathogen(holder.vectorId));

        // Each of the three sources ignores its own emitted value and calls the same recompute, so
        // the combined result always reflects the latest values of all three together;
        // MediatorLiveData only listens to sources while it has active observers.
        virusVectorLiveData.addSource(
            pathogenDetectedLiveData, detected -> updateVirusVectorResult()
        );
        virusVectorLiveData.addSource(
            virusLiveData, resource -> updateVirusVectorResult()
        );
        virusVectorLiveData.addSource(
            vectorLiveData, resource -> updateVirusVectorResult()
        );
    }

    /**
     * Each branch is checked in order and the first match wins; if neither resource is in any
     * checked state, the previous value is left in place.
     */
    private void updateVirusVectorResult() {
        DiagnosisImagePathogenDetected detected = pathogenDetectedLiveData.getValue();
        NetworkBoundResource<Pathogen> virusResource = virusLiveData.getValue();
        NetworkBoundResource<Pathogen> vectorResource = vectorLiveData.getValue();
        // A missing value or a loading resource on either side yields loading; for example, a
        // successful virus with a vector still loading emits loading, not a partial result.
        if (detected == null || virusResource == null || vectorResource == null || virusResource.isLoading() || vectorResource.isLoading()) {
            virusVectorLiveData.setValue(NetworkBoundResource.loading());
        } else if (virusResource.isFailure()) {
            // Virus failure is tested before vector failure, so when both fail the error names the
            // virus and carries its throwable as the cause.
            virusVectorLiveData.setValue(NetworkBoundResource.error(new IllegalStateException("Could not load virus.", virusResource.getThrowable())));

        } else if (vectorResource.isFailure()) {
            virusVectorLiveData.setValue(NetworkBoundResource.error(new IllegalStateException("Could not load vector.", vectorResource.getThrowable())));
        } else if (virusResource.isEmpty() || vectorResource.isEmpty()) {
            // Either side being empty gives an empty result, even when the other side succeeded.
            virusVectorLiveData.setValue(NetworkBoundResource.empty());
        } else if (virusResource.isSuccess() && vectorResource.isSuccess()) {
            Pathogen virus = virusResource.getData();
            Pathogen vector = vectorResource.getData();
            Crop identifiedCrop = detected.getCrop();

            // The optical-matching image URLs from detection come first, then the virus's images
            // chosen for the detected crop's key are appended to the same list.
            List<AdaptiveUrl> virusImages = ABTestUtils.TabsColoring.createAdaptiveUrls(detected.getOpticalMatchingImageUrls());
            virusImages.addAll(ABTestUtils.TabsColoring.getCropSpecificImagesOrDefault(virus, identifiedCrop.getKey()));
            // The vector gets a single image chosen for the same crop key, not a list.
            AdaptiveUrl vectorImage = ABTestUtils.TabsColoring.getCropSpecificImageOrDefault(vector, identifiedCrop.getKey());

            virusVectorLiveData.setValue(NetworkBoundResource.success(new VirusVectorResult(
                virus,
                vector,
                virusImages,
                vectorImage
            )));
        }
    }

    /**
     * Pairs the two pathogen ids so that they are always published together in one value.
     */
    static class VirusAndVectorIdHolder {
        int virusId;
        int vectorId;

        VirusAndVectorIdHolder(int virusId, int vectorId) {
            this.virusId = virusId;
            this.vectorId = vectorId;
        }
    }

    /**
     * Holds the payload of a successful combined result; the image list is stored as the reference
     * that was passed in.
     */
    static class VirusVectorResult {

        final Pathogen virus;
        final Pathogen vector;
        final List<AdaptiveUrl> virusImages;
        final AdaptiveUrl vectorImage;

        VirusVectorResult(Pathogen virus, Pathogen vector, List<AdaptiveUrl> virusImages, AdaptiveUrl vectorImage) {
            this.virus = virus;
            this.vector = vector;
            this.virusImages = virusImages;
            this.vectorImage = vectorImage;
        }
    }

    static class Factory implements ViewModelProvider.Factory {

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // Any requested class that PathogenVirusDetectedViewModel can be assigned to is
            // served; any other class throws.
            if (modelClass.isAssignableFrom(PathogenVirusDetectedViewModel.class)) {
                return (T) new PathogenVirusDetectedViewModel(
                    InjectorUtils.getDiagnosisImageRepo(),
                    InjectorUtils.getPathogenRepo(),
                    InjectorUtils.getAccountActivityRepository()
                );
            }
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
