/*
 * Declares the one method an injection component calls to fill a QaDebugActivity.
 */
package com.lanrotro.plantix.debug;

public interface QaDebugActivity_GeneratedInjector {
  void injectQaDebugActivity(QaDebugActivity qaDebugActivity);
}
