/*
 * Adapts a saved PostDraft to PostComposition, reading text, title, key and crop key from the
 * draft. getImages always returns an empty list. Replacements are converted from the draft's
 * stored form by PlantixAuth.toTextReplacements.
 */
package com.lanrotro.plantix.forum.post.data;

import com.lanrotro.plantix.auth.PlantixAuth;
import com.lanrotro.plantix.domain.crop.Crop;
import com.lanrotro.plantix.domain.Image;
import com.lanrotro.plantix.domain.TextReplacement;
import com.lanrotro.plantix.forum.backend.post.PostDraft;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class PostDraftComposition implements PostComposition {
    public final PostDraft postDraft;

    public PostDraftComposition(PostDraft postDraft) {
        this.postDraft = postDraft;
    }

    @Override
    public String getText() {
        return postDraft.text;
    }

    @Override
    public String getTitle() {
        return postDraft.title;
    }

    @Override
    public Collection<Image> getImages() {
        return Collections.emptyList();
    }

    @Override
    public String getKey() {
        return postDraft.postKey;
    }

    @Override
    public List<TextReplacement> getReplacements() {
        return PlantixAuth.toTextReplacements(postDraft.replacements);
    }

    @Override
    public Crop getCrop() {
        String tagCropKey = postDraft.cropKey;
        // A null or empty key means no crop. An unknown key makes Crop.fromKey throw
        // IllegalArgumentException, which is caught here, so the draft still loads with a null
        // crop.
        if (tagCropKey != null && !tagCropKey.isEmpty()) {
            try {
                return Crop.fromKey(postDraft.cropKey);
            } catch (IllegalArgumentException ignore) {}
        }
        return null;
    }

    @Override
    public boolean hasContent() {
        return !postDraft.isEmpty();
    }
}
