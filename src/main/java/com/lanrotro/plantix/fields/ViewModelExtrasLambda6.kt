/*
 * Supplies CreationExtras for a ViewModel lookup and uses the caller's producer first.
 */
package com.lanrotro.plantix.fields

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

private class ViewModelExtrasLambda6(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The activity's default extras are used when the producer is missing or yields null.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
