/*
 * Returns a random offset for spreading out timings, or zero when maxJitter is 0.
 */
package com.lanrotro.plantix.util;

import com.lanrotro.plantix.forum.log.PLogger;

import java.util.Random;

public class Jitter {

    private static final PLogger LOG = PLogger.forClass(Jitter.class);

    public static long getJitterTime(int maxJitter) {
        LOG.t("getJitterTime()");

        long jitterTime;
        if (maxJitter == 0) {
            jitterTime = 0;
        } else {
            Random random = new Random();
            // Example: maxJitter 100 gives nextInt(200) in 0..199, minus 100, so -100..99.
            long jitter = random.nextInt(maxJitter * 2) - maxJitter;
            jitterTime = LOG.r("getJitterTime()", jitter);
        }

        return jitterTime;
    }

}
