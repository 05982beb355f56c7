/*
 * Tests that crop keys map to crops, including keys that differ from enum names, and that the
 * ordinal-based advisory lookup agrees with the named list.
 */
package com.lanrotro.plantix.domain.crop

import com.lanrotro.plantix.domain.SupportedAdvisoryCrops as OrdinalSupportedAdvisoryCrops
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class CropTest {

    @Test
    fun keysDifferFromNamesWhereStoredSo() {
        // Stored keys such as "MAIZE" map to crops whose enum names differ.
        assertEquals(Crop.CORN, Crop.fromKey("MAIZE"))
        assertEquals(Crop.SUGAR_BEET, Crop.fromKey("SUGARBEET"))
        // contains checks keys, not enum names, so the name "CORN" is not found.
        assertFalse(Crop.contains("CORN"))
        // Duplicate keys give duplicate crops, in the same order.
        assertEquals(listOf(Crop.RICE, Crop.RICE), Crop.fromKeys(listOf("RICE", "RICE")))
    }

    @Test(expected = IllegalArgumentException::class)
    fun unknownKeyThrows() {
        // Keys are matched case-sensitively, so a lowercase key is unknown.
        Crop.fromKey("rice")
    }

    @Test
    fun ordinalTablesAgreeWithTheNamedList() {
        // The older lookups match by ordinal; they must give the same crops as the named list.
        for (crop in Crop.entries) {
            // The crop name is the assertion message, so a failure names the crop on which the two
            // lookups disagree.
            assertEquals(crop.name, SupportedAdvisoryCrops.contains(crop), OrdinalSupportedAdvisoryCrops.contains(crop))
        }
        assertTrue(SupportedAdvisoryCrops.contains(Crop.OKRA))
    }
}
