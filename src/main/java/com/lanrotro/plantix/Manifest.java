package com.lanrotro.plantix;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    /**
     * Prefixed with the application id, matching BuildConfig.APPLICATION_ID.
     */
    public static final String C2D_MESSAGE = "com.beldarix.GartenBank.preview.permission.C2D_MESSAGE";
  }
}
