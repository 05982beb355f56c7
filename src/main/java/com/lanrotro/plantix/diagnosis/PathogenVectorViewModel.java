/*
 * Builds the data for a screen about a virus and the vector pathogen that carries it, starting
 * from two inputs the caller sets: a diagnosis image id and a holder with the virus and vector
 * ids. Chains of switchMap and map turn those inputs into the detected pathogen, its crop, both
 * pathogens, the vector's pesticides, a prior order id and an entry status. Two mediators combine
 * these streams. One is a list of adapter items built around the vector, and the other is an image
 * gallery built from the virus, the vector and the user's photo. Neither mediator emits anything
 * useful until both inputs are set and every stream it waits on has a value. The nested Factory
 * supplies the repositories from InjectorUtils.
 */
package com.lanrotro.plantix.diagnosis;

import android.net.Uri;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lanrotro.plantix.auth.PlantixAuth;
import com.lanrotro.plantix.di.InjectorUtils;
import com.lanrotro.plantix.diagnosis.model.PathogenVectorBiologicalHeadItem;
import com.lanrotro.plantix.diagnosis.model.PathogenVectorHeadItem;
import com.lanrotro.plantix.diagnosis.model.PathogenVectorItem;
import com.lanrotro.plantix.diagnosis.model.PathogenVectorLastSadeOrderItem;
import com.lanrotro.plantix.diagnosis.model.PathogenVectorPesticideItem;
import com.lanrotro.plantix.diagnosis.model.PathogenVectorPesticideSeparatorItem;
import com.lanrotro.plantix.diagnosis.model.PathogenVectorPesticidesHeadItem;
import com.lanrotro.plantix.diagnosis.model.PathogenVectorSadeItem;
import com.lanrotro.plantix.diagnosis.model.PathogenVectorTreatmentItem;
import com.lanrotro.plantix.domain.AdaptiveUrl;
import com.lanrotro.plantix.domain.crop.Crop;
import com.lanrotro.plantix.domain.DiagnosisImagePathogenDetected;
import com.lanrotro.plantix.domain.DiagnosisImageRepository;
import com.lanrotro.plantix.domain.HideEntry;
import com.lanrotro.plantix.domain.Pathogen;
import com.lanrotro.plantix.domain.PathogenRepository;
import com.lanrotro.plantix.domain.Pesticide;
import com.lanrotro.plantix.domain.PesticideRepository;
import com.lanrotro.plantix.domain.SadeEntryStatus;
import com.lanrotro.plantix.domain.SadeRepository;
import com.lanrotro.plantix.domain.UserRepository;
import com.lanrotro.plantix.domain.common.NetworkBoundResource;
import com.lanrotro.plantix.library.data.PesticidesMapper;
import com.lanrotro.plantix.library.model.pathogen_details.PesticideItem;
import com.lanrotro.plantix.domain.plant_protection.ControlMethod;
import com.lanrotro.plantix.tracking.analytics.FacebookAnalytics;
import com.lanrotro.plantix.ui.util.ABTestUtils.TabsColoring;
import com.lanrotro.plantix.util.BuildFlavor;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the LiveData graph. The final fields are wired once in the constructor, and all later work
 * is triggered by setting imageIdLiveData and virusAndVectorIdLiveData.
 */
public class PathogenVectorViewModel extends ViewModel {

    public final SadeRepository sadeRepository;
    public final UserRepository userRepository;
    public final PesticideRepository pesticideRepository;
    public final DiagnosisImageRepository diagnosisImageRepository;

    /**
     * Each derived stream below holds no value until its upstream input has been set and the
     * repository LiveData it switches to has emitted.
     */
    public final LiveData<DiagnosisImagePathogenDetected> pathogenDetectedLiveData;
    public final LiveData<Crop> detectedCropLiveData;
    public final LiveData<NetworkBoundResource<Pathogen>> virusLiveData;
    public final LiveData<NetworkBoundResource<Pathogen>> vectorLiveData;
    public final LiveData<PesticidesMapper> pesticidesLiveData;
    public final LiveData<SadeEntryStatus> sadeEntryStatusLiveData;
    public final LiveData<Integer> lastSadeOrderIdLiveData;

    /**
     * Recomputed by updateUiItems whenever any registered source changes. It emits a loading,
     * empty, error or success resource wrapping the adapter item list.
     */
    public final MediatorLiveData<NetworkBoundResource<List<PathogenVectorItem>>> uiItemsLiveData = new MediatorLiveData<>();
    /**
     * Recomputed by updateImagesHolder from the vector, virus and detected-pathogen streams.
     */
    public final MediatorLiveData<NetworkBoundResource<VirusVectorAndUserImagesHolder>> imagesHolderLiveData = new MediatorLiveData<>();
    /**
     * Input. Each new id makes the switchMap on it drop the previous repository source and query
     * the detected pathogen again.
     */
    public final MutableLiveData<String> imageIdLiveData = new MutableLiveData<>();
    /**
     * Input. Every stream keyed on the virus or vector id restarts when a new holder is posted
     * here.
     */
    public final MutableLiveData<VirusVectorIdHolder> virusAndVectorIdLiveData = new MutableLiveData<>();

    public PathogenVectorViewModel(@NonNull DiagnosisImageRepository diagnosisImageRepository,
                                   @NonNull PathogenRepository pathogenRepository,
                                   @NonNull PesticideRepository pesticideRepository,
                                   @NonNull SadeRepository sadeRepository,
                                   @NonNull UserRepository userRepository) {

        this.diagnosisImageRepository = diagnosisImageRepository;
        this.pesticideRepository = pesticideRepository;
        this.sadeRepository = sadeRepository;
        this.userRepository = userRepository;

        // switchMap, so only the LiveData for the latest image id is observed.
        pathogenDetectedLiveData = Transformations.switchMap(imageIdLiveData, diagnosisImageRepository::getDiagnosisImagePathogenDetected);
        // The crop feeds the pesticide, order-id and entry-status queries, so all three wait for
        // the image id as well.
        detectedCropLiveData = Transformations.map(pathogenDetectedLiveData, DiagnosisImagePathogenDetected::getCrop);

        // Load virus and vector
        virusLiveData = Transformations.switchMap(virusAndVectorIdLiveData, virusAndVectorIdHolder -> pathogenRepository.getPathogen(virusAndVectorIdHolder.virusId));
        vectorLiveData = Transformations.switchMap(virusAndVectorIdLiveData, virusAndVectorIdHolder -> pathogenRepository.getPathogen(virusAndVectorIdHolder.vectorId));
        pesticidesLiveData = Transformations.switchMap(virusAndVectorIdLiveData, this::mapVectorPesticides);
        sadeEntryStatusLiveData = Transformations.switchMap(virusAndVectorIdLiveData, this::getSadeEntryStatusLiveData);
        // Nested switchMap: a new id holder or a new crop each replaces the reminder order-id
        // query for that crop and vector id.
        lastSadeOrderIdLiveData = Transformations.switchMap(virusAndVectorIdLiveData, virusAndVectorIdHolder ->
                Transformations.switchMap(detectedCropLiveData, detectedCrop ->
                        this.sadeRepository.getSadeOrderIdForReminder(detectedCrop, virusAndVectorIdHolder.vectorId)));

        // The status source is registered only when showListItem() is true. This matches the check
        // in updateUiItems, which otherwise waits for a status that would never arrive.
        if (FacebookAnalytics.Retention.showListItem()) {
            uiItemsLiveData.addSource(sadeEntryStatusLiveData, sadeEntryStatus -> updateUiItems());
        }
        uiItemsLiveData.addSource(vectorLiveData, vectorLoadingResource -> updateUiItems());
        uiItemsLiveData.addSource(pesticidesLiveData, pesticides -> updateUiItems());
        // A null order id does not trigger a rebuild from this source. When no order exists, the
        // other sources drive the update instead.
        uiItemsLiveData.addSource(lastSadeOrderIdLiveData, integer -> {
            if (integer != null) {
                updateUiItems();
            }
        });

        // Images depend on all three sources, so each one re-runs the same readiness checks in
        // updateImagesHolder.
        imagesHolderLiveData.addSource(vectorLiveData, vectorLoadingResource -> updateImagesHolder());
        imagesHolderLiveData.addSource(virusLiveData, virusLoadingResource -> updateImagesHolder());
        imagesHolderLiveData.addSource(pathogenDetectedLiveData, diagnosisImagePathogenDetected -> updateImagesHolder());
    }

    /**
     * Inserts a separator between consecutive pesticides but never after the last one. For three
     * pesticides, size starts at 2 and the output is P, S, P, S, P. One pesticide gives size 0 and
     * no separator, and an empty list adds nothing.
     */
    public final void addPesticideItems(List<PathogenVectorItem> adaptingItems, List<Pesticide> pesticides, boolean isCountryIndia) {
        int size = pesticides.size() - 1;
        for (Pesticide item : pesticides) {
            PesticideItem pesticideItem = new PesticideItem(item, isCountryIndia);
            adaptingItems.add(new PathogenVectorPesticideItem(pesticideItem));
            if (size > 0) {
                // Only add separator if we have more to come
                adaptingItems.add(PathogenVectorPesticideSeparatorItem.INSTANCE);
                size--;
            }
        }
    }

    /**
     * Chained on lastSadeOrderIdLiveData. If an order id exists, a fixed HideEntry value is
     * returned. Otherwise the status is queried for each emitted crop, with the permission check
     * and orderability evaluated again on each crop emission. Orderable means the user country is
     * IN or the build flavor is ALPHA.
     */
    public final LiveData<SadeEntryStatus> getSadeEntryStatusLiveData(VirusVectorIdHolder virusAndVectorIdHolder) {
        // Only load status entry if user did not order
        return Transformations.switchMap(this.lastSadeOrderIdLiveData, lastSadeOrderId -> {
            if (lastSadeOrderId != null) {
                return new MutableLiveData<>(HideEntry.INSTANCE);
            } else {
                return Transformations.switchMap(this.detectedCropLiveData, detectedCrop -> {
                    boolean permissionGranted = PlantixAuth.checkPermission();
                    boolean isOrderable = isUserCountryIndia() || BuildFlavor.ALPHA.isCurrent();
                    return sadeRepository.getSadeEntryStatusForDiagnosis(permissionGranted, isOrderable, detectedCrop, virusAndVectorIdHolder.vectorId);
                });
            }
        });
    }

    public final boolean isUserCountryIndia() {
        // Calling equals on the literal means a null country simply yields false.
        return "IN".equals(userRepository.getUserCountry());
    }

    /**
     * Null or loading returns null, which updateUiItems treats as pesticides still loading. Empty
     * and failure both return a mapper built with 0 and 0, so a failed load is shown the same way
     * as a load with no results. Any other state throws.
     */
    public final PesticidesMapper mapPesticides(NetworkBoundResource<List<Pesticide>> pesticidesResource) {
        if (pesticidesResource == null || pesticidesResource.isLoading()) {
            // do nothing and wait...
            return null;
        } else if (pesticidesResource.isEmpty() || pesticidesResource.isFailure()) {
            return new PesticidesMapper(0, 0);
        } else if (pesticidesResource.isSuccess()) {
            PesticidesMapper pesticidesMapper = new PesticidesMapper(1, 3);
            pesticidesMapper.map(pesticidesResource.getData());
            return pesticidesMapper;
        } else {
            throw new IllegalArgumentException("Cannot handle state of Pesticide resource: " + pesticidesResource.getState());
        }
    }

    /**
     * Pesticides are looked up by vector id and the detected crop's key, and a new crop restarts
     * the lookup. Each repository emission is converted through mapPesticides.
     */
    public final LiveData<PesticidesMapper> mapVectorPesticides(VirusVectorIdHolder virusAndVectorIdHolder) {
        return Transformations.switchMap(this.detectedCropLiveData, detectedCrop -> Transformations.map(
                this.pesticideRepository.getPesticides(virusAndVectorIdHolder.vectorId, detectedCrop.getKey(), null), this::mapPesticides));
    }

    /**
     * Emits loading until the detected pathogen and both resources are present and neither is
     * loading. If both fail, the virus failure is the one reported. If either resource is empty,
     * the result is empty.
     */
    public final void updateImagesHolder() {
        DiagnosisImagePathogenDetected pathogenDetected = pathogenDetectedLiveData.getValue();
        NetworkBoundResource<Pathogen> virusLoadingResource = virusLiveData.getValue();
        NetworkBoundResource<Pathogen> vectorLoadingResource = vectorLiveData.getValue();
        if (pathogenDetected == null || virusLoadingResource == null || vectorLoadingResource == null || virusLoadingResource.isLoading() || vectorLoadingResource.isLoading()) {
            imagesHolderLiveData.setValue(NetworkBoundResource.loading());
        } else if (virusLoadingResource.isFailure() || vectorLoadingResource.isFailure()) {
            Throwable exception;
            if (virusLoadingResource.isFailure()) {
                exception = new IllegalStateException("Could not load virus.", virusLoadingResource.getThrowable());
            } else {
                exception = new IllegalStateException("Could not load vector.", vectorLoadingResource.getThrowable());
            }
            imagesHolderLiveData.setValue(NetworkBoundResource.error(exception));
        } else if (virusLoadingResource.isEmpty() || vectorLoadingResource.isEmpty()) {
            imagesHolderLiveData.setValue(NetworkBoundResource.empty());
        } else if (virusLoadingResource.isSuccess() && vectorLoadingResource.isSuccess()) {
            // The crop key selects crop-specific images for both pathogens, with the TabsColoring
            // helpers falling back to defaults.
            String detectedCropKey = pathogenDetected.getCrop().getKey();
            // Vector image first, then the optical matching images, then the virus images
            List<AdaptiveUrl> images = new ArrayList<>();
            images.add(TabsColoring.getCropSpecificImageOrDefault(vectorLoadingResource.getData(), detectedCropKey));
            images.addAll(TabsColoring.createAdaptiveUrls(pathogenDetected.getOpticalMatchingImageUrls()));
            images.addAll(TabsColoring.getCropSpecificImagesOrDefault(virusLoadingResource.getData(), detectedCropKey));
            // The holder pairs the user's own image URI with the combined gallery list.
            imagesHolderLiveData.setValue(NetworkBoundResource.success(new VirusVectorAndUserImagesHolder(
                    pathogenDetected.getImageUri(),
                    images
            )));
        }
    }

    /**
     * setValue is used on the mediator, which LiveData only allows on the main thread.
     */
    @MainThread
    public final void updateUiItems() {
        NetworkBoundResource<Pathogen> vectorLoadingResource = vectorLiveData.getValue();
        VirusVectorIdHolder virusAndVectorIdHolder = virusAndVectorIdLiveData.getValue();
        Crop detectedCrop = detectedCropLiveData.getValue();
        // Returning here sets no value, so observers keep whatever was last emitted until all
        // three values exist.
        if (vectorLoadingResource == null || virusAndVectorIdHolder == null || detectedCrop == null) {
            return;
        }

        // When the status source is enabled, the list is not built until a status value is known.
        if (FacebookAnalytics.Retention.showListItem()) {
            SadeEntryStatus sadeEntryStatus = sadeEntryStatusLiveData.getValue();
            if (sadeEntryStatus == null) {
                // Keep the client waiting until the status is known.
                return;
            }
        }

        // The vector's state alone decides the outer resource state. Pesticide and order data only
        // shape the list inside a success.
        if (vectorLoadingResource.isLoading()) {
            uiItemsLiveData.setValue(NetworkBoundResource.loading());
        } else if (vectorLoadingResource.isEmpty()) {
            uiItemsLiveData.setValue(NetworkBoundResource.empty());
        } else if (vectorLoadingResource.isFailure()) {
            uiItemsLiveData.setValue(NetworkBoundResource.error(vectorLoadingResource.getThrowable()));
        } else if (vectorLoadingResource.isSuccess()) {
            Pathogen pathogen = vectorLoadingResource.getData();
            List<PathogenVectorItem> adapterItems = new ArrayList<>();
            Integer lastSadeOrderId = lastSadeOrderIdLiveData.getValue();
            // A prior order takes precedence: when an id exists, the status item is never added,
            // even if enabled.
            if (lastSadeOrderId != null) {
                adapterItems.add(new PathogenVectorLastSadeOrderItem(lastSadeOrderId));
            } else if (FacebookAnalytics.Retention.showListItem()) {
                // Add related item if enabled
                SadeEntryStatus sadeEntryStatus = sadeEntryStatusLiveData.getValue();
                // HideEntry suppresses the status item, as does a status that has not arrived yet.
                if (sadeEntryStatus != null && !(sadeEntryStatus instanceof HideEntry)) {
                    adapterItems.add(new PathogenVectorSadeItem(sadeEntryStatus));
                }
            }
            // Head and treatment items always follow the optional order or status item, in this
            // fixed order.
            adapterItems.add(PathogenVectorHeadItem.INSTANCE);
            adapterItems.add(PathogenVectorTreatmentItem.INSTANCE);

            // Add pesticides
            PesticidesMapper pesticidesMapper = pesticidesLiveData.getValue();
            // A null mapper means pesticides are still loading, and the head item is built with
            // the flags false, true, true. An empty mapper gets false, false, false instead.
            if (pesticidesMapper == null) {
                adapterItems.add(new PathogenVectorPesticidesHeadItem(false, true, true, detectedCrop));
            } else if (pesticidesMapper.isEmpty()) {
                adapterItems.add(new PathogenVectorPesticidesHeadItem(false, false, false, detectedCrop));
            } else {
                // Only curative-method pesticides are listed, split into chemical and biological
                // groups.
                List<Pesticide> curativeChemicals = pesticidesMapper.getChemicals(ControlMethod.CURATIVE);
                List<Pesticide> curativeBiological = pesticidesMapper.getBiological(ControlMethod.CURATIVE);
                boolean hasChemicals = curativeChemicals.size() > 0;
                boolean hasBiological = curativeBiological.size() > 0;

                // Chemical items are listed only when at least one curative chemical exists. That
                // same flag is passed to the biological head item.
                boolean showPesticides = hasChemicals;
                boolean isCountryIndia = isUserCountryIndia();

                adapterItems.add(new PathogenVectorPesticidesHeadItem(true, hasChemicals, false, detectedCrop));

                if (showPesticides) {
                    addPesticideItems(adapterItems, curativeChemicals, isCountryIndia);
                }

                // Add alternative treatment
                adapterItems.add(new PathogenVectorBiologicalHeadItem(curativeBiological.size(), showPesticides, pathogen.getAlternativeTreatment()));
                if (hasBiological) {
                    addPesticideItems(adapterItems, curativeBiological, isCountryIndia);
                }
            }

            // The list is rebuilt from scratch on every call, so each emission is a complete
            // snapshot.
            uiItemsLiveData.setValue(NetworkBoundResource.success(adapterItems));
        }
    }

    public static class Factory implements ViewModelProvider.Factory {

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // Accepts PathogenVectorViewModel or any supertype of it that is requested, and
            // rejects every other class.
            if (modelClass.isAssignableFrom(PathogenVectorViewModel.class)) {
                //noinspection unchecked
                return (T) new PathogenVectorViewModel(InjectorUtils.getDiagnosisImageRepo(), InjectorUtils.getPathogenRepo(), InjectorUtils.getPesticideRepo(), InjectorUtils
                        .getSadeRepository(), InjectorUtils.getUserRepo());
            } else {
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
        }
    }

    /**
     * Plain mutable pair used as the trigger value. Note the constructor takes the virus id first
     * and the vector id second.
     */
    public static class VirusVectorIdHolder {

        public int vectorId;
        public int virusId;

        public VirusVectorIdHolder(int virusId, int vectorId) {
            this.virusId = virusId;
            this.vectorId = vectorId;
        }
    }

    /**
     * Gallery result: the user's image URI plus an ordered list with the vector image first, then
     * the optical-matching images, then the virus images.
     */
    public static class VirusVectorAndUserImagesHolder {

        public final Uri userImageUri;
        public final List<AdaptiveUrl> vectorVirusImages;

        public VirusVectorAndUserImagesHolder(Uri userImageUri, List<AdaptiveUrl> vectorVirusImages) {
            this.userImageUri = userImageUri;
            this.vectorVirusImages = vectorVirusImages;
        }
    }
}
