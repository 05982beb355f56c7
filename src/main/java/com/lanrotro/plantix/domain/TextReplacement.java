/*
 * Describes a text span from start to end with an item type, key, text and item id.
 */
package com.lanrotro.plantix.domain;

public interface TextReplacement {
	int getStart();

	int getEnd();

	int getItemType();

	String getKey();

	String getText();

	String getItemId();
}
