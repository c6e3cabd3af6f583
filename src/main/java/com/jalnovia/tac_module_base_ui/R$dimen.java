/*
 * Holds one public int constant per named dimension entry, each an identifier rather than a
 * measurement, for code that resolves sizes at runtime through the platform's resource lookup
 * calls. The class computes nothing and keeps no state: the fields are compile-time constants, so
 * each reference to one is replaced by the literal number inside the class that uses it. Names run
 * in alphabetical order and the numbers rise with them, stepping by one inside a run and skipping
 * ahead between some runs. There are no methods and no call order; code only reads the fields.
 */
package com.jalnovia.tac_module_base_ui;

/**
 * The class is final and its constructor at the end is private, so it can be neither extended nor
 * instantiated and serves purely as a namespace of constants. Each field is static final with a
 * constant initializer, so the Java compiler copies the number into every caller. Editing a value
 * here changes nothing in already compiled callers until they are rebuilt, so these ids and the
 * code that uses them must come from the same build.
 */
public final class R$dimen {
    /**
     * This is the first and smallest id in the table, 2131099649; the next field is 2131099650,
     * showing the step of one that holds within each contiguous run. Because the numbers strictly
     * ascend, every id is distinct and none is zero, so a caller can compare an id with == to tell
     * which dimension a lookup refers to.
     */
    public static final int abc_action_bar_content_inset_material = 2131099649;
    public static final int abc_action_bar_content_inset_with_nav = 2131099650;
    public static final int abc_action_bar_default_height_material = 2131099651;
    public static final int abc_action_bar_default_padding_end_material = 2131099652;
    public static final int abc_action_bar_default_padding_start_material = 2131099653;
    public static final int abc_action_bar_elevation_material = 2131099654;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131099655;
    public static final int abc_action_bar_overflow_padding_end_material = 2131099656;
    public static final int abc_action_bar_overflow_padding_start_material = 2131099657;
    public static final int abc_action_bar_stacked_max_height = 2131099658;
    public static final int abc_action_bar_stacked_tab_max_width = 2131099659;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131099660;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131099661;
    public static final int abc_action_button_min_height_material = 2131099662;
    public static final int abc_action_button_min_width_material = 2131099663;
    public static final int abc_action_button_min_width_overflow_material = 2131099664;
    public static final int abc_alert_dialog_button_bar_height = 2131099665;
    public static final int abc_alert_dialog_button_dimen = 2131099666;
    public static final int abc_button_inset_horizontal_material = 2131099667;
    public static final int abc_button_inset_vertical_material = 2131099668;
    public static final int abc_button_padding_horizontal_material = 2131099669;
    public static final int abc_button_padding_vertical_material = 2131099670;
    public static final int abc_cascading_menus_min_smallest_width = 2131099671;
    public static final int abc_config_prefDialogWidth = 2131099672;
    public static final int abc_control_corner_material = 2131099673;
    public static final int abc_control_inset_material = 2131099674;
    public static final int abc_control_padding_material = 2131099675;
    public static final int abc_dialog_corner_radius_material = 2131099676;
    public static final int abc_dialog_fixed_height_major = 2131099677;
    public static final int abc_dialog_fixed_height_minor = 2131099678;
    public static final int abc_dialog_fixed_width_major = 2131099679;
    public static final int abc_dialog_fixed_width_minor = 2131099680;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131099681;
    public static final int abc_dialog_list_padding_top_no_title = 2131099682;
    public static final int abc_dialog_min_width_major = 2131099683;
    public static final int abc_dialog_min_width_minor = 2131099684;
    public static final int abc_dialog_padding_material = 2131099685;
    public static final int abc_dialog_padding_top_material = 2131099686;
    public static final int abc_dialog_title_divider_material = 2131099687;
    /**
     * Despite names ending in alpha, these two fields and the similar highlight and hint groups
     * below hold ids only. The fraction itself is read at runtime from the resource the id points
     * to, so the large integer here must never be used as an opacity. The pair sits between the
     * dialog and dropdown entries only because of alphabetical order.
     */
    public static final int abc_disabled_alpha_material_dark = 2131099688;
    public static final int abc_disabled_alpha_material_light = 2131099689;
    public static final int abc_dropdownitem_icon_width = 2131099690;
    public static final int abc_dropdownitem_text_padding_left = 2131099691;
    public static final int abc_dropdownitem_text_padding_right = 2131099692;
    public static final int abc_edit_text_inset_bottom_material = 2131099693;
    public static final int abc_edit_text_inset_horizontal_material = 2131099694;
    public static final int abc_edit_text_inset_top_material = 2131099695;
    public static final int abc_floating_window_z = 2131099696;
    public static final int abc_list_item_padding_horizontal_material = 2131099697;
    public static final int abc_panel_menu_list_width = 2131099698;
    public static final int abc_progress_bar_height_material = 2131099699;
    public static final int abc_search_view_preferred_height = 2131099700;
    public static final int abc_search_view_preferred_width = 2131099701;
    public static final int abc_seekbar_track_background_height_material = 2131099702;
    public static final int abc_seekbar_track_progress_height_material = 2131099703;
    public static final int abc_select_dialog_padding_start_material = 2131099704;
    public static final int abc_switch_padding = 2131099705;
    /**
     * The text size ids in this run go from 2131099706 for body_1 to 2131099723 for
     * title_material_toolbar, eighteen consecutive numbers. Each names a size that a caller
     * converts into pixels at runtime; none is a size itself.
     */
    public static final int abc_text_size_body_1_material = 2131099706;
    public static final int abc_text_size_body_2_material = 2131099707;
    public static final int abc_text_size_button_material = 2131099708;
    public static final int abc_text_size_caption_material = 2131099709;
    public static final int abc_text_size_display_1_material = 2131099710;
    public static final int abc_text_size_display_2_material = 2131099711;
    public static final int abc_text_size_display_3_material = 2131099712;
    public static final int abc_text_size_display_4_material = 2131099713;
    public static final int abc_text_size_headline_material = 2131099714;
    public static final int abc_text_size_large_material = 2131099715;
    public static final int abc_text_size_medium_material = 2131099716;
    public static final int abc_text_size_menu_header_material = 2131099717;
    public static final int abc_text_size_menu_material = 2131099718;
    public static final int abc_text_size_small_material = 2131099719;
    public static final int abc_text_size_subhead_material = 2131099720;
    public static final int abc_text_size_subtitle_material_toolbar = 2131099721;
    public static final int abc_text_size_title_material = 2131099722;
    public static final int abc_text_size_title_material_toolbar = 2131099723;
    /**
     * Here the sequence jumps from 2131099723 on the previous line to 2131099730, a step of seven,
     * so an id cannot be derived by adding an offset to a neighbouring constant; code that needs
     * an id must name the field. Similar jumps come before compat at 2131099736 (a step of four)
     * and before design at 2131099747 (a step of five).
     */
    public static final int cardview_compat_inset_shadow = 2131099730;
    public static final int cardview_default_elevation = 2131099731;
    public static final int cardview_default_radius = 2131099732;
    public static final int compat_button_inset_horizontal_material = 2131099736;
    public static final int compat_button_inset_vertical_material = 2131099737;
    public static final int compat_button_padding_horizontal_material = 2131099738;
    public static final int compat_button_padding_vertical_material = 2131099739;
    public static final int compat_control_corner_material = 2131099740;
    public static final int compat_notification_large_icon_max_height = 2131099741;
    public static final int compat_notification_large_icon_max_width = 2131099742;
    /**
     * The design group opens the longest unbroken stretch early in the table, from 2131099747 here
     * to 2131099792 at disabled_alpha_material_light, 46 consecutive ids whose positions and
     * values advance together.
     */
    public static final int design_appbar_elevation = 2131099747;
    public static final int design_bottom_navigation_active_item_max_width = 2131099748;
    public static final int design_bottom_navigation_active_item_min_width = 2131099749;
    public static final int design_bottom_navigation_active_text_size = 2131099750;
    public static final int design_bottom_navigation_elevation = 2131099751;
    public static final int design_bottom_navigation_height = 2131099752;
    public static final int design_bottom_navigation_icon_size = 2131099753;
    public static final int design_bottom_navigation_item_max_width = 2131099754;
    public static final int design_bottom_navigation_item_min_width = 2131099755;
    public static final int design_bottom_navigation_margin = 2131099756;
    public static final int design_bottom_navigation_shadow_height = 2131099757;
    public static final int design_bottom_navigation_text_size = 2131099758;
    public static final int design_bottom_sheet_modal_elevation = 2131099759;
    public static final int design_bottom_sheet_peek_height_min = 2131099760;
    public static final int design_fab_border_width = 2131099761;
    public static final int design_fab_elevation = 2131099762;
    public static final int design_fab_image_size = 2131099763;
    public static final int design_fab_size_mini = 2131099764;
    public static final int design_fab_size_normal = 2131099765;
    public static final int design_fab_translation_z_hovered_focused = 2131099766;
    public static final int design_fab_translation_z_pressed = 2131099767;
    public static final int design_navigation_elevation = 2131099768;
    public static final int design_navigation_icon_padding = 2131099769;
    public static final int design_navigation_icon_size = 2131099770;
    public static final int design_navigation_item_horizontal_padding = 2131099771;
    public static final int design_navigation_item_icon_padding = 2131099772;
    public static final int design_navigation_max_width = 2131099773;
    public static final int design_navigation_padding_bottom = 2131099774;
    public static final int design_navigation_separator_vertical_padding = 2131099775;
    public static final int design_snackbar_action_inline_max_width = 2131099776;
    public static final int design_snackbar_background_corner_radius = 2131099777;
    public static final int design_snackbar_elevation = 2131099778;
    public static final int design_snackbar_extra_spacing_horizontal = 2131099779;
    public static final int design_snackbar_max_width = 2131099780;
    public static final int design_snackbar_min_width = 2131099781;
    public static final int design_snackbar_padding_horizontal = 2131099782;
    public static final int design_snackbar_padding_vertical = 2131099783;
    public static final int design_snackbar_padding_vertical_2lines = 2131099784;
    public static final int design_snackbar_text_size = 2131099785;
    public static final int design_tab_max_width = 2131099786;
    public static final int design_tab_scrollable_min_width = 2131099787;
    public static final int design_tab_text_size = 2131099788;
    public static final int design_tab_text_size_2line = 2131099789;
    public static final int design_textinput_caption_translate_y = 2131099790;
    /**
     * These disabled_alpha ids differ from the abc_disabled_alpha pair above, which are 2131099688
     * and 2131099689, even though the names differ only by prefix. Swapping one for the other
     * makes a lookup resolve a different resource entry.
     */
    public static final int disabled_alpha_material_dark = 2131099791;
    public static final int disabled_alpha_material_light = 2131099792;
    /**
     * A step of three from 2131099792 leads to fab_margin at 2131099795; likewise
     * fastscroll_minimum_range at 2131099798 is followed by highlight_alpha_material_colored at
     * 2131099802, a step of four.
     */
    public static final int fab_margin = 2131099795;
    public static final int fastscroll_default_thickness = 2131099796;
    public static final int fastscroll_margin = 2131099797;
    public static final int fastscroll_minimum_range = 2131099798;
    public static final int highlight_alpha_material_colored = 2131099802;
    public static final int highlight_alpha_material_dark = 2131099803;
    public static final int highlight_alpha_material_light = 2131099804;
    public static final int hint_alpha_material_dark = 2131099805;
    public static final int hint_alpha_material_light = 2131099806;
    public static final int hint_pressed_alpha_material_dark = 2131099807;
    public static final int hint_pressed_alpha_material_light = 2131099808;
    /**
     * Although these names mention scroll per frame and velocities, each field is still a plain
     * id, and any distance or velocity read through it is whatever the resource defines. The step
     * from hint_pressed_alpha_material_light at 2131099808 to here is six. From this entry through
     * notification_top_pad_large_text the ids run unbroken from 2131099814 to 2131099880, 67
     * values in all.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131099814;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131099815;
    public static final int item_touch_helper_swipe_escape_velocity = 2131099816;
    public static final int listpop_item_height = 2131099817;
    /**
     * The name mtrl_bottomappbar_fabOffsetEndMode mixes underscores with camel case, unlike its
     * neighbours. Java identifiers are case sensitive, so it must be referenced exactly as
     * spelled.
     */
    public static final int mtrl_bottomappbar_fabOffsetEndMode = 2131099818;
    public static final int mtrl_bottomappbar_fab_cradle_margin = 2131099819;
    public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 2131099820;
    public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 2131099821;
    public static final int mtrl_bottomappbar_height = 2131099822;
    public static final int mtrl_btn_corner_radius = 2131099823;
    public static final int mtrl_btn_dialog_btn_min_width = 2131099824;
    public static final int mtrl_btn_disabled_elevation = 2131099825;
    public static final int mtrl_btn_disabled_z = 2131099826;
    public static final int mtrl_btn_elevation = 2131099827;
    public static final int mtrl_btn_focused_z = 2131099828;
    public static final int mtrl_btn_hovered_z = 2131099829;
    public static final int mtrl_btn_icon_btn_padding_left = 2131099830;
    public static final int mtrl_btn_icon_padding = 2131099831;
    public static final int mtrl_btn_inset = 2131099832;
    /**
     * mtrl_btn_letter_spacing, like the z, elevation and padding entries around it, is only an id.
     * Whatever unit or scale the underlying resource holds is resolved when a caller looks it up,
     * not here.
     */
    public static final int mtrl_btn_letter_spacing = 2131099833;
    public static final int mtrl_btn_padding_bottom = 2131099834;
    public static final int mtrl_btn_padding_left = 2131099835;
    public static final int mtrl_btn_padding_right = 2131099836;
    public static final int mtrl_btn_padding_top = 2131099837;
    public static final int mtrl_btn_pressed_z = 2131099838;
    public static final int mtrl_btn_stroke_size = 2131099839;
    public static final int mtrl_btn_text_btn_icon_padding = 2131099840;
    public static final int mtrl_btn_text_btn_padding_left = 2131099841;
    public static final int mtrl_btn_text_btn_padding_right = 2131099842;
    public static final int mtrl_btn_text_size = 2131099843;
    public static final int mtrl_btn_z = 2131099844;
    public static final int mtrl_card_elevation = 2131099845;
    public static final int mtrl_card_spacing = 2131099846;
    public static final int mtrl_chip_pressed_translation_z = 2131099847;
    public static final int mtrl_chip_text_size = 2131099848;
    public static final int mtrl_fab_elevation = 2131099849;
    public static final int mtrl_fab_translation_z_hovered_focused = 2131099850;
    public static final int mtrl_fab_translation_z_pressed = 2131099851;
    public static final int mtrl_navigation_elevation = 2131099852;
    public static final int mtrl_navigation_item_horizontal_padding = 2131099853;
    public static final int mtrl_navigation_item_icon_padding = 2131099854;
    public static final int mtrl_snackbar_background_corner_radius = 2131099855;
    public static final int mtrl_snackbar_margin = 2131099856;
    public static final int mtrl_textinput_box_bottom_offset = 2131099857;
    public static final int mtrl_textinput_box_corner_radius_medium = 2131099858;
    public static final int mtrl_textinput_box_corner_radius_small = 2131099859;
    public static final int mtrl_textinput_box_label_cutout_padding = 2131099860;
    public static final int mtrl_textinput_box_padding_end = 2131099861;
    public static final int mtrl_textinput_box_stroke_width_default = 2131099862;
    public static final int mtrl_textinput_box_stroke_width_focused = 2131099863;
    public static final int mtrl_textinput_outline_box_expanded_padding = 2131099864;
    public static final int mtrl_toolbar_default_height = 2131099865;
    /**
     * The notification ids continue directly from mtrl_toolbar_default_height, going from
     * 2131099865 to 2131099866 with no gap, and run to 2131099880, fifteen entries.
     */
    public static final int notification_action_icon_size = 2131099866;
    public static final int notification_action_text_size = 2131099867;
    public static final int notification_big_circle_margin = 2131099868;
    public static final int notification_content_margin_start = 2131099869;
    public static final int notification_large_icon_height = 2131099870;
    public static final int notification_large_icon_width = 2131099871;
    public static final int notification_main_column_padding_top = 2131099872;
    public static final int notification_media_narrow_margin = 2131099873;
    public static final int notification_right_icon_size = 2131099874;
    public static final int notification_right_side_padding_top = 2131099875;
    public static final int notification_small_icon_background_padding = 2131099876;
    public static final int notification_small_icon_size_as_large = 2131099877;
    public static final int notification_subtext_size = 2131099878;
    public static final int notification_top_pad = 2131099879;
    public static final int notification_top_pad_large_text = 2131099880;
    /**
     * After 2131099880 the numbering jumps by seventeen to 2131099897, the widest gap in the
     * table. This shows again that neighbouring ids carry no arithmetic relation a caller could
     * rely on.
     */
    public static final int subtitle_corner_radius = 2131099897;
    public static final int subtitle_outline_width = 2131099898;
    public static final int subtitle_shadow_offset = 2131099899;
    public static final int subtitle_shadow_radius = 2131099900;
    /**
     * The tacsdk run, from 2131099904 to 2131099929, holds 26 consecutive ids sharing one prefix,
     * kept apart from similar-purpose entries such as the tooltip or mtrl sizes. tacsdk_icon_h and
     * tacsdk_icon_w are separate ids, so the two dimensions resolve independently.
     */
    public static final int tacsdk_bg_radius = 2131099904;
    public static final int tacsdk_btn_height = 2131099905;
    public static final int tacsdk_btn_margin_left = 2131099906;
    public static final int tacsdk_btn_margin_right = 2131099907;
    public static final int tacsdk_btn_margin_top = 2131099908;
    public static final int tacsdk_btn_radius = 2131099909;
    public static final int tacsdk_btn_text = 2131099910;
    public static final int tacsdk_div_line_height = 2131099911;
    public static final int tacsdk_icon_h = 2131099912;
    public static final int tacsdk_icon_w = 2131099913;
    public static final int tacsdk_info_item_height = 2131099914;
    public static final int tacsdk_item_drawable_padding = 2131099915;
    public static final int tacsdk_item_padding_bottom = 2131099916;
    public static final int tacsdk_item_padding_left = 2131099917;
    public static final int tacsdk_item_padding_right = 2131099918;
    public static final int tacsdk_item_padding_top = 2131099919;
    public static final int tacsdk_keyboard_key_margin = 2131099920;
    public static final int tacsdk_text_input = 2131099921;
    public static final int tacsdk_text_item_major = 2131099922;
    public static final int tacsdk_text_item_minor = 2131099923;
    public static final int tacsdk_text_large = 2131099924;
    public static final int tacsdk_text_normal = 2131099925;
    public static final int tacsdk_text_small = 2131099926;
    public static final int tacsdk_titlebar_height = 2131099927;
    public static final int tacsdk_titlebar_text_back = 2131099928;
    public static final int tacsdk_titlebar_text_title = 2131099929;
    /**
     * The tooltip ids start at 2131099934, five after tacsdk_titlebar_text_title. They end the
     * table at 2131099941, the largest value, keeping the ascending order to the last field.
     */
    public static final int tooltip_corner_radius = 2131099934;
    public static final int tooltip_horizontal_padding = 2131099935;
    public static final int tooltip_margin = 2131099936;
    public static final int tooltip_precise_anchor_extra_offset = 2131099937;
    public static final int tooltip_precise_anchor_threshold = 2131099938;
    public static final int tooltip_vertical_padding = 2131099939;
    public static final int tooltip_y_offset_non_touch = 2131099940;
    public static final int tooltip_y_offset_touch = 2131099941;

    /**
     * This private, empty constructor blocks instantiation from outside the class. Together with
     * final on the class, it leaves static field access as the only way to use the type.
     */
    private R$dimen() {}
}
