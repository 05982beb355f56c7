/*
 * Immutable holder pairing a comment's text with the ISO code of the language it is wanted in.
 */
package com.lanrotro.plantix.domain;

public class CommentTranslation {
    public final String desiredLangIso;
    public final String commentText;

    public CommentTranslation(String desiredLangIso, String commentText) {
        this.desiredLangIso = desiredLangIso;
        this.commentText = commentText;
    }
}
