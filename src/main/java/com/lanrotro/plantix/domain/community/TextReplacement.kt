/*
 * Marks a span of text, from start to end, tied to an item by type and id.
 */
package com.lanrotro.plantix.domain.community

interface TextReplacement {
    val key: String
    val start: Int
    val end: Int
    val text: String
    val itemType: Int
    val itemId: String
}
