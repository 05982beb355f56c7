/*
 * A ViewAnimator that holds the four sign-up layouts as children and displays one at a time. The
 * constructor inflates all four, looks each up by id and keeps them in layouts, so enableButtons
 * and enableUserInputs reach each one. show switches the displayed child when it changes and calls
 * onShow on every call. currentLayout records the last layout passed to show.
 */
package com.lanrotro.plantix.account.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewAnimator;

import com.beldarix.GartenBank.preview.R;

import java.util.ArrayList;
import java.util.List;

public class AuthenticationLayoutSwitcher extends ViewAnimator {

    public final List<Layout> layouts = new ArrayList<>();

    public final ButtonLayout buttons;
    public final EmailLayout email;
    public final PhoneNumberLayout phoneNumber;
    public final VerificationLayout verification;
    public Layout currentLayout;

    public AuthenticationLayoutSwitcher(Context context) {
        this(context, null);
    }

    public AuthenticationLayoutSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Reserves 128dp of height before any layout is shown; show resets this to 0 so the
        // displayed child's own height takes over.
        setMinimumHeight(
                getResources().getDimensionPixelSize(R.dimen.d_128dp)
        );
        // With measureAllChildren false, sizing follows the visible child rather than the largest
        // of the four.
        setMeasureAllChildren(false);

        // The inflation order sets child indices 0 to 3: buttons, email, phone number, then
        // verification. show reaches them through indexOfChild.
        View.inflate(context, R.layout.authentication_button_layout, this);
        View.inflate(context, R.layout.authentication_email_layout, this);
        View.inflate(context, R.layout.authentication_phone_number_layout, this);
        View.inflate(context, R.layout.authentication_verification_code_layout, this);

        buttons = findViewById(R.id.sign_up_button_layout);
        email = findViewById(R.id.sign_up_email_layout);
        phoneNumber = findViewById(R.id.sign_up_phone_number_layout);
        verification = findViewById(R.id.sign_up_verification_code_layout);

        // The list order differs from the child order. It only sets the order in which the enable
        // calls reach each layout.
        layouts.add(buttons);
        layouts.add(email);
        layouts.add(verification);
        layouts.add(phoneNumber);

        // The button layout stays hidden until show makes it visible.
        buttons.setVisibility(View.GONE);
    }

    public boolean isLayoutShown(View layout) {
        // Compares by identity with the child the animator currently displays.
        return getCurrentView() == layout;
    }

    /**
     * T must be both a View and a Layout, so it can be found as a child and also receive onShow.
     */
    public <T extends View & Layout> void show(T layout) {
        setMinimumHeight(0);
        // Skips setDisplayedChild when the layout is already current. currentLayout starts null,
        // so the first call always switches.
        if (!layout.equals(currentLayout)) {
            currentLayout = layout;
            setDisplayedChild(indexOfChild(layout));
        }
        // Visibility and onShow run on every call, including repeat calls for the layout already
        // shown.
        layout.setVisibility(View.VISIBLE);
        layout.onShow();
    }

    public void enableButtons(boolean enable) {
        for (Layout layout : layouts) layout.enableButtons(enable);
    }

    public void enableUserInputs(boolean enable) {
        for (Layout layout : layouts) layout.enableUserInputs(enable);
    }
}
