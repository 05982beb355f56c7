/*
 * Contract for a main screen: its fragment, bottom-bar id, position and tab.
 */
package com.lanrotro.plantix.base.navigation;

import com.lanrotro.plantix.base.MainScreenFragment;

public interface MainScreen {

    MainScreenFragment getFragment();

    int getId();
    int getPosition();

    MainScreenTab getTab();
}
