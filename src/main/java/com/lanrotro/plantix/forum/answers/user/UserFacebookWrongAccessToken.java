/*
 * Analytics custom event recorded under the fixed name UserFacebookWrongAccessTokenEvent; it adds
 * no attributes of its own.
 */
package com.lanrotro.plantix.forum.answers.user;

import com.lanrotro.plantix.answers.PlantixCustomEvent;

public class UserFacebookWrongAccessToken extends PlantixCustomEvent {

    public UserFacebookWrongAccessToken() {
        super("UserFacebookWrongAccessTokenEvent");
    }
}
