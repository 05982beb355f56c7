/*
 * Type that the home item delegates receive and cast when acting on clicks.
 */
package com.lanrotro.plantix.home.delegate;

public interface HomeItemActionListener {
}
