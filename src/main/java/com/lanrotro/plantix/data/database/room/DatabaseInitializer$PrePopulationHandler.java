package com.lanrotro.plantix.data.database.room;

/**
 * Declares no members, so any type can implement it without adding methods.
 */
public interface DatabaseInitializer$PrePopulationHandler {
}
