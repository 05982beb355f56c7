/*
 * A tokenizer for a multi-autocomplete text field in which any character in tokens starts a tag.
 * findTokenStart also acts as the trigger point. When it meets a token character other than the
 * edit text's current one, it stops the old tag source, picks the source registered for the new
 * character and starts loading into the adapter. findTokenEnd and terminateToken bound and finish
 * the completed tag.
 */
package com.lanrotro.plantix.inapplink.autocomplete;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.MultiAutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrotro.plantix.forum.log.Budgie;
import com.lanrotro.plantix.inapplink.view.AutoCompleteTagEditText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MultiTokenTokenizer implements MultiAutoCompleteTextView.Tokenizer {

    @Nullable
    public OnTokenFoundListener listener;

    @NonNull
    public List<Character> tokens = new ArrayList<>();


    @Override
    public int findTokenStart(@NonNull CharSequence text, int cursor) {
        int i = cursor;

        // Scans left from the cursor for a token character; for example, with tokens '@', text "hi
        // @tom" and cursor 7, it stops at 4, just after '@'.
        while (i > 0 && !tokens.contains(text.charAt(i - 1))) {
            i--;
        }

        if (i < 1) {
            // With no token character before the cursor it returns the cursor, an empty token, so
            // no completion runs.
            return cursor;
        }

        final char charAt = text.charAt(i - 1);


        if (tokens.contains(charAt)) {
            if (listener != null) {
                // The listener must be the AutoCompleteTagEditText, since it is cast to reach its
                // token and adapter.
                AutoCompleteTagEditText editText = (AutoCompleteTagEditText) listener;
                Character currentToken = editText.currentToken;
                if (currentToken == null || charAt != currentToken.charValue()) {
                    // Token changed: switch the adapter to the tag source of the new token
                    editText.currentToken = charAt;
                    TagAdapter tagAdapter = editText.tagAdapter;
                    if (tagAdapter.currentTagsSource != null) {
                        tagAdapter.currentTagsSource.stopLoading();
                    }
                    // A character with no registered source leaves currentTagsSource null, so the
                    // list is emptied and nothing loads.
                    tagAdapter.currentTagsSource = tagAdapter.tagsSources.get(charAt);
                    tagAdapter.updateList(Collections.emptyList());
                    if (tagAdapter.currentTagsSource != null) {
                        tagAdapter.currentTagsSource.loadTags(tagAdapter::onTagsLoaded);
                    }
                }
            }
            return i;
        } else {
            return cursor;
        }
    }

    @Override
    public int findTokenEnd(@NonNull CharSequence text, int cursor) {
        Budgie.t("findTokenEnd()");
        int i = cursor;
        int len = text.length();

        while (i < len) {
            if (text.charAt(i) == ' ') {
                // The tag ends at the first space at or after the cursor, or else at the text end;
                // "hi @tom x" from 4 gives 7.
                return i;
            } else {
                i++;
            }
        }

        return len;
    }

    @Override
    public CharSequence terminateToken(@NonNull CharSequence text) {
        Budgie.t("terminateToken()");
        int i = text.length();

        while (i > 0 && text.charAt(i - 1) == ' ') {
            i--;
        }

        if (i > 0 && text.charAt(i - 1) == ' ') {
            return text;
        } else {
            // No separator is appended; spanned text is copied with all its spans, so tag markup
            // survives insertion.
            if (text instanceof Spanned) {
                SpannableString sp = new SpannableString(text);
                TextUtils.copySpansFrom((Spanned) text, 0, text.length(),
                        Object.class, sp, 0);
                return sp;
            } else {
                return text;
            }
        }
    }

    public interface OnTokenFoundListener {

    }

}
