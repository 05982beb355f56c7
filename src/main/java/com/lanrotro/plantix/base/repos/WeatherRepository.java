/*
 * Declares an interface with no members, so any class can implement it.
 */
package com.lanrotro.plantix.base.repos;

public interface WeatherRepository {


}
