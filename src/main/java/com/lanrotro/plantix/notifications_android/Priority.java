/*
 * Pairs each level with an id from 0 to 4 and a prio from -2 (MIN) to 2 (MAX).
 */
package com.lanrotro.plantix.notifications_android;

public enum Priority {
	DEFAULT(0, 0),
	MIN(1, -2),
	LOW(2, -1),
	HIGH(3, 1),
	MAX(4, 2);

	public final int prio;
	public final int id;

	Priority(final int id, final int prio) {
		this.prio = prio;
		this.id = id;
	}
}
