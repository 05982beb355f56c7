/*
 * Handles the location provider's start-update callbacks for the weather screen, reading and
 * writing the enclosing activity's flag, location provider and adapter. A failure the user can
 * resolve leads to an offer to turn on location services and to a permission row in the list. Any
 * other failure is reported as an exception.
 */
package com.lanrotro.plantix.weather.activities;

import android.app.Activity;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.lanrotro.plantix.forum.firebase.crash.CaughtExceptionHandlerImpl;
import com.lanrotro.plantix.location.LocationProvider;

public class WeatherActivity$1 implements LocationProvider.OnStartUpdateListener {
   public final WeatherActivity this$0;

   public WeatherActivity$1(WeatherActivity activity) {
      this.this$0 = activity;
   }

   @Override
   public void onLocationServiceNotAvailable(Activity activity, ApiException exception) {
      if(exception instanceof ResolvableApiException) {
         // The flag is set before the dialog is shown, so later callbacks skip the dialog but
         // still show the permission row.
         if(!this.this$0.isUserAskedForLocationService) {
            this.this$0.isUserAskedForLocationService = true;
            this.this$0.locationProvider.showLocationServicesDialog(activity, (ResolvableApiException)exception, 3);
         }

         this.this$0.adapter.showRequestPermission(2);
      } else {
         CaughtExceptionHandlerImpl.printAndReport(new IllegalStateException("Can't receive location.", exception));
      }

   }

   @Override
   public void onStartLocationUpdateWithAvailableLocationService(Activity activity) {
   }
}
