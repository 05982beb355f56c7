/*
 * Maps each home-screen destination to an Activity start. Most methods ask the target activity's
 * companion factory for an intent, sometimes after wrapping the caller's ids or source string in
 * an argument object, then call startActivity on the passed activity. The three diagnosis entries
 * build different DiagnosisArguments subtypes and all go through navigateToDiagnosisActivity. No
 * state is kept between calls.
 */
package com.lanrotro.plantix.di.navigation

import android.app.Activity
import com.lanrotro.plantix.carnot.CarnotActivity
import com.lanrotro.plantix.chat_bot.ChatBotActivity
import com.lanrotro.plantix.chat_bot.ChatBotArguments
import com.lanrotro.plantix.crop_advisory.CropAdvisoryActivity
import com.lanrotro.plantix.crop_information.CropInformationActivity
import com.lanrotro.plantix.diagnosis.CropDetectedArguments
import com.lanrotro.plantix.diagnosis.CropGroupDetectedArguments
import com.lanrotro.plantix.diagnosis.DiagnosisActivity
import com.lanrotro.plantix.diagnosis.DiagnosisArguments
import com.lanrotro.plantix.diagnosis.DiagnosisOverviewArguments
import com.lanrotro.plantix.diagnosis_camera.CameraActivity
import com.lanrotro.plantix.diagnosis_gallery.DiagnosisGalleryActivity
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.fertilizer_calculator.FertilizerCalculatorActivity
import com.lanrotro.plantix.fertilizer_calculator.FertilizerCalculatorArguments
import com.lanrotro.plantix.fields.FieldDetailsActivity
import com.lanrotro.plantix.fields.FieldDetailsArguments
import com.lanrotro.plantix.fields.MarkFieldActivity
import com.lanrotro.plantix.fields.MarkFieldArguments
import com.lanrotro.plantix.focus_crops.FocusCropSelectionActivity
import com.lanrotro.plantix.library.LibraryActivity
import com.lanrotro.plantix.library.StageListArguments
import com.lanrotro.plantix.navigation.HomeNavigation
import com.lanrotro.plantix.partner_dukaan.DukaanActivity
import com.lanrotro.plantix.partner_dukaan.DukaanProductDetailsArguments
import com.lanrotro.plantix.pathogen_trends.PathogenTrendsActivity
import com.lanrotro.plantix.profit_calculator.ProfitCalculatorActivity
import com.lanrotro.plantix.weather.WeatherActivity

class HomeNavigationImpl : HomeNavigation {
    /**
     * The interface names this parameter callerId, but CameraActivity receives it as its source.
     */
    override fun navigateToCamera(activity: Activity, callerId: String) {
        activity.startActivity(
            CameraActivity.getStartIntent(context = activity, source = callerId)
        )
    }

    /**
     * Only origin is set here, so every other FertilizerCalculatorArguments parameter takes its
     * default. The fields navigation variant also passes a crop and an area.
     */
    override fun navigateToFertilizerCalculator(activity: Activity, source: String) {
        activity.startActivity(
            FertilizerCalculatorActivity.getIntent(
                context = activity,
                FertilizerCalculatorArguments(origin = source)
            )
        )
    }

    /**
     * Uses the settings-specific intent factory of FocusCropSelectionActivity rather than a
     * generic start intent.
     */
    override fun navigateToEditFocusCrops(activity: Activity) {
        activity.startActivity(
            FocusCropSelectionActivity.getSettingsStartIntent(activity)
        )
    }

    override fun navigateToWeather(activity: Activity) {
        activity.startActivity(
            WeatherActivity.getStartIntent(activity)
        )
    }

    override fun navigateToCropAdvisory(activity: Activity) {
        activity.startActivity(CropAdvisoryActivity.getStartIntent(activity))
    }

    override fun navigateToProfitCalculator(activity: Activity) {
        activity.startActivity(ProfitCalculatorActivity.getStartIntent(activity))
    }

    /**
     * The crop object goes straight into the intent factory, and no argument wrapper is built.
     */
    override fun navigateToCropInformation(activity: Activity, crop: Crop) {
        activity.startActivity(CropInformationActivity.getStartIntent(activity, crop))
    }

    /**
     * The origin is the fixed literal "home" rather than a caller-supplied source, so every
     * library visit started here reports the same origin.
     */
    override fun navigateToLibrary(activity: Activity) {
        activity.startActivity(
            LibraryActivity.getStartIntent(
                context = activity,
                arguments = StageListArguments(
                    origin = "home"
                )
            )
        )
    }

    override fun navigateToGallery(activity: Activity) {
        activity.startActivity(
            DiagnosisGalleryActivity.getStartIntent(activity)
        )
    }

    override fun navigateToCarnot(activity: Activity) {
        activity.startActivity(
            CarnotActivity.getStartIntent(activity)
        )
    }

    override fun navigateToPathogenTrends(activity: Activity, source: String) {
        activity.startActivity(
            PathogenTrendsActivity.getStartIntent(
                context = activity,
                source = source
            )
        )
    }

    /**
     * MarkNewField carries no field id, unlike the EditField and ShowField variants used for
     * existing fields.
     */
    override fun navigateToMarkNewField(activity: Activity) {
        activity.startActivity(
            MarkFieldActivity.getStartIntent(
                context = activity,
                markFieldArguments = MarkFieldArguments.MarkNewField
            )
        )
    }

    /**
     * Builds the same intent as the fields navigation's navigateToFieldDetails, so both entry
     * points open the details screen identically.
     */
    override fun navigateToFieldDetails(activity: Activity, fieldId: String) {
        activity.startActivity(
            FieldDetailsActivity.getStartIntent(
                context = activity,
                fieldDetailsArguments = FieldDetailsArguments(fieldId)
            )
        )
    }

    /**
     * The chat opens through the StartChat argument variant, with the caller's source inside it.
     */
    override fun navigateToChatBot(activity: Activity, source: String) {
        activity.startActivity(
            ChatBotActivity.getStartIntent(
                context = activity,
                arguments = ChatBotArguments.StartChat(source)
            )
        )
    }

    /**
     * Each of the three diagnosis entries wraps the same kind of image id in a different
     * DiagnosisArguments subtype. That subtype is the only thing that separates the crop-group,
     * crop and overview cases when DiagnosisActivity receives them.
     */
    override fun navigateToCropGroupDetected(activity: Activity, imageId: String) {
        navigateToDiagnosisActivity(
            activity = activity,
            arguments = CropGroupDetectedArguments(imageId)
        )
    }

    override fun navigateToCropDetected(activity: Activity, imageId: String) {
        navigateToDiagnosisActivity(
            activity = activity,
            arguments = CropDetectedArguments(imageId)
        )
    }

    override fun navigateToDiagnosisOverview(activity: Activity, imageId: String) {
        navigateToDiagnosisActivity(
            activity = activity,
            arguments = DiagnosisOverviewArguments(imageId)
        )
    }

    /**
     * Declared without override, so it is not part of HomeNavigation, and callers need a
     * HomeNavigationImpl reference to use it directly. It accepts any DiagnosisArguments subtype
     * and hands it unchanged to DiagnosisActivity.getIntent.
     */
    fun navigateToDiagnosisActivity(activity: Activity, arguments: DiagnosisArguments) {
        activity.startActivity(
            DiagnosisActivity.getIntent(
                context = activity,
                arguments = arguments,
            )
        )
    }

    /**
     * The product id selects the Dukaan detail screen, and source is passed on as its source.
     */
    override fun navigateToDukaanProductDetails(
        activity: Activity,
        productId: String,
        source: String
    ) {
        // productId and source travel together in one DukaanProductDetailsArguments object, which
        // is the only argument DukaanActivity's factory receives here.
        activity.startActivity(
            DukaanActivity.getStartIntent(
                context = activity,
                arguments = DukaanProductDetailsArguments(
                    productId = productId,
                    source = source
                )
            )
        )
    }
}
