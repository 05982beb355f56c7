/*
 * Converts LanguagesResponse items from the API into LanguageEntity rows, copying each item's ISO
 * code, name and crop ids.
 */
package com.lanrotro.plantix.data.repositories;

import com.lanrotro.plantix.data.api.models.ape.LanguagesResponse;
import com.lanrotro.plantix.data.database.room.entities.LanguageEntity;

import java.util.ArrayList;
import java.util.List;

public class LanguageMapper {
    public final List<LanguagesResponse> responses;

    public LanguageMapper(List<LanguagesResponse> responses) {
        this.responses = responses;
    }

    public List<LanguageEntity> map() {
        // Produces one entity per response, in the same order, in a list presized to that count; a
        // null list fails here.
        List<LanguageEntity> languageEntities = new ArrayList<>(responses.size());
        for(LanguagesResponse response : responses){
            languageEntities.add(new LanguageEntity(response.getLanguageIso(), response.getLanguageName(), response.getCropIds()));
        }
        return languageEntities;
    }
}
