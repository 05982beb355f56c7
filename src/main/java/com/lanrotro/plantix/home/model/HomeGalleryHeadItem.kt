package com.lanrotro.plantix.home.model

/**
 * The head row of the home gallery, above its images.
 */
object HomeGalleryHeadItem : HomeGalleryItem {
    override val viewType: Int = 5

    override fun isSameItem(otherItem: HomeGalleryItem): Boolean = otherItem is HomeGalleryHeadItem

    override fun isSameContent(otherItem: HomeGalleryItem): Boolean = otherItem is HomeGalleryHeadItem
}
