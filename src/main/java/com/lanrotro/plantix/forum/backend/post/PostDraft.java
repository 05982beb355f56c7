/*
 * Holds a forum post draft in memory and persists it as JSON in the POST_DRAFT preference using
 * Moshi. load parses the stored JSON and falls back to a fresh draft when nothing is stored or
 * parsing fails. save writes the draft back, or clears storage when postKey, title and text are
 * all empty. clear removes the stored value and resets every field.
 */
package com.lanrotro.plantix.forum.backend.post;

import com.lanrotro.plantix.PeatPreferences;
import com.lanrotro.plantix.forum.firebase.crash.CaughtExceptionHandlerImpl;
import com.lanrotro.plantix.forum.log.Budgie;
import com.lanrotro.plantix.inapplink.autocomplete.Replacement;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PostDraft {
    public String postKey = "";
    public String title = "";
    public String text = "";
    /**
     * Null means no crop is attached; toString prints this field under the label tags.
     */
    public String cropKey = null;
    /**
     * Final, so clear empties it in place. isEmpty ignores it, so a draft holding only
     * replacements or a cropKey is discarded by save.
     */
    public final List<Replacement> replacements = new ArrayList<>();

    public static PostDraft load() {
        Budgie.t();
        String postJson = PeatPreferences.POST_DRAFT.get("");
        // The empty string passed to get is the default when no draft is stored.
        if (!postJson.isEmpty()) {
            Moshi moshi = new Moshi.Builder().build();
            JsonAdapter<PostDraft> adapter = moshi.adapter(PostDraft.class);
            PostDraft postDraft;
            try {
                postDraft = adapter.fromJson(postJson);
            } catch (IOException e) {
                CaughtExceptionHandlerImpl.printAndReport(e);
                // A parse error is reported and a blank draft is returned. The stored JSON stays
                // in place until the next save or clear.
                postDraft = new PostDraft();
            }
            Budgie.d("Found draft: " + postDraft);
            return postDraft;
        } else {
            Budgie.d("No draft found.");
            return new PostDraft();
        }
    }

    public void clear() {
        Budgie.t();
        ((PeatPreferences.PreferenceImpl) PeatPreferences.POST_DRAFT).remove();
        postKey = "";
        title = "";
        text = "";
        cropKey = null;
        replacements.clear();
    }

    public boolean isEmpty() {
        return postKey.isEmpty() && title.isEmpty() && text.isEmpty();
    }

    public void save() {
        Budgie.i();
        // A draft counted as empty deletes any stored draft instead of saving blank fields.
        if (!isEmpty()) {
            Moshi moshi = new Moshi.Builder().build();
            JsonAdapter<PostDraft> adapter = moshi.adapter(PostDraft.class);
            String postDraftJson = adapter.toJson(this);

            ((PeatPreferences.PreferenceImpl) PeatPreferences.POST_DRAFT).set(postDraftJson);
        } else {
            // Nothing to save.
            clear();
        }
    }

    @Override
    public String toString() {
        return "PostDraft{" +
                "postKey='" + postKey + '\'' +
                ", title='" + title + '\'' +
                ", text='" + text + '\'' +
                ", tags=" + cropKey +
                ", replacements=" + replacements +
                '}';
    }
}
