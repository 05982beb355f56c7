/*
 * Pairs the news and blog page preview resources for one card row. Any two instances are the same
 * item. Content depends only on the two resource statuses, and the payload is always empty.
 */
package com.lanrotro.plantix.account.model;

import androidx.annotation.NonNull;

import com.lanrotro.plantix.domain.WebPagePreview;
import com.lanrotro.plantix.domain.common.NetworkBoundResource;

import java.util.Collection;
import java.util.Collections;

public class WebCardItem implements AccountItem {

    @NonNull
    public final NetworkBoundResource<WebPagePreview> newsPageRes;
    @NonNull
    public final NetworkBoundResource<WebPagePreview> blogPageRes;

    public WebCardItem(@NonNull NetworkBoundResource<WebPagePreview> newsPageRes, @NonNull NetworkBoundResource<WebPagePreview> blogPageRes) {
        this.newsPageRes = newsPageRes;
        this.blogPageRes = blogPageRes;
    }

    @Override
    public boolean isSameItem(@NonNull AccountItem other) {
        return other instanceof WebCardItem;
    }

    @Override
    public boolean isSameContent(@NonNull AccountItem other) {
        if (other instanceof WebCardItem) {
            // Only each resource's status is compared, not its loaded preview. For example, two
            // cards whose news and blog statuses both match count as equal content even when they
            // hold different previews.
            return newsPageRes.status == ((WebCardItem) other).newsPageRes.status &&
                    blogPageRes.status == ((WebCardItem) other).blogPageRes.status;
        }
        return false;
    }

    @NonNull
    @Override
    public Collection generatePayloadFor(@NonNull AccountItem oldItem) {
        return Collections.emptyList();
    }
}
