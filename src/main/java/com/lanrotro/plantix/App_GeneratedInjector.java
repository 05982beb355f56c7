/*
 * Declares the one method through which a component fills an App's fields.
 */
package com.lanrotro.plantix;

public interface App_GeneratedInjector {
  void injectApp(App app);
}
