/*
 * Builds a link preview for one web page. run() fetches the page as a string through NewsService
 * and parses it with Jsoup. It then fills a WebPagePreviewData from Open Graph, Twitter and plain
 * HTML tags, trying fallbacks in a fixed order. Image and favicon addresses are kept only when
 * they form a valid URL. Publish time is read for articles only. A failed response or empty body
 * ends the task with an IOException, while other missing tags just leave fields empty or null.
 */
package com.lanrotro.plantix.news;

import com.lanrotro.plantix.data.api.NewsService;
import com.lanrotro.plantix.forum.log.Budgie;
import com.lanrotro.plantix.taskapi.AbstractCallableTask;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import retrofit2.Call;
import retrofit2.Response;

public class GetWebPreviewTask extends AbstractCallableTask {

    public final NewsService newsService;
    public final String url;

    public GetWebPreviewTask(NewsService newsService, String url) {
        this.newsService = newsService;
        this.url = url;
    }

    /**
     * Accepts a string only if java.net.URL parses it and it also converts to a URI. An empty or
     * protocol-less value such as "/img.png" throws MalformedURLException and yields false.
     */
    public boolean isValidUrl(String url) {
        try {
            new URL(url).toURI();
            return true;
        } catch (MalformedURLException | URISyntaxException e) {
            return false;
        }
    }

    @Override
    public Object run() throws Exception {
        Response<String> response;
        WebPagePreviewData webPageData = new WebPagePreviewData();
        webPageData.url = url;
        Call<String> webPageCall = newsService.getWebPage(url);
        // Runs the request on the current thread; network errors from execute() propagate out of
        // run().
        response = webPageCall.execute();
        String html = response.body();
        // Both checks are needed: an unsuccessful status throws even when a body is present.
        if (html != null && response.isSuccessful()) {
            // Passing the page url as base URI lets the "abs:" attributes below resolve relative
            // links.
            Document doc = Jsoup.parse(html, url);
            // Jsoup's attr returns the value from the first matching element, or an empty string
            // when none matches. The isEmpty checks drive the fallback from og:title to
            // twitter:title to the title element.
            String title = doc.select("meta[property=og:title]").attr("content");
            if (title == null || title.isEmpty()) {
                title = doc.select("meta[property=twitter:title]").attr("content");
            }
            if (title == null || title.isEmpty()) {
                title = doc.title();
            }
            webPageData.title = title;

            String description = doc.select("meta[property=og:description]").attr("content");
            if (description == null || description.isEmpty()) {
                description = doc.select("meta[name=Description]").attr("content");
            }
            if (description == null || description.isEmpty()) {
                description = doc.select("meta[name=description]").attr("content");
            }
            if (description == null || description.isEmpty()) {
                description = "";
            }

            String mediaType = doc.select("meta[property=og:type]").attr("content");

            // Only "article" and "video" are kept; "video.movie", an empty value or any other type
            // becomes "website".
            switch (mediaType) {
                case "article":
                case "video":
                    webPageData.mediaType = mediaType;
                    break;
                case "website":
                default:
                    webPageData.mediaType = "website";
                    break;
            }

            // Image
            String imageUrl = doc.select("meta[property=og:image]").attr("abs:content");
            // If neither og:image nor twitter:image gives a valid absolute URL, imageUrl stays
            // null.
            if (isValidUrl(imageUrl)) {
                webPageData.imageUrl = imageUrl;
            } else {
                imageUrl = doc.select("meta[property=twitter:image]").attr("abs:content");
                if (isValidUrl(imageUrl)) {
                    webPageData.imageUrl = imageUrl;
                }
            }

            // Site name
            String siteName = doc.select("meta[property=og:site_name]").attr("content");
            if (siteName == null || siteName.isEmpty()) {
                siteName = doc.select("meta[property=twitter:site]").attr("content");
            }
            // Unlike the image, the site name may end up as an empty string when both tags are
            // absent.
            webPageData.siteName = siteName;

            // Tried in this order: icon, apple-touch-icon, shortcut icon. Relative hrefs are
            // resolved against the page url.
            String faviconUrl = doc.select("link[rel=icon]").attr("abs:href");
            if (isValidUrl(faviconUrl)) {
                webPageData.faviconUrl = faviconUrl;
            } else {
                faviconUrl = doc.select("link[rel=apple-touch-icon]").attr("abs:href");
                if (isValidUrl(faviconUrl)) {
                    webPageData.faviconUrl = faviconUrl;
                } else {
                    faviconUrl = doc.select("link[rel=shortcut icon]").attr("abs:href");
                    if (isValidUrl(faviconUrl)) {
                        webPageData.faviconUrl = faviconUrl;
                    } else {
                        // Set explicitly, so a page with none of the three icon links yields a
                        // null faviconUrl.
                        webPageData.faviconUrl = null;
                    }
                }

            }

            // Published time is read only for articles, so video and website previews leave it
            // null.
            if ("article".equals(webPageData.mediaType)) {
                // Datum
                String publishedTimeStamp = doc.select("meta[property=article:published_time]").attr("content");
                if (!publishedTimeStamp.isEmpty()) {
                    // An offset is read when it follows the seconds; without one, the time is read
                    // in the default zone.
                    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
                    try {
                        // The ParsePosition form returns null instead of throwing. A value with
                        // fractional seconds, such as "...T10:15:30.000Z", fails at the dot and
                        // falls through to the second pattern.
                        webPageData.publishedTime = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).parse(publishedTimeStamp, new ParsePosition(0));
                        if (webPageData.publishedTime == null) {
                            // This form parses the longest leading match, so fraction and offset
                            // are ignored there. It throws ParseException only when not even a
                            // prefix matches, and then publishedTime stays null.
                            webPageData.publishedTime = dateFormat.parse(publishedTimeStamp);
                        }
                    } catch (ParseException exception) {
                        Budgie.e(exception);
                    }

                }
            }
        } else {
            // Covers both an unsuccessful status and a null body.
            throw new IOException("Failed to read website");
        }

        return webPageData;
    }
}
