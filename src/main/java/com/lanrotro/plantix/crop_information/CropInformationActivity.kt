/*
 * A Hilt-injected activity that titles itself with the crop's name, then renders the
 * CropInformationViewModel's cropDetails resource as it arrives. While loading, only the progress
 * view shows. On success, the scroll content shows and bindDetails fills it. On failure, both
 * views are hidden and an error dialog appears. The dialog's button retries, and any other dialog
 * action finishes the activity. The crop reaches the view model through the extra set by
 * getStartIntent.
 */
package com.lanrotro.plantix.crop_information

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.lanrotro.plantix.crop_information.databinding.ActivityCropInformationBinding
import com.lanrotro.plantix.crop_ui.CropPresentation
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.error_ui.ErrorDialog
import com.lanrotro.plantix.unit_ui.TemperatureUnitPresentation
import com.lanrotro.plantix.unit_ui.formatFloatingPoint
import dagger.hilt.android.AndroidEntryPoint

/**
 * Shows the growing facts of one crop, loaded by [CropInformationViewModel]; the continue button
 * closes the screen.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class CropInformationActivity : Hilt_CropInformationActivity() {

    /**
     * viewModels() scopes the view model to this activity, so it outlives configuration changes
     * along with the details it has loaded.
     */
    private val viewModel: CropInformationViewModel by viewModels()
    /**
     * The binding is assigned at the start of onCreate, before anything reads it.
     */
    private lateinit var binding: ActivityCropInformationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCropInformationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // The title needs only the crop, not the loaded details, so it is set once, before
        // observing.
        title = getString(R.string.cc_crop_information_title, getString(CropPresentation[viewModel.crop].nameRes))
        // The continue button only finishes the activity.
        binding.activityCropInformationContinueBtn.setOnClickListener { finish() }

        // The activity is the lifecycle owner, so updates stop when it is destroyed and each
        // resource state arrives on the main thread.
        viewModel.cropDetails.observe(this) { resource ->
            binding.activityCropInformationProgress.visibility = if (resource is Loading) View.VISIBLE else View.GONE
            // Both visibilities are set on every emission, so a retry moves cleanly from the error
            // state back through loading to success.
            binding.activityCropInformationScrollView.root.visibility = if (resource is Success) View.VISIBLE else View.GONE
            // With BUTTON_CLICK the view model retries; any other action closes the screen.
            when (resource) {
                is Success -> bindDetails(resource.data)
                is Failure -> ErrorDialog.show(this, resource.failureType) { action ->
                    if (action == ErrorDialog.Action.BUTTON_CLICK) viewModel.retry() else finish()
                }
                is Loading -> Unit
            }
        }
    }

    /**
     * Fills each fact row from the loaded details. Enum values become labels and icons through
     * their presentation objects, and temperatures use the unit carried by the state.
     */
    private fun bindDetails(state: CropInformationViewModel.CropInformationUiState) {
        val details = state.cropDetails
        with(binding.activityCropInformationScrollView) {
            activityCropInformationDescrText.text = details.description
            activityCropInformationWateringValue.setText(CropWateringIntensityPresentation.get(details.wateringIntensity).nameRes)
            // The cycle length is shown as a range: a minimum of 90 and a maximum of 120 fill the
            // duration string with "90" and "120".
            activityCropInformationDurationValue.text = getString(
                R.string.cc_crop_information_cycle_duration,
                details.cycleLengthMin.toString(),
                details.cycleLengthMax.toString()
            )
            val cultivationType = CropCultivationTypePresentation.get(details.cultivationType)
            activityCropInformationCultivationTypeValue.setText(cultivationType.nameRes)
            activityCropInformationCultivationTypeIcon.setImageResource(cultivationType.iconRes)
            activityCropInformationLaborIntenseValue.setText(CropLaborIntensityPresentation.get(details.laborIntensity).nameRes)
            // Growth temperatures are widened to Double and formatted in state.temperatureUnit, so
            // the same details can read in either unit.
            activityCropInformationTempMax.text = getString(
                R.string.cc_crop_information_temp_max,
                TemperatureUnitPresentation.getFormattedTemperature(resources, details.tempGrowthMax.toDouble(), state.temperatureUnit)
            )
            activityCropInformationTempMin.text = getString(
                R.string.cc_crop_information_temp_min,
                TemperatureUnitPresentation.getFormattedTemperature(resources, details.tempGrowthMin.toDouble(), state.temperatureUnit)
            )
            activityCropInformationSoilDescrText.text = details.soilDescription
            // Both ends of the pH range are passed through formatFloatingPoint before they fill
            // the string.
            activityCropInformationPhInfo.text = getString(
                R.string.cc_crop_information_ph_value,
                details.phRangeFrom.formatFloatingPoint(),
                details.phRangeTo.formatFloatingPoint()
            )
        }
    }

    companion object {
        /** The crop goes in under "crop", where [CropInformationViewModel] reads it. */
        @JvmStatic
        fun getStartIntent(context: Context, crop: Crop): Intent =
            Intent(context, CropInformationActivity::class.java).putExtra("crop", crop as Parcelable)
    }
}
