/*
 * Builds the pathogen trends page as one UI state with four lists: page content links, a head,
 * trend rows, and the field and pest scouting entries. The head shows loading, an error, a
 * location or notification prompt, or the loaded summary. Only a successful load fills the rows
 * and enables swipe to refresh. Loading needs bind to set a location first; bind, retry and
 * refresh each cancel any load still running. The scouting entries read their new badges from the
 * scouting settings each time a state is built.
 */
package com.lanrotro.plantix.pathogen_trends

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.field_scouting.FieldScoutingSettings
import com.lanrotro.plantix.domain.field_scouting.usecase.IsFieldScoutingGuideVisitedUseCase
import com.lanrotro.plantix.domain.field_scouting.usecase.IsPestScoutingGuideTooltipShownUseCase
import com.lanrotro.plantix.domain.field_scouting.usecase.IsPestScoutingGuideVisitedUseCase
import com.lanrotro.plantix.domain.field_scouting.usecase.SetFieldScoutingGuideVisitedUseCase
import com.lanrotro.plantix.domain.field_scouting.usecase.SetPestScoutingGuideTooltipShownUseCase
import com.lanrotro.plantix.domain.field_scouting.usecase.SetPestScoutingGuideVisitedUseCase
import com.lanrotro.plantix.domain.pathogens.PathogenRepository
import com.lanrotro.plantix.domain.pathogens.usecase.GetPathogenTrendsUseCase
import com.lanrotro.plantix.domain.pathogens.usecase.SetPathogenTrendsSeenUseCase
import com.lanrotro.plantix.domain.settings.UserSettingsRepository
import com.lanrotro.plantix.pathogen_trends.model.PathogenTrendsCropHeadItem
import com.lanrotro.plantix.pathogen_trends.model.PathogenTrendsErrorItem
import com.lanrotro.plantix.pathogen_trends.model.PathogenTrendsFieldScoutingItem
import com.lanrotro.plantix.pathogen_trends.model.PathogenTrendsHeadItem
import com.lanrotro.plantix.pathogen_trends.model.PathogenTrendsItem
import com.lanrotro.plantix.pathogen_trends.model.PathogenTrendsLocationPermissionItem
import com.lanrotro.plantix.pathogen_trends.model.PathogenTrendsNotificationPermissionItem
import com.lanrotro.plantix.pathogen_trends.model.PathogenTrendsPageContentLinksItem
import com.lanrotro.plantix.pathogen_trends.model.PathogenTrendsPathogenItem
import com.lanrotro.plantix.pathogen_trends.model.PathogenTrendsPestScoutingItem
import com.lanrotro.plantix.permissions.Granted
import com.lanrotro.plantix.permissions.PermissionState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The trends around the bound location, grouped by crop, with the permission prompts the trends
 * need and the scouting guides below them.
 */
@HiltViewModel
class PathogenTrendsViewModel @Inject constructor(
    pathogenRepository: PathogenRepository,
    userSettingsRepository: UserSettingsRepository,
    fieldScoutingSettings: FieldScoutingSettings,
) : ViewModel() {

    private val getPathogenTrends = GetPathogenTrendsUseCase(pathogenRepository, userSettingsRepository)
    private val setPathogenTrendsSeen = SetPathogenTrendsSeenUseCase(pathogenRepository)
    private val isFieldScoutingGuideVisited = IsFieldScoutingGuideVisitedUseCase(fieldScoutingSettings)
    private val isPestScoutingGuideVisited = IsPestScoutingGuideVisitedUseCase(fieldScoutingSettings)
    private val setFieldScoutingGuideVisited = SetFieldScoutingGuideVisitedUseCase(fieldScoutingSettings)
    private val setPestScoutingGuideVisited = SetPestScoutingGuideVisitedUseCase(fieldScoutingSettings)
    private val isPestScoutingGuideTooltipShown = IsPestScoutingGuideTooltipShownUseCase(fieldScoutingSettings)
    private val setPestScoutingGuideTooltipShown = SetPestScoutingGuideTooltipShownUseCase(fieldScoutingSettings)

    /**
     * The state starts with a loading head, so the page shows progress before bind is called.
     */
    private val _trendsUiState = MutableLiveData(uiState(listOf(PathogenTrendsHeadItem(isLoading = true, isEmpty = false))))
    val trendsUiState: LiveData<PathogenTrendsUiState> = _trendsUiState

    /**
     * This is read from the settings at each access, so marking the tooltip shown takes effect on
     * the next read.
     */
    val showPestScoutingTooltip: Boolean get() = !isPestScoutingGuideTooltipShown()

    /** A user who has been to the field scouting guide before the pest scouting guides came. */
    val isReturningUser: Boolean get() = isFieldScoutingGuideVisited()

    private var location: Location? = null
    /**
     * Starts as Granted so no notification prompt shows; bind replaces it with the real state.
     */
    private var notificationPermissionState: PermissionState = Granted
    /**
     * Holds the running load so that a new load can cancel it, which stops an older result from
     * overwriting a newer one.
     */
    private var loadJob: Job? = null

    fun bind(location: Location, notificationPermissionState: PermissionState) {
        this.location = location
        this.notificationPermissionState = notificationPermissionState
        // Binding again, for example with a new location, reloads without forcing an update.
        load(forceUpdate = false)
    }

    /**
     * Bind and retry pass forceUpdate as false; only refresh passes true.
     */
    fun retry() = load(forceUpdate = false)

    fun refresh() = load(forceUpdate = true)

    /**
     * These head-only states clear the rows. A load still running is not cancelled, so its result
     * replaces this head when it arrives.
     */
    fun onLocationUpdateStarted() = showHead(PathogenTrendsHeadItem(isLoading = true, isEmpty = false))

    fun onLocationServiceRequired() =
        showHead(PathogenTrendsLocationPermissionItem(PathogenTrendsLocationPermissionItem.State.NO_LOCATION_SERVICE))

    fun onLocationPermissionRequired(permanentDenied: Boolean) = showHead(
        PathogenTrendsLocationPermissionItem(
            if (permanentDenied) PathogenTrendsLocationPermissionItem.State.PERMISSION_PERMANENT_DENIED
            else PathogenTrendsLocationPermissionItem.State.NO_PERMISSION
        )
    )

    fun onNotificationPermissionUpdated(permissionState: PermissionState) {
        notificationPermissionState = permissionState
        // With no state yet nothing is shown, but the field keeps the new permission state for the
        // next load.
        val state = _trendsUiState.value ?: return
        // The prompt is removed, then added back at the end only if permission is still missing
        // and a location is bound. This happens whatever head is shown; for example, [summary,
        // prompt] becomes [summary] once permission is granted.
        _trendsUiState.value = state.copy(
            trendsHeadItems = state.trendsHeadItems.filter { it != PathogenTrendsNotificationPermissionItem } +
                listOfNotNull(PathogenTrendsNotificationPermissionItem.takeIf { permissionState != Granted && location != null })
        )
    }

    fun hideFieldScoutingNewBadge() {
        // Marks the guide as visited, then rebuilds only the scouting entries, so the new badge
        // goes away without reloading the trends.
        setFieldScoutingGuideVisited(true)
        updateFieldMonitoringItems()
    }

    fun hidePestScoutingNewBadge() {
        setPestScoutingGuideVisited(true)
        updateFieldMonitoringItems()
    }

    fun setPestScoutingTooltipShown() {
        setPestScoutingGuideTooltipShown(true)
    }

    private fun load(forceUpdate: Boolean) {
        // Without a bound location there is nothing to load, and any running load is left alone.
        val location = location ?: return
        loadJob?.cancel()
        // The head resets to loading and the rows are cleared before the request starts.
        showHead(PathogenTrendsHeadItem(isLoading = true, isEmpty = false))
        loadJob = viewModelScope.launch {
            when (val result = getPathogenTrends(location, forceUpdate)) {
                is Failure -> showHead(PathogenTrendsErrorItem(result.failureType))
                is Loading -> Unit
                is Success -> {
                    // The head holds the summary, flagged as empty when no crop has trends,
                    // followed by the notification prompt if permission is not granted.
                    val head = listOf(PathogenTrendsHeadItem(isLoading = false, isEmpty = result.data.isEmpty())) +
                        listOfNotNull(PathogenTrendsNotificationPermissionItem.takeIf { notificationPermissionState != Granted })
                    // Each crop gives its head row followed by one row per trend, so a crop with 3
                    // trends adds 4 rows.
                    val rows = result.data.flatMap { (crop, trends) ->
                        listOf(PathogenTrendsCropHeadItem(crop)) + trends.map { PathogenTrendsPathogenItem(it) }
                    }
                    // Only a successful load turns swipe to refresh on; other states take the
                    // state class's default.
                    _trendsUiState.value = uiState(head, rows).copy(swipeToRefreshEnabled = true)
                    // Trends are marked as seen only after a successful load is shown.
                    setPathogenTrendsSeen()
                }
            }
        }
    }

    private fun showHead(item: PathogenTrendsItem) {
        // Replaces the whole state: the rows are emptied and the scouting entries are rebuilt from
        // the settings.
        _trendsUiState.value = uiState(listOf(item))
    }

    private fun updateFieldMonitoringItems() {
        // Keeps the head and rows and rereads only the badges.
        _trendsUiState.value = _trendsUiState.value?.copy(fieldMonitoringItems = fieldMonitoringItems())
    }

    private fun fieldMonitoringItems() = listOf(
        PathogenTrendsFieldScoutingItem(showNewBadge = !isFieldScoutingGuideVisited()),
        PathogenTrendsPestScoutingItem(showNewBadge = !isPestScoutingGuideVisited()),
    )

    /**
     * Every state built here gets the single content links item and fresh scouting entries, and
     * the rows default to empty.
     */
    private fun uiState(trendsHeadItems: List<PathogenTrendsItem>, rows: List<PathogenTrendsItem> = emptyList()) =
        PathogenTrendsUiState(
            pageContentLinkItems = listOf(PathogenTrendsPageContentLinksItem),
            trendsHeadItems = trendsHeadItems,
            pathogenTrendsRowItems = rows,
            fieldMonitoringItems = fieldMonitoringItems(),
        )
}
