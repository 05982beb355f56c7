/*
 * Declares an interface with no methods, so any class can implement it without adding members.
 */
package com.lanrotro.plantix.diagnosis.delegate;

public interface AboutPathogenActionListener {}
