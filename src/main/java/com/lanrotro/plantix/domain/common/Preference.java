/*
 * Generic stored value of type T: get takes a default value, and set stores a new value.
 */
package com.lanrotro.plantix.domain.common;

public interface Preference<T> {
	T get(T defaultValue);

	void set(T value);
}
