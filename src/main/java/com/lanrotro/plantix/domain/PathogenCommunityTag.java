/*
 * Read-only view of a pathogen community tag: its id, local and English names, class and default
 * image.
 */
package com.lanrotro.plantix.domain;

public interface PathogenCommunityTag {
	int getPathogenId();

	String getName();

	String getNameEn();

	String getPathogenClass();

	String getDefaultImageName();
}
