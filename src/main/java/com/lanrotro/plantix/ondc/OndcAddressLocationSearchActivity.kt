/*
 * Lets the user search addresses by text, list the results and refine a chosen one on a map, then
 * closes with an outcome for the caller. Each edit in the search field goes to the view model,
 * whose LiveData results replace the adapter's items. Tapping a result launches the map contract
 * with that result's coordinates. The map's answer is handled according to viewModel.arguments:
 * EditAddress returns RESULT_OK with the selection, while NewAddress just finishes. System back
 * and the toolbar up button both close with RESULT_CANCELED.
 */
package com.lanrotro.plantix.ondc

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.inputmethod.EditorInfo
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.lanrotro.plantix.navigation.OndcNavigation
import com.lanrotro.plantix.ondc.adapter.OndcAddressSearchItemsAdapter
import com.lanrotro.plantix.ondc.databinding.ActivityOndcAddressLocationSearchBinding
import com.lanrotro.plantix.ondc.model.OndcAddressSearchResultItem
import com.lanrotro.plantix.ui.utils.doEnterActivityTransition
import com.lanrotro.plantix.ui.utils.doExitActivityTransition
import com.lanrotro.plantix.ui.utils.hideKeyboard
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(AppCompatActivity::class)
class OndcAddressLocationSearchActivity : Hilt_OndcAddressLocationSearchActivity() {

    private val viewModel: OndcAddressLocationSearchViewModel by viewModels()

    @Inject
    lateinit var navigation: OndcNavigation
    private lateinit var binding: ActivityOndcAddressLocationSearchBinding
    private lateinit var selectAddressOnMapContract: ActivityResultLauncher<OndcAddressMapArguments>

    /**
     * Built as a property, so it exists before onCreate; the retry lambda reads the lazy viewModel
     * only when it is invoked. Item taps open the map, and the third callback does nothing.
     */
    private val adapter = OndcAddressSearchItemsAdapter(
        ::navigateToAddressMap,
        { viewModel.retry() },
        {}
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        doEnterActivityTransition()
        // Overrides default back handling so leaving this way always sets RESULT_CANCELED instead
        // of only finishing.
        onBackPressedDispatcher.addCallback { navigateBackWithCancelResult() }
        // Registered in onCreate because the Activity Result API requires registration before the
        // activity reaches STARTED.
        selectAddressOnMapContract =
            registerForActivityResult(OndcAddressMapContract) { locationSelectionResult ->
                when (locationSelectionResult) {
                    // A null result means the map screen closed without a selection, so the search
                    // screen stays open.
                    null -> {}
                    else -> when (viewModel.arguments) {
                        OndcAddressLocationSearchArguments.EditAddress -> {
                            navigateBackWithSuccessResult(locationSelectionResult)
                        }

                        OndcAddressLocationSearchArguments.NewAddress -> {
                            // No setResult here, so the caller receives the activity's default
                            // result code with no data.
                            navigateBackWithoutResult()
                        }
                    }
                }
            }

        binding = ActivityOndcAddressLocationSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        binding.content.setAdapter(adapter)

        binding.addressSearchContainer.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Every edit sends the full current text; only the IME search action sets skipInputDelay.
            override fun afterTextChanged(editableString: Editable?) {
                editableString?.let {
                    viewModel.onAddressSearch(it.toString())
                }
            }
        })
        // For the IME search action, sends the current text immediately, hides the keyboard and
        // returns true to consume the event. Any other action returns false, so default handling
        // still runs.
        binding.addressSearchContainer.searchInput.setOnEditorActionListener { v, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    binding.addressSearchContainer.searchInput.text?.let { editable ->
                        viewModel.onAddressSearch(editable.toString(), skipInputDelay = true)
                    }
                    v.hideKeyboard()
                    true
                }

                else -> false
            }
        }

        // Bound to this activity's lifecycle, so updates stop once it is destroyed; each emission
        // replaces the adapter's list.
        viewModel.addressSearchResults.observe(this, adapter::updateItems)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home/up button gets the same cancel outcome as system back.
        if (item.itemId == android.R.id.home) {
            navigateBackWithCancelResult()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    fun navigateToAddressMap(addressSearchItem: OndcAddressSearchResultItem) {
        val location = addressSearchItem.searchResult
        // Only the latitude and longitude are passed, always as EditAddressLocation, whichever
        // argument started this screen.
        selectAddressOnMapContract.launch(OndcAddressMapArguments.EditAddressLocation(location.latitude, location.longitude))
    }

    fun navigateBackWithSuccessResult(locationSelectionResult: OndcAddressLocationSelection) {
        setResult(
            RESULT_OK,
            Intent().putExtra(KEY_RESULT_SELECTED_ADDRESS, locationSelectionResult)
        )
        finish()
        // Runs after finish() so the exit animation applies to this activity closing.
        doExitActivityTransition()
    }

    private fun navigateBackWithCancelResult() {
        setResult(RESULT_CANCELED)
        finish()
        doExitActivityTransition()
    }

    fun navigateBackWithoutResult() {
        finish()
        doExitActivityTransition()
    }

    companion object {
        /**
         * Extra key under which the selection travels in the RESULT_OK intent.
         */
        private const val KEY_RESULT_SELECTED_ADDRESS = "KEY_RESULT_SELECTED_ADDRESS"
    }
}
