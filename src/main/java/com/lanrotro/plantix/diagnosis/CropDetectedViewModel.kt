/*
 * Builds the ordered rows shown for a detected crop and publishes them as a resource stream. A
 * load fetches the detection for the image id from the saved arguments, then fetches the matching
 * pathogens. On success the rows are built and published; only after that is an ad requested and
 * spliced into the list already published. Each load starts by publishing Loading, so retry reruns
 * the whole chain, and a pathogen Failure is passed on with its failure type.
 */
package com.lanrotro.plantix.diagnosis

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.lanrotro.plantix.adaptive_image.AdaptiveUrl
import com.lanrotro.plantix.diagnosis.model.CropDetectedAdvertisementItem
import com.lanrotro.plantix.diagnosis.model.CropDetectedCommunityItem
import com.lanrotro.plantix.diagnosis.model.CropDetectedEmptyItem
import com.lanrotro.plantix.diagnosis.model.CropDetectedHeadItem
import com.lanrotro.plantix.diagnosis.model.CropDetectedItem
import com.lanrotro.plantix.diagnosis.model.CropDetectedPathogenItem
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.advertisement.AdItem
import com.lanrotro.plantix.domain.advertisement.AdZone
import com.lanrotro.plantix.domain.advertisement.usecase.GetStandardAdItemUseCase
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.diagnosis.DiagnosisImageCropDetected
import com.lanrotro.plantix.domain.diagnosis.usecase.GetDiagnosisImageCropDetectedUseCase
import com.lanrotro.plantix.domain.pathogens.Pathogen
import com.lanrotro.plantix.domain.pathogens.usecase.GetPathogensUseCase
import com.lanrotro.plantix.location.LocationStorage
import com.lanrotro.plantix.pathogen_ui.PathogenImageHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class CropDetectedViewModel @Inject constructor(
    application: Application,
    private val getAdItem: GetStandardAdItemUseCase,
    private val getDiagnosisImage: GetDiagnosisImageCropDetectedUseCase,
    private val getPathogens: GetPathogensUseCase,
    private val locationStorage: LocationStorage,
    savedStateHandle: SavedStateHandle
) : AndroidViewModel(application) {

    /**
     * Read once at construction; a missing entry under this key throws, so the screen can't be
     * built without arguments.
     */
    private val arguments: CropDetectedArguments =
        savedStateHandle["diagnosis_arguments"] ?: throw IllegalStateException("No arguments set.")
    internal val imageId: String = arguments.imageId
    internal val isPathogenUpdate = arguments.isPathogenUpdate
    /**
     * Sole holder of the row state: it starts as Loading, and both the pathogen load and the later
     * ad insert write to it.
     */
    private val pathogensItemsStateFlow = MutableStateFlow<Resource<List<CropDetectedItem>>>(Loading())
    internal val pathogensItemsLiveData: LiveData<Resource<List<CropDetectedItem>>> =
        pathogensItemsStateFlow.asLiveData(viewModelScope.coroutineContext)
    private var adItem: AdItem.Standard? = null

    init {
        loadPathogens()
    }

    fun buildPathogensItems(
        remotePathogens: List<Pathogen>,
        detected: DiagnosisImageCropDetected
    ): List<CropDetectedItem> {
        // Row order is a head row before the pathogen rows (or a single empty row when none
        // matched), then a community row, then an optional ad.
        return mutableListOf<CropDetectedItem>(*mapPathogens(remotePathogens, detected).toTypedArray()).apply {
            if (isNotEmpty()) {
                add(0, CropDetectedHeadItem)
            } else {
                add(CropDetectedEmptyItem)
            }

            // The community row goes at the end, but never past index 4. Two pathogens give size 3
            // (head plus two), so it lands at 3. Five give size 6, so it lands at 4, between
            // pathogen rows. With no match it follows the empty row at 1.
            val communityPosition = size.coerceAtMost(COMMUNITY_POSITION_LIMIT)
            add(
                communityPosition, CropDetectedCommunityItem(
                    crop = detected.crop,
                    imageUri = detected.imageUri,
                    pathogenIds = remotePathogens.map { it.id }
                )
            )

            // An ad is inserted here only when one is held in adItem; the ad fetched by loadAd is
            // spliced into the published list instead.
            adItem?.let {
                insertAdvertisementItem(this, it)
            }
        }
    }

    internal fun retry() {
        loadPathogens()
    }

    private fun loadPathogens() {
        // Loading is emitted first, so a retry after a failure shows progress again.
        viewModelScope.launch {
            pathogensItemsStateFlow.emit(Loading())
            val resourceOfDetection = getDiagnosisImage(imageId)
            val pathogenIds = resourceOfDetection.pathogens.map { it.pathogenId }
            val crop = resourceOfDetection.crop
            // A Loading result is treated as impossible and throws inside the coroutine.
            when (val resourcesOfPathogens = getPathogens(pathogenIds, crop)) {
                is Success<List<Pathogen>> -> {
                    pathogensItemsStateFlow.emit(
                        Success(
                            buildPathogensItems(
                                resourcesOfPathogens.data,
                                detected = resourceOfDetection
                            )
                        )
                    )
                    // The ad is requested only after the pathogen rows are published, so it never
                    // delays them.
                    loadAd()
                }
                is Failure -> {
                    pathogensItemsStateFlow.emit(Failure(resourcesOfPathogens.failureType))
                }
                is Loading -> error("Loading not expected here.")
            }
        }
    }

    fun mapPathogens(
        pathogens: List<Pathogen>,
        detected: DiagnosisImageCropDetected
    ): List<CropDetectedPathogenItem> {
        // Follows the order of the detection's pathogens, not the fetched list; detected ids with
        // no fetched pathogen are dropped.
        return detected.pathogens.mapNotNull { cropDetectedPathogen ->
            pathogens.firstOrNull { cropDetectedPathogen.pathogenId == it.id }?.let { pathogen ->
                return@let CropDetectedPathogenItem(
                    pathogenId = pathogen.id,
                    cropName = detected.crop.key,
                    pathogenImageUrls = getPathogenImages(
                        crop = detected.crop,
                        pathogen = pathogen,
                        suggestedOpticalMatchedImageUrls = cropDetectedPathogen.opticalMatchingImageUrls
                    ),
                    imageUri = detected.imageUri,
                    headline = pathogen.name,
                    bulletPoints = pathogen.bulletPoints
                )
            }
        }
    }

    fun getPathogenImages(
        crop: Crop,
        pathogen: Pathogen,
        suggestedOpticalMatchedImageUrls: List<String>
    ): List<AdaptiveUrl> {
        return mutableListOf<AdaptiveUrl>().apply {
            // Optical-match URLs from the detection win; only when there are none does it fall
            // back to the helper's crop-specific or default images.
            if (suggestedOpticalMatchedImageUrls.isNotEmpty()) {
                addAll(suggestedOpticalMatchedImageUrls.map { AdaptiveUrl(it) })
            } else {
                addAll(PathogenImageHelper.getCropSpecificImagesOrDefault(pathogen, crop.key))
            }
        }
    }

    private fun loadAd() {
        viewModelScope.launch {
            val adItem = getAdItem(
                zone = AdZone.DiagnosisRankedResultList,
                adminArea = locationStorage.getAdminArea(),
                subAdminArea = locationStorage.getSubAdminArea()
            )
            if (adItem != null) {
                // The ad is spliced into a copy of whatever is published now; if the state is no
                // longer Success (for example after a retry set Loading), the ad is dropped.
                val pathogenItems = (pathogensItemsStateFlow.value as? Success<List<CropDetectedItem>>)
                    ?.data
                    ?.toMutableList()
                if (pathogenItems != null) {
                    insertAdvertisementItem(pathogenItems, adItem)
                    pathogensItemsStateFlow.emit(Success(pathogenItems))
                }
            }
        }
    }

    private fun insertAdvertisementItem(
        cropDetectedItems: MutableList<CropDetectedItem>,
        ad: AdItem.Standard
    ) {
        // Places the ad directly after the first pathogen row, e.g. [head, P1, P2, community]
        // becomes [head, P1, ad, P2, community].
        val pathogenItems = cropDetectedItems.filterIsInstance(CropDetectedPathogenItem::class.java)
        if (pathogenItems.isNotEmpty()) {
            val firstPathogenItemIndex = cropDetectedItems.indexOf(pathogenItems[0])
            cropDetectedItems.add(firstPathogenItemIndex + 1, CropDetectedAdvertisementItem(ad))
        } else {
            // With no pathogen rows the ad goes second, e.g. [empty, community] becomes [empty,
            // ad, community]; this needs at least one item, which buildPathogensItems always
            // supplies.
            cropDetectedItems.add(1, CropDetectedAdvertisementItem(ad))
        }
    }

    companion object {
        private const val COMMUNITY_POSITION_LIMIT = 4
    }
}
