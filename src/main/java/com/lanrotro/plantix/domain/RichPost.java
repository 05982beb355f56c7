/*
 * Combines a post with its creator's profile and the current user's vote on it, for display.
 */
package com.lanrotro.plantix.domain;

public final class RichPost {
	public final Post post;
	public final UserProfile creator;
	public final MyVote postVote;

	public RichPost(Post post, UserProfile creator, MyVote postVote, boolean isFollower) {
		this.post = post;
		this.creator = creator;
		this.postVote = postVote;
	}

	/**
	 * Equality and hashCode use only the post, so two instances with the same post but a different
	 * creator or vote count as equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		RichPost richPost = (RichPost) o;

		return post.equals(richPost.post);

	}

	@Override
	public int hashCode() {
		return post.hashCode();
	}

	@Override
	public String toString() {
		return super.toString() + "{" + "post=" + post + "}";
	}
}
