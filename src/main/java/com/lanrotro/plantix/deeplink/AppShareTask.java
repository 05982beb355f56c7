/*
 * Share task for inviting others to the app: the link gets the language and share/welcome/ path,
 * the title and description come from localized string resources, and the preview image is a fixed
 * URL.
 */
package com.lanrotro.plantix.deeplink;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.App;
import com.lanrotro.plantix.util.BuildFlavor;

public final class AppShareTask extends ShareTask {

    public final String campaignName;

    public AppShareTask(@NonNull final String domain, @NonNull final String languageCode, @NonNull String campaignName) {
        super(domain);
        // The link itself holds no campaign data; campaignName only reaches the analytics getters.
        builder.appendPath(languageCode).appendEncodedPath("share/welcome/");
        this.campaignName = campaignName;
    }

    @NonNull
    @Override
    public String getUnifiedAnalyticsItemId() {
        // The campaign name appears twice: here after "app_share_", and unchanged as the UTM
        // campaign.
        return "app_share_" + campaignName;
    }

    @NonNull
    @Override
    public String getUnifiedAnalyticsContentType() {
        return "app_share";
    }

    @NonNull
    @Override
    public String getUtmAnalyticsCampaign() {
        return campaignName;
    }

    @Override
    public String getMediaDescription() {
        return App.getLocalizedResources().getString(R.string.dynamic_link_start_text);
    }

    @Nullable
    @Override
    public String getMediaImageURL() {
        return "https://app.example/en/assets/images/logos/logo.png";
    }

    @Override
    public String getMediaTitle() {
        return App.getLocalizedResources().getString(R.string.dynamic_link_start_title);
    }

    @Override
    public int getMinimumAppVersion() {
        // By flavor ordinal: 1 gives 201, 2 gives 144, and any other gives 236, the same values
        // that DiagnosisShareTask and PostShareTask use.
        switch (BuildFlavor.getCurrent().ordinal()) {
            case 1:
                return 201;
            case 2:
                return 144;
            default:
                return 236;
        }
    }
}
