/*
 * Tokenizer for `MultiAutoCompleteTextView` in which a completion token starts just after a
 * configured marker character and ends at the next space. Completed text gets one trailing space,
 * and any spans are kept.
 */
package com.lanrotro.plantix.forum.ui.inapplink;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.MultiAutoCompleteTextView;

import com.lanrotro.plantix.forum.log.PLogger;

public class SimpleTokenizer implements MultiAutoCompleteTextView.Tokenizer {

    private static final PLogger LOG = PLogger.forClass(SimpleTokenizer.class);
    private final char token;

    public SimpleTokenizer(char token) {
        this.token = token;
    }

    @Override
    public CharSequence terminateToken(CharSequence text) {
        LOG.t("terminateToken()");
        int i = text.length();

        // Walks `i` back over trailing spaces so `i` ends at the last non-space character or at 0.
        while (i > 0 && text.charAt(i - 1) == ' ') {
            i--;
        }

        if (i > 0 && text.charAt(i - 1) == ' ') {
            return text;
        } else {
            if (text instanceof Spanned) {
                // The span copy keeps styling on the completed text, with a space appended after
                // it.
                SpannableString sp = new SpannableString(text + " ");
                    /*
                     * noinspection unchecked
					 */
                TextUtils
                        .copySpansFrom((Spanned) text, 0, text.length(),
                                Object.class, sp, 0);
                return sp;
            } else {
                return text + " ";
            }
        }
    }

    @Override
    public int findTokenStart(CharSequence text, int cursor) {
        LOG.t("findTokenStart()");
        int i = cursor;

        // Scans backwards to the position just after the nearest marker. With "see #leaf" and
        // cursor 9, `i` stops at 5, because index 4 holds `#`.
        while (i > 0 && text.charAt(i - 1) != token) {
            i--;
        }
        //check whether a token was found before the cursor
        if (i < 1 || text.charAt(i - 1) != token) {
            // With no marker before the cursor, start equals cursor, so the token is empty.
            return cursor;
        }
        return i;
    }

    @Override
    public int findTokenEnd(CharSequence text, int cursor) {
        LOG.t("findTokenEnd()");
        int i = cursor;
        int len = text.length();

        // The token ends at the first space at or after the cursor, or at the end of the text.
        // With "#leaf spot" and cursor 2, the result is 5.
        while (i < len) {
            if (text.charAt(i) == ' ') {
                return i;
            } else {
                i++;
            }
        }

        return len;
    }
}
