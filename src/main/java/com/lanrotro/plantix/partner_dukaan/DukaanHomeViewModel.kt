/*
 * Builds the rows of the Dukaan home tab and exposes them to the screen as LiveData backed by
 * StateFlows. It also exposes the loading state, recently viewed products, product videos, a
 * like-button tooltip flag and a feedback flag. loadContent reads the enabled sections and the
 * stored location, fetches shops and product categories, picks a presentation mode and assembles
 * the rows. It also inserts an ad row if an ad is already held. As a lifecycle observer, onResume
 * fetches an ad only after a successful load, and loadAd then slots that ad into the rows already
 * emitted.
 */
package com.lanrotro.plantix.partner_dukaan

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.advertisement.AdItem
import com.lanrotro.plantix.domain.advertisement.AdZone
import com.lanrotro.plantix.domain.advertisement.usecase.GetStandardAdItemUseCase
import com.lanrotro.plantix.domain.dukaan.DukaanHomeSection
import com.lanrotro.plantix.domain.dukaan.DukaanProductCategory
import com.lanrotro.plantix.domain.dukaan.usecase.GetDukaanFeedbackSurveyUseCase
import com.lanrotro.plantix.domain.dukaan.usecase.GetDukaanHomeSectionsUseCase
import com.lanrotro.plantix.domain.dukaan.usecase.GetProductCategoriesNearbyUseCase
import com.lanrotro.plantix.domain.dukaan.usecase.GetProductLikesUseCase
import com.lanrotro.plantix.domain.dukaan.usecase.GetPromotedProductVideosUseCase
import com.lanrotro.plantix.domain.dukaan.usecase.GetRecentlyViewedProductsUseCase
import com.lanrotro.plantix.domain.dukaan.usecase.GetShopsNearbyUseCase
import com.lanrotro.plantix.domain.dukaan.usecase.IsDukaanProductLikeInitialBoardingTooltipShownUseCase
import com.lanrotro.plantix.domain.dukaan.usecase.SetDukaanProductLikeBoardingShownUseCase
import com.lanrotro.plantix.domain.dukaan.usecase.SetDukaanProductLikeInitialBoardingShownUseCase
import com.lanrotro.plantix.domain.settings.AppSettings
import com.lanrotro.plantix.domain.settings.UserSettingsRepository
import com.lanrotro.plantix.location.LocationStorage
import com.lanrotro.plantix.partner_dukaan.DukaanHomePresentationMode.NO_CONTENT
import com.lanrotro.plantix.partner_dukaan.DukaanHomePresentationMode.PRODUCTS_AND_SHOPS
import com.lanrotro.plantix.partner_dukaan.DukaanHomePresentationMode.SHOPS_ONLY
import com.lanrotro.plantix.dukaan_ui.model.DukaanProductUiItem
import com.lanrotro.plantix.partner_dukaan.model.DukaanHomeAdvertisementItem
import com.lanrotro.plantix.partner_dukaan.model.DukaanHomeEmptyItem
import com.lanrotro.plantix.partner_dukaan.model.DukaanHomeItem
import com.lanrotro.plantix.partner_dukaan.model.DukaanHomeProductCategoryItem
import com.lanrotro.plantix.partner_dukaan.model.DukaanHomeRecentlyViewedProductsItem
import com.lanrotro.plantix.partner_dukaan.model.DukaanHomeShopItem
import com.lanrotro.plantix.partner_dukaan.model.DukaanHomeShopsRowItem
import com.lanrotro.plantix.partner_dukaan.model.DukaanHomeVideosItem
import com.lanrotro.plantix.partner_dukaan.ui.DukaanShopRowItem
import com.lanrotro.plantix.tracking.AnalyticsService
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * onResume and onDestroy run only if the host adds this ViewModel as an observer to its lifecycle.
 */
@HiltViewModel
class DukaanHomeViewModel @Inject constructor(
    application: Application,
    private val getAdItem: GetStandardAdItemUseCase,
    private val getNearbyShops: GetShopsNearbyUseCase,
    private val getNearbyProducts: GetProductCategoriesNearbyUseCase,
    private val getDukaanHomeSections: GetDukaanHomeSectionsUseCase,
    private val getProductVideos: GetPromotedProductVideosUseCase,
    private val getRecentlyViewedProducts: GetRecentlyViewedProductsUseCase,
    private val getProductLikes: GetProductLikesUseCase,
    private val locationStorage: LocationStorage,
    private val appSettings: AppSettings,
    private val isProductLikeButtonTooltipShown: IsDukaanProductLikeInitialBoardingTooltipShownUseCase,
    private val setDukaanProductLikeInitialBoardingShown: SetDukaanProductLikeInitialBoardingShownUseCase,
    private val setDukaanProductLikeBoardingShown: SetDukaanProductLikeBoardingShownUseCase,
    private val analyticsService: AnalyticsService,
    private val userSettingsRepository: UserSettingsRepository,
    private val getDukaanFeedbackSurvey: GetDukaanFeedbackSurveyUseCase,
) : AndroidViewModel(application), DefaultLifecycleObserver {

    /**
     * A null value means no ad has been fetched yet or it was dropped, which lets onResume and
     * loadAd fetch one. loadContent reuses this ad when it rebuilds the rows.
     */
    private var adItem: AdItem.Standard? = null

    private var observeProductLikesCategoryRowJobs =
        mutableMapOf<DukaanProductCategory, Job>()
    /**
     * It starts as Loading so onResume does not fetch an ad before the first successful load.
     * loadAd reads the mode from its Success value.
     */
    private val loadingStateFlow = MutableStateFlow<Resource<DukaanHomePresentationMode>>(Loading())
    /**
     * A StateFlow skips a value equal to its current one, so loadAd copies this list before
     * inserting the ad, rather than mutating and re-emitting the same list.
     */
    private val dukaanItemsStateFlow = MutableStateFlow<List<DukaanHomeItem>>(emptyList())

    val showFeedbackStateFlow = MutableStateFlow<Boolean>(false)
    /**
     * It stays null until the first load decides whether the section is shown. The filterNotNull
     * LiveData therefore delivers nothing before that decision. An empty list means the row is
     * hidden.
     */
    val recentlyViewedProductsState = MutableStateFlow<List<DukaanHomeItem>?>(null)
    val recentlyViewedProducts: LiveData<List<DukaanHomeItem>> =
        recentlyViewedProductsState.filterNotNull().asLiveData(
            context = viewModelScope.coroutineContext
        )

    val productVideosState = MutableStateFlow<List<DukaanHomeVideosItem>>(emptyList())
    val productVideos: LiveData<List<DukaanHomeVideosItem>> =
        productVideosState.asLiveData(context = viewModelScope.coroutineContext)

    val productLikeButtonTooltipState = MutableStateFlow<Boolean?>(null)
    val productLikeButtonTooltip: LiveData<Boolean?> =
        productLikeButtonTooltipState.asLiveData(context = viewModelScope.coroutineContext)


    /**
     * Each LiveData collects its StateFlow while it has active observers, and a new observer gets
     * the current value.
     */
    val showFeedbackLiveData = showFeedbackStateFlow.asLiveData(context = viewModelScope.coroutineContext)
    val loadingLiveData = loadingStateFlow.asLiveData(context = viewModelScope.coroutineContext)
    val dukaanItemsLiveData = dukaanItemsStateFlow.asLiveData(context = viewModelScope.coroutineContext)

    companion object

    /**
     * This stays non-null while collection runs, so repeated loads reuse one collector instead of
     * starting another.
     */
    private var recentlyViewedProductsJob: Job? = null

    /**
     * Loads the sections that remote config lists for the stored location: the shops nearby and the categories'
     * products nearby from the shop's server, and the recently viewed products. With products, the tab shows the
     * sections in their order; with shops only, the shops; with neither (or no stored location), the empty row.
     */
    fun loadContent() {
        viewModelScope.launch {
            loadingStateFlow.emit(Loading())
            val sections = getDukaanHomeSections()
            // This runs before the location check, so the recently viewed row follows the sections
            // even when no location is stored.
            observeRecentlyViewedProducts(DukaanHomeSection.RECENTLY_VIEWED_PRODUCTS in sections)
            val location = locationStorage.location
            // A missing location or a disabled section counts as success with no shops. That leads
            // to NO_CONTENT rather than a failure.
            val shopsResource = when {
                location == null || DukaanHomeSection.SHOPS_NEARBY !in sections -> Success(emptyList())
                else -> getNearbyShops(location.latitude, location.longitude)
            }
            val categoriesResource = when {
                location == null || DukaanHomeSection.PRODUCTS_NEARBY !in sections -> Success(emptyMap())
                else -> getNearbyProducts(location.latitude, location.longitude)
            }
            // Any non-Success result aborts the load. The failure type comes from the shops
            // Failure first, then the categories Failure, and otherwise RETRY. For example, shops
            // Failure(X) with categories Success gives Failure(X).
            if (shopsResource !is Success || categoriesResource !is Success) {
                loadingStateFlow.emit(Failure((shopsResource as? Failure ?: categoriesResource as? Failure)?.failureType ?: FailureType.RETRY))
                return@launch
            }
            val shops = shopsResource.data
            val categories = categoriesResource.data
            // Categories decide first. For example, 0 shops and 2 categories gives
            // PRODUCTS_AND_SHOPS, and 3 shops with no categories gives SHOPS_ONLY.
            val presentationMode = when {
                categories.isNotEmpty() -> PRODUCTS_AND_SHOPS
                shops.isNotEmpty() -> SHOPS_ONLY
                else -> NO_CONTENT
            }
            val dukaanItems: MutableList<DukaanHomeItem> = when (presentationMode) {
                // Rows follow the order of the sections list. The shops row appears only when
                // there are shops, and each category becomes one row in the map's iteration order.
                PRODUCTS_AND_SHOPS -> sections.flatMap { section ->
                    when (section) {
                        DukaanHomeSection.SHOPS_NEARBY -> if (shops.isEmpty()) emptyList() else listOf(
                            DukaanHomeShopsRowItem(shops.map { shop -> DukaanShopRowItem().apply { shopDetails = shop } })
                        )
                        DukaanHomeSection.PRODUCTS_NEARBY -> categories.map { (category, products) ->
                            DukaanHomeProductCategoryItem(category, products.map { DukaanProductUiItem(it.product, likeCount = it.product.likeCount, isLikedByUser = it.product.isLiked) })
                        }
                        // Shown in its own row above the sections.
                        DukaanHomeSection.RECENTLY_VIEWED_PRODUCTS -> emptyList()
                    }
                }.toMutableList()
                // Each shop gets its own row here, and the section order is not used.
                SHOPS_ONLY -> shops.map { DukaanHomeShopItem(it) }.toMutableList()
                NO_CONTENT -> mutableListOf(DukaanHomeEmptyItem)
            }
            // On the first load adItem is usually null, so no ad row is added. The ad arrives
            // later through onResume and loadAd.
            if (presentationMode != NO_CONTENT) insertAdvertisementItem(dukaanItems, adItem, presentationMode)
            dukaanItemsStateFlow.emit(dukaanItems)
            loadingStateFlow.emit(Success(presentationMode))
            // Because && short-circuits, the survey use case is called only when there is content.
            showFeedbackStateFlow.emit(presentationMode != NO_CONTENT && getDukaanFeedbackSurvey() != null)
        }
    }

    /** The feedback dialog was shown: it is asked for once per load. */
    fun onFeedbackShown() {
        // Setting the flow back to false stops the LiveData from delivering true again to a new
        // observer, for example after a configuration change.
        appSettings.setDukaanFeedbackShown(true)
        showFeedbackStateFlow.value = false
    }

    /**
     * This is called on every load. A hidden section cancels collection and empties the row; a
     * shown section keeps a single collector alive across loads.
     */
    private fun observeRecentlyViewedProducts(isSectionShown: Boolean) {
        if (!isSectionShown) {
            recentlyViewedProductsJob?.cancel()
            recentlyViewedProductsJob = null
            recentlyViewedProductsState.value = emptyList()
            return
        }
        if (recentlyViewedProductsJob != null) return
        recentlyViewedProductsJob = viewModelScope.launch {
            // Results that are not Success are ignored, so the last emitted row stays visible.
            getRecentlyViewedProducts().collect { resource ->
                if (resource is Success) {
                    recentlyViewedProductsState.emit(
                        if (resource.data.isEmpty()) emptyList()
                        else listOf(DukaanHomeRecentlyViewedProductsItem(resource.data.map { DukaanProductUiItem(it) }))
                    )
                }
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        // Before a successful load there are no rows to place an ad into. The null check prevents
        // refetching on every resume.
        if (loadingStateFlow.value is Success && adItem == null) {
            loadAd()
        }
    }

    override fun onCleared() {
        destroyAd()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        destroyAd()
    }

    /**
     * This only drops the reference: rows already emitted keep their ad row until the list is
     * rebuilt. The next resume after a successful load then fetches a fresh ad.
     */
    fun destroyAd() {
        adItem = null
    }

    /**
     * All existing ad rows are removed before at most one is added, so repeated calls never stack
     * ads. A null ad just strips them. A non-null ad with NO_CONTENT throws IllegalStateException,
     * and both callers skip that mode.
     */
    fun insertAdvertisementItem(
        dukaanItems: MutableList<DukaanHomeItem>,
        adItem: AdItem.Standard?,
        presentationMode: DukaanHomePresentationMode
    ) {
        dukaanItems.removeAll { it is DukaanHomeAdvertisementItem }

        if (adItem != null) {
            when (presentationMode) {
                PRODUCTS_AND_SHOPS -> {
                    // The ad is placed directly below the nearby shops row.
                    val nearbyShopsRowIndex =
                        dukaanItems.indexOfFirst { it is DukaanHomeShopsRowItem }
                    // Without a shops row, because there were no shops or the section is off, no
                    // ad is placed. For example, rows [shops, catA, catB] give index 0, so the ad
                    // goes to index 1.
                    if (nearbyShopsRowIndex != -1) {
                        dukaanItems.add(
                            index = nearbyShopsRowIndex + 1,
                            element = DukaanHomeAdvertisementItem(adItem)
                        )
                    }
                }

                SHOPS_ONLY -> {
                    // With shops only, the ad is appended after the last shop row.
                    dukaanItems.add(DukaanHomeAdvertisementItem(adItem))
                }

                NO_CONTENT -> {
                    error("Presentation mode NO_CONTENT not expected here.")
                }
            }
        }
    }

    private fun loadAd() {
        if (adItem != null) return
        viewModelScope.launch {
            val newAdItem = getAdItem(
                zone = AdZone.DukaanHome,
                adminArea = locationStorage.adminArea,
                subAdminArea = locationStorage.subAdminArea
            )

            // The ad is stored before the mode is checked, so a later loadContent still includes
            // it even if no rows can take it now.
            adItem = newAdItem
            // The mode is read when the ad arrives, not when it was requested. Loading, Failure or
            // NO_CONTENT yields null, and then the rows are left unchanged.
            val presentationMode = (loadingStateFlow.value as? Success<DukaanHomePresentationMode>)?.data?.takeIf {
                it != NO_CONTENT
            }

            if (presentationMode != null) {
                val newDukaanHomeItems = dukaanItemsStateFlow.value.toMutableList()
                insertAdvertisementItem(newDukaanHomeItems, newAdItem, presentationMode)
                dukaanItemsStateFlow.emit(newDukaanHomeItems)
            }
        }
    }
}
