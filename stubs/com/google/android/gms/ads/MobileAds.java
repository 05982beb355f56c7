// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads; the served one is built with a
// newer Kotlin and can't be used here). This stand-in loads no ad: initialization completes with no
// adapters, and every load reports "no fill".
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

public class MobileAds {
    private MobileAds() {
    }

    /** The listener is called on the main thread. */
    public static void initialize(@NonNull Context context, @NonNull OnInitializationCompleteListener listener) {
        InitializationStatus status = new InitializationStatus(Collections.emptyMap());
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(status));
    }
}
