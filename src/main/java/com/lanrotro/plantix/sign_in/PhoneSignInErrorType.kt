package com.lanrotro.plantix.sign_in

enum class PhoneSignInErrorType {
    UNKNOWN,
    INVALID_OTP,
    STORE_USER_FAILED,
}
