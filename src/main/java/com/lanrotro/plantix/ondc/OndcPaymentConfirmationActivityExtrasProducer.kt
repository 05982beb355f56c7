/*
 * Supplies view-model creation extras for an activity; the given producer's result wins, and the
 * activity's defaults are used when the producer is absent or returns null.
 */
package com.lanrotro.plantix.ondc

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0

internal class OndcPaymentConfirmationActivityExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
