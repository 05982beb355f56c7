/*
 * Styles Material Snackbars as info, success, warning or neutral bars by resolving color and
 * drawable resources for the text, action, background and a leading icon. Every preset goes
 * through bindTheme. A null argument leaves that part of the default style untouched.
 */
package com.lanrotro.plantix.ui.utils

import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.MarginLayoutParamsCompat
import com.google.android.material.snackbar.Snackbar
import com.lanrotro.plantix.res.R.drawable
import com.lanrotro.plantix.ui.R.color

/**
 * No background or text color is set, so only the icon is tinted, with the inverse on-surface
 * color.
 */
fun Snackbar.asInfoBar() = bindTheme(
    startIconRes = drawable.ic_checkmark_filling,
    startIconTintColor = color.m3_inverse_on_surface,
)

fun Snackbar.asSuccessBar() = bindTheme(
    backgroundColor = color.m3_success_container,
    textColor = color.m3_on_success_container,
    startIconRes = drawable.ic_checkmark_filling,
)

fun Snackbar.asWarningBar() = bindTheme(
    backgroundColor = color.m3_warning_container,
    textColor = color.m3_on_warning_container,
    startIconRes = drawable.ic_error_sign,
)

fun Snackbar.asNeutralInfoBar() = bindTheme(
    backgroundColor = color.m3_primary_container,
    textColor = color.m3_on_primary_fixed,
    startIconRes = drawable.ic_info_outline,
)

/**
 * actionTextColor and startIconTintColor default to textColor. One text color therefore also tints
 * the action and the icon unless they are given separately.
 */
fun Snackbar.bindTheme(
    @ColorRes backgroundColor: Int? = null,
    @ColorRes textColor: Int? = null,
    @DrawableRes startIconRes: Int? = null,
    @ColorRes actionTextColor: Int? = textColor,
    @ColorRes startIconTintColor: Int? = textColor,
): Snackbar = apply {
    textColor?.also {
        setTextColor(ContextCompat.getColor(context, it))
    }
    actionTextColor?.also {
        setActionTextColor(ContextCompat.getColor(context, it))
    }
    backgroundColor?.also {
        setBackgroundTint(ContextCompat.getColor(context, it))
    }
    startIconRes?.also {
        bindTextStartIcon(it, startIconTintColor)
    }
}

fun Snackbar.bindTextStartIcon(
    @DrawableRes startIconRes: Int,
    @ColorRes tintColor: Int?,
) {
    val text: TextView = view.findViewById(com.google.android.material.R.id.snackbar_text)
    (text.layoutParams as ViewGroup.MarginLayoutParams).apply {
        // Zeroing the text view's start margin moves the icon to the bar's start edge. The params
        // are assigned back so the change is applied.
        MarginLayoutParamsCompat.setMarginStart(this, 0)
        text.layoutParams = this
    }
    text.setCompoundDrawablesRelative(
        ContextCompat.getDrawable(
            text.context,
            startIconRes,
        )?.let {
            DrawableCompat.wrap(it)
        }?.apply {
            tintColor?.let { color ->
                DrawableCompat.setTint(
                    this,
                    ContextCompat.getColor(text.context, color)
                )
            }
            // setCompoundDrawablesRelative draws with the drawable's existing bounds, so a 20 by
            // 20 dp square is set explicitly.
            setBounds(0, 0, 20.dpToPx.toInt(), 20.dpToPx.toInt())
        },
        null,
        null,
        null,
    )
}
