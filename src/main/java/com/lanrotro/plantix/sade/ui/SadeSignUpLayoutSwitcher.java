/*
 * Hosts the phone-number and verification-code sign-up layouts as the two children of a
 * ViewAnimator and slides between them. The constructor inflates both layouts, keeps typed
 * references to them and lists them, so enableButtons and enableUserInputs reach each one. show
 * switches the displayed child, then lets the chosen layout prepare itself through onShow.
 */
package com.lanrotro.plantix.sade.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewAnimator;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.account.ui.Layout;
import com.lanrotro.plantix.account.ui.PhoneNumberLayout;
import com.lanrotro.plantix.account.ui.VerificationLayout;

import java.util.ArrayList;
import java.util.List;

public class SadeSignUpLayoutSwitcher extends ViewAnimator {
    public final PhoneNumberLayout phoneNumber;
    public final VerificationLayout verification;
    public final List<Layout> layouts = new ArrayList<>();
    public Layout currentLayout;

    public SadeSignUpLayoutSwitcher(Context context) {
        this(context, null);
    }

    public SadeSignUpLayoutSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInAnimation(getContext(), R.anim.slide_in);
        setOutAnimation(getContext(), R.anim.slide_out);
        // Inflation order sets the child indices: the phone number layout is child 0 and is
        // displayed first, and the verification layout is child 1.
        inflate(context, R.layout.authentication_phone_number_layout, this);
        inflate(context, R.layout.authentication_verification_code_layout, this);

        phoneNumber = findViewById(R.id.sign_up_phone_number_layout);
        verification = findViewById(R.id.sign_up_verification_code_layout);

        layouts.add(verification);
        layouts.add(phoneNumber);
    }


    public void enableButtons(boolean enable){
        for(Layout layout : layouts){
            layout.enableButtons(enable);
        }
    }

    public void enableUserInputs(boolean enable){
        for(Layout layout : layouts){
            layout.enableUserInputs(enable);
        }
    }

    public <T extends View & Layout> void show(T layout){
        setMinimumHeight(0);
        // currentLayout starts null, so the first show always switches. Showing the current layout
        // again skips the animation but still makes it visible and calls onShow.
        if(!layout.equals(currentLayout)){
            currentLayout = layout;
            setDisplayedChild(indexOfChild(layout));
        }
        layout.setVisibility(VISIBLE);
        layout.onShow();
    }
}
