/*
 * Vibration patterns keyed by id, given in milliseconds to setVibrate as alternating wait and
 * vibrate times. fromId returns NONE for any unknown id.
 */
package com.lanrotro.plantix.fcm.model.handler.notification;

public enum VibratePattern {
    NONE(0, new long[]{0}),
    /**
     * FcmNotificationBuilder never passes this empty array to setVibrate; it uses the system
     * default vibration instead.
     */
    DEFAULT(1, new long[]{}),
    LIGHT(2, new long[]{300, 300}),
    MEDIUM(3, new long[]{300, 300, 300, 300}),
    STRONG(4, new long[]{300, 500, 300, 500}),
    ALARM(5, new long[]{300, 500, 300, 500, 300, 500, 300, 500, 300, 500});
    public final int id;
    private final long[] pattern;
    VibratePattern(int id, long[] pattern) {
        this.id = id;
        this.pattern = pattern;
    }

    /**
     * Returns the constant's own array, so writing into it would change the pattern everywhere it
     * is used.
     */
    public long[] getPattern() {
        return pattern;
    }

    public static VibratePattern fromId(int vibrate) {
        VibratePattern result = NONE;
        for (VibratePattern pat : values()) {
            if (pat.id == vibrate) {
                result = pat;
                break;
            }
        }
        return result;
    }
}
