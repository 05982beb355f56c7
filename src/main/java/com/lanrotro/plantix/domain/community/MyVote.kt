/*
 * A user's vote state on one item.
 */
package com.lanrotro.plantix.domain.community

interface MyVote {
    val isUpvoted: Boolean
    val isDownvoted: Boolean
    val userId: String
    val itemKey: String

    /**
     * Both vote flags start false. Only itemKey and userId affect equals and hashCode, because the
     * flags are body properties.
     */
    data class Skeletal(override val itemKey: String, override val userId: String) : MyVote {
        override var isUpvoted: Boolean = false
        override var isDownvoted: Boolean = false
    }
}
