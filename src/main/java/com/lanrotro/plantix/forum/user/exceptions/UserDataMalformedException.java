/*
 * Unchecked exception that only carries a message, passed unchanged to RuntimeException.
 */
package com.lanrotro.plantix.forum.user.exceptions;

public class UserDataMalformedException extends RuntimeException {

    public UserDataMalformedException(String message) {
        super(message);
    }

}
