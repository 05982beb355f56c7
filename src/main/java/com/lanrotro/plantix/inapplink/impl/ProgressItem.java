/*
 * Placeholder row with its own progress layout: fixed type -1 and a fixed id, it never matches
 * typed text and binds nothing to its view.
 */
package com.lanrotro.plantix.inapplink.impl;

import android.view.View;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.inapplink.autocomplete.AutoCompleteItem;

public class ProgressItem implements AutoCompleteItem {

	@Override
	public int getItemType() {
		return -1;
	}

	@Override
	public String getUniqueId() {
		return "PROGRESS_ITEM";
	}

	@Override
	public boolean matchesText(String text) {
		return false;
	}

	@Override
	public int getLayout() {
		return R.layout.view_auto_complete_progress_item;
	}

	@Override
	public void applyOnLayout(View root, int position, CharSequence matchTxt) {
		// Do nothing
	}
}
