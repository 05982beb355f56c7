/*
 * Turns an IndiaCurrencyFormatter.Result into display text. The formatted value comes first. A
 * delimiter and the prefix's name or abbreviation follow only when the prefix has a presenter.
 * Each part can optionally carry a TextAppearanceSpan.
 */
package com.lanrotro.plantix.unit_ui

import android.content.res.Resources
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan

object IndiaCurrencyFormatPresentation {

    /**
     * Get a presentation of the given formatted values and prefixes.
     *
     * @param abbreviated if the prefix is shown in its short form instead of its full name
     */
    fun getPresentation(
        formatResult: IndiaCurrencyFormatter.Result,
        resources: Resources,
        abbreviated: Boolean = true,
        valuePrefixDelimiter: CharSequence = "\u2009",
        formattedValuePrefixTextAppearanceSpan: TextAppearanceSpan? = null,
        getUnitTextAppearanceSpan: (() -> TextAppearanceSpan)? = null,
    ): CharSequence {
        val presentation = SpannableStringBuilder()
        if (formattedValuePrefixTextAppearanceSpan != null) {
            presentation.append(
                formatResult.formattedValue,
                formattedValuePrefixTextAppearanceSpan,
                0
            )
        } else {
            presentation.append(formatResult.formattedValue)
        }
        // NONE yields null, so an unprefixed amount gives the value alone, with no trailing
        // delimiter.
        val prefixName = IndiaNumberPrefixPresentation.get(formatResult.prefix)
        if (prefixName != null) {
            val prefixNameWithDelimiter = if (abbreviated) {
                resources.getString(prefixName.prefixAbbreviationRes)
            } else {
                resources.getString(prefixName.prefixNameRes)
            }

            // The delimiter is appended without any span, so neither style covers the gap between
            // value and prefix.
            presentation.append(valuePrefixDelimiter)
            // The factory is invoked only when a prefix is shown, once per call, and its span
            // covers the prefix text only.
            if (getUnitTextAppearanceSpan != null) {
                presentation.append(
                    prefixNameWithDelimiter,
                    getUnitTextAppearanceSpan(),
                    0
                )
            } else {
                presentation.append(prefixNameWithDelimiter)
            }
        }
        return presentation
    }
}
