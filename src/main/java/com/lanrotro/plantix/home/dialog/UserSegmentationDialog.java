/*
 * Runs a full-screen dialog that asks the user to pick a user type, then thanks them before
 * closing. onCreateView binds the three types in shuffled order and registers the dialog as the
 * layout's click listener. A next click cross-fades the choices into thank-you text, then closes
 * 2000 ms after the transition ends. A skip click dismisses right away. Both clicks are passed to
 * the optional onButtonClickListener. onStart gives the window its animation and stretches it to
 * fill the screen.
 */
package com.lanrotro.plantix.home.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.boarding.views.UserSegmentationLayout;
import com.lanrotro.plantix.user_segmentation.UserType;

import java.util.ArrayList;
import java.util.Collections;

public class UserSegmentationDialog extends DialogFragment implements UserSegmentationLayout.OnButtonClickListener {
    public UserSegmentationLayout segmentationLayout;
    public View thankYouText;

    /**
     * This is optional. It receives each click after the dialog has started its own response.
     */
    public UserSegmentationLayout.OnButtonClickListener onButtonClickListener;

    public UserSegmentationDialog() {
        super();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog is built from it.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_FullScreenDialog_NoBackground);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_user_segmentation, container, false);
        segmentationLayout = view.findViewById(R.id.dialog_user_segmentation_layout);
        thankYouText = view.findViewById(R.id.dialog_user_segmentation_thankYouText);
        ArrayList<UserType> userTypes = new ArrayList<>(3);
        userTypes.add(UserType.POT);
        userTypes.add(UserType.GARDEN);
        userTypes.add(UserType.FIELD);
        // Shuffling happens on each view creation, so the order of pot, garden and field can
        // differ every time the dialog is shown or recreated.
        Collections.shuffle(userTypes);
        segmentationLayout.bindUserTypes(userTypes);
        // The dialog handles clicks itself and forwards them, so the outer listener never attaches
        // to the layout directly.
        segmentationLayout.setOnButtonClickListener(this);
        return view;
    }

    @Override
    public void onNextClicked(UserType selectedType) {
        View view = getView();
        // Without a view there is nothing to animate, so the dialog closes at once, but the choice
        // is still forwarded below.
        if (view == null) {
            dismiss();
        } else {
            // Transition to thank you
            TransitionSet animation = new AutoTransition();
            // AutoTransition runs fade-out, move and fade-in in sequence by default.
            // ORDERING_TOGETHER runs them at once, so the choices and the thank-you text
            // cross-fade.
            animation.setOrdering(TransitionSet.ORDERING_TOGETHER);
            animation.addListener(new TransitionListenerAdapter() {
                @Override
                public void onTransitionEnd(@NonNull Transition transition) {
                    // Removed so the dismiss is scheduled only once. Whether the transition ends
                    // or is cancelled, the dialog closes 2000 ms later, leaving the thank-you text
                    // visible; it closes even if the user has left the app by then.
                    transition.removeListener(this);
                    view.postDelayed(() -> dismissAllowingStateLoss(), 2000);
                }

                @Override
                public void onTransitionCancel(@NonNull Transition transition) {
                    transition.removeListener(this);
                    view.postDelayed(() -> dismissAllowingStateLoss(), 2000);
                }
            });
            // beginDelayedTransition records the current layout and animates toward the state left
            // by the visibility changes that follow, so it must come before them. The cast
            // requires the root view to be a ViewGroup.
            TransitionManager.beginDelayedTransition(((ViewGroup) view), animation);
            segmentationLayout.setVisibility(View.GONE);
            thankYouText.setVisibility(View.VISIBLE);
        }
        // The listener is called right away, before the thank-you delay, and also when there was
        // no view.
        if (onButtonClickListener != null) {
            onButtonClickListener.onNextClicked(selectedType);
        }
    }

    @Override
    public void onSkipClicked() {
        // The dialog closes before the listener runs, so the listener sees the dismissal already
        // started.
        dismiss();
        if (onButtonClickListener != null) {
            onButtonClickListener.onSkipClicked();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getWindow() can be null, so the animation and size are applied only when a window
        // exists.
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            window.setWindowAnimations(R.style.BottomDialogAnimation);
            // Full screen dialog window
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // MATCH_PARENT in both directions makes the window cover the screen regardless of the
            // theme's default size.
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        }
    }

}
