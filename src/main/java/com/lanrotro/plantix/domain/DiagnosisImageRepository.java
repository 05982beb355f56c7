/*
 * Looks up a diagnosis image by id as LiveData, which observers receive and get updates through.
 */
package com.lanrotro.plantix.domain;

import androidx.lifecycle.LiveData;

import com.lanrotro.plantix.data.database.room.entities.DiagnosisImageSadeOrderData;

public interface DiagnosisImageRepository {
	LiveData<DiagnosisImageSadeOrderData> getDiagnosisImage(String imageId);
}
