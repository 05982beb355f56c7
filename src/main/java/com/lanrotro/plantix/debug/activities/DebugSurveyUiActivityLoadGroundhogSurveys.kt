/*
 * Runs one diagnosis-entrypoint survey lookup for the debug survey activity and routes the outcome
 * either to a callback or to a styled report on screen. A found question flow is wrapped in
 * DiagnosisSurveyFlow and passed on. A missing flow or a failure hides the progress view, shows
 * the state info text and offers the re-enter button.
 */
package com.lanrotro.plantix.debug.activities

import android.graphics.Color
import android.graphics.Typeface
import android.location.Location
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.view.isVisible
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.diagnosis.DiagnosisSurveyFlow
import com.lanrotro.plantix.domain.survey.SurveyEntrypoint
import com.lanrotro.plantix.domain.survey.SurveyQuestionFlow

/**
 * Loads the groundhog survey for the given parameters and waits for the result.
 * Then either
 *  - calls onLoadDone with the found survey flow or
 *  - shows the failure or the missing survey info together with the re-enter params button
 *
 * depending on result.
 **/
internal suspend fun DebugSurveyUiActivity.loadGroundhogSurveysAndShow(
    lat: Double?,
    lon: Double?,
    crop: Crop,
    pathogenId: Int,
    onLoadDone: (DiagnosisSurveyFlow) -> Unit,
) {
    // Both coordinates are needed. If either one is null, the lookup runs without a location; for
    // example, lat=52.5 with lon=null gives null.
    val location: Location? = if (lat != null && lon != null) {
        Location("Debug").also {
            it.latitude = lat
            it.longitude = lon
        }
    } else {
        null
    }

    // Loading is not handled as a state here: it throws IllegalStateException, so the caller gets
    // an exception instead of a UI update.
    when (
        val result = surveyRepo.getSurvey(
            entrypoint = SurveyEntrypoint.DIAGNOSIS,
            crops = listOf(crop),
            pathogenId = pathogenId,
            location = location
        )
    ) {
        is Success -> {
            // A Success can still carry no flow, and that case is reported as "no survey found".
            val curRemoteFlow: SurveyQuestionFlow? = result.data

            if (curRemoteFlow != null) {
                val flow = DiagnosisSurveyFlow(curRemoteFlow)
                onLoadDone(flow)
            } else {
                // Progress is hidden only on the paths that stay on this screen. The found-flow
                // path leaves all UI changes to onLoadDone.
                binding.progress.isVisible = false
                binding.debugStateInfo.isVisible = true

                // Labels are dark gray and the values used are blue. The location is formatted to
                // two decimals in the default locale, so lat 52.5167 shows as 52.52, and a missing
                // location shows as NO LOCATION.
                val msg = SpannableStringBuilder()
                    .append(
                        "No survey found for given parameters.\n\n",
                        ForegroundColorSpan(Color.BLACK),
                        0,
                    )
                    .apply {
                        // This span is set right after the first append, so length covers only the
                        // 39-character headline. Everything appended later stays unstyled by it.
                        setSpan(StyleSpan(Typeface.BOLD_ITALIC), 0, length, 0)
                    }
                    .append(
                        "Used Parameters:\n",
                        ForegroundColorSpan(Color.DKGRAY),
                        0,
                    )
                    .append(
                        "Crop = ",
                        ForegroundColorSpan(Color.DKGRAY),
                        0,
                    )
                    .append(
                        crop.key,
                        ForegroundColorSpan(Color.BLUE),
                        0,
                    )
                    .append("\n")
                    .append(
                        "Pathogen = ",
                        ForegroundColorSpan(Color.DKGRAY),
                        0,
                    )
                    .append(
                        pathogenId.toString(),
                        ForegroundColorSpan(Color.BLUE),
                        0,
                    )
                    .append("\n")
                    .append(
                        "Location = ",
                        ForegroundColorSpan(Color.DKGRAY),
                        0,
                    )
                    .append(
                        if (location != null) {
                            "lat=%.2f, lon=%.2f".format(location.latitude, location.longitude)
                        } else {
                            "NO LOCATION"
                        },
                        ForegroundColorSpan(Color.BLUE),
                        0,
                    )
                binding.debugStateInfo.text = msg

                // Shown on both non-success outcomes so the parameters can be entered again.
                showGroundhogReEnterParamsButton()
            }
        }

        is Loading -> throw IllegalStateException("Loading not expected here.")
        is Failure -> {
            binding.progress.isVisible = false
            binding.debugStateInfo.isVisible = true

            val msg = SpannableStringBuilder()
                .append("Failure on load: ")
                .append(result.failureType.toString())
                .apply {
                    // This span is set after both appends, so the whole message turns red, the
                    // prefix and the failure type alike.
                    setSpan(ForegroundColorSpan(Color.RED), 0, length, 0)
                }
            binding.debugStateInfo.text = msg

            showGroundhogReEnterParamsButton()
        }
    }
}
