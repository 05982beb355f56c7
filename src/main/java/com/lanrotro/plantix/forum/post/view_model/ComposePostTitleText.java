/*
 * Mutable title and body of a post being composed, plus its text replacements; the constructor
 * starts all three empty, so none starts as null.
 */
package com.lanrotro.plantix.forum.post.view_model;

import androidx.annotation.NonNull;

import com.lanrotro.plantix.domain.TextReplacement;

import java.util.ArrayList;
import java.util.List;

public final class ComposePostTitleText {

    @NonNull public String title;
    @NonNull public String text;

    @NonNull
    public final List<TextReplacement> textReplacements;

    public ComposePostTitleText() {
        title = "";
        text = "";
        textReplacements = new ArrayList<>();
    }
}
