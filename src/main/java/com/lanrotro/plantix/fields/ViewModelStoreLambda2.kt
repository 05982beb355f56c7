/*
 * Function object that returns the activity's ViewModelStore, so ViewModels obtained through it
 * are scoped to that activity.
 */
package com.lanrotro.plantix.fields

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

private class ViewModelStoreLambda2(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
