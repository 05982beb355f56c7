/*
 * Retrofit methods that post a PostKeysRequest and return the raw Response. Both are tagged by
 * default, so AuthorizationType.isTaggedWith(request, FIREBASE) is true for them.
 */
package com.lanrotro.plantix.data.api

import com.lanrotro.plantix.data.api.models.community.PostKeysRequest
import com.lanrotro.plantix.data.api.models.community.PostKeysResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Tag

interface CommunityAPIService {

    @POST("https://community.backend.example/v1/posts/keys")
    suspend fun getPostKeys(
        @Body request: PostKeysRequest,
        @Tag type: AuthorizationType = AuthorizationType.FIREBASE,
    ): Response<PostKeysResponse>

    /**
     * Differs from getPostKeys only in its host, which APIClient's interceptor replaces.
     */
    @POST("https://community.dev.backend.example/v1/posts/keys")
    suspend fun getPostKeysDev(
        @Body request: PostKeysRequest,
        @Tag type: AuthorizationType = AuthorizationType.FIREBASE,
    ): Response<PostKeysResponse>
}
