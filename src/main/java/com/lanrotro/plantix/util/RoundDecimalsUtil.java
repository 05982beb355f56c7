/*
 * Rounds a double to a number of decimal places: it scales by a power of ten, rounds to a whole
 * number and scales back.
 */
package com.lanrotro.plantix.util;

import com.lanrotro.plantix.forum.log.PLogger;

public class RoundDecimalsUtil {

    private static final PLogger LOG = PLogger.forClass(RoundDecimalsUtil.class);


    private RoundDecimalsUtil() {}

    public static String roundToString(double value, int decimal) {
        return LOG.t("roundToString() for value: " + value + " with decimals: " + decimal + " = ", String.valueOf(round(value, decimal)));
    }

    public static double round(double value, int decimal) {
        LOG.t("round() for value: " + value + " with decimals: " + decimal);

        // Zero and negative decimals both round to a whole number: round(2.5, 0) gives 3.0 and
        // round(-2.5, -1) gives -2.0.
        if (decimal < 1) {
            long roundedInt = LOG.t("round() for value: " + value + " with decimals: " + decimal + " = ", Math.round(value));
            return roundedInt;
        } else if (value != 0) {
            // round(3.14159, 2) scales to 314.159, rounds to 314 and divides back to 3.14.
            double decimalFactor = Math.pow(10, decimal);
            double factoredValue = value * decimalFactor;
            long factoredInt = Math.round(factoredValue);
            double dividedValue = (double)(factoredInt) / decimalFactor;

            return LOG.t("round() for value: " + value + " with decimals: " + decimal + " = ", dividedValue);
        }

        // This line is reached only when value is zero.
        return 0.0;
    }
}
