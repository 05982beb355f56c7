/*
 * Link style for user mentions that works like the pathogen style but has no icon: it stores the
 * link range and listener, prefixes tokens with '@', and styles them as a chip with a light grey
 * first character.
 */
package com.lanrotro.plantix.inapplink.linkify;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.App;

public class UserLinkStyle implements TextStyle {
	@NonNull
	public final OnLinkClickListener onLinkClickListener;
	public final int start;
	public final int end;

	public UserLinkStyle(int start, int end, @NonNull OnLinkClickListener onLinkClickListener){
		this.start = start;
		this.end = end;
		this.onLinkClickListener = onLinkClickListener;
	}

	public static CharSequence styleText(CharSequence text) {
		SpannableString spannable = new SpannableString(text);
		@ColorInt int textColor = ContextCompat.getColor(App.get(), R.color.light_grey);
		spannable.setSpan(new TextAppearanceSpan(App.get(), R.style.Plantix_Chip),
				0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		spannable.setSpan(new ForegroundColorSpan(textColor), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannable;
	}

	@Override
	public CharSequence applyLinkStyleTo(CharSequence text) {
		return styleText(text);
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
		// Empty text throws here; "Ann" becomes "@Ann", and "@Ann" is returned as it is.
		if (text.charAt(0) == '@') {
			// Reuse the old '@' if present
			return text;
		} else {
			// else add '@' in front.
			return "@" + text;
		}
	}
}
