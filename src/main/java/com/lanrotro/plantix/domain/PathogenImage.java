/*
 * Read-only pairing of a crop id with a list of image names.
 */
package com.lanrotro.plantix.domain;

import java.util.List;

public interface PathogenImage {
	String getCropId();

	List<String> getImageNames();
}
