/*
 * Callback receiving the single result value of an asynchronous operation.
 */
package com.lanrotro.plantix.forum.backend.nodeupdate;

public interface OnCompleteListener<T> {
    void onComplete(T pValue);
}
