/*
 * One fertilizer entry in a scheme: an identifier, display name and amount.
 */
package com.lanrotro.plantix.domain.fertilizer

interface Fertilizer {
    val fertilizerId: String
    val fertilizerName: String
    val amount: Double
}
