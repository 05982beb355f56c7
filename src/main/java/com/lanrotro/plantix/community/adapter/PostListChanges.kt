package com.lanrotro.plantix.community.adapter

/** What changed in a post list row; a row rebinds only the named parts. */
enum class PostListChanges {
    TEXT,
    TEXT_STATE,
    VOTE_COUNT,
    ANSWER_COUNT,
    SOLVE_STATE,
    SHARE_PROGRESS_STATE,
    PRODUCT_STATE,
    IMAGES,
    VIDEO,
}
