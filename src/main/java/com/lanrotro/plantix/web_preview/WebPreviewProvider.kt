/*
 * Fetches a page through the injected service, parses it with Jsoup using the url as base, and
 * fills a WebPreview from meta and link tags. Each text field takes the first non-empty candidate.
 * Image and icon take the first candidate that forms a valid URI. The date is read only for pages
 * typed as articles, and is parsed with or without an offset.
 */
package com.lanrotro.plantix.web_preview

import com.lanrotro.plantix.web_preview.api.WebPreviewService
import java.net.URL
import java.text.ParseException
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import org.jsoup.Jsoup

/**
 * Reads a page's preview from its Open Graph and Twitter tags, with the plain HTML title and icon
 * links as fallbacks.
 */
class WebPreviewProvider @Inject constructor(
    private val webPreviewService: WebPreviewService,
) {
    /**
     * Null when the page answers with an error or no body; network errors are thrown.
     */
    suspend fun getWebPreview(url: String): WebPreview? {
        val response = webPreviewService.getWebPage(url)
        // The body of a failed response is dropped too, so error pages yield null rather than a
        // preview.
        val html = response.body()?.takeIf { response.isSuccessful } ?: return null
        val document = Jsoup.parse(html, url)
        // Jsoup's attr gives an empty string when nothing matches, so empty means absent, and a
        // field is null only when every candidate is empty.
        fun first(vararg values: String) = values.firstOrNull { it.isNotEmpty() }
        fun meta(query: String) = document.select(query).attr("content")
        // The abs: prefix gives an empty string when it can't resolve a value. URL(...).toURI()
        // then throws, and the next candidate is tried.
        fun absolute(vararg values: String) = values.firstOrNull { runCatching { URL(it).toURI() }.isSuccess }
        val date = meta("meta[property=article:published_time]").takeIf { meta("meta[property=og:type]") == "article" }
        return WebPreview(
            title = first(meta("meta[property=og:title]"), meta("meta[property=twitter:title]"), document.title()),
            siteName = first(meta("meta[property=og:site_name]"), meta("meta[property=twitter:site]")),
            imageUrl = absolute(
                document.select("meta[property=og:image]").attr("abs:content"),
                document.select("meta[property=twitter:image]").attr("abs:content"),
            ),
            favIconUrl = absolute(
                document.select("link[rel=icon]").attr("abs:href"),
                document.select("link[rel=apple-touch-icon]").attr("abs:href"),
                document.select("link[rel=shortcut icon]").attr("abs:href"),
            ),
            date = date?.let {
                try {
                    // parse with a ParsePosition returns null instead of throwing, which hands
                    // over to the offset-free pattern. For example, a value without an offset
                    // fails here and matches below. Only a failure there reaches the catch.
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).parse(it, ParsePosition(0))
                        ?: SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(it)
                } catch (e: ParseException) {
                    null
                }
            },
            url = url,
        )
    }
}
