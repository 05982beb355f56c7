/*
 * A Material card that shows one spray-time recommendation as a single sentence, an icon and a
 * tinted container. bindSprayTime dispatches a span to bindPartOfTheDay (recommendation plus
 * formatted end hour) or bindRestOfTheDay (recommendation for the rest of the day). Both look up
 * the recommendation's presentation for its name and colour, then finish in bindContainerColor.
 * The layout's root background is captured once at construction and recoloured on every bind.
 */
package com.lanrotro.plantix.weather_ui

import android.content.Context
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.google.android.material.card.MaterialCardView
import com.lanrotro.plantix.date_ui.DateHelper
import com.lanrotro.plantix.domain.weather.WeatherSprayTime.Recommendation
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.weather_ui.databinding.SprayTimeInfoBoxTemplateBinding
import java.util.concurrent.TimeUnit

class SprayTimeInfoBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.materialCardViewStyle
) : MaterialCardView(context, attrs, defStyleAttr) {

    /**
     * Inflates the template and attaches it to this card, so binding.root is the inflated root
     * view.
     */
    private val binding: SprayTimeInfoBoxTemplateBinding = SprayTimeInfoBoxTemplateBinding.inflate(LayoutInflater.from(getContext()), this, true)

    /**
     * The cast throws at construction unless the layout's root background is a RippleDrawable.
     */
    private val widgetBackground: RippleDrawable = binding.root.background as RippleDrawable

    init {
        // Layout previews get sample content: CAREFUL until one hour from now.
        if (this.isInEditMode) {
            showFakeSprayTime()
        }
    }

    fun bindSprayTime(daySprayTime: DaySprayTimeSpan) = when (daySprayTime) {
        is PartOfTheDay -> bindPartOfTheDay(daySprayTime.recommendation, daySprayTime.endTime)
        is RestOfTheDay -> bindRestOfTheDay(daySprayTime)
    }

    /**
     * The recommendation name is formatted into one string, unlike the widget, which puts the name
     * and the rest-of-day text in separate views.
     */
    fun bindRestOfTheDay(day: RestOfTheDay) {
        val presentation = WeatherSprayTimeRecommendationPresentation.get(day.recommendation)
        val recommendationName = context.getString(presentation.nameRes)
        binding.sprayTimeUntilText.text = context.getString(R.string.weather_spray_time_recommendation_rest_of_day, recommendationName)
        binding.sprayTimeConditionIcon.setRecommendation(day.recommendation)
        bindContainerColor(presentation.containerColorRes)
    }

    private fun showFakeSprayTime() {
        bindPartOfTheDay(Recommendation.CAREFUL, System.currentTimeMillis() + TimeUnit.HOURS.toMillis(1))
    }

    /**
     * The time is formatted to an hour string, then inserted with the recommendation name into one
     * sentence.
     */
    fun bindPartOfTheDay(recommendation: Recommendation, time: Long) {
        val presentation = WeatherSprayTimeRecommendationPresentation.get(recommendation)
        val formattedTime = DateHelper.getFormattedHourTime(time)
        val recommendationName = context.getString(presentation.nameRes)

        binding.sprayTimeUntilText.text = context.getString(R.string.weather_spray_time_recommendation_until, recommendationName, formattedTime)
        binding.sprayTimeConditionIcon.setRecommendation(recommendation)
        bindContainerColor(presentation.containerColorRes)
    }

    /**
     * The stroke takes the resolved colour and the ripple takes the colour state list;
     * getColorStateList must return a list for this resource or the !! throws.
     */
    fun bindContainerColor(@ColorRes colorRes: Int) {
        this.setStrokeColor(ContextCompat.getColor(context, colorRes))
        widgetBackground.setColor(ContextCompat.getColorStateList(context, colorRes)!!)
    }

}
