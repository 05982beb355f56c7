/*
 * Debug dialog for one gallery image. It shows the image id, the session uid and a colored query
 * text built from the id, and each value has its own copy button. The copy button puts the value
 * on the clipboard and confirms with a "Copied" snackbar. The constructor inflates the layout,
 * binds the views and then fills them, in that order, because every view field is null until
 * binding. show() widens the window to fill the screen once the dialog is up.
 */
package com.lanrotro.plantix.my_images.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.domain.DiagnosisImageGallery;
import com.lanrotro.plantix.ui.util.ABTestUtils;

public class DebugImageDialog extends AppCompatDialog {
    @BindView(R.id.dialog_debug_gallery_image_id)
    public TextView imageIdTv;
    @BindView(R.id.dialog_debug_gallery_image_idCopy)
    public MaterialButton imageIdCopyBtn;
    @BindView(R.id.dialog_debug_gallery_image_sessionId)
    public TextView sessionIdTv;
    @BindView(R.id.dialog_debug_gallery_image_sessionIdCopy)
    public MaterialButton sessionIdCopyBtn;
    @BindView(R.id.dialog_debug_gallery_image_mongoQuery)
    public TextView mongoDbQueryTv;
    @BindView(R.id.dialog_debug_gallery_image_mongoQueryCopy)
    public MaterialButton mongoDbQueryCopyBtn;


    @SuppressLint("SetTextI18n")
    public DebugImageDialog(Context context, DiagnosisImageGallery galleryItem) {
        super(context);
        setContentView(R.layout.dialog_debug_gallery_image);
        // Must follow setContentView, because binding looks the views up in the inflated layout;
        // later lines would hit null fields without it.
        ButterKnife.bind(this);
        CharSequence imageId = galleryItem.getImageId();
        CharSequence sessionUid = galleryItem.getImageSessionUid();
        // For an id abc123 this gives {"pic_id": 'abc123'}, with braces, colon and quotes in grey,
        // the key in blue and the id in black.
        CharSequence mongoQuery = new SpannableStringBuilder()
                .append("{", getColorSpan(R.color.medium_grey), 0)
                .append("\"pic_id\"", getColorSpan(R.color.blue_medium), 0)
                .append(": '", getColorSpan(R.color.medium_grey), 0)
                .append(imageId, getColorSpan(R.color.black), 0)
                .append("'}", getColorSpan(R.color.medium_grey), 0);
        imageIdTv.setText(imageId);
        sessionIdTv.setText(sessionUid);
        mongoDbQueryTv.setText(mongoQuery);
        // Each lambda captures the local value read here, so a copy gives the text shown at
        // construction even if the gallery item changes later.
        imageIdCopyBtn.setOnClickListener(v -> copy(imageId, v));
        sessionIdCopyBtn.setOnClickListener(v -> copy(sessionUid, v));
        mongoDbQueryCopyBtn.setOnClickListener(v -> copy(mongoQuery, v));
    }

    public final void copy(CharSequence text, View v) {
        ABTestUtils.TabsColoring.copyTextToClipboard(text, text);
        Snackbar.make(v, "Copied", Snackbar.LENGTH_SHORT).show();
    }


    /**
     * The annotation routes clicks on the close button to this method; the override exists only to
     * carry it.
     */
    @OnClick(R.id.dialog_debug_gallery_image_closeBtn)
    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Resolves the color resource against the dialog's context into a fresh span; each append
     * needs its own span instance.
     */
    public final ForegroundColorSpan getColorSpan(@ColorRes int colorRes) {
        return new ForegroundColorSpan(ContextCompat.getColor(getContext(), colorRes));
    }

    @Override
    public void show() {
        super.show();
        // Copies the current window attributes and overrides only width and height, so other
        // settings stay as they are; nothing happens when the dialog has no window.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        }
    }
}
