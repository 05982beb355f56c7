/*
 * Holds the translated text of a comment as one value.
 */
package com.lanrotro.plantix.domain.community

data class CommentTranslation(val commentText: String)
