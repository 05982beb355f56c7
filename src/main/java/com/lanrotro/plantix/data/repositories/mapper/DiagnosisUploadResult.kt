/*
 * Sealed root type for upload outcomes, which DiagnosisUploadResultMapper switches on.
 */
package com.lanrotro.plantix.data.repositories.mapper

sealed class DiagnosisUploadResult
