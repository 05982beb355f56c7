package com.lanrotro.plantix.community.delegate

/** What changed in a post details row; a row rebinds only the named parts. */
enum class PostDetailsChanges {
    STATE,
    ANSWER_STATE,
    USER,
    VOTE_STATE,
    IMAGES,
    TEXT,
    PRODUCT_CHANGE,
}
