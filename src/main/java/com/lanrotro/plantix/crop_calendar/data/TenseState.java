package com.lanrotro.plantix.crop_calendar.data;

import androidx.annotation.StringRes;

import com.beldarix.GartenBank.preview.R;

/**
 * Three tense states for a stage relative to today. getTenseStateFor returns the id, and name
 * points at a display string.
 */
public enum TenseState {
    PAST(0, R.string.cc_stage_past),
    ONGOING(1, R.string.cc_stage_ongoing),
    UPCOMING(2, R.string.cc_stage_upcoming);

    public final int id;
    @StringRes public final int name;

    TenseState(int id, @StringRes int name) {
        this.id = id;
        this.name = name;
    }
}
