/*
 * A scrollable empty-state screen that inflates a fixed template of image, title and text into
 * itself and binds those three views with ButterKnife. It then applies optional XML attributes for
 * the image, the image alpha, the title, the text and the image's vertical bias. Callers can later
 * replace the image and title through the public setters.
 */
package com.lanrotro.plantix.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldarix.GartenBank.preview.R;

public class EmptyScreenView extends NestedScrollView {

    @BindView(R.id.empty_screen_template_image)
    public ImageView image;
    @BindView(R.id.empty_screen_template_title)
    public TextView title;
    @BindView(R.id.empty_screen_template_text)
    public TextView text;


    public EmptyScreenView(Context context) {
        this(context, null);
    }

    public EmptyScreenView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyScreenView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Force max height
        setFillViewport(true);

        // Inflation must come before binding, and binding before the attribute block, because the
        // setters below write to the bound fields.
        inflate(context, R.layout.empty_screen_template, this);
        ButterKnife.bind(this, this);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EmptyScreenView);
            // Each attribute is applied only when present, so otherwise the template's own values
            // stay and the fallback defaults here are never reached.
            if (typedArray.hasValue(1)) {
                image.setAlpha(typedArray.getFloat(1, 0.35f));
            }
            if (typedArray.hasValue(0)) {
                setImage(AppCompatResources.getDrawable(context, typedArray.getResourceId(0, -1)));
            }
            if (typedArray.hasValue(4)) {
                setTitle(typedArray.getString(4));
            }
            if (typedArray.hasValue(3)) {
                setText(typedArray.getString(3));
            }
            if (typedArray.hasValue(2)) {
                float verticalBias = typedArray.getFloat(2, 0.35f);
                // Assumes the image's parent in the template is a ConstraintLayout, so its params
                // can carry a vertical bias.
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) image.getLayoutParams();
                layoutParams.verticalBias = verticalBias;
                image.setLayoutParams(layoutParams);
            }
            typedArray.recycle();
        }
    }

    public void setImage(Drawable image) {
        this.image.setImageDrawable(image);
    }

    public void setTitle(int stringRes) {
        title.setText(stringRes);
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }

    private void setText(int stringRes) {
        this.text.setText(stringRes);
    }


    private void setText(String text) {
        this.text.setText(text);
    }
}
