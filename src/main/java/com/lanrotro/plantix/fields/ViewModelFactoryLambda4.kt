/*
 * Function object that returns the activity's default ViewModelProvider.Factory on each
 * invocation.
 */
package com.lanrotro.plantix.fields

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

private class ViewModelFactoryLambda4(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The factory is fetched from the activity on every call rather than stored.
        return activity.defaultViewModelProviderFactory
    }
}
