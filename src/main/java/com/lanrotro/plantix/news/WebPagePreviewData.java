/*
 * Mutable carrier that GetWebPreviewTask fills field by field, read through the WebPagePreview
 * getters. Any field the task leaves unset reads as null.
 */
package com.lanrotro.plantix.news;

import com.lanrotro.plantix.domain.WebPagePreview;

import java.util.Date;

public class WebPagePreviewData implements WebPagePreview {
    public String title;
    public String url;
    public String imageUrl;
    public String siteName;
    /**
     * Holds "article", "video" or "website" as chosen by the task; this class has no getter for
     * it.
     */
    public String mediaType;
    public String faviconUrl;
    public Date publishedTime;

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public String getSiteName() {
        return siteName;
    }

    @Override
    public String getFaviconUrl() {
        return faviconUrl;
    }

    @Override
    public Date getPublishedTime() {
        return publishedTime;
    }
}
