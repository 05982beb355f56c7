/*
 * Holds the profile-editing screen's state: the loaded profile, the language and country data
 * derived from it, and a pending profile update. The user id stream from UserRepository is
 * switch-mapped to the profile. The profile stream is then passed with createLanguageData to
 * PlantixAuth.switchMapOnSuccess. That combines the language list, the language matching the
 * user's ISO code and the user's country into a LanguageData published on languageLiveData.
 * setAdditionalLanguages edits that same LanguageData and the update object, so it has no effect
 * until both exist. Instances come from the nested Factory, which takes its repositories from
 * InjectorUtils.
 */
package com.lanrotro.plantix.account;


import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.App;
import com.lanrotro.plantix.auth.PlantixAuth;
import com.lanrotro.plantix.di.InjectorUtils;
import com.lanrotro.plantix.domain.Language;
import com.lanrotro.plantix.domain.LanguageRepository;
import com.lanrotro.plantix.domain.UserProfile;
import com.lanrotro.plantix.domain.UserProfileRepository;
import com.lanrotro.plantix.domain.UserProfileUpdate;
import com.lanrotro.plantix.domain.UserRepository;
import com.lanrotro.plantix.domain.common.NetworkBoundResource;
import com.lanrotro.plantix.domain.common.UpdateInfo;
import com.lanrotro.plantix.forum.backend.util.LanguageFilter;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class EditProfileViewModel extends ViewModel {
    public final LiveData<NetworkBoundResource<UserProfile>> profileLiveData;
    /**
     * One mutable stream reused by every createLanguageData pass and by setAdditionalLanguages;
     * the inner switchMap returns it, so languageSwitchLiveData observers see the same values.
     */
    public MutableLiveData<NetworkBoundResource<LanguageData>> languageLiveData = new MutableLiveData<>();
    public final LiveData<NetworkBoundResource<LanguageData>> languageSwitchLiveData;
    public final UserRepository userRepository;
    public final UserProfileRepository profileRepository;
    public final LanguageRepository languageRepository;
    /**
     * The last LanguageData built successfully; setAdditionalLanguages changes it in place and
     * publishes it again.
     */
    public LanguageData currentLanguageData;
    /**
     * Stays null until createUpdateOnSuccess receives a successful profile; while it is null,
     * setAdditionalLanguages does nothing.
     */
    public UserProfileUpdate update;


    /**
     * Private, so instances are built only through Factory.
     */
    private EditProfileViewModel(UserRepository userRepository,
                                 UserProfileRepository profileRepository,
                                 LanguageRepository languageRepository) {
        this.userRepository = userRepository;
        this.profileRepository = profileRepository;
        this.languageRepository = languageRepository;

        LiveData<String> userIdLiveData = userRepository.getUserIdLiveData();

        // When a new user id arrives, switchMap drops the profile source of the previous id, so
        // only the current user's profile reaches profileLiveData.
        profileLiveData = Transformations.switchMap(userIdLiveData, profileRepository::getProfile);
        languageSwitchLiveData = PlantixAuth.switchMapOnSuccess(profileLiveData, this::createLanguageData);
    }

    /**
     * Nests two switchMaps: the first on the language list, the second on the lookup of the user's
     * language by ISO code. While the list is null it returns PlantixAuth.getEmpty() instead.
     */
    public final LiveData<NetworkBoundResource<LanguageData>> createLanguageData(UserProfile userProfile) {
        return Transformations.switchMap(languageRepository.getLanguages(), languages -> {
            if (languages != null) {
                String userLanguageIso = userRepository.getUserLanguage();
                return Transformations.switchMap(languageRepository.getLanguageByIso(userLanguageIso), userSelectedLanguage -> {
                    Locale userLangLocale;
                    String userCountryIso = userRepository.getUserCountry();
                    Locale userCountryLocale;
                    if (userSelectedLanguage != null) {
                        userLangLocale = languageRepository.asLocale(userSelectedLanguage);
                        // Pairs the selected language's ISO code with the stored country code; for
                        // example "de" and "CH" give new Locale("de", "CH").
                        userCountryLocale = new Locale(userSelectedLanguage.getLanguageIso(), userCountryIso);
                        List<String> additionalLanguageIsoList = userProfile.getAdditionalLanguages();

                        String additionalLangString = getAdditionalLangString(additionalLanguageIsoList, userLangLocale);
                        currentLanguageData = new LanguageData(userLangLocale, userCountryLocale, userSelectedLanguage, languages, additionalLanguageIsoList, additionalLangString);
                        // postValue hands delivery to the main thread; if several posts happen
                        // before delivery, only the last one reaches observers.
                        languageLiveData.postValue(NetworkBoundResource.success(currentLanguageData));
                    } else {
                        // When no language matches the ISO code, an error naming that code is
                        // posted, and currentLanguageData keeps its previous value.
                        languageLiveData.postValue(NetworkBoundResource.error(new IllegalStateException("Could not find applicable language by ISO: " + userLanguageIso)));
                    }
                    return languageLiveData;
                });
            }
            return PlantixAuth.getEmpty();
        });
    }

    /**
     * Joins the display names, in userLangLocale, of the listed codes that pass the filter,
     * separated by ", ". For example, ["fr", "es"] with an English locale gives "French, Spanish".
     * An empty list, or one where no code passes, yields the localized
     * profile_user_info_languages_empty string; a null list throws.
     */
    public final String getAdditionalLangString(List<String> additionalLanguageIsoList, Locale userLangLocale) {
        String additionalLangString = "";
        if (!additionalLanguageIsoList.isEmpty()) {

            if (!additionalLanguageIsoList.isEmpty()) {
                // Only languages from the most spoken list are shown.
                List<String> mostSpokenIso = LanguageFilter.getInstance().getMostSpokenIso();
                // Only an initial capacity; the builder grows as longer names are appended.
                StringBuilder langBuilder = new StringBuilder(additionalLanguageIsoList.size() * 3);
                for (Iterator<String> iterator = additionalLanguageIsoList.iterator(); iterator.hasNext(); ) {
                    String languageIso = iterator.next();
                    if (mostSpokenIso.contains(languageIso)) {
                        Locale additionalLanguageLocale = new Locale(languageIso);
                        if (langBuilder.length() > 0) {
                            langBuilder.append(", ");
                        }
                        langBuilder.append(additionalLanguageLocale.getDisplayLanguage(userLangLocale));
                    }
                }
                additionalLangString = langBuilder.toString();
            }

        }
        if (additionalLangString.isEmpty()) {
            additionalLangString = App.getLocalizedString(R.string.profile_user_info_languages_empty);
        }
        return additionalLangString;
    }

    /**
     * Returns the cause only for a non-null UpdateInfo that failed; null means no error, including
     * when there is no info at all.
     */
    public static Throwable getDeleteAccountError(UpdateInfo updateInfo) {
        if (updateInfo != null && updateInfo.isFailure()) {
            return updateInfo.throwable;
        }
        return null;
    }

    // Creates the pending profile update once the profile has loaded.
    final NetworkBoundResource<UserProfile> createUpdateOnSuccess(NetworkBoundResource<UserProfile> resource) {
        if (resource != null && resource.isSuccess()) {
            update = new UserProfileUpdate(resource.getData().getUid());
        }
        return resource;
    }

    public void setAdditionalLanguages(List<String> additionalLanguages) {
        if (update != null && currentLanguageData != null) {
            // The list is copied into a set, so duplicate codes collapse in the update, while the
            // list kept in currentLanguageData keeps them.
            update.addLanguages = new HashSet<>(additionalLanguages);
            update.hasUpdate = true;
            currentLanguageData.additionalLanguages = additionalLanguages;
            currentLanguageData.additionalLangString = getAdditionalLangString(additionalLanguages, currentLanguageData.userLangLocale);
            // Uses setValue, so this must be called on the main thread, and observers get the
            // change at once.
            languageLiveData.setValue(NetworkBoundResource.success(currentLanguageData));
        }
    }

    public static class Factory implements ViewModelProvider.Factory {

        public Factory() {
        }

        @SuppressWarnings("unchecked")
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // isAssignableFrom also accepts a request for a supertype such as ViewModel itself;
            // any other class throws.
            if (modelClass.isAssignableFrom(EditProfileViewModel.class)) {
                UserRepository userRepo = InjectorUtils.getUserRepo();
                UserProfileRepository profileRepo = InjectorUtils.getProfileRepo();
                LanguageRepository languageRepository = InjectorUtils.getLanguageRepository();
                return (T) new EditProfileViewModel(userRepo, profileRepo, languageRepository);
            } else {
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
        }
    }


    /**
     * A mutable holder shared between the view model and its observers; setAdditionalLanguages
     * rewrites two of its public fields after it has already been published.
     */
    public static class LanguageData {
        public Locale userLangLocale;
        public Locale userCountryLocale;
        public Language userSelected;
        public List<Language> languages;
        public List<String> additionalLanguages;
        public String additionalLangString;

        private LanguageData(Locale displayedLocale, Locale userCountryLocale, Language userSelected, List<Language> languages, List<String> additionalLanguages, String additionalLangString) {
            this.userLangLocale = displayedLocale;
            this.userCountryLocale = userCountryLocale;
            this.userSelected = userSelected;
            this.languages = languages;
            this.additionalLanguages = additionalLanguages;
            this.additionalLangString = additionalLangString;
        }

    }
}
