/*
 * Edits the address held in the view model's uiState, a LiveData of a mutable state object. As the
 * user types, each field writes straight into that object's properties, and each emission of
 * uiState writes the properties back into the fields, so a location picked on the map can refill
 * them. Saving checks the fields here first, disables both save buttons and finishes once the view
 * model's store call emits. The system back action and the toolbar up button both finish with
 * RESULT_CANCELED.
 */
package com.lanrotro.plantix.ondc

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.EditText
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import com.google.android.material.textfield.TextInputLayout
import com.lanrotro.plantix.ondc.databinding.ActivityOndcAddressInputBinding
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.ui.utils.doEnterActivityTransition
import com.lanrotro.plantix.ui.utils.doExitActivityTransition
import dagger.hilt.android.AndroidEntryPoint

/**
 * The delivery address form of a new address (at the location chosen on the map) or of a saved
 * one. Saving stores it and finishes with RESULT_OK; the change button picks the location again on
 * the map.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class OndcAddressInputActivity : Hilt_OndcAddressInputActivity() {

    private val viewModel: OndcAddressInputViewModel by viewModels()
    private lateinit var binding: ActivityOndcAddressInputBinding
    /**
     * Registered in onCreate, because result launchers must be registered before the activity
     * starts.
     */
    private lateinit var addressMapContract: ActivityResultLauncher<OndcAddressMapArguments>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        doEnterActivityTransition()
        // Replaces the default back handling so that the cancelled result and the exit transition
        // are always set.
        onBackPressedDispatcher.addCallback { navigateBack() }
        // A cancelled map returns null and leaves the current location untouched.
        addressMapContract = registerForActivityResult(OndcAddressMapContract) { selection ->
            selection?.also(viewModel::bindLocationSelection)
        }

        binding = ActivityOndcAddressInputBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        val address = binding.addressInputContent
        val contact = binding.contactInputContent
        // Each write changes the current state object in place without a new emission; typing
        // before the state has loaded is dropped.
        address.houseInput.doAfterTextChanged { text -> viewModel.uiState.value?.houseBuilding = text?.toString() }
        address.areaSectorVillageInput.doAfterTextChanged { text -> viewModel.uiState.value?.areaSectorVillage = text?.toString() }
        address.cityInput.doAfterTextChanged { text -> viewModel.uiState.value?.city = text?.toString() }
        address.stateInput.doAfterTextChanged { text -> viewModel.uiState.value?.state = text?.toString() }
        address.pinCodeInput.doAfterTextChanged { text -> viewModel.uiState.value?.pinCode = text?.toString() }
        contact.nameInput.doAfterTextChanged { text -> viewModel.uiState.value?.recipientFullName = text?.toString() }
        contact.phoneNumberInput.doAfterTextChanged { text -> viewModel.uiState.value?.recipientPhoneNumber = text?.toString() }
        contact.emailInput.doAfterTextChanged { text -> viewModel.uiState.value?.recipientEmail = text?.toString() }
        // Does nothing until the state has loaded, since the map opens at the stored coordinates.
        address.changeAddressButton.setOnClickListener {
            viewModel.uiState.value?.also {
                addressMapContract.launch(OndcAddressMapArguments.EditAddressLocation(it.latitude, it.longitude))
            }
        }
        // Both save buttons run the same store, so either placement works.
        binding.upperButtonContainer.saveButton.setOnClickListener { storeAddress() }
        binding.lowerButtonContainer.saveButton.setOnClickListener { storeAddress() }

        // The form stays hidden until the first non-null state, so no field can be edited before
        // it is filled.
        binding.content.isVisible = false
        binding.progress.isVisible = true
        viewModel.uiState.observe(this) { state ->
            if (state == null) return@observe
            address.houseInput.bindText(state.houseBuilding)
            address.areaSectorVillageInput.bindText(state.areaSectorVillage)
            address.cityInput.bindText(state.city)
            address.stateInput.bindText(state.state)
            address.pinCodeInput.bindText(state.pinCode)
            contact.nameInput.bindText(state.recipientFullName)
            contact.phoneNumberInput.bindText(state.recipientPhoneNumber)
            contact.emailInput.bindText(state.recipientEmail)
            binding.progress.isVisible = false
            binding.content.isVisible = true
        }
    }

    /**
     * Skips setText when the text already matches, because setText fires doAfterTextChanged again
     * and moves the cursor to the start. A null value and an empty field count as equal.
     */
    private fun EditText.bindText(value: String?) {
        if (text.toString() != value.orEmpty()) setText(value)
    }

    private fun storeAddress() {
        val state = viewModel.uiState.value ?: return
        val address = binding.addressInputContent
        val contact = binding.contactInputContent
        // The view model refuses (throws on) what these checks catch, so they are shown here first.
        val required = listOf(
            address.houseInputLayout to state.houseBuilding,
            address.areaSectorVillageInputLayout to state.areaSectorVillage,
            address.cityInputLayout to state.city,
            address.stateInputLayout to state.state,
            contact.nameInputLayout to state.recipientFullName,
            contact.phoneNumberInputLayout to state.recipientPhoneNumber?.removePrefix("+91"),
        )
        var isValid = true
        // showError comes before && so that every field shows its error, not just the first
        // failing one.
        required.forEach { (layout, value) -> isValid = layout.showError(value.isNullOrBlank()) && isValid }
        // The pin code must be exactly 6 characters; null fails, and so does "56001" (5). Digits
        // are not checked here.
        isValid = address.pinCodeInputLayout.showError(state.pinCode?.length != 6) && isValid
        // Flags the area field when it repeats the house field ignoring case and surrounding
        // spaces, as with "Plot 4 " and "plot 4". Two blank values also count as equal, but those
        // fields already fail as required.
        isValid = address.areaSectorVillageInputLayout.showError(
            state.houseBuilding?.trim().equals(state.areaSectorVillage?.trim(), ignoreCase = true)
        ) && isValid
        if (!isValid) return

        // Disabled so that a second tap cannot start another store while the first one runs.
        binding.upperButtonContainer.saveButton.isEnabled = false
        binding.lowerButtonContainer.saveButton.isEnabled = false
        // The activity finishes on the first emission, whatever its value.
        viewModel.storeAddressInput().observe(this) {
            setResult(RESULT_OK)
            finish()
            doExitActivityTransition()
        }
    }

    /** Shows the field's error when [hasError]; returns whether the field is valid. */
    private fun TextInputLayout.showError(hasError: Boolean): Boolean {
        // Every field shows the same invalid-input message.
        error = if (hasError) getString(R.string.ondc_address_input_invalid) else null
        return !hasError
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            navigateBack()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun navigateBack() {
        // Tells the caller that nothing was saved.
        setResult(RESULT_CANCELED)
        finish()
        doExitActivityTransition()
    }

    companion object {
        /**
         * The extra key must match the one the screen's arguments are read back with.
         */
        fun getStartIntent(context: Context, arguments: OndcAddressInputArguments): Intent {
            return Intent(context, OndcAddressInputActivity::class.java)
                .putExtra("OndcAddressInputArguments", arguments)
        }
    }
}
