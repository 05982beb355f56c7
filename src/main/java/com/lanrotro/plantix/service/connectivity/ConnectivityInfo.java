/*
 * Holds an immutable snapshot of network state and also keeps the snapshot taken before it, so
 * callers can compare current and previous connectivity. Each new snapshot cuts its predecessor's
 * own link, so the history is at most one step deep.
 */
package com.lanrotro.plantix.service.connectivity;

import android.support.annotation.Nullable;

public class ConnectivityInfo {
    private final boolean hasMobile;
    private final boolean hasWifi;
    private final boolean isConnected;
    /**
     * Set when the object is built, so a copy gets a new timestamp.
     */
    private final long createdAt = System.currentTimeMillis();
    private final boolean isConnecting;
    private ConnectivityInfo oldInfo;

    public ConnectivityInfo(boolean hasMobile, boolean hasWifi, boolean isConnecting, boolean isConnected,
                            @Nullable ConnectivityInfo oldInfo) {
        // Mobile and wifi flags are forced false unless connected, so a network that is only
        // connecting reports neither.
        this.hasMobile = isConnected && hasMobile;
        this.hasWifi = isConnected && hasWifi;
        this.isConnected = isConnected;
        this.isConnecting = isConnecting;
        this.oldInfo = oldInfo;

        if(oldInfo != null) {
            // Clears the older snapshot's link in place, which bounds memory and the nesting of
            // toString output.
            this.oldInfo.oldInfo = null;
        }
    }

    public ConnectivityInfo(){
        this(false, false, false, false, null);
    }

    public boolean isConnected() {
        return isConnected;
    }

    public boolean isConnecting() {
        return isConnecting;
    }

    public boolean isConnectedOrConnecting() {
        return isConnected || isConnecting;
    }

    public boolean isInMobile() {
        return hasMobile;
    }

    public boolean isInWifi() {
        return hasWifi;
    }

    public boolean wasConnected() {
        // False when there is no previous snapshot.
        return oldInfo != null && oldInfo.isConnected();
    }

    public boolean wasInMobile() {
        return oldInfo != null && oldInfo.isInMobile();
    }

    public boolean wasInWifi() {
        return oldInfo != null && oldInfo.isInWifi();
    }

    public long getCreatedAt() {
        return createdAt;
    }

    @Override
    public String toString() {
        return "ConnectivityInfo{" +
                "hasMobile=" + hasMobile +
                ", hasWifi=" + hasWifi +
                ", isConnected=" + isConnected +
                ", createdAt=" + createdAt +
                ", isConnecting=" + isConnecting +
                ", oldInfo=" + oldInfo +
                '}';
    }

    public ConnectivityInfo copy() {
        // Passes the same previous snapshot, so the copy compares against it too.
        return new ConnectivityInfo(hasMobile, hasWifi, isConnecting, isConnected, oldInfo);
    }
}
