/*
 * Supplies CreationExtras for a ViewModel lookup and prefers the producer the caller passed in.
 */
package com.lanrotro.plantix.fields

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

private class ViewModelExtrasLambda3(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Falls back to the activity's default extras when there is no producer or when it returns
        // null.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
