/*
 * Categories of sign-in failure; CodedError can also carry a numeric code through setErrorCode,
 * which returns the constant so calls can be chained.
 */
package com.lanrotro.plantix.forum.backend;

public enum PlantixSigInErrorType {

    UserInfoNull,
    Canceled,
    Unknown,
    ServerIssue,
    StoreUser,
    CodedError;

    /**
     * The code is stored on the single enum constant, so each setErrorCode call overwrites the
     * value that every holder of that constant sees.
     */
    private int errorCode;

    public PlantixSigInErrorType setErrorCode(int errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
