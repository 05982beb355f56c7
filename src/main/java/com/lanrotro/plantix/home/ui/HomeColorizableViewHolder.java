/*
 * Lets a row's view holder decide, per draw, whether it gets the band.
 */
package com.lanrotro.plantix.home.ui;

public interface HomeColorizableViewHolder {

    boolean colorizeBackground(HomeColorHolder colorHolder);
}
