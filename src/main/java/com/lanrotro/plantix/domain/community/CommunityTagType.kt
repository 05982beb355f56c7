package com.lanrotro.plantix.domain.community

/**
 * The kinds of in-text tags: the token that starts one in a text and the type id a stored text link
 * carries (TextReplacement.itemType).
 */
enum class CommunityTagType(val id: Int, val token: Char) {
    PATHOGEN(0, '#'),
    USER(1, '@'),
    PRODUCT(2, '$'),
}
