/*
 * Read-only view of a comment: its key, text, author, creation time, answer flag, vote counts,
 * images and text links.
 */
package com.lanrotro.plantix.domain;

import java.util.List;

public interface Comment {
    String getKey();
    String getText();
    String getCreator();
    long getCreatedAt();
    boolean isAnswer();
    int getUpvoteCount();
    int getDownvoteCount();
    List<Image> getImages();
    List<TextReplacement> getTextLinks();
}
