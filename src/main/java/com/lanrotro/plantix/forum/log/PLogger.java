/*
 * Per-class logger that writes each message twice: once to the Firebase crash log with the short
 * class name and a level marker, and once to Android logcat under the fully qualified class name.
 * forClass builds an instance. The two-argument generic overloads format "msg : value", pass it to
 * the matching single-string method and return the value, so a call can wrap an expression. Each
 * single-string method posts its work to the main-thread Handler, so the actual output happens
 * later on the main thread, whichever thread made the call.
 */
package com.lanrotro.plantix.forum.log;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.crash.FirebaseCrash;

public class PLogger {

    private static final boolean TRACE_ENABLED = true;

    /**
     * Bound to the main looper, so every log write runs on the main thread after the caller
     * returns. The message text is built before posting, so values are captured as they were at
     * call time.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final String tag;
    private final String longTag;

    /**
     * For this class, tag would be PLogger (the crash-log prefix) and longTag
     * com.lanrotro.plantix.forum.log.PLogger (the logcat tag).
     */
    private PLogger(Class clazz) {
        tag = clazz.getSimpleName();
        longTag = clazz.getName();
    }

    public static PLogger forClass(Class clazz) {
        return new PLogger(clazz);
    }

    /**
     * Returns the value so it can be logged inline. A two-argument call such as t("load", 5)
     * resolves here, not to the varargs form.
     */
    public <RETURN> RETURN t(String methodName,RETURN value){
        t(methodName + " : " + value);
        return value;
    }

    /**
     * r("size", 3) logs "size returns: 3" and yields 3. A null value prints as "null".
     */
    public <RETURN> RETURN r(String methodName,RETURN value){
        t(methodName + " returns: " + value);
        return value;
    }

    public <RETURN> RETURN v(String msg,RETURN value){
        v(msg + " : " + value);
        return value;
    }

    public <RETURN> RETURN d(String msg,RETURN value){
        d(msg + " : " + value);
        return value;
    }

    public <RETURN> RETURN i(String msg,RETURN value){
        i(msg + " : " + value);
        return value;
    }

    public <RETURN> RETURN w(String msg,RETURN value){
        w(msg + " : " + value);
        return value;
    }

    public <RETURN> RETURN e(String msg,RETURN value){
        e(msg + " : " + value);
        return value;
    }

    /**
     * Only reached with zero arguments, one non-String argument, or three or more, since a single
     * String goes to t(String) and two arguments go to the generic form. Each item gets a " : "
     * prefix, so t(a, b, c) logs " : a : b : c" and a call with no arguments logs an empty string.
     */
    public void t(Object... objects){
        String msg = "";
        for (Object object : objects) {
            msg += " : " + object;
        }
        t(msg);
    }

    public void t(final String arg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                FirebaseCrash.log("(t)(" + tag + "):" + arg);
                // Trace messages go to logcat at verbose level, just like v(), and differ only by
                // the "M: " prefix.
                Log.v(longTag, "M: " + arg);
            }
        });
    }

    public void v(final String arg) {

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                FirebaseCrash.log("(v)(" + tag + "):" + arg);
                Log.v(longTag, arg);
            }
        });

    }

    public void d(final String arg) {

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                FirebaseCrash.log("(d)(" + tag + "):" + arg);
                Log.d(longTag, arg);
            }
        });

    }

    public void i(final String arg) {

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                FirebaseCrash.log("(i)(" + tag + "):" + arg);
                Log.i(longTag, arg);
            }
        });

    }

    public void w(final String arg) {

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Warnings and errors get indented, marked prefixes so they stand out among other
                // entries in the crash log.
                FirebaseCrash.log("  (#W#)(" + tag + "):" + arg);
                Log.w(longTag, arg);
            }
        });

    }

    public void e(final String arg) {

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                FirebaseCrash.log("    (##ERROR##)(" + tag + "):" + arg);
                Log.e(longTag, arg);
            }
        });
    }
}
