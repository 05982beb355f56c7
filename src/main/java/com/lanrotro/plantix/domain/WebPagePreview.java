/*
 * Read-only link preview data: URL, title, site name, image and favicon URLs, and publish date.
 */
package com.lanrotro.plantix.domain;

import java.util.Date;

public interface WebPagePreview {
	String getUrl();
	String getTitle();
	String getSiteName();
	String getImageUrl();
	String getFaviconUrl();
	Date getPublishedTime();
}
