/*
 * Backs a profile editing screen: it loads the user's profile and, once that load succeeds, builds
 * language UI state from the stored settings language, the device country and the sorted supported
 * languages. Edits from the UI are collected into a pending UserProfileUpdate and a separate
 * language ISO, and are mirrored into the language state flow so the screen redraws. The pending
 * update exists only after a successful profile load, so until then every setter does nothing.
 * saveProfile takes and clears both pending values, writes the language and country changes to
 * settings, and sends the profile update only when it reports changes.
 */
package com.lanrotro.plantix.community_account

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import android.net.Uri
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.lanrotro.plantix.core.LocalizedResourcesProvider
import com.lanrotro.plantix.core.PerAppLanguageSettings
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.app.usecase.ChangeLanguageUseCase
import com.lanrotro.plantix.domain.app.usecase.GetDeviceCountryUseCase
import com.lanrotro.plantix.domain.app.usecase.GetUserIdUseCase
import com.lanrotro.plantix.domain.asResourceFlow
import com.lanrotro.plantix.domain.common.UpdateInfo
import com.lanrotro.plantix.domain.common.usecase.CapitalizeStringUseCase
import com.lanrotro.plantix.domain.community.UserProfile
import com.lanrotro.plantix.domain.community.UserProfileRepository
import com.lanrotro.plantix.domain.community.UserProfileUpdate
import com.lanrotro.plantix.domain.community.UserRepository
import com.lanrotro.plantix.domain.community.usecase.GetCommunityLanguagesUseCase
import com.lanrotro.plantix.domain.languages.Language
import com.lanrotro.plantix.domain.languages.SupportedLanguage
import com.lanrotro.plantix.domain.languages.usecase.GetSortedLanguagesUseCase
import com.lanrotro.plantix.domain.settings.UserSettingsRepository
import com.lanrotro.plantix.res.R
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class EditProfileViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val getUserId: GetUserIdUseCase,
    private val getCommunityLanguages: GetCommunityLanguagesUseCase,
    private val capitalizeString: CapitalizeStringUseCase,
    private val userSettingsRepository: UserSettingsRepository,
    private val profileRepository: UserProfileRepository,
    private val getDeviceCountry: GetDeviceCountryUseCase,
    private val getSortedLanguages: GetSortedLanguagesUseCase,
    private val localizedResourcesProvider: LocalizedResourcesProvider,
    private val changeLanguage: ChangeLanguageUseCase,
    private val perAppLanguageSettings: PerAppLanguageSettings,
) : ViewModel() {
    /**
     * Created only when loadProfile succeeds and cleared by saveProfile; while it is null, edits
     * are dropped and saveProfile throws.
     */
    private var update: UserProfileUpdate? = null
    /**
     * ISO of a language picked in this session, kept apart from the profile update because
     * saveProfile applies it through changeLanguage instead of the profile repository.
     */
    private var languageUpdate: String? = null
    private var loadLanguageJob: Job? = null
    private var loadProfileJob: Job? = null
    /**
     * Starts as null so observers of the LiveData below get nothing until the first Loading or
     * result arrives.
     */
    private val profileState = MutableStateFlow<Resource<UserProfile>?>(null)
    internal val userProfileLiveData: LiveData<Resource<UserProfile>> =
        profileState.filterNotNull().asLiveData(viewModelScope.coroutineContext)
    private val languageState = MutableStateFlow<Resource<LanguageUiData>?>(null)
    internal val languageLiveData: LiveData<Resource<LanguageUiData>> =
        languageState.filterNotNull().asLiveData(viewModelScope.coroutineContext)

    /**
     * Computed on first use, which is the first build of the additional-languages text.
     */
    internal val communityLanguages: List<String> by lazy {
        getCommunityLanguages()
    }
    internal val hasLanguageUpdate: Boolean
        get() = languageUpdate != null

    /**
     * Both loads start at once, but loadLanguages suspends until profileState holds a Success, so
     * after a failed profile load the language state stays Loading until loadProfile succeeds.
     */
    init {
        loadProfile()
        loadLanguages()
    }

    fun loadProfile() {
        // Cancelling a running load keeps an older, slower request from overwriting the result of
        // a retry.
        loadProfileJob?.cancel()
        loadProfileJob = viewModelScope.launch {
            val userId = getUserId()
            profileState.value = Loading()
            // Loading emissions from the repository are skipped and collection stops at the first
            // Success or Failure.
            val profile = profileRepository.getProfile(userId)
                .asResourceFlow()
                .filter { it !is Loading }
                .first()
            if (profile is Success) {
                // A fresh, empty update tied to the loaded uid replaces any earlier pending edits,
                // so a reload discards unsaved profile changes but keeps languageUpdate.
                update = UserProfileUpdate(profile.data.uid)
            }
            profileState.value = profile
        }
    }

    private fun loadLanguages() {
        loadLanguageJob?.cancel()
        loadLanguageJob = viewModelScope.launch {
            languageState.value = Loading()
            // The first call returns only a Success, so the check below serves as a type guard for
            // smart casting.
            val profileRes = profileState.filterNotNull().first { it is Success }
            if (profileRes is Success) {
                val profile = profileRes.data
                val language = userSettingsRepository.getLanguage()
                val country = getDeviceCountry()
                val languages = getSortedLanguages(
                    country,
                    language,
                    SupportedLanguage.languages
                )
                // The stored settings language must be in the sorted list, otherwise the language
                // state becomes a fatal Failure.
                val selectedLanguage = languages.find { it.languageIso == language }
                if (selectedLanguage != null) {
                    languageState.value = Success(mapLanguageData(languages, selectedLanguage, profile))
                } else {
                    Timber.e(IllegalStateException("Could not find applicable language by ISO: $language"))
                    languageState.emit(Failure(FailureType.FATAL))
                }
            } else {
                error("No other value then success expected here.")
            }
        }
    }

    private fun mapLanguageData(
        languages: List<Language>,
        selectedLanguage: Language,
        profile: UserProfile
    ): LanguageUiData {
        val selectedAppLocale = selectedLanguage.toLocale()
        // Combines the selected language with the country stored in settings, for example "de" and
        // "AT" give the locale de_AT.
        val latestLocaleLocale = Locale(selectedLanguage.languageIso, userSettingsRepository.country)
        val additionalLanguages = profile.additionalLanguages
        return LanguageUiData(
            userLangLocale = selectedAppLocale,
            userCountryLocale = latestLocaleLocale,
            selectedLanguage = selectedLanguage,
            languages = languages,
            additionalLanguages = additionalLanguages,
            additionalLangString = getAdditionalLangString(additionalLanguages, selectedAppLocale)
        )
    }

    /**
     * On API 33 and above, returns true when a per-app language is set and differs from the
     * settings language. On lower versions it always returns false.
     */
    internal fun shouldRecreateOnBackgroundLanguageChange(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val selectedLanguage  = perAppLanguageSettings.selectedLanguage
            val settingsLanguage = userSettingsRepository.getLanguage()
            if (selectedLanguage != null && selectedLanguage != settingsLanguage) {
                // The per-app language differs from the language stored in the settings.
                return true
            }
        }
        return false
    }

    internal fun hasUpdates(): Boolean {
        // A picked language counts as a change even when it equals the current settings language.
        // saveProfile only applies it if it differs.
        return update?.hasUpdate() == true || languageUpdate != null
    }

    internal fun setName(name: String) {
        // The name is capitalized before it is staged.
        update?.name = capitalizeString(name)
    }

    internal fun setDescription(description: String) {
        update?.description = description
    }

    internal fun setLanguage(language: Language) {
        if (update != null) {
            (languageState.value as? Success)?.data?.let { data ->
                languageUpdate = language.languageIso
                // The country is replaced only when one was already staged. It becomes the new
                // language locale's country, or null when that locale has an empty country.
                if (update?.countryIso != null) update?.countryIso = language.toLocale().country.takeIf { it.isNotEmpty() }
                // The country locale is reset to the language locale, so the screen stops showing
                // the country chosen before.
                languageState.value = Success(
                    data.copy(
                        userLangLocale = language.toLocale(),
                        selectedLanguage = language,
                        userCountryLocale = language.toLocale()
                    )
                )
            }
        }
    }

    internal fun setCountry(countryLocale: Locale) {
        // A local copy lets the smart cast hold inside the lambda.
        val update = update
        if (update != null) {
            (languageState.value as? Success)?.data?.let { data ->
                update.countryIso = countryLocale.country
                languageState.value =
                    Success(data.copy(userCountryLocale = countryLocale))
            }
        }
    }

    internal fun setAdditionalLanguages(additionalLanguages: List<String>) {
        val update = update
        if (update != null) {
            (languageState.value as? Success)?.data?.let { data ->
                update.additionalLanguages = additionalLanguages
                // The text is rebuilt with the current UI language locale, so language names show
                // in the language the user has selected.
                languageState.value = Success(
                    data.copy(
                        additionalLanguages = additionalLanguages,
                        additionalLangString = getAdditionalLangString(
                            additionalLanguages = additionalLanguages,
                            langLocale = data.userLangLocale
                        )
                    )
                )
            }
        }
    }

    internal fun setUserImage(userImage: Uri) {
        update?.userImage = userImage
    }

    internal fun saveProfile(): LiveData<UpdateInfo<UserProfile>> {
        // Throws unless the profile has loaded successfully.
        val profileToUpdate = (profileState.value as? Success)?.data ?: throw IllegalStateException("No profile we can update.")
        val update = update
        if (update != null) {
            // Both pending values are cleared before any saving, so a second call without a new
            // profile load throws "No update for profile".
            this.update = null
            val selectedLanguage = userSettingsRepository.getLanguage()
            val languageUpdate = languageUpdate
            this.languageUpdate = null

            // The language change runs in the background without being awaited, and only when the
            // picked language differs from the settings language.
            if (languageUpdate != null && languageUpdate != selectedLanguage) {
                viewModelScope.launch {
                    changeLanguage(languageUpdate, selectedLanguage)
                }
            }
            val countryIso = update.countryIso
            // The country goes straight to settings, separate from the profile request, and is
            // written only when it differs from the stored one.
            if (countryIso != null && userSettingsRepository.country != countryIso) {
                // Country update
                userSettingsRepository.country = countryIso
            }

            // When no profile field changed, an immediate SYNCED success with the loaded profile
            // is returned and no repository update is made.
            if (update.hasUpdate()) {
                return profileRepository.updateMyProfile(update)
            } else {
                return MutableLiveData(
                    UpdateInfo.success(
                        profileToUpdate,
                        UpdateInfo.SuccessProcessStep.SYNCED
                    )
                )
            }

        } else {
            throw IllegalStateException("No update for profile")
        }
    }

    internal fun logoutUser(): LiveData<Resource<Boolean>> {
        // Observers first see Loading and then Success wrapping the value returned by signOut.
        val result = MutableStateFlow<Resource<Boolean>>(Loading())
        viewModelScope.launch {
            result.emit(Success(userRepository.signOut()))
        }
        return result.asLiveData(viewModelScope.coroutineContext)
    }

    internal fun deleteAccount(activity: AppCompatActivity): LiveData<Throwable?> {
        val profileToUpdate = (profileState.value as? Success)?.data ?: throw IllegalStateException("No profile we can delete.")
        // The repository's delete progress is mapped to its throwable when it failed and to null
        // otherwise, so null means the process has not failed.
        return userRepository.deleteUserProfile(
            activity,
            profileToUpdate.uid,
        ).map { deleteProcessInfo ->
            if (deleteProcessInfo.isFailure) {
                deleteProcessInfo.throwable
            } else null
        }
    }

    /**
     * Joins the display names of all additional languages that are community languages,
     * or returns the "no languages" text if none remain.
     */
    private fun getAdditionalLangString(additionalLanguages: List<String>, langLocale: Locale): String {
        // Languages that are not community languages are dropped. For example, ["de", "xx"] with
        // community ["de"] and an English locale gives "German".
        val langString = if (additionalLanguages.isNotEmpty()) {
            additionalLanguages
                .filter { communityLanguages.contains(it) }
                .joinToString { iso -> Locale(iso).getDisplayLanguage(langLocale) }
        } else {
            ""
        }
        // Empty input, or input where every language was filtered out, falls back to the localized
        // "no languages" text.
        return langString.ifEmpty {
            localizedResourcesProvider.localizedResources.getString(R.string.profile_user_info_languages_empty)
        }
    }

    /**
     * An immutable snapshot of the language section; the setters publish modified copies rather
     * than mutating it.
     */
    data class LanguageUiData(
        val userLangLocale: Locale,
        val userCountryLocale: Locale,
        val selectedLanguage: Language,
        val languages: List<Language>,
        val additionalLanguages: List<String>,
        val additionalLangString: String,
    )
}
