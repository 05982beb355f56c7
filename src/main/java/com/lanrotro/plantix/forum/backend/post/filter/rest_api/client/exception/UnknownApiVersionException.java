/*
 * Unchecked exception for an unrecognised API version number; it keeps the requested number so
 * callers can read it back via getUnknownVersion.
 */
package com.lanrotro.plantix.forum.backend.post.filter.rest_api.client.exception;

public class UnknownApiVersionException extends RuntimeException{
    private final int requested;

    public UnknownApiVersionException(int requested){
        super("Unknown API version requested: " + requested);
        this.requested = requested;
    }

    public int getUnknownVersion(){
        return requested;
    }
}
