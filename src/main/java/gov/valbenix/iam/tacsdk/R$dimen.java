/*
 * Holds the int identifiers of dimension resources, one public constant per resource name, grouped
 * by name prefix and listed in name order, with values that rise as the names do. Callers do not
 * read sizes from these fields. They pass an identifier to a lookup such as Resources.getDimension
 * or getDimensionPixelSize, which returns the size resolved for the current display. No field
 * holds mutable state and no call order applies, because every member is a constant fixed when the
 * class is compiled.
 */
package gov.valbenix.iam.tacsdk;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated and serves only as a namespace for its constants. Each field is a static final int
 * with a constant initializer, so the Java compiler copies its value into every class that reads
 * it. Changing a value here therefore has no effect on callers that are already compiled until
 * they are rebuilt against this class.
 */
public final class R$dimen {
    /**
     * Each value follows the Android resource ID layout of a package byte, a type byte and a
     * 16-bit entry index, so 0x7f060001 splits into package 0x7f, type 0x06 and entry 0x0001.
     * Every field here shares 0x7f and 0x06, so only the low 16 bits tell them apart. Every value
     * is distinct, so no two names resolve to the same resource.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f060001;
    public static final int abc_action_bar_content_inset_with_nav = 0x7f060002;
    public static final int abc_action_bar_default_height_material = 0x7f060003;
    public static final int abc_action_bar_default_padding_end_material = 0x7f060004;
    public static final int abc_action_bar_default_padding_start_material = 0x7f060005;
    public static final int abc_action_bar_elevation_material = 0x7f060006;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f060007;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f060008;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f060009;
    public static final int abc_action_bar_stacked_max_height = 0x7f06000a;
    public static final int abc_action_bar_stacked_tab_max_width = 0x7f06000b;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f06000c;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f06000d;
    public static final int abc_action_button_min_height_material = 0x7f06000e;
    public static final int abc_action_button_min_width_material = 0x7f06000f;
    public static final int abc_action_button_min_width_overflow_material = 0x7f060010;
    public static final int abc_alert_dialog_button_bar_height = 0x7f060011;
    public static final int abc_alert_dialog_button_dimen = 0x7f060012;
    public static final int abc_button_inset_horizontal_material = 0x7f060013;
    public static final int abc_button_inset_vertical_material = 0x7f060014;
    public static final int abc_button_padding_horizontal_material = 0x7f060015;
    public static final int abc_button_padding_vertical_material = 0x7f060016;
    public static final int abc_cascading_menus_min_smallest_width = 0x7f060017;
    public static final int abc_config_prefDialogWidth = 0x7f060018;
    public static final int abc_control_corner_material = 0x7f060019;
    public static final int abc_control_inset_material = 0x7f06001a;
    public static final int abc_control_padding_material = 0x7f06001b;
    public static final int abc_dialog_corner_radius_material = 0x7f06001c;
    public static final int abc_dialog_fixed_height_major = 0x7f06001d;
    public static final int abc_dialog_fixed_height_minor = 0x7f06001e;
    public static final int abc_dialog_fixed_width_major = 0x7f06001f;
    public static final int abc_dialog_fixed_width_minor = 0x7f060020;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f060021;
    public static final int abc_dialog_list_padding_top_no_title = 0x7f060022;
    public static final int abc_dialog_min_width_major = 0x7f060023;
    public static final int abc_dialog_min_width_minor = 0x7f060024;
    public static final int abc_dialog_padding_material = 0x7f060025;
    public static final int abc_dialog_padding_top_material = 0x7f060026;
    public static final int abc_dialog_title_divider_material = 0x7f060027;
    /**
     * The _dark and _light variants of a name carry separate IDs, 0x7f060028 and 0x7f060029 here.
     * Nothing in this class ties either one to a theme, so choosing between them is left entirely
     * to the caller.
     */
    public static final int abc_disabled_alpha_material_dark = 0x7f060028;
    public static final int abc_disabled_alpha_material_light = 0x7f060029;
    public static final int abc_dropdownitem_icon_width = 0x7f06002a;
    public static final int abc_dropdownitem_text_padding_left = 0x7f06002b;
    public static final int abc_dropdownitem_text_padding_right = 0x7f06002c;
    public static final int abc_edit_text_inset_bottom_material = 0x7f06002d;
    public static final int abc_edit_text_inset_horizontal_material = 0x7f06002e;
    public static final int abc_edit_text_inset_top_material = 0x7f06002f;
    public static final int abc_floating_window_z = 0x7f060030;
    public static final int abc_list_item_padding_horizontal_material = 0x7f060031;
    public static final int abc_panel_menu_list_width = 0x7f060032;
    public static final int abc_progress_bar_height_material = 0x7f060033;
    public static final int abc_search_view_preferred_height = 0x7f060034;
    public static final int abc_search_view_preferred_width = 0x7f060035;
    public static final int abc_seekbar_track_background_height_material = 0x7f060036;
    public static final int abc_seekbar_track_progress_height_material = 0x7f060037;
    public static final int abc_select_dialog_padding_start_material = 0x7f060038;
    public static final int abc_switch_padding = 0x7f060039;
    /**
     * Entries with text_size in the name are ordinary dimension IDs. Resources.getDimension
     * returns the stored size already converted to pixels. Passing that float to
     * TextView.setTextSize(float) without a unit would reinterpret the pixels as sp and scale the
     * text a second time. Pair it with TypedValue.COMPLEX_UNIT_PX when applying it to text.
     */
    public static final int abc_text_size_body_1_material = 0x7f06003a;
    public static final int abc_text_size_body_2_material = 0x7f06003b;
    public static final int abc_text_size_button_material = 0x7f06003c;
    public static final int abc_text_size_caption_material = 0x7f06003d;
    public static final int abc_text_size_display_1_material = 0x7f06003e;
    public static final int abc_text_size_display_2_material = 0x7f06003f;
    public static final int abc_text_size_display_3_material = 0x7f060040;
    public static final int abc_text_size_display_4_material = 0x7f060041;
    public static final int abc_text_size_headline_material = 0x7f060042;
    public static final int abc_text_size_large_material = 0x7f060043;
    public static final int abc_text_size_medium_material = 0x7f060044;
    public static final int abc_text_size_menu_header_material = 0x7f060045;
    public static final int abc_text_size_menu_material = 0x7f060046;
    public static final int abc_text_size_small_material = 0x7f060047;
    public static final int abc_text_size_subhead_material = 0x7f060048;
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f060049;
    public static final int abc_text_size_title_material = 0x7f06004a;
    public static final int abc_text_size_title_material_toolbar = 0x7f06004b;
    /**
     * The values are unique but not contiguous: abc_text_size_title_material_toolbar is 0x7f06004b
     * and this entry is 0x7f060052. Code must reach each ID through its field and never derive one
     * from a neighbour by adding or subtracting.
     */
    public static final int cardview_compat_inset_shadow = 0x7f060052;
    public static final int cardview_default_elevation = 0x7f060053;
    public static final int cardview_default_radius = 0x7f060054;
    /**
     * Several compat_ entries share a suffix with an abc_ entry, for example
     * compat_button_inset_horizontal_material (0x7f060058) and
     * abc_button_inset_horizontal_material (0x7f060013). They are separate resources, so switching
     * a lookup from one to the other can change the size returned.
     */
    public static final int compat_button_inset_horizontal_material = 0x7f060058;
    public static final int compat_button_inset_vertical_material = 0x7f060059;
    public static final int compat_button_padding_horizontal_material = 0x7f06005a;
    public static final int compat_button_padding_vertical_material = 0x7f06005b;
    public static final int compat_control_corner_material = 0x7f06005c;
    public static final int compat_notification_large_icon_max_height = 0x7f06005d;
    public static final int compat_notification_large_icon_max_width = 0x7f06005e;
    /**
     * Which getter is used decides the rounding. getDimensionPixelOffset truncates the pixel value
     * toward zero. getDimensionPixelSize rounds it and turns any nonzero result smaller than one
     * pixel into 1. For a stored size that resolves to 0.4 px, the offset form gives 0 and the
     * size form gives 1.
     */
    public static final int design_appbar_elevation = 0x7f060063;
    public static final int design_bottom_navigation_active_item_max_width = 0x7f060064;
    public static final int design_bottom_navigation_active_item_min_width = 0x7f060065;
    public static final int design_bottom_navigation_active_text_size = 0x7f060066;
    public static final int design_bottom_navigation_elevation = 0x7f060067;
    public static final int design_bottom_navigation_height = 0x7f060068;
    public static final int design_bottom_navigation_icon_size = 0x7f060069;
    public static final int design_bottom_navigation_item_max_width = 0x7f06006a;
    public static final int design_bottom_navigation_item_min_width = 0x7f06006b;
    public static final int design_bottom_navigation_margin = 0x7f06006c;
    public static final int design_bottom_navigation_shadow_height = 0x7f06006d;
    public static final int design_bottom_navigation_text_size = 0x7f06006e;
    public static final int design_bottom_sheet_modal_elevation = 0x7f06006f;
    public static final int design_bottom_sheet_peek_height_min = 0x7f060070;
    public static final int design_fab_border_width = 0x7f060071;
    public static final int design_fab_elevation = 0x7f060072;
    public static final int design_fab_image_size = 0x7f060073;
    public static final int design_fab_size_mini = 0x7f060074;
    public static final int design_fab_size_normal = 0x7f060075;
    public static final int design_fab_translation_z_hovered_focused = 0x7f060076;
    public static final int design_fab_translation_z_pressed = 0x7f060077;
    public static final int design_navigation_elevation = 0x7f060078;
    public static final int design_navigation_icon_padding = 0x7f060079;
    public static final int design_navigation_icon_size = 0x7f06007a;
    public static final int design_navigation_item_horizontal_padding = 0x7f06007b;
    public static final int design_navigation_item_icon_padding = 0x7f06007c;
    public static final int design_navigation_max_width = 0x7f06007d;
    public static final int design_navigation_padding_bottom = 0x7f06007e;
    public static final int design_navigation_separator_vertical_padding = 0x7f06007f;
    public static final int design_snackbar_action_inline_max_width = 0x7f060080;
    public static final int design_snackbar_background_corner_radius = 0x7f060081;
    public static final int design_snackbar_elevation = 0x7f060082;
    public static final int design_snackbar_extra_spacing_horizontal = 0x7f060083;
    public static final int design_snackbar_max_width = 0x7f060084;
    public static final int design_snackbar_min_width = 0x7f060085;
    public static final int design_snackbar_padding_horizontal = 0x7f060086;
    public static final int design_snackbar_padding_vertical = 0x7f060087;
    public static final int design_snackbar_padding_vertical_2lines = 0x7f060088;
    public static final int design_snackbar_text_size = 0x7f060089;
    public static final int design_tab_max_width = 0x7f06008a;
    public static final int design_tab_scrollable_min_width = 0x7f06008b;
    public static final int design_tab_text_size = 0x7f06008c;
    public static final int design_tab_text_size_2line = 0x7f06008d;
    public static final int design_textinput_caption_translate_y = 0x7f06008e;
    /**
     * This name matches abc_disabled_alpha_material_dark (0x7f060028) apart from the prefix, but
     * its ID, 0x7f06008f, is different. Which resource is read depends only on the field the
     * caller names.
     */
    public static final int disabled_alpha_material_dark = 0x7f06008f;
    public static final int disabled_alpha_material_light = 0x7f060090;
    /**
     * fab_margin is distinct from every design_fab_ and mtrl_fab_ entry, so a lookup of one never
     * yields the others.
     */
    public static final int fab_margin = 0x7f060093;
    /**
     * A lookup with a Resources object whose loaded package lacks the requested ID throws
     * Resources.NotFoundException instead of returning a default size. Callers that may run
     * against other resources need to catch it.
     */
    public static final int fastscroll_default_thickness = 0x7f060094;
    public static final int fastscroll_margin = 0x7f060095;
    public static final int fastscroll_minimum_range = 0x7f060096;
    public static final int highlight_alpha_material_colored = 0x7f06009a;
    public static final int highlight_alpha_material_dark = 0x7f06009b;
    public static final int highlight_alpha_material_light = 0x7f06009c;
    public static final int hint_alpha_material_dark = 0x7f06009d;
    public static final int hint_alpha_material_light = 0x7f06009e;
    public static final int hint_pressed_alpha_material_dark = 0x7f06009f;
    public static final int hint_pressed_alpha_material_light = 0x7f0600a0;
    /**
     * Velocity and per-frame names do not change how these IDs are resolved. Any unit conversion
     * comes from the unit stored with the resource, and nothing in the field's int value carries
     * it.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0600a6;
    public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0600a7;
    public static final int item_touch_helper_swipe_escape_velocity = 0x7f0600a8;
    /**
     * The mtrl_ block runs without gaps from 0x7f0600aa to 0x7f0600d9, 48 entries in all. Code
     * should still name each field rather than index forward from
     * mtrl_bottomappbar_fabOffsetEndMode, because the gaps elsewhere in this class show the
     * sequence carries no such guarantee.
     */
    public static final int mtrl_bottomappbar_fabOffsetEndMode = 0x7f0600aa;
    public static final int mtrl_bottomappbar_fab_cradle_margin = 0x7f0600ab;
    public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 0x7f0600ac;
    public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 0x7f0600ad;
    public static final int mtrl_bottomappbar_height = 0x7f0600ae;
    public static final int mtrl_btn_corner_radius = 0x7f0600af;
    public static final int mtrl_btn_dialog_btn_min_width = 0x7f0600b0;
    public static final int mtrl_btn_disabled_elevation = 0x7f0600b1;
    public static final int mtrl_btn_disabled_z = 0x7f0600b2;
    public static final int mtrl_btn_elevation = 0x7f0600b3;
    public static final int mtrl_btn_focused_z = 0x7f0600b4;
    public static final int mtrl_btn_hovered_z = 0x7f0600b5;
    public static final int mtrl_btn_icon_btn_padding_left = 0x7f0600b6;
    public static final int mtrl_btn_icon_padding = 0x7f0600b7;
    public static final int mtrl_btn_inset = 0x7f0600b8;
    public static final int mtrl_btn_letter_spacing = 0x7f0600b9;
    public static final int mtrl_btn_padding_bottom = 0x7f0600ba;
    public static final int mtrl_btn_padding_left = 0x7f0600bb;
    public static final int mtrl_btn_padding_right = 0x7f0600bc;
    public static final int mtrl_btn_padding_top = 0x7f0600bd;
    public static final int mtrl_btn_pressed_z = 0x7f0600be;
    /**
     * A stroke size read with getDimensionPixelSize is never rounded down to zero unless the
     * stored value is zero itself. Code that needs a possible zero-width stroke for a tiny value
     * must use getDimension or getDimensionPixelOffset.
     */
    public static final int mtrl_btn_stroke_size = 0x7f0600bf;
    public static final int mtrl_btn_text_btn_icon_padding = 0x7f0600c0;
    public static final int mtrl_btn_text_btn_padding_left = 0x7f0600c1;
    public static final int mtrl_btn_text_btn_padding_right = 0x7f0600c2;
    public static final int mtrl_btn_text_size = 0x7f0600c3;
    public static final int mtrl_btn_z = 0x7f0600c4;
    public static final int mtrl_card_elevation = 0x7f0600c5;
    public static final int mtrl_card_spacing = 0x7f0600c6;
    public static final int mtrl_chip_pressed_translation_z = 0x7f0600c7;
    public static final int mtrl_chip_text_size = 0x7f0600c8;
    public static final int mtrl_fab_elevation = 0x7f0600c9;
    public static final int mtrl_fab_translation_z_hovered_focused = 0x7f0600ca;
    public static final int mtrl_fab_translation_z_pressed = 0x7f0600cb;
    public static final int mtrl_navigation_elevation = 0x7f0600cc;
    public static final int mtrl_navigation_item_horizontal_padding = 0x7f0600cd;
    public static final int mtrl_navigation_item_icon_padding = 0x7f0600ce;
    public static final int mtrl_snackbar_background_corner_radius = 0x7f0600cf;
    public static final int mtrl_snackbar_margin = 0x7f0600d0;
    public static final int mtrl_textinput_box_bottom_offset = 0x7f0600d1;
    public static final int mtrl_textinput_box_corner_radius_medium = 0x7f0600d2;
    public static final int mtrl_textinput_box_corner_radius_small = 0x7f0600d3;
    public static final int mtrl_textinput_box_label_cutout_padding = 0x7f0600d4;
    public static final int mtrl_textinput_box_padding_end = 0x7f0600d5;
    public static final int mtrl_textinput_box_stroke_width_default = 0x7f0600d6;
    public static final int mtrl_textinput_box_stroke_width_focused = 0x7f0600d7;
    public static final int mtrl_textinput_outline_box_expanded_padding = 0x7f0600d8;
    public static final int mtrl_toolbar_default_height = 0x7f0600d9;
    /**
     * The notification_ entries are consecutive from 0x7f0600da to 0x7f0600e8. Like every field
     * here, each one is an identifier to be resolved through Resources and not a pixel count.
     */
    public static final int notification_action_icon_size = 0x7f0600da;
    public static final int notification_action_text_size = 0x7f0600db;
    public static final int notification_big_circle_margin = 0x7f0600dc;
    public static final int notification_content_margin_start = 0x7f0600dd;
    public static final int notification_large_icon_height = 0x7f0600de;
    public static final int notification_large_icon_width = 0x7f0600df;
    public static final int notification_main_column_padding_top = 0x7f0600e0;
    public static final int notification_media_narrow_margin = 0x7f0600e1;
    public static final int notification_right_icon_size = 0x7f0600e2;
    public static final int notification_right_side_padding_top = 0x7f0600e3;
    public static final int notification_small_icon_background_padding = 0x7f0600e4;
    public static final int notification_small_icon_size_as_large = 0x7f0600e5;
    public static final int notification_subtext_size = 0x7f0600e6;
    public static final int notification_top_pad = 0x7f0600e7;
    public static final int notification_top_pad_large_text = 0x7f0600e8;
    /**
     * The subtitle_ block ends at 0x7f0600fc, and the next entry, tacsdk_bg_radius, starts at
     * 0x7f060100. Ordering by name and by value agree across this boundary too.
     */
    public static final int subtitle_corner_radius = 0x7f0600f9;
    public static final int subtitle_outline_width = 0x7f0600fa;
    public static final int subtitle_shadow_offset = 0x7f0600fb;
    public static final int subtitle_shadow_radius = 0x7f0600fc;
    /**
     * The tacsdk_ entries occupy 0x7f060100 through 0x7f060119, 26 IDs with no gaps. Because each
     * one is an int constant inlined into its readers, adding or renumbering an entry needs every
     * referencing class rebuilt together with this one.
     */
    public static final int tacsdk_bg_radius = 0x7f060100;
    public static final int tacsdk_btn_height = 0x7f060101;
    public static final int tacsdk_btn_margin_left = 0x7f060102;
    public static final int tacsdk_btn_margin_right = 0x7f060103;
    public static final int tacsdk_btn_margin_top = 0x7f060104;
    public static final int tacsdk_btn_radius = 0x7f060105;
    public static final int tacsdk_btn_text = 0x7f060106;
    public static final int tacsdk_div_line_height = 0x7f060107;
    /**
     * Height and width are separate IDs, 0x7f060108 and 0x7f060109. Both are plain ints, so
     * swapping them, or passing either where a color or string ID is expected, still compiles. The
     * mistake only shows at run time, as a wrong size or a Resources.NotFoundException.
     */
    public static final int tacsdk_icon_h = 0x7f060108;
    public static final int tacsdk_icon_w = 0x7f060109;
    public static final int tacsdk_info_item_height = 0x7f06010a;
    public static final int tacsdk_item_drawable_padding = 0x7f06010b;
    public static final int tacsdk_item_padding_bottom = 0x7f06010c;
    public static final int tacsdk_item_padding_left = 0x7f06010d;
    public static final int tacsdk_item_padding_right = 0x7f06010e;
    public static final int tacsdk_item_padding_top = 0x7f06010f;
    /**
     * A key margin read with getDimensionPixelOffset and a stored size under one pixel resolves to
     * 0. Read with getDimensionPixelSize, the same size resolves to 1.
     */
    public static final int tacsdk_keyboard_key_margin = 0x7f060110;
    public static final int tacsdk_text_input = 0x7f060111;
    public static final int tacsdk_text_item_major = 0x7f060112;
    public static final int tacsdk_text_item_minor = 0x7f060113;
    public static final int tacsdk_text_large = 0x7f060114;
    public static final int tacsdk_text_normal = 0x7f060115;
    public static final int tacsdk_text_small = 0x7f060116;
    /**
     * The titlebar entries cover the bar height and two text sizes, 0x7f060117 to 0x7f060119. The
     * text sizes follow the same pixel-unit rule as the other text_size entries when applied to a
     * TextView.
     */
    public static final int tacsdk_titlebar_height = 0x7f060117;
    public static final int tacsdk_titlebar_text_back = 0x7f060118;
    public static final int tacsdk_titlebar_text_title = 0x7f060119;
    /**
     * The tooltip_ entries close the class. tooltip_y_offset_touch, at 0x7f060125, holds the
     * highest value of any field here.
     */
    public static final int tooltip_corner_radius = 0x7f06011e;
    public static final int tooltip_horizontal_padding = 0x7f06011f;
    public static final int tooltip_margin = 0x7f060120;
    public static final int tooltip_precise_anchor_extra_offset = 0x7f060121;
    public static final int tooltip_precise_anchor_threshold = 0x7f060122;
    public static final int tooltip_vertical_padding = 0x7f060123;
    public static final int tooltip_y_offset_non_touch = 0x7f060124;
    public static final int tooltip_y_offset_touch = 0x7f060125;

    /**
     * Private and empty, so no instance can be created. Every member is reached statically as
     * R$dimen.name.
     */
    private R$dimen() {
    }
}
