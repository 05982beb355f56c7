// Stand-in for R8's synthetic com.android.tools.r8.GeneratedOutlineSupport (code the shrinker pulled out
// of the app's classes into shared helpers; not a published library). Each helper does what its call sites
// need.
package com.android.tools.r8;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.work.ListenableWorker;

import com.lanrotro.plantix.domain.CaughtExceptionHandler;
import com.lanrotro.plantix.tracking.Firebase;

public final class GeneratedOutlineSupport {
    private GeneratedOutlineSupport() {
    }

    /** A Bundle holding the one string. */
    public static Bundle outline3(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    /** Inflates the layout with the parent's context. */
    public static View outline5(ViewGroup parent, int layoutRes, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, root, attachToRoot);
    }

    /** Reports the missing input and fails the work. */
    public static ListenableWorker.Result outline7(String message, CaughtExceptionHandler exceptionHandler) {
        exceptionHandler.report(new IllegalArgumentException(message));
        return ListenableWorker.Result.failure();
    }

    /** The builder's text, then the class's full name, then the suffix. */
    public static String outline16(Class<?> type, StringBuilder builder, String suffix) {
        builder.append(type.getName());
        builder.append(suffix);
        return builder.toString();
    }

    /** The builder's text, then the class's simple name, then the suffix. */
    public static String outline17(Class<?> type, StringBuilder builder, String suffix) {
        builder.append(type.getSimpleName());
        builder.append(suffix);
        return builder.toString();
    }

    public static String outline25(String first, String second) {
        return first + second;
    }

    public static StringBuilder outline34(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder outline37(String first, String second, String third) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder;
    }

    /** Tracks the event with one int parameter. */
    public static void outline42(String key, int value, String event) {
        Bundle bundle = new Bundle();
        bundle.putInt(key, value);
        Firebase.track(event, bundle);
    }

    /** Reports the message as an exception. */
    public static void outline44(String message, CaughtExceptionHandler exceptionHandler) {
        exceptionHandler.report(new IllegalArgumentException(message));
    }

    /** Tracks the event with one string parameter. */
    public static void outline47(String key, String value, String event) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        Firebase.track(event, bundle);
    }
}
