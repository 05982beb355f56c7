/*
 * Declares no methods; delegates cast it to NpkCalculatorActivity before calling back.
 */
package com.lanrotro.plantix.fertilizer.delegate;

public interface ActionListener {
}
