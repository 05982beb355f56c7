/*
 * Wraps the user's profile and a hasProfile flag as the profile row. Any two instances are the
 * same item. Content compares name, description and image origin URL, and the payload is always
 * empty.
 */
package com.lanrotro.plantix.account.model;

import androidx.annotation.NonNull;

import com.lanrotro.plantix.domain.UserProfile;

import java.util.Collection;
import java.util.Collections;

public class ProfileItem implements AccountItem {

    /**
     * Not read by isSameContent, so flipping this flag alone leaves the content equal.
     */
    public final boolean hasProfile;
    @NonNull
    public final UserProfile profile;

    public ProfileItem(boolean hasProfile, @NonNull UserProfile profile) {
        this.hasProfile = hasProfile;
        this.profile = profile;
    }

    @Override
    public boolean isSameItem(@NonNull AccountItem other) {
        return other instanceof ProfileItem;
    }

    @Override
    public boolean isSameContent(@NonNull AccountItem other) {
        if (other instanceof ProfileItem) {
            UserProfile otherPr = ((ProfileItem) other).profile;
            // Needs equal names, equal descriptions and equal, non-null image origin URLs. If
            // either origin URL is null the result is false, so two profiles that both lack an
            // origin URL never count as the same content.
            return (profile != null && otherPr != null) && (
                    profile.getName().equals(otherPr.getName())
                            && profile.getDescription().equals(otherPr.getDescription()))
                    && (profile.getImage().getUrlOrigin() != null && otherPr.getImage().getUrlOrigin() != null)
                    && profile.getImage().getUrlOrigin().equals(otherPr.getImage().getUrlOrigin())
                    ;
        }
        return false;
    }

    @NonNull
    @Override
    public Collection generatePayloadFor(@NonNull AccountItem oldItem) {
        return Collections.emptyList();
    }
}
