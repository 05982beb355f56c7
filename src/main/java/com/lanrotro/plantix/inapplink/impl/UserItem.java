/*
 * Autocomplete row for a user profile, using the same item layout as the pathogen row but with the
 * subtitle hidden. applyOnLayout stripes the background by position, bolds and recolors every
 * case-insensitive match of the typed text in the user name, and loads the profile thumbnail as a
 * circle with Picasso. getText supplies the name used for display, for toString and for
 * matchesText.
 */
package com.lanrotro.plantix.inapplink.impl;

import android.graphics.Typeface;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.domain.UserProfileMinimal;
import com.lanrotro.plantix.inapplink.autocomplete.AutoCompleteItem;
import com.lanrotro.plantix.ui.transformer.PicassoCircleTransformation;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.Locale;

public class UserItem implements AutoCompleteItem {

	public final UserProfileMinimal userProfile;
	/**
	 * Any negative value makes applyOnLayout read dark_grey from resources before highlighting,
	 * and the result is stored here.
	 */
	public int highlightColor = -1;

	public UserItem(UserProfileMinimal userProfile) {
		this.userProfile = userProfile;
	}

	@Override
	public int getItemType() {
		return 1;
	}

	@Override
	public String getUniqueId() {
		return userProfile.getUid();
	}

	@Override
	public int getLayout() {
		return R.layout.view_auto_complete_item;
	}

	@Override
	public void applyOnLayout(final View root, int position, CharSequence matchTxt) {
		View tvSubTitle = root.findViewById(R.id.subTitle);
		tvSubTitle.setVisibility(View.GONE);
		TextView tvTitle = root.findViewById(butterknife.R.id.title);

		@ColorRes int colorInitId = position % 2 == 0 ? R.color.white : R.color.pale_grey;
		root.setBackgroundColor(ContextCompat.getColor(root.getContext(), colorInitId));

		String primary = getText();
		SpannableStringBuilder spannable = new SpannableStringBuilder(primary);

		// Empty or null match text leaves the name unstyled and skips the color lookup.
		if (!TextUtils.isEmpty(matchTxt)) {
			String primaryLowerCase = matchTxt.toString().toLowerCase(Locale.getDefault());
			String primaryLower = primary.toLowerCase(Locale.getDefault());
			int primaryIndexOf = primaryLower.indexOf(primaryLowerCase);
			if (highlightColor < 0) {
				highlightColor = ContextCompat.getColor(tvTitle.getContext(), R.color.dark_grey);
			}
			// Each match gets a bold span and a color span; searching on from end keeps matches
			// apart, so "Ann Annika" with "ann" marks 0–3 and 4–7.
			while (primaryIndexOf >= 0) {
				int end = primaryIndexOf + matchTxt.length();
				spannable.setSpan(new StyleSpan(Typeface.BOLD), primaryIndexOf, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				spannable.setSpan(new ForegroundColorSpan(highlightColor), primaryIndexOf, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				primaryIndexOf = primaryLower.indexOf(primaryLowerCase, end);
			}
		}

		tvTitle.setText(spannable);
		AppCompatImageView imageViewTag = root.findViewById(R.id.image);
		final Uri thumbUrl = userProfile.getImage().getThumbUri();
		// The thumbnail is cropped to a circle, and the profile circle icon shows while it loads
		// and if loading fails.
		RequestCreator requestCreator = Picasso.get().load(thumbUrl);
		requestCreator.transform(new PicassoCircleTransformation(thumbUrl));
		requestCreator.error(R.drawable.ic_profile_circle);
		requestCreator.placeholder(R.drawable.ic_profile_circle);
		requestCreator.into(imageViewTag, null);
	}

	@Override
	public String toString() {
		return getText();
	}

	public String getText() {
		return userProfile.getName();
	}

	@Override
	public boolean matchesText(String text) {
		// text is compared unchanged with the lowercased name, so it must be lowercase; the
		// whole-name check lets "anna m" match "Anna Maria", which no single word starts with.
		String compareLowerCase = getText().toLowerCase(Locale.getDefault());
		if (compareLowerCase.startsWith(text)) {
			return true;
		}
		String[] words = compareLowerCase.split(" ");
		for (String word : words) {
			if (word.startsWith(text)) {
				return true;
			}
		}
		return false;
	}
}
