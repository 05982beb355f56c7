/*
 * Link style for pathogen tags in text. It keeps the link's start, end and click listener for the
 * caller, gives a token a leading '#', and styles it as a chip whose first character is light grey
 * and, when asked, carries a tinted library icon.
 */
package com.lanrotro.plantix.inapplink.linkify;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.App;
import com.lanrotro.plantix.ui.view.SmartTextStyleSpan;

public class PathogenLinkStyle implements TextStyle {
	@NonNull
	public final OnLinkClickListener onLinkClickListener;
	public final int start;
	public final int end;

	public PathogenLinkStyle(int start, int end, @NonNull OnLinkClickListener onLinkClickListener){
		this.start = start;
		this.end = end;
		this.onLinkClickListener = onLinkClickListener;
	}

	/**
	 * text must be at least one character long, since one span covers 0 to 1; e.g. "#Mildew" gets
	 * the icon span on '#' and the chip appearance across all seven characters.
	 */
	public static CharSequence styleText(CharSequence text, boolean addIcon) {
		SpannableString spannable = new SpannableString(text);
		SmartTextStyleSpan smartTextStyleSpan = new SmartTextStyleSpan();
		@ColorInt int textColor = ContextCompat.getColor(App.get(), R.color.light_grey);
		if (addIcon) {
			int iconSize = App.get().getResources().getDimensionPixelSize(R.dimen.d_18dp);
			// mutate keeps the tint from changing other users of the same drawable.
			Drawable drawable = DrawableCompat.wrap(App.get().getDrawable(R.drawable.ic_nav_library).mutate());
			int color = ContextCompat.getColor(App.get(), R.color.colorPrimary);
			drawable.setBounds(0, 0, iconSize, iconSize);
			drawable.setTint(color);
			smartTextStyleSpan.drawable = drawable;
			smartTextStyleSpan.drawablePaddingEnd = App.get().getResources().getDimensionPixelSize(R.dimen.d_2dp);
		}
		smartTextStyleSpan.setTextColor(textColor);
		spannable.setSpan(smartTextStyleSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		spannable.setSpan(new TextAppearanceSpan(App.get(), R.style.Plantix_Chip),
				0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannable;
	}

	@Override
	public CharSequence applyLinkStyleTo(CharSequence text) {
		// Links styled through this method always get the icon.
		return styleText(text, true);
	}

	@NonNull
	@Override
	public OnLinkClickListener getClickListener() {
		return onLinkClickListener;
	}

	@Override
	public int getEnd() {
		return end;
	}

	@Override
	public int getStart() {
		return start;
	}

	@Override
	public CharSequence terminateToken(CharSequence text) {
		// charAt(0) throws on empty text; "Mildew" becomes "#Mildew", and "#Mildew" is returned
		// unchanged.
		if (text.charAt(0) == '#') {
			// Reuse the old '#' if present
			return text;
		} else {
			// else add '#' in front.
			return "#" + text;
		}
	}

}
