/*
 * Exposes a Replacement through the TextReplacement interface by reading its fields at each call,
 * so later changes to start and end, such as the reset to -1, show through this wrapper.
 */
package com.lanrotro.plantix.inapplink.autocomplete;

import androidx.annotation.NonNull;

import com.lanrotro.plantix.domain.TextReplacement;

public final class Replacement$Factory$1 implements TextReplacement {

    @NonNull
    public final Replacement replacement;

    public Replacement$Factory$1(@NonNull Replacement replacement) {
        this.replacement = replacement;
    }

    @NonNull
    @Override
    public String getKey() {
        return replacement.key;
    }

    @Override
    public int getStart() {
        return replacement.start;
    }

    @Override
    public int getEnd() {
        return replacement.end;
    }

    @NonNull
    @Override
    public String getText() {
        return replacement.text;
    }

    @NonNull
    @Override
    public String getItemId() {
        return replacement.itemId;
    }

    @Override
    public int getItemType() {
        return replacement.itemType;
    }

}
