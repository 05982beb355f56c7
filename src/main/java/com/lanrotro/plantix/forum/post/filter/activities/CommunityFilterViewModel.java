/*
 * Holds the community feed filter state as LiveData for screens to observe: the user's language
 * with the chosen filter languages, the filter crops, the feed type and the sort variant. All four
 * values are read from the filter repository once, when the ViewModel is built. Later repository
 * changes show up only if code sets these LiveData again.
 */
package com.lanrotro.plantix.forum.post.filter.activities;

import android.annotation.SuppressLint;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lanrotro.plantix.di.InjectorUtils;
import com.lanrotro.plantix.domain.community.CommunityFeedSortVariant;
import com.lanrotro.plantix.domain.community.CommunityFeedType;
import com.lanrotro.plantix.domain.CommunityFilterRepository;
import com.lanrotro.plantix.domain.crop.Crop;
import com.lanrotro.plantix.repositories.CommunityFilterRepositoryImpl;
import com.lanrotro.plantix.repositories.UserRepositoryImpl;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class CommunityFilterViewModel extends ViewModel {
    public final CommunityFilterRepository filterRepo;
    public final MutableLiveData<SelectedLanguages> userLanguages;
    public final MutableLiveData<List<Crop>> filterCropsLiveData;
    public final MutableLiveData<CommunityFeedSortVariant> sortVariantLiveData;
    public final MutableLiveData<CommunityFeedType> feedLiveData;

    /**
     * Requires the injected repository to be a CommunityFilterRepositoryImpl, because each cast
     * below throws ClassCastException otherwise. Because setValue is used, construction must
     * happen on the main thread.
     */
    public CommunityFilterViewModel() {
        filterRepo = InjectorUtils.getCommunityFilterRepo();
        userLanguages = new MutableLiveData<>();
        filterCropsLiveData = new MutableLiveData<>();
        sortVariantLiveData = new MutableLiveData<>();
        feedLiveData = new MutableLiveData<>();

        UserRepositoryImpl userRepository = UserRepositoryImpl.getInstance();
        // Pairs the user's language code, turned into a Locale, with the language strings stored
        // as filter selections.
        userLanguages.setValue(new SelectedLanguages(
                new Locale(userRepository.getUserLanguage()),
                ((CommunityFilterRepositoryImpl) filterRepo).getLanguages()));
        filterCropsLiveData.setValue(((CommunityFilterRepositoryImpl) filterRepo).getFilterCrops());
        feedLiveData.setValue(((CommunityFilterRepositoryImpl) filterRepo).getFeed());
        sortVariantLiveData.setValue(((CommunityFilterRepositoryImpl) filterRepo).getSortVariant());
    }

    public static class SelectedLanguages {
        /**
         * Built once from the default locale when the class loads, so it does not follow later
         * changes to the device locale; the lint suppression acknowledges that.
         */
        @SuppressLint("ConstantLocale")
        public static final SelectedLanguages EMPTY = new SelectedLanguages(Locale.getDefault(), Collections.emptyList());
        public Locale userLanguage;
        public List<String> selectedLanguages;

        public SelectedLanguages(Locale userLanguage, List<String> selectedLanguages) {
            this.userLanguage = userLanguage;
            this.selectedLanguages = selectedLanguages;
        }

    }
}
