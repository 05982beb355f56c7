/*
 * Marks seed products as a DukaanProduct subtype without adding members.
 */
package com.lanrotro.plantix.domain.dukaan

interface SeedProduct : DukaanProduct
