/*
 * Builds the event details page by inflating view bindings into one LinearLayout, in a fixed
 * order: description, optional nutshell, the pathogen images or the event image, and the
 * fertilizer calculator entry. load drives the page. It shows the progress view, clears the
 * layout, runs the supplied suspend loader in the activity's lifecycle scope, then calls show or
 * showError. show and showError only append views, so they depend on load having cleared the
 * layout. Both event details screens use this object, each with its own loader.
 */
package com.lanrotro.plantix.crop_advisory

import android.app.Activity
import android.text.format.DateFormat
import android.widget.LinearLayout
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import coil.load
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.lanrotro.plantix.adaptive_image.AdaptiveSize
import com.lanrotro.plantix.adaptive_image.AdaptiveUrl
import com.lanrotro.plantix.crop_advisory.databinding.EventDetailsDescriptionItemBinding
import com.lanrotro.plantix.crop_advisory.databinding.EventDetailsErrorItemBinding
import com.lanrotro.plantix.crop_advisory.databinding.EventDetailsFertilizerCalcBinding
import com.lanrotro.plantix.crop_advisory.databinding.EventDetailsImageItemBinding
import com.lanrotro.plantix.crop_advisory.databinding.EventDetailsLearnMoreBinding
import com.lanrotro.plantix.crop_advisory.databinding.EventDetailsNutshellItemBinding
import com.lanrotro.plantix.crop_advisory.databinding.EventDetailsPreventiveImagesItemBinding
import com.lanrotro.plantix.crop_ui.CropPresentation
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.crop_advisory.CropAdvisoryEventCategory
import com.lanrotro.plantix.domain.crop_advisory.CropAdvisoryEventDetails
import com.lanrotro.plantix.image_ui.ImagePagerView
import com.lanrotro.plantix.navigation.CropAdvisoryNavigation
import com.lanrotro.plantix.pathogen_ui.getCropSpecificImagesOrDefault
import com.lanrotro.plantix.res.R as ResR
import kotlinx.coroutines.launch

/**
 * Fills the page of an advisory event: its title and text, the week it falls in (when a sowing
 * date places it), what it is in a nutshell, its image (for a preventive measure the pathogen's
 * images and a link to its details) and, for conventional fertilization, the fertilizer calculator.
 */
internal object EventDetailsContent {

    /**
     * Passed on as the source when navigating to pathogen details or the fertilizer calculator.
     */
    private const val SOURCE = "advisory_event_details"

    /**
     * Loads the event with [getDetails] and shows it, or an error whose retry loads it again.
     * [eventImage] is the image the event was listed with.
     */
    fun load(
        activity: AppCompatActivity,
        progress: View,
        content: LinearLayout,
        navigation: CropAdvisoryNavigation,
        eventImage: String?,
        getDetails: suspend () -> Resource<CropAdvisoryEventDetails>,
    ) {
        // Clearing first means a retry replaces the error item rather than adding views beneath
        // it.
        progress.isVisible = true
        content.removeAllViews()
        // Tied to the activity's lifecycle, so the load is cancelled if the activity is destroyed.
        activity.lifecycleScope.launch {
            val details = getDetails()
            progress.isVisible = false
            // The retry calls load again with the same arguments, starting over from the progress
            // view.
            when (details) {
                is Success -> show(activity, content, navigation, eventImage, details.data)
                is Failure -> showError(activity, content, details.failureType) { load(activity, progress, content, navigation, eventImage, getDetails) }
                is Loading -> Unit
            }
        }
    }

    fun show(activity: Activity, content: LinearLayout, navigation: CropAdvisoryNavigation, eventImage: String?, details: CropAdvisoryEventDetails) {
        val event = details.event
        // The toolbar title is set only for a category key that CropAdvisoryEventCategory
        // contains; otherwise the title is left unchanged.
        if (event.eventCategory in CropAdvisoryEventCategory) {
            activity.title = activity.getString(EventCategoryPresentation.get(CropAdvisoryEventCategory.fromKey(event.eventCategory)).title)
        }
        val inflater = activity.layoutInflater
        EventDetailsDescriptionItemBinding.inflate(inflater, content, true).apply {
            eventDetailsDescriptionTitle.text = event.title
            eventDetailsDescriptionText.text = event.description
            // Without a date config, both the week line and the date line are hidden.
            val dates = details.eventDateConfig
            eventDetailsDescriptionWeek.isVisible = dates != null
            eventDetailsDescriptionDate.isVisible = dates != null
            if (dates != null) {
                eventDetailsDescriptionWeek.text = activity.getString(ResR.string.cc_stage_list_week, dates.weekNumber.toString())
                val format = DateFormat.getMediumDateFormat(activity)
                // Both dates use the device's medium date format, joined by a dash.
                eventDetailsDescriptionDate.text = "${format.format(dates.startDate)} - ${format.format(dates.endDate)}"
            }
            // No read-aloud player is joined to this page.
            ttsMediaButton.isVisible = false
        }
        event.nutshell?.let { nutshell ->
            EventDetailsNutshellItemBinding.inflate(inflater, content, true).apply {
                eventDetailsNutshellTitle.setText(R.string.event_details_nutshell_head)
                eventDetailsNutshellBulletPoints.text = nutshell
                ttsMediaButton.isVisible = false
            }
        }
        val pathogen = details.pathogen
        if (pathogen != null) {
            // A preventive measure: the pathogen on this crop, and its details to learn more.
            val imagesItem = EventDetailsPreventiveImagesItemBinding.inflate(inflater, content, true)
            imagesItem.eventDetailsPreventiveImagesItemCrop.setImageResource(CropPresentation[event.crop].drawableRes)
            val images = pathogen.getCropSpecificImagesOrDefault(event.crop.key)
            imagesItem.eventDetailsPreventiveImagesItemImagePager.setAdapter(object : ImagePagerView.Adapter() {
                override fun getCount(): Int = images.size

                // The pager creates each image view on demand and loads the image's HD URI into it
                // with Coil.
                override fun getImageView(position: Int, container: ViewGroup): ImageView =
                    AppCompatImageView(container.context).apply {
                        scaleType = ImageView.ScaleType.CENTER_CROP
                        load(images[position].getUri(AdaptiveSize.HD))
                    }
            })
            EventDetailsLearnMoreBinding.inflate(inflater, content, true).eventDetailsLearnMoreBtn.setOnClickListener {
                navigation.navigateToPathogenDetails(activity, pathogen.id, SOURCE, event.crop)
            }
        } else if (!eventImage.isNullOrBlank()) {
            // Reached only when there is no pathogen and the listed image is non-blank. The string
            // goes through AdaptiveUrl.prefixUrl before its HD URI is taken.
            EventDetailsImageItemBinding.inflate(inflater, content, true).eventDetailsImageImageView
                .load(AdaptiveUrl(AdaptiveUrl.prefixUrl(eventImage)).getUri(AdaptiveSize.HD))
        }
        // Independent of the image branch, so a conventional fertilization event gets the
        // calculator entry whether or not an image is shown.
        if (event.eventCategory == CropAdvisoryEventCategory.FertilizationConventional.key) {
            EventDetailsFertilizerCalcBinding.inflate(inflater, content, true).eventDetailsFertilizerCalcButton.setOnClickListener {
                navigation.navigateToFertilizerCalculator(activity, event.crop, SOURCE)
            }
        }
    }

    fun showError(activity: Activity, content: LinearLayout, failureType: FailureType, onRetry: () -> Unit) {
        // The error item is appended to the content, and its button calls onRetry.
        EventDetailsErrorItemBinding.inflate(activity.layoutInflater, content, true).errorContainer.apply {
            bindError(failureType)
            setOnButtonClicked(onRetry)
        }
    }
}
