/*
 * Shows current weather in a collapsing app bar and upcoming weather plus an optional
 * advertisement row in a list, once location permission and a device location have been obtained.
 * Location flows from the permission check through requestLocation and the location service to
 * onLocationUpdated, which hands over to the view model. The view model's currentWeather result
 * drives one of showLoading, showError or showContent. While content is shown, the app bar offset
 * listener feeds updateToolbar, which animates the title colour, header alpha and status bar
 * colour. The flags titleVisible, currentTitleColor and showActionbarMenu carry UI state between
 * these callbacks.
 */
package com.lanrotro.plantix.weather

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewOutlineProvider
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.error_ui.ErrorContainer
import com.lanrotro.plantix.location.LocationPermissionRequest
import com.lanrotro.plantix.location.LocationService
import com.lanrotro.plantix.location.LocationServiceRequest
import com.lanrotro.plantix.location.LocationStorage
import com.lanrotro.plantix.location.checkCoarseLocationPermission
import com.lanrotro.plantix.permissions.Denied
import com.lanrotro.plantix.permissions.Granted
import com.lanrotro.plantix.permissions.NotGranted
import com.lanrotro.plantix.permissions.PermanentDenied
import com.lanrotro.plantix.permissions.PermissionAppSettingsRequest
import com.lanrotro.plantix.permissions.PermissionState
import com.lanrotro.plantix.res.R.drawable
import com.lanrotro.plantix.res.R.string
import com.lanrotro.plantix.tracking.AnalyticsFragmentLifecycleCallback
import com.lanrotro.plantix.tracking.AnalyticsService
import com.lanrotro.plantix.ui.R
import com.lanrotro.plantix.ui.recycler_view.ItemViewTypeDividerDecoration
import com.lanrotro.plantix.ui.utils.doEnterActivityTransition
import com.lanrotro.plantix.ui.utils.doExitActivityTransition
import com.lanrotro.plantix.ui.utils.dpToPx
import com.lanrotro.plantix.ui.utils.updateStatusBarIcons
import com.lanrotro.plantix.uxcam.UXCamTracking
import com.lanrotro.plantix.weather.adapter.WeatherDelegateAdapter
import com.lanrotro.plantix.weather.databinding.ActivityWeatherBinding
import com.lanrotro.plantix.weather.ui.WeatherContentBackgroundDrawable
import com.lanrotro.plantix.weather.R.id
import com.lanrotro.plantix.weather_ui.SprayTimeExplanationDialog
import com.lanrotro.plantix.weather_ui.WeatherConditionIconPresentation
import com.lanrotro.plantix.weather_ui.WeatherUnitSelectionDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.math.abs
import timber.log.Timber

@AndroidEntryPoint(AppCompatActivity::class)
class WeatherActivity : Hilt_WeatherActivity() {

    val viewModel: WeatherViewModel by viewModels()
    val advertisementViewModel: WeatherAdvertisementViewModel by viewModels()
    /**
     * Background of the swipe-refresh container; its corner percentage follows how far the app bar
     * is expanded.
     */
    private val swipeRefreshBackground = WeatherContentBackgroundDrawable()
    /**
     * A single listener instance is kept so that each removeOnOffsetChangedListener call matches
     * the earlier add.
     */
    private val appBarOffsetChangedListener = AppBarOnOffsetChangedListener()
    /**
     * Callbacks are, in order: the permission button, a location request with a silent flag, and
     * the spray-time explanation dialog for the given hours.
     */
    private val weatherAdapter: WeatherDelegateAdapter = WeatherDelegateAdapter(
        { onRequestLocationPermissionClicked() },
        { silent -> requestLocation(silent) },
        { sprayHours -> SprayTimeExplanationDialog.show(this, sprayHours) }
    )
    /**
     * Holds at most one advertisement item; it is added to the concat adapter only on a Success
     * result and removed on a Failure.
     */
    private val advertisementAdapter: WeatherDelegateAdapter = WeatherDelegateAdapter()
    /**
     * With isolation off, each sub-adapter's own view type numbers reach the RecyclerView
     * unchanged, so the divider check on viewType 3 sees the same values for rows from both
     * adapters.
     */
    private val adapter: ConcatAdapter = ConcatAdapter(
        ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build(),
        weatherAdapter
    )

    @Inject
    lateinit var locationService: LocationService

    @Inject
    lateinit var locationStorage: LocationStorage

    @Inject
    lateinit var analyticsService: AnalyticsService

    @Inject
    lateinit var uxCam: UXCamTracking

    /**
     * The colour fields stay 0 until onCreate resolves them.
     */
    private var titleColor: Int = 0
    private var colorWhite: Int = 0
    private var colorTransparent: Int = 0
    private var statusBarColor: Int = 0
    private var toolbarColor: Int = 0
    /**
     * Start value of the next title colour animation, so an interrupted animation continues from
     * the colour currently shown.
     */
    private var currentTitleColor: Int = 0
    /**
     * Records which state was last animated to, so updateToolbar only reacts when the threshold is
     * crossed.
     */
    private var titleVisible: Boolean = false
    /**
     * Setting a non-null value updates the drawable's corners and raises the container by value ×
     * 4dp, for example 0.5 gives 2dp in pixels. The background and outline provider are assigned
     * only the first time.
     */
    private var backgroundCornerPercentage: Float? = null
        set(value) {
            field = value
            if (value != null) {
                swipeRefreshBackground.cornerPercentage = value
                binding.swipeRefresh.translationZ = value * 4.dpToPx
                if (binding.swipeRefresh.background != swipeRefreshBackground) {
                    binding.swipeRefresh.background = swipeRefreshBackground
                    binding.swipeRefresh.outlineProvider = ViewOutlineProvider.BACKGROUND
                }
            }
        }
    private lateinit var binding: ActivityWeatherBinding
    /**
     * Last animator set that was started; it is cancelled before a new one starts.
     */
    private var toolbarAnimator: Animator? = null
    /**
     * Null until the error stub is first inflated by getErrorContainer.
     */
    private var errorContainer: ErrorContainer? = null
    /**
     * Read by onCreateOptionsMenu; only showContent sets it to true.
     */
    private var showActionbarMenu = false
    private lateinit var permissionRequestLauncher: LocationPermissionRequest.LocationPermissionRequestLauncher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        doEnterActivityTransition()
        // Draws edge to edge, which is why only the bottom system-bar inset is added as padding
        // below.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Colours are resolved before any observer can call updateToolbar, which reads them.
        colorTransparent = ContextCompat.getColor(this, android.R.color.transparent)
        colorWhite = ContextCompat.getColor(this, android.R.color.white)
        titleColor = ContextCompat.getColor(this, R.color.m3_on_surface)
        statusBarColor = ContextCompat.getColor(this, R.color.alpha_black)
        toolbarColor = ContextCompat.getColor(this, R.color.white)

        // Back presses go through navigateBack, so they get the same exit transition as the home
        // button.
        onBackPressedDispatcher.addCallback {
            navigateBack()
        }

        binding = ActivityWeatherBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val systemWindowInset =
                insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.root.updatePadding(bottom = systemWindowInset.bottom)
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
        // Registered in onCreate, before the permission branches below can use it.
        permissionRequestLauncher = LocationPermissionRequest.registerPermissionRequest(this)
        with(binding) {
            content.layoutManager = LinearLayoutManager(this@WeatherActivity)
            val dividerColor = ContextCompat.getColor(
                this@WeatherActivity, R.color.m3_outline_variant
            )
            val leftInset = 16.dpToPx
            val dividerHeight = 0.5.dpToPx
            // Draws a 0.5dp divider, inset 16dp, only below items whose view type is 3.
            content.addItemDecoration(
                ItemViewTypeDividerDecoration(
                    dividerColor = dividerColor,
                    dividerHeight = dividerHeight,
                    dividerPadding = leftInset,

                    ) { _, viewType, _ -> viewType == 3 }
            )
            // Shadow colour setters exist only from API 28.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                appbarLayout.outlineAmbientShadowColor = Color.BLACK
                appbarLayout.outlineSpotShadowColor = Color.BLACK
            }
            content.adapter = adapter
            // Pull-to-refresh stays off until the first Success result enables it.
            swipeRefresh.isEnabled = false
            swipeRefresh.setOnRefreshListener {
                // The swipe spinner is cleared at once, and the full-screen progress from
                // showLoading is shown instead while the location is requested again.
                swipeRefresh.isRefreshing = false
                showLoading()
                requestLocation(true)
            }
        }

        viewModel.currentWeather.observe(this) { currentWeatherResource: Resource<WeatherViewModel.CurrentWeatherUiState> ->
            when (currentWeatherResource) {
                is Failure -> {
                    // The visibility change is posted to run after the current app bar work
                    // instead of changing the header during it.
                    binding.appbarLayout.post { binding.currentWeather.visibility = View.GONE }
                    binding.swipeRefresh.isEnabled = false
                    binding.swipeRefresh.isRefreshing = false
                    // Removing an adapter that was never added returns false and changes nothing.
                    adapter.removeAdapter(advertisementAdapter)
                    binding.appbarLayout.removeOnOffsetChangedListener(appBarOffsetChangedListener)
                    // With the offset listener removed, 1f forces the collapsed state: title shown
                    // and header hidden.
                    updateToolbar(1f)
                    showError(currentWeatherResource.failureType)
                }

                is Loading -> {
                    showLoading()
                }

                is Success -> {
                    binding.swipeRefresh.isEnabled = true
                    binding.swipeRefresh.isRefreshing = false
                    // ConcatAdapter ignores a second add of the same adapter, so repeated Success
                    // results do not duplicate the advertisement row.
                    adapter.addAdapter(advertisementAdapter)
                    val data = currentWeatherResource.data
                    binding.currentWeather.bind(
                        data.current,
                        data.locationName,
                        data.temperatureUnit
                    )
                    // Removing before adding keeps exactly one registration across repeated
                    // Success results.
                    binding.appbarLayout.removeOnOffsetChangedListener(appBarOffsetChangedListener)
                    binding.appbarLayout.addOnOffsetChangedListener(appBarOffsetChangedListener)
                    binding.appbarLayout.post { binding.currentWeather.visibility = View.VISIBLE }
                    // The header colour comes from the condition icon's presentation, with a
                    // neutral surface colour when there is no icon.
                    val colorRes: Int = data.current.weatherConditionIcon
                        ?.let { icon -> WeatherConditionIconPresentation.get(icon).colorRes }
                        ?: R.color.m3_surface_container_low
                    val colorCollapsingToolbar = ContextCompat.getColor(this, colorRes)
                    binding.collapsingToolbar.setBackgroundColor(colorCollapsingToolbar)
                    showContent()
                }
            }
        }
        // An empty list is ignored, so the previously shown items remain.
        viewModel.weather.observe(this) { upcomingWeatherItems ->
            if (upcomingWeatherItems.isNotEmpty()) {
                weatherAdapter.updateItems(upcomingWeatherItems)
            }
        }
        advertisementViewModel.advertisementItemLiveData.observe(this) { item ->
            advertisementAdapter.updateItems(item?.let { listOf(it) } ?: emptyList())
        }

        // Initial permission path. Granted fetches at once, permanently denied offers the app
        // settings dialog, and any other state launches the system request.
        when (checkCoarseLocationPermission()) {
            Granted -> requestLocation(silent = true)
            PermanentDenied -> PermissionAppSettingsRequest.showDialog(
                context = this,
                message = getString(string.weather_request_location_permission_settings),
                onAppSettingsClicked = {
                    permissionRequestLauncher.requestViaAppSettings { granted ->
                        if (granted) {
                            requestLocation(silent = true)
                        } else {
                            // Code 1 shows the permanently denied prompt in the list.
                            weatherAdapter.showRequestPermission(1)
                        }
                    }
                },
                onCancel = {
                    weatherAdapter.showRequestPermission(1)
                }
            )

            NotGranted, Denied -> permissionRequestLauncher.requestPermission { state ->
                onLocationPermissionResult(state)
            }
        }
        supportFragmentManager.registerFragmentLifecycleCallbacks(
            AnalyticsFragmentLifecycleCallback(analyticsService),
            true
        )
        uxCam.setScreenTag(
            isRtl = resources.getBoolean(R.bool.is_rtl),
            screenName = WeatherActivity::class.java.simpleName
        )

    }

    /**
     * The 36dp bottom padding is applied only in the content state. Corner rounding is left to the
     * offset listener.
     */
    private fun showContent() = with(binding) {
        content.visibility = View.VISIBLE
        progress.visibility = View.GONE
        errorContainer?.visibility = View.GONE
        collapsingToolbar.setPadding(
            collapsingToolbar.paddingLeft,
            collapsingToolbar.paddingTop,
            collapsingToolbar.paddingRight,
            36.dpToPx.toInt()
        )
        showActionbarMenu = true
        invalidateMenu()
    }

    private fun showError(failureType: FailureType) = with(binding) {
        // Zero corners also resets the container's translationZ to 0.
        backgroundCornerPercentage = 0f
        content.visibility = View.GONE
        progress.visibility = View.GONE
        collapsingToolbar.setPadding(
            collapsingToolbar.paddingLeft,
            collapsingToolbar.paddingTop,
            collapsingToolbar.paddingRight,
            0
        )
        val errorContainer: ErrorContainer = getErrorContainer()
        errorContainer.bindError(failureType)
        // The click handler is replaced on every call, so it always acts on the latest failure
        // type.
        errorContainer.setOnButtonClicked {
            when (failureType) {
                FailureType.FATAL -> navigateBack()
                FailureType.RETRY -> viewModel.retry()
            }
        }
        errorContainer.isVisible = true
        showActionbarMenu = false
        invalidateMenu()
    }

    /**
     * Besides swapping views, loading detaches the offset listener and forces the collapsed
     * toolbar, so scrolling cannot re-animate it while no content is shown.
     */
    private fun showLoading() = with(binding) {
        backgroundCornerPercentage = 0f
        content.visibility = View.GONE
        progress.visibility = View.VISIBLE
        errorContainer?.visibility = View.GONE
        collapsingToolbar.setPadding(
            collapsingToolbar.paddingLeft,
            collapsingToolbar.paddingTop,
            collapsingToolbar.paddingRight,
            0
        )
        appbarLayout.removeOnOffsetChangedListener(appBarOffsetChangedListener)
        updateToolbar(expandedPercentage = 1f)
        appbarLayout.post { binding.currentWeather.visibility = View.GONE }
        swipeRefresh.isEnabled = false
        swipeRefresh.isRefreshing = false
        showActionbarMenu = false
        invalidateMenu()
    }

    /**
     * Reuses the same lazily inflated container, with a fixed message and a button that only
     * closes the screen.
     */
    fun showLocationError() {
        backgroundCornerPercentage = 0f
        binding.content.visibility = View.GONE
        binding.progress.visibility = View.GONE
        val errorContainer: ErrorContainer = getErrorContainer()
        errorContainer.bindError(
            drawableRes = drawable.ic_error_cross,
            message = getString(string.error_location_not_available),
            buttonText = getString(string.action_ok)
        )
        errorContainer.setOnButtonClicked { navigateBack() }
        errorContainer.isVisible = true
        showActionbarMenu = false
        invalidateMenu()
    }

    inner class AppBarOnOffsetChangedListener : AppBarLayout.OnOffsetChangedListener {
        /**
         * verticalOffset is 0 when fully expanded and -range when fully collapsed. For example,
         * range 300 and offset -150 gives corners 0.5 and a toolbar value of 0.5.
         */
        override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
            val range = appBarLayout.totalScrollRange.toFloat()
            // With range 0 the corners are left unchanged. The posted call then divides 0 by 0,
            // and the NaN result fails both comparisons in updateToolbar, so nothing happens.
            if (range > 0) {
                backgroundCornerPercentage = 1f - abs(verticalOffset).toFloat() / range
            }
            // Posted so the animation starts after the current offset dispatch.
            binding.appbarLayout.post {
                updateToolbar(expandedPercentage = abs(verticalOffset).toFloat() / range)
            }
        }
    }

    fun updateToolbar(expandedPercentage: Float) {
        // Only crossing 0.91 in either direction starts an animation, and exactly 0.91 triggers
        // neither branch. For example, 0.95 while the title is hidden starts the collapsed-state
        // animation, and repeated values above 0.91 then do nothing.
        if (expandedPercentage > 0.91f && !titleVisible) {
            titleVisible = true
            updateStatusBarIcons(false)
            cancelToolbarAnimator()
            val set: AnimatorSet = createToolbarAnimator(isToolbarOpen = false)
            set.start()
            toolbarAnimator = set
        } else if (expandedPercentage < 0.91f && titleVisible) {
            titleVisible = false
            updateStatusBarIcons(true)
            cancelToolbarAnimator()
            val set: AnimatorSet = createToolbarAnimator(isToolbarOpen = true)
            set.start()
            toolbarAnimator = set
        }
    }

    /**
     * Only a running animator is cancelled, which stops it at its current values.
     */
    fun cancelToolbarAnimator() {
        toolbarAnimator?.takeIf { it.isRunning }?.cancel()
    }

    /**
     * Closed state (false) animates the title to titleColor, fades the header to 0 and turns the
     * status bar white. Open state (true) makes the title transparent, shows the header and uses
     * the translucent black status bar.
     */
    fun createToolbarAnimator(isToolbarOpen: Boolean): AnimatorSet {
        val animatorSet = AnimatorSet()
        val toolbarBgColor: Int = if (isToolbarOpen) colorTransparent else titleColor
        val currentWeatherAlpha: Float = if (isToolbarOpen) 1f else 0f
        val statusBarBgColor: Int = if (isToolbarOpen) statusBarColor else colorWhite
        val updateToolbar = ValueAnimator.ofInt(currentTitleColor, toolbarBgColor)
        // ArgbEvaluator interpolates each colour channel separately. Plain int interpolation would
        // blend the packed integers and produce wrong colours.
        updateToolbar.setEvaluator(ArgbEvaluator())
        updateToolbar.addUpdateListener { a -> updateTitleColor(a.animatedValue as Int) }
        animatorSet.playTogether(
            updateToolbar,
            ObjectAnimator.ofFloat(binding.currentWeather, "alpha", currentWeatherAlpha),
            ObjectAnimator.ofArgb(window, "statusBarColor", statusBarBgColor)
        )
        return animatorSet
    }

    /**
     * Stores the colour so that the next animator starts from it.
     */
    fun updateTitleColor(titleColor: Int) {
        currentTitleColor = titleColor
        binding.toolbar.setTitleTextColor(currentTitleColor)
    }

    private fun onLocationUpdated() {
        // A successful update is expected to leave a stored location. If none is stored, the
        // problem is logged and the location error is shown instead of asking the view model.
        if (locationStorage.location != null) {
            viewModel.onLocationUpdated()
        } else {
            Timber.e(IllegalStateException("No weather was stored after location update."))
            showLocationError()
        }
    }

    /**
     * Asks the user to turn on the device location service through the given pending intent. Once
     * it is activated, the location is requested again.
     */
    private fun requestActivationOfDeviceLocationService(intent: PendingIntent) {
        LocationServiceRequest.requestServiceActivation(
            activity = this,
            pendingIntent = intent
        ) { activated ->
            if (activated) {
                requestLocation(silent = false)
            } else {
                // 2: device location service is deactivated
                weatherAdapter.showRequestPermission(2)
            }
        }
    }

    /**
     * Shared by back, the home button and the error buttons.
     */
    private fun navigateBack() {
        finish()
        doExitActivityTransition()
    }

    /**
     * Same branches as the check in onCreate, except that a permanent denial goes straight to app
     * settings without the explanation dialog.
     */
    fun onRequestLocationPermissionClicked() {
        when (checkCoarseLocationPermission()) {
            Granted -> requestLocation(silent = true)
            PermanentDenied -> {
                permissionRequestLauncher.requestViaAppSettings { granted ->
                    if (granted) {
                        requestLocation(true)
                    } else {
                        weatherAdapter.showRequestPermission(1)
                    }
                }
            }

            Denied,
            NotGranted -> permissionRequestLauncher.requestPermission { state ->
                onLocationPermissionResult(state)
            }
        }
    }

    /**
     * Maps a permission result either to a location request or to a prompt code shown in the
     * weather list.
     */
    fun onLocationPermissionResult(permissionState: PermissionState) {
        when (permissionState) {
            Granted -> requestLocation(silent = true)
            // 1: permission permanently denied, 0: permission not (yet) granted
            PermanentDenied -> weatherAdapter.showRequestPermission(1)

            Denied,
            NotGranted -> weatherAdapter.showRequestPermission(0)
        }
    }

    /**
     * Permission is checked again on each call because the adapter and refresh can trigger
     * requests at any time. Without permission, prompt code 0 is shown.
     */
    private fun requestLocation(silent: Boolean) {
        if (checkCoarseLocationPermission() is Granted) {
            // Exceptions are logged and, like failures, end in the location error screen. A
            // pending intent leads to the device service activation request, and success leads to
            // onLocationUpdated.
            locationService.requestLocationUpdate(
                activity = this,
                lifecycleOwner = this,
                highAccuracy = false,
                onException = { error ->
                    Timber.e(error)
                    showLocationError()
                },
                onPendingIntent = { requestActivationOfDeviceLocationService(it) },
                onSuccess = { onLocationUpdated() },
                onFailure = { showLocationError() }
            )
        } else {
            weatherAdapter.showRequestPermission(0)
        }
    }

    /**
     * Called again after each invalidateMenu, so the unit item follows showActionbarMenu.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(com.lanrotro.plantix.weather.R.menu.menu_weather_activity, menu)
        menu.findItem(id.change_temp_unit_item).isVisible = showActionbarMenu
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            item.itemId == android.R.id.home -> {
                navigateBack()
                return true
            }

            item.itemId == id.change_temp_unit_item -> {
                // With no selected unit, no dialog opens, but the click is still reported as
                // handled.
                viewModel.selectedTemperatureUnit?.let { unit ->
                    WeatherUnitSelectionDialog.show(
                        activity = this,
                        selectedUnit = unit,
                        onTempUnitSelected = { selectedUnit ->
                            viewModel.setTemperatureUnit(selectedUnit)
                        }
                    )
                }
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }

    private fun getErrorContainer(): ErrorContainer {
        // A ViewStub can be inflated only once, so the inflated container is cached and reused on
        // later errors.
        return errorContainer ?: (binding.errorStub.inflate() as ErrorContainer).also { contentContainer: ErrorContainer ->
            errorContainer = contentContainer
        }
    }

    companion object {
        /**
         * Plain intent with no extras. The screen gets its location from the permission and
         * location flow instead.
         */
        fun getStartIntent(context: Context): Intent {
            return Intent(context, WeatherActivity::class.java)
        }
    }
}
