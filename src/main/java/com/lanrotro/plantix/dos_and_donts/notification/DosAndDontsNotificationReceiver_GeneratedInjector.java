/*
 * Lets a Hilt component fill a receiver's injected fields in one call.
 */
package com.lanrotro.plantix.dos_and_donts.notification;

public interface DosAndDontsNotificationReceiver_GeneratedInjector {
  void injectDosAndDontsNotificationReceiver(
      DosAndDontsNotificationReceiver dosAndDontsNotificationReceiver);
}
