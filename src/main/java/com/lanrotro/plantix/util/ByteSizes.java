/*
 * Binary size units, each stored as a long and each 1024 times the one before, with conversions to
 * and from byte counts.
 */
package com.lanrotro.plantix.util;

public enum ByteSizes {
    BYTE(1),
    KIBIBYTE(1024 * BYTE.sizeInByte),
    MEBIBYTE(1024 * KIBIBYTE.sizeInByte),
    GIBIBYTE(1024 * MEBIBYTE.sizeInByte),
    TEBIBYTE(1024 * GIBIBYTE.sizeInByte);

    private final long sizeInByte;

    ByteSizes(long sizeInByte) {
        this.sizeInByte = sizeInByte;
    }

    public long getBytes() {
        return sizeInByte;
    }

    public long times(int times) {
        return getBytes() * times;
    }

    public int roundFromBytes(long bytes) {
        return Math.round(fromBytes(bytes));
    }

    public float fromBytes(long bytes) {
        // Zero and negative counts give 0. Otherwise, for example, KIBIBYTE with 1536 bytes gives
        // 1.5, which roundFromBytes rounds to 2.
        return bytes != 0 && bytes > 0 ? bytes / (float) sizeInByte : 0f;
    }
}
