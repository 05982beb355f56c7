/*
 * Builds the settings screen by binding each view in ActivitySettingsBinding to SettingsViewModel.
 * LiveData observers fill the language, country and temperature rows, and check boxes read their
 * first state from the view model and send each change back through its setters. onCreate
 * registers the country-selection launcher, then inflates the layout, then runs the init steps,
 * all of which need binding. A confirmed country choice refreshes the view model and, on alpha
 * builds, offers an app restart. A ping-pong tap sequence on two debug buttons opens a debug
 * activity, and getStartIntent builds the launching intent.
 */
package com.lanrotro.plantix.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.lanrotro.plantix.core.BuildInformation
import com.lanrotro.plantix.domain.notifications.FollowerCommented
import com.lanrotro.plantix.domain.notifications.FollowerPosted
import com.lanrotro.plantix.domain.notifications.NewFollower
import com.lanrotro.plantix.domain.notifications.PostAnswered
import com.lanrotro.plantix.domain.notifications.UpVote
import com.lanrotro.plantix.domain.unit.TemperatureUnit
import com.lanrotro.plantix.navigation.SettingsNavigation
import com.lanrotro.plantix.res.R.string
import com.lanrotro.plantix.settings.databinding.ActivitySettingsBinding
import com.lanrotro.plantix.settings.listener.PingPongClickListener
import com.lanrotro.plantix.ui.R.bool
import com.lanrotro.plantix.ui.utils.showToast
import com.lanrotro.plantix.unit_ui.TemperatureUnitPresentation
import com.lanrotro.plantix.uxcam.UXCamTracking
import com.lanrotro.plantix.weather_ui.WeatherUnitSelectionDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(AppCompatActivity::class)
internal class SettingsActivity : Hilt_SettingsActivity() {

    /**
     * Set in onCreate before any init step runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivitySettingsBinding

    @Inject
    lateinit var navigation: SettingsNavigation

    @Inject
    lateinit var uxCam: UXCamTracking

    @Inject
    lateinit var buildInformation: BuildInformation

    /**
     * Created lazily, scoped to this activity, and kept across configuration changes, so observers
     * re-attach to the same state after rotation.
     */
    private val viewModel by viewModels<SettingsViewModel>()
    /**
     * AndroidX requires result launchers to be registered before the activity reaches STARTED,
     * which is why this is done in onCreate and not in a click handler.
     */
    private lateinit var selectCountryContract: ActivityResultLauncher<Unit>

    override fun onCreate(savedInstanceState: Bundle?) {
        // Hilt injects the @Inject fields inside the base class's onCreate, so navigation, uxCam
        // and buildInformation are usable only after this call.
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(viewModel)
        // The contract reports a Boolean; a cancelled or failed selection gives false and leaves
        // the stored country untouched.
        selectCountryContract = registerForActivityResult(CountrySelectionContract) { countrySelected ->
            if (countrySelected) {
                viewModel.updateCountry()
                if (viewModel.isAlphaBuild) {
                    showDebugRecreateDialog()
                }
            }
        }

        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        binding.settingsOpenSourceLicenceBtn.setOnClickListener {
            navigation.navigateToOpenSourceLicences(this)
        }
        initCountryAndLanguageSelection()
        initWeatherSettings()
        initNotificationCheckBoxes()
        initAnalyticsSettings()
        initCrashlyticsSettings()
        initAppInfo()

        uxCam.setScreenTag(
            resources.getBoolean(bool.is_rtl),
            SettingsActivity::class.java.simpleName
        )
    }

    private fun initCountryAndLanguageSelection() {
        // These placeholder listeners only show a waiting toast. Each observer below replaces them
        // once its LiveData first emits, so taps before the data loads do nothing harmful.
        binding.languageSelectionButton.setOnClickListener {
            showToast(string.error_generic_waiting_prompt)
        }
        binding.countrySelectionButton.setOnClickListener {
            showToast(string.error_generic_waiting_prompt)
        }
        // Observed with the activity as owner, so updates stop when it is destroyed. Each emission
        // updates the label and re-attaches the real listener.
        viewModel.selectedLanguageName.observe(this) { language ->
            binding.languageSelectionButton.setSettingsText(language)
            binding.languageSelectionButton.setOnClickListener {
                navigation.navigateToLanguageSettings(this)
            }
        }
        viewModel.countrySelection.observe(this) { countrySelection ->
            binding.countrySelectionButton.setSettingsText(countrySelection.countryName)
            binding.countrySelectionButton.setOnClickListener {
                selectCountryContract.launch(Unit)
            }
        }
    }

    private fun initWeatherSettings() {
        viewModel.selectedTemperatureUnit.observe(this) { selectedTempUnit: TemperatureUnit ->
            val temperatureUnitDescriptionString: String = getString(string.settings_weather_temp_unit_description)
            // Assumes the string holds one %s and no earlier placeholder. Text before %s keeps its
            // length after format, so this index still marks where the unit name starts. For
            // "Unit: %s" and "Celsius", the bold span covers 6 to 13.
            val argPosition: Int = temperatureUnitDescriptionString.indexOf("%s")
            val temperatureUnitName: String = getString(TemperatureUnitPresentation[selectedTempUnit].nameRes)
            val formatedTempUnitDescription: String = temperatureUnitDescriptionString.format(temperatureUnitName)
            val spanableString = SpannableString(formatedTempUnitDescription)
            spanableString.setSpan(StyleSpan(Typeface.BOLD), argPosition, argPosition + temperatureUnitName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.weatherUnitSelectionButton.setSettingsText(spanableString)
            binding.weatherUnitSelectionButton.setOnClickListener {
                // The dialog opens with the current unit preselected. The new choice goes to the
                // view model, which re-emits selectedTemperatureUnit and redraws this row with a
                // fresh listener.
                WeatherUnitSelectionDialog.show(this, selectedTempUnit) { newTempUnit: TemperatureUnit ->
                    viewModel.setTemperatureUnit(newTempUnit)
                }
            }
        }
    }

    private fun initNotificationCheckBoxes() {
        // Each box gets its stored state before its listener is attached, so setting isChecked
        // here does not write the value straight back.
        binding.notificationPostAnsweredCheckBox.isChecked = viewModel.isFcmNotificationEnabled(PostAnswered)
        binding.notificationPostAnsweredCheckBox.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setFcmNotificationEnabled(PostAnswered, isChecked)
        }

        binding.notificationCommunityUpVotesCheckBox.isChecked = viewModel.isFcmNotificationEnabled(UpVote)
        binding.notificationCommunityUpVotesCheckBox.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setFcmNotificationEnabled(UpVote, isChecked)
        }

        binding.notificationNewFollowerCheckBox.isChecked = viewModel.isFcmNotificationEnabled(NewFollower)
        binding.notificationNewFollowerCheckBox.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setFcmNotificationEnabled(NewFollower, isChecked)
        }

        binding.notificationFollowerPostedCheckBox.isChecked = viewModel.isFcmNotificationEnabled(FollowerPosted)
        binding.notificationFollowerPostedCheckBox.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setFcmNotificationEnabled(FollowerPosted, isChecked)
        }

        binding.notificationFollowerCommentedCheckBox.isChecked = viewModel.isFcmNotificationEnabled(FollowerCommented)
        binding.notificationFollowerCommentedCheckBox.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setFcmNotificationEnabled(FollowerCommented, isChecked)
        }

        // Hidden rows get no listener, so their stored preference cannot change from this screen.
        if (viewModel.isPopularPostsRemoteEnabled) {
            binding.notificationPopularPostsCheckBox.visibility = View.VISIBLE
            binding.notificationPopularPostsCheckBox.isChecked = viewModel.isPopularPostNotificationEnabled
            binding.notificationPopularPostsCheckBox.setOnCheckedChangeListener { _, isChecked ->
                viewModel.setPopularPostNotificationEnabled(isChecked)
            }
        } else {
            binding.notificationPopularPostsCheckBox.visibility = View.GONE
        }

        binding.notificationCropTopicsCheckBox.isChecked = viewModel.isCropTopicNotificationEnabled
        binding.notificationCropTopicsCheckBox.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setCropTopicNotificationEnabled(isChecked)
        }

        binding.notificationDailyWeatherCheckBox.visibility = if (viewModel.showWeatherDailyNotificationSettings) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // Visibility and wiring read the same flag. If the row is hidden, its check box keeps its
        // layout default and has no listener.
        if (viewModel.showWeatherDailyNotificationSettings) {
            binding.notificationDailyWeatherCheckBox.isChecked = viewModel.isWeatherDailyNotificationEnabled
            binding.notificationDailyWeatherCheckBox.setOnCheckedChangeListener { _, isChecked ->
                viewModel.setWeatherDailyNotificationEnabled(isChecked)
            }
        }
    }

    private fun initAnalyticsSettings() {
        // The box means "disable", so its checked state is the inverse of the enabled flag, and
        // the listener inverts it back before saving.
        binding.disableAnalyticsCheckBox.isChecked = !viewModel.isAnalyticsEnabled
        binding.disableAnalyticsCheckBox.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setAnalyticsEnabled(!isChecked)
        }
    }

    private fun initCrashlyticsSettings() {
        binding.disableCrashReportsCheckBox.isChecked = !viewModel.isCrashReportingEnabled
        binding.disableCrashReportsCheckBox.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setCrashReportingEnabled(!isChecked)
        }
    }

    private fun initAppInfo() {
        binding.appVersionTextBox.setSettingsText(viewModel.appVersionText)
        // Release builds need 6 clicks before the listener fires, and other builds need 4.
        val pingPongClickCount = if (viewModel.isReleaseBuild) 6 else 4
        // The buttons are looked up by id rather than through binding. The action runs once the
        // listener's click sequence is complete.
        PingPongClickListener(
            pingPongClickCount,
            findViewById(R.id.debug_ping_button),
            findViewById(R.id.debug_pong_button),
            buildInformation.isDebug
        ) {
            // The debug activity is enabled before navigating so it can be reached. Only
            // non-release builds show the confirmation toast.
            viewModel.activateDebugActivity()
            navigation.navigateToDebugActivity(this)
            val isReleaseBuild = viewModel.isReleaseBuild
            if (!isReleaseBuild) {
                showToast("Debug activated.")
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's home button closes this screen instead of building an up-navigation
            // back stack.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    }

    /**
     * Offered only on alpha builds after a country change. "Yes" restarts the app and returns to
     * settings so the new country applies everywhere. "No" just closes the dialog.
     */
    private fun showDebugRecreateDialog() {
        MaterialAlertDialogBuilder(this)
            .setTitle("Recreate? (Debug)")
            .setMessage("Execute recreate to load new country?")
            .setPositiveButton("Yes") { _, _ ->
                navigation.restartAppNavigateToSettings(this)
            }
            .setNegativeButton("No", null)
            .show()
    }

    companion object {
        fun getStartIntent(context: Context): Intent {
            // SINGLE_TOP reuses this screen if it is already on top of the stack instead of
            // stacking a second copy.
            val intent = Intent(context, SettingsActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            // Starting an activity from a non-Activity context, such as an application or service,
            // needs NEW_TASK because there is no task to join.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            return intent
        }
    }
}
