/*
 * Shows the crop advisory screen and feeds user actions and location results into
 * CropAdvisoryViewModel. The crop chips and the state page are rebuilt from the view model's
 * cropSelection and statePage LiveData. When statePage holds a page, the RecyclerView shows that
 * one page and the advisory content is hidden; when it is null, the content shows instead. The
 * first crop selection starts the location lookup, which either passes a stored location on or
 * tells the view model which LocationState is missing. The buttons on the location page lead back
 * into a permission request or a new location request.
 */
package com.lanrotro.plantix.crop_advisory

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.tabs.TabLayout
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.lanrotro.plantix.crop_advisory.delegate.CropAdvisoryStatePageDelegateFactory
import com.lanrotro.plantix.crop_advisory.model.CropAdvisoryLocationRequestStatePage.LocationState
import com.lanrotro.plantix.crop_advisory.model.CropAdvisoryStatePage
import com.lanrotro.plantix.crop_ui.CropPresentation
import com.lanrotro.plantix.location.LocationPermissionRequest
import com.lanrotro.plantix.location.LocationService
import com.lanrotro.plantix.location.LocationStorage
import com.lanrotro.plantix.permissions.Granted
import com.lanrotro.plantix.permissions.PermanentDenied
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

/**
 * The crop advisory: the user picks one of their crops; where an advisory exists for it at the
 * user's location, its task categories and its stage time line are shown in two tabs, else a page
 * asks for the location or offers to request one.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class CropAdvisoryActivity : Hilt_CropAdvisoryActivity() {

    /**
     * Scoped to this activity, so the same instance survives configuration changes.
     */
    private val viewModel: CropAdvisoryViewModel by viewModels()

    @Inject
    lateinit var locationService: LocationService

    @Inject
    lateinit var locationStorage: LocationStorage

    private lateinit var locationPermissionLauncher: LocationPermissionRequest.LocationPermissionRequestLauncher

    /**
     * One delegate per kind of state page. The adapter holds at most one item, the current page.
     * The click lambdas read viewModel only when a button is pressed.
     */
    private val statePageAdapter = ListDelegationAdapter<List<CropAdvisoryStatePage>>(
        CropAdvisoryStatePageDelegateFactory.createLoadingItemDelegate(),
        CropAdvisoryStatePageDelegateFactory.createErrorStatePage { viewModel.retry() },
        CropAdvisoryStatePageDelegateFactory.createCropAdvisoryLocationRequestStatePage(::onLocationRequestClicked),
        CropAdvisoryStatePageDelegateFactory.createCropAdvisoryNotAvailableStatePage { crop -> viewModel.requestAdvisory(crop) },
    )

    /**
     * Makes the location lookup run only for the first crop selection the observer sees. Later
     * selections reuse the location already passed to the view model.
     */
    private var isLocationResolved = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_crop_advisory)
        setSupportActionBar(findViewById(R.id.toolbar))
        setTitle(R.string.crop_advisory_title)
        // Set in onCreate, before the observers below can reach resolveLocation, which reads this
        // lateinit launcher.
        locationPermissionLauncher = LocationPermissionRequest.registerPermissionRequest(this)

        val statePage = findViewById<RecyclerView>(R.id.crop_advisory_state_page)
        statePage.layoutManager = LinearLayoutManager(this)
        statePage.adapter = statePageAdapter
        val advisory = findViewById<View>(R.id.crop_advisory_content)
        // A non-null page replaces the advisory content, and null reveals it. Setting items alone
        // does not refresh the list, hence notifyDataSetChanged.
        viewModel.statePage.observe(this) { page ->
            statePage.isVisible = page != null
            advisory.isVisible = page == null
            statePageAdapter.items = listOfNotNull(page)
            statePageAdapter.notifyDataSetChanged()
        }

        val tasks = findViewById<View>(R.id.crop_advisory_tasks)
        val stages = findViewById<View>(R.id.crop_advisory_stages)
        findViewById<TabLayout>(R.id.crop_advisory_tabs).apply {
            addTab(newTab().setText(R.string.crop_advisory_tab_tasks))
            addTab(newTab().setText(R.string.crop_advisory_tab_stages))
            // Tab position 0 shows the task categories and position 1 the stage time line, so only
            // one of the two views is visible at a time.
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    tasks.isVisible = tab.position == 0
                    stages.isVisible = tab.position == 1
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {}

                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
        }

        val crops = findViewById<ChipGroup>(R.id.crop_advisory_crops)
        // The chips are rebuilt from scratch on every update. Only the chip for currentCrop is
        // checked, and a click on any chip goes to selectCrop, which ignores the crop already
        // shown.
        viewModel.cropSelection.observe(this) { selection ->
            crops.removeAllViews()
            selection.crops.forEach { crop ->
                crops.addView(Chip(this).apply {
                    text = getString(CropPresentation[crop].nameRes)
                    isCheckable = true
                    isChecked = crop == selection.currentCrop
                    setOnClickListener { viewModel.selectCrop(crop) }
                })
            }
            // The advisory depends on where the user is; that is looked up once the crop is known.
            if (!isLocationResolved) {
                // Set before the lookup, so an update that arrives while a location request is
                // pending does not start a second lookup.
                isLocationResolved = true
                resolveLocation()
            }
        }
    }

    /**
     * A stored location wins and no permission is checked. Otherwise a granted permission leads to
     * a location request. Permanent denial and every other permission state end as a location
     * request page, each with its own LocationState.
     */
    private fun resolveLocation() {
        val location = locationStorage.location
        if (location != null) {
            viewModel.onLocation(location)
            return
        }
        when (locationPermissionLauncher.getLocationPermissionState(this)) {
            Granted -> requestLocation()
            PermanentDenied -> viewModel.onLocationMissing(LocationState.PERMISSION_PERMANENT_DENIED)
            else -> viewModel.onLocationMissing(LocationState.PERMISSION_NOT_GRANTED)
        }
    }

    /**
     * The success callback reads LocationStorage again rather than taking a location, so nothing
     * reaches the view model if storage is still empty. An exception, a pending intent and a
     * failure all report LOCATION_SERVICE_NOT_ENABLED.
     */
    private fun requestLocation() {
        locationService.requestLocationUpdate(
            activity = this,
            lifecycleOwner = this,
            highAccuracy = false,
            onException = { exception ->
                Timber.e(exception)
                viewModel.onLocationMissing(LocationState.LOCATION_SERVICE_NOT_ENABLED)
            },
            onPendingIntent = { viewModel.onLocationMissing(LocationState.LOCATION_SERVICE_NOT_ENABLED) },
            onSuccess = { locationStorage.location?.let(viewModel::onLocation) },
            onFailure = { viewModel.onLocationMissing(LocationState.LOCATION_SERVICE_NOT_ENABLED) },
        )
    }

    /**
     * Acts on what the location page said was missing. A permission result other than Granted, or
     * a settings visit that returns without a grant, leaves the page unchanged.
     */
    private fun onLocationRequestClicked(state: LocationState) {
        when (state) {
            LocationState.PERMISSION_NOT_GRANTED -> locationPermissionLauncher.requestPermission { permissionState ->
                if (permissionState == Granted) requestLocation()
            }
            LocationState.PERMISSION_PERMANENT_DENIED -> locationPermissionLauncher.requestViaAppSettings { granted ->
                if (granted) requestLocation()
            }
            LocationState.LOCATION_SERVICE_NOT_ENABLED -> requestLocation()
        }
    }

    companion object {
        @JvmStatic
        fun getStartIntent(context: Context): Intent = Intent(context, CropAdvisoryActivity::class.java)
    }
}
