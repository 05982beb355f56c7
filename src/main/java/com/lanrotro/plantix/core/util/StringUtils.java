package com.lanrotro.plantix.core.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.BulletSpan;

import java.util.Locale;

public final class StringUtils {

    private StringUtils() {}

    public static CharSequence getBulletPoints(String bulletText) {
        SpannableStringBuilder sb = new SpannableStringBuilder();

        // Each segment that ends in "</b>" becomes one bullet, with all tags stripped and the text
        // trimmed. Example: "<b>A</b><b>B</b>" gives bullets A and B.
        String[] bullets = bulletText.split("</b>");
        for (String part : bullets) {
            String bullet = part.replaceAll("\\<.*?>","").trim();
            bullet = bullet + "\n";
            SpannableString spannable = new SpannableString(bullet);
            // The bullet gap is 15 px.
            spannable.setSpan(new BulletSpan(15), 0, bullet.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            sb.append(spannable);
        }

        // Removes the newline after the last bullet. Empty input gives one "\n" bullet, which this
        // removes, leaving an empty result.
        return sb.delete(sb.length() - 1, sb.length());
    }

    /**
     * The first letter upper case, the rest as it is; null gives "".
     */
    public static String capitalize(String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        return text.substring(0, 1).toUpperCase(Locale.getDefault()) + text.substring(1);
    }

    /**
     * True when newValue is set and differs from the current value.
     */
    public static boolean hasChange(String currentValue, String newValue) {
        return newValue != null && !newValue.equals(currentValue);
    }

    /**
     * Cuts the text to maxLength characters, ending it with "…" when it was longer.
     */
    public static String ellipsisTextOnEnd(String text, int maxLength) {
        if (text == null || text.length() <= maxLength) {
            return text;
        }
        return text.substring(0, maxLength) + "…";
    }
}
