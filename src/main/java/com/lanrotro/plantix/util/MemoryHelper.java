/*
 * Estimates how much Java heap the app can still use and answers whether an allocation of a given
 * size fits while keeping a fixed safety margin free. getAvailableHeapInByte is the base measure,
 * and canSafelyAllocate and isLowOnMemory build on it. getMemInfo and printMemInfo instead query
 * device-wide memory through the ActivityManager.
 */
package com.lanrotro.plantix.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;

import com.lanrotro.plantix.App;
import com.lanrotro.plantix.forum.log.PLogger;

public class MemoryHelper {

    private static final PLogger LOG = PLogger.forClass(MemoryHelper.class);
    private final ActivityManager am;

    /**
     * Margin that canSafelyAllocate keeps free on top of every requested size.
     */
    private static final long SAFETY_HEAP_BUFFER_BYTE = ByteSizes.MEBIBYTE.times(3);
    /**
     * isLowOnMemory asks whether this amount plus the safety margin still fits, so it reports low
     * memory once available heap is at most about 13 MiB.
     */
    private static final long LOW_MEMORY_THRESHOLD = ByteSizes.MEBIBYTE.times(10);

    public MemoryHelper() {
        // App.get() must already return the initialized application when an instance is created.
        am = (ActivityManager)App.get().getSystemService(Context.ACTIVITY_SERVICE);
    }

    public void collect() {
        LOG.t("collect()");

        // System.gc() can pause its caller, so a warning is logged when the caller is the UI
        // thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            LOG.w("GC called on a main thread. This can indicate that the application will slow down, while the user doesn't have an appropriate progress dialog");
        }

        System.gc();
    }

    public boolean isLowOnMemory() {
        return LOG.t("isLowOnMemory()", !canSafelyAllocate(LOW_MEMORY_THRESHOLD));
    }

    public boolean canSafelyAllocate(long bytes) {
        LOG.t("canSafelyAllocate()", bytes);

        long availableBytes = getAvailableHeapInByte();

        LOG.d("canSafelyAllocate() { " +
                "\nneededMiB: " + ByteSizes.MEBIBYTE.fromBytes(bytes) +
                "\navailableMiB: "+ ByteSizes.MEBIBYTE.fromBytes(availableBytes) +
                "\nsecure buffer: "  + ByteSizes.MEBIBYTE.fromBytes(SAFETY_HEAP_BUFFER_BYTE));

        // The comparison is strict: with 20 MiB available and the 3 MiB margin, a 17 MiB request
        // gives false and a 16 MiB request gives true.
        boolean safe = SAFETY_HEAP_BUFFER_BYTE + bytes < availableBytes;

        return LOG.t("canSafelyAllocate()", safe);
    }

    public long getAvailableHeapInMiB() {
        return LOG.t("getAvailableHeapInMiB()",
                ByteSizes.MEBIBYTE.roundFromBytes(getAvailableHeapInByte()));
    }

    public long getAvailableHeapInByte() {
        Runtime runtime = Runtime.getRuntime();
        // Used heap is the reserved heap minus its free part, and the result subtracts that from
        // the maximum the heap may grow to: max 256, total 100 and free 20 MiB give 256 - 80 = 176
        // MiB.
        long usedMemInByte = runtime.totalMemory() - runtime.freeMemory();
        long maxHeapSizeInByte = runtime.maxMemory();
        long availableHeapSizeInByte = maxHeapSizeInByte - usedMemInByte;

        LOG.d("usedMemInMiB: " +  ByteSizes.MEBIBYTE.roundFromBytes(usedMemInByte));
        LOG.d("maxHeapSizeInMiB: " +  ByteSizes.MEBIBYTE.roundFromBytes(maxHeapSizeInByte));
        LOG.d("availableHeapSizeInMiB: " + ByteSizes.MEBIBYTE.roundFromBytes(availableHeapSizeInByte));

        return availableHeapSizeInByte;
    }

    public ActivityManager.MemoryInfo getMemInfo() {
        // A fresh MemoryInfo is filled on each call, so a returned snapshot never updates later.
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();

        am.getMemoryInfo(memInfo);

        return memInfo;
    }

    public void printMemInfo() {
        LOG.t("printMemInfo()");
        printInfo(getMemInfo());
    }

    private void printInfo(ActivityManager.MemoryInfo memInfo) {
        String info =
                "MemInfo:" +
                "{\n" +
                "totalMem: " + memInfo.totalMem + "\n" +
                ",availMem: " + memInfo.availMem + "\n" +
                ",threshold: " + memInfo.threshold + "\n" +
                ",lowMemory: " + memInfo.lowMemory + "\n" +
                "}";

        LOG.d(info);
    }

}
