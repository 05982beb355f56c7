/*
 * Immutable holder of a post's translated title and text, with the target language code.
 */
package com.lanrotro.plantix.domain.community;

public class PostTranslation {
	public final String desiredLangIso;
	public final String title;
	public final String text;

	public PostTranslation(String desiredLangIso, String title, String text) {
		this.desiredLangIso = desiredLangIso;
		this.title = title;
		this.text = text;
	}
}
