/*
 * A text watcher that, after each edit, checks every tag marker span by passing Budgie.r whether
 * the span's current length differs from its oLength. When that call returns true, the
 * replacement's positions are reset to -1. The span is then removed together with its text when
 * mode is 0, or only unmarked for any other mode.
 */
package com.lanrotro.plantix.inapplink.autocomplete;

import android.text.Editable;
import android.text.TextWatcher;

import com.lanrotro.plantix.forum.log.Budgie;

public class TagEditTextWatcher implements TextWatcher {

    public int mode = 0;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        final TagMarkerSpan[] tagMarkerSpans = s.getSpans(0, s.length(), TagMarkerSpan.class);

        for (TagMarkerSpan span : tagMarkerSpans) {
            // Positions are read inside the loop, so after an earlier span's text is deleted they
            // reflect the shortened text.
            final int spanStart = s.getSpanStart(span);
            final int spanEnd = s.getSpanEnd(span);
            final int spanLength = spanEnd - spanStart;

            String message = "old: " + span.oLength + ", new: " + spanLength;
            if (Budgie.r(span.oLength != spanLength, message)) {
                span.replacement.start = -1;
                span.replacement.end = -1;
                if (mode == 0) {// Delete whole replacements
                    s.replace(spanStart, spanEnd, "");
                } else {
                    s.removeSpan(span);
                }
            }

        }
    }
}
