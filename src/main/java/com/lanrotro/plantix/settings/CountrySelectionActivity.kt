/*
 * Lets the user pick a country from a searchable list and save it, returning RESULT_OK to the
 * caller only when saved. Search text and list taps go to CountrySelectionViewModel, which feeds
 * the filtered items back to the adapter and signals when to scroll to the top. Leaving through
 * back, the toolbar home arrow or cancel all pass through navigateBack, which asks about unsaved
 * changes first.
 */
package com.lanrotro.plantix.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.settings.adapter.CountrySelectionItemsAdapter
import com.lanrotro.plantix.settings.databinding.ActivityCountrySelectionBinding
import com.lanrotro.plantix.ui.R.bool
import com.lanrotro.plantix.ui.R.style
import com.lanrotro.plantix.ui.utils.doEnterActivityTransition
import com.lanrotro.plantix.ui.utils.doExitActivityTransition
import com.lanrotro.plantix.uxcam.UXCamTracking
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(AppCompatActivity::class)
class CountrySelectionActivity : Hilt_CountrySelectionActivity() {

    lateinit var binding: ActivityCountrySelectionBinding
    val viewModel: CountrySelectionViewModel by viewModels()
    /**
     * A tap only records the chosen locale in the view model; nothing is stored until
     * onSaveClicked runs.
     */
    private val adapter = CountrySelectionItemsAdapter { item ->
        viewModel.onSelectCountry(item.countryLocale)
    }

    @Inject
    lateinit var uxCam: UXCamTracking

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        doEnterActivityTransition()
        // The callback is enabled from the start, so the system back gesture never finishes the
        // screen directly and always goes through the unsaved-changes check.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateBack()
            }
        })

        binding = ActivityCountrySelectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        binding.cancelButton.setOnClickListener { navigateBack() }
        binding.saveButton.setOnClickListener { onSaveClicked() }

        binding.itemList.layoutManager = LinearLayoutManager(this)
        binding.itemList.adapter = adapter

        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Ignored.
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Ignored.
            }

            override fun afterTextChanged(s: Editable?) {
                // A null Editable skips the search, but an empty string is still sent, so clearing
                // the field reruns the search with "".
                val query = s?.toString() ?: return
                viewModel.onSearch(query)
            }
        })
        viewModel.countryItems.observe(this, adapter::updateItems)
        // The consumed flag makes each scroll request act once, so the LiveData redelivering the
        // same event to a new observer does not scroll again.
        viewModel.scrollToTop.observe(this) { event ->
            if (!event.isConsumed) {
                event.isConsumed = true
                // The scroll is posted to the next animation frame instead of running directly
                // inside the observer callback.
                binding.itemList.postOnAnimation {
                    binding.itemList.scrollToPosition(0)
                }
            }
        }
        val isRTL = resources.getBoolean(bool.is_rtl)
        val className = CountrySelectionActivity::class.java.simpleName
        uxCam.setScreenTag(isRTL, className)
    }

    private fun navigateBack() {
        // Save stores the choice and returns RESULT_OK, and Discard finishes without setting a
        // result. Dismissing the dialog leaves the screen open.
        if (viewModel.isSelectionChanged) {
            // Check that user wants to discard changes.
            MaterialAlertDialogBuilder(this, style.M3_MaterialAlertDialog)
                .setTitle(R.string.profile_edit_alert_open_changes_title)
                .setPositiveButton(R.string.action_save) { _, _ -> onSaveClicked() }
                .setNegativeButton(R.string.action_discard) { _, _ -> finishSelection() }
                .create()
                .show()
        } else {
            finishSelection()
        }
    }

    fun onSaveClicked() {
        // The country is stored before setResult and finish, so the caller sees the saved value
        // once it gets RESULT_OK.
        viewModel.storeSelectedCountry()
        setResult(RESULT_OK)
        finishSelection()
    }

    fun finishSelection() {
        finish()
        doExitActivityTransition()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home arrow is handled like back, including the unsaved-changes dialog.
        if (item.itemId == android.R.id.home) {
            navigateBack()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        fun getStartIntent(context: Context): Intent {
            return Intent(context, CountrySelectionActivity::class.java)
        }
    }
}
