package com.lanrotro.plantix.sign_in

enum class PhoneNumberVerificationError {
    UNKNOWN,
    INVALID_CREDENTIALS,
    TOO_MUCH_REQUESTS,
    GOOGLE_PLAY_OUTDATED,
}
