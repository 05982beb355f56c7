/*
 * Injection entry point that Hilt_CarnotActivity casts its generated component to.
 */
package com.lanrotro.plantix.carnot;

public interface CarnotActivity_GeneratedInjector {
  void injectCarnotActivity(CarnotActivity carnotActivity);
}
