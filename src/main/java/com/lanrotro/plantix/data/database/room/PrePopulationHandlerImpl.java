/*
 * Implements DatabaseInitializer's pre-population hook and only stores the Application passed to
 * its constructor.
 */
package com.lanrotro.plantix.data.database.room;

import android.app.Application;

public class PrePopulationHandlerImpl implements DatabaseInitializer.PrePopulationHandler {

    public final Application application;

    public PrePopulationHandlerImpl(Application application) {
        this.application = application;
    }
}
