/*
 * Declares a single resume() callback for onboarding pages to implement.
 */
package com.lanrotro.plantix.fragments.boarding;

public interface BoardingFragment {
    void resume();
}
