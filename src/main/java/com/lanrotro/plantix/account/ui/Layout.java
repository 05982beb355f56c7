/*
 * Contract for switching a layout's inputs and buttons and telling it when it is shown.
 */
package com.lanrotro.plantix.account.ui;

public interface Layout {
    void enableUserInputs(boolean enabled);

    void enableButtons(boolean enabled);

    void onShow();

}
