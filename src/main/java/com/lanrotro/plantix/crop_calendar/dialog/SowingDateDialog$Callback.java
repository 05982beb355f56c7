package com.lanrotro.plantix.crop_calendar.dialog;

import java.util.Date;

/**
 * Receives the date picked in the sowing date dialog.
 */
public interface SowingDateDialog$Callback {
    void onSelectDate(Date date);
}
