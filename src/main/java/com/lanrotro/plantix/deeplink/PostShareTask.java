/*
 * Share task for a community post that builds everything up front and passes it to the
 * com.lanrotro.plantix.share.ShareTask constructor. It supplies the link, the campaign name, and a
 * social preview made of a localized title, the post title and the first image URL. It also passes
 * the minimum version and analytics values keyed on the post key.
 */
package com.lanrotro.plantix.deeplink;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.App;
import com.lanrotro.plantix.domain.community.Image;
import com.lanrotro.plantix.domain.community.Post;
import com.lanrotro.plantix.dynamic_links.SocialMediaPreview;
import com.lanrotro.plantix.share.AnalyticsParams;
import com.lanrotro.plantix.share.LinkUriBuilder;
import com.lanrotro.plantix.share.ShareTask;
import com.lanrotro.plantix.util.BuildFlavor;

import java.util.List;

/**
 * The explicit import of com.lanrotro.plantix.share.ShareTask shadows the same-named class in this
 * package, so this task has a different base than the other share tasks here.
 */
public final class PostShareTask extends ShareTask {
    public final String contentType;
    public final Post post;

    public PostShareTask(@NonNull final String languageCode, @NonNull Post post, @NonNull final String contentType) {
        super(
                getDeepLink(languageCode, post),
                "share-community-post",
                new SocialMediaPreview(
                        App.getLocalizedResources().getString(R.string.dynamic_link_post_view_title),
                        post.getTitle(),
                        getMediaImageURL(post)
                ),
                getMinimumAppVersion(),
                new AnalyticsParams("post_id_" + post.getKey(), contentType)
        );

        this.post = post;
        this.contentType = contentType;
    }

    /**
     * Static, as are the other helpers, because they run inside the super call before the instance
     * exists; for key "p1" and language "en" the path is community/en/post/p1.
     */
    private static String getDeepLink(@NonNull String languageCode, @NonNull Post post) {
        LinkUriBuilder builder = new LinkUriBuilder();

        if (BuildFlavor.ALPHA.isCurrent()) {
            // alpha builds link to the staging host
            builder.setAuthority("staging.example");
        }

        return builder.addPath("community")
                .addPath(languageCode)
                .addPath("post")
                .addPath(post.getKey())
                .build().toString();
    }

    @Nullable
    private static String getMediaImageURL(@NonNull Post post) {
        // Only the first image's URL is used; a post without images has none.
        List<Image> images = post.getImages();
        if (images.isEmpty()) {
            return null;
        }
        return images.get(0).getUrl();
    }

    private static int getMinimumAppVersion() {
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
