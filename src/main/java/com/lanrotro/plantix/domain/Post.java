/*
 * Read-only community post: text content, creator and creation time, images, inline links, votes,
 * solved and deleted flags, tags, and comment keys.
 */
package com.lanrotro.plantix.domain;

import java.util.List;

public interface Post {
	String getKey();

	String getTitle();

	String getText();

	String getCreator();

	long getCreatedAt();

	List<Image> getImages();

	List<TextReplacement> getTextLinks();

	int getUpvoteCount();

	int getDownvoteCount();

	boolean isSolved();

	boolean isDeleted();

	List<String> getTags();

	List<String> getCommentKeys();

	List<String> getSolvingComments();
}
