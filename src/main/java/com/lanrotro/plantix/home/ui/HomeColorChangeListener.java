/*
 * Callback receiving the shared color holder after each decorator color update.
 */
package com.lanrotro.plantix.home.ui;

public interface HomeColorChangeListener {

    void onColorChange(HomeColorHolder newColor);
}
