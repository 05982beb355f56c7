/*
 * Empty marker type; delegates cast it to AccountFragment for callbacks.
 */
package com.lanrotro.plantix.account.delegate;

public interface ActionListener {}
