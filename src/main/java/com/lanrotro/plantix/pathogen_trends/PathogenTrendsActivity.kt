/*
 * Shows a scrolling screen of pathogen trends for the user's location and drives the location and
 * notification permission flows that feed it. Four item adapters are chained into one list, and
 * every emission of the view model's UI state replaces the contents of all four. Adapter click
 * callbacks either call the view model, open other screens through the navigation object, or
 * scroll the list to the first item of a given view type. On start, a stored location goes
 * straight to the view model. Without one, the screen checks permission, requests a location fix
 * and, if needed, asks for location-service activation before binding.
 */
package com.lanrotro.plantix.pathogen_trends

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.pathogens.PathogenTreatmentType
import com.lanrotro.plantix.location.LocationPermissionRequest
import com.lanrotro.plantix.location.LocationService
import com.lanrotro.plantix.location.LocationServiceRequest
import com.lanrotro.plantix.location.LocationStorage
import com.lanrotro.plantix.location.checkCoarseLocationPermission
import com.lanrotro.plantix.navigation.PathogenTrendsNavigation
import com.lanrotro.plantix.notification.NotificationPermissionRequest
import com.lanrotro.plantix.notification.checkNotificationPermission
import com.lanrotro.plantix.pathogen_trends.adapter.PathogenTrendsItemsAdapter
import com.lanrotro.plantix.pathogen_trends.databinding.ActivityPathogenTrendsBinding
import com.lanrotro.plantix.pathogen_trends.model.PathogenTrendsLocationPermissionItem
import com.lanrotro.plantix.permissions.Denied
import com.lanrotro.plantix.permissions.Granted
import com.lanrotro.plantix.permissions.NotGranted
import com.lanrotro.plantix.permissions.PermanentDenied
import com.lanrotro.plantix.tooltip_ui.TooltipBox
import com.lanrotro.plantix.ui.R
import com.lanrotro.plantix.ui.recycler_view.DividerItemDecoration
import com.lanrotro.plantix.ui.recycler_view.ItemViewTypeDividerDecoration
import com.lanrotro.plantix.ui.recycler_view.ItemViewTypeGridDistanceDecoration
import com.lanrotro.plantix.ui.recycler_view.RecyclerViewScroller
import com.lanrotro.plantix.ui.utils.doEnterActivityTransition
import com.lanrotro.plantix.ui.utils.doExitActivityTransition
import com.lanrotro.plantix.ui.utils.dpToPx
import com.lanrotro.plantix.ui.utils.findFirstViewTypePosition
import com.lanrotro.plantix.ui.utils.showToast
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

/**
 * Hilt injects the three lateinit dependencies during super.onCreate. Nothing that uses them runs
 * before that call.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class PathogenTrendsActivity : Hilt_PathogenTrendsActivity() {

    private val viewModel: PathogenTrendsViewModel by viewModels()

    @Inject
    lateinit var navigation: PathogenTrendsNavigation

    @Inject
    lateinit var locationService: LocationService

    @Inject
    lateinit var locationStorage: LocationStorage

    /**
     * Both launchers are assigned in onCreate. Adapter callbacks that reach them only run on
     * clicks after the list is shown, so the lateinit fields are set by then.
     */
    private lateinit var locationPermissionRequestLauncher: LocationPermissionRequest.LocationPermissionRequestLauncher

    private lateinit var notificationPermissionRequestLauncher: NotificationPermissionRequest.NotificationPermissionRequestLauncher

    private lateinit var binding: ActivityPathogenTrendsBinding

    /**
     * The adapter lambdas here and below are built as the activity is constructed, but they only
     * touch viewModel, navigation and binding when invoked. That is why the lazy view model and
     * the injected fields can be used inside them.
     */
    private val pathogenTrendsPageContentLinksAdapter: PathogenTrendsItemsAdapter =
        PathogenTrendsItemsAdapter(
            onPestAndDiseasesPageLinkClicked = {
                scrollToPestAndDiseases()
            },
            onFieldScoutingPageLinkClicked = {
                scrollToFieldScouting()
            },
            onArticlesPageLinkClicked = {
                scrollToArticles()
            },
        )

    private val pathogenTrendsHeadAdapter = PathogenTrendsItemsAdapter(
        onErrorButtonClicked = { failureType: FailureType ->
            when (failureType) {
                // FATAL errors close the screen the same way Back does. RETRY asks the view model
                // to load again.
                FailureType.FATAL -> navigateBack()
                FailureType.RETRY -> viewModel.retry()
            }
        },
        onRequestLocationClicked = { state ->
            onRequestLocation(state)
        },
        onRequestNotificationPermissionClicked = {
            onRequestNotificationPermission()
        },
    )

    /**
     * Opening a pathogen always passes the fixed source tag and the TREAT_NOW treatment type,
     * together with the crop and preview image from the clicked row.
     */
    private val pathogenTrendsAdapter = PathogenTrendsItemsAdapter(
        onPathogenClicked = { pathogenOrdinal, previewImage, crop ->
            navigation.navigateToPathogenDetails(
                context = this,
                crop = crop,
                pathogenOrdinal = pathogenOrdinal,
                previewImage = previewImage,
                source = "pathogen_trends",
                treatmentType = PathogenTreatmentType.TREAT_NOW
            )
        },
    )

    /**
     * Each scouting link first clears its "new" badge in the view model and then navigates. Both
     * pest-scouting links clear the same badge.
     */
    private val fieldScoutingAdapter = PathogenTrendsItemsAdapter(
        onOpenFieldScoutingClicked = {
            viewModel.hideFieldScoutingNewBadge()
            navigation.navigateToFieldScouting(this)
        },
        onOpenPestScoutingBollwormClicked = {
            viewModel.hidePestScoutingNewBadge()
            navigation.navigateToPestScoutingBollworm(this)
        },
        onOpenPestScoutingBorerClicked = {
            viewModel.hidePestScoutingNewBadge()
            navigation.navigateToPestScoutingYellowStemBorerArticle(this)
        },
    )

    /**
     * Holds the tooltip while it is on screen. It is non-null only between show and dismissal,
     * which lets showScoutingGuideToolTip skip repeat calls.
     */
    private var pestScoutingTooltip: TooltipBox? = null

    /**
     * Items appear in the order the adapters are listed. Because view types are shared, the
     * numeric types used by the decorations and scroll helpers mean the same thing in every
     * adapter.
     */
    private val concatAdapter = ConcatAdapter(
        ConcatAdapter.Config.Builder()
            .setIsolateViewTypes(false) // Allow viewtypes to be shared between adapters
            .build(),
        pathogenTrendsPageContentLinksAdapter,
        pathogenTrendsHeadAdapter,
        pathogenTrendsAdapter,
        fieldScoutingAdapter
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The launchers are registered here, before any user interaction can request a permission.
        doEnterActivityTransition()
        locationPermissionRequestLauncher = LocationPermissionRequest.registerPermissionRequest(this)
        notificationPermissionRequestLauncher =
            NotificationPermissionRequest.registerPermissionRequest(this)
        binding = ActivityPathogenTrendsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateBack()
            }
        })

        // The divider predicate only draws a top divider above items whose view type is 3 or 7.
        // The surrounding positions have no effect.
        with(binding) {
            content.layoutManager = LinearLayoutManager(this@PathogenTrendsActivity)
            content.adapter = concatAdapter

            // Top dividers, matched against view types 3 and 7
            content.addItemDecoration(
                ItemViewTypeDividerDecoration(
                    dividerColor = ContextCompat.getColor(
                        this@PathogenTrendsActivity,
                        R.color.m3_outline_variant
                    ),
                    dividerHeight = 0.75F.dpToPx,
                    dividerPadding = 16.dpToPx,
                    side = DividerItemDecoration.Side.TOP,
                    shouldDrawDivider = { _, viewType, _ ->
                        val skipPositions = intArrayOf(3, 7)
                        viewType in skipPositions
                    }
                )
            )

        }

        // Adds a 16 dp gap below an item only when a view type 2 item is directly followed by a
        // view type 3 item. For example, types 2 then 3 get a gap, while types 2 then 2 get 0.
        binding.content.addItemDecoration(
            ItemViewTypeGridDistanceDecoration(
                isRtl = resources.getBoolean(R.bool.is_rtl),
                bottomDistance = { _, _, viewType, nextViewType ->
                    if (viewType == 2 &&
                        nextViewType == 3
                    ) {
                        16.dpToPx.toInt()
                    } else {
                        0
                    }
                },
            )
        )

        binding.contentSwipeRefresh.setOnRefreshListener {
            // The swipe spinner is cleared at once, and the reload itself is left to the view
            // model.
            binding.contentSwipeRefresh.isRefreshing = false
            viewModel.refresh()
        }

        // The observer can fire many times. The tooltip branch is gated on the page links being
        // present and on the view model's "show" flag, so it runs only once content exists.
        viewModel.trendsUiState.observe(this) { state ->
            pathogenTrendsPageContentLinksAdapter.update(state.pageContentLinkItems)
            pathogenTrendsHeadAdapter.update(state.trendsHeadItems)
            pathogenTrendsAdapter.update(state.pathogenTrendsRowItems)
            fieldScoutingAdapter.update(state.fieldMonitoringItems)

            binding.contentSwipeRefresh.isEnabled = state.swipeToRefreshEnabled
            if (state.pageContentLinkItems.isNotEmpty() && viewModel.showPestScoutingTooltip) {
                // Only returning users see the tooltip, new users just mark it as shown
                if (viewModel.isReturningUser) {
                    showScoutingGuideToolTip()
                } else {
                    viewModel.setPestScoutingTooltipShown()
                }

            }
        }

        // If a location is already stored, the screen binds immediately. Otherwise it fetches a
        // fix with a progress state but without the service-activation dialog, so opening the
        // screen never pops that dialog by itself.
        val location = locationStorage.getLocation()
        if (location != null) {
            viewModel.bind(
                location = location,
                notificationPermissionState = checkNotificationPermission(),
            )
        } else {
            requestLocationUpdate(withProgress = true, mayShowDialog = false)
        }
    }

    /**
     * Only a Granted state starts a location request. Denied, NotGranted and PermanentDenied all
     * end in the permission-required state, and showLocationPermissionRequired re-checks which of
     * them applies.
     */
    private fun requestLocationUpdate(withProgress: Boolean, mayShowDialog: Boolean) {
        val permissionState = checkCoarseLocationPermission()
        when (permissionState) {
            is Granted -> {
                requestLocation(
                    withProgress = withProgress,
                    mayShowDialog = mayShowDialog,
                )
            }
            is Denied,
            is NotGranted -> {
                showLocationPermissionRequired()
            }
            PermanentDenied -> showLocationPermissionRequired()
        }
    }

    /**
     * The progress state is set before the request starts. On success, the freshly stored location
     * and the current notification permission are handed to bind.
     */
    private fun requestLocation(withProgress: Boolean, mayShowDialog: Boolean) {
        if (withProgress) viewModel.onLocationUpdateStarted()
        locationService.requestLocationUpdate(
            activity = this,
            lifecycleOwner = this,
            highAccuracy = false,
            onException = { exception ->
                Timber.e(exception)
                showToast(com.lanrotro.plantix.res.R.string.error_location_not_available)
            },
            onPendingIntent = { resultSender ->
                if (mayShowDialog) {
                    // When services are off and a dialog is allowed, the system activation prompt
                    // is shown. If the user accepts, the flow restarts with withProgress false,
                    // because progress is already showing, and with mayShowDialog false, so a
                    // second prompt can't loop. If the user declines, the service-required state
                    // is shown.
                    LocationServiceRequest.requestServiceActivation(
                        activity = this,
                        pendingIntent = resultSender,
                        onResult = { isActivated: Boolean ->
                            if (isActivated) {
                                requestLocationUpdate(
                                    withProgress = false,
                                    mayShowDialog = false
                                )
                            } else {
                                showLocationServiceRequired()
                            }
                        }
                    )
                } else {
                    // Automatic attempts, such as the first one from onCreate, never prompt. They
                    // only show the service-required state.
                    showLocationServiceRequired()
                }

            },
            onFailure = { showLocationServiceRequired() },
            onSuccess = {
                val location = locationStorage.getLocation()
                    ?: throw IllegalArgumentException("Location null after update.")
                viewModel.bind(location, checkNotificationPermission())
            }
        )
    }

    private fun showLocationServiceRequired() {
        viewModel.onLocationServiceRequired()
    }

    private fun showLocationPermissionRequired() {
        // The permission is re-read here so the view model can tell a permanent denial, which
        // needs the settings route, apart from an ordinary one.
        val isPermanentDenied = checkCoarseLocationPermission() is PermanentDenied
        viewModel.onLocationPermissionRequired(
            permanentDenied = isPermanentDenied,
        )
    }

    /**
     * The state of the clicked item picks the recovery route. A missing service retries with the
     * activation dialog allowed, while both permission states go through
     * requestLocationPermission, which re-checks the live permission.
     */
    private fun onRequestLocation(state: PathogenTrendsLocationPermissionItem.State) {
        when (state) {
            PathogenTrendsLocationPermissionItem.State.NO_LOCATION_SERVICE -> {
                requestLocationUpdate(
                    withProgress = true,
                    mayShowDialog = true
                )
            }

            PathogenTrendsLocationPermissionItem.State.NO_PERMISSION,
            PathogenTrendsLocationPermissionItem.State.PERMISSION_PERMANENT_DENIED -> {
                requestLocationPermission()
            }
        }
    }

    private fun onRequestNotificationPermission() {
        // Every branch reports the resulting state back to the view model. Denied and NotGranted
        // use the system dialog, Granted reports immediately, and PermanentDenied sends the user
        // to app settings.
        when (checkNotificationPermission()) {
            Denied,
            NotGranted -> {
                notificationPermissionRequestLauncher.requestPermission(
                    onResult = viewModel::onNotificationPermissionUpdated
                )
            }
            is Granted -> {
                viewModel.onNotificationPermissionUpdated(Granted)
            }
            is PermanentDenied -> {
                notificationPermissionRequestLauncher.requestViaAppSettings(
                    onSettingsFinished = { isGranted ->
                        if (isGranted) {
                            viewModel.onNotificationPermissionUpdated(Granted)
                        } else {
                            // After returning from settings without a grant, the live state is
                            // read again instead of assuming a denial.
                            val permissionState = checkNotificationPermission()
                            viewModel.onNotificationPermissionUpdated(permissionState)
                        }
                    }
                )
            }
        }
    }

    /**
     * Unlike requestLocationUpdate, a permission that is already granted here goes straight to a
     * request that may show the service dialog, because this path starts from a user tap.
     */
    private fun requestLocationPermission() {
        val permissionState = checkCoarseLocationPermission()
        when (permissionState) {
            is Granted -> requestLocation(
                withProgress = true,
                mayShowDialog = true
            )

            is Denied,
            is NotGranted -> requestPermissionViaAndroid()
            PermanentDenied -> requestPermissionViaSettings()
        }
    }

    /**
     * A granted result starts the location request with progress and with the dialog allowed. Any
     * other result returns the screen to the permission-required state.
     */
    private fun requestPermissionViaAndroid() {
        locationPermissionRequestLauncher.requestPermission(
            onResult = { permissionState ->
                if (permissionState is Granted) {
                    requestLocation(
                        withProgress = true,
                        mayShowDialog = true
                    )
                } else {
                    showLocationPermissionRequired()
                }
            }
        )
    }

    private fun requestPermissionViaSettings() {
        locationPermissionRequestLauncher.requestViaAppSettings(
            onResult = { isGranted ->
                if (isGranted) {
                    requestLocation(withProgress = true, mayShowDialog = true)
                } else {
                    // After returning from settings without a grant, the screen first shows the
                    // permission-required state and then launches the system permission dialog.
                    showLocationPermissionRequired()
                    // Fall back to the system permission dialog
                    requestPermissionViaAndroid()
                }
            }
        )
    }

    /**
     * Scrolls to the first item whose view type is 0, 5 or 4, searched across the whole chained
     * adapter.
     */
    private fun scrollToPestAndDiseases() {
        scrollToPosition(
            position = concatAdapter.findFirstViewTypePosition(
                0,
                5,
                4,
            ),
        )
    }

    private fun scrollToFieldScouting() {
        scrollToPosition(
            position = concatAdapter.findFirstViewTypePosition(
                3,
            ),
        )
    }

    private fun scrollToArticles() {
        scrollToPosition(
            position = concatAdapter.findFirstViewTypePosition(
                7,
            ),
        )
    }

    /**
     * findFirstViewTypePosition results of -1 are ignored. The scroll is posted to the next
     * animation frame, and the default of 40 ms per inch sets its speed.
     */
    private fun scrollToPosition(position: Int, milliSecondsPerInch: Float = 40f) {
        if (position != -1) {
            binding.content.postOnAnimation {
                val layoutManager = binding.content.layoutManager as LinearLayoutManager
                val smoothScroller = RecyclerViewScroller(this, scrollSpeed = milliSecondsPerInch)
                smoothScroller.targetPosition = position
                layoutManager.startSmoothScroll(smoothScroller)
            }
        }
    }

    /**
     * The toolbar home button uses the same exit path as the Back callback, so both finish with
     * the exit transition.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                navigateBack()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    private fun navigateBack() {
        finish()
        doExitActivityTransition()
    }

    /**
     * The anchor is looked up lazily: the list view tagged for the pest-scouting guide link, then
     * its button_text child. Dismissing the tooltip marks it as shown in the view model and clears
     * the field, so later state emissions won't rebuild it.
     */
    private fun showScoutingGuideToolTip() {
        if (pestScoutingTooltip != null) return
        pestScoutingTooltip = TooltipBox.Builder(
            context = this,
            lifecycleOwner = this,
        )
            .asDarkTooltip()
            .setAnchorFinder(binding.content) {
                binding.content.findViewWithTag<View>("TAG_PEST_SCOUTING_GUIDE_LINK")
                    ?.findViewById<View>(R.id.button_text)
            }
            .setHighlightAnchor(
                TooltipBox.HighlightAnchorParams(
                    isAnchorClickable = false,
                    windowBackgroundTouchMode = TooltipBox.WindowBackgroundTouchMode.TouchThrough,
                )
            )
            .setTitle(com.lanrotro.plantix.res.R.string.scouting_guides_tooltip_title)
            .setMessage(com.lanrotro.plantix.res.R.string.scouting_guides_tooltip_text)
            .setTooltipBoxParams(
                TooltipBox.TooltipBoxParams(
                    tooltipGravity = TooltipBox.TooltipGravity.BOTTOM,
                    backPressMode = TooltipBox.TooltipBackPressMode.NoMode,
                    margin = 48.dpToPx,
                )
            )
            .onTooltipDismissed { _, _ ->
                viewModel.setPestScoutingTooltipShown()
                pestScoutingTooltip = null
            }.show()
    }

    companion object {
        /**
         * Builds the launch intent and stores the caller's source under the "source" extra.
         */
        fun getStartIntent(context: Context, source: String): Intent {
            return Intent(context, PathogenTrendsActivity::class.java).apply {
                putExtra("source", source)
            }
        }
    }
}
