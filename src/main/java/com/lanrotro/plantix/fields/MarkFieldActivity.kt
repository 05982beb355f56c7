/*
 * Lets the user mark a field on a map, either as a new field or by viewing and editing an existing
 * one, by selecting a preset shape or drawing an outline by hand. onCreate sets up the views that
 * do not need the map and requests the map asynchronously. onMapReady configures the map, and the
 * map-loaded callback then builds the drawer, the preset selector and the marking delegate and
 * starts observing both view models. Map-dependent lateinit fields are therefore usable only after
 * that callback. Saving goes through a store or an update call guarded by isStoringField, and
 * boolean flags mirror which panels are shown so animations start only on real changes.
 */
package com.lanrotro.plantix.fields

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.postDelayed
import androidx.core.view.updateLayoutParams
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.fields.FieldShape
import com.lanrotro.plantix.domain.fields.PresetField
import com.lanrotro.plantix.domain.fields.PresetFieldsAreaResult
import com.lanrotro.plantix.domain.fields.UserField
import com.lanrotro.plantix.error_ui.ErrorDialog
import com.lanrotro.plantix.fields.databinding.ActivityMarkFieldBinding
import com.lanrotro.plantix.fields.ui.MapFieldDrawer
import com.lanrotro.plantix.fields.ui.MapFieldMarkingDelegate
import com.lanrotro.plantix.fields.ui.MapFieldMarkingMode
import com.lanrotro.plantix.fields.ui.MapFieldPresetSelector
import com.lanrotro.plantix.location.LocationPermissionRequest
import com.lanrotro.plantix.location.LocationService
import com.lanrotro.plantix.location.LocationServiceRequest
import com.lanrotro.plantix.location.checkCoarseLocationPermission
import com.lanrotro.plantix.navigation.FieldsNavigation
import com.lanrotro.plantix.permissions.Denied
import com.lanrotro.plantix.permissions.Granted
import com.lanrotro.plantix.permissions.NotGranted
import com.lanrotro.plantix.permissions.PermanentDenied
import com.lanrotro.plantix.permissions.PermissionAppSettingsRequest
import com.lanrotro.plantix.res.R as ResR
import com.lanrotro.plantix.ui.R as UiR
import com.lanrotro.plantix.ui.utils.doEnterActivityTransition
import com.lanrotro.plantix.ui.utils.doExitActivityTransition
import com.lanrotro.plantix.ui.utils.dpToPx
import com.lanrotro.plantix.ui.utils.showToast
import com.lanrotro.plantix.ui.utils.updateStatusBarIcons
import com.lanrotro.plantix.uxcam.UXCamTracking
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

/**
 * Implements OnMapReadyCallback so the SupportMapFragment in the layout can hand over the
 * GoogleMap; most map work waits until then.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class MarkFieldActivity : Hilt_MarkFieldActivity(), OnMapReadyCallback {

    /**
     * Holds the shown field, the store and update calls, location centering and the consumable
     * event stream.
     */
    private val viewModel: MarkFieldMapViewModel by viewModels()
    /**
     * Loads preset field shapes for the visible map area and holds the preset the user selected,
     * which getMarkedFieldShape and showStoringField read.
     */
    private val presetFieldsViewModel: MarkFieldsPresetViewModel by viewModels()

    private lateinit var binding: ActivityMarkFieldBinding
    /**
     * Set in initMarkingDelegate, together with the drawer and the delegate, only after the map
     * finishes loading, so click handlers that touch them must not run earlier.
     */
    private lateinit var mapFieldSelector: MapFieldPresetSelector
    private lateinit var mapFieldDrawer: MapFieldDrawer
    private lateinit var markingModeDelegate: MapFieldMarkingDelegate
    private lateinit var permissionRequestLauncher: LocationPermissionRequest.LocationPermissionRequestLauncher
    /**
     * Set by observeMapMarking, observeShownField or updateMarkingMode; reading it before any of
     * those runs throws, because it is lateinit.
     */
    private lateinit var currentMarkingMode: MapFieldMarkingMode
    /**
     * Null until onMapReady; calls go through ?., so calls made earlier are silently skipped.
     */
    private var googleMap: GoogleMap? = null
    private var isFieldSearchEnabled = false
    private var isFieldSelectionEnabled = false
    private var addressMarker: Marker? = null
    /**
     * True from showBottomSheet until collapseBottomSheet; each of the two acts only when the
     * sheet was last asked for the opposite state.
     */
    private var isBottomSheetExpanding = false
    /**
     * Set while the first camera move to the user's location is pending, so preset results
     * arriving meanwhile are ignored; cleared when that animation ends or the user drags the map.
     */
    private var isPendingCenterToMyLocation = false
    /**
     * Set by startStoreField or startSaveChanges and not reset anywhere in this class, so one
     * store or update runs per activity instance and later drawing changes and preset results are
     * ignored.
     */
    private var isStoringField = false
    /**
     * These four mirror the last requested visibility of each panel, so repeated show or hide
     * calls return early instead of restarting their animations.
     */
    private var isErrorBoxVisible: Boolean = false
    private var isInfoBoxVisible: Boolean = false
    private var isMarkerMenuVisible: Boolean = false
    private var isMapControlVisible: Boolean = false

    /**
     * One shared instance, so the pending onExpanded and onCollapsed actions stored by
     * showBottomSheet and collapseBottomSheet reach the callback the behavior actually calls.
     */
    private val bottomSheetCallback by lazy { BottomSheetCallback() }
    /**
     * Created on first access, which also registers bottomSheetCallback; binding must already be
     * inflated by then.
     */
    private val bottomSheetBehavior by lazy {
        BottomSheetBehavior.from(binding.markFieldBottomSheet).apply {
            addBottomSheetCallback(bottomSheetCallback)
        }
    }

    @Inject
    lateinit var locationService: LocationService

    @Inject
    lateinit var navigation: FieldsNavigation

    @Inject
    lateinit var uxCamTracking: UXCamTracking

    /**
     * Prepares the map-independent UI and the permission launcher, then hands over to onMapReady
     * through getMapAsync.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        doEnterActivityTransition()
        binding = ActivityMarkFieldBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
        Timber.i("MarkField: Init field marking, isNewField = ${viewModel.isNewField}")
        // Read once here; later code uses these cached flags instead of asking the view model
        // again.
        isFieldSearchEnabled = viewModel.isFieldSearchEnabled()
        isFieldSelectionEnabled = viewModel.isFieldSelectionEnabled()
        // Returning CONSUMED keeps the insets from reaching child views, so updateRootViewInsets
        // is the only place the system bars are accounted for.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            updateRootViewInsets(insets)
            WindowInsetsCompat.CONSUMED
        }
        binding.actionbarBack.setOnClickListener {
            navigateBack()
        }
        // Used when editing an existing field; enableEditMode shows the button and
        // onFieldDrawingChanged or the preset selection enables it.
        binding.saveChangesButton.setOnClickListener {
            startSaveChanges()
        }
        updateStatusBar()

        // Kept for requestLocationWithPermission; every result path of a request ends in
        // onPermissionRequestResult.
        permissionRequestLauncher = LocationPermissionRequest.registerPermissionRequest(this)

        // The map stays hidden behind a progress indicator until onMapReady makes it visible.
        binding.mapView.visibility = View.GONE
        binding.loadMapProgress.visibility = View.VISIBLE
        (supportFragmentManager.findFragmentById(R.id.map_view) as SupportMapFragment).getMapAsync(
            this
        )

        setupActionbar()
        setupBottomSheet()
        setupMarkerMenus()

        // Both boxes start fully transparent to match isErrorBoxVisible and isInfoBoxVisible being
        // false.
        binding.markingError.alpha = 0f
        binding.infoBox.root.alpha = 0f
        binding.infoBox.root.visibility = View.INVISIBLE
        // Posted so that the measured width exists; the info box then sits one full width off to
        // the left, and showInfoBox slides it in to translationX 0.
        binding.infoBox.root.post {
            binding.infoBox.root.translationX = (-binding.infoBox.root.measuredWidth).toFloat()
        }

        // Tags the screen with the layout direction and this class's simple name.
        uxCamTracking.setScreenTag(resources.getBoolean(UiR.bool.is_rtl), MarkFieldActivity::class.java.simpleName)
    }

    /**
     * Only the bottom padding and the spacer margin change: the root gets the bottom system bar
     * inset and the spacer under the action bar gets the top inset, so a 24px status bar gives a
     * 24px top margin.
     */
    private fun updateRootViewInsets(windowInsetsCompat: WindowInsetsCompat) {
        val systemBars = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars())
        binding.root.setPadding(
            binding.root.paddingLeft,
            binding.root.paddingTop,
            binding.root.paddingRight,
            systemBars.bottom,
        )
        binding.actionbarSpace.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = systemBars.top
        }
    }

    private fun setupMarkerMenus() {
        // Menus start at scale 0 and hidden, so animateViewSize can grow them from nothing; this
        // matches isMarkerMenuVisible and isMapControlVisible being false.
        binding.markerMenu.root.scaleX = 0f
        binding.markerMenu.root.scaleY = 0f
        binding.markerMenu.root.isVisible = false
        binding.markerMenu.undo.setOnClickListener {
            // Posted to the map view's message queue, so the undo runs after work already queued
            // there.
            postOnMapView {
                mapFieldDrawer.undoLastChange()
            }
        }
        binding.markerMenu.removePoints.setOnClickListener {
            // All points are cleared only after the user confirms the discard dialog.
            showConfirmRemoveAllPointsDialog {
                mapFieldDrawer.clear()
            }
        }

        binding.mapControlMenu.root.scaleX = 0f
        binding.mapControlMenu.root.scaleY = 0f
        binding.mapControlMenu.root.isVisible = false
        binding.mapControlMenu.myLocationButton.setOnClickListener {
            // Making the button unclickable for 400 ms keeps a quick second tap from starting
            // another location request.
            preventDoubleClick(it)
            viewModel.centerToMyLocation()
        }
    }

    /**
     * Both the status bar colour and the icon style follow the edit flag: the bar is transparent
     * while editing and uses the white resource otherwise.
     */
    private fun updateStatusBar() {
        updateStatusBarIcons(
            dark = viewModel.isFieldEditEnabled,
        )
        window.statusBarColor = ContextCompat.getColor(
            this, if (viewModel.isFieldEditEnabled) android.R.color.transparent else UiR.color.white
        )
    }

    // Blocks further clicks on the view for a short time.
    private fun preventDoubleClick(view: View) {
        view.isClickable = false
        view.postDelayed(400L) {
            view.isClickable = true
        }
    }

    /**
     * New fields hide the save button and start with the sheet laid out but invisible and hidden,
     * so observeMapMarking can expand it later; existing fields start with the sheet gone.
     */
    private fun setupBottomSheet() {
        if (viewModel.isNewField) {
            binding.saveChangesButtonContent.isVisible = false
            // Without preset selection, only the drawing option is offered in the sheet.
            binding.markFieldBottomSheetContent.setOnlyShowFieldDrawing(!isFieldSelectionEnabled)
            binding.markFieldBottomSheet.visibility = View.INVISIBLE
            bottomSheetBehavior.state = STATE_HIDDEN
        } else {
            binding.markFieldBottomSheet.isVisible = false
        }
    }

    /**
     * Switches the delegate between selecting and drawing, withdraws any pending confirmation and
     * expands the sheet; drawing also cancels preset loading and hides the info box, because
     * preset results do not apply there.
     */
    private fun updateMarkingMode(markingMode: MapFieldMarkingMode) {
        currentMarkingMode = markingMode
        markingModeDelegate.markingMode = markingMode
        binding.markFieldBottomSheetContent.hideConfirmField()
        showBottomSheet()

        when (markingMode) {
            // Selection needs nothing extra here; preset loading is driven by map moves through
            // mapFieldSelector's callbacks.
            MapFieldMarkingMode.SELECT_FIELD -> Unit
            MapFieldMarkingMode.DRAW_FIELD -> {
                presetFieldsViewModel.cancelLoad()
                showInfoBox(false)
            }
        }
    }

    private fun setupActionbar() {
        // Edit mode shows only the optional search over the map; view mode shows the title bar
        // with its edit button.
        if (viewModel.isFieldEditEnabled) {
            binding.actionbarSearch.root.isVisible = isFieldSearchEnabled
            binding.actionbarEdit.isVisible = false
            binding.actionbarBackground.isVisible = false
            binding.actionbarTitle.isVisible = false
        } else {
            binding.actionbarSearch.root.isVisible = false
            binding.actionbarBackground.isVisible = true
            binding.actionbarEdit.isVisible = true
            binding.actionbarTitle.isVisible = true
        }

        if (isFieldSearchEnabled) {
            binding.actionbarSearch.root.setOnClickListener {
                // A null result means the dialog closed without a choice, so the map stays
                // unchanged.
                FieldLocationSearchDialog.show(this) { selectedLocationLatLng: LatLng? ->
                    if (selectedLocationLatLng != null) {
                        viewModel.onAddressSelected(selectedLocationLatLng)
                        // Moves the marker if one exists and adds it otherwise, so at most one
                        // address marker is on the map.
                        showAddressMarker(selectedLocationLatLng)
                    }
                }
            }
        }
    }

    /**
     * Throws unless showField holds a Success, so callers must call it only after the field has
     * loaded; the edit button and observeShownField only reach it in that state.
     */
    private fun enableEditMode(centerToField: Boolean) {
        val shownField = (viewModel.showField.value as? Success<UserField>)?.data
            ?: throw java.lang.IllegalArgumentException("No field loaded yet.")
        binding.saveChangesButtonContent.isVisible = true
        // Map padding waits for a layout pass, so the save button's measured height is known; the
        // bottom padding then keeps camera framing clear of that button.
        binding.saveChangesButtonContent.post {
            googleMap?.setPadding(
                16.dpToPx.toInt(),
                binding.actionbarSpace.bottom,
                16.dpToPx.toInt(),
                binding.saveChangesButtonContent.measuredHeight,
            )
        }
        // Only the tool that matches the current mode accepts input.
        mapFieldSelector.isEnabled = currentMarkingMode == MapFieldMarkingMode.SELECT_FIELD
        mapFieldDrawer.isEditEnabled = currentMarkingMode == MapFieldMarkingMode.DRAW_FIELD

        // Slides up by its height plus its top margin so it fully leaves the screen, for example
        // 56px plus 24px gives translationY -80, and ends as GONE so it no longer takes space or
        // touches.
        binding.actionbarBackground
            .animate()
            .alpha(0f)
            .translationY(-(binding.actionbarBackground.measuredHeight + ((binding.actionbarBackground.layoutParams as? ViewGroup.MarginLayoutParams?)?.topMargin ?: 0)).toFloat())
            .withEndAction {
                binding.actionbarBackground.isVisible = false
            }
            .start()

        // The title uses the background's height and margin so both move the same distance
        // together.
        binding.actionbarTitle
            .animate()
            .alpha(0f)
            .translationY(-(binding.actionbarBackground.measuredHeight + ((binding.actionbarBackground.layoutParams as? ViewGroup.MarginLayoutParams?)?.topMargin ?: 0)).toFloat())
            .withEndAction {
                binding.actionbarTitle.isVisible = false
            }
            .start()

        binding.actionbarSearch.root.isVisible = isFieldSearchEnabled

        // The edit button passes true to frame the field; observeShownField passes false, because
        // moveToLoadedField has already framed it.
        if (centerToField) {
            moveCameraToField(shownField.shape.outline)
        }
        when (currentMarkingMode) {
            MapFieldMarkingMode.SELECT_FIELD -> {
                // Passes force = true, unlike the retry button in observeMapMarkingPresetFields,
                // then shows the map controls.
                mapFieldSelector.loadFieldsOnMap(force = true)
                animateViewSize(binding.mapControlMenu.root, visible = true)
            }

            MapFieldMarkingMode.DRAW_FIELD -> {
                // Loads the stored outline into the drawer for editing; undo starts disabled until
                // onFieldDrawingChanged sees hasChanges.
                mapFieldDrawer.importField(shownField.shape.outline, updateOriginalField = false)
                binding.markerMenu.undo.isEnabled = false
                showMenus(true)
            }
        }

        // The edit button is no longer needed once editing has started.
        animateViewSize(binding.actionbarEdit, visible = false)
        updateStatusBar()
    }

    /**
     * For an existing field: shows progress while loading, an error dialog on failure, and on
     * success jumps the camera to the outline before revealing the map controls and the edit
     * button.
     */
    private fun moveToLoadedField() {
        viewModel.showField.observe(this) { state ->
            when (state) {
                is Failure -> {
                    showLoadFieldError(state.failureType)
                }

                is Loading -> {
                    // The edit button is reset to scale 0 so animateViewSize can grow it in after
                    // the camera move.
                    binding.actionbarEdit.scaleX = 0f
                    binding.actionbarEdit.scaleY = 0f
                    binding.actionbarEdit.isVisible = false
                    binding.loadMapProgress.isVisible = true
                }

                is Success -> {
                    val userField = state.data
                    // Bounds include every outline point; LatLngBounds.Builder.build throws when
                    // no point was included.
                    val bounds = LatLngBounds.Builder().apply {
                        userField.shape.outline.forEach { include(it) }
                    }.build()
                    val cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 24.dpToPx.toInt())
                    // moveCamera jumps without animation; moveMapCamera posts the move to the map
                    // view so the bounds update runs after layout, which newLatLngBounds without a
                    // size needs.
                    moveMapCamera(cameraUpdate, onFinish = {
                        enableMapControlMenu(true)
                        showMapControlMenu(true)
                        animateViewSize(binding.actionbarEdit, visible = true)
                    })
                }
            }
        }
    }

    /**
     * Registered only after map load, because it uses markingModeDelegate and both tools; the mode
     * comes from the field, where a preset id means selection and no id means drawing.
     */
    private fun observeShownField() {
        viewModel.showField.observe(this) { state ->
            when (state) {
                is Failure,
                is Loading -> return@observe

                is Success -> {
                    val field = state.data

                    binding.loadMapProgress.isVisible = false
                    currentMarkingMode = if (field.presetFieldId != null) {
                        MapFieldMarkingMode.SELECT_FIELD
                    } else MapFieldMarkingMode.DRAW_FIELD
                    markingModeDelegate.markingMode = currentMarkingMode

                    when (currentMarkingMode) {
                        MapFieldMarkingMode.SELECT_FIELD -> {
                            // Not null here, since the mode was chosen from this same id just
                            // above.
                            val presetFieldId = requireNotNull(field.presetFieldId)

                            mapFieldSelector.selectedFieldId = presetFieldId
                            mapFieldSelector.preSelectedPresetFieldId = presetFieldId

                            // The stored field is wrapped as a one-item preset list, so the
                            // selector can draw it with its stored shape and size before presets
                            // for the area load.
                            val presetFieldData = listOf(
                                PresetField(
                                    id = presetFieldId,
                                    shape = field.shape,
                                    sizeInHectare = field.sizeInHectare,
                                )
                            )
                            mapFieldSelector.bindFields(presetFieldData)
                            if (viewModel.isFieldEditEnabled) {
                                enableEditMode(centerToField = false)
                            }
                        }

                        MapFieldMarkingMode.DRAW_FIELD -> {
                            if (viewModel.isFieldEditEnabled) {
                                enableEditMode(centerToField = false)
                            } else {
                                // In view mode the outline is only displayed; input stays off
                                // because initMarkingDelegate set isEditEnabled from
                                // isFieldEditEnabled.
                                mapFieldDrawer.importField(field.shape.outline, updateOriginalField = true)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Used when the device location setting must be switched on; on consent it retries the
     * location, and on refusal it restores the controls that requestLocation disabled.
     */
    private fun requestActivationOfDeviceLocationService(intent: PendingIntent, onLocationReady: () -> Unit) {
        LocationServiceRequest.requestServiceActivation(this, intent) { activated ->
            if (activated) {
                // activateLocationService = false keeps a further pending intent from opening
                // another activation request.
                requestLocation(activateLocationService = false, onLocationReady)
            } else {
                binding.loadMapProgress.isVisible = false
                binding.actionbarSearch.root.isEnabled = isFieldSearchEnabled
                enableMapControlMenu(true)
                showMapControlMenu(true)
            }
        }
    }

    /**
     * Without coarse permission only the progress is hidden. The my-location button and search are
     * disabled while a location is being fetched and re-enabled when the request ends.
     */
    private fun requestLocation(activateLocationService: Boolean, onLocationReady: () -> Unit) {
        if (checkCoarseLocationPermission() is Granted) {
            binding.loadMapProgress.isVisible = true
            enableMapControlMenu(false)
            binding.actionbarSearch.root.isEnabled = false
            // Each outcome below hides the progress and re-enables the my-location button and
            // search, except the pending-intent path with activation, which hands that to
            // requestActivationOfDeviceLocationService.
            locationService.requestLocationUpdate(
                this,
                this,
                highAccuracy = true,
                onException = { exception ->
                    Timber.e(exception)
                    showToast(ResR.string.error_location_not_available)
                    binding.loadMapProgress.isVisible = false
                    enableMapControlMenu(true)
                    showMapControlMenu(true)
                    binding.actionbarSearch.root.isEnabled = isFieldSearchEnabled
                },
                onPendingIntent = { intent: PendingIntent ->
                    if (activateLocationService) {
                        requestActivationOfDeviceLocationService(
                            intent = intent,
                            onLocationReady = onLocationReady
                        )
                    } else {
                        binding.loadMapProgress.isVisible = false
                        enableMapControlMenu(true)
                        showMapControlMenu(true)
                        binding.actionbarSearch.root.isEnabled = isFieldSearchEnabled
                    }
                },
                onFailure = {
                    showToast(ResR.string.error_location_not_available)
                    binding.loadMapProgress.isVisible = false
                    enableMapControlMenu(true)
                    showMapControlMenu(true)
                    binding.actionbarSearch.root.isEnabled = isFieldSearchEnabled
                },
                onSuccess = {
                    enableMapControlMenu(true)
                    showMapControlMenu(true)
                    binding.actionbarSearch.root.isEnabled = isFieldSearchEnabled

                    binding.loadMapProgress.isVisible = false
                    onLocationReady()
                }
            )
        } else {
            binding.loadMapProgress.isVisible = false
        }
    }

    /**
     * Shows a spinner in place of the button while presets load.
     */
    private fun showInfoBoxLoadingFields() {
        binding.infoBox.infoProgress.isVisible = true
        binding.infoBox.infoButton.isVisible = false
        binding.infoBox.infoText.setText(ResR.string.fields_loading_shapes)
        // Relayout so the box takes the size of the new text before showInfoBox reads
        // measuredWidth for its slide.
        binding.infoBox.infoText.requestLayout()
        showInfoBox(true)
    }

    /**
     * The button appears only when both a label and an action are given; the listener is replaced
     * on every call, so an earlier action cannot fire. If the box is already visible, showInfoBox
     * returns early and only the content changes.
     */
    private fun showInfoBoxText(infoText: String?, buttonText: String? = null, onButtonClick: (() -> Unit)? = null) {
        binding.infoBox.infoProgress.isVisible = false
        binding.infoBox.infoText.text = infoText
        binding.infoBox.infoText.requestLayout()
        binding.infoBox.infoButton.isVisible = onButtonClick != null && buttonText != null
        binding.infoBox.infoButton.text = buttonText
        binding.infoBox.infoButton.setOnClickListener {
            onButtonClick?.invoke()
        }
        showInfoBox(true)
    }

    /**
     * Freezes the map for saving: hides the info box and address marker, disables the overlay and
     * both tools, and leaves only the field being stored on the map.
     */
    private fun showStoringField() {
        showInfoBox(false)
        removeAddressMarker()
        binding.loadMapProgress.isVisible = true
        binding.overlay.setEnabled(false)
        mapFieldDrawer.isEditEnabled = false
        mapFieldSelector.isEnabled = false
        // Guarded by the permission check, as the map's my-location layer requires location
        // permission.
        if (checkCoarseLocationPermission() is Granted) {
            googleMap?.isMyLocationEnabled = false
        }
        when (currentMarkingMode) {
            MapFieldMarkingMode.SELECT_FIELD -> {
                // Throws when nothing is selected; both callers read getMarkedFieldShape first,
                // which throws in the same case.
                val selectedPresetField = presetFieldsViewModel.selectedPresetField
                    ?: throw java.lang.IllegalArgumentException("Required value was null.")

                // Every other preset is removed so only the chosen shape stays on the map.
                mapFieldSelector.clear()
                mapFieldSelector.bindFields(listOf(selectedPresetField))
            }

            MapFieldMarkingMode.DRAW_FIELD -> {
                // toList copies the current outline before it is imported again with
                // updateOriginalField = true.
                val fieldOutline = mapFieldDrawer.getLatLngOutline().toList()
                mapFieldDrawer.importField(fieldOutline, true)
            }
        }
        showMenus(false)
        // The search view is animated out only when it exists for this screen.
        if (isFieldSearchEnabled) {
            animateViewSize(binding.actionbarSearch.root, false)
        }
    }

    /**
     * isDraggable is applied even when returning early. Collapses only if the sheet was last asked
     * to expand; if already collapsed the action runs at once, otherwise it waits on
     * bottomSheetCallback for STATE_COLLAPSED. Example: showBottomSheet then
     * collapseBottomSheet(false) turns the flag true then false and collapses a sheet the user
     * cannot drag.
     */
    private fun collapseBottomSheet(isDrag: Boolean, onCollapsed: (() -> Unit)? = null) {
        bottomSheetBehavior.isDraggable = isDrag
        if (!isBottomSheetExpanding) return
        isBottomSheetExpanding = false
        if (bottomSheetBehavior.state == STATE_COLLAPSED) {
            onCollapsed?.invoke()
        } else {
            // Replaces any earlier pending collapse action, so only the last one runs.
            bottomSheetCallback.onCollapsed = onCollapsed
        }
        // Makes the sheet visible in case it was hidden or gone before collapsing.
        binding.markFieldBottomSheet.isVisible = true
        bottomSheetBehavior.state = STATE_COLLAPSED
    }

    /**
     * Mirror of collapseBottomSheet: a call while the flag is already set is ignored together with
     * its onExpand, so callers cannot count on their action running in that case.
     */
    private fun showBottomSheet(onExpand: (() -> Unit)? = null) {
        if (isBottomSheetExpanding) return
        isBottomSheetExpanding = true
        if (bottomSheetBehavior.state == STATE_EXPANDED) {
            onExpand?.invoke()
        } else {
            bottomSheetCallback.onExpanded = onExpand
        }
        binding.markFieldBottomSheet.isVisible = true
        bottomSheetBehavior.state = STATE_EXPANDED
        // An expanded sheet is always draggable, undoing collapseBottomSheet(false).
        bottomSheetBehavior.isDraggable = true
    }

    /**
     * Granted fetches a location at once; Denied and NotGranted ask again; PermanentDenied offers
     * the app settings. Both request paths end in onPermissionRequestResult.
     */
    private fun requestLocationWithPermission() {
        when (checkCoarseLocationPermission()) {
            Granted -> {
                requestLocation(activateLocationService = true) {
                    viewModel.onLocationUpdated()
                }
            }

            Denied,
            NotGranted -> {
                permissionRequestLauncher.requestPermission {
                    onPermissionRequestResult()
                }
            }

            PermanentDenied ->
                PermissionAppSettingsRequest.showDialog(
                    context = this,
                    message = getString(ResR.string.request_location_permission_via_settings_text),
                    onAppSettingsClicked = {
                        permissionRequestLauncher.requestViaAppSettings { onPermissionRequestResult() }
                    },
                )
        }
    }

    /**
     * Checks the permission again instead of relying on the request result; on grant it turns on
     * the my-location layer, which onMapReady left off, and fetches a location.
     */
    private fun onPermissionRequestResult() {
        if (checkCoarseLocationPermission() is Granted) {
            googleMap?.isMyLocationEnabled = true
            requestLocation(activateLocationService = true) {
                viewModel.onLocationUpdated()
            }
        }
    }

    /**
     * Creates a new field once: collapses and locks the sheet, reads the marked shape, starts the
     * store with a fallback name, freezes the map and frames the outline. The observer removes
     * itself on the first value, so onStored runs once with the new field id.
     */
    private fun startStoreField(onStored: (fieldId: String) -> Unit) {
        if (isStoringField) return
        isStoringField = true
        collapseBottomSheet(false)
        // A null preset id means a drawn outline; a selected preset supplies both its id and its
        // shape.
        val (presetFieldId, shape) = getMarkedFieldShape()
        Timber.i("MarkField: Start storing field, outline size = ${shape.outline.size}")
        val storeLiveData = viewModel.storeField(getString(ResR.string.fields_details_field_fallback_name), presetFieldId, shape)
        showStoringField()
        moveCameraToField(shape.outline)
        storeLiveData.observe(this) {
            Timber.i("MarkField: Storing field done.")
            // removeObservers drops every observer this activity has on the store LiveData, so
            // later emissions cannot call onStored again.
            storeLiveData.removeObservers(this)
            onStored(it)
        }
    }

    /**
     * Uses the same single-run guard as startStoreField; the save button is disabled at once and
     * the screen closes when the update LiveData first emits.
     */
    private fun startSaveChanges() {
        if (isStoringField) return
        isStoringField = true
        binding.saveChangesButton.isEnabled = false
        val (presetFieldId, shape) = getMarkedFieldShape()
        Timber.i("MarkField: Start updating field, outline size = ${shape.outline.size}")
        val updateLiveData = viewModel.updateField(presetFieldId, shape)
        showStoringField()
        moveCameraToField(shape.outline)
        updateLiveData.observe(this) {
            Timber.i("MarkField: Updating field done.")
            updateLiveData.removeObservers(this)
            navigateBack()
        }
    }

    /**
     * Returns the preset id and shape in selection mode, or null and the drawn outline in drawing
     * mode; throws in selection mode when nothing is selected.
     */
    private fun getMarkedFieldShape(): Pair<String?, FieldShape> = when (currentMarkingMode) {
        MapFieldMarkingMode.SELECT_FIELD -> {
            val presetField = presetFieldsViewModel.selectedPresetField
                ?: throw java.lang.IllegalArgumentException("Required value was null.")
            Pair(presetField.id, presetField.shape)
        }

        MapFieldMarkingMode.DRAW_FIELD -> {
            val fieldOutline = mapFieldDrawer.getLatLngOutline().toList()
            Pair(null, FieldShape(fieldOutline))
        }
    }

    /**
     * Animates to the outline's bounds with 24dp padding; onFinish runs whether the animation
     * finishes or is cancelled, because the Boolean result is ignored.
     */
    private fun moveCameraToField(latLngList: List<LatLng>, onFinish: (() -> Unit)? = null) {
        val bounds = LatLngBounds.Builder().apply {
            latLngList.forEach { include(it) }
        }.build()
        val cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 24.dpToPx.toInt())
        animateMapCamera(cameraUpdate, callback = { onFinish?.invoke() })
    }

    /**
     * Applies fixed UI settings, then branches: a new field starts from a fixed wide view and
     * tries to centre on the user, while an existing field gets padding below the action bar and
     * waits for the loaded field.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap.apply {
            binding.mapView.isVisible = true
            uiSettings.isMapToolbarEnabled = true
            uiSettings.isTiltGesturesEnabled = false
            uiSettings.isRotateGesturesEnabled = false
            uiSettings.isMyLocationButtonEnabled = false
            isTrafficEnabled = false
            // The my-location layer is on only with coarse permission; onPermissionRequestResult
            // turns it on later otherwise.
            isMyLocationEnabled = checkCoarseLocationPermission() is Granted
            if (viewModel.isNewField) {
                if (checkCoarseLocationPermission() is Granted) {
                    binding.loadMapProgress.isVisible = false
                    centerMapToIndia(this)
                    // Makes observeMapMarkingPresetFields ignore preset results until the
                    // CenterToLocation animation ends.
                    isPendingCenterToMyLocation = true
                    // The view model answers on viewModel.event, which observeMapMarking starts
                    // observing after map load.
                    viewModel.centerToMyLocation()
                } else {
                    // Without permission the controls are enabled at once, so tapping my-location
                    // can start the permission request.
                    enableMapControlMenu(true)
                    showMapControlMenu(true)
                    binding.actionbarSearch.root.isEnabled = isFieldSearchEnabled
                    binding.loadMapProgress.isVisible = false

                    centerMapToIndia(this)
                }
            } else {
                // The top padding is the action bar spacer's bottom edge, so framed fields are not
                // placed under the action bar.
                setPadding(
                    16.dpToPx.toInt(),
                    binding.actionbarSpace.bottom,
                    16.dpToPx.toInt(),
                    16.dpToPx.toInt(),
                )
                moveToLoadedField()
            }
            // The drawer, selector and delegate need a fully loaded map, so they and every marking
            // observer are created here, not in onMapReady.
            setOnMapLoadedCallback {
                initMarkingDelegate(googleMap)
                observeMapMarking()
            }
        }
    }

    /**
     * Jumps without animation to INDIA_CENTER_POINT at zoom 4.75 with zero tilt and bearing.
     */
    private fun centerMapToIndia(googleMap: GoogleMap) {
        googleMap.moveCamera(
            CameraUpdateFactory.newCameraPosition(
                CameraPosition(
                    INDIA_CENTER_POINT,
                    4.75f,
                    0f,
                    0f
                )
            )
        )
    }

    /**
     * For a new field it picks the start mode (selection when allowed, drawing otherwise) and
     * opens the sheet; for an existing field it follows showField. Observers are removed before
     * being added, so running this again does not register them twice.
     */
    private fun observeMapMarking() {
        if (viewModel.isNewField) {
            currentMarkingMode = if (isFieldSelectionEnabled) {
                MapFieldMarkingMode.SELECT_FIELD
            } else {
                MapFieldMarkingMode.DRAW_FIELD
            }
            markingModeDelegate.markingMode = currentMarkingMode
            binding.markFieldBottomSheetContent.onMarkFieldModeChanged = { markingMode ->
                updateMarkingMode(markingMode)
            }
            binding.markFieldBottomSheetContent.showMarkFieldMode(currentMarkingMode)
            showBottomSheet()
        } else {
            observeShownField()
        }

        viewModel.myLocation.removeObservers(this)
        viewModel.event.removeObservers(this)
        presetFieldsViewModel.presetFields.removeObservers(this)

        viewModel.event.observe(this) { mapEvent ->
            if (!mapEvent.isConsumed) {
                mapEvent.consume()
                when (mapEvent) {
                    is MarkFieldMapViewModel.Event.CenterToLocation -> {
                        val cameraUpdate = CameraUpdateFactory.newCameraPosition(
                            CameraPosition(
                                mapEvent.latLng,
                                mapEvent.zoom,
                                0f,
                                0f
                            )
                        )
                        // Clears the pending flag whether the animation finished or was cancelled,
                        // so preset results show again.
                        animateMapCamera(cameraUpdate, callback = { isPendingCenterToMyLocation = false })
                    }

                    is MarkFieldMapViewModel.Event.RequestLocation -> {
                        requestLocationWithPermission()
                    }
                }
            }
        }

        presetFieldsViewModel.presetFields.observe(this) { result ->
            observeMapMarkingPresetFields(result)
        }
    }

    /**
     * Drops results while centring is pending or a field is being stored, then maps the result to
     * the info box: null hides it, failures show an error with a retry for RETRY, Loading shows
     * the spinner, and Success binds the fields or explains why none are shown.
     */
    private fun observeMapMarkingPresetFields(result: Resource<PresetFieldsAreaResult>?) {
        if (isPendingCenterToMyLocation) {
            return // Wait until we are centered to our location
        }
        if (isStoringField) {
            return
        }
        if (result == null) {
            showInfoBox(false)
            return
        }
        if (result is Failure) {
            when (result.failureType) {
                FailureType.FATAL -> {
                    showInfoBoxText(
                        infoText = getString(ResR.string.error_unexpected),
                    )
                }

                FailureType.RETRY -> {
                    showInfoBoxText(
                        infoText = getString(ResR.string.error_unexpected_try_again),
                        buttonText = getString(ResR.string.action_try_again),
                        onButtonClick = {
                            mapFieldSelector.loadFieldsOnMap()
                        }
                    )
                }
            }
            return
        } else if (result is Loading) {
            showInfoBoxLoadingFields()
            return
        }

        // The cast assumes Success is the only kind left after the Failure and Loading returns;
        // any other kind would throw a ClassCastException.
        when (val areaResult = (result as Success).data) {
            is PresetFieldsAreaResult.FieldsInArea -> {
                mapFieldSelector.bindFields(areaResult.fields)
                showInfoBox(false)
            }

            PresetFieldsAreaResult.NoFieldsInArea -> {
                // Collapses the sheet and offers a button that switches both the delegate and the
                // sheet content to drawing.
                collapseBottomSheet(true)
                showInfoBoxText(
                    infoText = getString(ResR.string.fields_no_shapes_in_area),
                    buttonText = getString(ResR.string.action_draw),
                    onButtonClick = {
                        val markingMode = MapFieldMarkingMode.DRAW_FIELD
                        updateMarkingMode(markingMode)
                        binding.markFieldBottomSheetContent.showMarkFieldMode(markingMode)
                    }
                )
            }

            // No fields are bound for an area this large; the box asks the user to zoom in.
            PresetFieldsAreaResult.AreaSizeTooLarge -> {
                showInfoBoxText(
                    infoText = getString(ResR.string.fields_zoom_map_to_see_shapes)
                )
            }
        }
    }

    /**
     * Builds both marking tools over the loaded map and routes their callbacks to the view models:
     * map moves drive preset loading, user gestures cancel it, and a chosen preset shows the
     * confirm step for a new field or toggles the save button for an existing one.
     */
    private fun initMarkingDelegate(googleMap: GoogleMap) {
        // Init drawing mode
        mapFieldDrawer = MapFieldDrawer(
            mapGraphicOverlay = binding.overlay,
            googleMap = googleMap,
            areaUnit = viewModel.getAreaUnit(),
        )
        // Init presets mode
        mapFieldSelector = MapFieldPresetSelector(
            context = this,
            googleMap = googleMap,
            loadFields = { topLeft: LatLng, bottomRight: LatLng ->
                presetFieldsViewModel.loadFields(topLeft, bottomRight)
            },
            onMapMove = { fieldTopLeft, fieldBottomRight ->
                if (presetFieldsViewModel.selectedPresetField == null) {
                    // While no preset is chosen, each move passes the visible corners to the size
                    // check; once one is chosen, moves are ignored here.
                    presetFieldsViewModel.checkDiagonalDistance(fieldTopLeft, fieldBottomRight)
                }
            },
            onMapMoveStarted = { isUserGesture: Boolean ->
                if (isUserGesture) {
                    // A user drag overrides the automatic centring, so preset results are no
                    // longer held back, and it also collapses the sheet and cancels loading.
                    isPendingCenterToMyLocation = false
                    collapseBottomSheet(isDrag = true)
                    presetFieldsViewModel.cancelLoad()
                    showInfoBox(false)
                }
            },
            onFieldSelected = { field: PresetField? ->
                presetFieldsViewModel.cancelLoad()
                presetFieldsViewModel.selectedPresetField = field
                if (viewModel.isNewField) {
                    if (field != null) {
                        showConfirmMarkedField()
                        // The camera frames the chosen field only after the sheet has expanded, so
                        // the framing uses the padding onSlide set.
                        showBottomSheet {
                            moveCameraToField(field.shape.outline)
                        }
                    } else {
                        binding.markFieldBottomSheetContent.hideConfirmField()
                    }
                } else {
                    val shownField = (viewModel.showField.value as? Success<UserField>)?.data
                        ?: throw java.lang.IllegalArgumentException("No field loaded yet.")
                    if (field != null) {
                        moveCameraToField(field.shape.outline)
                    }
                    // Saving is allowed only for a preset other than the stored one: with stored
                    // id A, choosing A keeps it disabled, choosing B enables it, and clearing the
                    // selection disables it.
                    binding.saveChangesButton.isEnabled = field != null && shownField.presetFieldId != field.id
                }
            },
        )
        markingModeDelegate = MapFieldMarkingDelegate(
            googleMap = googleMap,
            fieldDrawer = mapFieldDrawer,
            fieldSelector = mapFieldSelector,
        )

        // Both tools start editable only in edit mode; enableEditMode then narrows this to the
        // current mode.
        mapFieldDrawer.isEditEnabled = viewModel.isFieldEditEnabled
        mapFieldSelector.isEnabled = viewModel.isFieldEditEnabled
        mapFieldDrawer.setOnFieldMarkingChanged {
            this@MarkFieldActivity.onFieldDrawingChanged()
        }
        mapFieldDrawer.setOnMapClicked {
            onMapClicked()
        }
        // The edit button switches the view model into edit mode and frames the stored field.
        binding.actionbarEdit.setOnClickListener {
            viewModel.isFieldEditEnabled = true
            enableEditMode(centerToField = true)
        }
    }

    /**
     * Returns false for every click the drawer reports.
     */
    fun onMapClicked(): Boolean = false

    /**
     * The dialog button retries a RETRY failure or leaves on FATAL; a back press always leaves.
     */
    private fun showLoadFieldError(type: FailureType) {
        ErrorDialog.show(this, type, onAction = { action ->
            when (action) {
                ErrorDialog.Action.BUTTON_CLICK -> {
                    when (type) {
                        FailureType.FATAL -> navigateBack()
                        FailureType.RETRY -> viewModel.retryLoadField()
                    }
                }
                ErrorDialog.Action.BACK_PRESS -> navigateBack()
            }
        })
    }

    /**
     * Posted to the map view so bounds-based updates run after layout; nothing happens while the
     * map is unset.
     */
    private fun moveMapCamera(cameraUpdate: CameraUpdate, onFinish: (() -> Unit)?) = postOnMapView {
        googleMap?.moveCamera(cameraUpdate)
        onFinish?.invoke()
    }

    /**
     * Passes true when the animation completes and false when it is cancelled, for example by a
     * user gesture or another camera move.
     */
    private fun animateMapCamera(cameraUpdate: CameraUpdate, callback: (Boolean) -> Unit) = postOnMapView {
        googleMap?.animateCamera(cameraUpdate, object : GoogleMap.CancelableCallback {
            override fun onFinish() {
                callback(true)
            }

            override fun onCancel() {
                callback(false)
            }
        })
    }

    private fun postOnMapView(action: () -> Unit) = binding.mapView.post { action() }

    /**
     * Recomputes the UI from the drawer after each edit: error banner, undo state and marker menu,
     * then the confirm sheet for a new field or the save button for an existing one; ignored once
     * storing has started.
     */
    fun onFieldDrawingChanged() {
        if (isStoringField) return
        val hasChanges = mapFieldDrawer.hasChanges
        val errorType = mapFieldDrawer.getMarkingError()
        val isClosedShape = mapFieldDrawer.isFieldAreaClosed()
        val isDraftEmpty = mapFieldDrawer.isDraftEmpty()

        if (errorType == null) {
            showMarkingErrorBox(false)
        } else {
            showMarkingErrorBoxForType(errorType)
        }

        binding.markerMenu.undo.isEnabled = hasChanges
        // The menu stays open while there are changes to undo or draft points to clear.
        showMarkerMenu((hasChanges || !isDraftEmpty))

        if (viewModel.isNewField) {
            // A field can be confirmed only with a closed outline and no error; anything else
            // withdraws confirmation and collapses the sheet.
            if (errorType != null || !isClosedShape) {
                binding.markFieldBottomSheetContent.hideConfirmField()
                collapseBottomSheet(isDrag = true)
            } else {
                showConfirmMarkedField()
                showBottomSheet()
            }
        } else {
            // Example: a non-empty, closed, error-free outline with hasChanges true enables save;
            // if any one of these fails, save is disabled.
            binding.saveChangesButton.isEnabled =
                !isDraftEmpty && isClosedShape && errorType == null && hasChanges
        }
    }

    /**
     * The confirm action stores the field, then hides progress, shows a congratulation based on
     * isFirstFieldAdded with a callback that opens the new field's details, and expands the sheet
     * to show it.
     */
    private fun showConfirmMarkedField() {
        binding.markFieldBottomSheetContent.showConfirmField {
            startStoreField { fieldId ->
                binding.loadMapProgress.isVisible = false
                binding.markFieldBottomSheetContent.showCongratulation(viewModel.isFirstFieldAdded) {
                    navigateToFieldDetailsAndFinish(fieldId)
                }
                showBottomSheet()
            }
        }
    }

    private fun removeAddressMarker() {
        addressMarker?.remove()
        addressMarker = null
    }

    /**
     * Starts the details screen, then finishes this one after its transition.
     */
    private fun navigateToFieldDetailsAndFinish(fieldId: String) {
        navigation.navigateToFieldDetails(hostActivity = this, fieldId = fieldId)
        this.finishAfterTransition()
    }

    /**
     * Animates only on a real change: it slides up by its height plus 16dp while fading and ends
     * INVISIBLE, which keeps its layout space, unlike the info box, which ends GONE.
     */
    private fun showMarkingErrorBox(visible: Boolean) {
        if (isErrorBoxVisible == visible) {
            return
        }
        isErrorBoxVisible = visible
        binding.markingError.apply {
            post {
                val alpha = if (visible) 1f else 0f
                // Read after a post so measuredHeight is known; for example a 40px box at a
                // density of 2 slides to -72.
                val translation = if (visible) 0f else -(measuredHeight + 16.dpToPx)
                animate()
                    .alpha(alpha)
                    .translationY(translation)
                    .withStartAction {
                        if (visible) {
                            isVisible = true
                        }
                    }
                    .withEndAction {
                        if (!visible) {
                            isInvisible = true
                        }
                    }
                    .start()
            }
        }
    }

    /**
     * Only one error kind exists here; its text is set and laid out before the box animates in.
     */
    private fun showMarkingErrorBoxForType(errorType: MapFieldDrawer.ErrorType) {
        binding.markingError.apply {
            when (errorType) {
                MapFieldDrawer.ErrorType.CROSSING_BOARDERS -> {
                    setText(ResR.string.mark_field_error_lines_crossing)
                    requestLayout()
                    showMarkingErrorBox(true)
                }
            }
        }
    }

    private fun showConfirmRemoveAllPointsDialog(onConfirmed: () -> Unit) {
        MaterialAlertDialogBuilder(this)
            .setTitle(ResR.string.action_discard)
            .setMessage(ResR.string.discard_field_marking_dialog_message)
            .setPositiveButton(ResR.string.action_discard) { _, _ ->
                onConfirmed()
            }
            .setNegativeButton(ResR.string.action_cancel, null)
            .show()
    }

    private fun enableMapControlMenu(isEnabled: Boolean) {
        binding.mapControlMenu.myLocationButton.isEnabled = isEnabled
    }

    /**
     * Slides in from the left while fading in and ends GONE when hidden; the flag check stops
     * repeated calls with the same value, and the width is read after a post so it has been
     * measured.
     */
    private fun showInfoBox(visible: Boolean) {
        if (isInfoBoxVisible == visible) {
            return
        }
        isInfoBoxVisible = visible
        binding.infoBox.root.apply {
            clearAnimation()
            post {
                // For example, a 300px wide box goes to translationX -300 when hiding and to 0
                // when showing.
                val translation = if (visible) 0 else -measuredWidth
                val alpha = if (visible) 1f else 0f

                animate()
                    .alpha(alpha)
                    .translationX(translation.toFloat())
                    .setInterpolator(FastOutSlowInInterpolator())
                    .withLayer()
                    .withEndAction {
                        if (!visible) {
                            isGone = true
                        }
                    }
                    .withStartAction {
                        if (visible) {
                            isVisible = true
                        }
                    }
                    .start()
            }
        }
    }

    private fun showAddressMarker(location: LatLng) {
        if (addressMarker != null) {
            addressMarker!!.position = location
        } else {
            addressMarker = googleMap?.addMarker(MarkerOptions().position(location))
        }
    }

    private fun showMenus(show: Boolean) {
        showMarkerMenu(show)
        showMapControlMenu(show)
    }

    private fun showMapControlMenu(visible: Boolean) {
        if (visible == isMapControlVisible) return
        isMapControlVisible = visible
        animateViewSize(binding.mapControlMenu.root, visible)
    }

    private fun showMarkerMenu(visible: Boolean) {
        if (visible == isMarkerMenuVisible) return
        isMarkerMenuVisible = visible
        animateViewSize(binding.markerMenu.root, visible)
    }

    /**
     * Finishes with any shared-element transition, then applies the exit transition.
     */
    private fun navigateBack() {
        supportFinishAfterTransition()
        doExitActivityTransition()
    }

    /**
     * Scales and fades a view between full size and nothing; it becomes visible at the start when
     * shown and GONE at the end when hidden, so a hidden view takes no space or touches.
     */
    private fun animateViewSize(viewToChange: View, visible: Boolean) {
        val scale = if (visible) 1.0f else 0.0f
        val alpha = if (visible) 1.0f else 0.0f
        viewToChange.animate()
            .scaleX(scale)
            .scaleY(scale)
            .alpha(alpha)
            .setInterpolator(FastOutSlowInInterpolator())
            .withLayer()
            .withEndAction {
                if (!visible) {
                    viewToChange.isGone = true
                }
            }
            .withStartAction {
                if (visible) {
                    viewToChange.isVisible = true
                }
            }
            .start()
    }

    /**
     * Runs the stored one-shot actions when the sheet settles, and keeps the map's bottom padding
     * equal to the visible part of the sheet while it moves.
     */
    private inner class BottomSheetCallback : BottomSheetBehavior.BottomSheetCallback() {

        private val tmpRect = Rect()
        var onCollapsed: (() -> Unit)? = null
        var onExpanded: (() -> Unit)? = null

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                STATE_COLLAPSED -> {
                    // Cleared after running, so each stored action fires once.
                    onCollapsed?.invoke()
                    onCollapsed = null
                }

                STATE_EXPANDED -> {
                    onExpanded?.invoke()
                    onExpanded = null
                }
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // Visible height in window coordinates; a sheet showing 400px gives 400px of bottom
            // padding, which keeps the camera's centre above the sheet.
            bottomSheet.getGlobalVisibleRect(tmpRect)
            googleMap?.setPadding(
                16.dpToPx.toInt(),
                56.dpToPx.toInt(),
                16.dpToPx.toInt(),
                tmpRect.height()
            )
        }
    }

    companion object {

        /**
         * Fixed target for centerMapToIndia, used when a new field starts.
         */
        private val INDIA_CENTER_POINT = LatLng(20.5600, 78.9600)

        /**
         * Builds the launch intent with the arguments stored under the "markFieldArguments" extra
         * key.
         */
        fun getStartIntent(
            context: Context,
            markFieldArguments: MarkFieldArguments,
        ): Intent = Intent(context, MarkFieldActivity::class.java)
            .putExtra("markFieldArguments", markFieldArguments)
    }
}
