/*
 * Tests EditProfileViewModel with real settings, use cases and resource providers, and with its
 * user and profile repositories replaced by reflection proxies. The profile repository proxy
 * serves one fixed profile and records each update handed to updateMyProfile in saved, so the
 * assertions read what the view model tried to store. Each test builds the view model, observes
 * its profile and language LiveData so loading runs, and idles the Robolectric main looper before
 * it asserts. One test checks the loaded language data and a name save. The other checks that a
 * country picked before a language change reaches neither the settings nor the update.
 */
package com.lanrotro.plantix.community_account

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanrotro.plantix.core.LocalizedResourcesProviderImpl
import com.lanrotro.plantix.core.PerAppLanguageSettings
import com.lanrotro.plantix.core.languages.LanguageHelperImpl
import com.lanrotro.plantix.data.settings.AppSettingsImpl
import com.lanrotro.plantix.data.settings.UserSettingsRepositoryImpl
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.app.usecase.ChangeLanguageUseCase
import com.lanrotro.plantix.domain.app.usecase.GetDeviceCountryUseCase
import com.lanrotro.plantix.domain.app.usecase.GetUserIdUseCase
import com.lanrotro.plantix.domain.common.NetworkBoundResource
import com.lanrotro.plantix.domain.common.UpdateInfo
import com.lanrotro.plantix.domain.common.usecase.CapitalizeStringUseCase
import com.lanrotro.plantix.domain.community.UserProfile
import com.lanrotro.plantix.domain.community.UserProfileRepository
import com.lanrotro.plantix.domain.community.UserProfileUpdate
import com.lanrotro.plantix.domain.community.UserRepository
import com.lanrotro.plantix.domain.community.usecase.GetCommunityLanguagesUseCase
import com.lanrotro.plantix.domain.languages.Language
import com.lanrotro.plantix.domain.languages.usecase.GetSortedLanguagesUseCase
import java.lang.reflect.Proxy
import java.util.Locale
import java.util.Random
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditProfileViewModelTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The settings start with language "en", user "u1" and country "IN". The tests read these
     * back: the selected language iso "en", and a country that is still "IN" at the end.
     */
    private val settings = AppSettingsImpl(app).apply { language = "en"; userId = "u1"; userCountryCode = "IN" }
    /**
     * Every UserProfileUpdate passed to the repository is kept here. JUnit builds a new test
     * instance for each test method, so each test starts with an empty list.
     */
    private val saved = mutableListOf<UserProfileUpdate>()

    /**
     * Builds a java.lang.reflect.Proxy for the interface T, and answer handles each call with the
     * method's name and arguments. The reified T lets T::class.java resolve at the call site, and
     * it works only when T is an interface.
     */
    private inline fun <reified T> proxy(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args -> answer(method.name, args) } as T

    /**
     * Only the four listed getters answer, and every other UserProfile getter yields null. The
     * single additional language "hi" is the one the first test expects to see shown as "Hindi".
     */
    private val profile = proxy<UserProfile> { name, _ ->
        when (name) {
            "getUid" -> "u1"
            "getName" -> "Asha"
            "getDescription" -> ""
            "getAdditionalLanguages" -> listOf("hi")
            else -> null
        }
    }
    /**
     * getProfile answers with a resource that has already succeeded. Any other method throws an
     * exception named after that method, so an unexpected repository call fails the test.
     */
    private val profileRepository = proxy<UserProfileRepository> { name, args ->
        when (name) {
            "getProfile" -> MutableLiveData(NetworkBoundResource.success(profile))
            "updateMyProfile" -> {
                // The update is recorded before the answer is built, so saved holds the call even
                // if nobody observes the returned LiveData.
                saved.add(args!![0] as UserProfileUpdate)
                // Answers with a success already at the synced step, carrying the same fixed
                // profile.
                MutableLiveData(UpdateInfo.success(profile, UpdateInfo.SuccessProcessStep.SYNCED)) as LiveData<*>
            }
            else -> throw UnsupportedOperationException(name)
        }
    }

    @Test
    fun theLoadedProfileIsEditedAndItsNewNameSaved() {
        val userSettings = UserSettingsRepositoryImpl(settings)
        val viewModel = EditProfileViewModel(
            proxy<UserRepository> { name, _ -> throw UnsupportedOperationException(name) },
            GetUserIdUseCase(settings), GetCommunityLanguagesUseCase(), CapitalizeStringUseCase(), userSettings,
            profileRepository, GetDeviceCountryUseCase(app), GetSortedLanguagesUseCase(LanguageHelperImpl(Random(1))),
            LocalizedResourcesProviderImpl(app, settings), ChangeLanguageUseCase(settings, userSettings), PerAppLanguageSettings(),
        )
        // An observer makes the LiveData active, so its loading runs. The lambda ignores the
        // values.
        viewModel.userProfileLiveData.observeForever { }
        val languages = mutableListOf<Any>()
        // Every emission is kept, so the last one can be checked once the looper has drained.
        viewModel.languageLiveData.observeForever { languages.add(it) }
        // Runs the tasks posted to the main looper, so the profile and language data are delivered
        // before the assertions.
        shadowOf(Looper.getMainLooper()).idle()

        // The last emission must be a Success. A loading or error value at this point fails with a
        // ClassCastException.
        val language = (languages.last() as Success<EditProfileViewModel.LanguageUiData>).data
        assertEquals("en", language.selectedLanguage.languageIso)
        assertEquals("Hindi", language.additionalLangString)

        // Only the first letter of the saved name is upper-cased, so "ravi kumar" is sent as "Ravi
        // kumar".
        viewModel.setName("ravi kumar")
        assertTrue(viewModel.hasUpdates())
        // No looper idle follows this call, so the update must reach the repository while
        // saveProfile runs or while it is observed.
        viewModel.saveProfile().observeForever { }
        assertEquals(listOf("Ravi kumar"), saved.map { it.name })
    }

    @Test
    fun aCountryPickedBeforeTheLanguageIsChangedIsNotSaved() {
        val userSettings = UserSettingsRepositoryImpl(settings)
        val viewModel = EditProfileViewModel(
            proxy<UserRepository> { name, _ -> throw UnsupportedOperationException(name) },
            GetUserIdUseCase(settings), GetCommunityLanguagesUseCase(), CapitalizeStringUseCase(), userSettings,
            profileRepository, GetDeviceCountryUseCase(app), GetSortedLanguagesUseCase(LanguageHelperImpl(Random(1))),
            LocalizedResourcesProviderImpl(app, settings), ChangeLanguageUseCase(settings, userSettings), PerAppLanguageSettings(),
        )
        viewModel.userProfileLiveData.observeForever { }
        viewModel.languageLiveData.observeForever { }
        shadowOf(Looper.getMainLooper()).idle()

        // The country is picked first and the language is changed afterwards. The save that
        // follows must carry neither the country nor write it to the settings.
        viewModel.setCountry(Locale("", "KE"))
        viewModel.setLanguage(Language("fr", "Français"))
        viewModel.saveProfile().observeForever { }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("IN", settings.userCountryCode)
        // Exactly one update is recorded, and its countryIso is null.
        assertEquals(listOf(null), saved.map { it.countryIso })
    }
}
