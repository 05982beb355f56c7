package com.lanrotro.plantix.crop_advisory

import android.app.Activity
import android.text.format.DateFormat
import android.widget.LinearLayout
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.lanrotro.plantix.crop_advisory.databinding.EventDetailsDescriptionItemBinding
import com.lanrotro.plantix.crop_advisory.databinding.EventDetailsErrorItemBinding
import com.lanrotro.plantix.crop_advisory.databinding.EventDetailsNutshellItemBinding
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.crop_advisory.CropAdvisoryEventCategory
import com.lanrotro.plantix.domain.crop_advisory.CropAdvisoryEventDetails
import com.lanrotro.plantix.res.R as ResR
import kotlinx.coroutines.launch

/**
 * Fills the page of an advisory event: its title and text, the week it falls in (when a sowing
 * date places it) and what it is in a nutshell.
 */
internal object EventDetailsContent {

    /** Loads the event with [getDetails] and shows it, or an error whose retry loads it again. */
    fun load(activity: AppCompatActivity, progress: View, content: LinearLayout, getDetails: suspend () -> Resource<CropAdvisoryEventDetails>) {
        progress.isVisible = true
        content.removeAllViews()
        activity.lifecycleScope.launch {
            val details = getDetails()
            progress.isVisible = false
            when (details) {
                is Success -> show(activity, content, details.data)
                is Failure -> showError(activity, content, details.failureType) { load(activity, progress, content, getDetails) }
                is Loading -> Unit
            }
        }
    }

    fun show(activity: Activity, content: LinearLayout, details: CropAdvisoryEventDetails) {
        val event = details.event
        if (event.eventCategory in CropAdvisoryEventCategory) {
            activity.title = activity.getString(EventCategoryPresentation.get(CropAdvisoryEventCategory.fromKey(event.eventCategory)).title)
        }
        val inflater = activity.layoutInflater
        EventDetailsDescriptionItemBinding.inflate(inflater, content, true).apply {
            eventDetailsDescriptionTitle.text = event.title
            eventDetailsDescriptionText.text = event.description
            val dates = details.eventDateConfig
            eventDetailsDescriptionWeek.isVisible = dates != null
            eventDetailsDescriptionDate.isVisible = dates != null
            if (dates != null) {
                eventDetailsDescriptionWeek.text = activity.getString(ResR.string.cc_stage_list_week, dates.weekNumber.toString())
                val format = DateFormat.getMediumDateFormat(activity)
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
    }

    fun showError(activity: Activity, content: LinearLayout, failureType: FailureType, onRetry: () -> Unit) {
        EventDetailsErrorItemBinding.inflate(activity.layoutInflater, content, true).errorContainer.apply {
            bindError(failureType)
            setOnButtonClicked(onRetry)
        }
    }
}
