/*
 * Holds integer view IDs as public static fields that are not final. The binding classes pass
 * these IDs to ViewBindings.findChildViewById to locate child views, and pass the failing ID to
 * getResourceName to build the error message when a view is missing. Reassigning a field here
 * changes which view those bindings look up.
 */
package com.lanrotro.plantix.dukaan_ui;

public final class R$id {
    public static int bottom_barrier = 2131362192;

    public static int button = 2131362228;

    public static int content_group = 2131362424;

    public static int head = 2131363074;

    public static int icon = 2131363153;

    /**
     * Looked up by DukaanBannerPagerViewBinding.bind, which expects the view found under this ID
     * to be a ViewPager2.
     */
    public static int pager = 2131363680;

    public static int play_button = 2131363752;

    public static int product_brand = 2131363817;

    /**
     * DukaanInlineCardViewBinding and DukaanProductCardItemBinding look this ID up, while
     * DukaanProductSearchItemBinding uses its root in place of it.
     */
    public static int product_content = 2131363823;

    public static int product_description = 2131363826;

    public static int product_highlight_plantix = 2131363829;

    public static int product_image = 2131363832;

    public static int product_likes = 2131363835;

    public static int product_load_progress = 2131363836;

    public static int product_name = 2131363837;

    public static int product_open_icon = 2131363839;

    public static int product_view = 2131363844;

    public static int search_result = 2131364037;

    public static int search_view = 2131364041;

    public static int text = 2131364349;

    public static int text_overlay_list = 2131364367;

    public static int thumb_overlay = 2131364384;

    public static int thumb_view = 2131364386;

    public static int video_overlay = 2131364556;

    public static int video_title = 2131364559;

    public static int youtube_play_button = 2131364671;
}
