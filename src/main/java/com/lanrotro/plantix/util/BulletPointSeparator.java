/*
 * Span that fixes the text size at 2 density-independent pixels.
 */
package com.lanrotro.plantix.util;

import android.text.style.AbsoluteSizeSpan;

public class BulletPointSeparator extends AbsoluteSizeSpan {
    public BulletPointSeparator() {
        super(2, true);
    }
}
