/*
 * Static wrappers over the dp conversion and keyboard extensions for Java callers; null views are
 * ignored.
 */
package com.lanrotro.plantix.ui.utils

import android.view.View

object UiUtils {

    @JvmStatic
    fun dpToPx(value: Number): Float {
        return value.dpToPx
    }

    @JvmStatic
    fun hideKeyboard(view: View?): Unit? = view?.hideKeyboard()

    @JvmStatic
    fun showKeyboard(view: View?): Unit? = view?.showKeyboard()
}
