/*
 * Lists post list filters, each with a numeric id equal to its position in declaration order, a
 * request key and an event key; getFilterTypeFor maps a request key back to its constant.
 */
package com.lanrotro.plantix.domain.community;

public enum PostFilterType {
	Closest(0, "closest", "nearby"),
	Hottest(1, "hottest", "hottest"),
	Newest(2, "newest", "newest"),
	YourPosts(3, "user_content", "your_posts"),
	Unanswered(4, "unanswered", "unanswered"),
	Following(5, "following", "following"),
	ByCrop(6, "cropwise", "by_crop"),
	Outreach(7, "outreach", "outreach"),
	Library(8, "library", "by_pathogen"),
	HomeScreen(9, "homescreen", "home_screen"),
	ResultScreen(10, "resultscreen", "result_screen"),
	QueryText(11, "fulltext_search", "query_text");

	public final int id;
	public final String requestKey;
	public final String eventKey;

	PostFilterType(int id, String requestKey, String eventKey) {
		this.id = id;
		this.requestKey = requestKey;
		this.eventKey = eventKey;
	}

	/**
	 * Scans values() in order: "cropwise" returns ByCrop, while an unknown or null key throws
	 * IllegalArgumentException.
	 */
	public static PostFilterType getFilterTypeFor(String requestKey) {
		for (PostFilterType filterType : values()) {
			if (filterType.requestKey.equals(requestKey)) {
				return filterType;
			}
		}
		throw new IllegalArgumentException("Can't find PostFilterType for requestKey: " + requestKey);
	}
}
