/*
 * Converts a fertilizer calculation response for one crop into a FertilizerSchemeInsertData
 * bundle, working on the given dispatcher. The bundle holds a scheme entity, one fertilizer entity
 * and one seasonal amount per total ingredient, one scheduled input per application, and a map
 * from week to that week's scheduled fertilizers. Fertilizers are linked to the scheduled and
 * seasonal entries through the ingredient id.
 */
package com.lanrotro.plantix.data.repositories.mapper

import com.lanrotro.plantix.data.api.models.ape.FertilizerCalculationResponse
import com.lanrotro.plantix.data.api.models.ape.Ingredient
import com.lanrotro.plantix.data.database.room.entities.FertilizerEntity
import com.lanrotro.plantix.data.database.room.entities.FertilizerSchemeEntity
import com.lanrotro.plantix.data.database.room.entities.FertilizerSchemeInsertData
import com.lanrotro.plantix.data.database.room.entities.ScheduledFertilizerEntity
import com.lanrotro.plantix.data.database.room.entities.ScheduledInputEntity
import com.lanrotro.plantix.data.database.room.entities.SeasonalFertilizerEntity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object FertilizerCalculationResponseMapper {
    suspend fun map(
        response: FertilizerCalculationResponse,
        cropKey: String,
        dispatcher: CoroutineDispatcher = Dispatchers.Default
    ): FertilizerSchemeInsertData = withContext(dispatcher) {
        val ingredientUnit = response.ingredientsUnit

        // Applications that share a week are merged here. Two week-3 applications with 2 and 1
        // ingredients give week 3 a list of 3.
        val applicationWeekToIngredients = mutableMapOf<Int, MutableList<Ingredient>>()
        response.applications.forEach { (ingredients, week) ->
            applicationWeekToIngredients.getOrPut(week) { mutableListOf() }.addAll(ingredients)
        }

        val fertilizerScheme = FertilizerSchemeEntity(
            unit = ingredientUnit,
            cropKey = cropKey
        )
        val fertilizers = response.totalIngredients.map { ingredient ->
            FertilizerEntity(ingredient.id, ingredient.name)
        }
        // One input is created per application, not per distinct week, so two applications in the
        // same week produce two inputs with equal week values.
        val scheduledInputs = response.applications.map { application ->
            ScheduledInputEntity().apply {
                week = application.week
            }
        }
        // Every week used here was a key added in the grouping step above, so requireNotNull
        // holds. When weeks repeat, toMap keeps one entry per week, and the lists are identical
        // because they come from the same merged list.
        val scheduledFertilizers = scheduledInputs.mapNotNull { scheduled ->
            val ingredientsForWeek = applicationWeekToIngredients[scheduled.week]
            requireNotNull(ingredientsForWeek) { "Can't find fertilizers for week: ${scheduled.week}" }

            scheduled.week to ingredientsForWeek.map { ingredient ->
                ScheduledFertilizerEntity(fertilizerId = ingredient.id, amount = ingredient.amount)
            }
        }.toMap()

        // The seasonal amounts are taken from totalIngredients as given, not summed from the
        // per-week amounts.
        val seasonalFertilizers = response.totalIngredients.map { ingredient ->
            SeasonalFertilizerEntity(fertilizerId = ingredient.id, amount = ingredient.amount)
        }

        FertilizerSchemeInsertData(
            schemeEntity = fertilizerScheme,
            fertilizerEntities = fertilizers,
            seasonalFertilizerEntities = seasonalFertilizers,
            scheduledInputEntities = scheduledInputs,
            scheduledWeekAndFertilizerMap = scheduledFertilizers
        )
    }
}
