/*
 * Tests which crop a crop feature starts with and which crops it offers, and the separate fallback
 * chain for the first crop-advisory crop. Two small fakes stand in for the focus-crop repository,
 * built from a crop list in order, and for a single stored last choice. The use cases are composed
 * around them the way the app wires them.
 */
package com.lanrotro.plantix.domain.crop

import com.lanrotro.plantix.domain.crop.usecase.GetCropFeatureCropSelectionUseCase
import com.lanrotro.plantix.domain.crop_advisory.CropAdvisorySettings
import com.lanrotro.plantix.domain.crop_advisory.usecase.GetInitialAdvisoryCropUseCase
import com.lanrotro.plantix.domain.focus_crop.FocusCrop
import com.lanrotro.plantix.domain.focus_crop.FocusCropRepository
import com.lanrotro.plantix.domain.focus_crop.usecase.GetInitialFeatureFocusCropUseCase
import com.lanrotro.plantix.domain.focus_crop.usecase.GetSelectableFocusCropsUseCase
import com.lanrotro.plantix.domain.focus_crop.usecase.GetUserFocusCropsUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Which crop a feature (calculator, fields, advisory) opens with, and which crops it offers. */
class CropSelectionUseCasesTest {

    /**
     * The focus crops keep the order in which they are passed, since "first supported focus crop"
     * depends on that order.
     */
    private class FocusCrops(vararg crops: Crop) : FocusCropRepository {
        val crops = crops.map { crop -> object : FocusCrop { override val crop = crop } }
        override suspend fun getFocusCrops(): List<FocusCrop> = crops
        override fun getFocusCropsFlow(): Flow<List<FocusCrop>> = flowOf(crops)
        override suspend fun getFocusCropKeys() = crops.map { it.crop.key }
        override suspend fun isFocusCrop(cropKey: String) = cropKey in getFocusCropKeys()
        override suspend fun updateFocusCrops(focusCrops: List<Crop>, userCrops: List<Crop>, selectedFocusCrop: Crop?) = Unit
        override fun getUserFocusCropKeysSync() = crops.map { it.crop.key }
    }

    /**
     * Stores one last choice for all features; the feature argument is ignored.
     */
    private class Settings(var last: Crop? = null) : CropFeatureSettings {
        override fun getLastSelectedCropFeatureCrop(feature: CropFeature) = last
        override fun setLastSelectedCropFeatureCrop(feature: CropFeature, crop: Crop) { last = crop }
    }

    private fun selection(settings: Settings, vararg focusCrops: Crop) =
        GetCropFeatureCropSelectionUseCase(GetUserFocusCropsUseCase(FocusCrops(*focusCrops)), settings)

    @Test
    fun featureCropPrecedence() = runBlocking {
        // Pre-selection wins, then the stored choice, then the first supported focus crop.
        assertEquals(Crop.WHEAT, selection(Settings(Crop.RICE), Crop.TOMATO)(CropFeature.ADVISORY, Crop.WHEAT).selectedCrop)
        // With no pre-selection, the stored RICE wins over the focus crop TOMATO.
        assertEquals(Crop.RICE, selection(Settings(Crop.RICE), Crop.TOMATO)(CropFeature.ADVISORY).selectedCrop)
        // APPLE comes first but is skipped because advisory does not support it, so the first
        // supported focus crop, TOMATO, is chosen.
        assertEquals(Crop.TOMATO, selection(Settings(), Crop.APPLE, Crop.TOMATO)(CropFeature.ADVISORY).selectedCrop)
        // No supported focus crop: the feature's first supported crop.
        assertEquals(CropFeature.ADVISORY.supportedCrops.first(), selection(Settings(), Crop.APPLE)(CropFeature.ADVISORY).selectedCrop)
    }

    @Test
    fun selectedCropIsNotOfferedAgainAndFocusCropsAreMarked() = runBlocking {
        // No stored choice, so TOMATO, the first supported focus crop, is selected.
        val result = selection(Settings(), Crop.TOMATO, Crop.RICE)(CropFeature.ADVISORY)
        assertFalse(result.availableCrops.any { it.crop == Crop.TOMATO })
        // TOMATO is selected, so among the focus crops only RICE is still offered.
        assertEquals(listOf(Crop.RICE), result.availableFocusCrops)
        assertTrue(result.availableNonFocusCrops.all { it in SupportedAdvisoryCrops })
        // Offered crops are all supported crops except the selected one, so exactly one fewer.
        assertEquals(CropFeature.ADVISORY.supportedCrops.size - 1, result.availableCrops.size)
    }

    @Test
    fun initialAdvisoryCropFallsBackInOrder() = runBlocking {
        // Builds the advisory start-crop chain around a stored crop key, which may be null, and a
        // focus-crop list.
        fun initial(stored: String?, vararg focusCrops: Crop): Crop? {
            val userFocusCrops = GetUserFocusCropsUseCase(FocusCrops(*focusCrops))
            val settings = object : CropAdvisorySettings {
                // The stored advisory crop key, exposed as a flow that holds a single value.
                override val selectedCropAdvisoryCropKey = MutableStateFlow(stored)
                override suspend fun setSelectedCropAdvisoryCropKey(cropKey: String) = Unit
            }
            val selectable = GetSelectableFocusCropsUseCase()
            return runBlocking {
                GetInitialAdvisoryCropUseCase(
                    GetInitialFeatureFocusCropUseCase(userFocusCrops, selectable), selectable, userFocusCrops, settings
                )()
            }
        }
        // The main focus crop when advisory supports it, else the stored advisory crop,
        // else the first supported focus crop, else the first supported selectable crop.
        assertEquals(Crop.RICE, initial(Crop.WHEAT.key, Crop.RICE, Crop.TOMATO))
        // The main focus crop APPLE is not supported by advisory, so the stored WHEAT is used.
        assertEquals(Crop.WHEAT, initial(Crop.WHEAT.key, Crop.APPLE, Crop.TOMATO))
        // No stored crop, so the first supported focus crop, TOMATO, is used.
        assertEquals(Crop.TOMATO, initial(null, Crop.APPLE, Crop.TOMATO))
        // Nothing fits, so the result is the first supported crop in the order of Crop's entries.
        assertEquals(Crop.entries.first { it in SupportedAdvisoryCrops }, initial(null, Crop.APPLE))
    }
}
