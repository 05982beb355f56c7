package com.lanrotro.plantix.crop_calendar.dialog;

import java.util.Date;

public final class SowingDateDialog {
    /**
     * Receives the date picked in the sowing date dialog.
     */
    public interface Callback {
        void onSelectDate(Date date);
    }
}
