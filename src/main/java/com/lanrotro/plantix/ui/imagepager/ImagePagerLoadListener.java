/*
 * Single callback that receives a page position and a silent flag.
 */
package com.lanrotro.plantix.ui.imagepager;

public interface ImagePagerLoadListener {

    void onLoaded(int position, boolean silent);
}
