/*
 * Adapts a post image for the pager view from one of two sources, a backend Image or a plain URL
 * string, fixed by which factory method built it. The Image path leaves url empty and the URL path
 * leaves image null, and both the HD URL lookup and the click handling branch on which field is
 * set. A click opens a DetailedImageDialog with the chosen URI and the optional title; a missing
 * URL only produces a log entry.
 */
package com.lanrotro.plantix.forum.post.data;

import android.content.Context;
import android.net.Uri;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.forum.backend.image.Image;
import com.lanrotro.plantix.forum.backend.image.upload.Scale;
import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.forum.post.dialog.DetailedImageDialog;
import com.lanrotro.plantix.service.connectivity.ConnectivityService;
import com.lanrotro.plantix.view.ImagePagerView;

public class DownloadableImageWrapper implements ImagePagerView.PageableImage {
    private static final PLogger LOG = PLogger.forClass(DownloadableImageWrapper.class);
    public final Image image;
    private final String title;
    /**
     * Empty for an Image-based wrapper; for a URL-based one it must be non-null, because isEmpty()
     * is called on it.
     */
    public final String url;

    private DownloadableImageWrapper(Image image, String title) {
        this.image = image;
        this.title = title;
        url = "";
    }

    private DownloadableImageWrapper(String url, String title) {
        this.url = url;
        this.title = title;
        this.image = null;
    }

    public String getImageUrlHd() {
        // Prefers a non-empty url, so only an Image-based wrapper falls back to the Image's own
        // URL.
        return this.url.isEmpty() && this.image != null ? this.image.getURL() : this.url;
    }

    public String getImageUrlThumb() {
        return null;
    }

    public int getPlaceholderResource() {
        return R.drawable.vec_post_image;
    }

    public void executeOnClick(Context ctx) {
        // Which field is set picks the source; a URL wrapper whose url is empty only logs a
        // warning and shows nothing.
        if (this.image != null) {
            executeForDetailDialog(ctx);
        } else {
            executeForUrl(ctx);
        }
    }

    private void executeForUrl(Context ctx) {
        if (this.url.isEmpty()) {
            FirebaseException.logWarning("executeForDetailDialog() with empty url!");
        } else {
            new DetailedImageDialog(ctx, Uri.parse(this.url), this.title, true).show();
        }
    }

    private void executeForDetailDialog(Context ctx) {
        if (this.image == null) {
            FirebaseException.logWarning("executeForDetailDialog() with null image!");
            return;
        }
        // Full resolution only on wifi, otherwise a reduced scale
        String url;
        if (ConnectivityService.getCurrent().isInWifi()) {
            url = this.image.getURLFor(Scale.ORIGINAL);
        } else {
            url = this.image.getURLFor(Scale.EXTRA_HIGH);
        }
        // When the Image yields no URL for the chosen scale, an error is logged and no dialog
        // opens.
        if (url != null) {
            LOG.d("executeForDetailDialog()", url);
            DetailedImageDialog d = new DetailedImageDialog(ctx, Uri.parse(url), this.title, true);
            d.show();
            return;
        }
        LOG.e("Could not get url for to load into DetailedImageDialog!");
    }

    public static DownloadableImageWrapper createFor(Image image) {
        // Leaves the title null, which is passed as is to the dialog.
        return createFor(image, null);
    }

    public static DownloadableImageWrapper createFor(Image image, String title) {
        return new DownloadableImageWrapper(image, title);
    }

    public static DownloadableImageWrapper createFor(String url) {
        return new DownloadableImageWrapper(url, null);
    }

    public static DownloadableImageWrapper createFor(String url, String title) {
        return new DownloadableImageWrapper(url, title);
    }
}
