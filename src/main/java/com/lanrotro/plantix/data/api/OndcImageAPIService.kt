/*
 * Declares an issue-image upload from a Uri, returning a Flow of Resource values; with no Retrofit
 * annotations, an implementation supplies the transport.
 */
package com.lanrotro.plantix.data.api

import android.net.Uri

import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.ondc.ImageUpload

import kotlinx.coroutines.flow.Flow

interface OndcImageAPIService {

    fun uploadIssueImage(
        issueId: String,
        name: String,
        uri: Uri,
    ): Flow<Resource<ImageUpload>>

}
