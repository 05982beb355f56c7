/*
 * Builds a composition from the intent that opened the compose screen, reading text, title, key,
 * crop and one image from the extras named in ComposePostActivity.IntentBuilder. A missing string
 * extra becomes an empty string. URIs in sendIntentUris are added after the extra image.
 * hasContent is true when any composition extra is present or sendIntentUris is not empty.
 */
package com.lanrotro.plantix.forum.post.data;

import android.net.Uri;
import android.os.Bundle;

import com.lanrotro.plantix.auth.PlantixAuth;
import com.lanrotro.plantix.domain.crop.Crop;
import com.lanrotro.plantix.domain.Image;
import com.lanrotro.plantix.domain.TextReplacement;
import com.lanrotro.plantix.forum.post.activity.ComposePostActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class PostIntentComposition implements PostComposition {
    public final ComposePostActivity.IntentReader intentReader;
    /**
     * This class never adds to the list; it reads the current contents on every getImages and
     * hasContent call.
     */
    public final List<Uri> sendIntentUris = new ArrayList<>();

    public PostIntentComposition(ComposePostActivity.IntentReader intentReader) {
        this.intentReader = intentReader;
    }

    @Override
    public String getText() {
        String text = intentReader.intent.getStringExtra(ComposePostActivity.IntentBuilder.EXTRA_POST_TEXT);
        return text == null ? "" : text;
    }

    @Override
    public String getTitle() {
        String title = intentReader.intent.getStringExtra(ComposePostActivity.IntentBuilder.EXTRA_POST_TITLE);
        return title == null ? "" : title;
    }

    @Override
    public Collection<Image> getImages() {
        ArrayList<Image> allImages = new ArrayList<>();
        // At most one URI comes from EXTRA_IMAGE.
        List<Uri> intentImages = intentReader.intent.hasExtra(ComposePostActivity.IntentBuilder.EXTRA_IMAGE)
                ? Collections.<Uri>singletonList(intentReader.intent.getParcelableExtra(ComposePostActivity.IntentBuilder.EXTRA_IMAGE))
                : Collections.<Uri>emptyList();
        for (Uri image : intentImages) {
            // Positions count up across both sources, so one extra image and two shared URIs get
            // positions 0, 1 and 2.
            allImages.add(new ComposePostImage(image, allImages.size()));
        }
        for (Uri image : sendIntentUris) {
            allImages.add(new ComposePostImage(image, allImages.size()));
        }
        return PlantixAuth.map(allImages);
    }

    @Override
    public String getKey() {
        String key = intentReader.intent.getStringExtra(ComposePostActivity.IntentBuilder.EXTRA_POST_KEY);
        return key == null ? "" : key;
    }

    @Override
    public List<TextReplacement> getReplacements() {
        // Intents supply no replacements; each call returns a new empty mutable list.
        return new ArrayList<>();
    }

    @Override
    public Crop getCrop() {
        // Only the presence of EXTRA_CROP is checked. Its string goes to Crop.fromKey as is, and
        // any IllegalArgumentException from it is not caught here.
        return intentReader.intent.hasExtra(ComposePostActivity.IntentBuilder.EXTRA_CROP)
                ? Crop.fromKey(intentReader.intent.getStringExtra(ComposePostActivity.IntentBuilder.EXTRA_CROP)) : null;
    }

    @Override
    public boolean hasContent() {
        Bundle extras = intentReader.intent.getExtras();
        boolean hasCompositionExtra = false;
        // getExtras is null when the intent carries no extras; then only shared URIs can count as
        // content.
        if (extras != null) {
            // Any one key from COMPOSITION_EXTRAS is enough, whatever its value, and the loop
            // stops at the first key found.
            for (String extra : ComposePostActivity.IntentBuilder.COMPOSITION_EXTRAS) {
                if (extras.containsKey(extra)) {
                    hasCompositionExtra = true;
                    break;
                }
            }
        }
        return hasCompositionExtra || !sendIntentUris.isEmpty();
    }
}
