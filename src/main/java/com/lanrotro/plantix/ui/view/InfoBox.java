package com.lanrotro.plantix.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanrotro.plantix.ui.R;
import com.lanrotro.plantix.ui.databinding.InfoBoxViewBinding;

/**
 * A box with an icon, an optional title, a text and an optional button, colored by its type.
 */
public class InfoBox extends ConstraintLayout {

    /** The order is that of the info_box_type attribute's values. */
    public enum BoxType {
        CALL_OUT(0xFFE8F0FE),
        WARNING(0xFFFFF4E5),
        SUCCESS(0xFFE6F4EA);

        public final int backgroundColor;

        BoxType(int backgroundColor) {
            this.backgroundColor = backgroundColor;
        }
    }

    public final InfoBoxViewBinding binding;
    private BoxType boxType = BoxType.CALL_OUT;
    @DrawableRes
    private int iconRes;

    public InfoBox(Context context) {
        this(context, null);
    }

    public InfoBox(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = InfoBoxViewBinding.inflate(LayoutInflater.from(context), this);
        setBackgroundResource(R.drawable.info_box_background);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.InfoBox);
        setTitle(attributes.getString(R.styleable.InfoBox_info_box_title));
        setText(attributes.getString(R.styleable.InfoBox_info_box_text));
        setButtonText(attributes.getString(R.styleable.InfoBox_info_box_button_text));
        setIconRes(attributes.getResourceId(R.styleable.InfoBox_info_box_icon, 0));
        setBoxType(BoxType.values()[attributes.getInt(R.styleable.InfoBox_info_box_type, 0)]);
        attributes.recycle();
    }

    public CharSequence getText() {
        return binding.infoBoxText.getText();
    }

    public void setText(@Nullable CharSequence text) {
        binding.infoBoxText.setText(text);
    }

    public CharSequence getTitle() {
        return binding.infoBoxTitle.getText();
    }

    /** No title hides the title line. */
    public void setTitle(@Nullable CharSequence title) {
        binding.infoBoxTitle.setText(title);
        binding.infoBoxTitle.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
    }

    public CharSequence getButtonText() {
        return binding.infoBoxButton.getText();
    }

    /** No button text hides the button. */
    public void setButtonText(@Nullable CharSequence buttonText) {
        binding.infoBoxButton.setText(buttonText);
        binding.infoBoxButton.setVisibility(buttonText == null || buttonText.length() == 0 ? View.GONE : View.VISIBLE);
    }

    public void setOnButtonClicked(Runnable onButtonClicked) {
        binding.infoBoxButton.setOnClickListener(v -> onButtonClicked.run());
    }

    public int getIconRes() {
        return iconRes;
    }

    /** 0 hides the icon. */
    public void setIconRes(@DrawableRes int iconRes) {
        this.iconRes = iconRes;
        binding.infoBoxIcon.setImageResource(iconRes);
        binding.infoBoxIcon.setVisibility(iconRes == 0 ? View.GONE : View.VISIBLE);
    }

    public BoxType getBoxType() {
        return boxType;
    }

    public void setBoxType(BoxType boxType) {
        this.boxType = boxType;
        setBackgroundTintList(ColorStateList.valueOf(boxType.backgroundColor));
    }
}
