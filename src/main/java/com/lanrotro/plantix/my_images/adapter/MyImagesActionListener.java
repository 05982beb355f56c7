/*
 * Empty interface with no methods; the adapter passes an instance to its image delegate.
 */
package com.lanrotro.plantix.my_images.adapter;

public interface MyImagesActionListener {
}
