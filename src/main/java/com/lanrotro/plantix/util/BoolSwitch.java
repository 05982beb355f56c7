/*
 * A thread-safe on/off flag whose get-and-set methods return the previous value and change it in
 * one synchronized step.
 */
package com.lanrotro.plantix.util;

public class BoolSwitch {

    private boolean isOn;

    public BoolSwitch(boolean startValue) {
        isOn = startValue;
    }

    public synchronized boolean getAndTurnOff() {
        // If the flag is on, it flips to off and this returns true; if it is already off, this
        // returns false without a change.
        return isOn && getAndSwitch();
    }

    public synchronized boolean getAndTurnOn() {
        return isOn || getAndSwitch();
    }


    public synchronized boolean getAndSwitch() {
        isOn = !isOn;
        return !isOn;
    }

    public synchronized void turnOff() {
        isOn = false;
    }

    public synchronized void turnOn() {
        isOn = true;
    }

}
