/*
 * Contract for a tag source tied to one token character: loadTags reports Tags snapshots through a
 * callback, each flagged with isLoading, and stopLoading halts loading.
 */
package com.lanrotro.plantix.inapplink.autocomplete;

import java.util.List;

public interface TagsSource {

	char getTagToken();

	void loadTags(OnTagsLoadCallback newItems);

	void stopLoading();

	abstract class Tags {
		public Tags(boolean isLoading) {
			this.isLoading = isLoading;
		}
		public final boolean isLoading;

		public abstract List<AutoCompleteItem> getItems();
	}

	interface OnTagsLoadCallback {
		void onChange(Tags newItems);
	}
}
