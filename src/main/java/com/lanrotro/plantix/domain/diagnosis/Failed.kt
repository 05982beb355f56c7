/*
 * Another stateless DiagnosisImageUploadState singleton; callers can compare against it with
 * identity or a when branch.
 */
package com.lanrotro.plantix.domain.diagnosis

object Failed : DiagnosisImageUploadState
