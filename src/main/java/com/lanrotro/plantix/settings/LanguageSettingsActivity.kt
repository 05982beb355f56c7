/*
 * Shows the app's languages, lets the user preview one and saves it as the app language. The view
 * model's languages list fills the adapter and replaces the progress indicator. Tapping an item
 * stores its code in viewModel.userSelectedLanguage, and updateUi relabels the toolbar and buttons
 * from resources for that locale without changing the app's own locale. Back, cancel and the Up
 * arrow go through navigateBack, which asks before discarding a changed selection. Save goes
 * through onSaveClicked, which applies the change with changeLanguage and then restarts the app
 * below API 33 or simply finishes.
 */
package com.lanrotro.plantix.settings

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.lanrotro.plantix.languages_ui.ResourceHelper
import com.lanrotro.plantix.languages_ui.adapter.LanguageSelectionItemsAdapter
import com.lanrotro.plantix.languages_ui.model.LanguageSelectionItem
import com.lanrotro.plantix.navigation.SettingsNavigation
import com.lanrotro.plantix.res.R.string
import com.lanrotro.plantix.settings.databinding.ActivityLanguageSettingsBinding
import com.lanrotro.plantix.ui.R.bool
import com.lanrotro.plantix.ui.R.style
import com.lanrotro.plantix.ui.utils.doEnterActivityTransition
import com.lanrotro.plantix.ui.utils.doExitActivityTransition
import com.lanrotro.plantix.uxcam.UXCamTracking
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint(AppCompatActivity::class)
class LanguageSettingsActivity : Hilt_LanguageSettingsActivity() {


    /**
     * Obtained with viewModels(), so the pending selection lives in an activity-scoped view model
     * and survives configuration changes and recreate().
     */
    val viewModel: LanguageSettingsViewModel by viewModels()
    private lateinit var binding: ActivityLanguageSettingsBinding
    /**
     * Built when the activity is constructed, but the click lambda only runs after onCreate has
     * assigned binding, so updateUi can use it.
     */
    private val adapter = LanguageSelectionItemsAdapter { selectionItem ->
        viewModel.userSelectedLanguage = selectionItem.languageCode
        updateUi(selectionItem.languageCode)
    }

    @Inject
    lateinit var navigation: SettingsNavigation
    @Inject
    lateinit var uxCam: UXCamTracking

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        doEnterActivityTransition()

        // The callback is enabled from the start, so every system back press is routed through the
        // unsaved-changes check.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateBack()
            }
        })

        binding = ActivityLanguageSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        binding.cancelButton.setOnClickListener {
            navigateBack()
        }
        binding.saveButton.setOnClickListener {
            onSaveClicked()
        }

        binding.itemList.layoutManager = LinearLayoutManager(this)
        binding.itemList.adapter = adapter
        // The list stays hidden behind the progress indicator until the first languages value
        // arrives and bindLanguageItems swaps them.
        binding.itemList.visibility = View.INVISIBLE
        binding.progress.visibility = View.VISIBLE
        viewModel.languages.observe(this) { languages: List<LanguageSelectionItem> ->
            bindLanguageItems(languages)
        }
        // The direction is read from the current resources, not from any previewed selection.
        val isRtl = resources.getBoolean(bool.is_rtl)
        uxCam.setScreenTag(isRtl, LanguageSettingsActivity::class.java.simpleName)
    }



    override fun onStart() {
        super.onStart()
        // Recreates the screen when the view model reports that the language changed while it was
        // in the background; the isFinishing check skips screens that are already closing.
        if (viewModel.shouldRecreateOnBackgroundLanguageChange() && !isFinishing) {
            recreate()
        }
    }

    fun bindLanguageItems(languages: List<LanguageSelectionItem>) {
        adapter.setItems(languages)
        binding.progress.visibility = View.GONE
        binding.itemList.visibility = View.VISIBLE
    }

    fun updateUi(languageCode: String) {
        val root = binding.root
        root?.let {
            // Animates the relabelling and any change of direction, but the list's own rows are
            // left out of the transition.
            val slideAnimation: TransitionSet = AutoTransition()
            slideAnimation.excludeTarget(binding.itemList.id, true)
            TransitionManager.beginDelayedTransition(it, slideAnimation)
        }

        // For example, "ar" becomes Locale("ar"); the resulting resources are only read for
        // strings and is_rtl.
        val localizedContext = ResourceHelper.getLocalizedResources(this, Locale(languageCode))
        val isRtl = localizedContext.getBoolean(bool.is_rtl)
        supportActionBar?.title =
            localizedContext.getString(string.language_settings_title)
        binding.saveButton.text = localizedContext.getString(string.action_save)
        binding.cancelButton.text = localizedContext.getString(string.action_cancel)
        // Direction is set by hand on the button row, the toolbar and each toolbar child, because
        // the activity's locale stays unchanged during the preview.
        val layoutDirection = if (isRtl) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
        binding.buttonsContainer.layoutDirection = layoutDirection
        binding.toolbar.layoutDirection = layoutDirection
        for (child in binding.toolbar.children) {
            child.layoutDirection = layoutDirection
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's Up arrow gets the same confirmation as the back button.
        return if (item.itemId == android.R.id.home) {
            navigateBack()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    private fun onSaveClicked() {
        // An unchanged selection just closes the screen without applying anything.
        if (viewModel.isSelectionChanged()) {
            viewModel.changeLanguage()
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                // Below API 33 the app is restarted to apply the new language
                navigation.restartAppNavigateToSettings(this)
            } else {
                finishSelection()
            }
        } else {
            finishSelection()
        }
    }

    private fun navigateBack() {
        if (viewModel.isSelectionChanged()) {
            // Save in the dialog reuses onSaveClicked, while Discard closes the screen and drops
            // the pending selection.
            MaterialAlertDialogBuilder(this, style.M3_MaterialAlertDialog)
                .setTitle(string.profile_edit_alert_open_changes_title)
                .setPositiveButton(string.action_save) { _: DialogInterface?, _: Int ->
                    onSaveClicked()
                }
                .setNegativeButton(
                    string.action_discard
                ) { _: DialogInterface?, _: Int ->
                    finishSelection()
                }
                .create().show()
        } else {
            finishSelection()
        }
    }

    private fun finishSelection() {
        finish()
        doExitActivityTransition()
    }

    @Suppress("unused")
    companion object {
        fun getStartIntent(context: Context): Intent {
            val intent = Intent(context, LanguageSettingsActivity::class.java)
            // A non-Activity context, such as the application context, needs
            // FLAG_ACTIVITY_NEW_TASK to start an activity.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            return intent
        }
    }
}
