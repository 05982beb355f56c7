/*
 * A REST client that is given its request after construction; RestClientFactory binds the request
 * before handing the client out.
 */
package com.lanrotro.plantix.forum.backend.post.filter.rest_api.client;

import android.support.annotation.NonNull;

import com.lanrotro.plantix.forum.backend.post.filter.rest_api.IRestRequestIn;

interface IRequestBindable <RESPONSE> extends IRestClient {
    void bindRequest(@NonNull IRestRequestIn<RESPONSE> request);
}
