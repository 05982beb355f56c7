/*
 * Declares no methods. Its nested Skeleton holds two final network-bound resources of web page
 * previews, one for news and one for blog.
 */
package com.lanrotro.plantix.domain;

import com.lanrotro.plantix.domain.common.NetworkBoundResource;

public interface AccountWebPreviews {

    class Skeleton implements AccountWebPreviews {
        public final NetworkBoundResource<WebPagePreview> news;
        public final NetworkBoundResource<WebPagePreview> blog;

        public Skeleton(NetworkBoundResource<WebPagePreview> news, NetworkBoundResource<WebPagePreview> blog) {
            this.news = news;
            this.blog = blog;
        }
    }
}
