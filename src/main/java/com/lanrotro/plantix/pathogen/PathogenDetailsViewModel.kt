/*
 * Backs the pathogen details screen. It reads its arguments from the saved state and loads the
 * pathogen when first observed. From the crop shown it derives the pest scouting guides and the
 * preventive products. The loaded pathogen becomes read-aloud sections held in a state flow, which
 * the read-aloud player drives through the delegate overrides: it replaces each section's state
 * and steps on to the next section. Changing the crop rebuilds those sections, since their "also
 * found in" text leaves out the crop shown.
 */
package com.lanrotro.plantix.pathogen

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.lanrotro.plantix.core.LocalizedResourcesProvider
import com.lanrotro.plantix.core.languages.LanguageHelper
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.feedback.FeedbackRepository
import com.lanrotro.plantix.domain.feedback.FeedbackUserRating
import com.lanrotro.plantix.domain.feedback.usecase.SendPathogenFeedbackUseCase
import com.lanrotro.plantix.domain.feedback.usecase.SetPathogenFeedbackGivenUseCase
import com.lanrotro.plantix.domain.field_scouting.PestScoutingArticle
import com.lanrotro.plantix.domain.field_scouting.usecase.GetPestScoutingArticlesUseCase
import com.lanrotro.plantix.domain.pathogens.Pathogen
import com.lanrotro.plantix.domain.plant_protection.ControlMethod
import com.lanrotro.plantix.domain.plant_protection.DiseaseAdvice
import com.lanrotro.plantix.domain.plant_protection.PlantProtectionProduct
import com.lanrotro.plantix.domain.plant_protection.usecase.GetDiseaseAdviceUseCase
import com.lanrotro.plantix.domain.pathogens.PathogenRepository
import com.lanrotro.plantix.domain.pathogens.PathogenTreatmentType
import com.lanrotro.plantix.domain.pathogens.usecase.GetPathogenUseCase
import com.lanrotro.plantix.domain.settings.AppSettings
import com.lanrotro.plantix.domain.settings.UserSettingsRepository
import com.lanrotro.plantix.feedback_ui.FeedbackBottomSheetResult
import com.lanrotro.plantix.pathogen_ui.PathogenTextPresentation
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.tts_media_player.TtsMediaPlayerController
import com.lanrotro.plantix.tts_media_player.TtsMediaPresenterDelegate
import com.lanrotro.plantix.tts_media_player.TtsMediaUiItem
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class PathogenDetailsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    pathogenRepository: PathogenRepository,
    private val userSettingsRepository: UserSettingsRepository,
    appSettings: AppSettings,
    localizedResourcesProvider: LocalizedResourcesProvider,
    private val feedbackRepository: FeedbackRepository,
    private val getDiseaseAdvice: GetDiseaseAdviceUseCase,
    override val ttsMediaPlayerController: TtsMediaPlayerController,
) : ViewModel(), TtsMediaPresenterDelegate {

    /**
     * Without arguments under the activity's extra key, construction throws IllegalStateException,
     * so the screen never runs without a pathogen id.
     */
    val arguments: PathogenDetailsArguments = savedStateHandle.get<PathogenDetailsArguments>(PathogenDetailsActivity.EXTRA_ARGUMENTS)
        ?: throw IllegalStateException("No arguments set.")
    val language: String = appSettings.language
    val isSouthAsianUser: Boolean = LanguageHelper.isCountryInSouthAsia(appSettings.userCountryCode)
    /**
     * These resources are used for the section titles and the scientific-name label in the
     * read-aloud text.
     */
    private val resources: Resources = localizedResourcesProvider.localizedResources
    private val getPathogen = GetPathogenUseCase(pathogenRepository, userSettingsRepository)
    private val getPestScoutingArticles = GetPestScoutingArticlesUseCase()
    private val sendFeedback = SendPathogenFeedbackUseCase(feedbackRepository)
    private val setFeedbackGiven = SetPathogenFeedbackGivenUseCase(feedbackRepository)

    /** The crop whose images and treatment are shown; the change crop buttons pick another of the pathogen's crops. */
    val crop = MutableLiveData<Crop?>(arguments.crop)

    /** The treatment part shown (and shared): the arguments' at first, then the tab picked. */
    var treatmentType: PathogenTreatmentType = arguments.treatmentType

    /** The pest scouting guides about this pathogen on the crop shown. */
    val articles: LiveData<List<PestScoutingArticle>> = crop.map { crop ->
        crop?.let { getPestScoutingArticles(it, arguments.pathogenId) }.orEmpty()
    }

    /**
     * The plant protection products that prevent the pathogen on the crop shown: null while they
     * load, empty where none are listed (or no crop is given).
     */
    val preventiveProducts: LiveData<List<PlantProtectionProduct>?> = crop.switchMap { crop ->
        liveData {
            // Null goes out first, so each crop change shows loading until the advice for the new
            // crop arrives.
            emit(null)
            // Only a Success result yields advice. A failure or a null crop falls through to the
            // empty list below, so an error looks the same as having no products.
            val advice = crop?.let { (getDiseaseAdvice(it, arguments.pathogenId, ControlMethod.PREVENTIVE, null) as? Success)?.data }
            emit(
                when (advice) {
                    is DiseaseAdvice.PlantProtectionProducts -> advice.products
                    is DiseaseAdvice.DukaanProducts -> advice.products.map { it.plantProtectionProduct }.distinctBy { it.id }
                    else -> emptyList()
                }
            )
        }
    }

    /** Whether the user has rated this pathogen's details; they are asked once. */
    val isFeedbackGiven: LiveData<Boolean> = liveData { emit(feedbackRepository.isPathogenFeedbackGiven(arguments.pathogenId)) }

    /**
     * Holds the read-aloud sections with their player states. It is empty until the pathogen loads
     * and is replaced whole on each update, so collectors always receive a new list.
     */
    private val ttsItemsState = MutableStateFlow<List<PathogenDetailsTtsItem>>(emptyList())

    /** The sections read aloud, one for each text the pathogen has. */
    val ttsItems: LiveData<List<PathogenDetailsTtsItem>> = ttsItemsState.asLiveData(viewModelScope.coroutineContext)

    /**
     * Loading goes out first. On success, the read-aloud sections are set before the result is
     * emitted. The request uses the crop from the arguments, not the crop shown now.
     */
    val pathogen: LiveData<Resource<Pathogen>> = liveData {
        emit(Loading())
        val result = getPathogen(arguments.pathogenId, arguments.crop)
        if (result is Success) ttsItemsState.value = createTtsItems(result.data)
        emit(result)
    }

    init {
        ttsMediaPlayerController.setUpWithViewModel(this)
        // The read-aloud buttons show once the speech engine has answered its set-up.
        viewModelScope.launch {
            awaitTtsSetup()
            // Once set-up is done, each section present gets its state. If the pathogen has not
            // loaded yet, the list is empty and nothing changes; sections built later take their
            // state in createTtsItems.
            updateTtsMediaUiItems(ttsItemsState.value.associate { it.ttsMediaItemId to getOrCreateTtsMediaUiItemState(it.ttsMediaItemId) })
        }
    }

    private fun createTtsItems(pathogen: Pathogen): List<PathogenDetailsTtsItem> {
        // The crop shown is left out of "also found in", and the line is dropped if no other crop
        // remains. For example, a pathogen on two crops, with one of them shown, gets a text
        // naming only the other crop.
        val alsoFoundIn = Crop.fromKeys(pathogen.cropIds).filter { it != crop.value }
            .takeIf { it.isNotEmpty() }?.let { PathogenTextPresentation.createAlsoFoundInText(resources, it) }
        // Joins the labelled scientific name, when it is not blank, and the "also found in" line
        // with a newline. With neither present the text is blank and its section is dropped below.
        val moreInfo = listOfNotNull(
            pathogen.scientificName.takeIf { it.isNotBlank() }?.let { resources.getString(R.string.pathogen_scientific_name) + " " + it },
            alsoFoundIn,
        ).joinToString("\n")
        // Lists the sections in reading order, each as ((id, title resource), text). A section
        // with blank text is left out; for example, without a trigger, playback goes straight from
        // symptoms to more info.
        return listOf(
            PathogenDetailsTtsItem.SYMPTOMS to R.string.pathogen_symptoms to
                PathogenTextPresentation.createBulletSymptomsText(pathogen.bulletPoints, pathogen.symptoms),
            PathogenDetailsTtsItem.TRIGGER to R.string.pathogen_details_trigger to pathogen.trigger.trim(),
            PathogenDetailsTtsItem.MORE_INFO to R.string.pathogen_more_info to moreInfo,
            PathogenDetailsTtsItem.TREATMENT to R.string.pathogen_details_treatment to pathogen.alternativeTreatment.trim(),
            PathogenDetailsTtsItem.PREVENTIVE to R.string.pathogen_details_preventive_measures to
                PathogenTextPresentation.createBulletPoints(pathogen.preventiveMeasures.filter { it.isNotBlank() }),
        ).filter { (_, text) -> text.isNotBlank() }.map { (idAndTitle, text) ->
            PathogenDetailsTtsItem(idAndTitle.first, resources.getString(idAndTitle.second), text, getOrCreateTtsMediaUiItemState(idAndTitle.first))
        }
    }

    /** Stores that this pathogen was rated, then sends the rating with the answers picked; no answer sends nothing. */
    fun onFeedbackGiven(rating: FeedbackUserRating, result: FeedbackBottomSheetResult) {
        viewModelScope.launch {
            // The pathogen is stored as rated first, so a rating with no answers still counts as
            // given.
            setFeedbackGiven(arguments.pathogenId)
            if (result.selectedOptionKeys.isEmpty()) return@launch
            // The pathogen id is sent as a string, together with the rating, the chosen option
            // keys and any typed text.
            sendFeedback(arguments.pathogenId.toString(), rating, result.selectedOptionKeys, result.inputText)
        }
    }

    /**
     * Setting the crop reloads the articles and preventive products for it. The read-aloud
     * sections are rebuilt only if the pathogen has loaded; before that, the load itself reads the
     * crop set here.
     */
    fun changeCrop(newCrop: Crop) {
        crop.value = newCrop
        // "Also found in" names the pathogen's crops other than the one shown.
        (pathogen.value as? Success)?.data?.let { ttsItemsState.value = createTtsItems(it) }
    }

    /**
     * The speech language is read from the user settings at each access, not taken from the
     * language field captured at construction.
     */
    override val ttsLanguageIso: String
        get() = userSettingsRepository.getLanguage()

    override val allTtsMediaUiItems: List<TtsMediaUiItem>
        get() = ttsItemsState.value

    /**
     * Every section is replaced by a copy carrying the state from updates. An id missing from the
     * map clears that section's state to null.
     */
    override suspend fun updateTtsMediaUiItems(updates: Map<String, TtsMediaUiItem.State?>) {
        ttsItemsState.emit(ttsItemsState.value.map { it.copy(ttsState = updates[it.ttsMediaItemId]) })
    }

    /** The section after the one read, so the sections are read one after the other. */
    override suspend fun getNextTtsMediaUiItemToPlay(ttsMediaUiItem: TtsMediaUiItem): TtsMediaUiItem? =
        ttsItemsState.value.dropWhile { it.ttsMediaItemId != ttsMediaUiItem.ttsMediaItemId }.drop(1).firstOrNull()

    /**
     * Starting a section needs no extra work in this view model.
     */
    override suspend fun onPlayTtsMediaUiItem(ttsMediaUiItem: TtsMediaUiItem) = Unit
}
