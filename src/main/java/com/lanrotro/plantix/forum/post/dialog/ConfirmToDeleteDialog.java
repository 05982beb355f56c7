package com.lanrotro.plantix.forum.post.dialog;

public final class ConfirmToDeleteDialog {
    /**
     * Callback for a confirmed delete; only the positive answer is reported.
     */
    public interface ConfirmCallback {
        void onYes();
    }
}
