/*
 * Declares the one call that injects the dependencies of a FertilizerTspInfoDialog.
 */
package com.lanrotro.plantix.fertilizer_calculator.dialog;

public interface FertilizerTspInfoDialog_GeneratedInjector {
  void injectFertilizerTspInfoDialog(FertilizerTspInfoDialog fertilizerTspInfoDialog);
}
