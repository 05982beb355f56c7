/*
 * Mutable builder for one user's partial profile change: each setter stores its value, sets
 * hasUpdate and returns this for chaining, and unset fields stay null.
 */
package com.lanrotro.plantix.domain;

import android.net.Uri;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class UserProfileUpdate {
	public final String uid;
	public Uri userImage;
	public Uri titleImage;
	public String adminArea;
	public String description;
	public String name;
	/**
	 * Both coordinates start at -1 and change only through setLocation.
	 */
	public double lon = -1;
	public double lat = -1;
	public String langIso;
	public String countryIso;
	public String versionCode;
	public Set<String> focusCrops;
	public Set<String> addLanguages;
	public boolean hasUpdate;

	/**
	 * An empty uid throws IllegalArgumentException; a null uid throws NullPointerException from
	 * isEmpty.
	 */
	public UserProfileUpdate(String uid) {
		if (uid.isEmpty()) {
			throw new IllegalArgumentException("Passed empty user id.");
		}
		this.uid = uid;
	}

	public UserProfileUpdate setAdminArea(String adminArea) {
		this.adminArea = adminArea;
		hasUpdate = true;
		return this;
	}

	/**
	 * Empty version, country and language codes are rejected, while name and admin area accept any
	 * value.
	 */
	public UserProfileUpdate setAppVersionCode(String versionCode) {
		if (versionCode.isEmpty()) {
			throw new IllegalArgumentException("Passed empty version code");
		}
		this.versionCode = versionCode;
		hasUpdate = true;
		return this;
	}

	public UserProfileUpdate setCountryIso(String countryIso) {
		if (countryIso.isEmpty()) {
			throw new IllegalArgumentException("Passed empty country iso code.");
		}
		this.countryIso = countryIso;
		hasUpdate = true;
		return this;
	}

	/**
	 * Copies into a new HashSet, so duplicates collapse and later changes to the caller's
	 * collection don't reach this update.
	 */
	public UserProfileUpdate setFocusCrops(Collection<String> cropEnIsos) {
		this.focusCrops = new HashSet<>(cropEnIsos);
		hasUpdate = true;
		return this;
	}

	public UserProfileUpdate setLanguageIso(String langIso) {
		if (langIso.isEmpty()) {
			throw new IllegalArgumentException("Passed empty language iso code.");
		}
		this.langIso = langIso;
		hasUpdate = true;
		return this;
	}

	public UserProfileUpdate setLocation(double lat, double lon) {
		this.lat = lat;
		this.lon = lon;
		hasUpdate = true;
		return this;
	}

	public UserProfileUpdate setName(String name) {
		this.name = name;
		hasUpdate = true;
		return this;
	}
}
