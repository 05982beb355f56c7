/*
 * Tap callbacks shared by the advisory row delegates, which report the tapped event, pathogen id
 * or image.
 */
package com.lanrotro.plantix.crop_calendar.delegate;

import com.lanrotro.plantix.domain.CropAdvisoryEventMinimal;

public interface AdvisoryActionListener {
	void onStageHeadClicked(int stageId);

	void onCategoryItemClicked(String keyCategory);

	void onStageEventClicked(CropAdvisoryEventMinimal event);

	void onPathogenEventClicked(int pathogenId, String imageUrl);

	void onAddSowingDateClicked();
}
