/*
 * Share task for a diagnosis result that also hands the share text and an image to the share
 * intent through createShareIntentStarter. The link is the same language plus share/welcome/ path
 * that AppShareTask builds, so the content id reaches only the analytics item id. The title and
 * description come from localized resources.
 */
package com.lanrotro.plantix.deeplink;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.App;
import com.lanrotro.plantix.util.BuildFlavor;

public final class DiagnosisShareTask extends ShareTask {
    public final String contentId;
    public final String shareText;
    public final Uri imageUri;

    public DiagnosisShareTask(@NonNull String domain, @NonNull String languageCode, @NonNull String contentId, @NonNull String shareText, @NonNull Uri imageUri) {
        super(domain);
        this.contentId = contentId;
        this.shareText = shareText;
        this.imageUri = imageUri;
        builder.appendPath(languageCode).appendEncodedPath("share/welcome/");
    }

    @NonNull
    @Override
    public ShareIntentStarter createShareIntentStarter() {
        // A fresh starter per call, with the image URI and text set directly as fields.
        ShareIntentStarter starter = new ShareIntentStarter();
        starter.imageUri = imageUri;
        starter.shareText = shareText;
        return starter;
    }

    @NonNull
    @Override
    public String getUtmAnalyticsCampaign() {
        return "share-diagnosis-result";
    }

    @NonNull
    @Override
    public String getUnifiedAnalyticsItemId() {
        // For content id "abc" this yields "diagnosis_abc".
        return "diagnosis_" + contentId;
    }

    @NonNull
    @Override
    public String getUnifiedAnalyticsContentType() {
        return "diagnosis";
    }

    @Override
    public String getMediaDescription() {
        return App.getLocalizedResources().getString(R.string.dynamic_link_diagnosis_result_text);
    }

    @Nullable
    @Override
    public String getMediaImageURL() {
        // A fixed preview image, not the image held in imageUri.
        return "https://app.example/deeplink/standard.png";
    }

    @Override
    public String getMediaTitle() {
        return App.getLocalizedResources().getString(R.string.dynamic_link_diagnosis_result_title);
    }

    @Override
    public int getMinimumAppVersion() {
        // Flavor ordinal 1 gives 201, 2 gives 144, and any other gives 236.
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
