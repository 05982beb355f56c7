/*
 * Three integer values for nitrogen, phosphorus and potassium. Skeletal is an immutable
 * implementation that returns exactly the values passed to its constructor.
 */
package com.lanrotro.plantix.domain;

public interface NpkCombination {
    int getNitrogenValue();
    int getPhosphorusValue();
    int getPotassiumValue();

    class Skeletal implements NpkCombination {
        public final int nitrogenValue;
        public final int phosphorusValue;
        public final int potassiumValue;

        /**
         * Arguments are taken in nitrogen, phosphorus, potassium order. Swapping two of them
         * compiles silently, because all three are int, but it changes the meaning.
         */
        public Skeletal(int nitrogenValue, int phosphorusValue, int potassiumValue) {
            this.nitrogenValue = nitrogenValue;
            this.phosphorusValue = phosphorusValue;
            this.potassiumValue = potassiumValue;
        }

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
}
