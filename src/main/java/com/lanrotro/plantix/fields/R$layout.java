/*
 * Maps layout names for the fields screens to int values held in public, non-final static fields,
 * so they are variables rather than compile-time constants.
 */
package com.lanrotro.plantix.fields;

public final class R$layout {
    public static int activity_edit_field_details = 2131558495;
    public static int activity_field_details = 2131558499;
    public static int activity_mark_field = 2131558507;
    public static int field_details_loading_item = 2131558845;
    public static int field_details_nutrients_item = 2131558846;
    public static int field_details_spray_times_head_item = 2131558847;
    public static int field_details_spray_times_item = 2131558848;
    public static int field_details_spray_times_loading_item = 2131558849;
    public static int field_details_spray_times_location_item = 2131558850;
    public static int field_location_search_item = 2131558851;
    public static int field_location_search_loading_item = 2131558852;
    public static int field_location_search_nothing_found_item = 2131558853;
    public static int field_location_search_sub_head_item = 2131558854;
    public static int fragment_field_location_search = 2131558918;
    /**
     * Shares its name with R$id.mark_field_bottom_sheet_content but holds a different value; use
     * this field only where a layout is wanted.
     */
    public static int mark_field_bottom_sheet_content = 2131558998;
}
