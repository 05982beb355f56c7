/*
 * A text view that shows how long ago weather data was updated and refreshes that text once a
 * second while repeating is on. startUpdateHintRepeating sets the flag and posts a runnable. That
 * runnable calls setUpdateHint, which rewrites the text and posts again, so the loop keeps itself
 * going until stopUpdateHintRepeating clears the flag and removes pending callbacks.
 */
package com.lanrotro.plantix.weather.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.util.TimeSince;
import com.lanrotro.plantix.util.TimeValue;

public class WeatherUpdatedHint extends AppCompatTextView {
    private static final PLogger LOG = PLogger.forClass(WeatherUpdatedHint.class);
    private TimeSince lastUpdate;
    private boolean shouldUpdateHint;

    /**
     * Re-checks the flag on each tick so a callback that fires after stop does nothing.
     */
    private Runnable updateHintRunnable = new Runnable() {
        @Override
        public void run() {
            if (shouldUpdateHint && lastUpdate != null) {
                setUpdateHint(lastUpdate);
            }
        }
    };

    public WeatherUpdatedHint(Context context) {
        super(context);
    }

    public WeatherUpdatedHint(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WeatherUpdatedHint(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The time is stored even when repeating is off, so a later tick can use it. The text is only
     * changed while the flag is set.
     */
    public void setUpdateHint(TimeSince lastUpdate) {
        this.lastUpdate = lastUpdate;

        if (shouldUpdateHint) {
            if (lastUpdate.wasNever()) {
                setText(getResources().getString(R.string.weather_updated_hint_never));
            } else if (lastUpdate.wasNow()) {
                setText(getResources().getString(R.string.weather_updated_hint_now));
            } else {
                setText(getResources().getString(R.string.weather_updated_hint, lastUpdate.getTimeString(getContext())));
            }
            // Re-posting here is what makes the one-second refresh continue.
            startUpdateHintRepeating();
        } else {
            LOG.w("shouldUpdate == "+shouldUpdateHint);
        }
    }

    public void startUpdateHintRepeating() {
        shouldUpdateHint = true;
        postDelayed(updateHintRunnable, TimeValue.ONE_SEC.get());
    }

    public void stopUpdateHintRepeating() {
        shouldUpdateHint = false;
        removeCallbacks(updateHintRunnable);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Gives the layout editor preview a sample text, since no update time exists there.
        if (isInEditMode()) {
            setText(getResources().getString(R.string.weather_updated_hint, "15 Minutes"));
        }
    }
}
