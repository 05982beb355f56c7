/*
 * Holds NPK values for one crop key. The key starts as an empty string, so it is never null before
 * it is filled.
 */
package com.lanrotro.plantix.data.database.room.entities;

import androidx.annotation.NonNull;

public class SelectedCropNpkEntity {
    @NonNull
    public String cropKey = "";
    public int nitrogenValue;
    public int phosphorusValue;
    public int potassiumValue;
}
