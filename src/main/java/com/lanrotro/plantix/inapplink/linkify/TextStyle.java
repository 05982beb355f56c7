/*
 * Common contract for link styles: a range in the text, a click listener, token termination and
 * styling; StyleComparator sorts styles by ascending start.
 */
package com.lanrotro.plantix.inapplink.linkify;

import java.util.Comparator;

public interface TextStyle {

    CharSequence applyLinkStyleTo(CharSequence text);

    OnLinkClickListener getClickListener();

    int getEnd();

    int getStart();

    CharSequence terminateToken(CharSequence text);

    interface OnLinkClickListener {
       void onLinkClicked();
    }
    class StyleComparator implements Comparator {

        @Override
        public int compare(Object o, Object q) {
            TextStyle textStyle1 = (TextStyle) o;
            TextStyle textStyle2 = (TextStyle) q;

            // The result is negative when o starts first; arguments that are not TextStyle throw
            // ClassCastException.
            return textStyle1.getStart() - textStyle2.getStart();
        }
    }
}
