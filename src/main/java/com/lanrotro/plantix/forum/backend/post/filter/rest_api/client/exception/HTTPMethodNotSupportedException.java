/*
 * Defines an unchecked exception whose message names an HTTP method that a given rest client
 * version number cannot handle.
 */
package com.lanrotro.plantix.forum.backend.post.filter.rest_api.client.exception;

import com.lanrotro.plantix.forum.backend.post.filter.rest_api.HTTPMethod;

public class HTTPMethodNotSupportedException extends RuntimeException{
    public HTTPMethodNotSupportedException(HTTPMethod method, int clientVersion){
        super("RestClient does not support http method: " + method + " for client version v" + clientVersion);
    }
}
