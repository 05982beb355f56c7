package com.lanrotro.plantix.forum.post.dialog;

/**
 * Callback for a confirmed delete; only the positive answer is reported.
 */
public interface ConfirmToDeleteDialog$ConfirmCallback {
    void onYes();
}
