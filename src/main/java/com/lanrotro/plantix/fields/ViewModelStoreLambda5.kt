/*
 * Function object that returns the activity's ViewModelStore, which ties ViewModels obtained
 * through it to that activity.
 */
package com.lanrotro.plantix.fields

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

private class ViewModelStoreLambda5(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
