/*
 * Inflates a layout with a title, a value text and a CompassView, then forwards text, angle,
 * images and the animation flag to them. bind takes both the value string and the direction
 * fraction from one CompassData.
 */
package com.lanrotro.plantix.weather.ui;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.weather.data.CompassData;

public class CompassViewGroup extends FrameLayout {
    private final CompassView compassView;
    private final TextView valueTextView;
    private final TextView titleTextView;

    public CompassViewGroup(Context context) {
        this(context, null);
    }

    public CompassViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CompassViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // If the layout lacks any of these ids, findViewById returns null and the matching setter
        // later fails.
        inflate(context, R.layout.weather_compass_value_group, this);
        titleTextView = (TextView) findViewById(R.id.weather_compass_value_group_title);
        valueTextView = (TextView) findViewById(R.id.weather_compass_value_group_value);
        compassView = (CompassView) findViewById(R.id.weather_compass_value_group_compassView);
    }

    public void setTitle(@StringRes int titleRes) {
        titleTextView.setText(titleRes);
    }

    public void setTitle(String title) {
        titleTextView.setText(title);
    }

    public void bind(CompassData compassData) {
        setValue(compassData.getValueString());
        // The fraction goes to CompassView, which maps 0..1 onto 0..360 degrees.
        setAngle(compassData.getValueInPercent());
    }

    public void setValue(String value) {
        valueTextView.setText(value);
    }

    public void setAngle(float anglePercent) {
        compassView.setAngle(anglePercent);
    }

    public void setCompassFace(@DrawableRes int res) {
        compassView.setCompassFace(res);
    }

    public void setCompassPointer(@DrawableRes int res) {
        compassView.setCompassPointer(res);
    }

    public void setAnimate(boolean animate) {
        compassView.setAnimate(animate);
    }
}
