/*
 * Shows a bundled HTML page from the app's assets in a WebView with no padding, inflating the
 * shared web layout and loading the page once the view exists.
 */
package com.lanrotro.plantix.base.legal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.beldarix.GartenBank.preview.R;

public class ImprintFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_web, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        WebView webView = view.findViewById(R.id.webView);
        // Clears any padding the layout gives the WebView so the page fills the view edge to edge.
        webView.setPadding(0, 0, 0, 0);
        webView.loadUrl("file:///android_asset/imprint.html");
    }
}
