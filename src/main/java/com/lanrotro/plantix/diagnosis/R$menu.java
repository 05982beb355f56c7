/*
 * Holds the integer menu ids for the diagnosis screens as static fields.
 */
package com.lanrotro.plantix.diagnosis;

public final class R$menu {
  public static int menu_diagnosis = 2131689478;
  
  public static int menu_diagnosis_overview = 2131689480;
}
