package com.lanrotro.plantix.ui;

public final class R {

    public static final class anim {
        public static int empty_animation = 2130771998;
        public static int fragment_fade_enter = 2130772001;
        public static int fragment_fade_exit = 2130772002;
        public static int slide_bottom_enter = 2130772027;
        public static int slide_bottom_pop_exit = 2130772028;
        public static int slide_enter = 2130772029;
        public static int slide_exit = 2130772030;
        public static int slide_pop_enter = 2130772031;
        public static int slide_pop_exit = 2130772032;
    }

    public static final class animator {
        public static int card_click_feedback = 2130837505;
    }

    public static final class bool {
        public static int is_rtl = 2131034119;
    }

    public static final class color {
        public static int alpha_black = 2131099675;
        public static int black = 2131099688;
        public static int colorPrimaryMedium = 2131099741;
        public static int dialog_background_dim = 2131100054;
        public static int m3_ab_test_bottom_nav_text_color_variant_blue = 2131100080;
        public static int m3_ab_test_bottom_nav_text_color_variant_green = 2131100081;
        public static int m3_button_primary_tint = 2131100091;
        public static int m3_chip_button_background = 2131100104;
        public static int m3_chip_button_stroke = 2131100107;
        public static int m3_chip_button_text_tint = 2131100108;
        public static int m3_error = 2131100135;
        public static int m3_error_container = 2131100136;
        public static int m3_error_container_alpha = 2131100137;
        public static int m3_highlight = 2131100142;
        public static int m3_highlight_container = 2131100143;
        public static int m3_highlight_container_alpha = 2131100144;
        public static int m3_highlight_fixed = 2131100145;
        public static int m3_highlight_fixed_dim = 2131100146;
        public static int m3_inverse_on_surface = 2131100153;
        public static int m3_inverse_primary = 2131100154;
        public static int m3_inverse_surface = 2131100155;
        public static int m3_on_error_container = 2131100168;
        public static int m3_on_highlight = 2131100169;
        public static int m3_on_highlight_container = 2131100170;
        public static int m3_on_primary_container = 2131100174;
        public static int m3_on_primary_fixed = 2131100175;
        public static int m3_on_primary_fixed_variant = 2131100176;
        public static int m3_on_success_container = 2131100182;
        public static int m3_on_surface = 2131100183;
        public static int m3_on_surface_variant = 2131100184;
        public static int m3_on_tertiary_container = 2131100186;
        public static int m3_on_tertiary_fixed_variant = 2131100188;
        public static int m3_on_warning_container = 2131100190;
        public static int m3_outline = 2131100191;
        public static int m3_outline_primary = 2131100192;
        public static int m3_outline_variant = 2131100193;
        public static int m3_primary = 2131100195;
        public static int m3_primary_container = 2131100196;
        public static int m3_primary_container_alpha = 2131100197;
        public static int m3_primary_fixed = 2131100198;
        public static int m3_primary_fixed_dim = 2131100199;
        public static int m3_primary_fixed_dim_alpha = 2131100200;
        public static int m3_secondary = 2131100384;
        public static int m3_secondary_container = 2131100385;
        public static int m3_secondary_fixed_dim = 2131100387;
        public static int m3_shadow = 2131100389;
        public static int m3_success = 2131100398;
        public static int m3_success_container = 2131100399;
        public static int m3_surface = 2131100400;
        public static int m3_surface_alpha = 2131100401;
        public static int m3_surface_container = 2131100403;
        public static int m3_surface_container_highest = 2131100405;
        public static int m3_surface_container_low = 2131100406;
        public static int m3_surface_dim = 2131100408;
        public static int m3_surface_variant = 2131100409;
        public static int m3_tertiary = 2131100579;
        public static int m3_tertiary_container = 2131100580;
        public static int m3_tertiary_fixed_dim = 2131100582;
        public static int m3_warning = 2131100605;
        public static int m3_warning_container = 2131100606;
        public static int ripple_white = 2131100864;
        public static int transparent_white = 2131100888;
        public static int white = 2131100914;
    }

    public static final class dimen {
        public static int m3_chip_assisted_stroke_width = 2131165490;
        public static int m3_chip_button_min_height = 2131165491;
        public static int m3_chip_button_touch_target_size = 2131165492;
        public static int m3_chip_icon_end_padding = 2131165499;
    }

    public static final class drawable {
        public static int badge_label_background = 2131230888;
        public static int bottomsheet_fragment_background = 2131230890;
        public static int info_box_background = 2131231556;
        public static int thumb_vote_down = 2131231742;
        public static int thumb_vote_up = 2131231743;
        public static int two_tabs_layout_background = 2131231747;
    }

    public static final class font {
        public static int noto_sans_bold = 2131296256;
        public static int noto_sans_medium = 2131296258;
        public static int noto_sans_regular = 2131296259;
    }

    public static final class id {
        public static int button_text = 2131362241;
        public static int buttons_container = 2131362243;
        public static int first_tab_button = 2131363010;
        public static int guideline29 = 2131363068;
        public static int info_box_button = 2131363198;
        public static int info_box_icon = 2131363199;
        public static int info_box_text = 2131363200;
        public static int info_box_title = 2131363201;
        public static int label_icon = 2131363282;
        public static int label_text = 2131363284;
        public static int new_badge = 2131363550;
        public static int on_this_page_label = 2131363606;
        public static int search_input = 2131364028;
        public static int search_input_layout = 2131364029;
        public static int second_tab_button = 2131364045;
        public static int select_background = 2131364049;
        public static int settings_button_text = 2131364080;
        public static int settings_button_title = 2131364081;
        public static int settings_checkbox_checkbox = 2131364082;
        public static int settings_checkbox_text = 2131364083;
        public static int settings_checkbox_title = 2131364084;
        public static int settings_input_text = 2131364085;
        public static int settings_input_title = 2131364086;
        public static int share_button = 2131364089;
        public static int share_icon = 2131364095;
        public static int share_progress = 2131364096;
        public static int sticky_header_view = 2131364275;
        public static int thumb_vote_count = 2131364387;
        public static int thumb_vote_icon = 2131364388;
    }

    public static final class layout {
        public static int actionbar_search_bar_m3 = 2131558442;
        public static int actionbar_share_icon = 2131558443;
        public static int actionbar_share_icon_m3 = 2131558444;
        public static int badge_label_view = 2131558554;
        public static int high_priority_box = 2131558949;
        public static int info_box_view = 2131558974;
        public static int page_content_button = 2131559148;
        public static int page_content_view_group = 2131559149;
        public static int settings_button = 2131559256;
        public static int settings_checkbox = 2131559257;
        public static int settings_input = 2131559258;
        public static int two_tabs_layout = 2131559277;
        public static int widget_thumb_vote_view = 2131559303;
    }

    public static final class style {
        public static int Base_Theme_M3 = 2132082779;
        public static int Base_Theme_M3_DialogFragmentTheme = 2132082781;
        public static int Base_Theme_M3_DialogFragmentTheme_FullScreen = 2132082782;
        public static int M3_BottomNavigationView_Home = 2132083036;
        public static int M3_BottomSheetTheme = 2132083040;
        public static int M3_BottomSheetTheme_WithInput = 2132083041;
        public static int M3_Button_TextButton_Small = 2132083063;
        public static int M3_Button_TextButton_Small_Variant = 2132083064;
        public static int M3_Chip_Button = 2132083071;
        public static int M3_MaterialAlertDialog = 2132083080;
        public static int M3_TextAppearance_BodyLarge = 2132083106;
        public static int M3_TextAppearance_BodyMedium = 2132083108;
        public static int M3_TextAppearance_TitleLarge = 2132083120;
        public static int M3_TextAppearance_TitleMedium = 2132083121;
        public static int M3_TextAppearance_TitleMedium_Medium = 2132083122;
        public static int M3_TextAppearance_TitleMedium_Semibold = 2132083123;
        public static int M3_TextAppearance_TitleSmall_Medium = 2132083125;
        public static int M3_TextAppearance_TitleSmall_Semibold = 2132083126;
    }

    public static final class styleable {
        public static int ActionbarSearchBoxM3_searchBox_hint = 0;
        public static int BadgeLabelView_label_icon = 0;
        public static int BadgeLabelView_label_text = 1;
        public static int BadgeLabelView_label_type = 2;
        public static int FadingEdgeNestedScrollView_scrollViewFadingEdgeColor = 0;
        public static int FadingEdgeRecyclerView_recyclerViewFadingEdgeColor = 0;
        public static int InfoBox_info_box_button_text = 0;
        public static int InfoBox_info_box_corner_radius = 1;
        public static int InfoBox_info_box_icon = 2;
        public static int InfoBox_info_box_text = 3;
        public static int InfoBox_info_box_title = 4;
        public static int InfoBox_info_box_type = 5;
        public static int PageIndicator_pi_dotColor = 0;
        public static int PageIndicator_pi_dotDistance = 1;
        public static int PageIndicator_pi_dotRadius = 2;
        public static int PageIndicator_pi_selectedDotColor = 3;
        public static int PageIndicator_pi_selectedDotRadius = 4;
        public static int RoundedCornerImageView_cornerRad = 0;
        public static int SettingsBaseView_setting_hint = 0;
        public static int SettingsBaseView_setting_text = 1;
        public static int SettingsBaseView_setting_title = 2;
        public static int ShimmerLoadingView_shimmer_end_color = 0;
        public static int ShimmerLoadingView_shimmer_icon_rect_corner_rad = 1;
        public static int ShimmerLoadingView_shimmer_max_text_line_units = 2;
        public static int ShimmerLoadingView_shimmer_min_text_line_units = 3;
        public static int ShimmerLoadingView_shimmer_start_color = 4;
        public static int ShimmerLoadingView_shimmer_start_delay = 5;
        public static int ShimmerLoadingView_shimmer_text_lines = 6;
        public static int ShimmerLoadingView_shimmer_text_lines_height = 7;
        public static int ShimmerLoadingView_shimmer_type = 8;
        public static int ThumbVoteView_countText = 0;
        public static int ThumbVoteView_countTextAppearance = 1;
        public static int ThumbVoteView_countTextIconPadding = 2;
        public static int ThumbVoteView_countTextTint = 3;
        public static int ThumbVoteView_isTouchFeedbackEnabled = 4;
        public static int ThumbVoteView_isUpVote = 5;
        public static int ThumbVoteView_thumbVoteIconSize = 6;
        public static int ThumbVoteView_thumbVoteIconTint = 7;
        public static int TwoTabsView_ttv_background_color = 0;
        public static int TwoTabsView_ttv_first_tab_text = 1;
        public static int TwoTabsView_ttv_second_tab_text = 2;
        public static int TwoTabsView_ttv_tab_ripple_color = 3;
        public static int TwoTabsView_ttv_tab_selector_color = 4;
        public static int TwoTabsView_ttv_tab_selector_stroke_color = 5;
        public static int TwoTabsView_ttv_tab_text_color = 6;
        public static int TwoTabsView_ttv_tab_text_selected_color = 7;
        public static int[] ActionbarSearchBoxM3 = {2130969720};
        public static int[] BadgeLabelView = {2130969328, 2130969329, 2130969330};
        public static int[] FadingEdgeNestedScrollView = {2130969714};
        public static int[] FadingEdgeRecyclerView = {2130969685};
        public static int[] InfoBox = {2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281};
        public static int[] PageIndicator = {2130969629, 2130969630, 2130969631, 2130969632, 2130969633};
        public static int[] RoundedCornerImageView = {2130968977};
        public static int[] SettingsBaseView = {2130969735, 2130969736, 2130969737};
        public static int[] ShimmerLoadingView = {2130969751, 2130969752, 2130969753, 2130969754, 2130969755, 2130969756, 2130969757, 2130969758, 2130969759};
        public static int[] ThumbVoteView = {2130968984, 2130968985, 2130968986, 2130968987, 2130969288, 2130969289, 2130969991, 2130969992};
        public static int[] TwoTabsView = {2130970062, 2130970063, 2130970064, 2130970065, 2130970066, 2130970067, 2130970068, 2130970069};
    }
}
