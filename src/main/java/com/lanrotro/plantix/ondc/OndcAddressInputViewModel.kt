/*
 * Backs an address input screen: it builds an editable address state, lets the user change its
 * coordinates, then checks the fields and saves them as a new or updated ONDC user address. The
 * state lives in the SavedStateHandle under KEY_INPUT_STATE; uiState reads that key as LiveData
 * and inputUiState writes to it, so every change reaches observers. Construction triggers
 * loadAddressInput, which fills the state either from a stored address (edit) or from a preset
 * location (new). bindLocationSelection and loadAddressInput share one job, so a newer call
 * cancels an unfinished earlier one.
 */
package com.lanrotro.plantix.ondc

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.lanrotro.plantix.domain.ondc.usecase.address.AddOndcUserAddressUseCase
import com.lanrotro.plantix.domain.ondc.usecase.address.GetOndcUserAddressUseCase
import com.lanrotro.plantix.domain.ondc.usecase.address.GetSelectedOndcUserAddressUseCase
import com.lanrotro.plantix.domain.ondc.usecase.address.UpdateOndcUserAddressUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@HiltViewModel
class OndcAddressInputViewModel @Inject constructor(
    private val getOndcUserAddress: GetOndcUserAddressUseCase,
    private val addOndcUserAddress: AddOndcUserAddressUseCase,
    private val getSelectedOndcUserAddress: GetSelectedOndcUserAddressUseCase,
    private val updateOndcUserAddress: UpdateOndcUserAddressUseCase,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Read once at construction; if the caller put no arguments under EXTRA_ARGUMENTS,
     * checkNotNull throws IllegalStateException and the ViewModel can't be created.
     */
    val arguments: OndcAddressInputArguments = checkNotNull(
        savedStateHandle.get<OndcAddressInputArguments>(EXTRA_ARGUMENTS)
    ) {
        "No arguments set."
    }

    /**
     * Backed by the same saved-state key as inputUiState, so it survives process death and updates
     * whenever inputUiState is assigned.
     */
    val uiState: MutableLiveData<OndcAddressInputUiState> = savedStateHandle.getLiveData(
        KEY_INPUT_STATE
    )

    private var inputUiState: OndcAddressInputUiState?
        get() = savedStateHandle.get<OndcAddressInputUiState>(KEY_INPUT_STATE)
        set(value) = savedStateHandle.set(KEY_INPUT_STATE, value)
    private var bindAddressInputJob: Job? = null

    init {
        loadAddressInput()
    }

    /**
     * Hands the current state to update and returns it, or returns null without calling update
     * when no state exists; nothing is written back to the handle, so only in-place changes to the
     * object take effect.
     */
    private inline fun updateInputState(update: (OndcAddressInputUiState) -> Unit): OndcAddressInputUiState? {
        return (inputUiState ?: return null).also(update)
    }

    fun bindLocationSelection(addressLocation: OndcAddressLocationSelection) {
        // Cancelling here also stops a load that hasn't finished, so the state must already exist;
        // otherwise checkNotNull throws inside the coroutine.
        bindAddressInputJob?.cancel()
        bindAddressInputJob = viewModelScope.launch {
            inputUiState = checkNotNull(inputUiState) { "No input cache present." }.copy(
                latitude = addressLocation.latitude,
                longitude = addressLocation.longitude
            )
        }
    }

    /**
     * The returned LiveData emits Unit once, only after a successful save; the null seed is
     * filtered out, and a failed validation returns early, so observers then see nothing.
     */
    fun storeAddressInput(): LiveData<Unit> {
        return MutableStateFlow<Unit?>(null)
            .also { updateFlow ->
                viewModelScope.launch {
                    try {
                        // Only IllegalArgumentException from validation is caught; the
                        // IllegalStateException thrown by error() for missing state is not.
                        storeAddress(inputUiState ?: error("No ui state set."))
                    } catch (e: IllegalArgumentException) {
                        return@launch
                    }
                    updateFlow.emit(Unit)
                }
            }.filterNotNull()
            .asLiveData(viewModelScope.coroutineContext)
    }

    fun loadAddressInput() {
        bindAddressInputJob?.cancel()
        bindAddressInputJob = viewModelScope.launch {
            // A state restored from the handle is kept, so reloading never overwrites the user's
            // edits.
            if (inputUiState != null) return@launch
            inputUiState = when (val arguments = arguments) {
                is OndcAddressInputArguments.EditAddress -> loadAddressInput(arguments.addressId)
                is OndcAddressInputArguments.NewAddress -> createNewAddressInput(arguments.presetAddressResult)
            }
        }
    }

    private fun createNewAddressInput(selectionResult: OndcAddressLocationSelection): OndcAddressInputUiState {
        return OndcAddressInputUiState(
            latitude = selectionResult.latitude,
            longitude = selectionResult.longitude
        )
    }

    private suspend fun loadAddressInput(addressId: Int): OndcAddressInputUiState {
        // A missing address throws IllegalArgumentException, which nothing in loadAddressInput
        // catches.
        val ondcUserAddress = getOndcUserAddress(addressId)
            ?: throw IllegalArgumentException("Address not found for id: $addressId")
        return OndcAddressInputUiState(
            latitude = ondcUserAddress.latitude,
            longitude = ondcUserAddress.longitude,
            city = ondcUserAddress.city,
            state = ondcUserAddress.state,
            pinCode = ondcUserAddress.pinCode,
            houseBuilding = ondcUserAddress.houseBuilding,
            areaSectorVillage = ondcUserAddress.areaSectorVillage,
            recipientFullName = ondcUserAddress.recipientName,
            recipientPhoneNumber = ondcUserAddress.recipientPhoneNumber,
            recipientEmail = ondcUserAddress.recipientEmail
        )
    }

    /**
     * Each requireNotNull/require throws IllegalArgumentException, which storeAddressInput treats
     * as a failed save.
     */
    private suspend fun storeAddress(uiState: OndcAddressInputUiState) {
        val pinCode = requireNotNull(uiState.pinCode)
        // The pin code must be exactly 6 characters: "560001" passes, "5600" fails.
        require(pinCode.length == 6)
        // Text fields are trimmed, and a blank one becomes null and fails; e.g. "  " is rejected.
        val city = requireNotNull(uiState.city?.trim()?.takeIf { it.isNotBlank() })
        val state = requireNotNull(uiState.state?.trim()?.takeIf { it.isNotBlank() })
        val houseBuilding = requireNotNull(uiState.houseBuilding?.trim()?.takeIf { it.isNotBlank() })
        val areaSectorVillage = requireNotNull(
            value = uiState.areaSectorVillage?.trim()?.takeIf { it.isNotBlank() }
        )
        val recipientName = requireNotNull(
            value = uiState.recipientFullName?.trim()?.takeIf { it.isNotBlank() }
        )
        val recipientPhoneNumber = requireNotNull(
            value = uiState.recipientPhoneNumber?.trim()?.takeIf {
                // Something must follow the "+91" prefix: "+91" alone fails, "+91 9876543210"
                // passes, and the stored number keeps the prefix.
                it.removePrefix("+91").isNotBlank()
            }
        )
        // Email is optional; a blank value is trimmed to an empty string, not dropped.
        val recipientEmail = uiState.recipientEmail?.trim()
        // Compared ignoring case, so "Plot 4" and "plot 4" are rejected as equal.
        require(houseBuilding.compareTo(areaSectorVillage, ignoreCase = true) != 0) {
            "House/building input must not be equals area/sector/village."
        }

        when (val arguments = arguments) {
            is OndcAddressInputArguments.EditAddress -> {
                updateOndcUserAddress(
                    id = arguments.addressId,
                    latitude = uiState.latitude,
                    longitude = uiState.longitude,
                    city = city,
                    state = state,
                    pinCode = pinCode,
                    houseBuilding = houseBuilding,
                    areaSectorVillage = areaSectorVillage,
                    recipientName = recipientName,
                    recipientPhoneNumber = recipientPhoneNumber,
                    recipientEmail = recipientEmail,
                )
            }

            is OndcAddressInputArguments.NewAddress -> {
                // If no address is selected, we will select this one by default
                val selectedOndcUserAddress = getSelectedOndcUserAddress().first()
                // selectAddress is true only when the first value of the selected-address flow is
                // null, i.e. no address was selected yet.
                addOndcUserAddress(
                    latitude = uiState.latitude,
                    longitude = uiState.longitude,
                    city = city,
                    state = state,
                    pinCode = pinCode,
                    houseBuilding = houseBuilding,
                    areaSectorVillage = areaSectorVillage,
                    recipientName = recipientName,
                    recipientPhoneNumber = recipientPhoneNumber,
                    recipientEmail = recipientEmail,
                    selectAddress = selectedOndcUserAddress == null
                )
            }
        }
    }

    companion object {
        private const val EXTRA_ARGUMENTS = "OndcAddressInputArguments"
        private const val KEY_INPUT_STATE = "KEY_INPUT_STATE"
    }
}
