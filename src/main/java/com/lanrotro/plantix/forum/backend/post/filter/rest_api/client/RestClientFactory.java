/*
 * Static factory that chooses a REST client implementation by the request's API version.
 */
package com.lanrotro.plantix.forum.backend.post.filter.rest_api.client;

import com.lanrotro.plantix.forum.backend.post.filter.rest_api.IRestRequestIn;
import com.lanrotro.plantix.forum.backend.post.filter.rest_api.client.exception.UnknownApiVersionException;

public final class RestClientFactory {

    private RestClientFactory(){}

    /**
     * Version 1 yields a RestClientV1 already bound to the request; any other version throws
     * UnknownApiVersionException, so no client is returned.
     */
    public static <R> IRestClient getClient(IRestRequestIn<R> request) {
        switch (request.getApiVersion()) {
            default:
                throw new UnknownApiVersionException(request.getApiVersion());
            case 1:
                IRequestBindable<R> bindable = new RestClientV1<>();
                bindable.bindRequest(request);
                return  bindable;
        }
    }
}
