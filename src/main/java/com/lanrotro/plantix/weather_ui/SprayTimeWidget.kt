/*
 * A Material card that shows the current spray-time recommendation and can overlay a prompt asking
 * the user to act on a permission or location setting. Binding a span records the recommendation
 * and colours the stroke and ripple from its presentation. The three prompt methods fill the
 * overlay's text and button, then switch to a warning look with a 32 dp radius.
 * hideRequireUserInputContent hides the overlay, restores the last recommendation's colours if one
 * was bound, and returns to a pill shape of half the 80 dp height. Its background layers are
 * pulled from the root RippleDrawable once, at construction.
 */
package com.lanrotro.plantix.weather_ui

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.google.android.material.card.MaterialCardView
import com.lanrotro.plantix.date_ui.DateHelper
import com.lanrotro.plantix.domain.weather.WeatherSprayTime.Recommendation
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.ui.utils.dpToPx
import com.lanrotro.plantix.weather_ui.databinding.SprayTimeWidgetTemplateBinding
import java.util.concurrent.TimeUnit

class SprayTimeWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.materialCardViewStyle
) : MaterialCardView(context, attrs, defStyleAttr) {


    companion object {
        /**
         * The nominal widget height; half of it gives the pill radius used once prompts are
         * hidden.
         */
        private val WIDGET_HEIGHT = 80.dpToPx
    }

    /**
     * The last bound recommendation, kept so hideRequireUserInputContent can restore its colours;
     * it is null until the first bind.
     */
    private var recommendation: Recommendation? = null

    private val binding: SprayTimeWidgetTemplateBinding = SprayTimeWidgetTemplateBinding.inflate(LayoutInflater.from(getContext()), this, true)

    /**
     * These casts throw at construction unless the root background is a RippleDrawable whose mask
     * and background layers are GradientDrawables.
     */
    private val widgetBackground: RippleDrawable = binding.root.background as RippleDrawable
    private val rippleBackground: GradientDrawable = widgetBackground.findDrawableByLayerId(android.R.id.mask) as GradientDrawable
    /**
     * The content layer, looked up by this module's R.id.background; updateRadius keeps its
     * corners equal to the mask's.
     */
    private val contentBackground: GradientDrawable = widgetBackground.findDrawableByLayerId(com.lanrotro.plantix.weather_ui.R.id.background) as GradientDrawable

    init {
        // Previews show sample content with the permission prompt on top, whose button does
        // nothing.
        if (this.isInEditMode) {
            showFakeSprayTime()
            showPermissionNotGranted { }
        }
    }

    fun bindSprayTime(daySprayTime: DaySprayTimeSpan) = when (daySprayTime) {
        is PartOfTheDay -> bindPartOfTheDay(daySprayTime.recommendation, daySprayTime.endTime)
        is RestOfTheDay -> bindRestOfTheDay(daySprayTime)
    }

    private fun bindRestOfTheDay(day: RestOfTheDay) {
        recommendation = day.recommendation
        val presentation = WeatherSprayTimeRecommendationPresentation.get(day.recommendation)

        binding.sprayTimeContent.sprayTimeConditionText.setText(presentation.nameRes)
        binding.sprayTimeContent.sprayTimeConditionIcon.setRecommendation(day.recommendation)
        binding.sprayTimeContent.sprayTimeUntilText.setText(R.string.spray_time_recommendation_rest_of_day)
        this.setStrokeColor(ContextCompat.getColor(context, presentation.containerColorRes))
        widgetBackground.setColor(ContextCompat.getColorStateList(context, presentation.containerColorRes)!!)
    }

    fun showFakeSprayTime() {
        bindPartOfTheDay(Recommendation.CAREFUL, System.currentTimeMillis() + TimeUnit.HOURS.toMillis(1))
    }

    /**
     * Stores the recommendation first, so a later hideRequireUserInputContent restores this one.
     * It changes neither the overlay nor the radius, so binding while a prompt shows recolours the
     * stroke and ripple beneath the still visible overlay.
     */
    private fun bindPartOfTheDay(recommendation: Recommendation, time: Long) {
        this.recommendation = recommendation
        val presentation = WeatherSprayTimeRecommendationPresentation.get(recommendation)
        val formattedTime = DateHelper.getFormattedHourTime(time)
        binding.sprayTimeContent.sprayTimeConditionText.setText(presentation.nameRes)
        binding.sprayTimeContent.sprayTimeConditionIcon.setRecommendation(recommendation)
        // The until text holds only the formatted end hour, while the name goes to its own view.
        binding.sprayTimeContent.sprayTimeUntilText.text = context.getString(R.string.time_until, formattedTime)
        this.setStrokeColor(ContextCompat.getColor(context, presentation.containerColorRes))
        widgetBackground.setColor(ContextCompat.getColorStateList(context, presentation.containerColorRes)!!)
    }

    /**
     * A prompt to grant the permission; each call sets a new click listener, replacing the
     * previous one.
     */
    fun showPermissionNotGranted(onButtonClicked: () -> Unit) {
        binding.permissionLayout.weatherPermissionText.setText(R.string.home_card_weather_permission)
        binding.permissionLayout.weatherPermissionButton.setText(R.string.action_allow)
        binding.permissionLayout.weatherPermissionButton.setOnClickListener { onButtonClicked() }
        showInRequireUserInputMode()
    }

    /**
     * The same message as the not-granted prompt, but the button is labelled to open settings.
     */
    fun showPermissionPermanentDenied(onButtonClicked: () -> Unit) {
        binding.permissionLayout.weatherPermissionText.setText(R.string.home_card_weather_permission)
        binding.permissionLayout.weatherPermissionButton.setText(R.string.action_open_settings)
        binding.permissionLayout.weatherPermissionButton.setOnClickListener { onButtonClicked() }
        showInRequireUserInputMode()
    }

    fun showLocationServiceRequired(onButtonClicked: () -> Unit) {
        binding.permissionLayout.weatherPermissionText.setText(R.string.weather_no_location_service_message)
        binding.permissionLayout.weatherPermissionButton.setText(R.string.action_ok)
        binding.permissionLayout.weatherPermissionButton.setOnClickListener { onButtonClicked() }
        showInRequireUserInputMode()
    }

    /**
     * Shows the overlay with the warning look: a 32 dp card radius, warning stroke,
     * warning-container ripple colour and low-surface mask colour. Called directly, it keeps
     * whatever text and listener the overlay last had.
     */
    fun showInRequireUserInputMode() {
        binding.permissionLayout.root.visibility = View.VISIBLE
        updateRadius(32.dpToPx)
        this.setStrokeColor(ContextCompat.getColor(context, com.lanrotro.plantix.ui.R.color.m3_warning))
        rippleBackground.setColor(ContextCompat.getColor(context, com.lanrotro.plantix.ui.R.color.m3_surface_container_low))
        widgetBackground.setColor(ContextCompat.getColorStateList(context, com.lanrotro.plantix.ui.R.color.m3_warning_container)!!)
    }

    fun hideRequireUserInputContent() {
        binding.permissionLayout.root.visibility = View.GONE
        // Colours are restored only if a span was bound earlier; otherwise the warning colours
        // remain while the radius still changes.
        recommendation?.let { recommendation ->
            val presentation = WeatherSprayTimeRecommendationPresentation.get(recommendation)
            this.setStrokeColor(ContextCompat.getColor(context, presentation.containerColorRes))
            rippleBackground.setColor(ContextCompat.getColor(context, com.lanrotro.plantix.ui.R.color.m3_surface_container_low))
            widgetBackground.setColor(ContextCompat.getColorStateList(context, presentation.containerColorRes)!!)
        }
        // Example: an 80 dp height gives a 40 dp card radius.
        updateRadius(WIDGET_HEIGHT / 2)
    }

    /**
     * Sets the card radius and, by default, an inner radius reduced by the mean of the top and
     * bottom content padding, so the background layers nest inside the card. Example: a 40 dp
     * radius with 8 dp top and bottom padding gives 32 dp inner corners.
     */
    fun updateRadius(radius: Float, cornerRadius: Float = radius - (contentPaddingTop + contentPaddingBottom) / 2) {
        this.radius = radius
        // The array holds x and y radii for each of the four corners, so all corners share one
        // radius.
        val rad = floatArrayOf(
            cornerRadius, cornerRadius,
            cornerRadius, cornerRadius,
            cornerRadius, cornerRadius,
            cornerRadius, cornerRadius
        )
        rippleBackground.cornerRadii = rad
        contentBackground.cornerRadii = rad
    }

    fun showLoading(loading: Boolean) {
        // ORDERING_TOGETHER runs the fade and the bounds changes of the content root's children at
        // the same time rather than in sequence.
        val transition = AutoTransition().apply { ordering = TransitionSet.ORDERING_TOGETHER }
        TransitionManager.beginDelayedTransition(binding.sprayTimeContent.root, transition)
        // Showing makes the indicator visible; hiding uses GONE, so the indicator also gives up
        // its space.
        if (loading) {
            binding.sprayTimeContent.weatherLoading.isVisible = true
        } else {
            binding.sprayTimeContent.weatherLoading.isGone = true
        }
    }


}
