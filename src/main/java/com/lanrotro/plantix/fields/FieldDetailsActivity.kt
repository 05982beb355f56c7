/*
 * Shows one user field's details: a header with the crop, size, locality and a non-interactive map
 * preview, above a list of detail items supplied by the view model. onCreate does all the wiring.
 * It registers the permission and edit-result launchers, inflates the layout, sets up the list and
 * the app bar collapse effect, then observes the view model's field, items and checkLocation data.
 * Field updates rebind the header or open an error dialog, and items go to the adapter.
 * checkLocation starts a permission check and location request chain that reports each outcome
 * back to the view model, and the embedded MapView receives every lifecycle callback by hand.
 */
package com.lanrotro.plantix.fields

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.maps.GoogleMap
import com.lanrotro.plantix.crop_ui.CropPresentation
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.fields.UserField.FieldCropState
import com.lanrotro.plantix.error_ui.ErrorDialog
import com.lanrotro.plantix.error_ui.ErrorDialog.Action
import com.lanrotro.plantix.fields.FieldDetailsViewModel.FieldUiState
import com.lanrotro.plantix.fields.adapter.FieldDetailsItemAdapter
import com.lanrotro.plantix.fields.databinding.ActivityFieldDetailsBinding
import com.lanrotro.plantix.fields.dialog.FieldCropSelectionDialog
import com.lanrotro.plantix.fields.ui.FieldDetailsContentBackgroundDrawable
import com.lanrotro.plantix.location.LocationPermissionRequest
import com.lanrotro.plantix.location.LocationService
import com.lanrotro.plantix.location.LocationServiceRequest
import com.lanrotro.plantix.location.checkCoarseLocationPermission
import com.lanrotro.plantix.navigation.FieldsNavigation
import com.lanrotro.plantix.permissions.Denied
import com.lanrotro.plantix.permissions.Granted
import com.lanrotro.plantix.permissions.NotGranted
import com.lanrotro.plantix.permissions.PermanentDenied
import com.lanrotro.plantix.permissions.PermissionState
import com.lanrotro.plantix.tooltip_ui.TooltipBox
import com.lanrotro.plantix.ui.recycler_view.ItemViewTypeDividerDecoration
import com.lanrotro.plantix.ui.utils.dpToPx
import com.lanrotro.plantix.ui.utils.doEnterActivityTransition
import com.lanrotro.plantix.ui.utils.doExitActivityTransition
import com.lanrotro.plantix.ui.utils.showToast
import com.lanrotro.plantix.uxcam.UXCamTracking
import com.lanrotro.plantix.weather_ui.SprayTimeExplanationDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.math.abs
import timber.log.Timber

@AndroidEntryPoint(AppCompatActivity::class)
class FieldDetailsActivity : Hilt_FieldDetailsActivity() {

    /**
     * Also registered as a lifecycle observer in onCreate, so the view model sees this activity's
     * lifecycle events.
     */
    private val viewModel: FieldDetailsViewModel by viewModels()
    private lateinit var binding: ActivityFieldDetailsBinding
    /**
     * Both launchers are assigned in onCreate because activity result registration must happen
     * before the activity reaches STARTED.
     */
    private lateinit var permissionRequestLauncher: LocationPermissionRequest.LocationPermissionRequestLauncher
    private lateinit var editDetailsContract: ActivityResultLauncher<Intent>

    @Inject
    lateinit var navigation: FieldsNavigation

    @Inject
    lateinit var locationService: LocationService

    @Inject
    lateinit var uxCamTracking: UXCamTracking

    /**
     * Stays null until getMapAsync delivers the map. Whichever comes second, the map or the first
     * successful field, does the map binding.
     */
    private var googleMap: GoogleMap? = null

    private val interpolator = DecelerateInterpolator()
    private val contentBackground = FieldDetailsContentBackgroundDrawable()
    /**
     * Built at construction time, but its callbacks only run on user interaction, after onCreate
     * has set up the binding and launchers.
     */
    private val adapter = FieldDetailsItemAdapter(
        onAddCropClicked = ::showCropSelectionDialog,
        onOpenFertilizerCalculatorClicked = { cropId, addedTreeCount ->
            navigateToFertilizerCalculator(cropId, addedTreeCount)
        },
        onTreesCountChanged = {
            viewModel.setFieldTreeCount(it)
        },
        onNutrientsInfoIconClicked = { view ->
            showNutrientsTooltip(getViewAfterShow = { view })
        },
        onSprayTimesInfoIconClicked = { sprayTimeIntervals ->
            SprayTimeExplanationDialog.show(this, sprayTimeIntervals)
        },
        onNutrientsErrorButtonClicked = { failureType ->
            when (failureType) {
                // A fatal error leaves the screen, while a retryable one only reloads the details.
                FailureType.FATAL -> navigateBack()
                FailureType.RETRY -> viewModel.retryLoadDetails()
            }
        },
        onRetryLoadSprayTimesButtonClicked = {
            viewModel.retryLoadSprayTimes()
        },
        onRequestLocationPermissionClicked = ::requestLocationPermission,
        requestLocation = { requestLocation(true) }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        doEnterActivityTransition()
        lifecycle.addObserver(viewModel)

        permissionRequestLauncher = LocationPermissionRequest.registerPermissionRequest(this)

        // Only an OK result that carries the deleted flag closes the screen; any other result
        // keeps it open unchanged.
        editDetailsContract = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode != Activity.RESULT_OK) {
                return@registerForActivityResult
            }
            // A missing data intent or a missing extra both count as not deleted.
            val isDeleted = it.data?.getBooleanExtra("KEY_RESULT_IS_DELETED", false) ?: false
            if (isDeleted) {
                // Observers are removed before leaving so that later field or item updates cannot
                // rebind the header or open the error dialog while the screen finishes.
                viewModel.field.removeObservers(this)
                viewModel.items.removeObservers(this)
                navigateBack()
            }
        }

        binding = ActivityFieldDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        // MapView needs its own onCreate with the saved state, and every later lifecycle call is
        // forwarded in the overrides below.
        binding.headContent.fieldDataContent.fieldPreview.mapView.onCreate(savedInstanceState)
        binding.content.background = contentBackground
        binding.content.layoutManager = LinearLayoutManager(this)
        binding.content.adapter = adapter
        binding.content.addItemDecoration(
            ItemViewTypeDividerDecoration(
                dividerColor = ContextCompat.getColor(this, com.lanrotro.plantix.ui.R.color.m3_outline_variant),
                dividerHeight = 1.dpToPx,
                dividerPadding = 16.dpToPx,
                // Dividers only for view types 1 and 2, and only if there is more than one item.
                shouldDrawDivider = { _, viewType, _ ->
                    adapter.itemCount > 1 && (viewType == 1 || viewType == 2)
                }
            )
        )

        binding.headContent.addCropCard.addCropButton.setOnClickListener {
            showCropSelectionDialog()
        }

        // The worked example uses a scroll range of 200. An offset of -50 gives progress 1 - 0.25
        // = 0.75, a fully collapsed offset of -200 gives 0, and fully expanded gives 1.
        binding.appbarLayout.addOnOffsetChangedListener { _, verticalOffset ->
            val appBarTotalOffset = binding.appbarLayout.totalScrollRange.toFloat()
            // The guard skips the update when the app bar cannot scroll, which would otherwise
            // divide by zero.
            if (appBarTotalOffset > 0.0) {
                val progress = 1 - abs(verticalOffset / appBarTotalOffset)
                // With the default factor, DecelerateInterpolator maps x to 1 - (1 - x)², so a
                // progress of 0.75 gives an alpha of 0.9375. The header fades slowly at first and
                // then quickly near collapse.
                binding.headContent.root.alpha = interpolator.getInterpolation(progress)
                contentBackground.cornerPercentage = progress
            }
        }

        // Gestures are disabled so the preview stays static, and taps are handled separately by
        // onMapClicked.
        binding.headContent.fieldDataContent.fieldPreview.mapView.getMapAsync { googleMap ->
            googleMap.uiSettings.setAllGesturesEnabled(false)
            this.googleMap = googleMap
            (viewModel.field.value as? Success)?.let { fieldResource ->
                binding.headContent.fieldDataContent.fieldPreview.bindField(googleMap, fieldResource.data.field)
            }
        }

        binding.headContent.fieldDataContent.fieldPreview.onMapClicked = {
            navigation.navigateToShowFieldArea(this, viewModel.fieldId)
        }
        viewModel.field.observe(this) { resource ->
            when (resource) {
                is Failure -> showError(resource.failureType)
                is Loading -> Unit
                is Success -> {
                    bindFieldUi(resource.data)
                }
            }
        }
        viewModel.items.observe(this) { items ->
            adapter.updateItems(items)
        }
        // Only true starts the check; false and null are ignored.
        viewModel.checkLocation.observe(this) { checkLocation ->
            if (checkLocation == true) {
                // Reuses the same handler as a permission dialog result, so an already granted
                // permission goes straight to requesting a location.
                checkLocationPermissionResult(checkCoarseLocationPermission())
            }
        }

        val isRtl = resources.getBoolean(com.lanrotro.plantix.ui.R.bool.is_rtl)
        uxCamTracking.setScreenTag(isRtl, screenName = FieldDetailsActivity::class.java.simpleName)
    }

    /**
     * Rebinds the whole header from one state. It is safe to call repeatedly, because every view
     * it touches is set again each time.
     */
    private fun bindFieldUi(fieldUiState: FieldUiState) {
        val field = fieldUiState.field
        val fieldCropState = field.fieldCropState
        // crop is null both for NoCropSelected and for a null crop state, so both hide the icon
        // and show the add-crop card.
        val crop = (fieldCropState as? FieldCropState.SelectedCrop)?.crop

        supportActionBar?.title = field.name
        binding.headContent.addCropCard.root.isVisible = crop == null
        binding.headContent.fieldDataContent.cropText.text = when (fieldCropState) {
            FieldCropState.NoCropSelected -> getString(com.lanrotro.plantix.res.R.string.crop_selection_no_crop_option_text)
            is FieldCropState.SelectedCrop -> {
                val presenter = CropPresentation[fieldCropState.crop]
                // The icon is only set in this branch; the other branches hide it below instead of
                // clearing it.
                binding.headContent.fieldDataContent.cropIcon.setImageResource(presenter.drawableRes)
                getString(presenter.nameRes)
            }
            // A null crop state shows a dash, unlike an explicit "no crop" choice, which shows its
            // own text.
            null -> "–"
        }
        binding.headContent.fieldDataContent.cropIcon.isGone = crop == null
        binding.headContent.fieldDataContent.sizeText.text = fieldUiState.fieldSizeString
        binding.headContent.fieldDataContent.fieldPreviewText.text = field.locality
        // Skipped until the map is ready; the getMapAsync callback covers that case.
        this.googleMap?.let { binding.headContent.fieldDataContent.fieldPreview.bindField(it, field) }
    }

    private fun showError(failureType: FailureType) {
        // Clears the list so no stale items stay visible behind the dialog.
        adapter.updateItems(emptyList())
        // The dialog button follows the failure type, while a back press always leaves the screen.
        ErrorDialog.show(this, failureType) {
            when (it) {
                Action.BUTTON_CLICK -> {
                    when (failureType) {
                        FailureType.FATAL -> navigateBack()
                        FailureType.RETRY -> viewModel.retryLoadField()
                    }
                }
                Action.BACK_PRESS -> navigateBack()
            }
        }
    }

    /**
     * Picking a crop and picking the no-crop option both go through setFieldCropState; the
     * resulting field update then rebinds the header.
     */
    private fun showCropSelectionDialog() {
        FieldCropSelectionDialog.show(
            this,
            availableCrops = viewModel.cropSelection,
            onCropSelected = {
                viewModel.setFieldCropState(FieldCropState.SelectedCrop(it))
            },
            onNoCropOptionSelected = {
                viewModel.setFieldCropState(FieldCropState.NoCropSelected)
            }
        )
    }

    /**
     * The anchor is searched inside the list, and getViewAfterShow returns the tapped info icon.
     * Touching the background dismisses the tooltip.
     */
    private fun showNutrientsTooltip(getViewAfterShow: () -> View?) {
        TooltipBox.Builder(this, this)
            .asDarkTooltip()
            .setMessage(com.lanrotro.plantix.res.R.string.fields_details_nutrient_tooltip_text)
            .setHighlightAnchor(
                TooltipBox.HighlightAnchorParams(
                    windowBackgroundTouchMode = TooltipBox.WindowBackgroundTouchMode.DismissOnTouch(true)
                )
            )
            .setTooltipBoxParams(
                TooltipBox.TooltipBoxParams(
                    tooltipGravity = TooltipBox.TooltipGravity.BOTTOM
                )
            )
            .setAnchorFinder(
                anchorView = binding.content,
                getViewAfterShow = getViewAfterShow
            ).show()
    }

    /**
     * The fixed "fields" origin source marks that the calculator was opened from this screen.
     */
    private fun navigateToFertilizerCalculator(selectedCrop: Crop, addedTreeCount: Double?) {
        navigation.navigateToFertilizerCalculator(
            activity = this@FieldDetailsActivity,
            cropToolStartCrop = selectedCrop,
            addedTrees = addedTreeCount,
            deeplinkOriginSource = "fields"
        )
    }

    /**
     * Returns without any view model update when coarse permission is missing, so callers must
     * check permission first. The flag is true only from the adapter's requestLocation. Every
     * follow-up path passes false, so the device location activation prompt appears at most once
     * per chain rather than looping.
     */
    private fun requestLocation(activateLocationService: Boolean) {
        if (checkCoarseLocationPermission() !is Granted) return
        viewModel.onLocationUpdateStarted()
        locationService.requestLocationUpdate(
            activity = this,
            lifecycleOwner = this,
            highAccuracy = true,
            onException = { exception ->
                Timber.e(exception)
                viewModel.onLocationRequestLocationFailed()
            },
            onPendingIntent = { resolvableError ->
                viewModel.onLocationServiceRequired()
                if (activateLocationService) {
                    // On this path the view model has already been told that the service is
                    // required, and activation is attempted on top of that.
                    requestActivationOfDeviceLocationService(resolvableError)
                }
            },
            onSuccess = {
                viewModel.onLocationUpdated()
            },
            onFailure = {
                viewModel.onLocationRequestLocationFailed()
            })
    }

    /**
     * If the user enables the service, the location is requested again without reactivation. If
     * they decline, a toast is shown and the state stays "service required".
     */
    private fun requestActivationOfDeviceLocationService(resolvableError: PendingIntent) {
        LocationServiceRequest.requestServiceActivation(this, resolvableError) { isEnabled ->
            if (isEnabled) {
                viewModel.onLocationUpdateStarted()
                requestLocation(activateLocationService = false)
            } else {
                showToast(com.lanrotro.plantix.res.R.string.error_location_not_available)
                viewModel.onLocationServiceRequired()
            }
        }
    }

    /**
     * Granted requests a location directly, NotGranted or Denied show the system prompt, and
     * PermanentDenied sends the user to app settings, since the prompt can no longer appear.
     */
    private fun requestLocationPermission() {
        when (val permissionState = checkCoarseLocationPermission()) {
            Granted -> {
                requestLocation(false)
            }
            NotGranted, Denied -> {
                permissionRequestLauncher.requestPermission(onResult = ::checkLocationPermissionResult)
            }
            PermanentDenied -> {
                permissionRequestLauncher.requestViaAppSettings { isGranted ->
                    if (isGranted) {
                        requestLocation(activateLocationService = false)
                    } else {
                        viewModel.onNoLocationPermission(isPermanentDenied = true)
                    }
                }
            }
        }
    }

    /**
     * Any non-granted state is reported to the view model, and only PermanentDenied sets the
     * permanent flag.
     */
    private fun checkLocationPermissionResult(permission: PermissionState) {
        when (permission) {
            Granted -> {
                requestLocation(activateLocationService = false)
            }
            Denied, NotGranted, PermanentDenied -> {
                viewModel.onNoLocationPermission(isPermanentDenied = permission is PermanentDenied)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_field_details, menu)
        // The edit action from this menu is handled in onOptionsItemSelected.
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                navigateBack()
                return true
            }
            R.id.action_edit -> {
                // Launched through the registered contract so that a deletion result comes back to
                // the handler in onCreate.
                editDetailsContract.launch(EditFieldDetailsActivity.getStartIntent(this, viewModel.fieldId))
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * This and the following overrides forward each lifecycle step to the MapView, which does not
     * follow the activity lifecycle by itself.
     */
    override fun onStart() {
        super.onStart()
        binding.headContent.fieldDataContent.fieldPreview.mapView.onStart()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.headContent.fieldDataContent.fieldPreview.mapView.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        binding.headContent.fieldDataContent.fieldPreview.mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.headContent.fieldDataContent.fieldPreview.mapView.onPause()
    }

    override fun onStop() {
        super.onStop()
        binding.headContent.fieldDataContent.fieldPreview.mapView.onStop()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.headContent.fieldDataContent.fieldPreview.mapView.onLowMemory()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Map state is written into the bundle before super saves the rest of the activity state.
        binding.headContent.fieldDataContent.fieldPreview.mapView.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    /**
     * This is the single exit path, used for home, deletion, error dialogs and fatal nutrient
     * errors, so every exit plays the shared-element and exit transitions.
     */
    private fun navigateBack() {
        supportFinishAfterTransition()
        doExitActivityTransition()
    }

    companion object {

        /**
         * The arguments are stored under the key "fieldDetailsArguments", and any reader must use
         * that exact key. The arguments type must be Parcelable or Serializable for putExtra to
         * accept it.
         */
        fun getStartIntent(context: Context, fieldDetailsArguments: FieldDetailsArguments): Intent {
            return Intent(context, FieldDetailsActivity::class.java).apply {
                putExtra("fieldDetailsArguments", fieldDetailsArguments)
            }
        }

    }

}
