/*
 * Inflates a layout holding a WebView and, once the view exists, loads a terms page from the app's
 * asset folder into it.
 */
package com.lanrotro.plantix.legal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * The terms of use page, from the app's bundled assets.
 */
public class TermsOfUseFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_web, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        WebView webView = view.findViewById(R.id.webView);
        // Clears any padding on the web view so the page reaches its edges.
        webView.setPadding(0, 0, 0, 0);
        webView.loadUrl("file:///android_asset/terms.html");
    }
}
