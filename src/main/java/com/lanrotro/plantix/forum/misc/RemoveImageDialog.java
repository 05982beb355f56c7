/*
 * Shows a yes/cancel confirmation dialog for removing images. The three entry points differ only
 * in the title and message strings they pass to one shared builder method. Only the yes button
 * reaches the caller, through ButtonListener.onYesClicked; cancel just dismisses the dialog and
 * reports nothing.
 */
package com.lanrotro.plantix.forum.misc;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;

import com.lanrotro.plantix.R;

public class RemoveImageDialog {

    public interface ButtonListener {
        void onYesClicked();
    }

    public static void showForPost(Context context, final ButtonListener buttonListener) {
        show(context, R.string.dialog_remove_image_title, R.string.dialog_remove_image_message, buttonListener);
    }

    public static void showForMyImageSingle(Context context, final ButtonListener buttonListener) {
        show(context, R.string.dialog_remove_my_images_image_title, R.string.dialog_remove_my_images_image_message, buttonListener);
    }

    public static void showForMyImagesMulti(Context context, final ButtonListener buttonListener) {
        // Multi-image deletion reuses the generic delete string as its title.
        show(context, R.string.delete, R.string.my_images_delete_message, buttonListener);
    }



    /**
     * Builds and shows the dialog at once, so the context must be able to host a dialog. The
     * listener is invoked without a null check on every yes click, so it must not be null.
     */
    private static void show(Context context, @StringRes int titleRes, @StringRes final int messageRes, final ButtonListener buttonListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder
                .setTitle(titleRes)
                .setMessage(messageRes)
                .setPositiveButton(R.string.button_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        buttonListener.onYesClicked();
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show()
        ;
    }


}
