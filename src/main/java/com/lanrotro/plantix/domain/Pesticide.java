/*
 * Read-only pesticide product data: active ingredient, product type, application and control
 * method, dilution, dosage and unit, pre-harvest interval, treatment count and interval, toxicity
 * and brand names.
 */
package com.lanrotro.plantix.domain;

import java.util.List;

public interface Pesticide {
	String getPesticideId();

	String getActiveIngredient();

	String getProductType();

	String getApplicationMethod();

	String getControlMethod();

	int getDilution();

	int getDosage();

	String getDosageUnit();

	int getPreHarvestInterval();

	int getTreatmentCount();

	int getTreatmentIntervalDays();

	int getToxicity();

	List<String> getBrandNames();
}
