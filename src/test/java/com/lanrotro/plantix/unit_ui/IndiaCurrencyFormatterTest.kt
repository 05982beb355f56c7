/*
 * Checks which Indian number prefix IndiaCurrencyFormatter picks and how it formats digits, and
 * how AreaUnit converts between hectares, acres and guntas.
 */
package com.lanrotro.plantix.unit_ui

import com.lanrotro.plantix.domain.unit.AreaUnit
import com.lanrotro.plantix.domain.unit.IndiaNumberPrefix
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class IndiaCurrencyFormatterTest {

    private val formatter = IndiaCurrencyFormatter()

    @Test
    fun largeAmountsTakeTheBiggestPrefixAndAreTruncated() {
        val crore = formatter.format(19_990_000.0)
        assertEquals(IndiaNumberPrefix.CRORE, crore.prefix)
        // 19,990,000 is 1.999 crore; expecting 1.99 shows the extra digit is cut off, not rounded
        // up to 2.00.
        assertTrue(crore.formattedValue, crore.formattedValue.endsWith("1.99"))

        assertEquals(IndiaNumberPrefix.LAKH, formatter.format(250_000.0).prefix)

        // With minimumPowerOfPrefixConversion raised to 7, the 2.5 lakh of 250,000 comes out with
        // no prefix at all.
        formatter.minimumPowerOfPrefixConversion = 7
        assertEquals(IndiaNumberPrefix.NONE, formatter.format(250_000.0).prefix)
    }

    @Test
    fun plainAmountsShowDecimalsOnlyWhenThereAreAny() {
        val plain = formatter.format(1234.5, formatPrefixValue = false)
        assertEquals(IndiaNumberPrefix.NONE, plain.prefix)
        assertTrue(plain.formattedValue, plain.formattedValue.endsWith("1,234.50"))
        assertTrue(formatter.format(1234.0).formattedValue.endsWith("1,234"))
    }

    @Test
    fun areaUnitsConvertThroughHectares() {
        // A hectare is about 2.471 acres, so 2 hectares give about 4.942 acres.
        assertEquals(4.942, AreaUnit.Hectare.to(AreaUnit.Acre, 2.0), 0.001)
        assertEquals(40.0, AreaUnit.Acre.to(AreaUnit.Gunta, 1.0), 1e-9)
        assertEquals(AreaUnit.Gunta, AreaUnit.byId(AreaUnit.Gunta.id))
    }
}
