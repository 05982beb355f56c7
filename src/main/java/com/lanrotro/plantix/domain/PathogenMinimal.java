/*
 * Minimal read-only pathogen summary with its id, name, class, relevance, default image and crop
 * stages.
 */
package com.lanrotro.plantix.domain;

import java.util.List;

public interface PathogenMinimal {
	int getId();

	String getName();

	String getPathogenClass();

	int getRelevance();

	String getDefaultImageName();

	List<String> getCropStages();
}
