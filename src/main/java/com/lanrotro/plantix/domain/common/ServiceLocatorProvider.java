/*
 * Gives access to the ServiceLocatorImpl instance through a single getter.
 */
package com.lanrotro.plantix.domain.common;

import com.lanrotro.plantix.di.ServiceLocatorImpl;

public interface ServiceLocatorProvider {

	ServiceLocatorImpl getServiceLocator();
}
