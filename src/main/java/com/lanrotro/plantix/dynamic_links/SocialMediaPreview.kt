package com.lanrotro.plantix.dynamic_links

/**
 * The title, description and image that social media show for a shared link.
 */
data class SocialMediaPreview(val title: String, val description: String, val imageUrl: String?)
