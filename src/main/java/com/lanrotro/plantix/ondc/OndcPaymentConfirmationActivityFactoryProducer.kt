/*
 * Returns the activity's default view-model factory on each call, so the view model is built with
 * whatever factory that activity provides.
 */
package com.lanrotro.plantix.ondc

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0

internal class OndcPaymentConfirmationActivityFactoryProducer(
    private val activity: ComponentActivity
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
