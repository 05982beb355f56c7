/*
 * Single-method callback that receives the id of a checked item.
 */
package com.lanrotro.plantix.ui.view;

public interface OnCheckedChangeListener {
    void onCheckedChanged(int checkedId);
}
