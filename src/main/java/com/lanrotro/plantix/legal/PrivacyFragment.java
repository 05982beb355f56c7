/*
 * Shows the bundled privacy page in a WebView the same way as the imprint screen, plus a touch
 * listener that lets only vertical movement reach the page. The listener stores the x position of
 * each press. It rewrites the x of later move, up and cancel events to that value. It then returns
 * false so the WebView still handles the changed event.
 */
package com.lanrotro.plantix.legal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

public class PrivacyFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_web, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        WebView webView = view.findViewById(R.id.webView);
        webView.setPadding(0, 0, 0, 0);
        webView.loadUrl("file:///android_asset/privacy.html");
        // Blocks multi-touch and pins the horizontal position to where the touch started.
        webView.setOnTouchListener(new View.OnTouchListener() {
            // Per-listener state carried from the down event to the events that follow in the same
            // gesture.
            public float downX;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the event, so gestures with two or more pointers, such
                // as pinches, never reach the WebView.
                if (event.getPointerCount() > 1) {
                    return true;
                }

                // getAction carries pointer index bits only for secondary-pointer events, and
                // those already returned above, so the plain constants match here.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_MOVE:
                        // For example, a drag that starts at (120, 400) and moves to (180, 250)
                        // reaches the WebView as (120, 250), so the page scrolls only vertically.
                        event.setLocation(downX, event.getY());
                        break;
                }
                return false;
            }
        });
        webView.setVerticalScrollBarEnabled(true);
    }
}
