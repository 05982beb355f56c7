/*
 * Declares a public class that has no fields or methods.
 */
package com.lanrotro.plantix.di;

public class ServiceLocatorImpl {
}
