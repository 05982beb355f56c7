/*
 * Holds the retailer-list state for RetailerListActivity. Each pathogen id triggers a
 * network-bound retailer load, and two results come from it: the selectable village set and the
 * contact items. retailerContactsLiveData merges the retailer load with the village selection, so
 * either change rebuilds the items from the latest retailers. The three survey values come from
 * remote config and are supplied by Factory.
 */
package com.lanrotro.plantix.sade;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lanrotro.plantix.di.InjectorUtils;
import com.lanrotro.plantix.domain.Retailer;
import com.lanrotro.plantix.domain.SadeRepository;
import com.lanrotro.plantix.domain.community.UserRepository;
import com.lanrotro.plantix.domain.common.NetworkBoundResource;
import com.lanrotro.plantix.remote_config.RemoteConfigValues;
import com.lanrotro.plantix.remote_config.RemoteValue;
import com.lanrotro.plantix.sade.model.RetailerContactItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class RetailerListViewModel extends ViewModel {
    public final LiveData<NetworkBoundResource<List<Retailer>>> retailerLiveData;
    public final MutableLiveData<Integer> pathogenLiveData = new MutableLiveData<>();
    public final MediatorLiveData<NetworkBoundResource<List<RetailerContactItem>>> retailerContactsLiveData = new MediatorLiveData<>();
    public final LiveData<NetworkBoundResource<Set<String>>> selectableVillagesLiveData;
    public final MutableLiveData<Set<String>> selectedVillagesLiveData = new MutableLiveData<>();
    public final RemoteValue<String> sadeRetailerListSurveyUrl;
    public final RemoteValue<String> sadeRetailerListSurveyTitle;
    public final RemoteValue<String> sadeRetailerListSurveyMessage;

    @SuppressWarnings("ConstantConditions")
    private RetailerListViewModel(SadeRepository sadeRepository,
                                  UserRepository userRepository,
                                  RemoteValue<String> sadeRetailerListSurveyUrl,
                                  RemoteValue<String> sadeRetailerListSurveyTitle,
                                  RemoteValue<String> sadeRetailerListSurveyMessage) {
        // The survey values are kept unread here; the activity reads them when it builds the list.
        this.sadeRetailerListSurveyUrl = sadeRetailerListSurveyUrl;
        this.sadeRetailerListSurveyTitle = sadeRetailerListSurveyTitle;
        this.sadeRetailerListSurveyMessage = sadeRetailerListSurveyMessage;

        // Retailers are loaded again whenever pathogenLiveData changes
        retailerLiveData = Transformations.switchMap(pathogenLiveData, pathogenId -> {
            // The user language is read again on every load, so a reload uses the current
            // language.
            String sadeSupportedLanguage = userRepository.getUserLanguage();
            return sadeRepository.getNearbyRetailers(sadeSupportedLanguage, pathogenId);
        });

        // Villages are derived from the retailer list
        selectableVillagesLiveData = Transformations.map(retailerLiveData, this::mapSelectableVillages);

        // Build retailer contact items with Retailer list changes
        retailerContactsLiveData.addSource(retailerLiveData, retailers -> buildRetailerContactItemList());
        // Filter retailer list by selected villages
        retailerContactsLiveData.addSource(selectedVillagesLiveData, selectedVillages -> buildRetailerContactItemList());
    }

    /**
     * A null input counts as loading. The LinkedHashSet drops duplicates and keeps first-seen
     * order, so villages A, B, A become {A, B}. A failure is wrapped with its original cause. An
     * unknown state throws.
     */
    public final NetworkBoundResource<Set<String>> mapSelectableVillages(NetworkBoundResource<List<Retailer>> listResource) {
        if (listResource == null || listResource.isLoading()) {
            return NetworkBoundResource.loading();
        } else if (listResource.isSuccess()) {
            Set<String> villageSet = new LinkedHashSet<>();
            for (Retailer retailer : listResource.getData()) {
                villageSet.add(retailer.getVillage());
            }
            return NetworkBoundResource.success(villageSet);
        } else if (listResource.isEmpty()) {
            return NetworkBoundResource.empty();
        } else if (listResource.isFailure()) {
            return NetworkBoundResource.error(new IllegalStateException("Failed to load villages", listResource.getThrowable()));
        } else {
            throw new IllegalStateException("Unknown resource state: " + listResource);
        }
    }

    /**
     * An empty selection means no filter. For example, with retailers in A, B and C and {B}
     * selected, only B's retailers become items. The result always replaces the mediator's value,
     * even when it equals the previous one.
     */
    public final void buildRetailerContactItemList() {
        NetworkBoundResource<List<Retailer>> retailersResource = retailerLiveData.getValue();
        NetworkBoundResource<List<RetailerContactItem>> itemsResource;
        if (retailersResource == null || retailersResource.isLoading()) {
            itemsResource = NetworkBoundResource.loading();
        } else if (retailersResource.isEmpty()) {
            itemsResource = NetworkBoundResource.empty();
        } else if (retailersResource.isFailure()) {
            itemsResource = NetworkBoundResource.error(retailersResource.getThrowable());
        } else if (retailersResource.isSuccess()) {
            List<? extends Retailer> retailers = retailersResource.getData();
            Set<String> selectedVillages = getSelectedVillages();
            if (!selectedVillages.isEmpty()) {
                List<Retailer> filteredRetailers = new ArrayList<>();
                for (Retailer retailer : retailers) {
                    String retailerVillage = retailer.getVillage();
                    if (selectedVillages.contains(retailerVillage)) {
                        filteredRetailers.add(retailer);
                    }
                }
                retailers = filteredRetailers;
            }
            List<RetailerContactItem> contactItems = new ArrayList<>();
            for (Retailer retailer : retailers) {
                contactItems.add(new RetailerContactItem(retailer));
            }
            itemsResource = NetworkBoundResource.success(contactItems);
        } else {
            throw new IllegalStateException("Unknown resource state: " + retailersResource);
        }
        retailerContactsLiveData.setValue(itemsResource);
    }

    @NonNull
    public final Set<String> getSelectedVillages() {
        Set<String> value = selectedVillagesLiveData.getValue();
        return value == null ? new HashSet<>() : value;
    }

    /**
     * Builds the view model with repositories from InjectorUtils and the three survey values from
     * RemoteConfigValues. Any other requested class throws.
     */
    public static class Factory implements ViewModelProvider.Factory {

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // isAssignableFrom also accepts supertypes, so a request for ViewModel.class receives
            // this class too.
            if (modelClass.isAssignableFrom(RetailerListViewModel.class)) {
                return (T) new RetailerListViewModel(
                        InjectorUtils.getSadeRepository(),
                        InjectorUtils.getUserRepo(),
                        RemoteConfigValues.SADE_RETAILER_LIST_SURVEY_URL,
                        RemoteConfigValues.SADE_RETAILER_LIST_SURVEY_TITLE,
                        RemoteConfigValues.SADE_RETAILER_LIST_SURVEY_MESSAGE
                );
            } else {
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
        }
    }

}
