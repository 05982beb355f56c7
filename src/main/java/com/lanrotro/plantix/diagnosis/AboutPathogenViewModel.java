/*
 * Builds the list of display items for a pathogen's detail screen from three loads: the pathogen
 * itself, its pesticides and related community posts. All three restart whenever a new pathogen id
 * and crop key pair is set on pathogenIdAndCropKeyLiveData. Each switchMap result is a source of
 * the itemsLiveData mediator, and any emission from any of them rebuilds the whole list from the
 * current values of all three. The pathogen's state decides the output state, while pesticides and
 * posts only add sections once they have loaded successfully. As with any MediatorLiveData, the
 * loads run only while itemsLiveData has an active observer.
 */
package com.lanrotro.plantix.diagnosis;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lanrotro.plantix.di.InjectorUtils;
import com.lanrotro.plantix.diagnosis.model.AboutPathogenBiologicalHeadItem;
import com.lanrotro.plantix.diagnosis.model.AboutPathogenChemicalHeadItem;
import com.lanrotro.plantix.diagnosis.model.AboutPathogenItem;
import com.lanrotro.plantix.diagnosis.model.AboutPathogenPesticideItem;
import com.lanrotro.plantix.diagnosis.model.AboutPathogenPesticideSeparatorItem;
import com.lanrotro.plantix.diagnosis.model.AboutPathogenPostItem;
import com.lanrotro.plantix.diagnosis.model.AboutPathogenPostsHeadItem;
import com.lanrotro.plantix.diagnosis.model.AboutPathogenPreventiveMeasuresItem;
import com.lanrotro.plantix.diagnosis.model.AboutPathogenSymptomsItem;
import com.lanrotro.plantix.diagnosis.model.AboutPathogenTriggerItem;
import com.lanrotro.plantix.domain.community.CommunityFeedType;
import com.lanrotro.plantix.domain.FeedRepository;
import com.lanrotro.plantix.domain.Pathogen;
import com.lanrotro.plantix.domain.PathogenRepository;
import com.lanrotro.plantix.domain.Pesticide;
import com.lanrotro.plantix.domain.PesticideRepository;
import com.lanrotro.plantix.domain.RichPost;
import com.lanrotro.plantix.domain.UserRepository;
import com.lanrotro.plantix.domain.common.NetworkBoundResource;
import com.lanrotro.plantix.inapplink.view.CommunityText;
import com.lanrotro.plantix.library.data.PesticidesMapper;
import com.lanrotro.plantix.library.model.pathogen_details.PesticideItem;
import com.lanrotro.plantix.domain.plant_protection.ControlMethod;
import com.lanrotro.plantix.repositories.UserRepositoryImpl;
import com.lanrotro.plantix.repositories.community.FeedRepositoryImpl;
import com.lanrotro.plantix.repositories.pathogen.PathogenRepositoryImpl;
import com.lanrotro.plantix.repositories.pesticides.PesticideRepositoryImpl;
import com.lanrotro.plantix.ui.util.ABTestUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AboutPathogenViewModel extends ViewModel {
    /**
     * Input of the screen; each value set here restarts all three switchMap loads below, so a pair
     * must be set before any items appear.
     */
    public final MutableLiveData<PathogenIdAndCropKey> pathogenIdAndCropKeyLiveData;
    public final MediatorLiveData<NetworkBoundResource<List<AboutPathogenItem>>> itemsLiveData;
    public final FeedRepository feedRepository;
    public final LiveData<NetworkBoundResource<PesticidesMapper>> pesticidesLiveData;
    public final LiveData<NetworkBoundResource<Pathogen>> pathogenLiveData;
    public final LiveData<NetworkBoundResource<List<RichPost>>> postsLiveData;
    public final boolean showSymptoms;
    public final UserRepository userRepository;
    public final PesticideRepository pesticideRepository;

    public AboutPathogenViewModel(PathogenRepository pathogenRepository, FeedRepository feedRepository, PesticideRepository pesticideRepository, UserRepository userRepository, boolean showSymptoms) {
        this.pathogenIdAndCropKeyLiveData = new MutableLiveData<>();
        this.itemsLiveData = new MediatorLiveData<>();
        this.feedRepository = feedRepository;
        this.pesticideRepository = pesticideRepository;
        this.userRepository = userRepository;
        this.showSymptoms = showSymptoms;
        // The repository is cast to PathogenRepositoryImpl, so any other PathogenRepository
        // implementation fails with a ClassCastException when the first pair arrives.
        pathogenLiveData = Transformations.switchMap(pathogenIdAndCropKeyLiveData, pathogenIdAndCropKey -> ((PathogenRepositoryImpl) pathogenRepository).getPathogen(pathogenIdAndCropKey.pathogenId));
        postsLiveData = Transformations.switchMap(pathogenIdAndCropKeyLiveData, this::mapPosts);
        pesticidesLiveData = Transformations.switchMap(pathogenIdAndCropKeyLiveData, this::mapPathogenPesticides);
        // The emitted values are ignored; buildUiList reads all three sources through getValue, so
        // whichever arrives last, the list reflects the latest state of each.
        itemsLiveData.addSource(pathogenLiveData, pathogen -> buildUiList());
        itemsLiveData.addSource(postsLiveData, posts -> buildUiList());
        itemsLiveData.addSource(pesticidesLiveData, res -> buildUiList());
    }

    /**
     * Appends one pesticide item per entry with a separator only between neighbours: three
     * pesticides give item, separator, item, separator, item, five entries in all, and an empty
     * list adds nothing.
     */
    public final void addPesticideItems(List<AboutPathogenItem> items, List<Pesticide> pesticides, boolean isUserCountryIn) {
        int itemCount = 0;
        int itemsCount = pesticides.size();
        for (Pesticide pesticide : pesticides) {
            PesticideItem pesticideItem = new PesticideItem(pesticide, isUserCountryIn);
            items.add(new AboutPathogenPesticideItem(pesticideItem));
            itemCount++;
            if (itemCount < itemsCount) {
                items.add(AboutPathogenPesticideSeparatorItem.INSTANCE);
            }
        }
    }

    /**
     * Until the pathogen has emitted, this returns without touching itemsLiveData, so pesticide or
     * post results that arrive first show up only when the pathogen's emission triggers a rebuild.
     */
    public final void buildUiList() {
        NetworkBoundResource<Pathogen> pathogenRes = pathogenLiveData.getValue();
        if (pathogenRes == null) {
            return;
        }
        // Loading, empty and failure of the pathogen are passed straight to the output, dropping
        // any pesticides or posts already loaded.
        if (pathogenRes.isLoading()) {
            itemsLiveData.setValue(NetworkBoundResource.loading());
        } else if (pathogenRes.isEmpty()) {
            itemsLiveData.setValue(NetworkBoundResource.empty());
        } else if (pathogenRes.isFailure()) {
            itemsLiveData.setValue(NetworkBoundResource.error(pathogenRes.getThrowable()));
        } else if (pathogenRes.isSuccess()) {
            Pathogen pathogen = pathogenRes.getData();
            List<AboutPathogenItem> items = new ArrayList<>();
            // Symptoms appear only when the factory flag is set and the text is non-empty; the
            // formatted bullet points come first, then two line separators, then the symptom text.
            if (showSymptoms) {
                String symptoms = pathogen.getSymptoms();
                if (!TextUtils.isEmpty(symptoms)) {
                    List<String> bulletPoints = pathogen.getBulletPoints();
                    SpannableStringBuilder symptomsString = new SpannableStringBuilder(ABTestUtils.TabsColoring.formatBulletPoints(bulletPoints));
                    symptomsString.append(System.lineSeparator()).append(System.lineSeparator()).append(symptoms);
                    items.add(new AboutPathogenSymptomsItem(symptomsString));
                }
            }
            List<String> preventiveMeasures = pathogen.getPreventiveMeasures();
            // Unlike symptoms and trigger, the preventive measures item is added on every
            // successful build, whatever the list holds.
            items.add(new AboutPathogenPreventiveMeasuresItem(ABTestUtils.TabsColoring.formatBulletPoints(preventiveMeasures)));

            NetworkBoundResource<PesticidesMapper> pesticidesRes = pesticidesLiveData.getValue();
            // Pesticides that are loading, empty, failed or null leave the section out; a later
            // successful emission triggers a rebuild that adds it.
            if (pesticidesRes != null && pesticidesRes.isSuccess()) {
                // The country is compared with "IN" once and the same flag goes to every pesticide
                // item below.
                boolean isUserCountryIn = "IN".equals(((UserRepositoryImpl) userRepository).getUserCountry());
                PesticidesMapper pesticidesMapper = pesticidesRes.getData();
                // Only PREVENTIVE pesticides are shown, and the chemical section is placed before
                // the biological one even though biologicals are fetched first.
                List<Pesticide> biologicals = pesticidesMapper.getBiological(ControlMethod.PREVENTIVE);
                List<Pesticide> chemicals = pesticidesMapper.getChemicals(ControlMethod.PREVENTIVE);
                if (!chemicals.isEmpty()) {
                    items.add(AboutPathogenChemicalHeadItem.INSTANCE);
                    addPesticideItems(items, chemicals, isUserCountryIn);
                }

                if (!biologicals.isEmpty()) {
                    items.add(AboutPathogenBiologicalHeadItem.INSTANCE);
                    addPesticideItems(items, biologicals, isUserCountryIn);
                }
            }

            String trigger = pathogen.getTrigger();
            if (!TextUtils.isEmpty(trigger)) {
                items.add(new AboutPathogenTriggerItem(trigger));
            }

            NetworkBoundResource<List<RichPost>> postsRes = postsLiveData.getValue();
            if (postsRes != null && postsRes.isSuccess()) {
                List<RichPost> posts = postsRes.getData();
                if (!posts.isEmpty()) {
                    items.add(AboutPathogenPostsHeadItem.INSTANCE);
                    // Sorts the loaded list in place, newest first: compare takes the second
                    // post's createdAt before the first, so posts created at 100 and 200 end up as
                    // 200, 100.
                    Collections.sort(posts, (richPost1, richPost2) -> Long.compare(richPost2.post.getCreatedAt(), richPost1.post.getCreatedAt()));
                    for (RichPost richPost : posts) {
                        CommunityText text = new CommunityText(richPost.post.getText(), richPost.post.getTextLinks(), false);
                        items.add(new AboutPathogenPostItem(richPost, text));
                    }
                }
            }
            itemsLiveData.setValue(NetworkBoundResource.success(items));
        }
    }

    public final LiveData<NetworkBoundResource<PesticidesMapper>> mapPathogenPesticides(PathogenIdAndCropKey pathogenIdAndCropKey) {
        // this pathogen id has no pesticides to load
        if (999999 == pathogenIdAndCropKey.pathogenId) {
            // The LiveData starts out holding null, which buildUiList's null check treats as no
            // pesticide section.
            return new MutableLiveData<>(null);
        }
        String cropKey = pathogenIdAndCropKey.cropKey;
        int pathogenId = pathogenIdAndCropKey.pathogenId;
        // Each repository emission is turned into a PesticidesMapper resource by mapPesticidesRes;
        // the third argument is passed as null.
        return Transformations.map(((PesticideRepositoryImpl) pesticideRepository).getPesticides(pathogenId, cropKey, null), this::mapPesticidesRes);
    }

    /**
     * Folds the repository result into three outcomes: null or loading gives loading; empty or
     * failure gives empty, so a pesticide error never reaches the screen; data that leaves the
     * mapper empty also gives empty.
     */
    public final NetworkBoundResource<PesticidesMapper> mapPesticidesRes(NetworkBoundResource<List<Pesticide>> pesticidesRes) {
        if (pesticidesRes == null || pesticidesRes.isLoading()) {
            return NetworkBoundResource.loading();
        }
        if (pesticidesRes.isEmpty() || pesticidesRes.isFailure()) {
            return NetworkBoundResource.empty();
        } else {
            PesticidesMapper mapper = new PesticidesMapper(1, 3);
            mapper.map(pesticidesRes.getData());
            if (mapper.isEmpty()) {
                return NetworkBoundResource.empty();
            } else {
                return NetworkBoundResource.success(mapper);
            }
        }
    }

    /**
     * Posts come from the MY_COMMUNITY feed filtered by the pathogen id and a one-element list
     * holding the crop key; both repository casts fail for other implementations.
     */
    public final LiveData<NetworkBoundResource<List<RichPost>>> mapPosts(PathogenIdAndCropKey pathogenIdAndCropKey) {
        return ((FeedRepositoryImpl.FeedPostFilterImpl) ((FeedRepositoryImpl) feedRepository).getByPathogen(CommunityFeedType.MY_COMMUNITY, pathogenIdAndCropKey.pathogenId, Collections.singletonList(pathogenIdAndCropKey.cropKey), 5)).getList();
    }

    /**
     * Creates the view model with repositories from InjectorUtils and the showSymptoms flag given
     * here; asking for an unrelated ViewModel class throws IllegalArgumentException.
     */
    public static class Factory implements ViewModelProvider.Factory {
        public final boolean showSymptoms;

        public Factory(boolean showSymptoms) {
            this.showSymptoms = showSymptoms;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            if (modelClass.isAssignableFrom(AboutPathogenViewModel.class))
                return (T) new AboutPathogenViewModel(InjectorUtils.getPathogenRepo(), InjectorUtils.getFeedRepo(), InjectorUtils.getPesticideRepo(), InjectorUtils.getUserRepo(), showSymptoms);
            else
                throw new IllegalArgumentException("Unknown ViewModel class");

        }
    }

    public static class PathogenIdAndCropKey {
        public final int pathogenId;
        public final String cropKey;

        public PathogenIdAndCropKey(int pathogenId, String cropKey) {
            this.pathogenId = pathogenId;
            this.cropKey = cropKey;
        }
    }
}
