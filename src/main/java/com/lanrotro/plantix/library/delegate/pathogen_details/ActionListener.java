/*
 * Empty marker type that the delegates cast to the detail activity.
 */
package com.lanrotro.plantix.library.delegate.pathogen_details;

public interface ActionListener {}
