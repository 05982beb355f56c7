/*
 * Logs activity creation, resume, pause and destruction when Config.lifecycleTracerActive is set.
 * The flag is checked on every callback, and once at construction to announce that tracing is on.
 */
package com.lanrotro.plantix.application;

import android.app.Activity;
import android.os.Bundle;

import com.lanrotro.plantix.Config;
import com.lanrotro.plantix.forum.log.PLogger;

public final class ActivityLifecycleTracer extends SimpleLifecycleCallbacksBase {

    private static final PLogger LOG = PLogger.forClass(ActivityLifecycleTracer.class);

    public ActivityLifecycleTracer() {
        if (Config.lifecycleTracerActive) {
            LOG.i("WILL TRACE ALL ACTIVITY LIFE CYCLES! [Config.lifecycleTracerActive == true]");
        }
    }

    /**
     * The second parameter carries the callback name, despite its name; it is logged together with
     * the activity at trace level.
     */
    private static void trace(Activity activity, String onActivityCreated) {
        if (Config.lifecycleTracerActive) {
            LOG.t(onActivityCreated, activity);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        trace(activity, "onActivityCreated");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        trace(activity, "onActivityResumed");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        trace(activity, "onActivityPaused");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        trace(activity, "onActivityDestroyed");
    }
}
