/*
 * ExifInterface subclass that adds no behavior; its constructor ignores its argument.
 */
package com.lanrotro.plantix.util;

import it.sephiroth.android.library.exif2.ExifInterface;

public class ExifHelper$Exif2Interface extends ExifInterface {
    public ExifHelper$Exif2Interface(ExifHelper$1 ignored) {
    }
}
