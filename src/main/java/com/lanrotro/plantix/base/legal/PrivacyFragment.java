/*
 * Displays a bundled privacy HTML page in a WebView and pins touch gestures to their starting
 * horizontal position, so one-finger drags only scroll the page vertically. Layout and loading are
 * the same as the imprint page; the touch listener rewrites each event before the WebView handles
 * it.
 */
package com.lanrotro.plantix.base.legal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.beldarix.GartenBank.preview.R;

public class PrivacyFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_web, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        WebView webView = view.findViewById(R.id.webView);
        webView.setPadding(0, 0, 0, 0);
        webView.loadUrl("file:///android_asset/privacy.html");
        webView.setOnTouchListener(new View.OnTouchListener() {
            // X of the last ACTION_DOWN, reused for every later event of the same gesture.
            public float downX;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Multi-touch events are reported as consumed and never reach the WebView, which
                // blocks pinch zoom.
                if (event.getPointerCount() > 1) {
                    return true;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        break;
                    case MotionEvent.ACTION_MOVE:
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Moving the event back to the down X leaves only vertical motion, e.g. a
                        // drag from (100,400) to (160,200) arrives as (100,200).
                        event.setLocation(downX, event.getY());
                        break;
                }
                // Returning false lets the WebView handle the rewritten event as usual.
                return false;
            }
        });
        webView.setVerticalScrollBarEnabled(true);
    }
}
