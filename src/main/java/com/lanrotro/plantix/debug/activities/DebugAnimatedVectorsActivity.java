/*
 * Builds a test screen in code that shows one animated vector drawable and plays it in a loop.
 * Start registers an end callback and starts the drawable, and the callback restarts it 100 ms
 * after each run ends, so it repeats until stopped. Switch stops the current drawable, removes the
 * callback and loads the next resource id from the list, wrapping to the first. Both buttons and
 * the callback share the drawables list, currentAnim and the image view's current drawable.
 */
package com.lanrotro.plantix.debug.activities;

import static android.view.Gravity.CENTER;
import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.TextViewCompat;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import com.google.android.material.button.MaterialButton;
import com.lanrotro.plantix.diagnosis_camera.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity to test animated VectorDrawables.
 */
public class DebugAnimatedVectorsActivity extends AppCompatActivity {

	/**
	 * Drawable resource ids that Switch cycles through, filled in onCreate; with only one id
	 * added, Switch reloads the same drawable.
	 */
	public final List<Integer> drawables = new ArrayList<>();

	/**
	 * Holds the resource id now shown, not its index in drawables.
	 */
	public int currentAnim;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		drawables.add(R.drawable.avd_photo_upload);
		// Needs at least one id added above, because get(0) on an empty list throws
		// IndexOutOfBoundsException.
		currentAnim = drawables.get(0);

		LinearLayout rootLayout = new LinearLayout(this);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		addContentView(rootLayout, new ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT));

		TextView title = new TextView(this);
		title.setText("Animated Vectors");
		TextViewCompat.setTextAppearance(title, com.lanrotro.plantix.ui.R.style.M3_TextAppearance_TitleMedium_Medium);
		title.setGravity(CENTER);
		title.setPadding(32, 32, 32, 32);
		rootLayout.addView(title, new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));

		AppCompatImageView imageView = new AppCompatImageView(this);
		imageView.setImageResource(currentAnim);
		// Layout sizes are raw pixels, so the 300 height and the margins and paddings here do not
		// scale with screen density.
		LinearLayout.LayoutParams imageViewParams = new LinearLayout.LayoutParams(MATCH_PARENT, 300);
		imageViewParams.topMargin = 64;
		imageViewParams.bottomMargin = 64;
		rootLayout.addView(imageView, imageViewParams);

		Animatable2Compat.AnimationCallback animationCallback = new Animatable2Compat.AnimationCallback() {
			@Override
			public void onAnimationEnd(Drawable drawable) {
				super.onAnimationEnd(drawable);
				// Posting with a 100 ms delay starts the same drawable again outside the end
				// callback, which makes the animation loop with a short pause.
				imageView.postDelayed(((AnimatedVectorDrawable) drawable)::start, 100);
			}
		};

		MaterialButton switchAnimationButton = new MaterialButton(this);
		switchAnimationButton.setText("Switch Animation");
		switchAnimationButton.setOnClickListener(v -> {
			((AnimatedVectorDrawable) imageView.getDrawable()).stop();
			// Removing the callback stops a later end event from restarting the drawable being
			// replaced, and Start registers it again on the new one.
			AnimatedVectorDrawableCompat.unregisterAnimationCallback(imageView.getDrawable(), animationCallback);
			// Adds one to the current position and wraps at the list size; for example, with 3 ids
			// index 2 becomes 3 and then resets to 0. With one id the result is always 0.
			int currentIndex = drawables.indexOf(currentAnim) + 1;
			if (currentIndex >= drawables.size()) {
				currentIndex = 0;
			}
			currentAnim = drawables.get(currentIndex);
			// The freshly loaded drawable stays still until Start is pressed.
			imageView.setImageResource(currentAnim);
		});
		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
		buttonParams.gravity = CENTER;
		rootLayout.addView(switchAnimationButton, buttonParams);

		MaterialButton startAnimationButton = new MaterialButton(this);
		startAnimationButton.setText("Start Animation");
		startAnimationButton.setOnClickListener(v -> {
			// Each press registers the callback before starting, so the first run ends in a
			// restart and the loop begins.
			AnimatedVectorDrawable animatedVectorDrawable = (AnimatedVectorDrawable) imageView.getDrawable();
			AnimatedVectorDrawableCompat.registerAnimationCallback(animatedVectorDrawable, animationCallback);
			animatedVectorDrawable.start();
		});
		LinearLayout.LayoutParams buttonParams1 = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
		buttonParams1.topMargin = 16;
		buttonParams1.gravity = CENTER;
		rootLayout.addView(startAnimationButton, buttonParams1);
	}
}
