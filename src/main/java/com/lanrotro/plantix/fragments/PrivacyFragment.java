package com.lanrotro.plantix.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.ui.PeatFragment;
import com.lanrotro.plantix.util.AnalyticsHelper;

import java.util.Locale;

/**
 * Fragment that shows the apps privacy statement in a webview, either the
 * German or the English one, depending on the device's country.
 * The webview consumes multi touch events and keeps single touch
 * events at their initial horizontal position.
 *
 * @see ImprintFragment
 */
public class PrivacyFragment extends PeatFragment {

    /* --------------------------------------------------------------------------------------------
     *      region Lifecycle
     * -------------------------------------------------------------------------------------------
     */

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_web, container, false);
        WebView webView = (WebView) view.findViewById(R.id.webView);

        webView.setPadding(0,0,0,0);

        // Same rule as the imprint: only the country "DE" gets the German page, whatever the
        // language.
        if(Locale.getDefault().getCountry().equals("DE")) {
            webView.loadUrl("file:///android_asset/datenschutz.html");
        } else {
            webView.loadUrl("file:///android_asset/privacy.html");
        }

        // lock the horizontal position of touch events and consume multi touch events
        webView.setOnTouchListener(new View.OnTouchListener() {
            // X position of the last ACTION_DOWN. Every later event of that gesture is pinned to
            // it.
            public float downX;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // multi touch events are consumed, only single touch events are passed on
                if (event.getPointerCount() > 1)
                    return true;

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_MOVE:
                        // Pinning x removes horizontal motion, so only vertical scrolling remains.
                        // A drag from x=100 to x=300 arrives as staying at x=100.
                        event.setLocation(downX, event.getY());
                        break;
                }

                // Returning false lets the WebView still handle the adjusted event itself.
                return false;
            }
        });

        webView.setVerticalScrollBarEnabled(true);

        return view;
    }

	@Override
	public void onResume() {
		super.onResume();
		// The screen name is the simple class name, so renaming the class changes the analytics
		// label.
		AnalyticsHelper.sendScreenEvent(getClass().getSimpleName());
	}

    /* --------------------------------------------------------------------------------------------
     *      endregion
     * -------------------------------------------------------------------------------------------
     */
}
