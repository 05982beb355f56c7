/*
 * Exposes nitrogen, phosphorus and potassium values as the domain NPK combination, with each
 * getter returning its public field unchanged.
 */
package com.lanrotro.plantix.data.database.room.entities;

import com.lanrotro.plantix.domain.NpkCombination;

public class NpkData implements NpkCombination {
    public int nitrogenValue;
    public int phosphorusValue;
    public int potassiumValue;

    @Override
    public int getNitrogenValue() {
        return nitrogenValue;
    }

    @Override
    public int getPhosphorusValue() {
        return phosphorusValue;
    }

    @Override
    public int getPotassiumValue() {
        return potassiumValue;
    }
}
