/*
 * Lets a fragment declare a view-binding property by delegation, passing the binder and an
 * optional unbind callback to FragmentViewBindingDelegate.
 */
@file:JvmName("FragmentViewBindingDelegateKt")

package com.lanrotro.plantix.ui.utils

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

fun <T : ViewBinding> Fragment.viewBinding(
    binderFactory: (view: View) -> T,
    unbind: T.() -> Unit = {}
): FragmentViewBindingDelegate<T> {
    return FragmentViewBindingDelegate(this, binderFactory, unbind)
}
