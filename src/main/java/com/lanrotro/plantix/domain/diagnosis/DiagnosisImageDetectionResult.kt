/*
 * Sealed base, so its subclasses stay in this package and module and when-expressions over it can
 * be exhaustive.
 */
package com.lanrotro.plantix.domain.diagnosis

sealed class DiagnosisImageDetectionResult
