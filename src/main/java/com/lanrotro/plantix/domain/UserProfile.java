/*
 * Read-only full user profile: identity, images, type, description, region, coordinates,
 * languages, app version, focus crops, reputation and rank.
 */
package com.lanrotro.plantix.domain;

import java.util.List;

public interface UserProfile {
	String getUid();

	String getName();

	AdaptiveUrl getImage();

	AdaptiveUrl getTitleImage();

	String getType();

	String getDescription();

	String getCountry();

	String getAdminArea();

	double getLatitude();

	double getLongitude();

	String getLanguage();

	List<String> getAdditionalLanguages();

	String getAppVersion();

	List<String> getFocusCrops();

	int getReputation();

	double get_rank();
}
