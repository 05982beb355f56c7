/*
 * Sort orders for the community feed, each bound to the lowercase string key it is looked up by.
 */
package com.lanrotro.plantix.domain.community

enum class CommunityFeedSortVariant(val key: String) {
    NEWEST("newest"),
    POPULAR("popular"),

    NEARBY("nearby"),
    YOUR_POST("your_post"),
    UNANSWERED("unanswered");

    companion object {
        /**
         * Built once from all constants; keys are distinct, so for example "popular" maps back to
         * POPULAR.
         */
        val map: Map<String, CommunityFeedSortVariant> = values().associateBy(CommunityFeedSortVariant::key)

        /** Throws IllegalArgumentException for an unknown key. */
        fun fromKey(key: String): CommunityFeedSortVariant = map[key] ?: throw IllegalArgumentException("Unknown key '$key'.")
    }
}
