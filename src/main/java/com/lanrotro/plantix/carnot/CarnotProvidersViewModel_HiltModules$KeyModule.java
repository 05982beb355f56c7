/*
 * Returns the constant true; it reads no state and takes no input.
 */
package com.lanrotro.plantix.carnot;

public final class CarnotProvidersViewModel_HiltModules$KeyModule {
  public static boolean provide() {return true;}
}
