/*
 * Reorders each emitted pathogen list to follow pathogenIds. The first call also asks the
 * repository to fetch and insert the missing pathogens for those ids. isFetching keeps later
 * emissions from starting that request again.
 */
package com.lanrotro.plantix.repositories.pathogen;

import androidx.arch.core.util.Function;

import com.lanrotro.plantix.auth.PlantixAuth;

import java.util.List;

public class SortPathogensFunction implements Function<List, List> {
    public final PathogenRepositoryImpl repository;
    public final List<Integer> pathogenIds;
    public boolean isFetching;

    public SortPathogensFunction(PathogenRepositoryImpl repository, List<Integer> pathogenIds) {
        this.repository = repository;
        this.pathogenIds = pathogenIds;
        this.isFetching = false;
    }

    @Override
    public List apply(List pathogens) {
        if (!isFetching) {
            isFetching = true;
            repository.fetchAndInsertMissingPathogens(pathogenIds, false);
        }
        return PathogenRepositoryImpl.sortPathogenListBySortedIdList(pathogenIds, PlantixAuth.map(pathogens), false);
    }
}
