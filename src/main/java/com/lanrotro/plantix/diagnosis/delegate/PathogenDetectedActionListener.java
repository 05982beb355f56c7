/*
 * Empty marker type that click-handling delegates keep as their action target.
 */
package com.lanrotro.plantix.diagnosis.delegate;

public interface PathogenDetectedActionListener {
}
