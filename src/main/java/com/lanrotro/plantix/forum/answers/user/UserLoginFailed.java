/*
 * Custom event for a failed sign-in, tagged with the login strategy type and a failure reason
 * derived from the error type.
 */
package com.lanrotro.plantix.forum.answers.user;

import com.lanrotro.plantix.answers.PlantixCustomEvent;
import com.lanrotro.plantix.forum.backend.PlantixSigInErrorType;
import com.lanrotro.plantix.forum.firebase.user.auth.PlantixAuth;

public class UserLoginFailed extends PlantixCustomEvent {

    public UserLoginFailed(PlantixAuth.Strategy.Type loginType, PlantixSigInErrorType errorType) {
        super("UserLoginFailedEvent");

        // A null login type is recorded as "missing" instead of throwing.
        String providername = loginType != null ? loginType.name() : "missing";
        putCustomAttribute("Type", providername);

        String reason;
        // CodedError carries a numeric code, so code 401 is recorded as Coded[401]; every other
        // type is recorded by its enum name. errorType itself must not be null.
        if (errorType == PlantixSigInErrorType.CodedError) {
            reason = "Coded["+ errorType.getErrorCode() + "]";
        } else {
            reason = errorType.name();
        }
        putCustomAttribute("Fail Reason", reason);
    }
}
