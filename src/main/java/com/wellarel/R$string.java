/*
 * Gives each string-resource name a fixed int identifier, so Java code can refer to a string by a
 * named constant instead of a bare number. Every field is a public static final int set from a hex
 * literal, which makes it a compile-time constant that javac copies into each class that reads it.
 * The class holds no mutable state and needs no call order; the values rise strictly down the
 * list, with gaps, and all share the high half 0x7f0f. It cannot be instantiated and serves only
 * as a holder for these names.
 */
package com.wellarel;

/**
 * Being final with only a private constructor, this class can be neither subclassed nor
 * instantiated from outside. Every member is static, so callers read values as R$string.name with
 * no object involved. Because each field is a constant expression, it can be used directly as a
 * case label in a switch over an int id.
 */
public final class R$string {
  /**
   * Each value follows Android's packed resource-id layout: the top byte is the package, the next
   * byte is the type, and the low 16 bits are the entry. For this first entry, 0x7f0f0001 splits
   * into package 0x7f, type 0x0f and entry 0x0001. In decimal that is 0x7f0f0000 = 127·16777216 +
   * 15·65536 = 2131689472, plus 1, giving 2131689473. The top byte 0x7f is below 0x80, so every
   * value here is a positive int.
   */
  public static final int abc_action_bar_home_description = 0x7f0f0001;
  public static final int abc_action_bar_up_description = 0x7f0f0002;
  public static final int abc_action_menu_overflow_description = 0x7f0f0003;
  public static final int abc_action_mode_done = 0x7f0f0004;
  public static final int abc_activity_chooser_view_see_all = 0x7f0f0005;
  public static final int abc_activitychooserview_choose_application = 0x7f0f0006;
  public static final int abc_capital_off = 0x7f0f0007;
  public static final int abc_capital_on = 0x7f0f0008;
  /**
   * The abc_font_family_* entries run from entry 0x0009 to 0x0014 with no gaps, in name order.
   * Names sort byte by byte, so body_1 comes before body_2 and display_1 through display_4 follow
   * in digit order.
   */
  public static final int abc_font_family_body_1_material = 0x7f0f0009;
  public static final int abc_font_family_body_2_material = 0x7f0f000a;
  public static final int abc_font_family_button_material = 0x7f0f000b;
  public static final int abc_font_family_caption_material = 0x7f0f000c;
  public static final int abc_font_family_display_1_material = 0x7f0f000d;
  public static final int abc_font_family_display_2_material = 0x7f0f000e;
  public static final int abc_font_family_display_3_material = 0x7f0f000f;
  public static final int abc_font_family_display_4_material = 0x7f0f0010;
  public static final int abc_font_family_headline_material = 0x7f0f0011;
  public static final int abc_font_family_menu_material = 0x7f0f0012;
  public static final int abc_font_family_subhead_material = 0x7f0f0013;
  public static final int abc_font_family_title_material = 0x7f0f0014;
  /**
   * The abc_menu_*_shortcut_label entries take 0x0015 through 0x001d in name order.
   * abc_prepend_shortcut_label lands after them at 0x001e only because "prepend" sorts after
   * "menu". Code must not assume that all shortcut-label ids form one contiguous block.
   */
  public static final int abc_menu_alt_shortcut_label = 0x7f0f0015;
  public static final int abc_menu_ctrl_shortcut_label = 0x7f0f0016;
  public static final int abc_menu_delete_shortcut_label = 0x7f0f0017;
  public static final int abc_menu_enter_shortcut_label = 0x7f0f0018;
  public static final int abc_menu_function_shortcut_label = 0x7f0f0019;
  public static final int abc_menu_meta_shortcut_label = 0x7f0f001a;
  public static final int abc_menu_shift_shortcut_label = 0x7f0f001b;
  public static final int abc_menu_space_shortcut_label = 0x7f0f001c;
  public static final int abc_menu_sym_shortcut_label = 0x7f0f001d;
  public static final int abc_prepend_shortcut_label = 0x7f0f001e;
  /**
   * Entries from abc_action_bar_home_description at 0x0001 through
   * abc_toolbar_collapse_description at 0x0027 are consecutive. That gives 39 names for 39 entry
   * numbers, so within this stretch each next name is exactly one higher.
   */
  public static final int abc_search_hint = 0x7f0f001f;
  public static final int abc_searchview_description_clear = 0x7f0f0020;
  public static final int abc_searchview_description_query = 0x7f0f0021;
  public static final int abc_searchview_description_search = 0x7f0f0022;
  public static final int abc_searchview_description_submit = 0x7f0f0023;
  public static final int abc_searchview_description_voice = 0x7f0f0024;
  public static final int abc_shareactionprovider_share_with = 0x7f0f0025;
  public static final int abc_shareactionprovider_share_with_application = 0x7f0f0026;
  public static final int abc_toolbar_collapse_description = 0x7f0f0027;
  /**
   * The numbering continues densely past the abc_ block: add_uvi takes 0x0028, directly after
   * 0x0027. adduvi_failed and adduvi_success follow it because '_' (0x5F) sorts before 'u' (0x75).
   * That is why add_uvi precedes adduvi_* even though the names look alike.
   */
  public static final int add_uvi = 0x7f0f0028;
  public static final int adduvi_failed = 0x7f0f0029;
  public static final int adduvi_success = 0x7f0f002a;
  public static final int agreement_corp = 0x7f0f002b;
  public static final int agreement_corp_privacy = 0x7f0f002c;
  public static final int agreement_nature = 0x7f0f002d;
  public static final int agreement_nature_privacy = 0x7f0f002e;
  /**
   * app_name resolves to 0x7f0f002f. That is 2131689472 + 47 = 2131689519, the form in which it
   * appears when the int is printed in decimal. app_name sorts before
   * appbar_scrolling_view_behavior because '_' is lower than 'b'.
   */
  public static final int app_name = 0x7f0f002f;
  public static final int appbar_scrolling_view_behavior = 0x7f0f0030;
  /**
   * In each *_failed / *_success pair, the failed name sorts first and gets the lower id. Here
   * auth_failed is 0x0031 and auth_success is 0x0032. The same ordering holds for adduvi, dereg,
   * realname, reg and not_normal.
   */
  public static final int auth_failed = 0x7f0f0031;
  public static final int auth_success = 0x7f0f0032;
  /**
   * This is the first gap in the sequence: auth_success ends at 0x0032 and bottom_sheet_behavior
   * starts at 0x0035. Because ids are not consecutive across the whole class, an id must never be
   * computed by adding an offset to a neighbour's id. Always reference the named field.
   */
  public static final int bottom_sheet_behavior = 0x7f0f0035;
  public static final int btn_mic = 0x7f0f0036;
  public static final int character_counter_content_description = 0x7f0f0039;
  public static final int character_counter_pattern = 0x7f0f003a;
  /**
   * The dereg_* pair sits at 0x0045/0x0046, well past character_counter_pattern at 0x003a. The
   * next name, fab_transformation_scrim_behavior, jumps again to 0x0065, so the distance between
   * names here says nothing about their order in use.
   */
  public static final int dereg_failed = 0x7f0f0045;
  public static final int dereg_success = 0x7f0f0046;
  public static final int fab_transformation_scrim_behavior = 0x7f0f0065;
  public static final int fab_transformation_sheet_behavior = 0x7f0f0066;
  public static final int have_finger = 0x7f0f008c;
  public static final int hello_blank_fragment = 0x7f0f008d;
  public static final int hide_bottom_view_on_scroll_behavior = 0x7f0f008e;
  /**
   * The hint_* entries, from hint_certype to hint_verify_code_csj, form one unbroken run. They
   * cover 0x008f through 0x0099: eleven names for eleven entry numbers. Within a name family the
   * _csj variant sorts directly after its base name, as hint_modify_mobile and
   * hint_modify_mobile_csj show.
   */
  public static final int hint_certype = 0x7f0f008f;
  public static final int hint_idcard_begin = 0x7f0f0090;
  public static final int hint_idcard_end = 0x7f0f0091;
  public static final int hint_idcard_num = 0x7f0f0092;
  public static final int hint_mobile = 0x7f0f0093;
  public static final int hint_modify_mobile = 0x7f0f0094;
  public static final int hint_modify_mobile_csj = 0x7f0f0095;
  public static final int hint_nation = 0x7f0f0096;
  public static final int hint_username = 0x7f0f0097;
  public static final int hint_verify_code = 0x7f0f0098;
  public static final int hint_verify_code_csj = 0x7f0f0099;
  /**
   * The login_* and login_page_* names form a consecutive block from 0x00c0 to 0x00ca. loosen_end
   * follows at 0x00cb. Names that share the login_page_ prefix are ordered by the word after the
   * prefix, not by how the screens that use them are laid out.
   */
  public static final int login_customer_service_phone = 0x7f0f00c0;
  public static final int login_login_hit = 0x7f0f00c1;
  public static final int login_page_corp_login = 0x7f0f00c2;
  public static final int login_page_input_code_number = 0x7f0f00c3;
  public static final int login_page_input_phone_number = 0x7f0f00c4;
  public static final int login_page_nature_login = 0x7f0f00c5;
  public static final int login_page_send_code = 0x7f0f00c6;
  public static final int login_page_service_hit = 0x7f0f00c7;
  public static final int login_page_title = 0x7f0f00c8;
  public static final int login_page_welcome_text_first = 0x7f0f00c9;
  public static final int login_page_welcome_text_second = 0x7f0f00ca;
  public static final int loosen_end = 0x7f0f00cb;
  /**
   * msa_test_name is 0x00d0 and mtrl_chip_close_icon_content_description is 0x00d2, leaving entry
   * 0x00d1 unused by any field here. "msa" sorts before "mtrl" because 's' is lower than 't'.
   */
  public static final int msa_test_name = 0x7f0f00d0;
  public static final int mtrl_chip_close_icon_content_description = 0x7f0f00d2;
  public static final int not_have_finger = 0x7f0f00d3;
  public static final int not_normal_failed = 0x7f0f00d4;
  public static final int not_normal_success = 0x7f0f00d5;
  /**
   * The not_support* names run 0x00d6 through 0x00df. The matching support* names at 0x0105
   * through 0x010d are not at a fixed offset from them. For example, not_support 0x00d6 to support
   * 0x0105 is 0x2f apart, but not_support_face 0x00d8 to support_face 0x0106 is 0x2e apart. This
   * is because not_support_check has no support_check counterpart in this class. Map positive and
   * negative ids by name, never by arithmetic.
   */
  public static final int not_support = 0x7f0f00d6;
  public static final int not_support_check = 0x7f0f00d7;
  public static final int not_support_face = 0x7f0f00d8;
  public static final int not_support_face_local = 0x7f0f00d9;
  public static final int not_support_finger = 0x7f0f00da;
  public static final int not_support_gesture = 0x7f0f00db;
  public static final int not_support_iris = 0x7f0f00dc;
  public static final int not_support_realnam_face = 0x7f0f00dd;
  public static final int not_support_realname = 0x7f0f00de;
  public static final int not_support_voice = 0x7f0f00df;
  public static final int pass_say = 0x7f0f00e0;
  public static final int password_toggle_content_description = 0x7f0f00e1;
  public static final int path_password_eye = 0x7f0f00e2;
  public static final int path_password_eye_mask_strike_through = 0x7f0f00e3;
  public static final int path_password_eye_mask_visible = 0x7f0f00e4;
  public static final int path_password_strike_through = 0x7f0f00e5;
  /**
   * query_failed is 0x00e7 and realname_failed is 0x00ea, with gaps on both sides. Like every
   * other field, these values are copied into callers at compile time, so changing a number here
   * has no effect on already-compiled classes until they are rebuilt.
   */
  public static final int query_failed = 0x7f0f00e7;
  public static final int realname_failed = 0x7f0f00ea;
  public static final int realname_success = 0x7f0f00eb;
  /**
   * A worked pair: reg_failed = 0x7f0f00ee = 2131689710 and reg_success = 0x7f0f00ef = 2131689711.
   * reg_failed sorts before register_page_* because "reg_" has '_' where "regi" has 'i', and '_'
   * is lower.
   */
  public static final int reg_failed = 0x7f0f00ee;
  public static final int reg_success = 0x7f0f00ef;
  /**
   * The register_page_* names fill 0x00f0 through 0x0101 without gaps: eighteen names for eighteen
   * entries. register_page_enterprise_* are grouped by their shared prefix and ordered by the
   * final word, so boss comes before boss_phone, which comes before code.
   */
  public static final int register_page_auth_btn = 0x7f0f00f0;
  public static final int register_page_auth_corp = 0x7f0f00f1;
  public static final int register_page_auth_nature = 0x7f0f00f2;
  public static final int register_page_corp_name = 0x7f0f00f3;
  public static final int register_page_enterprise_boss = 0x7f0f00f4;
  public static final int register_page_enterprise_boss_phone = 0x7f0f00f5;
  public static final int register_page_enterprise_code = 0x7f0f00f6;
  public static final int register_page_enterprise_name = 0x7f0f00f7;
  public static final int register_page_enterprise_type = 0x7f0f00f8;
  public static final int register_page_id_card = 0x7f0f00f9;
  public static final int register_page_id_card_end = 0x7f0f00fa;
  public static final int register_page_id_card_number = 0x7f0f00fb;
  public static final int register_page_id_card_start = 0x7f0f00fc;
  public static final int register_page_name = 0x7f0f00fd;
  public static final int register_page_password = 0x7f0f00fe;
  public static final int register_page_phone = 0x7f0f00ff;
  public static final int register_page_phone_code = 0x7f0f0100;
  public static final int register_page_sure_passw0rd = 0x7f0f0101;
  public static final int search_menu_title = 0x7f0f0102;
  public static final int status_bar_notification_info_overflow = 0x7f0f0104;
  /**
   * The support* block takes 0x0105 to 0x010d contiguously, mirroring the not_support* names minus
   * a _check entry. Any code that picks a message by capability and outcome has to hold both ids
   * explicitly per capability.
   */
  public static final int support = 0x7f0f0105;
  public static final int support_face = 0x7f0f0106;
  public static final int support_face_local = 0x7f0f0107;
  public static final int support_finger = 0x7f0f0108;
  public static final int support_gesture = 0x7f0f0109;
  public static final int support_iris = 0x7f0f010a;
  public static final int support_realnam_face = 0x7f0f010b;
  public static final int support_realname = 0x7f0f010c;
  public static final int support_voice = 0x7f0f010d;
  /**
   * tacsdk__nature_reset_password_hint has a double underscore, so it sorts before tacsdk_accept:
   * the second '_' (0x5F) is lower than 'a' (0x61). It therefore takes 0x010e, the first id of the
   * tacsdk_ range, which then runs without gaps to 0x0231.
   */
  public static final int tacsdk__nature_reset_password_hint = 0x7f0f010e;
  public static final int tacsdk_accept = 0x7f0f010f;
  public static final int tacsdk_account_already_exist = 0x7f0f0110;
  public static final int tacsdk_agenter = 0x7f0f0111;
  public static final int tacsdk_agenter_accept_confirm = 0x7f0f0112;
  public static final int tacsdk_agenter_add = 0x7f0f0113;
  public static final int tacsdk_agenter_add_succ = 0x7f0f0114;
  public static final int tacsdk_agenter_authorize_confirm = 0x7f0f0115;
  public static final int tacsdk_agenter_can_not_confirm = 0x7f0f0116;
  public static final int tacsdk_agenter_delete_confirm = 0x7f0f0117;
  public static final int tacsdk_agenter_detail = 0x7f0f0118;
  public static final int tacsdk_agenter_reject_confirm = 0x7f0f0119;
  public static final int tacsdk_agenter_return_list = 0x7f0f011a;
  public static final int tacsdk_agenter_unauthorize_confirm = 0x7f0f011b;
  public static final int tacsdk_agenters = 0x7f0f011c;
  public static final int tacsdk_auth = 0x7f0f011d;
  /**
   * The tacsdk_autonym_class_* names are numbered 1 to 5. Only 3, 4 and 5 have a _succ companion,
   * and each companion sits directly after its base name, e.g. class_3 at 0x0121 and class_3_succ
   * at 0x0122. So the id for class n is not a simple function of n.
   */
  public static final int tacsdk_autonym_class = 0x7f0f011e;
  public static final int tacsdk_autonym_class_1 = 0x7f0f011f;
  public static final int tacsdk_autonym_class_2 = 0x7f0f0120;
  public static final int tacsdk_autonym_class_3 = 0x7f0f0121;
  public static final int tacsdk_autonym_class_3_succ = 0x7f0f0122;
  public static final int tacsdk_autonym_class_4 = 0x7f0f0123;
  public static final int tacsdk_autonym_class_4_succ = 0x7f0f0124;
  public static final int tacsdk_autonym_class_5 = 0x7f0f0125;
  public static final int tacsdk_autonym_class_5_succ = 0x7f0f0126;
  public static final int tacsdk_autonym_class_upgrade = 0x7f0f0127;
  public static final int tacsdk_autonym_class_upgrade_msg = 0x7f0f0128;
  public static final int tacsdk_autonym_enable_nfc = 0x7f0f0129;
  public static final int tacsdk_autonym_face_collect = 0x7f0f012a;
  public static final int tacsdk_autonym_face_collect_failed = 0x7f0f012b;
  public static final int tacsdk_autonym_face_collect_succ = 0x7f0f012c;
  public static final int tacsdk_autonym_fail_no_nfc = 0x7f0f012d;
  public static final int tacsdk_autonym_idcard_collect = 0x7f0f012e;
  public static final int tacsdk_autonym_succ = 0x7f0f012f;
  public static final int tacsdk_back = 0x7f0f0130;
  public static final int tacsdk_bind_third_user = 0x7f0f0131;
  public static final int tacsdk_cancel = 0x7f0f0132;
  public static final int tacsdk_cancellation = 0x7f0f0133;
  public static final int tacsdk_card_no = 0x7f0f0134;
  public static final int tacsdk_cert_nation = 0x7f0f0135;
  public static final int tacsdk_cert_no = 0x7f0f0136;
  public static final int tacsdk_cert_type = 0x7f0f0137;
  public static final int tacsdk_corp_agenter_confirm = 0x7f0f0138;
  public static final int tacsdk_corp_detail = 0x7f0f0139;
  public static final int tacsdk_corp_login_pass_failed_no_username = 0x7f0f013a;
  public static final int tacsdk_corp_login_with_nature = 0x7f0f013b;
  public static final int tacsdk_corp_operator = 0x7f0f013c;
  public static final int tacsdk_corp_reset_password_hint = 0x7f0f013d;
  public static final int tacsdk_corp_same = 0x7f0f013e;
  public static final int tacsdk_corp_switch = 0x7f0f013f;
  public static final int tacsdk_corp_switch_cofirm_msg = 0x7f0f0140;
  public static final int tacsdk_corp_type_map = 0x7f0f0141;
  public static final int tacsdk_corporation = 0x7f0f0142;
  public static final int tacsdk_corporation_enroll_info = 0x7f0f0143;
  public static final int tacsdk_corporation_idnumber = 0x7f0f0144;
  public static final int tacsdk_corporation_idnumber_hint = 0x7f0f0145;
  public static final int tacsdk_corporation_info = 0x7f0f0146;
  public static final int tacsdk_corporation_legalman_idnumber = 0x7f0f0147;
  public static final int tacsdk_corporation_legalman_name = 0x7f0f0148;
  public static final int tacsdk_corporation_name = 0x7f0f0149;
  public static final int tacsdk_corporation_real_status = 0x7f0f014a;
  public static final int tacsdk_corporation_type = 0x7f0f014b;
  public static final int tacsdk_corporation_type_refresh_failed = 0x7f0f014c;
  public static final int tacsdk_corporation_username = 0x7f0f014d;
  public static final int tacsdk_delete = 0x7f0f014e;
  public static final int tacsdk_device_protect = 0x7f0f014f;
  public static final int tacsdk_ebl_auth_faield = 0x7f0f0150;
  public static final int tacsdk_ebl_get_random_failed = 0x7f0f0151;
  public static final int tacsdk_enroll = 0x7f0f0152;
  public static final int tacsdk_enroll_account = 0x7f0f0153;
  public static final int tacsdk_enroll_agreement_title = 0x7f0f0154;
  public static final int tacsdk_enroll_failed_attention = 0x7f0f0155;
  public static final int tacsdk_enroll_failed_attention_prefix = 0x7f0f0156;
  public static final int tacsdk_enroll_failed_attention_retrieve_phone = 0x7f0f0157;
  public static final int tacsdk_enroll_failed_confirm = 0x7f0f0158;
  public static final int tacsdk_enroll_failed_result_account = 0x7f0f0159;
  public static final int tacsdk_enroll_failed_result_corporation_id = 0x7f0f015a;
  public static final int tacsdk_enroll_failed_result_natureid = 0x7f0f015b;
  public static final int tacsdk_enroll_failed_result_phone = 0x7f0f015c;
  public static final int tacsdk_enroll_failed_result_username = 0x7f0f015d;
  public static final int tacsdk_enroll_hint_protocol_name = 0x7f0f015e;
  public static final int tacsdk_enroll_hint_protocol_prefix = 0x7f0f015f;
  public static final int tacsdk_enroll_succ = 0x7f0f0160;
  public static final int tacsdk_entry_exit_date = 0x7f0f0161;
  public static final int tacsdk_entry_exit_port = 0x7f0f0162;
  public static final int tacsdk_essc = 0x7f0f0163;
  public static final int tacsdk_essc_face = 0x7f0f0164;
  public static final int tacsdk_essc_issue = 0x7f0f0165;
  public static final int tacsdk_essc_login = 0x7f0f0166;
  public static final int tacsdk_face_attention_pls = 0x7f0f0167;
  public static final int tacsdk_face_detecting = 0x7f0f0168;
  public static final int tacsdk_face_too_close = 0x7f0f0169;
  public static final int tacsdk_face_too_far = 0x7f0f016a;
  public static final int tacsdk_face_tracking_missed = 0x7f0f016b;
  public static final int tacsdk_face_verify_faield = 0x7f0f016c;
  public static final int tacsdk_fast_login = 0x7f0f016d;
  public static final int tacsdk_fast_login_failed = 0x7f0f016e;
  /**
   * The tacsdk_fido_* names cover 0x016f through 0x018e in name order. The auth_*, no_support_*,
   * reg_* and unreg_* sub-groups are interleaved with single names such as
   * tacsdk_fido_fingerprint, so a sub-group's ids are contiguous only while no other name sorts
   * between them.
   */
  public static final int tacsdk_fido_3dface = 0x7f0f016f;
  public static final int tacsdk_fido_3dface_login = 0x7f0f0170;
  public static final int tacsdk_fido_auth_face_failed = 0x7f0f0171;
  public static final int tacsdk_fido_auth_failed = 0x7f0f0172;
  public static final int tacsdk_fido_auth_gesture_failed = 0x7f0f0173;
  public static final int tacsdk_fido_auth_key_invalid = 0x7f0f0174;
  public static final int tacsdk_fido_auth_no_match = 0x7f0f0175;
  public static final int tacsdk_fido_auth_voice_failed = 0x7f0f0176;
  public static final int tacsdk_fido_fingerprint = 0x7f0f0177;
  public static final int tacsdk_fido_gesture = 0x7f0f0178;
  public static final int tacsdk_fido_invalid_param = 0x7f0f0179;
  public static final int tacsdk_fido_no_support_face = 0x7f0f017a;
  public static final int tacsdk_fido_no_support_fingerprint = 0x7f0f017b;
  public static final int tacsdk_fido_no_support_gesture = 0x7f0f017c;
  public static final int tacsdk_fido_no_support_voice = 0x7f0f017d;
  public static final int tacsdk_fido_reg_app_not_found = 0x7f0f017e;
  public static final int tacsdk_fido_reg_cancel = 0x7f0f017f;
  public static final int tacsdk_fido_reg_face_failed = 0x7f0f0180;
  public static final int tacsdk_fido_reg_failed = 0x7f0f0181;
  public static final int tacsdk_fido_reg_finger = 0x7f0f0182;
  public static final int tacsdk_fido_reg_gesture_failed = 0x7f0f0183;
  public static final int tacsdk_fido_reg_no_match = 0x7f0f0184;
  public static final int tacsdk_fido_reg_no_perm = 0x7f0f0185;
  public static final int tacsdk_fido_reg_not_init = 0x7f0f0186;
  public static final int tacsdk_fido_reg_protocol = 0x7f0f0187;
  public static final int tacsdk_fido_reg_voice_failed = 0x7f0f0188;
  public static final int tacsdk_fido_unreg_face_failed = 0x7f0f0189;
  public static final int tacsdk_fido_unreg_failed = 0x7f0f018a;
  public static final int tacsdk_fido_unreg_gesture_failed = 0x7f0f018b;
  public static final int tacsdk_fido_unreg_voice_failed = 0x7f0f018c;
  public static final int tacsdk_fido_voice = 0x7f0f018d;
  public static final int tacsdk_fido_voice_login = 0x7f0f018e;
  /**
   * tacsdk_five_year (0x018f), tacsdk_ten_year (0x0227) and tacsdk_twenty_year (0x022d) sit far
   * apart because they sort by spelling, not by the number of years. Code that chooses among them
   * from a numeric period needs an explicit mapping.
   */
  public static final int tacsdk_five_year = 0x7f0f018f;
  public static final int tacsdk_forget_password = 0x7f0f0190;
  public static final int tacsdk_forget_password_succ = 0x7f0f0191;
  public static final int tacsdk_hint_company_name = 0x7f0f0192;
  public static final int tacsdk_hint_legal_representative_id_number = 0x7f0f0193;
  public static final int tacsdk_hint_legal_representative_name = 0x7f0f0194;
  public static final int tacsdk_hint_legal_representative_phone = 0x7f0f0195;
  public static final int tacsdk_hint_password_confirm = 0x7f0f0196;
  public static final int tacsdk_hint_phone_verify_code = 0x7f0f0197;
  public static final int tacsdk_hint_phone_verify_code_csj = 0x7f0f0198;
  public static final int tacsdk_hint_verify_code = 0x7f0f0199;
  /**
   * The tacsdk_hoofoo_* names occupy 0x019a to 0x01a4 contiguously. Within the block,
   * bind_confirm, bind_failed and binded precede cert_* because "bind_" sorts before "binded",
   * which sorts before "cert".
   */
  public static final int tacsdk_hoofoo_bind_confirm = 0x7f0f019a;
  public static final int tacsdk_hoofoo_bind_failed = 0x7f0f019b;
  public static final int tacsdk_hoofoo_binded = 0x7f0f019c;
  public static final int tacsdk_hoofoo_cert_bind = 0x7f0f019d;
  public static final int tacsdk_hoofoo_cert_unbind = 0x7f0f019e;
  public static final int tacsdk_hoofoo_key_bind = 0x7f0f019f;
  public static final int tacsdk_hoofoo_login_failed = 0x7f0f01a0;
  public static final int tacsdk_hoofoo_login_no_bind_users = 0x7f0f01a1;
  public static final int tacsdk_hoofoo_unbind = 0x7f0f01a2;
  public static final int tacsdk_hoofoo_unbind_failed = 0x7f0f01a3;
  public static final int tacsdk_hoofoo_unbind_msg = 0x7f0f01a4;
  public static final int tacsdk_ic_hint = 0x7f0f01a5;
  public static final int tacsdk_idcard_authcode = 0x7f0f01a6;
  public static final int tacsdk_idcard_dn_failed = 0x7f0f01a7;
  public static final int tacsdk_idcard_dn_scan_hint = 0x7f0f01a8;
  public static final int tacsdk_idcard_dn_succ = 0x7f0f01a9;
  public static final int tacsdk_list_empty = 0x7f0f01aa;
  public static final int tacsdk_login = 0x7f0f01ab;
  public static final int tacsdk_login_alipay = 0x7f0f01ac;
  public static final int tacsdk_login_alipay_failed_no_alipay = 0x7f0f01ad;
  public static final int tacsdk_login_direct = 0x7f0f01ae;
  public static final int tacsdk_login_ebl = 0x7f0f01af;
  public static final int tacsdk_login_ebl_failed_no_wechat = 0x7f0f01b0;
  public static final int tacsdk_login_ebl_succ = 0x7f0f01b1;
  public static final int tacsdk_login_face = 0x7f0f01b2;
  public static final int tacsdk_login_face_failed_no_username = 0x7f0f01b3;
  public static final int tacsdk_login_fp = 0x7f0f01b4;
  public static final int tacsdk_login_gesture = 0x7f0f01b5;
  public static final int tacsdk_login_hint_username_corporation = 0x7f0f01b6;
  public static final int tacsdk_login_hint_username_nature = 0x7f0f01b7;
  public static final int tacsdk_login_hint_username_nature_corp = 0x7f0f01b8;
  public static final int tacsdk_login_hoofoo = 0x7f0f01b9;
  public static final int tacsdk_login_instant = 0x7f0f01ba;
  public static final int tacsdk_login_mode = 0x7f0f01bb;
  public static final int tacsdk_login_name = 0x7f0f01bc;
  public static final int tacsdk_login_no_sec = 0x7f0f01bd;
  public static final int tacsdk_login_pass_failed_no_pass = 0x7f0f01be;
  public static final int tacsdk_login_pass_failed_no_username = 0x7f0f01bf;
  public static final int tacsdk_login_wechat = 0x7f0f01c0;
  public static final int tacsdk_login_wechat_failed = 0x7f0f01c1;
  public static final int tacsdk_login_wechat_failed_cancled = 0x7f0f01c2;
  public static final int tacsdk_login_wechat_failed_denied = 0x7f0f01c3;
  public static final int tacsdk_login_wechat_failed_no_wechat = 0x7f0f01c4;
  public static final int tacsdk_logout = 0x7f0f01c5;
  public static final int tacsdk_long_period = 0x7f0f01c6;
  public static final int tacsdk_modify_effeative_date = 0x7f0f01c7;
  public static final int tacsdk_modify_loginno_succ = 0x7f0f01c8;
  public static final int tacsdk_modify_password = 0x7f0f01c9;
  public static final int tacsdk_modify_password_hint = 0x7f0f01ca;
  public static final int tacsdk_modify_password_succ = 0x7f0f01cb;
  public static final int tacsdk_modify_phone_hint = 0x7f0f01cc;
  public static final int tacsdk_modify_phone_succ = 0x7f0f01cd;
  /**
   * The tacsdk_msa_csj_* trio, 0x01ce to 0x01d0, sorts corp_login, then login, then nature_login.
   * The shorter tacsdk_msa_csj_login falls between its two longer siblings, since 'l' lies between
   * 'c' and 'n'.
   */
  public static final int tacsdk_msa_csj_corp_login = 0x7f0f01ce;
  public static final int tacsdk_msa_csj_login = 0x7f0f01cf;
  public static final int tacsdk_msa_csj_nature_login = 0x7f0f01d0;
  public static final int tacsdk_msg_camera_framework_bug = 0x7f0f01d1;
  public static final int tacsdk_msg_default_status = 0x7f0f01d2;
  public static final int tacsdk_my_corps = 0x7f0f01d3;
  public static final int tacsdk_my_proxy_corps = 0x7f0f01d4;
  public static final int tacsdk_nature = 0x7f0f01d5;
  public static final int tacsdk_nature_activate = 0x7f0f01d6;
  public static final int tacsdk_nature_activate_succ = 0x7f0f01d7;
  public static final int tacsdk_nature_driving_license = 0x7f0f01d8;
  public static final int tacsdk_nature_enroll = 0x7f0f01d9;
  public static final int tacsdk_nature_enroll_phonenumber = 0x7f0f01da;
  public static final int tacsdk_nature_extinfo = 0x7f0f01db;
  public static final int tacsdk_nature_hongkong_macao_passport = 0x7f0f01dc;
  public static final int tacsdk_nature_ic_reg = 0x7f0f01dd;
  public static final int tacsdk_nature_ic_reg_date = 0x7f0f01de;
  public static final int tacsdk_nature_idcard_from = 0x7f0f01df;
  public static final int tacsdk_nature_idcard_from_hint = 0x7f0f01e0;
  public static final int tacsdk_nature_idcard_to = 0x7f0f01e1;
  public static final int tacsdk_nature_idcard_to_hint = 0x7f0f01e2;
  public static final int tacsdk_nature_idnumber = 0x7f0f01e3;
  public static final int tacsdk_nature_idnumber_hint = 0x7f0f01e4;
  public static final int tacsdk_nature_info = 0x7f0f01e5;
  public static final int tacsdk_nature_modify_loginno = 0x7f0f01e6;
  public static final int tacsdk_nature_modify_phonenumber = 0x7f0f01e7;
  public static final int tacsdk_nature_name = 0x7f0f01e8;
  public static final int tacsdk_nature_name_hint = 0x7f0f01e9;
  public static final int tacsdk_nature_nickname = 0x7f0f01ea;
  public static final int tacsdk_nature_officer_idcard = 0x7f0f01eb;
  public static final int tacsdk_nature_passport = 0x7f0f01ec;
  public static final int tacsdk_nature_real_class = 0x7f0f01ed;
  public static final int tacsdk_nature_realname = 0x7f0f01ee;
  public static final int tacsdk_nature_username = 0x7f0f01ef;
  public static final int tacsdk_next_step = 0x7f0f01f0;
  public static final int tacsdk_nfc_idcard_read_faield = 0x7f0f01f1;
  public static final int tacsdk_no_natural = 0x7f0f01f2;
  public static final int tacsdk_not_login = 0x7f0f01f3;
  public static final int tacsdk_ok = 0x7f0f01f4;
  public static final int tacsdk_other_login_way = 0x7f0f01f5;
  public static final int tacsdk_password = 0x7f0f01f6;
  public static final int tacsdk_password_confirm = 0x7f0f01f7;
  public static final int tacsdk_password_hint = 0x7f0f01f8;
  public static final int tacsdk_password_invalid = 0x7f0f01f9;
  public static final int tacsdk_password_new_hint = 0x7f0f01fa;
  public static final int tacsdk_password_new_hint_confirm = 0x7f0f01fb;
  public static final int tacsdk_password_old_hint = 0x7f0f01fc;
  public static final int tacsdk_permission_request_cancel = 0x7f0f01fd;
  public static final int tacsdk_permission_request_failed = 0x7f0f01fe;
  /**
   * tacsdk_phonenumber (0x01ff) and tacsdk_phonenumber_msa (0x0200) are adjacent. This is because
   * a name always sorts immediately before any longer name that extends it, when nothing else
   * shares the prefix.
   */
  public static final int tacsdk_phonenumber = 0x7f0f01ff;
  public static final int tacsdk_phonenumber_msa = 0x7f0f0200;
  public static final int tacsdk_portal = 0x7f0f0201;
  public static final int tacsdk_profile_center = 0x7f0f0202;
  public static final int tacsdk_qrcode_face_auth_cnofirm = 0x7f0f0203;
  public static final int tacsdk_qrcode_face_cert_modify_confirm = 0x7f0f0204;
  public static final int tacsdk_qrcode_face_reauth_confirm = 0x7f0f0205;
  public static final int tacsdk_qrcode_face_upgrade_confirm = 0x7f0f0206;
  public static final int tacsdk_qrcode_face_validate = 0x7f0f0207;
  public static final int tacsdk_qrcode_face_validate_confirm = 0x7f0f0208;
  public static final int tacsdk_qrcode_login_confirm = 0x7f0f0209;
  public static final int tacsdk_qrcode_result = 0x7f0f020a;
  public static final int tacsdk_qrcode_scan = 0x7f0f020b;
  public static final int tacsdk_qrcode_scan_failed = 0x7f0f020c;
  public static final int tacsdk_read_instructions = 0x7f0f020d;
  public static final int tacsdk_realname_get_stream_number_failed = 0x7f0f020e;
  public static final int tacsdk_reauth = 0x7f0f020f;
  public static final int tacsdk_reauth_password = 0x7f0f0210;
  public static final int tacsdk_reauth_real_idcard = 0x7f0f0211;
  public static final int tacsdk_reauth_real_man = 0x7f0f0212;
  public static final int tacsdk_reauth_real_name = 0x7f0f0213;
  public static final int tacsdk_register = 0x7f0f0214;
  public static final int tacsdk_register_new_user = 0x7f0f0215;
  public static final int tacsdk_register_passport = 0x7f0f0216;
  public static final int tacsdk_reject = 0x7f0f0217;
  public static final int tacsdk_reset_password = 0x7f0f0218;
  public static final int tacsdk_result_status_fail = 0x7f0f0219;
  public static final int tacsdk_result_status_succ = 0x7f0f021a;
  public static final int tacsdk_retrieve_password = 0x7f0f021b;
  public static final int tacsdk_retrieve_phone = 0x7f0f021c;
  public static final int tacsdk_retrieve_phone_hint = 0x7f0f021d;
  public static final int tacsdk_retrieve_phone_succ = 0x7f0f021e;
  public static final int tacsdk_search = 0x7f0f021f;
  public static final int tacsdk_secure_keyboard = 0x7f0f0220;
  public static final int tacsdk_security_login = 0x7f0f0221;
  public static final int tacsdk_send_verify_code = 0x7f0f0222;
  public static final int tacsdk_setup_password_hint = 0x7f0f0223;
  public static final int tacsdk_setup_username_corp_hint = 0x7f0f0224;
  public static final int tacsdk_setup_username_hint = 0x7f0f0225;
  public static final int tacsdk_switch = 0x7f0f0226;
  public static final int tacsdk_ten_year = 0x7f0f0227;
  /**
   * The tacsdk_toast_* names run consecutively from 0x0228 to 0x022c. Because each is a
   * compile-time constant, a switch that maps error kinds to these ids gets distinct case labels
   * guaranteed by the strictly rising values.
   */
  public static final int tacsdk_toast_error_unknown = 0x7f0f0228;
  public static final int tacsdk_toast_network_error = 0x7f0f0229;
  public static final int tacsdk_toast_network_req_failed = 0x7f0f022a;
  public static final int tacsdk_toast_server_error = 0x7f0f022b;
  public static final int tacsdk_toast_socket_error = 0x7f0f022c;
  public static final int tacsdk_twenty_year = 0x7f0f022d;
  public static final int tacsdk_validity_from_date = 0x7f0f022e;
  public static final int tacsdk_validity_long_period = 0x7f0f022f;
  public static final int tacsdk_validity_to_date = 0x7f0f0230;
  public static final int tacsdk_verify_check = 0x7f0f0231;
  /**
   * text_agreement is 0x0232, the last id of the unbroken run that began at 0x010e. trade_money
   * then skips to 0x0236.
   */
  public static final int text_agreement = 0x7f0f0232;
  /**
   * trade_money is the highest id in the class: 0x7f0f0236 = 2131689472 + 566 = 2131690038. Since
   * every value is below 0x7f100000, all ids here stay within the single type byte 0x0f.
   */
  public static final int trade_money = 0x7f0f0236;

  /**
   * This private constructor stops callers from creating instances. Together with the final class
   * modifier, it leaves the static constants as the class's only use.
   */
  private R$string() {}
}
