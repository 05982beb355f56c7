/*
 * Unchecked exception that carries only a message, so callers need not declare it.
 */
package com.lanrotro.plantix.location.exception;

public class GeoCoderException extends RuntimeException {

    public GeoCoderException(String message) {
        super(message);
    }

}
