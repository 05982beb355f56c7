/*
 * Supplies the USER_RANK preference, passing "no_profile" as its default.
 */
package com.lanrotro.plantix.user_properties;

import com.lanrotro.plantix.PeatPreferences;

public class UserRank implements UserPropertyValues.ValueProvider {
    @Override
    public String getValue() {
        return PeatPreferences.USER_RANK.get("no_profile");
    }
}
