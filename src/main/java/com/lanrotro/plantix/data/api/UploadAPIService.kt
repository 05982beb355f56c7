package com.lanrotro.plantix.data.api

/**
 * Diagnosis image uploads. No job calls a member of it yet.
 */
interface UploadAPIService
