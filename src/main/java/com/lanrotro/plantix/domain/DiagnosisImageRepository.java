package com.lanrotro.plantix.domain;

/**
 * Declares nothing, so it is used purely as a type.
 */
public interface DiagnosisImageRepository {
}
