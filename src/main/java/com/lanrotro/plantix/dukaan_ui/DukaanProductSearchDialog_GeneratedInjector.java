/*
 * Declares a single injection hook that takes a DukaanProductSearchDialog instance to fill in.
 */
package com.lanrotro.plantix.dukaan_ui;

public interface DukaanProductSearchDialog_GeneratedInjector {
  void injectDukaanProductSearchDialog(DukaanProductSearchDialog dukaanProductSearchDialog);
}
