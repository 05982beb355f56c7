package com.lanrotro.plantix.user_properties;

import com.lanrotro.plantix.repositories.UserRepositoryImpl;

/**
 * Reports the user repository's hasProfile() as a string.
 */
public class UserHasProfile implements UserPropertyValues.ValueProvider {
    @Override
    public String getValue() {
        return String.valueOf(UserRepositoryImpl.getInstance()
                .hasProfile());
    }
}
