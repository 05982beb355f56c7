/*
 * Holds the download URLs of one stored image, keyed by scale reference, together with the
 * database path it sits under and the id of its uploader. ImageList fills instances through add
 * and setUID when it loads or uploads images. The URL getters choose a variant by stepping down
 * and then up through Scale's order. Equality rests only on reference and file name.
 */
package com.lanrotro.plantix.forum.backend.image;

import android.support.annotation.Nullable;

import com.google.firebase.database.Exclude;
import com.lanrotro.plantix.forum.backend.image.upload.Scale;
import com.lanrotro.plantix.forum.log.PLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Image {

    private final static PLogger LOG = PLogger.forClass(Image.class);

    private final String reference; // reference where the imgesetup is stored
    private final String fileName;
    private String uid;
    /**
     * Lookups use Scale.getReference() as the key; a missing key means that scale was never
     * stored.
     */
    private Map<String, String> variants; // <scale reference, url>

    public Image(String reference, String fileName){
        variants = new HashMap<>();
        // Placeholder that stays when no UID child was loaded or setUID is never called.
        uid = "not_found";
        this.reference = reference;
        this.fileName = fileName;
    }

    void setUID(String UID) {
        this.uid = UID;
    }

    public String getUid() {
        return LOG.t("getUid()", this.uid);
    }

    // finds url for given scale and uses even lower scales as fallback if url is not present
    @Exclude
    public @Nullable String getURLFor(Scale scale) {
        // Tries the requested scale and then each lower one down to THUMB; only if all of those
        // miss does it search upward from THUMB to ORIGINAL. With only an ORIGINAL variant stored,
        // any request falls to THUMB and then climbs to ORIGINAL. Null only when no scale in that
        // chain has a URL.
        LOG.t("getURLFor " + scale);
        String url = this.variants.get(scale.getReference());

        while (url == null && !scale.equals(Scale.THUMB)) {
            scale = scale.getLower();
            url = this.variants.get(scale.getReference());
        }

        if (url == null) {
            url = getURLForOrNextHigher(scale);
        }

        return url;
    }

    // tries to find lowest possible uri
    @Exclude
    public @Nullable String getURLForLowestAvailable() {
        return getURLForOrNextHigher(Scale.THUMB);
    }

    @Exclude
    public @Nullable String getBestThumbURL() {
        return getURLForOrNextHigher(Scale.THUMB);
    }

    // tries to find the given resolution url, if that fails it will search for higher resolutions
    @Exclude
    public @Nullable String getURLForOrNextHigher(Scale scale) {
        LOG.t("getURLForOrNextHigher()");
        // Stops at the first hit or at ORIGINAL, so a URL stored only below the given scale is
        // never found here.
        String url = this.variants.get(scale.getReference());

        while (url == null && !scale.equals(Scale.ORIGINAL)) {
            scale = scale.getHigher();
            url = this.variants.get(scale.getReference());
        }

        return url;
    }

    @Exclude
    public String getURL() {
        return getURLFor(Scale.getBestForDownload());
    }

    // stores the url for the given scale
    void add(String scale, String urlPath) {
        LOG.t("add " + scale + ", url: " + urlPath);
        this.variants.put(scale, urlPath);
    }

    public String getFileName() {
        LOG.t("getFileName() "+fileName);
        return this.fileName;
    }

    public String getReference() {
        String ref = reference + "/" + this.fileName;
        LOG.t("getReference() "+ ref);
        return ref;
    }

    public void addResultMap(Map<String, String> allUploads) {
        LOG.t("addResultMap()");
        for (String key : allUploads.keySet()) {
            String url = allUploads.get(key);
            add(key, url);
        }
    }

    @Exclude
    public List<String> getFileKeys() {
        LOG.t("getFileKeys()");
        List<String> keys = new ArrayList<>();
        // Returns a copy, so callers can change it without touching the variants map.
        keys.addAll(this.variants.keySet());
        return keys;
    }

    /**
     * Ignores uid and URLs, so a loaded image and one built locally for the same file are equal;
     * ImageList.Update.removeImage relies on this to remove from its snapshot.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Image image = (Image) o;

        if (reference != null ? !reference.equals(image.reference) : image.reference != null)
            return false;
        return fileName != null ? fileName.equals(image.fileName) : image.fileName == null;

    }

    @Override
    public int hashCode() {
        int result = reference != null ? reference.hashCode() : 0;
        result = 31 * result + (fileName != null ? fileName.hashCode() : 0);
        return result;
    }
}
