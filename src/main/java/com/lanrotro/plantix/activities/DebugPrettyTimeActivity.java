/*
 * Shows a column of timestamps offset from the current time by minutes, hours, days and a year,
 * first in the past and then in the future. Each one is rendered through
 * SuitableTime.getSuitableAsString, so the wording for every range can be compared on one screen.
 * onCreate inflates a layout and expects a ViewGroup with id root inside it; addTextView appends
 * one black TextView per sample.
 */
package com.lanrotro.plantix.activities;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.forum.post.data.SuitableTime;
import com.lanrotro.plantix.util.TimeValue;

public class DebugPrettyTimeActivity extends Activity {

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
		setContentView(R.layout.activity_debug_pretty_time);
		final ViewGroup root = (ViewGroup) findViewById(R.id.root);

		// Read once so every sample is measured from the same instant rather than drifting while
		// the views are built.
		long now = System.currentTimeMillis();

		addTextView(root, new SuitableTime(now));

		// Subtracting gives past times; the later block adds the same offsets to produce the
		// matching future ones.
		addTextView(root, new SuitableTime(now - TimeValue.ONE_MIN.times(5)));

		addTextView(root, new SuitableTime(now - TimeValue.ONE_MIN.times(60)));

		addTextView(root, new SuitableTime(now - TimeValue.ONE_HOUR.times(2)));

		addTextView(root, new SuitableTime(now - TimeValue.ONE_HOUR.times(12)));

		addTextView(root, new SuitableTime(now - TimeValue.ONE_DAY.get()));

		addTextView(root, new SuitableTime(now - TimeValue.ONE_DAY.times(7)));

		addTextView(root, new SuitableTime(now - TimeValue.ONE_DAY.times(14)));

		addTextView(root, new SuitableTime(now - TimeValue.ONE_DAY.times(31)));

		addTextView(root, new SuitableTime(now - TimeValue.ONE_DAY.times(61)));

		// The extra 50 px bottom padding on the one-year entry separates the past samples from the
		// future samples that follow it.
		addTextView(root, new SuitableTime(now - TimeValue.ONE_YEAR.get())).setPadding(0, 0, 0, 50);

		addTextView(root, new SuitableTime(now + TimeValue.ONE_MIN.times(5)));

		addTextView(root, new SuitableTime(now + TimeValue.ONE_MIN.times(60)));

		addTextView(root, new SuitableTime(now + TimeValue.ONE_HOUR.times(2)));

		addTextView(root, new SuitableTime(now + TimeValue.ONE_HOUR.times(12)));

		addTextView(root, new SuitableTime(now + TimeValue.ONE_DAY.get()));

		addTextView(root, new SuitableTime(now + TimeValue.ONE_DAY.times(7)));

		addTextView(root, new SuitableTime(now + TimeValue.ONE_DAY.times(14)));

		addTextView(root, new SuitableTime(now + TimeValue.ONE_DAY.times(31)));

		addTextView(root, new SuitableTime(now + TimeValue.ONE_DAY.times(61)));
	}

	/**
	 * Returns the created view so a caller can restyle a single entry, as done for the one-year
	 * sample; the 32 px top and bottom margins space the entries evenly.
	 */
	private TextView addTextView(ViewGroup root, SuitableTime time) {
		TextView tv = new TextView(root.getContext());
		tv.setTextColor(Color.BLACK);
		ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
				.LayoutParams.WRAP_CONTENT);
		params.topMargin = 32;
		params.bottomMargin = 32;
		tv.setText(time.getSuitableAsString());
		root.addView(tv, params);
		return tv;
	}
}
