/*
 * Holds two mutable public flags for the main and camera activities, both false until a caller
 * changes them.
 */
package com.lanrotro.plantix;

public final class ActivityObserver {

    public boolean isMainActivityRunning;
    public boolean isCameraActivityRunning;

    public ActivityObserver() {
        this.isMainActivityRunning = false;
        this.isCameraActivityRunning = false;
    }
}
