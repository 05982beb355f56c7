/*
 * Turns a pathogen id, and optionally a crop key, into the ordered list of detail items for a
 * pathogen screen. Setting pathogenIdLiveData loads the pathogen; pesticides and community posts
 * are then derived from the loaded pathogen and the current crop key. Every input stream is a
 * source of detailsUiLiveData, and each change reruns buildUiList. buildUiList reads the latest
 * value of every stream and rebuilds the whole list, emitting it only when it differs from the
 * last one. Nothing successful is emitted until both an id and a tab selection have been set.
 */
package com.lanrotro.plantix.library;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.di.InjectorUtils;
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
import com.lanrotro.plantix.library.model.pathogen_details.CropChipItem;
import com.lanrotro.plantix.library.model.pathogen_details.CropItem;
import com.lanrotro.plantix.library.model.pathogen_details.PathogenDetailItem;
import com.lanrotro.plantix.library.model.pathogen_details.PathogenDetailsHeadItem;
import com.lanrotro.plantix.library.model.pathogen_details.PathogenDetailsItemsBuilder.TabContentBuilder;
import com.lanrotro.plantix.library.model.pathogen_details.PathogenDetailsPostItem;
import com.lanrotro.plantix.library.model.pathogen_details.PathogenTabsItem;
import com.lanrotro.plantix.library.model.pathogen_details.PesticideItem;
import com.lanrotro.plantix.library.model.pathogen_details.SubHeadItem;
import com.lanrotro.plantix.library.model.pathogen_details.SubHeadedTextItem;
import com.lanrotro.plantix.library.model.pathogen_details.TextItem;
import com.lanrotro.plantix.domain.plant_protection.ControlMethod;
import com.lanrotro.plantix.repositories.UserRepositoryImpl;
import com.lanrotro.plantix.repositories.community.FeedRepositoryImpl;
import com.lanrotro.plantix.ui.util.ABTestUtils.TabsColoring;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public class PathogenViewModel extends ViewModel {
    public final PesticideRepository pesticideRepository;
    public final FeedRepository feedRepository;
    public final UserRepository userRepository;
    /**
     * Switched on pathogenIdLiveData, so it stays without a value until an id is set, and each new
     * id drops the previous repository source.
     */
    public final LiveData<NetworkBoundResource<Pathogen>> pathogenLiveData;
    /**
     * Whether the full symptoms text is expanded under the bullet list; the constructor starts it
     * at false.
     */
    public final MutableLiveData<Boolean> showSymptoms = new MutableLiveData<>();
    /**
     * Has no initial value, and buildUiList emits no success until this is set. A value of 1 shows
     * the preventive tab and any other value shows the curative tab.
     */
    public final MutableLiveData<Integer> tabSelection = new MutableLiveData<>();
    public final MutableLiveData<Integer> pathogenIdLiveData = new MutableLiveData<>();
    /**
     * A null key means no crop is chosen. The pesticides stream may set it itself when the
     * pathogen has a single crop.
     */
    public final MutableLiveData<String> cropKeyLiveData = new MutableLiveData<>();
    public final LiveData<PesticidesMapper> pesticidesLiveData;
    public final LiveData<NetworkBoundResource<List<RichPost>>> postsLiveData;
    /**
     * Receives loading, error and empty states mirrored from the pathogen resource, or a success
     * holding the built PathogenDetails.
     */
    public final MediatorLiveData<NetworkBoundResource<PathogenDetails>> detailsUiLiveData = new MediatorLiveData<>();
    public final boolean isCropChangeable;
    /**
     * The last successful details emitted, kept so that a rebuild producing an equal list does not
     * re-emit it.
     */
    public PathogenDetails lastPathogenDetails;

    public PathogenViewModel(@NonNull PathogenRepository pathogenRepository,
                      @NonNull PesticideRepository pesticideRepository,
                      @NonNull FeedRepository feedRepository,
                      @NonNull UserRepository userRepository,
                      boolean isCropChangeable) {
        this.pesticideRepository = pesticideRepository;
        this.feedRepository = feedRepository;
        this.userRepository = userRepository;
        this.isCropChangeable = isCropChangeable;
        pathogenLiveData = Transformations.switchMap(pathogenIdLiveData, pathogenRepository::getById);
        showSymptoms.setValue(false);
        // Pesticides are loaded only for a successful pathogen that is not a deficiency. In every
        // other case this emits null, which buildUiList reads as "pesticides still loading".
        pesticidesLiveData = Transformations.switchMap(pathogenLiveData, networkBoundResource -> {
            if (networkBoundResource != null && networkBoundResource.isSuccess()) {
                Pathogen pathogen = networkBoundResource.getData();
                if (!isDeficiencyPathogen(pathogen.getPathogenClass())) {
                    // With a changeable crop and exactly one crop id, for example ["tomato"], the
                    // key "tomato" is preselected. This lets pesticides and posts load without any
                    // user choice.
                    if (this.isCropChangeable && pathogen.getCropIds().size() == 1) {
                        cropKeyLiveData.setValue(pathogen.getCropIds().get(0));
                    }
                    return loadPesticides(pathogen.getId());
                }
            }
            return new MutableLiveData<>(null);
        });
        // The nested switchMap reloads posts whenever the crop key changes. The inner one emits
        // only after cropKeyLiveData has been set at least once, null included. While the pathogen
        // is not successful, this emits loading.
        postsLiveData = Transformations.switchMap(pathogenLiveData, networkBoundResource -> {
            if (networkBoundResource != null && networkBoundResource.isSuccess()) {
                Pathogen pathogen = networkBoundResource.getData();
                return Transformations.switchMap(cropKeyLiveData, cropKey -> loadPosts(pathogen, cropKey));
            } else {
                return new MutableLiveData<>(NetworkBoundResource.loading());
            }
        });

        // When the crop is fixed, crop changes still reach the list indirectly through the
        // pesticides and posts sources.
        if (isCropChangeable) {
            detailsUiLiveData.addSource(cropKeyLiveData, s -> buildUiList());
        }
        detailsUiLiveData.addSource(pathogenLiveData, s -> buildUiList());
        // Only successful post results trigger a rebuild, so post loading or failure never changes
        // the list already shown.
        detailsUiLiveData.addSource(postsLiveData, s -> {
            if (s != null && s.isSuccess()) {
                buildUiList();
            }
        });
        detailsUiLiveData.addSource(pesticidesLiveData, s -> buildUiList());
        detailsUiLiveData.addSource(showSymptoms, b -> buildUiList());
        detailsUiLiveData.addSource(tabSelection, b -> buildUiList());

    }

    /**
     * A null or empty key asks for posts across all of the pathogen's crops. For example, crops
     * [a, b] with key null query [a, b], and key "b" queries only [b]. The repository is cast to
     * FeedRepositoryImpl, so any other implementation would throw a ClassCastException here.
     */
    public final LiveData<NetworkBoundResource<List<RichPost>>> loadPosts(@NonNull Pathogen pathogen, @Nullable String cropKey) {
        List<String> cropKeys = new ArrayList<>();
        if (cropKey == null || cropKey.isEmpty()) {
            cropKeys.addAll(pathogen.getCropIds());
        } else {
            cropKeys.add(cropKey);
        }
        return ((FeedRepositoryImpl.FeedPostFilterImpl) ((FeedRepositoryImpl) feedRepository)
                .getByPathogen(CommunityFeedType.MY_COMMUNITY, pathogen.getId(), cropKeys, 5)).richPostListLiveData;
    }

    /**
     * A null crop key yields PesticidesMapper.EMPTY at once, without a query. Otherwise the
     * repository resource is passed through mapPesticides, so while that resource is loading this
     * stream carries null.
     */
    public final LiveData<PesticidesMapper> loadPesticides(int pathogenId) {
        return Transformations.switchMap(cropKeyLiveData, cropKey -> {
            if (cropKey == null) {
                return new MutableLiveData<>(PesticidesMapper.EMPTY);
            } else {
                return Transformations.map(pesticideRepository.getPesticides(pathogenId, cropKey, null), this::mapPesticides);
            }
        });
    }

    /**
     * Calling equals on the constant key makes a null pathogen class simply count as not a
     * deficiency.
     */
    public final boolean isDeficiencyPathogen(String pathogenClass) {
        return PathogenClass.DEFICIENCY.key.equals(pathogenClass);
    }

    /**
     * Returns null while the pesticides are still loading.
     */
    public final PesticidesMapper mapPesticides(NetworkBoundResource<List<Pesticide>> networkBoundResource) {
        // Empty and failed results both become EMPTY, so buildUiList shows fallback text instead
        // of an error. A null stays distinct and means loading. Any state not covered here throws.
        if (networkBoundResource == null || networkBoundResource.isLoading()) {
            return null;
        } else if (networkBoundResource.isEmpty() || networkBoundResource.isFailure()) {
            return PesticidesMapper.EMPTY;
        } else if (networkBoundResource.isSuccess()) {
            PesticidesMapper pesticidesMapper = new PesticidesMapper(1, 3);
            pesticidesMapper.map(networkBoundResource.getData());
            return pesticidesMapper;
        } else {
            throw new IllegalStateException("Unknown resource state: " + networkBoundResource);
        }
    }

    /**
     * Rebuilds the entire list from the current values of all streams. The order is: head item,
     * symptoms section, then, unless excluded, the tab strip with its content and the trigger
     * text, and finally related posts.
     */
    public final void buildUiList() {
        List<PathogenDetailItem> uiItems = new LinkedList<>();
        NetworkBoundResource<Pathogen> pathogenResource = pathogenLiveData.getValue();
        if (pathogenResource == null || pathogenResource.isLoading()) {
            detailsUiLiveData.setValue(NetworkBoundResource.loading());
        } else if (pathogenResource.isFailure()) {
            detailsUiLiveData.setValue(NetworkBoundResource.error(pathogenResource.getThrowable()));
        } else if (pathogenResource.isEmpty()) {
            detailsUiLiveData.setValue(NetworkBoundResource.empty());
        } else if (pathogenResource.isSuccess()) {
            // Returns without emitting anything, so the previous value stays visible until the
            // screen sets a tab.
            Integer tabSelectionValue = tabSelection.getValue();
            if (tabSelectionValue == null) {
                return;
            }
            Boolean showSymptomsValue = showSymptoms.getValue();
            Pathogen pathogen = pathogenResource.getData();
            String cropKey = cropKeyLiveData.getValue();
            if (showSymptomsValue == null) {
                showSymptomsValue = false;
            }
            // The head item shows the crop only when the crop is fixed. When it is changeable, the
            // crop is chosen in the tab content instead.
            PathogenDetailsHeadItem headItem = new PathogenDetailsHeadItem(
                    pathogen,
                    isCropChangeable ? null : cropKey,
                    userRepository.getUserCountry()
            );
            uiItems.add(headItem);
            PathogenDetailItem.ContentType contentType = PathogenDetailItem.ContentType.NUTSHELL_CONTENT;
            String symptoms = pathogen.getSymptoms();
            List<String> bulletCheckMarks = pathogen.getBulletPoints();
            boolean hasBullets = !bulletCheckMarks.isEmpty();
            boolean hasSymptoms = !TextUtils.isEmpty(symptoms);
            // With bullets, the bullet list comes first and the symptoms text sits behind a
            // toggle. For example, showSymptoms false gives bullets followed by a show-more
            // button, and true gives bullets, the symptoms text, then a show-less button. Without
            // bullets, the symptoms text is shown directly under the heading.
            if (hasBullets) {
                CharSequence bullets = TabsColoring.formatBulletPoints(bulletCheckMarks);
                uiItems.add(new SubHeadedTextItem(contentType, R.string.pathogen_details_check_symptoms, bullets));
                if (hasSymptoms) {
                    if (showSymptomsValue) {
                        uiItems.add(new TextItem(PathogenDetailItem.ContentType.SYMPTOMS_TEXT, symptoms));
                    }
                    // contentType is reused here, changing from the nutshell type to the button
                    // type.
                    contentType = showSymptomsValue
                            ? PathogenDetailItem.ContentType.SYMPTOMS_BTN_SHOW_LESS
                            : PathogenDetailItem.ContentType.SYMPTOMS_BTN_SHOW_MORE;
                    int string = showSymptomsValue ? R.string.action_show_less : R.string.action_show_more;
                    uiItems.add(new PathogenDetailItem.ButtonItem(contentType, string));

                }
            } else if (hasSymptoms) {
                uiItems.add(new SubHeadedTextItem(
                        PathogenDetailItem.ContentType.SYMPTOMS_TEXT,
                        R.string.pathogen_details_check_symptoms,
                        symptoms)
                );
            }

            // The pathogen with id 999999 gets no treatment tabs.
            if (999999 != pathogen.getId()) {
                // Only the value 1 selects preventive content below; 0, and any other number, fall
                // into the curative branch.
                int index = tabSelectionValue;
                TabContentBuilder tabItemsContent = new TabContentBuilder(PathogenDetailItem.ContentType.TAB_HEADER);
                // Tab 0: curative treatment, tab 1: preventive treatment
                tabItemsContent.tabs.add(new PathogenTabsItem.Tab(0, R.string.pathogen_treat_now));
                tabItemsContent.tabs.add(new PathogenTabsItem.Tab(1, R.string.pathogen_preventive));
                // A null result from getByKey is treated throughout as "no crop chosen", which
                // suppresses every pesticide list.
                Hosts selectedCrop = Hosts.getByKey(cropKey);
                if (index == 1) {
                    tabItemsContent.addSubHeadedTextContent(
                            PathogenDetailItem.ContentType.PREVENTIVE_TREATMENT_TEXT,
                            -1,
                            TabsColoring.formatBulletPoints(pathogen.getPreventiveMeasures())
                    );
                    // Deficiency pathogens get only the preventive measures text on this tab, with
                    // no crop chip and no pesticides.
                    if (!isDeficiencyPathogen(pathogen.getPathogenClass())) {
                        if (isCropChangeable) {
                            addCropChip(tabItemsContent, selectedCrop, pathogen.getCropIds());
                        }
                        if (selectedCrop != null) {
                            PesticidesMapper pesticidesMapper = pesticidesLiveData.getValue();
                            // A null mapper means pesticides are still loading. A progress row
                            // appears only when the crop is changeable; otherwise the section is
                            // simply left out.
                            if (pesticidesMapper == null) {
                                if (isCropChangeable) {
                                    tabItemsContent.tabContentList.add(new PathogenDetailItem.ProgressItem(PathogenDetailItem.ContentType.PESTICIDES_PROGRESS));
                                }
                            } else {
                                // Emptiness is checked through getList on the preventive maps,
                                // while the items themselves come from getBiological and
                                // getChemicals. Tab argument 1 selects the preventive chemical
                                // heading.
                                List<Pesticide> bio = pesticidesMapper.getList(ControlMethod.PREVENTIVE, pesticidesMapper.biologicalMap);
                                List<Pesticide> chem = pesticidesMapper.getList(ControlMethod.PREVENTIVE, pesticidesMapper.chemicalMap);
                                boolean emptyPesticides = bio.isEmpty() && chem.isEmpty();
                                if (!emptyPesticides) {
                                    addBiologicalPesticides(tabItemsContent, pesticidesMapper.getBiological(ControlMethod.PREVENTIVE));
                                    addChemicalPesticides(tabItemsContent, 1, pesticidesMapper.getChemicals(ControlMethod.PREVENTIVE));
                                } else {
                                    // The "not found" line is built with the chosen crop's
                                    // translated name, and only when the crop is changeable.
                                    if (isCropChangeable) {
                                        tabItemsContent.tabContentList.add(new TextItem(
                                                PathogenDetailItem.ContentType.PESTICIDES_CHEMICAL_TITLE,
                                                R.string.pesticides_not_found,
                                                selectedCrop.translatedRes
                                        ));
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Deficiencies show the pathogen's own alternative and chemical treatment
                    // texts and never query pesticides.
                    if (isDeficiencyPathogen(pathogen.getPathogenClass())) {
                        tabItemsContent.addSubHeadedTextContent(PathogenDetailItem.ContentType.BIOLOGICAL_TREATMENT_TEXT, R.string.pathogen_alternative_treatment, pathogen.getAlternativeTreatment());
                        tabItemsContent.addSubHeadedTextContent(PathogenDetailItem.ContentType.CHEMICAL_TREATMENT_TEXT, R.string.pathogen_chemical_treatment, pathogen.getChemicalTreatment());
                    } else {
                        PesticidesMapper pesticidesMapper = pesticidesLiveData.getValue();
                        boolean isPesticidesLoading = pesticidesMapper == null;
                        // True only when the mapper has arrived and a crop is chosen. Otherwise no
                        // biological pesticides are shown and the chemical list is forced empty.
                        boolean showChemicalInsteadOfPesticides = !isPesticidesLoading && selectedCrop != null;
                        tabItemsContent.addSubHeadedTextContent(PathogenDetailItem.ContentType.BIOLOGICAL_TREATMENT_TEXT, R.string.pathogen_alternative_treatment, pathogen.getAlternativeTreatment());
                        if (showChemicalInsteadOfPesticides) {
                            addBiologicalPesticides(tabItemsContent, pesticidesMapper.getBiological(ControlMethod.CURATIVE));
                        }
                        List<Pesticide> chemicals = showChemicalInsteadOfPesticides ? pesticidesMapper.getChemicals(ControlMethod.CURATIVE) : Collections.emptyList();
                        if (isCropChangeable) {
                            boolean noChemicalPesticidesFound = chemicals.isEmpty();
                            // Example with a changeable crop: if a crop is chosen and the mapper
                            // is loaded with no curative chemicals, the pathogen's own chemical
                            // text is shown, then the crop chip, then "not found". If chemicals
                            // exist or the mapper is still loading, the generic control text is
                            // shown, then the chip, then the list or a progress row.
                            if (noChemicalPesticidesFound && selectedCrop != null && !isPesticidesLoading) {
                                tabItemsContent.addSubHeadedTextContent(PathogenDetailItem.ContentType.CHEMICAL_TREATMENT_TEXT, R.string.pathogen_chemical_treatment, pathogen.getChemicalTreatment());
                            } else {
                                tabItemsContent.addSubHeadedTextContent(PathogenDetailItem.ContentType.CHEMICAL_TREATMENT_TEXT, R.string.pathogen_chemical_treatment, R.string.pathogen_details_pesticides_chemical_control_text);
                            }
                            addCropChip(tabItemsContent, selectedCrop, pathogen.getCropIds());
                            if (selectedCrop != null) {
                                if (isPesticidesLoading) {
                                    tabItemsContent.tabContentList.add(new PathogenDetailItem.ProgressItem(PathogenDetailItem.ContentType.PESTICIDES_PROGRESS));
                                } else if (noChemicalPesticidesFound) {
                                    tabItemsContent.tabContentList.add(new TextItem(PathogenDetailItem.ContentType.PESTICIDES_CHEMICAL_TITLE, R.string.pesticides_not_found, selectedCrop.translatedRes));
                                }
                            }
                        } else {
                            // A fixed crop follows the same text choice, but without the chip, the
                            // progress row or the "not found" line.
                            if (chemicals.isEmpty() && selectedCrop != null) {
                                tabItemsContent.addSubHeadedTextContent(PathogenDetailItem.ContentType.CHEMICAL_TREATMENT_TEXT, R.string.pathogen_chemical_treatment, pathogen.getChemicalTreatment());
                            } else {
                                tabItemsContent.addSubHeadedTextContent(PathogenDetailItem.ContentType.CHEMICAL_TREATMENT_TEXT, R.string.pathogen_chemical_treatment, R.string.pathogen_details_pesticides_chemical_control_text);
                            }
                        }
                        // Tab 0 selects the curative heading. Nothing is added when the list is
                        // empty, which covers the loading and no-crop cases.
                        addChemicalPesticides(tabItemsContent, 0, chemicals);
                    }
                }

                {
                    // The tab strip carries the selected index, so it highlights the tab whose
                    // content follows it in the list.
                    PathogenTabsItem item = new PathogenTabsItem(tabItemsContent.tabsContentType, tabItemsContent.tabs, index);
                    uiItems.add(item);
                }
                uiItems.addAll(tabItemsContent.tabContentList);

                String trigger = pathogen.getTrigger();
                if (!TextUtils.isEmpty(trigger)) {
                    uiItems.add(new SubHeadedTextItem(PathogenDetailItem.ContentType.TRIGGER_CONTENT, R.string.pathogen_details_triggers, trigger));
                }
            }
            // Posts appear only once a successful result is held. The resource's own list is
            // sorted in place, newest createdAt first.
            NetworkBoundResource<List<RichPost>> postsResource = postsLiveData.getValue();
            if (postsResource != null && postsResource.isSuccess()) {
                List<RichPost> richPosts = postsResource.getData();
                if (!richPosts.isEmpty()) {
                    uiItems.add(new SubHeadItem(PathogenDetailItem.ContentType.POSTS, R.string.pathogen_details_related_posts));
                    Collections.sort(richPosts, (o1, o2) ->
                            Long.compare(o2.post.getCreatedAt(), o1.post.getCreatedAt())
                    );
                    for (RichPost post : richPosts) {
                        CommunityText communityText = new CommunityText(post.post.getText(), post.post.getTextLinks(), false);
                        uiItems.add(new PathogenDetailsPostItem(post, communityText));
                    }
                }
            }
            // Emits only on the first build or when isNewDetailList finds a difference, which
            // avoids redundant updates when several sources fire in a row.
            PathogenDetails details = new PathogenDetails(pathogen, uiItems);
            if (lastPathogenDetails == null || isNewDetailList(details)) {
                detailsUiLiveData.setValue(NetworkBoundResource.success(details));
                lastPathogenDetails = details;
            }
        }
    }

    /**
     * The heading is added only when at least one biological pesticide exists. Each item is
     * flagged by whether the user's country is "IN".
     */
    public final void addBiologicalPesticides(TabContentBuilder tabItemsContent, List<Pesticide> biological) {
        if (!biological.isEmpty()) {
            tabItemsContent.tabContentList.add(new SubHeadItem(PathogenDetailItem.ContentType.PESTICIDES_BIOLOGICAL_TITLE, R.string.pathogen_details_treatment_title));
            for (Pesticide bio : biological) {
                boolean isIndia = "IN".equals(userRepository.getUserCountry());
                tabItemsContent.tabContentList.add(new PesticideItem(bio, isIndia));
            }
        }
    }

    /**
     * Tab 0 uses the curative heading and tab 1 the preventive heading. Any other tab value adds
     * the items with no heading. An empty list adds nothing at all.
     */
    public final void addChemicalPesticides(TabContentBuilder tabItemsContent, int tab, List<Pesticide> chemicals) {
        if (!chemicals.isEmpty()) {
            if (tab == 0) {
                tabItemsContent.addSubHeadedTextContent(PathogenDetailItem.ContentType.PESTICIDES_CHEMICAL_TITLE, R.string.pathogen_details_chemical_use_one, "");
            }
            if (tab == 1) {
                tabItemsContent.addSubHeadedTextContent(PathogenDetailItem.ContentType.PESTICIDES_CHEMICAL_TITLE, R.string.pathogen_details_preventive_chemical_use_one, "");
            }
            for (Pesticide chemical : chemicals) {
                boolean isIndia = "IN".equals(userRepository.getUserCountry());
                tabItemsContent.tabContentList.add(new PesticideItem(chemical, isIndia));
            }
        }
    }

    /**
     * An empty crop list adds nothing. With no crop chosen, a heading with a choose-crop prompt is
     * added, followed by one CropItem per host found for the keys. With a crop chosen, a heading
     * is added, plus a switchable chip only when there is more than one crop to switch between.
     */
    public final void addCropChip(TabContentBuilder tabItemsContent, Hosts selectedCrop, List<String> cropKeys) {
        if (!cropKeys.isEmpty()) {
            if (selectedCrop == null) {
                List<Hosts> cropOptions = Hosts.getByKeys(cropKeys);
                tabItemsContent.addSubHeadedTextContent(PathogenDetailItem.ContentType.PESTICIDES_CHEMICAL_TITLE, R.string.pathogen_details_treatment_title, R.string.disease_detection_result_choose_crop);
                for (Hosts cropOption : cropOptions) {
                    tabItemsContent.tabContentList.add(new CropItem(
                            PathogenDetailItem.ContentType.CROP_SELECTION,
                            cropOption)
                    );
                }
            } else {
                tabItemsContent.tabContentList.add(new SubHeadItem(PathogenDetailItem.ContentType.PESTICIDES_CHEMICAL_TITLE, R.string.pathogen_details_treatment_title));
                if (cropKeys.size() > 1) {
                    tabItemsContent.tabContentList.add(new CropChipItem(selectedCrop, true, true));
                }
            }
        }
    }

    /**
     * Requires lastPathogenDetails to be non-null, which the caller checks. A different pathogen
     * or item count means new. Otherwise items are compared pairwise by identity and content, and
     * the first mismatch makes the list new.
     */
    private boolean isNewDetailList(PathogenDetails details) {
        boolean isNew;
        if (!Objects.equals(lastPathogenDetails.pathogen, details.pathogen) || details.items.size() != lastPathogenDetails.items.size()) {
            isNew = true;
        } else {
            isNew = false;
            for (int i = 0; i < lastPathogenDetails.items.size(); i++) {
                PathogenDetailItem oldItem = lastPathogenDetails.items.get(i);
                PathogenDetailItem newItem = details.items.get(i);
                if (oldItem.isSameItem(newItem) && oldItem.isSameContent(newItem)) {
                    continue;
                } else {
                    isNew = true;
                    break;
                }
            }
        }
        return isNew;
    }

    /**
     * Builds the ViewModel from the injector's repositories and the user repository singleton,
     * passing allowChangeCrop through as isCropChangeable. Requests for any unrelated class throw.
     */
    public static class Factory implements ViewModelProvider.Factory {

        public final boolean allowChangeCrop;

        public Factory(boolean allowChangeCrop) {
            this.allowChangeCrop = allowChangeCrop;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            if (modelClass.isAssignableFrom(PathogenViewModel.class)) {
                return (T) new PathogenViewModel(
                        InjectorUtils.getPathogenRepo(),
                        InjectorUtils.getPesticideRepo(),
                        InjectorUtils.getFeedRepo(),
                        UserRepositoryImpl.getInstance(),
                        allowChangeCrop
                );
            }
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }

    /**
     * Pairs a pathogen with the item list built for it; isNewDetailList compares two of these
     * field by field.
     */
    public static class PathogenDetails {
        public final Pathogen pathogen;
        public final List<PathogenDetailItem> items;

        public PathogenDetails(Pathogen pathogen, List<PathogenDetailItem> items) {
            this.pathogen = pathogen;
            this.items = items;
        }
    }

}
