/*
 * Share button made of a FrameLayout that stacks a share icon and a hidden progress spinner, both
 * filling the button. setShareInProgress switches between the idle and busy states with an
 * automatic transition. applyUserCountryIso chooses the icon variant for the user's country.
 */
package com.lanrotro.plantix.ui.view;

import android.content.Context;
import android.transition.TransitionManager;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.language.LanguageHelper;
import com.lanrotro.plantix.ui.util.ABTestUtils;

public class ShareButton extends FrameLayout {

	public final AppCompatImageView shareIcon;
	public final ProgressBar progress;

	public ShareButton(Context context) {
		this(context, null);
	}

	public ShareButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ShareButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		// Uses the background resource that ABTestUtils.TabsColoring.getResourceId returns for the
		// theme attribute actionBarItemBackground.
		setBackgroundResource(ABTestUtils.TabsColoring.getResourceId(context, android.R.attr.actionBarItemBackground));

		shareIcon = new AppCompatImageView(context);
		shareIcon.setImageResource(R.drawable.ic_share);

		progress = new ProgressBar(context);
		progress.setVisibility(GONE);
		progress.setIndeterminateTintList(ContextCompat.getColorStateList(context, R.color.colorPrimaryLight));

		addView(shareIcon, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// Added after the icon, so the spinner draws on top of it.
		addView(progress, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void applyUserCountryIso(String iso) {
		// Shows the WhatsApp icon when LanguageHelper.isSouthAsiaCountry returns true for iso, and
		// the generic share icon otherwise.
		shareIcon.setImageResource(LanguageHelper.isSouthAsiaCountry(iso) ? R.drawable.ic_share_whatsapp : R.drawable.ic_share);
	}


	public void setShareInProgress(boolean progress) {
		// Captures the current layout so the visibility change below animates on the next frame.
		TransitionManager.beginDelayedTransition(this);

		// The parameter hides the progress field, which is why the spinner is reached through
		// this.progress.
		if (!progress) {
			setClickable(true);

			this.progress.setVisibility(GONE);
			ViewPropertyAnimatorCompat animator = ViewCompat.animate(shareIcon);
			animator.alpha(1);
			animator.start();

		} else {
			// While busy the button takes no clicks, and the icon fades to 0.3 alpha behind the
			// visible spinner; the idle branch restores both.
			setClickable(false);

			this.progress.setVisibility(VISIBLE);
			ViewPropertyAnimatorCompat animator = ViewCompat.animate(shareIcon);
			animator.alpha(0.3f);
			animator.start();
		}
	}
}
