/*
 * Holds a single flag telling whether a follow is active.
 */
package com.lanrotro.plantix.domain.community

interface UserFollow {
    val isFollowing: Boolean
}
