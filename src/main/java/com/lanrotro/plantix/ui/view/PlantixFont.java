/*
 * Supplies a factory for a sans-serif-medium TypefaceSpan; the subclass itself wraps a null
 * family.
 */
package com.lanrotro.plantix.ui.view;

import android.text.style.TypefaceSpan;

public class PlantixFont extends TypefaceSpan {

	static {
		new TypefaceSpan("monospace");
	}

	protected PlantixFont() {
		super((String) null);
	}

	static public TypefaceSpan robotoMedium() {
		return new TypefaceSpan("sans-serif-medium");
	}
}
