/*
 * Share task for a pathogen details page. The constructor builds a plant-disease link from the
 * language, the pathogen id, a slug of the English name and an optional crop name, then ends it
 * according to the bundle type. The preview image URL is computed on first request and cached in
 * imageUrl. The analytics values derive from the pathogen id.
 */
package com.lanrotro.plantix.deeplink;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.App;
import com.lanrotro.plantix.domain.AdaptiveUrl;
import com.lanrotro.plantix.domain.Pathogen;
import com.lanrotro.plantix.util.BuildFlavor;

import java.util.Locale;

public final class PathogenDetailsShareTask extends ShareTask {
    public final Pathogen pathogen;
    public final AdaptiveUrl adaptiveImageUrl;

    public String imageUrl;

    public PathogenDetailsShareTask(
            @NonNull String domain,
            @NonNull String languageCode,
            @NonNull Pathogen pathogen,
            @NonNull AdaptiveUrl adaptiveImageUrl,
            @Nullable String cropName,
            int bundleType) {
        super(domain);
        this.pathogen = pathogen;
        this.adaptiveImageUrl = adaptiveImageUrl;

        // The slug is the English name trimmed, lowercased with an English locale and stripped of
        // every character outside printable ASCII (space through tilde), with spaces turned into
        // hyphens: " Früh Blight " becomes "frh-blight".
        builder.appendPath("plant-disease")
                .appendPath(languageCode)
                .appendPath(getPathogenIdString())
                .appendPath(pathogen.getNameEn().trim().toLowerCase(new Locale("en")).replaceAll("[^ -~]", "").replaceAll(" ", "-"));
        if (cropName != null && !cropName.isEmpty()) {
            builder.appendPath(cropName);
        }
        // Bundle type 0 adds the treat_now fragment, 1 adds the preventive fragment, and any other
        // value adds an empty path segment instead.
        switch (bundleType) {
            case 0:
                builder.fragment("treat_now");
                break;
            case 1:
                builder.fragment("preventive");
                break;
            default:
                builder.appendPath("");
        }
    }

    public final String getPathogenIdString() {
        return String.valueOf(pathogen.getId());
    }

    @NonNull
    @Override
    public String getUtmAnalyticsMedium() {
        return "share-pathogen";
    }

    @NonNull
    @Override
    public String getUnifiedAnalyticsItemId() {
        return "pathogen_id_" + getPathogenIdString();
    }

    @NonNull
    @Override
    public String getUtmAnalyticsCampaign() {
        return getPathogenIdString();
    }

    @NonNull
    @Override
    public String getUnifiedAnalyticsContentType() {
        return "pathogen_detail";
    }

    @Override
    public String getMediaDescription() {
        return App.getLocalizedResources().getString(R.string.dynamic_link_detail_disease_button);
    }

    @Nullable
    @Override
    public String getMediaImageURL() {
        // Resolved once at 1000 by 1000; a null Uri is cached as an empty string, and a value
        // assigned to imageUrl beforehand is returned unchanged.
        if (imageUrl == null) {
            Uri uri = adaptiveImageUrl.getUri(1000, 1000);
            imageUrl = uri != null ? uri.toString() : "";
        }
        return imageUrl;
    }

    @Override
    public String getMediaTitle() {
        return pathogen.getName();
    }

    @Override
    public int getMinimumAppVersion() {
        // Flavor ordinal 1 gives 264, 2 gives 200, and any other gives 309.
        switch (BuildFlavor.getCurrent().ordinal()) {
            case 1:
                return 264;
            case 2:
                return 200;
            default:
                return 309;
        }
    }
}
