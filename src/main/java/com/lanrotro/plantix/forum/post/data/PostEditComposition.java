/*
 * Adapts an existing Post for editing, passing its text, title, images, key and text links through
 * unchanged. hasContent always returns true.
 */
package com.lanrotro.plantix.forum.post.data;

import com.lanrotro.plantix.domain.CaughtExceptionHandler;
import com.lanrotro.plantix.domain.crop.Crop;
import com.lanrotro.plantix.domain.Image;
import com.lanrotro.plantix.domain.Post;
import com.lanrotro.plantix.domain.TextReplacement;

import java.util.Collection;
import java.util.List;

public class PostEditComposition implements PostComposition {
    public final Post post;
    public final CaughtExceptionHandler exceptionHandler;

    public PostEditComposition(Post post, CaughtExceptionHandler exceptionHandler) {
        this.post = post;
        this.exceptionHandler = exceptionHandler;
    }

    @Override
    public String getText() {
        return post.getText();
    }

    @Override
    public String getTitle() {
        return post.getTitle();
    }

    @Override
    public Collection<Image> getImages() {
        return post.getImages();
    }

    @Override
    public String getKey() {
        return post.getKey();
    }

    @Override
    public List<TextReplacement> getReplacements() {
        return post.getTextLinks();
    }

    @Override
    public Crop getCrop() {
        // The crop comes from the first tag that Crop.fromKey accepts. For tags [a, b] where a is
        // not a crop key, a is reported and b is tried next. Null tags, or no accepted tag, give
        // null.
        List<String> tags = post.getTags();
        if (tags != null) {
            for (String tag : tags) {
                try {
                    return Crop.fromKey(tag);
                } catch (IllegalArgumentException e) {
                    exceptionHandler.report(new IllegalArgumentException("Could not get crop tag from post. Tag: " + tag + " postKey: " + post.getKey(), e));
                }
            }
        }
        return null;
    }

    @Override
    public boolean hasContent() {
        return true;
    }
}
