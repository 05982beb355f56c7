/*
 * Immutable holder pairing an oLength value with a Replacement, both set once in the constructor.
 */
package com.lanrotro.plantix.inapplink.autocomplete;

public class TagMarkerSpan {
	public TagMarkerSpan(int oLength, Replacement replacement) {
		this.oLength = oLength;
		this.replacement = replacement;
	}

	public final int oLength;
	public final Replacement replacement;

}
