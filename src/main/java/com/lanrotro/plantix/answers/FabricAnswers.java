/*
 * Logs each custom event at verbose level, then hands it to the shared Answers instance, which
 * records it as a custom event.
 */
package com.lanrotro.plantix.answers;

import com.crashlytics.android.answers.Answers;
import com.lanrotro.plantix.forum.log.PLogger;

public class FabricAnswers {

    private static final PLogger LOG = PLogger.forClass(FabricAnswers.class);

    public static void send(PlantixCustomEvent customEvent) {
        LOG.v("Send Answer: " + customEvent);
        Answers.getInstance().logCustom(customEvent);
    }
}
