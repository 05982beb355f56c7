/*
 * Callbacks that list item delegates call when rows or buttons are tapped.
 */
package com.lanrotro.plantix.library.delegate;

public interface ActionListener {
    void openMorePathogensFor(String cropStageKey);
    void openPathogenDetails(int pathogenId, String imageName);
    void retryLoading();
}
