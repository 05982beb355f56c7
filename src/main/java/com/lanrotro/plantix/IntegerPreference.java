/*
 * Keeps integer counters in the app's SharedPreferences. get() reads a counter, and every change
 * goes through add() as a read-modify-write, which inc() and dec() reach too. The instance methods
 * pass the apply flag fixed at construction on to the static ones.
 */
package com.lanrotro.plantix;

import android.content.SharedPreferences;

import com.lanrotro.plantix.forum.log.PLogger;

public class IntegerPreference {

    private static final PLogger LOG = PLogger.forClass(IntegerPreference.class);


    /**
     * True saves with apply(), which is visible in memory at once and written in the background;
     * false uses commit(), which writes synchronously and blocks the caller.
     */
    private boolean apply = true;

    public IntegerPreference() {
    }

    public IntegerPreference(boolean apply){
        this.apply = apply;
    }

    public void inc(String prefName){
        inc(prefName, apply);
    }

    public void dec(String prefName){
        dec(prefName, apply);
    }

    public void add(String prefName, int toAdd){
        add(toAdd, prefName, apply);
    }

    public void remove(String prefName){
        remove(prefName, apply);
    }

    /**
     * After removal, get() returns the caller's default again.
     */
    public static void remove(String prefName, boolean apply){
        SharedPreferences.Editor editor = App.get().getPreferences().edit().remove(prefName);
        if(apply){
            editor.apply();
        }else {
            editor.commit();
        }
    }

    public static void inc(String prefName, boolean apply){
        add(1, prefName, apply);
    }

    public static void dec(String prefName, boolean apply){
        add(-1, prefName, apply);
    }

    /**
     * A missing key counts as 0, so dec() on a new counter stores -1; the sum is plain int
     * arithmetic and wraps around past Integer.MAX_VALUE.
     */
    public static void add(int toAdd, String prefName, boolean apply){
        SharedPreferences.Editor editor = App.get().getPreferences().edit().putInt(prefName, get(prefName, 0) + toAdd);
        if(apply){
            editor.apply();
        }else {
            editor.commit();
        }
    }

    public static int get(String prefName, int defaultValue){
        return App.get().getPreferences().getInt(prefName, defaultValue);
    }
}
