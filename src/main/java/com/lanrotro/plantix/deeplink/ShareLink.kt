/*
 * Bundles a share link with its analytics item ID and content type.
 */
package com.lanrotro.plantix.deeplink

data class ShareLink(val link: String, val analyticsItemId: String, val analyticsContentType: String)
