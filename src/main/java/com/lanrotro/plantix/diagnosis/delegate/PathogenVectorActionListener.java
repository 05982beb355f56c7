/*
 * Interface with no methods; the delegates store it and cast it to PathogenVectorActivity to reach
 * that class's handlers.
 */
package com.lanrotro.plantix.diagnosis.delegate;

public interface PathogenVectorActionListener {}
