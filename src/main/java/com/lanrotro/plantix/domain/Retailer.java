/*
 * Read-only retailer contact and location data: name, village, phone number, shop image URL,
 * coordinates and distance, with Skeletal as a plain value implementation.
 */
package com.lanrotro.plantix.domain;

public interface Retailer {
	String getName();

	String getVillage();

	String getPhoneNumber();

	String getShopImageUrl();

	Double getLatitude();

	Double getLongitude();

	int getDistance();

	/**
	 * Immutable holder whose public final fields can be read directly or through the getters;
	 * latitude and longitude are boxed Double, so they may be null. Constructor arguments are
	 * positional and differ from field order: village comes fifth, after shopImageUrl, and
	 * distance comes last.
	 */
	class Skeletal implements Retailer {
		public final String name;
		public final String village;
		public final String number;
		public final String shopImageUrl;
		public final int distance;
		public final Double latitude;
		public final Double longitude;

		public Skeletal(String name, String location, String number, String shopImageUrl, String village, Double latitude, Double longitude, int distance) {
			this.name = name;
			this.shopImageUrl = shopImageUrl;
			this.number = number;
			this.village = village;
			this.latitude = latitude;
			this.longitude = longitude;
			this.distance = distance;
		}

		@Override
		public int getDistance() {
			return distance;
		}

		@Override
		public Double getLatitude() {
			return latitude;
		}

		@Override
		public Double getLongitude() {
			return longitude;
		}

		@Override
		public String getName() {
			return name;
		}

		@Override
		public String getPhoneNumber() {
			return number;
		}

		@Override
		public String getShopImageUrl() {
			return shopImageUrl;
		}

		@Override
		public String getVillage() {
			return village;
		}
	}
}
