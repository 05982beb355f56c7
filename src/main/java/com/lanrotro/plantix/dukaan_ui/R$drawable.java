/*
 * Holds integer drawable resource IDs as public static fields that are not final, so any code can
 * reassign them. Apart from the placeholder and recently-viewed entries, they come in pairs, one
 * pair per category: a background and an icon background. None of the binding classes in this
 * package read them; they only read layout and view IDs.
 */
package com.lanrotro.plantix.dukaan_ui;

public final class R$drawable {
    /**
     * Within each category pair the background ID comes first and the icon background follows it
     * by one, the same for all seven categories.
     */
    public static int dukaan_cat_equipment_background = 2131231085;

    public static int dukaan_cat_equipment_icon_background = 2131231086;

    public static int dukaan_cat_fertilizer_background = 2131231087;

    public static int dukaan_cat_fertilizer_icon_background = 2131231088;

    public static int dukaan_cat_herbicides_background = 2131231089;

    public static int dukaan_cat_herbicides_icon_background = 2131231090;

    public static int dukaan_cat_other_background = 2131231091;

    public static int dukaan_cat_other_icon_background = 2131231092;

    public static int dukaan_cat_pesticides_background = 2131231093;

    public static int dukaan_cat_pesticides_icon_background = 2131231094;

    public static int dukaan_cat_pgrs_background = 2131231095;

    public static int dukaan_cat_pgrs_icon_background = 2131231096;

    public static int dukaan_cat_seeds_background = 2131231097;

    public static int dukaan_cat_seeds_icon_background = 2131231098;

    /**
     * Stands apart from the category pairs, with no matching icon background entry.
     */
    public static int dukaan_product_image_placeholder = 2131231109;

    public static int dukaan_recently_viewed_background = 2131231111;
}
