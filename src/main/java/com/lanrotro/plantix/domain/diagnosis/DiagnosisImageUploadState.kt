/*
 * Marker type with no members for the states startImageUpload emits.
 */
package com.lanrotro.plantix.domain.diagnosis

interface DiagnosisImageUploadState
