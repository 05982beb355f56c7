package com.lanrotro.plantix.activities;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lanrotro.plantix.Config;
import com.lanrotro.plantix.Constants;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.tooltips.TooltipConstants;
import com.lanrotro.plantix.util.Toaster;

/**
 * Offers a debug screen of buttons that flip global boolean switches held in static fields of
 * TooltipConstants, Constants.Forum and Config while the app runs. createButton appends each
 * button to root, so root must be assigned in onCreate before the first call. Each label is built
 * from the field's value when the button is made; on a tap the field is inverted, the label is
 * rewritten through updateButton and a short debug toast shows the new value. Nothing here stores
 * the values anywhere else, so they exist only in those static fields.
 */
public class DebugFlagsChangerActivity extends Activity {
	private static final PLogger LOG = PLogger.forClass(DebugFlagsChangerActivity.class);

	/**
	 * Vertical container that every button is appended to; assigned once in onCreate.
	 */
	private LinearLayout root;

	/**
	 * Called when the activity is first created.
	 *
	 * @param savedInstanceState If the activity is being re-initialized after
	 *                           previously being shut down then this Bundle contains the data it most
	 *                           recently supplied in onSaveInstanceState(Bundle). <b>Note: Otherwise it is null.</b>
	 */
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		createButton("forceTooltips = " + TooltipConstants.forceTooltips, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Writes the static field directly, so code that reads it afterwards sees the new
				// value; e.g. false becomes true and the label then reads "forceTooltips = true".
				TooltipConstants.forceTooltips = !TooltipConstants.forceTooltips;
				updateButton(((Button) v), "forceTooltips = " + TooltipConstants.forceTooltips);
				Toaster.showShortDebugText("forceTooltips = " + TooltipConstants.forceTooltips);
			}
		});
		createButton("Constants.Forum.disableForumNotifications = " + Constants.Forum.disableForumNotifications, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Constants.Forum.disableForumNotifications = !Constants.Forum.disableForumNotifications;
				updateButton(((Button) v), "Constants.Forum.disableForumNotifications = " + Constants.Forum.disableForumNotifications);
				Toaster.showShortDebugText("Constants.Forum.disableForumNotifications = " + Constants.Forum.disableForumNotifications);
			}
		});
		createButton("Config.lifecycleTracerActive= " + Config.lifecycleTracerActive, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Config.lifecycleTracerActive = !Config.lifecycleTracerActive;
				updateButton(((Button) v), "Config.lifecycleTracerActive = " + Config.lifecycleTracerActive);
				Toaster.showShortDebugText("Config.lifecycleTracerActive = " + Config.lifecycleTracerActive);
			}
		});

	}

	/**
	 * Only replaces the text; the listener attached in createButton stays in place.
	 */
	private void updateButton(Button button, String newButtonText) {
		button.setText(newButtonText);
	}

	/**
	 * Buttons span the full width, wrap their height and stack in the order of the calls.
	 */
	private void createButton(String text, View.OnClickListener onClickListener) {
		Button b = new Button(this);
		b.setText(text);
		b.setOnClickListener(onClickListener);
		root.addView(b, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}


}
