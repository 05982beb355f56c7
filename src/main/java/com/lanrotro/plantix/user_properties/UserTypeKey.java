/*
 * Supplies the USER_TYPE_KEY preference, passing UserType.NOT_SEEN ("not_seen") as the default.
 */
package com.lanrotro.plantix.user_properties;

import com.lanrotro.plantix.PeatPreferences;
import com.lanrotro.plantix.user_segmentation.UserType;

public class UserTypeKey implements UserPropertyValues.ValueProvider {

    @Override
    public String getValue() {
        return PeatPreferences.USER_TYPE_KEY.get(UserType.NOT_SEEN);
    }
}
