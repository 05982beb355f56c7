/*
 * Declares a lookup of one pathogen by id; the result comes back as LiveData wrapping a
 * NetworkBoundResource, so callers observe the loading result rather than receive it directly.
 */
package com.lanrotro.plantix.domain;

import androidx.lifecycle.LiveData;

import com.lanrotro.plantix.domain.common.NetworkBoundResource;
import com.lanrotro.plantix.domain.pathogens.Pathogen;

public interface PathogenRepository {
	LiveData<NetworkBoundResource<Pathogen>> getPathogen(int pathogenId);
}
