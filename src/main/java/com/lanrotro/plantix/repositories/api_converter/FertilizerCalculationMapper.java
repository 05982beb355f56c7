/*
 * Turns a fertilizer calculation response for one crop into scheme, seasonal, scheduled-input,
 * scheduled-fertilizer and fertilizer entities. The constructor indexes ingredients by application
 * week, so mapScheduledFertilizers can later look up a week's list. None of the methods assign
 * ids. The scheme id and each scheduled input's id are passed in by the caller, so those ids must
 * be known before the dependent rows are mapped.
 */
package com.lanrotro.plantix.repositories.api_converter;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.lanrotro.plantix.data.api.models.ape.FertilizerCalculationResponse;
import com.lanrotro.plantix.data.api.models.ape.Ingredient;
import com.lanrotro.plantix.data.api.models.ape.IngredientApplication;
import com.lanrotro.plantix.data.database.room.entities.FertilizerEntity;
import com.lanrotro.plantix.data.database.room.entities.FertilizerSchemeEntity;
import com.lanrotro.plantix.data.database.room.entities.ScheduledFertilizerEntity;
import com.lanrotro.plantix.data.database.room.entities.ScheduledInputEntity;
import com.lanrotro.plantix.data.database.room.entities.SeasonalFertilizerEntity;

import java.util.ArrayList;
import java.util.List;

public class FertilizerCalculationMapper {
    public final FertilizerCalculationResponse response;
    /**
     * Maps a week number to every ingredient applied in that week; created empty and filled only
     * in the constructor.
     */
    public final SparseArray<List<Ingredient>> scheduledInputMapping = new SparseArray<>();
    public final String cropKey;

    public FertilizerCalculationMapper(@NonNull String cropKey, @NonNull FertilizerCalculationResponse response) {
        this.response = response;
        this.cropKey = cropKey;
        // Applications that share a week are merged into one list. Example: week 2 with [A], week
        // 2 with [B] and week 5 with [C] give 2 -> [A, B] and 5 -> [C].
        for (IngredientApplication application : response.getApplications()) {
            List<Ingredient> mappedIngredients = scheduledInputMapping.get(application.getWeek());
            if (mappedIngredients == null) {
                mappedIngredients = new ArrayList<>();
                scheduledInputMapping.put(application.getWeek(), mappedIngredients);
            }
            mappedIngredients.addAll(application.getIngredients());
        }
    }

    /**
     * One seasonal row per total ingredient, each tied to the given scheme.
     */
    public List<SeasonalFertilizerEntity> mapSeasonalFertilizers(int schemeId) {
        List<Ingredient> ingredients = response.getTotalIngredients();
        List<SeasonalFertilizerEntity> dbEntities = new ArrayList<>();
        for (Ingredient ingredient : ingredients) {
            SeasonalFertilizerEntity entity = new SeasonalFertilizerEntity();
            entity.fertilizerId = ingredient.getId();
            entity.amount = ingredient.getAmount();
            entity.schemeId = schemeId;
            dbEntities.add(entity);
        }
        return dbEntities;
    }

    /**
     * One row per application, so two applications in the same week give two rows, and
     * mapScheduledFertilizers returns that week's merged list for either of them.
     */
    public List<ScheduledInputEntity> mapScheduledInput(int schemeId) {
        List<IngredientApplication> applications = response.getApplications();
        List<ScheduledInputEntity> dbEntities = new ArrayList<>();
        for (IngredientApplication app : applications) {
            ScheduledInputEntity entity = new ScheduledInputEntity();
            entity.schemeId = schemeId;
            entity.week = app.getWeek();
            dbEntities.add(entity);
        }
        return dbEntities;
    }


    @NonNull
    public FertilizerSchemeEntity createNewScheme() {
        FertilizerSchemeEntity scheme = new FertilizerSchemeEntity();
        scheme.selected = false;
        scheme.unit = response.getIngredientsUnit();
        scheme.cropKey = cropKey;
        return scheme;
    }

    public List<ScheduledFertilizerEntity> mapScheduledFertilizers(int parentSheduledInputId, int week) {
        List<Ingredient> fertilizers = scheduledInputMapping.get(week);
        // A week with no application in the response has no entry, so the call fails with
        // IllegalArgumentException instead of returning an empty list.
        if (fertilizers == null) {
            throw new IllegalArgumentException("Can't find fertilizers for week: " + week);
        }
        ArrayList<ScheduledFertilizerEntity> result = new ArrayList<>();
        ScheduledFertilizerEntity dbEntity;
        for (Ingredient fertilizer : fertilizers) {
            dbEntity = new ScheduledFertilizerEntity();
            dbEntity.inputId = parentSheduledInputId;
            dbEntity.amount = fertilizer.getAmount();
            dbEntity.fertilizerId = fertilizer.getId();
            result.add(dbEntity);
        }
        return result;
    }

    /**
     * Builds id and name rows from the total ingredient list only, not from the per-week
     * applications.
     */
    public List<FertilizerEntity> mapFertilizers() {
        List<FertilizerEntity> result = new ArrayList<>();
        FertilizerEntity dbEntity;
        for (Ingredient fertilizer : response.getTotalIngredients()) {
            dbEntity = new FertilizerEntity();
            dbEntity.fertilizerId = fertilizer.getId();
            dbEntity.name = fertilizer.getName();
            result.add(dbEntity);
        }
        return result;
    }
}
