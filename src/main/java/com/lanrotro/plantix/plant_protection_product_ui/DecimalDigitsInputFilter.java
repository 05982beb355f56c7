package com.lanrotro.plantix.plant_protection_product_ui;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DecimalDigitsInputFilter implements InputFilter {
    public final Pattern pattern;

    public DecimalDigitsInputFilter(int digitsAfterZero) {
        // For 2 digits, "12.34", "12." and ".5" pass, "12.345" fails, and empty text passes, so
        // clearing the field is allowed.
        pattern = Pattern.compile("^\\d*\\.?\\d{0," + digitsAfterZero + "}");
    }

    // Rejects the edit when the resulting text is not a decimal with the allowed number of fraction digits.
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned destination, int destPosition, int destEnd) {
        // Builds the text as it would read after the edit, so the whole result is checked rather
        // than only the inserted characters.
        StringBuilder builder = new StringBuilder(destination);
        builder.replace(destPosition, destEnd, source.subSequence(start, end).toString());
        Matcher matcher = pattern.matcher(builder.toString());
        if (!matcher.matches()) {
            // An empty result drops the edit. Returning null below keeps the edit as typed.
            return "";
        }
        return null;
    }
}
