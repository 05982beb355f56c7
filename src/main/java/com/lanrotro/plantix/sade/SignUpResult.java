/*
 * Holds one sign-up step as a state code plus an optional error message; only the failure path
 * sets a message.
 */
package com.lanrotro.plantix.sade;

import androidx.annotation.Nullable;

public class SignUpResult {
    public static final int STATE_IN_PROGRESS = 1;
    public static final int STATE_SUCCESS = 3;
    public static final int STATE_FAIL = -1;
    public static final int STATE_CANCEL = -2;

    public int state;
    public String errorMessage;

    public SignUpResult(int state, @Nullable String errorMessage) {
        this.state = state;
        this.errorMessage = errorMessage;
    }
}
