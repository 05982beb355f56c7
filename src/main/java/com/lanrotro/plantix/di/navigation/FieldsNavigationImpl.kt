/*
 * Turns field-related navigation requests into Activity starts. Each method builds an argument
 * object, passes it with the calling activity as context to the target screen's static intent
 * factory, and starts the result from that same activity. No state is kept, so calls can come in
 * any order and repeat.
 */
package com.lanrotro.plantix.di.navigation

import android.app.Activity
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.fertilizer_calculator.FertilizerCalculatorActivity
import com.lanrotro.plantix.fertilizer_calculator.FertilizerCalculatorArguments
import com.lanrotro.plantix.fields.FieldDetailsActivity
import com.lanrotro.plantix.fields.FieldDetailsArguments
import com.lanrotro.plantix.fields.MarkFieldActivity
import com.lanrotro.plantix.fields.MarkFieldArguments
import com.lanrotro.plantix.navigation.FieldsNavigation

class FieldsNavigationImpl : FieldsNavigation {
    /**
     * Edit and show open the same MarkFieldActivity, and only the MarkFieldArguments variant,
     * EditField or ShowField, tells it which mode to use for the given field id.
     */
    override fun navigateToEditFieldArea(activity: Activity, fieldId: String) {
        activity.startActivity(
            MarkFieldActivity.getStartIntent(
                context = activity,
                markFieldArguments = MarkFieldArguments.EditField(fieldId)
            )
        )
    }

    override fun navigateToShowFieldArea(activity: Activity, fieldId: String) {
        activity.startActivity(
            MarkFieldActivity.getStartIntent(
                context = activity,
                markFieldArguments = MarkFieldArguments.ShowField(fieldId)
            )
        )
    }

    override fun navigateToFieldDetails(activity: Activity, fieldId: String) {
        activity.startActivity(
            FieldDetailsActivity.getStartIntent(
                context = activity,
                fieldDetailsArguments = FieldDetailsArguments(fieldId)
            )
        )
    }

    /**
     * areaInHa stays nullable and is forwarded as is, while the caller's source is stored under
     * the argument name origin.
     */
    override fun navigateToFertilizerCalculator(activity: Activity, crop: Crop, areaInHa: Double?, source: String) {
        activity.startActivity(
            FertilizerCalculatorActivity.getIntent(
                context = activity,
                arguments = FertilizerCalculatorArguments(
                    crop = crop,
                    areaInHa = areaInHa,
                    origin = source
                )
            )
        )
    }

}
