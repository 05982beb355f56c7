/*
 * Minimal user identity: uid, display name and image as an AdaptiveUrl.
 */
package com.lanrotro.plantix.domain;

public interface UserProfileMinimal {
	String getUid();

	String getName();

	AdaptiveUrl getImage();
}
