/*
 * Callback contract: one method receives a delegate target view and the original MotionEvent.
 */
package com.lanrotro.plantix.ui.util;

import android.view.MotionEvent;
import android.view.View;

public interface RippleEffectDelegateListener {

    void onDelegate(View delegateTarget, MotionEvent originalEvent);

}
