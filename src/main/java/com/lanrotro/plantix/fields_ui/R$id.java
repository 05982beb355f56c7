/*
 * Each field is a public static int holding one view id of the fields_ui package, covering the
 * field preview, crop, size, map and add-item views. None is final, so code could reassign a value
 * at run time.
 */
package com.lanrotro.plantix.fields_ui;

/**
 * Resource ids of the fields_ui package. The bindings above use the separate
 * com.lanrotro.plantix.fields.R$id.
 */
public final class R$id {
    public static int add_plus = 2131362048;
    public static int add_text = 2131362049;
    public static int crop_icon = 2131362481;
    public static int crop_text = 2131362499;
    public static int crop_text_bottom_barrier = 2131362500;
    public static int field_name = 2131362985;
    public static int field_preview = 2131362986;
    public static int field_preview_barrier = 2131362987;
    public static int field_preview_text = 2131362988;
    public static int map_view = 2131363389;
    public static int size_text = 2131364158;
}
