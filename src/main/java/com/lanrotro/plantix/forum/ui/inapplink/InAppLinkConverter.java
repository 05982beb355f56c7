/*
 * Converts between raw text with token-marked references to items of type `T` and their readable
 * form in a `TextView`.
 */
package com.lanrotro.plantix.forum.ui.inapplink;

import android.widget.TextView;

import java.util.List;

public interface InAppLinkConverter<T> {

    String convertToRaw(char token, String text, List<T> T);

    void convertRawToReadable(char token, String text, List<T> list, TextView textView, boolean linkyfied);
}
