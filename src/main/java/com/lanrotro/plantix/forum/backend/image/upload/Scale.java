package com.lanrotro.plantix.forum.backend.image.upload;

import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.service.connectivity.ConnectivityService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Image sizes ordered from largest (ORIGINAL) to smallest (THUMB); the ordinal order is what
 * getHigher and getLower step through and what the latency search scans. Each constant carries its
 * storage reference name, target dimensions, latency thresholds and whether it suits a mobile
 * connection. The static helpers choose a scale from the current Wi-Fi state.
 */
public enum Scale {
    ORIGINAL("ORIGINAL", 1280, 1024, 1.3f, 1.2f, false),
    EXTRA_HIGH("EXTRA_HIGH", 1024, 768, 1.5f, 1.3f, false),
    HIGH("HIGH", 800, 600, 1.5f, 1.8f, false),
    NORMAL("NORMAL", 640, 480, 3f, 3.6f, true),
    THUMB("THUMB", 320, 240, 10f, 10f, true);

    private static final PLogger LOG = PLogger.forClass(Scale.class);
    private final int width;
    private final int height;
    /**
     * Used as the path segment in storage and as the key in UploadResult maps.
     */
    private final String reference;
    private final float minLatencyUp;
    private final float minLatencyDown;
    private final boolean useInMobile;

    Scale(String reference, int witdh, int height, float minLatencyUp, float minLatencyDown, boolean useInMobile) {
        this.reference = reference;
        this.width = witdh;
        this.height = height;
        this.minLatencyUp = minLatencyUp;
        this.minLatencyDown = minLatencyDown;
        this.useInMobile = useInMobile;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getReference() {
        return reference;
    }

    /**
     * Falls back to HIGH for any unknown name, including null, since equals returns false for it.
     */
    public static Scale fromReference(String reference) {
        for (Scale scale : Scale.values()) {
            if (scale.reference.equals(reference)) {
                return scale;
            }
        }

        return HIGH;
    }

    public static List<Scale> getAll() {
        return Arrays.asList(Scale.values());
    }

    public static List<Scale> getMedium() {
        return Arrays.asList(NORMAL, THUMB);
    }

    public Scale getLower() {
        return getLowerAs(this);
    }

    public Scale getHigher() {
        return getHigherAs(this);
    }

    /**
     * Steps one ordinal toward ORIGINAL, clamping there, e.g. NORMAL gives HIGH and ORIGINAL stays
     * ORIGINAL.
     */
    private Scale getHigherAs(Scale higherAs) {
        Scale higherScale;
        if (higherAs.ordinal() == ORIGINAL.ordinal()) {
            higherScale = ORIGINAL;
        } else {
            int higher = higherAs.ordinal() - 1;
            higherScale = Scale.values()[higher];
        }

        LOG.t("getHigherAs() : " + higherAs + " next is: " + higherScale);
        return higherScale;
    }

    /**
     * Steps one ordinal toward THUMB, clamping there, e.g. HIGH gives NORMAL and THUMB stays
     * THUMB.
     */
    public static Scale getLowerAs(Scale lowerAs) {
        Scale lowerScale;
        if (lowerAs.ordinal() == THUMB.ordinal()) {
            lowerScale = THUMB;
        } else {
            int lower = lowerAs.ordinal() + 1;
            lowerScale = Scale.values()[lower];
        }

        LOG.t("getLowerAs() : " + lowerAs + " next is: " + lowerScale);
        return lowerScale;
    }

    /**
     * Returns a single-element list: HIGH on Wi-Fi, NORMAL otherwise.
     */
    public static List<Scale> getBestsForUpload() {
        LOG.t("getBestsForUpload()");

        List<Scale> best = new ArrayList<>();
        boolean isWifi = ConnectivityService.getCurrent().isInWifi();
        if (isWifi) {
            best.add(Scale.HIGH);
        } else {
            best.add(Scale.NORMAL);
        }

        return best;
    }

    public static Scale getBestForUpload() {
        LOG.t("getBestForUpload()");

        boolean isWifi = ConnectivityService.getCurrent().isInWifi();

        Scale toUse;
        if (isWifi) {
            toUse = Scale.HIGH;
        } else {
            toUse = Scale.NORMAL;
        }

        return toUse;
    }

    public static Scale getBestForDownload() {
        LOG.t("getBestForDownload()");

        boolean isWifi = ConnectivityService.getCurrent().isInWifi();

        Scale toUse;
        if (isWifi) {
            // Downloads on Wi-Fi use a larger size than uploads (EXTRA_HIGH against HIGH).
            toUse = EXTRA_HIGH;
        } else {
            toUse = NORMAL;
        }

        return toUse;
    }

    private static Scale getBestForDownloadByLatency(float latency, boolean mobileOnly) {
        LOG.t("getBestForDownloadByLatency()");

        // Scans from largest to smallest and takes the first scale whose download threshold covers
        // the latency, e.g. 1.25 skips ORIGINAL (1.2) and picks EXTRA_HIGH (1.3); with mobileOnly,
        // 2 skips the first three and picks NORMAL; above 10 the THUMB fallback applies.
        for (Scale scale : Scale.values()) {
            if (latency <= scale.minLatencyDown) {
                if (mobileOnly && !scale.useInMobile) {
                    continue;
                }

                LOG.d("best download scale: " + scale);
                return scale;
            }
        }

        return THUMB;
    }
}
