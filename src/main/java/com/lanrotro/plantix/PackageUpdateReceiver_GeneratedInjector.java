/*
 * Declares the one method through which a component fills a PackageUpdateReceiver's fields.
 */
package com.lanrotro.plantix;

public interface PackageUpdateReceiver_GeneratedInjector {
  void injectPackageUpdateReceiver(PackageUpdateReceiver packageUpdateReceiver);
}
