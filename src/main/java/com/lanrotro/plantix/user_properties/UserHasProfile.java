package com.lanrotro.plantix.user_properties;

import com.lanrotro.plantix.App;

/**
 * Reports the user profile repository's hasProfile() as a string.
 */
public class UserHasProfile implements UserPropertyValues.ValueProvider {
    @Override
    public String getValue() {
        return String.valueOf(App.get().getUserProfileRepository()
                .hasProfile());
    }
}
