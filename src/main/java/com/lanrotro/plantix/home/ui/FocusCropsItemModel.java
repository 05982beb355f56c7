/*
 * Empty marker type for focus-crop list data, later cast to HomeFocusCropsItemModel.
 */
package com.lanrotro.plantix.home.ui;

public interface FocusCropsItemModel {
}
