/*
 * Data-free singleton DiagnosisImageUploadState; being an object, it can be matched by identity.
 */
package com.lanrotro.plantix.domain.diagnosis

object Enqueued : DiagnosisImageUploadState
