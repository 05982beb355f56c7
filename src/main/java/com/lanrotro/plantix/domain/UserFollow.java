/*
 * Reports whether a follow relationship is active.
 */
package com.lanrotro.plantix.domain;

public interface UserFollow {
	boolean isFollowing();
}
