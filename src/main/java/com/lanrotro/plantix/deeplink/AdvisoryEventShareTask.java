/*
 * Share task for a crop advisory event. The constructor extends the inherited link builder with
 * the language and event path, and the getters supply analytics names, preview title, description
 * and image, and a minimum app version chosen by build flavor.
 */
package com.lanrotro.plantix.deeplink;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrotro.plantix.domain.CropAdvisoryEvent;
import com.lanrotro.plantix.util.BuildFlavor;

public final class AdvisoryEventShareTask extends ShareTask {

    public final CropAdvisoryEvent event;
    public final String imageUrl;
    public final String contentType;

    public AdvisoryEventShareTask(
            @NonNull final String domain,
            @NonNull final String languageCode,
            @NonNull CropAdvisoryEvent cropAdvisoryEvent,
            @Nullable final String imageUrl,
            @NonNull final String contentType) {
        super(domain);

        this.event = cropAdvisoryEvent;
        // A null image URL is stored as an empty string, so getMediaImageURL never returns null.
        this.imageUrl = imageUrl == null ? "" : imageUrl;
        this.contentType = contentType;

        // Adds four segments after whatever the base builder holds; for language "en" and event id
        // "42" these are en/advisory/event/42.
        builder.appendPath(languageCode)
                .appendPath("advisory")
                .appendPath("event")
                .appendPath(event.getIdentifier());
    }

    @NonNull
    @Override
    public String getUtmAnalyticsCampaign() {
        return "share-advisory-event";
    }

    @NonNull
    @Override
    public String getUnifiedAnalyticsContentType() {
        return contentType;
    }

    @NonNull
    @Override
    public String getUnifiedAnalyticsItemId() {
        return "event_id_" + event.getIdentifier();
    }

    @Override
    public String getMediaDescription() {
        return event.getDescription();
    }

    @Override
    public String getMediaTitle() {
        return event.getTitle();
    }

    @Override
    public String getMediaImageURL() {
        return imageUrl;
    }

    @Override
    public int getMinimumAppVersion() {
        // Keyed on the flavor enum's ordinal, so reordering BuildFlavor's constants changes the
        // result: ordinal 1 gives 249, 2 gives 188, and any other gives 291.
        switch (BuildFlavor.getCurrent().ordinal()) {
            case 1:
                return 249;
            case 2:
                return 188;
            default:
                return 291;
        }
    }
}
