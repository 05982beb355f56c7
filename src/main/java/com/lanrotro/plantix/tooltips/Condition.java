/*
 * A stored check that can be tested, advanced by touch and cleared by reset.
 */
package com.lanrotro.plantix.tooltips;

public interface Condition {

    boolean isSuffused();

    boolean shouldTouch();

    void touch();

    void reset();
}
