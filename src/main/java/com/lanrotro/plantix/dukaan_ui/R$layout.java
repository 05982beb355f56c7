/*
 * Holds integer layout resource IDs that the inflate methods of the binding classes pass to
 * LayoutInflater. Because the fields are not final, reassigning one changes which layout those
 * methods inflate.
 */
package com.lanrotro.plantix.dukaan_ui;

public final class R$layout {
    /**
     * DukaanBannerPagerViewBinding inflates this layout directly into the parent, and that parent
     * becomes the binding root.
     */
    public static int dukaan_banner_pager_view = 2131558743;

    public static int dukaan_product_card_item = 2131558767;

    public static int dukaan_product_search_item = 2131558781;

    public static int dukaan_product_search_loading_item = 2131558782;

    public static int dukaan_product_search_nothing_found_item = 2131558783;

    public static int dukaan_product_search_sub_head_item = 2131558784;

    public static int dukaan_products_row_view = 2131558787;

    public static int dukaan_promoted_product_video_item = 2131558789;

    public static int dukaan_row_view_all_item = 2131558790;

    public static int dukaan_video_thumb_overlay_text = 2131558794;

    public static int fragment_product_search = 2131558940;
}
