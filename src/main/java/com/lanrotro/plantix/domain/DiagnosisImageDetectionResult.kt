/*
 * Empty base type extended by the crop, crop group, pathogen, object and quality issue results.
 */
package com.lanrotro.plantix.domain

abstract class DiagnosisImageDetectionResult
