package com.lanrotro.plantix.data.database.room;

public final class DatabaseInitializer {
    /**
     * Declares no members, so any type can implement it without adding methods.
     */
    public interface PrePopulationHandler {
    }
}
