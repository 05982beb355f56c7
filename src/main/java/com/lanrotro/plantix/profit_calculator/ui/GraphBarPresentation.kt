/*
 * Holds the icon, bar colours and label texts for one graph bar. Value equality over all six
 * fields lets GraphBarItem detect when a bar's presentation changed.
 */
package com.lanrotro.plantix.profit_calculator.ui

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

class GraphBarPresentation(
    @DrawableRes val iconRes: Int,
    @ColorRes val barColorRes: Int,
    @ColorRes val selectedBarColorRes: Int,
    val labelTitle: String,
    val labelText: CharSequence,
    @ColorInt val labelTextColor: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if(other !is GraphBarPresentation) return false
        if (iconRes != other.iconRes) return false
        if (barColorRes != other.barColorRes) return false
        if (selectedBarColorRes != other.selectedBarColorRes) return false
        if (labelTitle != other.labelTitle) return false
        // labelText is a CharSequence, so this uses that implementation's equals; a String and a
        // span-carrying text with the same characters need not compare equal.
        if (labelText != other.labelText) return false
        if (labelTextColor != other.labelTextColor) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the same six fields as equals with the multiplier 31, so equal presentations
        // give equal hashes.
        var result = iconRes
        result = 31 * result + barColorRes
        result = 31 * result + selectedBarColorRes
        result = 31 * result + labelTitle.hashCode()
        result = 31 * result + labelText.hashCode()
        result = 31 * result + labelTextColor
        return result
    }

    override fun toString(): String {
        return "GraphBarPresentation(iconRes=$iconRes, barColorRes=$barColorRes, selectedBarColorRes=$selectedBarColorRes, labelTitle=$labelTitle, labelText=$labelText, labelTextColor=$labelTextColor)"
    }


}
