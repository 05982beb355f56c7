/*
 * Builds a bottom sheet from an inflated layout, sets its title and close button, and fills its
 * list with three fixed rows, each drawn by its own adapter delegate chosen by the row object's
 * class. Only the first row takes data, the spray times passed to show; the other two rows show
 * fixed recommendation icons and texts.
 */
package com.lanrotro.plantix.weather_ui

import android.app.Activity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.lanrotro.plantix.domain.weather.WeatherSprayTime.Recommendation
import com.lanrotro.plantix.res.R as Res
import com.lanrotro.plantix.weather_ui.databinding.WeatherSprayTimesExplanationCanITrustThisItemBinding
import com.lanrotro.plantix.weather_ui.databinding.WeatherSprayTimesExplanationHowDoesItWorkItemBinding
import com.lanrotro.plantix.weather_ui.databinding.WeatherSprayTimesExplanationWhatIsThisItemBinding

/**
 * Explains the spray times in a bottom sheet: the given hours and what each recommendation means.
 */
object SprayTimeExplanationDialog {

    /**
     * Creates a new dialog and view on each call and keeps nothing in this object, so every call
     * opens a separate sheet.
     */
    fun show(activity: Activity, sprayTimes: List<WeatherSprayTimesView.SprayTimeItem>) {
        val dialog = BottomSheetDialog(activity)
        // Inflating with a null parent drops the root's layout_ attributes.
        val binding = SprayTimeExplanationBinder(
            LayoutInflater.from(activity).inflate(R.layout.fragment_weather_spray_times_explanation, null)
        )
        binding.dialogTitle.setText(Res.string.weather_spray_times_explanation_title)
        binding.closeButton.setText(Res.string.action_close)
        // The listener captures the dialog created above, so it closes only that sheet.
        binding.closeButton.setOnClickListener { dialog.dismiss() }
        binding.content.layoutManager = LinearLayoutManager(activity)
        // The delegates match rows by class, so each item must be one of the three row types or
        // the adapter finds no delegate for it.
        binding.content.adapter = ListDelegationAdapter(createWhatIsThisDelegate(), createHowDoesItWorkDelegate(), createCanITrustThisDelegate()).apply {
            // The list order fixes the order on screen: what it is, how it works, then whether to
            // trust it.
            items = listOf(WhatIsThisItem(sprayTimes), HowDoesItWorkItem, CanITrustThisItem)
        }
        // The content view is set before show, so the sheet opens with the list already in place.
        dialog.setContentView(binding.root)
        dialog.show()
    }

    private fun createWhatIsThisDelegate() =
        adapterDelegateViewBinding<WhatIsThisItem, Any, WeatherSprayTimesExplanationWhatIsThisItemBinding>(
            { inflater, parent -> WeatherSprayTimesExplanationWhatIsThisItemBinding.inflate(inflater, parent, false) }
        ) {
            // Runs at each bind and reads the current row's spray times; the three legend rows map
            // GOOD, CAREFUL and BAD to their icon and name.
            bind {
                binding.overview.sprayTimesList.bind(item.sprayTimes)
                bindRecommendation(binding.optimalConditionsIcon, binding.optimalConditionsText, Recommendation.GOOD)
                bindRecommendation(binding.moderateConditionsIcon, binding.moderateConditionsText, Recommendation.CAREFUL)
                bindRecommendation(binding.unfavourableConditionsIcon, binding.unfavourableConditionsText, Recommendation.BAD)
            }
        }

    /** How rain, wind and Delta T make an hour good, careful or bad for spraying. */
    private fun createHowDoesItWorkDelegate() =
        adapterDelegateViewBinding<HowDoesItWorkItem, Any, WeatherSprayTimesExplanationHowDoesItWorkItemBinding>(
            { inflater, parent -> WeatherSprayTimesExplanationHowDoesItWorkItemBinding.inflate(inflater, parent, false) }
        ) {
            // These lines sit outside a bind block, so they run once when the row's views are
            // created; the icons do not depend on the row's item.
            with(binding.rainExplanation) {
                rainSprayBadIcon.recommendation = Recommendation.BAD
                rainSprayCarefulIcon.recommendation = Recommendation.CAREFUL
                rainSprayOptimalIcon.recommendation = Recommendation.GOOD
            }
            with(binding.windExplanation) {
                windSprayBadIcon.recommendation = Recommendation.BAD
                windSprayCarefulIcon.recommendation = Recommendation.CAREFUL
                windSprayOptimalIcon.recommendation = Recommendation.GOOD
            }
            // Delta T has four icons, two of them CAREFUL: the moderate-lower one and the careful
            // one.
            with(binding.deltaTExplanation) {
                deltaTSprayBadIcon.recommendation = Recommendation.BAD
                deltaTSprayCarefulIcon.recommendation = Recommendation.CAREFUL
                deltaTSprayModerateLowerIcon.recommendation = Recommendation.CAREFUL
                deltaTSprayOptimalIcon.recommendation = Recommendation.GOOD
            }
        }

    /**
     * The empty block binds nothing, so the row shows only what its layout holds.
     */
    private fun createCanITrustThisDelegate() =
        adapterDelegateViewBinding<CanITrustThisItem, Any, WeatherSprayTimesExplanationCanITrustThisItemBinding>(
            { inflater, parent -> WeatherSprayTimesExplanationCanITrustThisItemBinding.inflate(inflater, parent, false) }
        ) {}

    /**
     * Takes the icon and name resource ids from the recommendation's presentation and sets both
     * views.
     */
    private fun bindRecommendation(icon: ImageView, text: TextView, recommendation: Recommendation) {
        val presentation = WeatherSprayTimeRecommendationPresentation.get(recommendation)
        icon.setImageResource(presentation.iconRes)
        text.setText(presentation.nameRes)
    }

    /**
     * The only row with data; as a data class, two instances are equal when their spray-time lists
     * are equal.
     */
    private data class WhatIsThisItem(val sprayTimes: List<WeatherSprayTimesView.SprayTimeItem>)
    /**
     * Rows without data are objects, so one instance serves every call to show and matching is by
     * class alone.
     */
    private object HowDoesItWorkItem
    private object CanITrustThisItem
}
