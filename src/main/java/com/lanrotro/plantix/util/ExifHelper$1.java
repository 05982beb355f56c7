/*
 * Empty type whose only shown use is as Exif2Interface's constructor parameter.
 */
package com.lanrotro.plantix.util;

public class ExifHelper$1 {
}
