/*
 * Formats one timestamp for display. It uses the device's date and time formats through the app
 * context and a PrettyTime relative phrase in the user's selected language. getSuitableAsString
 * picks the form by distance from now.
 */
package com.lanrotro.plantix.forum.post.data;

import android.text.format.DateFormat;
import android.text.format.DateUtils;

import com.lanrotro.plantix.App;
import com.lanrotro.plantix.forum.firebase.user.IUserManager;
import com.lanrotro.plantix.util.TimeValue;

import java.util.Date;
import java.util.Locale;

import org.ocpsoft.prettytime.PrettyTime;

public class SuitableTime {
    private final Date millis;
    private final PrettyTime prettyTime;

    public SuitableTime(long millis) {
        // The language is read once here, so a later change of language does not affect this
        // instance.
        String selectedLanguage = IUserManager.Factory.create().getSelectedLanguage();
        this.millis = new Date(millis);
        this.prettyTime = new PrettyTime(new Locale(selectedLanguage));
    }

    public String getDateString() {
        return DateFormat.getDateFormat(App.get()).format(this.millis);
    }

    public String getLongDateString() {
        return DateFormat.getLongDateFormat(App.get()).format(this.millis);
    }

    @Deprecated
    public CharSequence getRelativeDateTimeString() {
        // Uses a resolution of one day and absolute dates beyond a week, all fields abbreviated.
        return DateUtils.getRelativeDateTimeString(App.get(), this.millis.getTime(), DateUtils.DAY_IN_MILLIS, DateUtils.WEEK_IN_MILLIS, DateUtils.FORMAT_ABBREV_ALL);
    }

    public String getSuitableAsString() {
        long now = System.currentTimeMillis();
        long difference = now - this.millis.getTime();
        // abs() treats future times like past ones; a week or more away gives the full date plus
        // time.
        if (Math.abs(difference) >= TimeValue.ONE_WEEK.get()) {
            return getDateTimeString();
        }
        String outputString = this.prettyTime.format(this.millis);
        // Under a day the relative phrase stands alone; from one day up to a week the time is
        // appended, e.g. three days ago gives the phrase, ",  " and the clock time.
        if (Math.abs(difference) < TimeValue.ONE_DAY.get()) {
            return outputString;
        }
        return outputString + ",  " + getTimeString();
    }

    private String getDateTimeString() {
        return getDateString() + ", " + getTimeString();
    }

    public String getLongDateTimeString() {
        return getLongDateString() + ", " + getTimeString();
    }

    public CharSequence getTimeString() {
        return DateFormat.getTimeFormat(App.get()).format(this.millis);
    }
}
