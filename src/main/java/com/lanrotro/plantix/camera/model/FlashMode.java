/*
 * Enumerates three flash settings, each pairing a numeric id with a display label.
 * getFlashModeById turns a stored int back into a constant by a linear scan, and toString returns
 * the label instead of the constant name.
 */
package com.lanrotro.plantix.camera.model;

public enum FlashMode {
    AUTO(0, "Auto"),
    ON(1, "On"),
    OFF(2, "Off");

    /* **********************************************************************************************
     * Members
     * *********************************************************************************************/
    private int id;
    private String name;

    /* **********************************************************************************************
     * Constructor
     * *********************************************************************************************/

    FlashMode(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /* **********************************************************************************************
     * Public Methods
     * *********************************************************************************************/

    public static FlashMode getFlashModeById(int id) {
        // Linear scan over values(); the ids are 0 to 2, so 1 yields ON, while any other id such
        // as 3 or -1 falls through to the null return, which callers must handle.
        for (FlashMode flashMode : FlashMode.values()) {
            if (flashMode.getId() == id) {
                return flashMode;
            }
        }
        return null;
    }

    public int getId() {
        return id;
    }

    /* **********************************************************************************************
     * Public Override Methods
     * *********************************************************************************************/

    @Override
    public String toString() {
        // Returns the label, such as "Auto", and not the enum name "AUTO", so every string
        // conversion of a constant yields the label.
        return name;
    }
}
