/*
 * Read-only view of the content a post composition starts from. The draft, edit and intent
 * compositions each implement it over their own source.
 */
package com.lanrotro.plantix.forum.post.data;

import com.lanrotro.plantix.domain.crop.Crop;
import com.lanrotro.plantix.domain.Image;
import com.lanrotro.plantix.domain.TextReplacement;

import java.util.Collection;
import java.util.List;

public interface PostComposition {
    String getText();
    String getTitle();
    Collection<Image> getImages();
    String getKey();
    List<TextReplacement> getReplacements();
    Crop getCrop();

    boolean hasContent();
}
