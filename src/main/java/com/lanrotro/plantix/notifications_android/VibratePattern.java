/*
 * Maps each vibration preset to an id and a timing array. DEFAULT carries an empty array and NONE
 * a single zero, while STRONG and ALARM alternate 300 with 500.
 */
package com.lanrotro.plantix.notifications_android;

public enum VibratePattern {
	NONE(0, new long[]{0}),
	DEFAULT(1, new long[]{}),
	LIGHT(2, new long[]{300, 300}),
	MEDIUM(3, new long[]{300, 300, 300, 300}),
	STRONG(4, new long[]{300, 500, 300, 500}),
	ALARM(5, new long[]{300, 500, 300, 500, 300, 500, 300, 500, 300, 500});

	public final long[] pattern;
	public final int id;

	VibratePattern(final int id, final long[] pattern) {
		this.pattern = pattern;
		this.id = id;
	}
}
