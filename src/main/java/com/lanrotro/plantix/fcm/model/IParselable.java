/*
 * Converts values to and from strings, with a fallback on parse.
 */
package com.lanrotro.plantix.fcm.model;

public interface IParselable<SELF> {
    String asString();
    SELF parse(String from, SELF ifNot);
    String getName();
}
