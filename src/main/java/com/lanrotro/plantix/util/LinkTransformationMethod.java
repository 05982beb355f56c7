/*
 * Display transformation for TextViews. It runs Linkify with an angle-bracket pattern on the
 * view's current text, then swaps every resulting URLSpan for a CustomTabsURLSpan that carries the
 * optional click listener. The text it returns is the view's own text after these changes, not
 * text built from source.
 */
package com.lanrotro.plantix.util;

import android.graphics.Rect;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.TransformationMethod;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.regex.Pattern;

/**
 * Turns text wrapped in angle brackets into links that are opened through {@link CustomTabsURLSpan}.
 */
public class LinkTransformationMethod implements TransformationMethod {
	
	/**
	 * Passed to every CustomTabsURLSpan created, so it runs before each link opens; when it is
	 * null, links only open.
	 */
	@Nullable
	public final View.OnClickListener onClickListener;

	public LinkTransformationMethod() {
		this.onClickListener = null;
	}
	
	public LinkTransformationMethod(@Nullable View.OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	@Override
	public CharSequence getTransformation(CharSequence source, View view) {
	    // Views that are not TextViews, text that is not Spannable, and null text all get source
	    // back unchanged.
	    if (view instanceof TextView) {
	        TextView textView = ((TextView) view);
	        Linkify.addLinks(textView, Pattern.compile("<(.*?)>"), null);
	        if (textView.getText() == null) return source;
	        if(textView.getText() instanceof Spannable) {
                Spannable text = (Spannable) textView.getText();
                URLSpan[] spans = text.getSpans(0, textView.length(),
                        URLSpan.class);
                // This also matches CustomTabsURLSpan, which is a URLSpan subclass, so running
                // again replaces earlier custom spans with fresh ones on the same range.
                for (int i = spans.length - 1; i >= 0; i--) {
                    URLSpan span = spans[i];
                    int start = text.getSpanStart(span);
                    int end = text.getSpanEnd(span);
                    String url = span.getURL();
                    text.removeSpan(span);
                    text.setSpan(new CustomTabsURLSpan(url, onClickListener), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                return text;
            } else {
	            return source;
            }

	    }
		return source;
	}
	/**
	 * No focus handling; the transformation does not depend on focus.
	 */
	@Override
	public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction,
			Rect previouslyFocusedRect) {
	}

}
