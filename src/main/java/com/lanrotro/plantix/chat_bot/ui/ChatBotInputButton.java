package com.lanrotro.plantix.chat_bot.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.lanrotro.plantix.chat_bot.databinding.ChatBotInputButtonBinding;
import com.lanrotro.plantix.res.R;

/**
 * The chat bot's input button: sends the typed text or records speech, as its mode says. While
 * speaking, the button grows with the level of the voice input.
 */
public class ChatBotInputButton extends FrameLayout {

    public enum InputMode {
        SEND_TEXT,
        SEND_SPEECH
    }

    private final ChatBotInputButtonBinding binding;
    private InputMode inputMode = InputMode.SEND_TEXT;
    private boolean speaking = false;

    public ChatBotInputButton(@NonNull Context context) {
        this(context, null);
    }

    public ChatBotInputButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = ChatBotInputButtonBinding.inflate(LayoutInflater.from(context), this);
        setInputMode(InputMode.SEND_TEXT);
    }

    @NonNull
    public AppCompatImageView getButton() {
        return binding.inputButton;
    }

    @NonNull
    public InputMode getInputMode() {
        return inputMode;
    }

    public void setInputMode(@NonNull InputMode inputMode) {
        this.inputMode = inputMode;
        binding.inputButton.setImageResource(inputMode == InputMode.SEND_SPEECH ? R.drawable.ic_microphone : R.drawable.vec_post_send);
    }

    public boolean isSpeaking() {
        return speaking;
    }

    public void setSpeaking(boolean speaking) {
        this.speaking = speaking;
        binding.inputButton.setActivated(speaking);
        if (!speaking) {
            updateInputLevel(0f);
        }
    }

    /**
     * Level 0 is silence; the button is drawn larger by up to half its size for levels up to 1.
     */
    public void updateInputLevel(float level) {
        float scale = 1f + Math.min(level, 1f) / 2f;
        binding.inputButton.setScaleX(scale);
        binding.inputButton.setScaleY(scale);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        binding.inputButton.setEnabled(enabled);
    }
}
