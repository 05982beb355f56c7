/*
 * Marks a share row whose only state is the public isSharing flag. Content equality depends on
 * that flag alone.
 */
package com.lanrotro.plantix.account.model;

import androidx.annotation.NonNull;

import java.util.Collection;
import java.util.Collections;

public class ShareItem implements AccountItem {
    /**
     * Mutable and public, and the only field isSameContent checks. Two rows differ in content
     * exactly when one is sharing and the other is not.
     */
    public boolean isSharing;

    @Override
    public boolean isSameItem(@NonNull AccountItem other) {
        return other instanceof ShareItem;
    }

    @Override
    public boolean isSameContent(@NonNull AccountItem other) {
        return other instanceof ShareItem && this.isSharing == ((ShareItem) other).isSharing;
    }

    @NonNull
    @Override
    public Collection generatePayloadFor(@NonNull AccountItem oldItem) {
        return Collections.emptyList();
    }
}
