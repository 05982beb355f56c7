/*
 * Fills a sticky bottom panel with feedback for the camera screen: an optional title and message,
 * an example image loaded from a URI, and up to two action buttons. Callers set each part
 * separately. Each setter makes its part visible, and null text hides the title or the message.
 */
package com.lanrotro.plantix.diagnosis.ui;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.ui.StickyBottomBarLayout;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class CameraFeedbackContainer extends StickyBottomBarLayout {

    @BindView(R.id.activity_camera_option_btn_left)
    public MaterialButton optionsBtnLeft;
    @BindView(R.id.activity_camera_option_btn_right)
    public MaterialButton optionsBtnRight;

    @BindView(R.id.activity_camera_options_title)
    public TextView optionsTitle;
    @BindView(R.id.activity_camera_options_text)
    public TextView optionsText;

    @BindView(R.id.activity_camera_options_result_imageContainer)
    public View exampleImageContainer;
    @BindView(R.id.activity_camera_options_result_image)
    public ImageView exampleImage;
    @BindView(R.id.camera_feedback_container_imageOpenIcon)
    public ImageView openImageIcon;


    public CameraFeedbackContainer(Context context) {
        super(context);
    }

    public CameraFeedbackContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraFeedbackContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Child views exist only once inflation finishes, so binding waits until here instead of
        // running in the constructors.
        ButterKnife.bind(this);
    }

    public void setTitle(@StringRes int title) {
        // A resource string is never null, so this overload always shows the title.
        setTitle(this.getResources().getString(title));
    }

    public void setTitle(CharSequence title) {
        // Null hides the view; an empty string still leaves it visible.
        optionsTitle.setVisibility(title != null ? VISIBLE : GONE);
        optionsTitle.setText(title);
    }

    public void setMessage(@StringRes int message) {
        setMessage(this.getResources().getString(message));
    }

    public void setMessage(CharSequence message) {
        optionsText.setVisibility(message != null ? VISIBLE : GONE);
        optionsText.setText(message);
    }

    public void setImage(Uri imageUri) {
        // Made visible before loading, so the image appears as soon as Picasso delivers it.
        exampleImageContainer.setVisibility(VISIBLE);
        Picasso.get().load(imageUri).into(exampleImage, new Callback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(Exception e) {
                // INVISIBLE rather than GONE keeps the container's space in the layout after a
                // failed load.
                exampleImageContainer.setVisibility(INVISIBLE);
            }
        });
    }

    public void setRightButton(@StringRes int text, OnClickListener click) {
        // Every call re-enables the button, so a button disabled earlier becomes clickable again.
        optionsBtnRight.setEnabled(true);
        optionsBtnRight.setText(text);
        optionsBtnRight.setOnClickListener(click);
        optionsBtnRight.setVisibility(VISIBLE);
    }

    public void setLeftButton(@StringRes int text, OnClickListener click) {
        optionsBtnLeft.setEnabled(true);
        optionsBtnLeft.setText(text);
        optionsBtnLeft.setOnClickListener(click);
        optionsBtnLeft.setVisibility(VISIBLE);
    }

    public void setOnImageClickListener(OnClickListener listener) {
        // The listener goes on the whole container, so a tap anywhere on it fires; the open icon
        // is shown only once a listener is set.
        openImageIcon.setVisibility(VISIBLE);
        exampleImageContainer.setOnClickListener(listener);
    }
}
