/*
 * Compound view that shows the state of a photo transfer through a progress spinner, a text line
 * and an icon, all inflated from one layout. Each public on* method picks a State constant, and
 * updateUi maps that constant's flag and resource ids onto the visibility and content of the three
 * child views. The view starts in the idle state with everything hidden, and layout preview tools
 * show the uploading state instead.
 */
package com.lanrotro.plantix.camera.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.annotation.AttrRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrotro.plantix.R;

public class PhotoTransferIndicator extends FrameLayout {

    /**
     * The three view fields are filled by ButterKnife.bind in the constructor, and the binding's
     * unbind sets them back to null.
     */
    @BindView(R.id.photo_transfer_indicator_icon)
    public ImageView icon;

    @BindView(R.id.photo_transfer_indicator_progress)
    public ProgressBar progress;

    @BindView(R.id.photo_transfer_indicator_text)
    public TextView text;

    /**
     * Marker for a State that has no text or icon; updateUi checks for it before passing a
     * resource id to a view.
     */
    private static final int NOT_SET = -1;

    public  PhotoTransferIndicator(@NonNull Context context) {
        this(context, null);
    }

    public  PhotoTransferIndicator(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public  PhotoTransferIndicator(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation has to come before ButterKnife.bind, which looks the child views up by id
        // inside this layout; the tint and the onIdle call below both depend on those bound
        // fields.
        inflate(context, R.layout.photo_transfer_indicator, this);
        ButterKnife.bind(this);

        // Tints the indeterminate spinner white with SRC_IN, which keeps the drawable's alpha
        // shape and replaces its colour.
        progress.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);

        // Starting in IDLE hides the progress, text and icon until a caller reports a transfer
        // state.
        onIdle();
    }

    public void onIdle() {
        updateUi(State.IDLE);
    }

    private void updateUi(State uiState) {
        progress.setVisibility(uiState.showsProgress ? View.VISIBLE : View.GONE);

        // Text is set before it is shown, and it is cleared when hidden, so a message from an
        // earlier state does not remain.
        if (uiState.indicatorTextRes != NOT_SET) {
            text.setText(uiState.indicatorTextRes);
            text.setVisibility(VISIBLE);
        } else {
            text.setText("");
            text.setVisibility(GONE);
        }

        // Unlike the text, the previous image is left in place when the icon is hidden; only its
        // visibility changes.
        if (uiState.indicatorIconRes != NOT_SET) {
            icon.setImageResource(uiState.indicatorIconRes);
            icon.setVisibility(VISIBLE);
        } else {
            icon.setVisibility(GONE);
        }
    }

    public void onUploading() {
        updateUi(State.UPLOADING);
    }

    public void onOffline() {
        updateUi(State.OFFLINE);
    }

    public void onFailed() {
        updateUi(State.FAILED);
    }

    public void onSuccess() {
        updateUi(State.SUCCESS);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // isInEditMode is true only inside layout preview tools; switching to UPLOADING there
        // gives the preview visible content instead of an empty idle view.
        if (isInEditMode()) {
            onUploading();
        }
    }

    private enum State {
        /**
         * Example: SUCCESS hides the spinner and shows both the uploaded text and the done icon,
         * while OFFLINE hides the spinner and the text and shows only the offline icon.
         */
        IDLE(false, NOT_SET, NOT_SET),
        UPLOADING(true, R.string.photo_transfer_indicator_uploading, R.drawable.vec_camera_upload),
        FAILED(true, R.string.photo_transfer_indicator_offline, NOT_SET),
        OFFLINE(false, NOT_SET, R.drawable.vec_camera_offline_mode),
        SUCCESS(false, R.string.photo_transfer_indicator_uploaded, R.drawable.ic_done);

        private final boolean showsProgress;

        @StringRes
        private final int indicatorTextRes;

        @DrawableRes
        private final int indicatorIconRes;

        State( boolean showsProgress,  int indicatorTextRes,  int indicatorIconRes) {
            this.showsProgress = showsProgress;
            this.indicatorTextRes = indicatorTextRes;
            this.indicatorIconRes = indicatorIconRes;
        }
    }

}
