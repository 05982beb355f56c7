/*
 * Defines an unchecked exception whose message reports a missing request body for the given HTTP
 * method, URL and client version number.
 */
package com.lanrotro.plantix.forum.backend.post.filter.rest_api.client.exception;

import com.lanrotro.plantix.forum.backend.post.filter.rest_api.HTTPMethod;

public class MissingBodyException extends RuntimeException{
    public MissingBodyException(HTTPMethod method, int clientVersion, String url){
        super("Missing body for " + method.name() + " on " + url + " ; using client v" + clientVersion);
    }
}
