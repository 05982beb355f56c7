package com.lanrotro.plantix.ui.fragment;

/**
 * Lets the implementer decide whether a back press is consumed by it or not.
 */
public interface OnBackPressListener {
    /**
     * Return true if this implementer handled the back press, so it is not passed on.
     */
    boolean backPressConsumed();
}
