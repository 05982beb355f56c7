package com.lanrotro.plantix.deeplink;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.App;
import com.lanrotro.plantix.domain.Image;
import com.lanrotro.plantix.domain.Post;
import com.lanrotro.plantix.util.BuildFlavor;

import java.util.List;

public final class PostShareTask extends ShareTask {
    public final String contentType;
    public final Post post;
    public String imageUrl;

    public PostShareTask(@NonNull final String domain, @NonNull final String languageCode, @NonNull Post post, @NonNull final String contentType) {
        super(domain);

        this.post = post;
        this.contentType = contentType;

        // Set before the path segments, so alpha builds change only the host, not the path.
        if (BuildFlavor.ALPHA.isCurrent()) {
            // alpha builds link to the staging host
            builder.authority("staging.example");
        }

        // Path is community/language/post/key.
        builder.appendPath("community")
                .appendPath(languageCode)
                .appendPath("post")
                .appendPath(post.getKey());
    }

    @Nullable
    @Override
    public String getMediaImageURL() {
        // Only the first image's origin URL is used. With no images, or a null URL, "" is cached,
        // so the list is read once.
        if (imageUrl == null) {
            List<Image> images = post.getImages();
            if (!images.isEmpty()) {
                imageUrl = images.get(0).getUrlOrigin();
            }
        }
        if (imageUrl == null) {
            imageUrl = "";
        }
        return imageUrl;
    }

    @Override
    public String getMediaDescription() {
        return post.getTitle();
    }

    @Override
    public String getMediaTitle() {
        return App.getLocalizedResources().getString(R.string.dynamic_link_post_view_title);
    }

    @Override
    public int getMinimumAppVersion() {
        // Keyed on the BuildFlavor ordinal; these are the same minimums as AppShareTask and
        // DiagnosisShareTask.
        switch (BuildFlavor.getCurrent().ordinal()) {
            case 1:
                return 201;
            case 2:
                return 144;
            default:
                return 236;
        }
    }

    @NonNull
    @Override
    public String getUtmAnalyticsCampaign() {
        return "share-community-post";
    }

    @NonNull
    @Override
    public String getUnifiedAnalyticsContentType() {
        return contentType;
    }

    @NonNull
    @Override
    public String getUnifiedAnalyticsItemId() {
        return "post_id_" + post.getKey();
    }

    @Override
    public boolean useSuperShortLinks() {
        return false;
    }
}
