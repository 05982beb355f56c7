/*
 * Autocomplete row for a pathogen tag. It reports item type 0, the pathogen id as unique id and
 * the shared item layout. applyOnLayout fills that layout with the name, the translated pathogen
 * class as subtitle, an alternating background and an image loaded with Picasso, and bolds every
 * case-insensitive match of the typed text in the name. matchesText decides whether the pathogen
 * is offered for a typed fragment, checking both the local and the English name.
 */
package com.lanrotro.plantix.inapplink.impl;

import android.graphics.Typeface;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.domain.PathogenCommunityTag;
import com.lanrotro.plantix.inapplink.autocomplete.AutoCompleteItem;
import com.lanrotro.plantix.library.PathogenClass;
import com.lanrotro.plantix.ui.util.ABTestUtils;
import com.squareup.picasso.Picasso;

import java.util.Locale;

public class PathogenItem implements AutoCompleteItem {

	public final PathogenCommunityTag pathogen;

	public PathogenItem(PathogenCommunityTag pathogen) {
		this.pathogen = pathogen;
	}

	@Override
	public int getItemType() {
		return 0;
	}

	@Override
	public String getUniqueId() {
		return String.valueOf(this.pathogen.getPathogenId());
	}

	@Override
	public int getLayout() {
		return R.layout.view_auto_complete_item;
	}

	@Override
	public void applyOnLayout(final View root, int position, CharSequence matchTxt) {
		TextView tvTitle = root.findViewById(butterknife.R.id.title);
		TextView tvSubTitle = root.findViewById(R.id.subTitle);
		// The subtitle is made visible because UserItem uses the same layout and hides it.
		tvSubTitle.setVisibility(View.VISIBLE);

		String primary = pathogen.getName();
		SpannableStringBuilder spannable = new SpannableStringBuilder(primary);

		if (!TextUtils.isEmpty(matchTxt)) {
			String primaryLowerCase = matchTxt.toString().toLowerCase(Locale.getDefault());
			String primaryLower = primary.toLowerCase(Locale.getDefault());
			int primaryIndexOf = primaryLower.indexOf(primaryLowerCase);
			// Matches never overlap, because each search resumes at the end of the last one; e.g.
			// "Aphid aphids" with "aph" bolds 0–3 and 6–9.
			while (primaryIndexOf >= 0) {
				int end = primaryIndexOf + matchTxt.length();
				spannable.setSpan(new StyleSpan(Typeface.BOLD), primaryIndexOf, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				primaryIndexOf = primaryLower.indexOf(primaryLowerCase, end);
			}
		}

		tvTitle.setText(spannable);
		PathogenClass pathogenClass = PathogenClass.byKey(pathogen.getPathogenClass());
		tvSubTitle.setText(pathogenClass.getClassTranslation(root.getResources()));

		// Even positions get white and odd ones pale grey, so row 0 is white and row 1 is pale
		// grey.
		@ColorRes int colorInitId = position % 2 == 0 ? R.color.white : R.color.pale_grey;
		AppCompatImageView imageViewTag = root.findViewById(R.id.image);
		root.setBackgroundColor(ContextCompat.getColor(root.getContext(), colorInitId));
		final Uri image = ABTestUtils.TabsColoring.createUri(pathogen.getDefaultImageName(), 200);
		Picasso.get().load(image)
				.fit()
				.centerCrop()
				.into(imageViewTag);
	}

	@Override
	public String toString() {
		return pathogen.getName();
	}

	@Override
	public boolean matchesText(String text) {
		// The names are lowercased but text is not, so text must already be lowercase to match
		// letters; e.g. "leaf" matches the name "Leaf Spot" by prefix.
		boolean matches = pathogen.getName().toLowerCase(Locale.getDefault()).startsWith(text) ||
				pathogen.getNameEn().toLowerCase(Locale.getDefault()).startsWith(text);
		return matches || matchesWords(text, pathogen.getName()) || matchesWords(text, pathogen.getNameEn());
	}

	/**
	 * True when any space-separated word of compare, lowercased, starts with text; e.g. "spot"
	 * matches "Brown Leaf Spot" through its last word.
	 */
	public final boolean matchesWords(String text, String compare) {
		String[] words = compare.toLowerCase(Locale.getDefault()).split(" ");
		for (String word : words) {
			if (word.startsWith(text)) {
				return true;
			}
		}
		return false;
	}
}
