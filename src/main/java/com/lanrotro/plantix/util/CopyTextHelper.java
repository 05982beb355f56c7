/*
 * Copies text to the system clipboard, either directly or through a popup menu attached to a view.
 */
package com.lanrotro.plantix.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.PopupMenu;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.lanrotro.plantix.App;
import com.lanrotro.plantix.R;

public class CopyTextHelper {

	public static PopupMenu createCopyMenuFor(final TextView text, View anchor) {
		// The menu is built but not shown; the caller must call show() on the returned menu.
		final PopupMenu popupMenu = new PopupMenu(anchor.getContext(), anchor, Gravity.TOP | Gravity.LEFT);
		popupMenu.inflate(R.menu.menu_with_copy_text);
		popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				// Any item click copies the TextView's text as it is at click time, shows a toast
				// and dismisses the menu.
				Toaster.showShortText(R.string.text_copied);
				copyTextToClipboard(text.getText());
				popupMenu.dismiss();
				return true;
			}
		});
		return popupMenu;
	}

	public static void copyTextToClipboard(CharSequence text) {
		// The text doubles as the clip label.
		copyTextToClipboard(text, text);
	}

	public static void copyTextToClipboard(CharSequence label, CharSequence text) {
		final ClipboardManager clipboard = (ClipboardManager) App.get().getSystemService(Context.CLIPBOARD_SERVICE);
		final ClipData clip = ClipData.newPlainText(label, text);
		clipboard.setPrimaryClip(clip);
	}
}
