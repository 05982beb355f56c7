/*
 * Generic success-or-failure callback; the error passed to onFailure may be null.
 */
package com.lanrotro.plantix.forum.backend.post.filter.rest_api;

import android.support.annotation.Nullable;

public interface IRequestCallback<RESULT, ERROR> {

    void onSuccess(RESULT result);
    void onFailure(@Nullable ERROR e);
}
