/*
 * Declares the retailer ordering flow: observing nearby retailers for a pathogen, confirming a
 * pre-order, storing an order and reading it back by id as a SadeOrderEntity, and keeping the
 * user's phone number.
 */
package com.lanrotro.plantix.domain;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.lanrotro.plantix.data.database.room.entities.SadeOrderEntity;
import com.lanrotro.plantix.domain.common.NetworkBoundResource;

import java.util.List;
import java.util.concurrent.TimeUnit;

public interface SadeRepository {
	/**
	 * Implicitly public static final; one day is 24 × 60 × 60 × 1000 = 86,400,000 ms.
	 */
	long SADE_LAST_ORDER_REMINDER_PERIOD_MILLISECONDS = TimeUnit.DAYS.toMillis(1);

	LiveData<NetworkBoundResource<List<Retailer>>> getNearbyRetailers(String language, int pathogenId);

	void confirmPreOrder(Context context, String userId, String retailerPhoneNumber, int pathogenId, String cropKey, String imageId, String language, boolean contactViaWhatsApp);

	void storeOrder(String retailerPhoneNumber, String retailerName, String retailerShopImageUrl, String cropKey, int pathogenId);

	LiveData<SadeOrderEntity> getSadeOrder(int orderId);

	void storeUserPhoneNumber(String phoneNumber);

	boolean isUserPhoneNumberAvailable();
}
