/*
 * Runtime exception whose message carries the given text and, on a new line in brackets, the raw
 * HTTP response.
 */
package com.lanrotro.plantix.controller.download.exceptions;

import retrofit2.Response;

public class ResponseMalformedException extends RuntimeException {

    public ResponseMalformedException(String message, Response response) {
        super(message + "\n[" + response.raw() + "]");
    }

}
