/*
 * Parses numbers typed into text views with a shared US-locale NumberFormat, so commas group
 * digits and a period marks decimals. Empty text yields 0 without parsing, and unparseable text is
 * reported through the crash handler and also yields 0.
 */
package com.lanrotro.plantix.ui.util;

import android.widget.TextView;

import com.lanrotro.plantix.forum.firebase.crash.CaughtExceptionHandlerImpl;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

public final class UiParseValueUtil {
    public static final NumberFormat parser = DecimalFormat.getInstance(Locale.US);

  public static int toInt(TextView value) {
    final CharSequence text = value.getText();
    int result = 0;
    try {
        String asString = text.toString();
        if (asString.length() != 0) {
            // intValue truncates, so "1,234.9" parses to 1234.9 and becomes 1234; parsing stops at
            // the first unusable character, so "12abc" gives 12.
            result = parser.parse(asString).intValue();
        }
    } catch (ParseException e) {
        CaughtExceptionHandlerImpl.printAndReport(new IllegalStateException("Could not parse: " + text, e));
    }
    return result;
  }

  public static double toDouble(TextView value) {
      return toDouble(value.getText());
  }

  public static double toDouble(CharSequence text) {
      double result = 0d;
      try {
          String asString = text.toString();
          if (asString.length() != 0) {
              result = parser.parse(asString).doubleValue();
          }
      } catch (ParseException e) {
          CaughtExceptionHandlerImpl.printAndReport(new IllegalStateException("Could not parse: " + text, e));
      }
      return result;
  }
}
