package com.lanrotro.plantix.share

/**
 * What a share hands to the share application: the link.
 */
data class ShareContent(val link: String)
