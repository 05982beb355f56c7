/*
 * Inflates a layout with a title, a value, a unit label and a GaugeView, then forwards text,
 * angle, images and the animation flag to them. bind fills the value and unit strings and the
 * pointer fraction from one GaugeData.
 */
package com.lanrotro.plantix.weather.ui;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.weather.data.GaugeData;

public class GaugeViewGroup extends FrameLayout {
    private final GaugeView gaugeView;
    private final TextView valueTextView;
    private final TextView valueUnitTextView;
    private final TextView titleTextView;

    public GaugeViewGroup(Context context) {
        this(context, null);
    }

    public GaugeViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GaugeViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // If the layout lacks any of these four ids, findViewById returns null and the matching
        // setter later fails.
        inflate(context, R.layout.weather_gauge_value_group, this);
        titleTextView = (TextView) findViewById(R.id.weather_gauge_value_group_title);
        valueTextView = (TextView) findViewById(R.id.weather_gauge_value_group_value);
        valueUnitTextView = (TextView) findViewById(R.id.weather_gauge_value_group_valueUnit);
        gaugeView = (GaugeView) findViewById(R.id.weather_gauge_value_group_gaugeView);
    }

    public void setTitle(@StringRes int titleRes) {
        titleTextView.setText(titleRes);
    }

    public void setTitle(String title) {
        titleTextView.setText(title);
    }

    public void bind(GaugeData gaugeData) {
        setValue(gaugeData.getValueString(), gaugeData.getValueUnitSymbol());
        // The fraction goes to GaugeView, which maps 0..1 onto -120..120 degrees and clamps it.
        setAngle(gaugeData.getValueInPercent());
    }

    /**
     * The value and its unit go in separate text views, so each can be styled on its own.
     */
    public void setValue(String value, String valueUnit) {
        valueTextView.setText(value);
        valueUnitTextView.setText(valueUnit);
    }

    public void setAngle(float anglePercent) {
        gaugeView.setAngle(anglePercent);
    }

    public void setGaugeFace(@DrawableRes int res) {
        gaugeView.setGaugeFace(res);
    }

    public void setGaugePointer(@DrawableRes int res) {
        gaugeView.setGaugePointer(res);
    }

    public void setAnimate(boolean animate) {
        gaugeView.setAnimate(animate);
    }
}
