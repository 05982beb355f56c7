/*
 * A post filter of type Cropwise that limits queries to a set of crop keys. The keys are either
 * set on the filter or taken from the user's selection stored in shared preferences. getQueryJson
 * builds a query holding the common fields plus a crops array and serializes it to JSON.
 */
package com.lanrotro.plantix.forum.backend.post.filter;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.lanrotro.plantix.App;
import com.lanrotro.plantix.controller.Varieties;
import com.lanrotro.plantix.forum.backend.user.UserProfile;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@SuppressWarnings("WeakerAccess")
public class CropwisePostFilter extends PostFilter {

    private static final String PREF_SELECTED_CROPS = "PREF_SELECTED_CROPS";

    private List<String> crops = new ArrayList<>();

    public CropwisePostFilter() {
        super(PostFilterType.Cropwise);
    }

    /**
     * Appends rather than replaces, so repeated calls add to the keys already held, duplicates
     * included.
     */
    public void setCrops(List<String> cropKeys) {
        crops.addAll(cropKeys);
    }

    @Override
    String getQueryJson(UserProfile profile) {
        return new CropwisePostFilter.BackendCropwisePostQuery(this, profile, crops).toJson();
    }

    public static List<Varieties> getSelectedVarieties() {
        return Varieties.getActiveFrom(getUserSelection());
    }

    @SuppressLint("ApplySharedPref")
    public static void storeSelectedCrops(Set<String> varieties){
        // commit writes synchronously, so the calling thread waits until the preferences are
        // saved.
        App.get().getPreferences().edit().putStringSet(PREF_SELECTED_CROPS, varieties).commit();
    }

    @NonNull
    public static Set<String> getUserSelection() {
        // Returns an empty set when nothing has been stored yet.
        return App.get().getPreferences().getStringSet(PREF_SELECTED_CROPS, new HashSet<>());
    }

    /**
     * Adds a crops array to the common query fields. Gson writes it next to the inherited fields
     * when this object is serialized.
     */
    private class BackendCropwisePostQuery extends BackendPostQuery {
        private String[] crops;

        BackendCropwisePostQuery(IFilter postFilter, UserProfile user, List<String> cropKeys) {
            super(postFilter, user);

            // Without explicit crops, fall back to the user's stored selection.
            if (!cropKeys.isEmpty()) {
                crops = cropKeys.toArray(new String[0]);
            } else {
                Set<String> selection = getUserSelection();
                crops = selection.toArray(new String[0]);
            }
        }

        public String[] getCrops() {
            return crops;
        }

        @Override
        String toJson() {
            Gson gson = new Gson();
            return gson.toJson(this);
        }
    }
}
