/*
 * Hands out the activity's own ViewModelStore on each call, so view models obtained through it
 * share that store's lifetime.
 */
package com.lanrotro.plantix.ondc

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0

internal class OndcPaymentConfirmationActivityStoreProducer(
    private val activity: ComponentActivity
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
