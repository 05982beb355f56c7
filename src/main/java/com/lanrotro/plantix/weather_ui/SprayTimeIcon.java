/*
 * Shows a spray time recommendation as an image view over a background drawable set at
 * construction. Setting a recommendation looks up its presentation and takes the icon, the icon's
 * tint and the background's tint from it. Setting null stores null but leaves the last icon and
 * tints as they were.
 */
package com.lanrotro.plantix.weather_ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.lanrotro.plantix.domain.weather.WeatherSprayTime;

/**
 * The icon of a spray time recommendation: its sign on a background in its container colour.
 */
public class SprayTimeIcon extends AppCompatImageView {

    @Nullable
    private WeatherSprayTime.Recommendation recommendation;

    public SprayTimeIcon(Context context) {
        // Delegates, so the background below is set whichever of the two constructors is used.
        this(context, null);
    }

    public SprayTimeIcon(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The background is set only here, so setRecommendation only has to tint it.
        setBackgroundResource(R.drawable.spray_time_icon_background);
    }

    @Nullable
    public WeatherSprayTime.Recommendation getRecommendation() {
        return recommendation;
    }

    public void setRecommendation(@Nullable WeatherSprayTime.Recommendation recommendation) {
        this.recommendation = recommendation;
        // Null only clears the stored value; the image and both tints keep whatever an earlier
        // call set.
        if (recommendation == null) {
            return;
        }
        WeatherSprayTimeRecommendationPresenter presentation = WeatherSprayTimeRecommendationPresentation.INSTANCE.get(recommendation);
        setImageResource(presentation.getIconRes());
        // The sign is tinted with the on-container colour and the background with the container
        // colour, each resolved through the view's context.
        setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), presentation.getOnContainerColorRes())));
        setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), presentation.getContainerColorRes())));
    }
}
