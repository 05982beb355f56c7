/*
 * Fertilizer named by a string, with an amount as a double.
 */
package com.lanrotro.plantix.domain;

public interface Fertilizer {
    String getFertilizerName();
    double getAmount();
}
