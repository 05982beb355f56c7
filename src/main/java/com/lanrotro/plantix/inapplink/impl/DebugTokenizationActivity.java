/*
 * Debug screen for trying tag tokenization by hand. Text typed in the first
 * AutoCompleteTagEditText can be logged as replacements, rendered as styled community text in a
 * TextView, or copied with its replacements into the second edit field. Each button reads the
 * first field again when tapped, so the result follows its current content.
 */
package com.lanrotro.plantix.inapplink.impl;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.auth.PlantixAuth;
import com.lanrotro.plantix.domain.CaughtExceptionHandler;
import com.lanrotro.plantix.forum.log.Budgie;
import com.lanrotro.plantix.inapplink.autocomplete.Replacement;
import com.lanrotro.plantix.inapplink.view.AutoCompleteTagEditText;
import com.lanrotro.plantix.inapplink.view.CommunityText;
import com.lanrotro.plantix.util.Toaster;

import java.util.List;

public class DebugTokenizationActivity extends Activity {
	public AutoCompleteTagEditText createCommentEdit;
	public AutoCompleteTagEditText changeCommentEdit;
	public TextView showCommentTv;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_debug_tokenize);
		this.createCommentEdit = findViewById(R.id.edittext);
		this.changeCommentEdit = findViewById(R.id.other);
		this.showCommentTv = findViewById(R.id.autocompleteresult);

		// Logs a header, then logs and toasts each replacement; an empty list logs only the
		// header.
		findViewById(R.id.showReplacementscreate).setOnClickListener(v -> {
			Budgie.d("Print replacements to console: ");
			List<Replacement> replacements = createCommentEdit.trimAndGetReplacements();
			for (Replacement replacement : replacements) {
				Budgie.d(replacement);
				Toaster.showShortDebugText(replacement.toString());
			}

		});
		// Replacements are taken before the trimmed text, and both go into a CommunityText whose
		// styled result arrives through the callback.
		findViewById(R.id.showAsText).setOnClickListener(v -> {
			List<Replacement> replacements = createCommentEdit.trimAndGetReplacements();
			String text = this.createCommentEdit.getTrimmedText();
			CommunityText communityText = new CommunityText(text, PlantixAuth.toTextReplacements(replacements), true);
			communityText.executeStyledTextCreation(new CommunityText.CreateCallback() {
				@Override
				public void onStyledTextCreated(CharSequence spannable) {
					// Sets the styled text, then animates the view's alpha to fully opaque.
					showCommentTv.setText(spannable, TextView.BufferType.SPANNABLE);
					ViewPropertyAnimatorCompat animatorCompat = ViewCompat.animate(showCommentTv);
					animatorCompat.alpha(1);
					animatorCompat.start();
				}

				@Override
				public void onStyledTextCreationError(@Nullable Throwable error) {
					// A null error is swapped for UnknownCauseException so Crashlytics always
					// receives a throwable.
					error = error == null ? new CaughtExceptionHandler.UnknownCauseException() : error;
					FirebaseCrashlytics.getInstance().recordException(error);
				}
			});
		});
		findViewById(R.id.showAsEdit).setOnClickListener(v -> {

			// The plain text is trimmed with String.trim before the replacements are fetched, and
			// both are handed to the second field.
			String preview = createCommentEdit.getText().toString().trim();
			List<Replacement> replacements = createCommentEdit.trimAndGetReplacements();
			changeCommentEdit.setText(preview, PlantixAuth.toTextReplacements(replacements));
		});
		findViewById(R.id.showReplacementschange).setOnClickListener(v -> {
			Budgie.d("Print changed replacements to console: ");

		});
	}
}
