/*
 * Empty marker type; RetryDelegate casts it to PesticideDetailActivity.
 */
package com.lanrotro.plantix.pesticides.delegate;

public interface ActionListener {
}
