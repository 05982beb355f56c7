/*
 * Shows the imprint page bundled in the app's assets. onCreateView inflates the shared web layout,
 * then onViewCreated, which runs after it, finds the WebView, clears its padding and loads the
 * local HTML file.
 */
package com.lanrotro.plantix.legal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

public class ImprintFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_web, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // findViewById returns null if the layout lacks this ID, and the next call would then
        // throw.
        WebView webView = view.findViewById(R.id.webView);
        webView.setPadding(0, 0, 0, 0);
        webView.loadUrl("file:///android_asset/imprint.html");
    }
}
