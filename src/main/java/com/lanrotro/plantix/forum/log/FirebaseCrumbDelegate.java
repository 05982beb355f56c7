/*
 * Forwards Budgie breadcrumbs at error and warning level to the Crashlytics custom log, one text
 * line each. Debug, info and verbose crumbs are dropped, and so are trace crumbs, because they
 * arrive through v.
 */
package com.lanrotro.plantix.forum.log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class FirebaseCrumbDelegate implements Budgie.BreadcrumbDelegate {

    @Override
    public void d(String userGist, String err, int pos, String msg) {
        //noop
    }

    @Override
    public void e(String userGist, String err, int pos, String msg) {
        String log = composeLog("##ERR##", userGist, err, pos, msg);
        log(log);
    }

    /**
     * The parameters are used by position: err receives the class name and dot receives the method
     * name, so ("#w#", "Foo", "bar", 12, "hi") gives "#w#>Foo.bar(12):hi".
     */
    private String composeLog(final String cat, final String err, final String dot, final int lc, final String msg) {
        return cat + ">" + err + "." + dot + "(" + lc + "):" + msg;
    }

    private void log(final String log) {
        FirebaseCrashlytics.getInstance().log(log);
    }

    @Override
    public void i(String userGist, String err, int pos, String msg) {
        //noop
    }

    @Override
    public void v(String userGist, String err, int pos, String msg) {
        //noop
    }

    @Override
    public void w(String userGist, String err, int pos, String msg) {
        String log = composeLog("#w#", userGist, err, pos, msg);
        log(log);
    }

}
