/*
 * Exposes a profile picture only as an AdaptiveUrl.
 */
package com.lanrotro.plantix.domain;

public interface ProfileImage {
	AdaptiveUrl getAdaptiveImageUrl();
}
