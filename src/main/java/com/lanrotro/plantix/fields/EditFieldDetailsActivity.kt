/*
 * Shows one saved field for editing (map preview, address, name, crop and area unit), passes each
 * user edit to EditFieldDetailsViewModel, and slides a save bar in or out depending on whether the
 * view model reports changes. Two LiveData streams drive the screen. field carries the load state
 * and switches between progress, content and error. fieldEditUiState refills the inputs, and the
 * isBinding flag stops that refill from being sent back to the view model. The map may become
 * ready before or after the field data, so both paths try to bind the preview, and MapView
 * lifecycle calls are forwarded from the activity callbacks.
 */
package com.lanrotro.plantix.fields

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.GoogleMap
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.lanrotro.plantix.crop_ui.CropPresentation
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.fields.UserField.FieldCropState
import com.lanrotro.plantix.domain.unit.AreaUnit
import com.lanrotro.plantix.domain.unit.AreaUnit.Acre
import com.lanrotro.plantix.domain.unit.AreaUnit.Gunta
import com.lanrotro.plantix.domain.unit.AreaUnit.Hectare
import com.lanrotro.plantix.error_ui.ErrorDialog
import com.lanrotro.plantix.fields.databinding.ActivityEditFieldDetailsBinding
import com.lanrotro.plantix.fields.dialog.FieldCropSelectionDialog
import com.lanrotro.plantix.navigation.FieldsNavigation
import com.lanrotro.plantix.res.R.drawable
import com.lanrotro.plantix.res.R.string
import com.lanrotro.plantix.ui.R.bool
import com.lanrotro.plantix.ui.R.color
import com.lanrotro.plantix.ui.utils.asSuccessBar
import com.lanrotro.plantix.ui.utils.doEnterActivityTransition
import com.lanrotro.plantix.ui.utils.doExitActivityTransition
import com.lanrotro.plantix.ui.utils.hideKeyboard
import com.lanrotro.plantix.uxcam.UXCamTracking
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Hilt provides the Hilt_EditFieldDetailsActivity base class, which injects navigation and
 * uxCamTracking during super.onCreate, so they are usable from that point on.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class EditFieldDetailsActivity : Hilt_EditFieldDetailsActivity() {

    /**
     * The view model is scoped to this activity and survives configuration changes, so edits in
     * progress are kept across rotation.
     */
    private val viewModel: EditFieldDetailsViewModel by viewModels()

    private lateinit var binding: ActivityEditFieldDetailsBinding
    @Inject
    lateinit var navigation: FieldsNavigation
    @Inject
    lateinit var uxCamTracking: UXCamTracking

    /**
     * Stays null until the getMapAsync callback runs; the field observer binds the preview only
     * when it is set.
     */
    private var googleMap: GoogleMap? = null
    // Suppresses listener callbacks while the UI is filled from the view model state.
    private var isBinding = false
    /**
     * Records which position the save bar is animating towards, so repeated show or hide calls
     * don't restart an animation that is already heading there.
     */
    private var isShowingSaveButton = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        doEnterActivityTransition()
        binding = ActivityEditFieldDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        // MapView needs every activity lifecycle call forwarded to it; onCreate gets the saved
        // state so the map can restore its own.
        binding.fieldPreview.mapView.onCreate(savedInstanceState)

        // check() in bindEditUi also fires this listener, so the isBinding guard keeps a refill
        // from being reported as a user change; an unknown button id makes mapAreaUnit throw.
        binding.areaUnitGroup.setOnCheckedChangeListener { _, checkedId ->
            if (!isBinding) {
                clearUiFocus()
                viewModel.setAreaUnit(mapAreaUnit(checkedId))
            }
        }
        binding.nameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) = Unit
            // setText during bindEditUi triggers this callback synchronously, which is why it is
            // guarded; a real edit updates the name and re-evaluates the save bar.
            override fun afterTextChanged(editable: Editable?) {
                if (!isBinding) {
                    viewModel.setFieldName(getInputName())
                    checkButtonState()
                }
            }
        })
        binding.editFieldAreaButton.setOnClickListener {
            clearUiFocus()
            navigation.navigateToEditFieldArea(this, viewModel.fieldId)
        }
        // Tapping the static preview opens the field area in view mode, while the button above
        // opens it for editing.
        binding.fieldPreview.onMapClicked = {
            navigation.navigateToShowFieldArea(this, viewModel.fieldId)
        }
        // Start with the save button moved out of sight below the screen.
        binding.saveButtonContent.post {
            // post runs after layout, so measuredHeight is known; shifting the bar down by its own
            // height (for example 64px) places it just below the screen before it is made visible,
            // so it never flashes in place.
            binding.saveButtonContent.translationY = binding.saveButtonContent.measuredHeight.toFloat()
            binding.saveButtonContent.visibility = View.VISIBLE
        }
        // Keeps the content's bottom padding equal to the bar's height (bottom - top), so the last
        // inputs can be scrolled clear of the bar; a bar laid out from 1000 to 1064 gives 64px of
        // padding.
        binding.saveButtonContent.addOnLayoutChangeListener { _, _, top, _, bottom, _, _, _, _ ->
            binding.content.setPadding(
                binding.content.paddingLeft,
                binding.content.paddingTop,
                binding.content.paddingRight,
                bottom - top
            )
        }
        // The bar is hidden and the snackbar is shown right after updateField is called; the
        // snackbar is anchored to the bar's container so it appears above it.
        binding.saveButton.setOnClickListener {
            viewModel.updateField()
            hideSaveButton()
            clearUiFocus()
            Snackbar.make(binding.root, string.action_saved, Snackbar.LENGTH_SHORT)
                .asSuccessBar()
                .setAnchorView(binding.saveButtonContent)
                .show()
        }
        // Gestures are turned off so the preview acts as a static image; if the field has already
        // loaded, it is bound here because the field observer skipped it while googleMap was null.
        binding.fieldPreview.mapView.getMapAsync { map ->
            map.uiSettings.setAllGesturesEnabled(false)
            googleMap = map
            (viewModel.field.value as? Success)?.data?.let { field ->
                binding.fieldPreview.bindField(map, field)
            }
        }
        // Null states are ignored; only a present state refills the inputs.
        viewModel.fieldEditUiState.observe(this) {
            if (it != null) {
                bindEditUi(it)
            }
        }
        viewModel.field.observe(this) { resource ->
            when (resource) {
                is Failure -> showError(resource.failureType)
                is Loading -> showLoading()
                is Success -> {
                    val field = resource.data
                    binding.addressText.text = field.address
                    // When the map isn't ready yet, the getMapAsync callback binds the field later
                    // instead.
                    googleMap?.let { map ->
                        binding.fieldPreview.bindField(map, field)
                    }
                    showContent()
                }
            }
        }
        uxCamTracking.setScreenTag(
            resources.getBoolean(bool.is_rtl),
            EditFieldDetailsActivity::class.java.simpleName
        )
    }

    /**
     * Clearing focus removes the cursor from the text inputs, so they stop looking active after a
     * tap elsewhere.
     */
    private fun clearUiFocus() {
        binding.root.findFocus()?.clearFocus()
    }

    private fun showContent() {
        binding.progress.visibility = View.GONE
        binding.content.visibility = View.VISIBLE
        checkButtonState()
    }

    private fun showLoading() {
        binding.progress.visibility = View.VISIBLE
        binding.content.visibility = View.GONE
        hideSaveButton()
    }

    /**
     * isBinding must stay true across every setter below, because each one can fire a listener
     * synchronously. The save bar is checked here directly since the guarded text watcher skipped
     * that check.
     */
    private fun bindEditUi(editUiState: EditFieldDetailsViewModel.FieldEditUiState) {
        isBinding = true
        bindSelectedCrop(editUiState.selectedCropState)
        binding.nameInput.setText(editUiState.fieldName)
        binding.areaUnitGroup.check(mapId(editUiState.selectedAreaUnit))
        binding.fieldAreaSize.setText(editUiState.fieldSizeString)
        checkButtonState()
        isBinding = false
    }

    private fun showError(type: FailureType) {
        binding.progress.visibility = View.GONE
        binding.content.visibility = View.GONE
        hideSaveButton()
        ErrorDialog.show(this, type) { action ->
            when (action) {
                ErrorDialog.Action.BUTTON_CLICK -> when (type) {
                    FailureType.FATAL -> navigateBack()
                    FailureType.RETRY -> viewModel.retryLoadField()
                }

                ErrorDialog.Action.BACK_PRESS -> navigateBack()
            }
        }
    }

    /**
     * Three cases are handled. A selected crop shows its own icon with tinting removed. No crop
     * shows a clear icon tinted with the surface colour. Null hides the icon and empties the text.
     */
    private fun bindSelectedCrop(cropState: FieldCropState?) {
        when (cropState) {
            is FieldCropState.SelectedCrop -> {
                binding.cropInputLayout.setStartIconTintList(null)
                val crop = CropPresentation.get(cropState.crop)
                binding.cropInputLayout.startIconDrawable = ContextCompat.getDrawable(this, crop.drawableRes)
                binding.cropInputLayout.isStartIconVisible = true
                binding.cropInput.setText(crop.nameRes)
            }

            FieldCropState.NoCropSelected -> {
                binding.cropInputLayout.setStartIconTintList(
                    ContextCompat.getColorStateList(this, color.m3_on_surface))
                binding.cropInputLayout.isStartIconVisible = true
                binding.cropInputLayout.startIconDrawable =
                    ContextCompat.getDrawable(this, drawable.ic_clear_circle)
                binding.cropInput.setText(string.crop_selection_no_crop_option_text)
            }

            null -> {
                binding.cropInputLayout.isStartIconVisible = false
                binding.cropInputLayout.startIconDrawable = null
                binding.cropInput.text = null
            }
        }
        // The listener is replaced on every bind so the dialog opens with the latest cropState as
        // its current selection.
        binding.cropClickView.setOnClickListener {
            // Moving focus to the crop layout takes it away from any text input, so hideKeyboard
            // acts on the focused view and the keyboard closes.
            binding.cropInputLayout.requestFocus()
            binding.root.findFocus()?.hideKeyboard()
            FieldCropSelectionDialog.show(
                this,
                (cropState as? FieldCropState.SelectedCrop)?.crop,
                viewModel.cropSelection,
                { viewModel.setSelectedCropState(FieldCropState.SelectedCrop(it)) },
                { viewModel.setSelectedCropState(FieldCropState.NoCropSelected) },
                { binding.cropInputLayout.clearFocus() }
            )
        }
    }

    /**
     * viewModel.hasChanges() alone decides the bar's position; the show and hide calls ignore
     * requests that match the current state.
     */
    private fun checkButtonState() {
        if (viewModel.hasChanges()) {
            showSaveButton()
        } else {
            hideSaveButton()
        }
    }

    /**
     * A null Editable becomes an empty name rather than null.
     */
    private fun getInputName(): String {
        return binding.nameInput.text?.toString() ?: ""
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_edit_field_details, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                navigateBack()
                return true
            }

            // The result extra is set before finishing so the caller learns of the deletion;
            // deleteField is called only after the user confirms in the dialog.
            R.id.action_delete -> {
                showDeleteDialog {
                    setResult(Activity.RESULT_OK, Intent().putExtra(KEY_RESULT_IS_DELETED, true))
                    viewModel.deleteField()
                    navigateBack()
                }
                return true
            }

            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        binding.fieldPreview.mapView.onStart()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.fieldPreview.mapView.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        binding.fieldPreview.mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.fieldPreview.mapView.onPause()
    }

    override fun onStop() {
        super.onStop()
        binding.fieldPreview.mapView.onStop()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.fieldPreview.mapView.onLowMemory()
    }

    /**
     * The map's state is written into the same bundle before super saves the activity state.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        binding.fieldPreview.mapView.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    private fun showDeleteDialog(onDelete: () -> Unit) {
        MaterialAlertDialogBuilder(this)
            .setMessage(string.fields_delete_dialog_message)
            .setNegativeButton(string.action_cancel, null)
            .setPositiveButton(string.action_delete) { _, _ ->
                onDelete()
            }
            .show()
    }

    /**
     * Any running animation is cleared before animating to translationY 0, which brings the bar
     * fully on screen.
     */
    private fun showSaveButton() {
        if (!isShowingSaveButton) {
            isShowingSaveButton = true
            binding.saveButtonContent.clearAnimation()
            binding.saveButtonContent.animate()
                .translationY(0f)
                .start()
        }
    }

    /**
     * Moves the bar back down by its measured height, the same offset used at startup.
     */
    private fun hideSaveButton() {
        if (isShowingSaveButton) {
            isShowingSaveButton = false
            binding.saveButtonContent.clearAnimation()
            binding.saveButtonContent.animate()
                .translationY(binding.saveButtonContent.measuredHeight.toFloat())
                .start()
        }
    }

    /**
     * Only Acre, Hectare and Gunta have buttons; any other unit throws an IllegalStateException.
     */
    private fun mapId(unit: AreaUnit): Int {
        return when (unit) {
            Acre -> R.id.area_unit_button_acre
            Hectare -> R.id.area_unit_button_hectare
            Gunta -> R.id.area_unit_button_gunta
            else -> error("No id found for unit:$unit")
        }
    }

    /**
     * The inverse of mapId; an unrecognised id throws an IllegalStateException.
     */
    private fun mapAreaUnit(checkedId: Int): AreaUnit {
        return when (checkedId) {
            R.id.area_unit_button_acre -> Acre
            R.id.area_unit_button_hectare -> Hectare
            R.id.area_unit_button_gunta -> Gunta
            else -> error("No unit found for id:$checkedId")
        }
    }

    /**
     * Finishes with the return transition if one is set, then applies the exit transition.
     */
    private fun navigateBack() {
        supportFinishAfterTransition()
        doExitActivityTransition()
    }
    companion object {
        const val KEY_FIELD_ID = "KEY_FIELD_ID"
        const val KEY_RESULT_IS_DELETED = "KEY_RESULT_IS_DELETED"

        /**
         * Builds the launch intent with the field id stored under KEY_FIELD_ID.
         */
        fun getStartIntent(context: Context, fieldId: String) =
            Intent(context, EditFieldDetailsActivity::class.java)
                .putExtra(KEY_FIELD_ID, fieldId)
    }
}
