/*
 * Rejects any edit to a numeric text field that would leave the text not matching digits, an
 * optional dot and a bounded number of fractional digits.
 */
package com.lanrotro.plantix.ui;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Filter to limit the amount of decimal digits for numeric EditText fields.
 */
public class DecimalDigitsInputFilter implements InputFilter {

    public final Pattern pattern;

    public DecimalDigitsInputFilter(int maxDecimalDigits) {
        // With maxDecimalDigits 2, "12.34", "12." and "" match, but "12.345" and "1.2.3" do not.
        this.pattern = Pattern.compile("^\\d*\\.?\\d{0," + maxDecimalDigits + "}");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Builds the full text as it would read after the edit, so the whole result is checked,
        // not just the inserted part.
        String matcherString = new StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString()).toString();
        Matcher matcher = pattern.matcher(matcherString);
        if (!matcher.matches()) {
            // An empty result drops the edit; returning null keeps it unchanged.
            return "";
        }
        return null;
    }
}
