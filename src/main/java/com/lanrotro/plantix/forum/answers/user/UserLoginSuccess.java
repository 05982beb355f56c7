/*
 * Custom event for a successful sign-in, tagged with the login strategy type.
 */
package com.lanrotro.plantix.forum.answers.user;

import com.lanrotro.plantix.answers.PlantixCustomEvent;
import com.lanrotro.plantix.forum.firebase.user.auth.PlantixAuth;

public class UserLoginSuccess extends PlantixCustomEvent {

    public UserLoginSuccess(PlantixAuth.Strategy.Type loginType) {
        super("UserLoginSuccessEvent");

        // loginType must not be null; unlike UserLoginFailed there is no fallback value.
        putCustomAttribute("Type", loginType.name());
    }

}
