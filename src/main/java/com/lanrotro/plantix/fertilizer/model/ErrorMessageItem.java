/*
 * Wraps a string resource id as an error row in the NPK calculator list; any two error rows occupy
 * the same position, differ in content only when their message id differs, and never supply a
 * payload.
 */
package com.lanrotro.plantix.fertilizer.model;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import java.util.Collection;
import java.util.Collections;

public class ErrorMessageItem implements NpkCalculatorItem {

    /**
     * A string resource id rather than text, compared by integer value in isSameContent.
     */
    public final @StringRes int errorMessage;

    public ErrorMessageItem(int errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public Collection<Integer> generatePayloadFor(@NonNull NpkCalculatorItem oldItem) {
        return Collections.emptyList();
    }

    @Override
    public boolean isSameContent(@NonNull NpkCalculatorItem oldItem) {
        return oldItem instanceof ErrorMessageItem &&
                errorMessage == ((ErrorMessageItem) oldItem).errorMessage;
    }

    @Override
    public boolean isSameItem(@NonNull NpkCalculatorItem oldItem) {
        return oldItem instanceof ErrorMessageItem;
    }

    @Override
    public int getContentType() {
        return CONTENT_ERROR_MESSAGE;
    }
}
