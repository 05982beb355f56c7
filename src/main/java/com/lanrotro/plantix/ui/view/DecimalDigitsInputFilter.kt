/*
 * Input filter capping the number of digits after the decimal point.
 */
package com.lanrotro.plantix.ui.view

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

class DecimalDigitsInputFilter(maxDigits: Int) : InputFilter {

    private val pattern: Pattern = Pattern.compile("^\\d*\\.?\\d{0," + maxDigits + "}")

    /**
     * Builds the text as it would be after the edit; with maxDigits 2, "1.2" plus "5" gives "1.25"
     * and is kept (null), while "1.256" returns an empty string, dropping the input.
     */
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val sb = StringBuilder(dest)
        sb.replace(dstart, dend, source.subSequence(start, end).toString())
        return when {
            pattern.matcher(sb.toString()).matches() -> null
            else -> ""
        }
    }
}
