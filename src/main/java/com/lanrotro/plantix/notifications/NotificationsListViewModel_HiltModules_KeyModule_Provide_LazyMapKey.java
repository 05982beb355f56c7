/*
 * Holds the notifications list view model's fully qualified class name as a static string
 * constant.
 */
package com.lanrotro.plantix.notifications;

public final class NotificationsListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.lanrotro.plantix.notifications.NotificationsListViewModel" 

;
}
