/*
 * Immutable result of a post composition step: an int flag and an optional post key.
 */
package com.lanrotro.plantix.forum.post.view_model;

import androidx.annotation.Nullable;

public final class CompositionState {

    @Nullable
    public final String postKey;
    public final int flag;

    public CompositionState(int flag, @Nullable String postKey) {
        this.postKey = postKey;
        this.flag = flag;
    }

    /**
     * error uses flag -1 and processing uses flag 1, both with no key; forFlag wraps any given
     * flag, also with no key.
     */
    public static CompositionState error() {
        return new CompositionState(-1, null);
    }

    public static CompositionState processing() {
        return new CompositionState(1, null);
    }

    public static CompositionState forFlag(int flag) {
        return new CompositionState(flag, null);
    }
}
