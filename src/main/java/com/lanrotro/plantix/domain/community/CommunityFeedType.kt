/*
 * Community feed scopes, each bound to the string key it is looked up by.
 */
package com.lanrotro.plantix.domain.community

enum class CommunityFeedType(val key: String) {
    /**
     * The key "local" differs from the name MY_COMMUNITY, so resolve through fromKey, not valueOf.
     */
    MY_COMMUNITY("local"),
    GLOBAL("global");

    companion object {
        val map: Map<String, CommunityFeedType> = values().associateBy(CommunityFeedType::key)

        /** Throws IllegalArgumentException for an unknown key. */
        fun fromKey(key: String): CommunityFeedType = map[key] ?: throw IllegalArgumentException("Unknown key '$key'.")
    }
}
