/*
 * Cross-fades text by keeping two TextViews stacked inside a ViewAnimator and writing each new
 * text into whichever one is hidden before displaying it. Both views are built from the same XML
 * attributes, and setEnabled and setTextAppearance are forwarded to both. The fade-out and fade-in
 * each last 200 ms, with the fade-in delayed by 168 ms, so the two overlap for 32 ms.
 */
package com.lanrotro.plantix.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.interpolator.view.animation.FastOutLinearInInterpolator;

public class ChangeableTextView extends ViewAnimator {
	public final TextView firstTextView;
	public final TextView secondTextView;
	public final Animation outAnimation;
	public final Animation inAnimation;
	public boolean isFirstAnimation = true;

	public ChangeableTextView(Context context) {
		this(context, null);
	}

	public ChangeableTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.firstTextView = new TextView(context, attrs);
		this.secondTextView = new TextView(context, attrs);

		addView(firstTextView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		addView(secondTextView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		inAnimation = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
		outAnimation = AnimationUtils.loadAnimation(context, android.R.anim.fade_out);

		outAnimation.setDuration(200);
		outAnimation.setInterpolator(new FastOutLinearInInterpolator());

		inAnimation.setDuration(200);
		inAnimation.setInterpolator(new FastOutLinearInInterpolator());
		inAnimation.setStartOffset(outAnimation.getDuration() - 32);

		setInAnimation(inAnimation);
		setOutAnimation(outAnimation);
		// Start without animations; setText enables them afterwards.
		setInAnimation(null);
		setOutAnimation(null);
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		firstTextView.setEnabled(enabled);
		secondTextView.setEnabled(enabled);
	}

	/**
	 * The first call only fills the first, already displayed view, with no switch. Later calls
	 * write into the first view if it is GONE and otherwise into the second, then display it. The
	 * animations are restored at the end, so a call with useAnimation false affects only that one
	 * change.
	 */
	public void setText(@Nullable CharSequence text, boolean useAnimation) {
		if (!useAnimation) {
			// Switch the text without animating this change.
			setInAnimation(null);
			setOutAnimation(null);
		}
		if (isFirstAnimation) {
			firstTextView.setText(text);
			isFirstAnimation = false;
		} else {
			TextView visibleView;
			if (firstTextView.getVisibility() == GONE) {
				visibleView = firstTextView;
			} else {
				visibleView = secondTextView;
			}
			visibleView.setText(text);
			setDisplayedChild(indexOfChild(visibleView));
		}
		setInAnimation(inAnimation);
		setOutAnimation(outAnimation);
	}

	public void setTextAppearance(@StyleRes int resId) {
		firstTextView.setTextAppearance(getContext(), resId);
		secondTextView.setTextAppearance(getContext(), resId);
	}
}
