/*
 * Captures, at construction, what the backend needs to serve one page of a post feed: build type
 * and flavor, user id, feed, device location, paging window, languages, sort order, country and
 * crop image counts. Every field except the two lists is final, so the query describes the moment
 * it was built. Gson serializes the fields by name, so the names with underscores become the JSON
 * keys. The tags list starts empty, and nothing in this class adds to it.
 */
package com.lanrotro.plantix.forum.backend.post.filter;

import android.location.Location;

import com.google.gson.Gson;
import com.lanrotro.plantix.forum.backend.user.UserImageUploadCounter;
import com.lanrotro.plantix.forum.backend.user.UserProfile;
import com.lanrotro.plantix.forum.firebase.user.IUserManager;
import com.lanrotro.plantix.util.BuildFlavor;
import com.lanrotro.plantix.util.BuildType;
import com.lanrotro.plantix.util.LocationHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class BackendPostQuery {

    private List<String> tags = new ArrayList<>();
    private List<String> languages = new ArrayList<>();

    private final String build_type;
    private final String flavor;
    private final String user_id;
    private final String parent_feed;
    private final double latitude;
    private final double longitude;
    private final int paging_start;
    private final int paging_end;
    private final String main_language;
    private final long timestamp;
    private final String sort_by;
    private final String country_iso;
    private final Map<String, Integer> crop_image_counts;

    BackendPostQuery(IFilter postFilter, UserProfile user){
        IUserManager userManager = IUserManager.Factory.create();

        build_type = BuildType.getCurrent().getName();
        flavor = BuildFlavor.getCurrent().getName();
        timestamp = System.currentTimeMillis();

        // The profile supplies only the uid and the additional languages. The main language and
        // the country come from the user manager instead.
        user_id = user.getUid();
        parent_feed = postFilter.getFeed().key;
        Location location = LocationHelper.getInstance().getLocation();

        latitude = location.getLatitude();
        longitude = location.getLongitude();

        // With no results yet, the window starts at 0. Otherwise it starts one past the number of
        // results already held. Example: a first page of size 10 gives 0 to 10, and 10 held
        // results with page size 10 give 11 to 21.
        paging_start = postFilter.getResultSize() == 0? 0 : postFilter.getResultSize() + 1;
        paging_end = paging_start + postFilter.getPageSize();
        main_language = userManager.getSelectedLanguage();
        // The enum name in lower case, for example Cropwise becomes "cropwise".
        sort_by = postFilter.getType().name().toLowerCase();
        country_iso = userManager.getSelectedCountry();

        // Only the keys of the additional-languages map are sent, not its values.
        for(String langIso : user.getAdditionalLanguages().keySet())
            languages.add(langIso);

        crop_image_counts = UserImageUploadCounter.getCounts(false);
    }

    /**
     * Serializes the object's fields rather than its getters, so the JSON keys are field names
     * such as paging_start.
     */
    String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public List<String> getTags() {
        return tags;
    }

    public List<String> getLanguages() {
        return languages;
    }

    public String getBuild_type() {
        return build_type;
    }

    public String getFlavor() {
        return flavor;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getParent_feed() {
        return parent_feed;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getPaging_start() {
        return paging_start;
    }

    public int getPaging_end() {
        return paging_end;
    }

    public String getMain_language() {
        return main_language;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getSort_by() {
        return sort_by;
    }

    public String getCountry_iso() {
        return country_iso;
    }

    public Map<String, Integer> getCrop_image_counts() {
        return crop_image_counts;
    }
}
