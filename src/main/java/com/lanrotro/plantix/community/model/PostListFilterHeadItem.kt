/*
 * Header row at the top of the post list showing crop filter chips and the sort variant. The
 * factory adds a chip per crop only when filtering applies and always adds the sort chip last. The
 * row counts as sorting-only when no filtering applies. Diffing treats any two headers as the same
 * row and gives a TEXT payload against another header, null otherwise.
 */
package com.lanrotro.plantix.community.model

import com.lanrotro.plantix.community.adapter.PostListChanges
import com.lanrotro.plantix.community.ui.CommunityFeedSortVariantPresentation
import com.lanrotro.plantix.crop_ui.CropPresentation
import com.lanrotro.plantix.domain.community.CommunityFilterDetails
import com.lanrotro.plantix.domain.community.PostFilterType
import com.lanrotro.plantix.domain.crop.Crop

data class PostListFilterHeadItem(
    val filterItems: List<FilterItem>,
    val isSorting: Boolean
) : PostListItem {
    /**
     * Declared in the body, so the data-class equals, hashCode and copy ignore it; isSameContent
     * compares it explicitly instead.
     */
    var isDeactivated: Boolean = false
    override fun generatePayloadFor(differentItem: PostListItem): Collection<PostListChanges>? {
        return if (differentItem is PostListFilterHeadItem) setOf(PostListChanges.TEXT) else null
    }

    override fun isSameItem(otherItem: PostListItem): Boolean {
        return otherItem is PostListFilterHeadItem
    }

    override fun isSameContent(otherItem: PostListItem): Boolean {
        return otherItem is PostListFilterHeadItem &&
            isDeactivated == otherItem.isDeactivated &&
            isSorting == otherItem.isSorting &&
            filterItems == otherItem.filterItems
    }

    companion object Factory {
        fun create(filterType: PostFilterType, filterDetails: CommunityFilterDetails): PostListFilterHeadItem {
            val filterCrops = filterDetails.filterCrops
            val sortVariant = filterDetails.sortVariant
            // For example, Unanswered with no crops gives true, so the list holds only the sort
            // chip and isSorting is false.
            val hasFiltering = isFiltering(filterType, filterCrops)
            val filterItems: MutableList<FilterItem> = mutableListOf()
            if (hasFiltering) {
                filterItems.addAll(
                    filterCrops.map {
                        val cropPresentation = CropPresentation.get(it)
                        FilterItem(cropPresentation.nameRes, cropPresentation.drawableRes)
                    }
                )
            }
            // Added in every case and placed after any crop chips; it passes only a label.
            filterItems.add(
                FilterItem(
                    labelRes = CommunityFeedSortVariantPresentation.get(sortVariant).name,
                )
            )

            return PostListFilterHeadItem(
                filterItems = filterItems,
                isSorting = !hasFiltering,
            )
        }

        /**
         * Returns true for YourPosts or Unanswered whatever the crops are, and otherwise only when
         * at least one crop is selected.
         */
        fun isFiltering(filterType: PostFilterType, filterCrops: Set<Crop>): Boolean =
            filterType == PostFilterType.YourPosts ||
                filterType == PostFilterType.Unanswered ||
                filterCrops.isNotEmpty()
    }
}
