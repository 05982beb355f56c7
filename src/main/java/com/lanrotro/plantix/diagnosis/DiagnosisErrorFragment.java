/*
 * Shows a non-cancelable error dialog whose message and button label come from string resource
 * ids, and reports the user's choice to the hosting context. The static show stores both ids in
 * the arguments and adds the dialog under a fixed tag unless a fragment with that tag is already
 * present. onAttach requires the host context to implement the callback interface. The action
 * button, the back-arrow view and the system back press each dismiss the dialog before calling
 * that host. onCreateView binds the views and applies the arguments, and onDestroyView releases
 * the bindings.
 */
package com.lanrotro.plantix.diagnosis;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.beldarix.GartenBank.preview.R;
import com.beldarix.GartenBank.preview.diagnosis.R2;

public class DiagnosisErrorFragment extends DialogFragment {
    public static final String ARGUMENT_ERROR_MESSAGE = DiagnosisErrorFragment.class.getName()
            + "ARGUMENT_ERROR_MESSAGE";
    public static final String ARGUMENT_BUTTON_TEXT = DiagnosisErrorFragment.class.getName() + "ARGUMENT_BUTTON_TEXT";
    @BindView(R2.id.fragment_diagnosis_error_message) public TextView errorMessageTv;
    @BindView(R2.id.fragment_diagnosis_error_backArrow) public View dismissButton;
    @BindView(R2.id.fragment_diagnosis_error_button) public MaterialButton button;
    public OnErrorFragmentCallback onErrorFragmentCallback;
    public Unbinder unbinder;

    public interface OnErrorFragmentCallback {
        void onErrorFragmentButtonClicked();
        void onErrorFragmentBackClicked();
    }

    /**
     * Both values are stored as plain ints and later passed to setText, so they must be valid
     * string resource ids.
     */
    public static void show(@NonNull FragmentManager fragmentManager, @StringRes int errorMessage, @StringRes int buttonText) {
        DiagnosisErrorFragment diagnosisErrorFragment = new DiagnosisErrorFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(ARGUMENT_ERROR_MESSAGE, errorMessage);
        arguments.putInt(ARGUMENT_BUTTON_TEXT, buttonText);
        diagnosisErrorFragment.setArguments(arguments);

        // This check and the overridden show below both look up the same tag, so repeated calls
        // while the dialog is registered add nothing.
        boolean alreadyAdded = fragmentManager.findFragmentByTag("DIAGNOSIS_ERROR_FRAGMENT") != null;
        if (!alreadyAdded) {
            diagnosisErrorFragment.show(fragmentManager, "DIAGNOSIS_ERROR_FRAGMENT");
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Attaching to a host that does not implement the callback fails at once, so the callback
        // field is never null once the view exists.
        if(context instanceof OnErrorFragmentCallback){
            onErrorFragmentCallback = (OnErrorFragmentCallback) context;
        }
        else{
            throw new ClassCastException("Context needs to implement '"
                    + OnErrorFragmentCallback.class.getName() + "'.");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.AppTheme_DefaultDialogFragment);
        // With the dialog non-cancelable, back presses and outside touches do not close it by
        // default; the custom Dialog below handles back explicitly.
        setCancelable(false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Overriding onBackPressed lets back still close the dialog despite setCancelable(false),
        // and routes it to the same callback as the back arrow.
        return new Dialog(requireContext(), getTheme()) {
            @Override
            public void onBackPressed() {
                dismiss();
                onErrorFragmentCallback.onErrorFragmentBackClicked();
            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(com.beldarix.GartenBank.preview.diagnosis.R.layout.fragment_diagnosis_error, container, false);
        // Binding must come before the arguments are read, because the view fields stay null until
        // then.
        unbinder = ButterKnife.bind(this, view);

        Bundle arguments = getArguments();
        if(arguments != null) {
            errorMessageTv.setText(arguments.getInt(ARGUMENT_ERROR_MESSAGE));
            button.setText(arguments.getInt(ARGUMENT_BUTTON_TEXT));
        } else {
            // Arguments are only set by the static show, so a fragment built any other way fails
            // here when its view is created.
            throw new IllegalArgumentException("No arguments defined for fragment.");
        }

        button.setOnClickListener(v -> {
            // Dismiss runs first, so the host receives the callback after the dialog has been
            // asked to close.
            dismiss();
            onErrorFragmentCallback.onErrorFragmentButtonClicked();
        });

        dismissButton.setOnClickListener(v -> {
            dismiss();
            onErrorFragmentCallback.onErrorFragmentBackClicked();
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unbinder is null if onCreateView never ran, for example after an exception before
        // binding.
        if(unbinder != null){
            unbinder.unbind();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dlg = getDialog();

        if (dlg != null) {
            Window window = dlg.getWindow();
            if (window != null) {
                // Runs in onStart because the dialog and its window exist only after
                // onCreateDialog, and clearing the flag keeps the status bar visible.
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        //Prevent double adding of this fragment
        if(tag != null && manager.findFragmentByTag(tag) != null){
            return;
        }
        super.show(manager, tag);
    }
}
