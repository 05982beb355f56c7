/*
 * Edits the community feed filter while the view model holds the working copy: crops, languages,
 * feed type and sort order. Observers redraw crops and languages as removable chips. The change
 * buttons launch selection screens, and their results replace the whole selection. Radio groups
 * built from the view model's lists write choices straight back. The hasChanges flag enables the
 * done item and decides whether back asks first. Saving calls store() and returns RESULT_OK;
 * discarding, or leaving without changes, returns RESULT_CANCELED.
 */
package com.lanrotro.plantix.community

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.widget.RadioGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import com.lanrotro.plantix.community.databinding.ActivityCommunityFilterBinding
import com.lanrotro.plantix.community.databinding.CommunityFilterRadioButtonTemplateBinding
import com.lanrotro.plantix.community.model.CommunityFilterCropChipItem
import com.lanrotro.plantix.community.model.CommunityFilterLanguageChipItem
import com.lanrotro.plantix.community.ui.CommunityFeedSortVariantPresentation
import com.lanrotro.plantix.community.ui.CommunityFeedTypePresentation
import com.lanrotro.plantix.crop_ui.CropPresentation
import com.lanrotro.plantix.domain.crop.Crop
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale

/**
 * Edits the community feed filter: crops, languages, feed and sort order. The edits stay in the
 * view model until save stores them; back with unsaved edits asks first.
 */
@AndroidEntryPoint(ActionBarActivityM3::class)
class CommunityFilterActivity : Hilt_CommunityFilterActivity() {

    private val viewModel: CommunityFilterViewModel by viewModels()
    private lateinit var binding: ActivityCommunityFilterBinding

    /**
     * The selection screen returns a serialized ArrayList. Entries that are not Crop are dropped.
     * A cancelled result or a missing extra leaves the current selection untouched.
     */
    private val selectCrops = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        @Suppress("DEPRECATION")
        val crops = result.data?.getSerializableExtra(CommunityFilterCropSelectionActivity.RESULT_SELECTIONS) as? ArrayList<*>
        if (result.resultCode == RESULT_OK && crops != null) {
            viewModel.setSelectedCrops(crops.filterIsInstance<Crop>().toSet())
        }
    }

    private val selectLanguages = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        @Suppress("DEPRECATION")
        val languages = result.data?.getSerializableExtra(CommunityFilterLanguageSelectionActivity.RESULT_SELECTIONS) as? ArrayList<*>
        if (result.resultCode == RESULT_OK && languages != null) {
            // Locales come back from the picker but the view model keeps language codes, so each
            // locale is reduced to its language. The set then merges duplicates.
            viewModel.setSelectedLanguages(languages.filterIsInstance<Locale>().map { it.language }.toSet())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCommunityFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        setTitle(com.lanrotro.plantix.res.R.string.action_filter)

        viewModel.selectedCrops.observe(this) { crops ->
            val chips = crops.map { crop ->
                val presenter = CropPresentation.get(crop)
                CommunityFilterCropChipItem(crop, getString(presenter.nameRes), presenter.drawableRes)
            }.sortedWith(compareBy({ it.crop == Crop.ADDITIONAL }, { it.text.lowercase() }))
            // The cast relies on these chips all being crop items, which the list built above
            // guarantees.
            binding.cropFilterChips.setChips(chips) { viewModel.removeSelectedCrop((it as CommunityFilterCropChipItem).crop) }
        }
        viewModel.selectedLanguages.observe(this) { languages ->
            val chips = languages.map { Locale(it) }
                .map { CommunityFilterLanguageChipItem(it, it.getDisplayName(viewModel.userLocale)) }
                .sortedBy { it.text.lowercase() }
            // The chip's id is cast to String and handed to the view model as the language to
            // remove.
            binding.languageFilterChips.setChips(chips) { viewModel.removeSelectedLanguage(it.id as String) }
        }
        // Invalidating the menu makes onPrepareOptionsMenu run again, so the done item follows
        // hasChanges.
        viewModel.hasChanges.observe(this) { invalidateOptionsMenu() }

        // The current crops go along as preselection; before any value exists, this passes an
        // empty list.
        binding.cropFilterChangeButton.setOnClickListener {
            selectCrops.launch(
                CommunityFilterCropSelectionActivity.getStartIntent(this, viewModel.selectedCrops.value.orEmpty().toList())
            )
        }
        binding.languageFilterChangeButton.setOnClickListener {
            val locales = viewModel.selectedLanguages.value.orEmpty().map { Locale(it) }
            // Stored language codes are turned back into Locales, the form the language picker
            // takes.
            selectLanguages.launch(CommunityFilterLanguageSelectionActivity.getStartIntent(this, locales))
        }

        // Labels are string resources in the same order as feedTypes. The checked index is the
        // position of the current feed type, and the callback maps a checked index back to that
        // list.
        bindRadios(binding.feedRadioButtonGroup, viewModel.feedTypes.map { CommunityFeedTypePresentation.get(it).name },
            viewModel.feedTypes.indexOf(viewModel.selectedFeedType)) { viewModel.setSelectedFeedType(viewModel.feedTypes[it]) }
        bindRadios(binding.sortByRadioButtonGroup, viewModel.sortVariants.map { CommunityFeedSortVariantPresentation.get(it).name },
            viewModel.sortVariants.indexOf(viewModel.selectedSortVariant)) { viewModel.setSelectedSortVariant(viewModel.sortVariants[it]) }

        // Always enabled, so this callback handles back itself. With unsaved edits it offers save
        // or discard; without them it closes as cancelled.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (viewModel.hasChanges.value == true) {
                    AlertDialog.Builder(this@CommunityFilterActivity)
                        .setTitle(com.lanrotro.plantix.res.R.string.profile_edit_alert_open_changes_title)
                        .setPositiveButton(com.lanrotro.plantix.res.R.string.action_save) { _, _ -> storeAndFinish() }
                        .setNegativeButton(com.lanrotro.plantix.res.R.string.action_discard) { _, _ -> finishCanceled() }
                        .show()
                } else {
                    finishCanceled()
                }
            }
        })
    }

    /**
     * Fills a radio group with one inflated button per label, checks one, and reports later
     * changes as list indexes.
     */
    private fun bindRadios(group: RadioGroup, labels: List<Int>, checked: Int, onChecked: (Int) -> Unit) {
        labels.forEachIndexed { index, label ->
            val button = CommunityFilterRadioButtonTemplateBinding.inflate(LayoutInflater.from(this), group, false).root
            // Button ids are index + 1, and the listener subtracts 1 again. For example, the
            // second label (index 1) gets id 2 and reports index 1 when checked.
            button.id = index + 1
            // With saving off, a button does not restore its own checked state after recreation;
            // check() below sets it from the view model alone.
            button.isSaveEnabled = false
            button.setText(label)
            group.addView(button)
        }
        // Checking before the listener is attached keeps the initial selection from reaching the
        // view model as a change.
        group.check(checked + 1)
        group.setOnCheckedChangeListener { _, id -> onChecked(id - 1) }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_community_filter, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // The done item is enabled only when hasChanges is true; a null value counts as no
        // changes.
        menu.findItem(R.id.action_done_button).isEnabled = viewModel.hasChanges.value == true
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_done_button) {
            // Saving from the menu and saving from the back dialog share this path.
            storeAndFinish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun storeAndFinish() {
        // store() runs before the result is set, so the caller sees RESULT_OK only after the
        // filter was handed over to be stored.
        viewModel.store()
        setResult(RESULT_OK)
        finish()
    }

    private fun finishCanceled() {
        setResult(RESULT_CANCELED)
        finish()
    }
}
