package com.lanrotro.plantix.domain

enum class CommunityFeedType(val key: String) {
    MY_COMMUNITY("local"),
    GLOBAL("global");

    companion object {
        /**
         * Keyed by key, so MY_COMMUNITY is found under "local", not by its name.
         */
        val map: Map<String, CommunityFeedType> = values().associateBy(CommunityFeedType::key)
    }
}
