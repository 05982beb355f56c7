/*
 * Builds the display text of pathogen details: bullet lists as spans joined by line separators,
 * symptoms placed under the bullets after a blank line, and a localized also-found-in sentence
 * naming crops separated by commas.
 */
package com.lanrotro.plantix.pathogen_ui

import android.content.res.Resources
import android.text.SpannableStringBuilder
import android.text.style.BulletSpan
import com.lanrotro.plantix.crop_ui.CropPresentation
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.res.R

/**
 * The texts of a pathogen's details: bullet points, symptoms, the other crops it is found in.
 */
object PathogenTextPresentation {

    fun createBulletPoints(bulletPoints: List<String>): CharSequence {
        val text = SpannableStringBuilder()
        bulletPoints.forEachIndexed { index, point ->
            if (index > 0) text.append(System.lineSeparator())
            // Each trimmed point gets its own BulletSpan with a 15px gap; separators go only
            // between points, so the text never ends in a line break.
            text.append(point.trim(), BulletSpan(15), 0)
        }
        return text
    }

    /**
     * The bullet points, then the symptoms text below them.
     */
    fun createBulletSymptomsText(bulletPoints: List<String>, symptoms: String): CharSequence {
        val text = SpannableStringBuilder(createBulletPoints(bulletPoints))
        if (symptoms.isNotBlank()) {
            // The blank line is added only when there are bullets above, and blank symptoms add
            // nothing at all.
            if (text.isNotEmpty()) text.append(System.lineSeparator()).append(System.lineSeparator())
            text.append(symptoms.trim())
        }
        return text
    }

    /**
     * An empty crop list still yields the sentence, with an empty name list in it.
     */
    fun createAlsoFoundInText(resources: Resources, crops: List<Crop>): CharSequence =
        resources.getString(
            R.string.pathogen_also_found_in,
            crops.joinToString(", ") { resources.getString(CropPresentation[it].nameRes) }
        )
}
