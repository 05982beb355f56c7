/*
 * Shows a bundled imprint page in a web view, choosing the German or English asset file by the
 * device's default country. A screen event is sent to analytics each time the fragment resumes.
 */
package com.lanrotro.plantix.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.ui.PeatFragment;
import com.lanrotro.plantix.util.AnalyticsHelper;

import java.util.Locale;

/**
 * Fragment that shows the apps imprint in a webview, either the
 * German or the English one, depending on the device's country.
 *
 * @see PrivacyFragment
 */
public class ImprintFragment extends PeatFragment {


    /* --------------------------------------------------------------------------------------------
     *      region Lifecycle
     * -------------------------------------------------------------------------------------------
     */

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_web, container, false);
        WebView webView = (WebView) view.findViewById(R.id.webView);

        webView.setPadding(0, 0, 0, 0);

        // This checks the country and not the language. A de_DE locale gets impressum.html, while
        // de_AT or en_DE gets "AT" or "DE" from getCountry and so gets impressum.html only for
        // en_DE.
        if(Locale.getDefault().getCountry().equals("DE")) {
            webView.loadUrl("file:///android_asset/impressum.html");
        } else {
            webView.loadUrl("file:///android_asset/imprint.html");
        }

        return view;
    }

	@Override
	public void onResume() {
		super.onResume();
		// The screen is reported under the simple class name "ImprintFragment" on every resume,
		// not only on first display.
		AnalyticsHelper.sendScreenEvent(getClass().getSimpleName());
	}

    /* --------------------------------------------------------------------------------------------
     *      endregion
     * -------------------------------------------------------------------------------------------
     */
}
