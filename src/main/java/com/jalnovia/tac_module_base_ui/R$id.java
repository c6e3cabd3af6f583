/*
 * Defines a fixed table of named int identifiers for this module, one constant per name, so
 * layouts and code can refer to an identifier by name rather than by raw number. Every value is a
 * compile-time constant, the values rise strictly from first to last, and no two are equal.
 * Because javac copies such constants into every class that reads them, a changed value reaches a
 * caller only after that caller is recompiled. The class holds no state and cannot be
 * instantiated.
 */
package com.jalnovia.tac_module_base_ui;

/**
 * Final and given only a private constructor, so it serves purely as a namespace for the constants
 * below and can be neither subclassed nor created.
 */
public final class R$id {
    /**
     * Lowest value in the table; each later constant is larger, so a duplicate or out-of-order
     * value shows up when the file is read from top to bottom.
     */
    public static final int CorporationId = 2131296258;
    /**
     * The numbering has holes: 2131296259 lies between CorporationId and FixedBehind but belongs
     * to no constant here, so code must not derive one identifier by adding an offset to another.
     */
    public static final int FixedBehind = 2131296260;
    /**
     * Since every value is a distinct compile-time constant, any group of these names can serve as
     * case labels in one switch without a duplicate-label error.
     */
    public static final int FixedFront = 2131296261;
    public static final int IPPort = 2131296262;
    public static final int MatchLayout = 2131296265;
    public static final int NatureId = 2131296266;
    public static final int NotNull = 2131296267;
    public static final int Password = 2131296268;
    public static final int PhoneNumber = 2131296269;
    /**
     * Another hole: PhoneNumber is 2131296269 and Scale is 2131296272, leaving 2131296270 and
     * 2131296271 unnamed in this class.
     */
    public static final int Scale = 2131296272;
    public static final int SmsVerifyCode = 2131296273;
    public static final int Translate = 2131296274;
    public static final int Username = 2131296275;
    /**
     * Names are listed in character-code order, so upper-case names come before lower-case ones
     * and action0 precedes action_bar because the digit sorts before the underscore; the values
     * rise in the same order as the names.
     */
    public static final int action0 = 2131296276;
    public static final int action_bar = 2131296277;
    public static final int action_bar_activity_content = 2131296278;
    public static final int action_bar_container = 2131296279;
    public static final int action_bar_root = 2131296280;
    public static final int action_bar_spinner = 2131296281;
    public static final int action_bar_subtitle = 2131296282;
    public static final int action_bar_title = 2131296283;
    public static final int action_container = 2131296284;
    public static final int action_context_bar = 2131296285;
    public static final int action_divider = 2131296286;
    public static final int action_image = 2131296287;
    public static final int action_menu_divider = 2131296288;
    public static final int action_menu_presenter = 2131296289;
    public static final int action_mode_bar = 2131296290;
    public static final int action_mode_bar_stub = 2131296291;
    public static final int action_mode_close_button = 2131296292;
    public static final int action_text = 2131296293;
    /**
     * actions is 2131296295 while action_text is 2131296293, so 2131296294 is skipped here too.
     */
    public static final int actions = 2131296295;
    public static final int activity_chooser_view_content = 2131296296;
    public static final int add = 2131296297;
    public static final int alertTitle = 2131296300;
    public static final int async = 2131296303;
    public static final int auto = 2131296306;
    public static final int blocking = 2131296328;
    public static final int bottom = 2131296329;
    /**
     * buttonPanel at 2131296360 follows bottom at 2131296329, leaving thirty values, 2131296330
     * through 2131296359, without a name in this class.
     */
    public static final int buttonPanel = 2131296360;
    public static final int by_face = 2131296361;
    public static final int by_phone = 2131296362;
    public static final int cancel = 2131296364;
    public static final int cancel_action = 2131296365;
    public static final int center = 2131296367;
    public static final int checkbox = 2131296373;
    public static final int chronometer = 2131296374;
    public static final int container = 2131296381;
    public static final int content = 2131296382;
    public static final int contentPanel = 2131296383;
    public static final int coordinator = 2131296386;
    public static final int custom = 2131296388;
    public static final int customPanel = 2131296389;
    public static final int dataBinding = 2131296391;
    public static final int date = 2131296392;
    public static final int decor_content_parent = 2131296393;
    public static final int default_activity_button = 2131296394;
    public static final int design_bottom_sheet = 2131296395;
    public static final int design_menu_item_action_area = 2131296396;
    public static final int design_menu_item_action_area_stub = 2131296397;
    public static final int design_menu_item_text = 2131296398;
    public static final int design_navigation_view = 2131296399;
    /**
     * dict is 2131296411 and the preceding design_navigation_view is 2131296399, so the eleven
     * values 2131296400 through 2131296410 are not defined here.
     */
    public static final int dict = 2131296411;
    public static final int edit_query = 2131296416;
    public static final int end = 2131296417;
    public static final int end_padder = 2131296418;
    public static final int expand_activities_button = 2131296424;
    public static final int expanded_menu = 2131296425;
    public static final int fill = 2131296430;
    public static final int filled = 2131296433;
    public static final int fixed = 2131296434;
    public static final int forever = 2131296439;
    public static final int ghost_view = 2131296442;
    public static final int gone = 2131296447;
    public static final int group_divider = 2131296448;
    public static final int hasText = 2131296449;
    public static final int home = 2131296450;
    public static final int icon = 2131296454;
    public static final int icon_group = 2131296455;
    public static final int image = 2131296457;
    public static final int info = 2131296473;
    public static final int invisible = 2131296474;
    public static final int italic = 2131296475;
    public static final int item_touch_helper_previous_elevation = 2131296476;
    public static final int labeled = 2131296491;
    public static final int largeLabel = 2131296492;
    public static final int left = 2131296497;
    public static final int line1 = 2131296500;
    public static final int line3 = 2131296501;
    public static final int listMode = 2131296507;
    public static final int list_item = 2131296508;
    /**
     * masked at 2131296545 follows list_item at 2131296508, a hole of thirty-six values
     * (2131296509 through 2131296544).
     */
    public static final int masked = 2131296545;
    public static final int media_actions = 2131296546;
    public static final int message = 2131296547;
    public static final int mini = 2131296551;
    public static final int mtrl_child_content_container = 2131296553;
    public static final int mtrl_internal_children_alpha_tag = 2131296554;
    public static final int multiply = 2131296555;
    public static final int navigation_header_container = 2131296559;
    public static final int no_data = 2131296561;
    public static final int no_data_img = 2131296562;
    public static final int none = 2131296563;
    public static final int normal = 2131296564;
    public static final int notification_background = 2131296565;
    public static final int notification_main_column = 2131296566;
    public static final int notification_main_column_container = 2131296567;
    public static final int ok = 2131296569;
    public static final int onAttachStateChangeListener = 2131296570;
    public static final int onDateChanged = 2131296571;
    public static final int outline = 2131296572;
    public static final int packed = 2131296573;
    public static final int parallax = 2131296574;
    public static final int parent = 2131296575;
    public static final int parentPanel = 2131296576;
    public static final int parent_matrix = 2131296577;
    public static final int pb_loading = 2131296580;
    public static final int percent = 2131296582;
    public static final int pin = 2131296583;
    public static final int progress_circular = 2131296588;
    public static final int progress_horizontal = 2131296590;
    /**
     * radio at 2131296626 follows progress_horizontal at 2131296590, a hole of thirty-five values.
     */
    public static final int radio = 2131296626;
    public static final int rcv = 2131296628;
    public static final int refresh_layout = 2131296632;
    public static final int right = 2131296637;
    public static final int right_icon = 2131296638;
    public static final int right_side = 2131296639;
    public static final int save_image_matrix = 2131296645;
    public static final int save_non_transition_alpha = 2131296646;
    public static final int save_scale_type = 2131296647;
    public static final int screen = 2131296648;
    public static final int scrollIndicatorDown = 2131296650;
    public static final int scrollIndicatorUp = 2131296651;
    public static final int scrollView = 2131296652;
    public static final int scrollable = 2131296653;
    public static final int search_badge = 2131296654;
    public static final int search_bar = 2131296655;
    public static final int search_button = 2131296656;
    public static final int search_close_btn = 2131296657;
    public static final int search_edit_frame = 2131296658;
    public static final int search_go_btn = 2131296659;
    public static final int search_mag_icon = 2131296660;
    public static final int search_plate = 2131296661;
    public static final int search_src_text = 2131296662;
    public static final int search_voice_btn = 2131296663;
    public static final int select_dialog_listview = 2131296664;
    public static final int selected = 2131296665;
    public static final int shortcut = 2131296667;
    public static final int show_title_bar = 2131296671;
    public static final int smallLabel = 2131296672;
    public static final int snackbar_action = 2131296673;
    public static final int snackbar_text = 2131296674;
    public static final int spacer = 2131296677;
    public static final int split_action_bar = 2131296678;
    public static final int spread = 2131296679;
    public static final int spread_inside = 2131296680;
    public static final int src_atop = 2131296681;
    public static final int src_in = 2131296682;
    public static final int src_over = 2131296683;
    public static final int start = 2131296685;
    public static final int status_bar_latest_event_content = 2131296686;
    public static final int stretch = 2131296687;
    public static final int submenuarrow = 2131296688;
    public static final int submit_area = 2131296689;
    public static final int tabMode = 2131296693;
    /**
     * The tacsdk_ names occupy 2131296695 through 2131296831 in one block, which has a few holes,
     * such as 2131296742 and 2131296743 between tacsdk_forget_password and tacsdk_from_date.
     */
    public static final int tacsdk_3dface = 2131296695;
    public static final int tacsdk_accept = 2131296696;
    public static final int tacsdk_agenter = 2131296697;
    public static final int tacsdk_authorizatin_switch = 2131296698;
    public static final int tacsdk_body = 2131296699;
    public static final int tacsdk_button1 = 2131296700;
    public static final int tacsdk_button2 = 2131296701;
    public static final int tacsdk_button_panel = 2131296702;
    public static final int tacsdk_cancel = 2131296703;
    public static final int tacsdk_cancellation = 2131296704;
    public static final int tacsdk_cert_nation = 2131296705;
    public static final int tacsdk_cert_type = 2131296706;
    public static final int tacsdk_confirm = 2131296707;
    public static final int tacsdk_confirm_btn = 2131296708;
    public static final int tacsdk_content_panel = 2131296709;
    public static final int tacsdk_corp = 2131296710;
    public static final int tacsdk_corp_agenter_confirm = 2131296711;
    public static final int tacsdk_corp_cert = 2131296712;
    public static final int tacsdk_corp_legal = 2131296713;
    public static final int tacsdk_corp_list = 2131296714;
    public static final int tacsdk_corp_name = 2131296715;
    public static final int tacsdk_corporation_credit_code = 2131296716;
    public static final int tacsdk_corporation_legal_username = 2131296717;
    public static final int tacsdk_corporation_name = 2131296718;
    public static final int tacsdk_corporation_type = 2131296719;
    public static final int tacsdk_corporation_username = 2131296720;
    public static final int tacsdk_custom = 2131296721;
    public static final int tacsdk_custom_panel = 2131296722;
    public static final int tacsdk_datePicker = 2131296723;
    public static final int tacsdk_decode = 2131296724;
    public static final int tacsdk_decode_failed = 2131296725;
    public static final int tacsdk_decode_succeeded = 2131296726;
    public static final int tacsdk_delete = 2131296727;
    public static final int tacsdk_divider = 2131296728;
    public static final int tacsdk_dlg_title = 2131296729;
    public static final int tacsdk_dlg_title_divider = 2131296730;
    public static final int tacsdk_download_ctid = 2131296731;
    public static final int tacsdk_driving_license = 2131296732;
    public static final int tacsdk_effect_period = 2131296733;
    public static final int tacsdk_enroll_agreement = 2131296734;
    public static final int tacsdk_essc_issue = 2131296735;
    public static final int tacsdk_face_preview = 2131296736;
    public static final int tacsdk_face_scan_hint = 2131296737;
    public static final int tacsdk_fido = 2131296738;
    public static final int tacsdk_fingerprint = 2131296739;
    public static final int tacsdk_five = 2131296740;
    public static final int tacsdk_forget_password = 2131296741;
    public static final int tacsdk_from_date = 2131296744;
    public static final int tacsdk_gesture = 2131296745;
    public static final int tacsdk_hongkong_macao_passport = 2131296746;
    public static final int tacsdk_hoofoo_cert = 2131296747;
    public static final int tacsdk_hoofoo_protect = 2131296748;
    public static final int tacsdk_ic_reg = 2131296749;
    public static final int tacsdk_ic_reg_end_date = 2131296750;
    public static final int tacsdk_idcard = 2131296751;
    public static final int tacsdk_idcard_date_begin = 2131296752;
    public static final int tacsdk_idcard_date_end = 2131296753;
    public static final int tacsdk_idcard_from_date = 2131296754;
    public static final int tacsdk_idcard_number = 2131296755;
    public static final int tacsdk_idcard_to_date = 2131296756;
    public static final int tacsdk_idcard_type = 2131296757;
    public static final int tacsdk_info_item_arrow = 2131296758;
    public static final int tacsdk_info_item_icon = 2131296759;
    public static final int tacsdk_info_item_label = 2131296760;
    public static final int tacsdk_info_item_value = 2131296761;
    public static final int tacsdk_launch_product_query = 2131296762;
    public static final int tacsdk_liveness_face_note = 2131296763;
    public static final int tacsdk_liveness_face_timeout = 2131296764;
    public static final int tacsdk_login_no_sec = 2131296765;
    public static final int tacsdk_loginno = 2131296766;
    public static final int tacsdk_logout = 2131296767;
    public static final int tacsdk_long_period = 2131296768;
    public static final int tacsdk_long_period_layout = 2131296769;
    public static final int tacsdk_message = 2131296770;
    public static final int tacsdk_mobile = 2131296771;
    public static final int tacsdk_modify_password = 2131296772;
    public static final int tacsdk_modify_phone_hint = 2131296773;
    public static final int tacsdk_modify_validity_peroid = 2131296774;
    public static final int tacsdk_name = 2131296775;
    public static final int tacsdk_nature_name = 2131296776;
    public static final int tacsdk_next = 2131296777;
    /**
     * tacsdk_next is 2131296777 and tacsdk_nickname is 2131296779, so 2131296778 has no name here.
     */
    public static final int tacsdk_nickname = 2131296779;
    public static final int tacsdk_officer_idcard = 2131296780;
    public static final int tacsdk_open_ctid = 2131296781;
    public static final int tacsdk_passport = 2131296782;
    public static final int tacsdk_password = 2131296783;
    public static final int tacsdk_password_confirm = 2131296784;
    public static final int tacsdk_password_old = 2131296785;
    public static final int tacsdk_password_old_layout = 2131296786;
    /**
     * tacsdk_password_old_layout ends at 2131296786 and tacsdk_progress starts at 2131296789,
     * skipping 2131296787 and 2131296788.
     */
    public static final int tacsdk_progress = 2131296789;
    public static final int tacsdk_qrcode_confirm_msg = 2131296790;
    public static final int tacsdk_qrcode_preview = 2131296791;
    public static final int tacsdk_qrcode_status = 2131296792;
    public static final int tacsdk_qrcode_viewfinder = 2131296793;
    public static final int tacsdk_quit = 2131296794;
    public static final int tacsdk_realname_level = 2131296795;
    public static final int tacsdk_reauth = 2131296796;
    public static final int tacsdk_register = 2131296797;
    /**
     * tacsdk_register is 2131296797 and tacsdk_reject is 2131296799, skipping 2131296798.
     */
    public static final int tacsdk_reject = 2131296799;
    public static final int tacsdk_reset_password = 2131296800;
    public static final int tacsdk_reset_password_account = 2131296801;
    public static final int tacsdk_reset_password_hint = 2131296802;
    public static final int tacsdk_restart_preview = 2131296803;
    public static final int tacsdk_result_icon = 2131296804;
    public static final int tacsdk_result_status_text = 2131296805;
    public static final int tacsdk_result_text = 2131296806;
    public static final int tacsdk_return_scan_result = 2131296807;
    public static final int tacsdk_scroll_view = 2131296808;
    public static final int tacsdk_send_verify_code = 2131296809;
    public static final int tacsdk_show_ctid = 2131296810;
    public static final int tacsdk_status = 2131296811;
    public static final int tacsdk_switch = 2131296812;
    public static final int tacsdk_ten = 2131296813;
    public static final int tacsdk_title = 2131296814;
    public static final int tacsdk_title_panel = 2131296815;
    public static final int tacsdk_titlebar = 2131296816;
    public static final int tacsdk_titlebar_back = 2131296817;
    public static final int tacsdk_titlebar_back_image = 2131296818;
    public static final int tacsdk_titlebar_menu = 2131296819;
    public static final int tacsdk_titlebar_right_tv = 2131296820;
    public static final int tacsdk_titlebar_title = 2131296821;
    public static final int tacsdk_titlebar_title_img = 2131296822;
    public static final int tacsdk_titlebar_view = 2131296823;
    public static final int tacsdk_to_date = 2131296824;
    public static final int tacsdk_twenty = 2131296825;
    public static final int tacsdk_user_id = 2131296826;
    public static final int tacsdk_username = 2131296827;
    public static final int tacsdk_validity_long_period = 2131296828;
    public static final int tacsdk_verify_code = 2131296829;
    public static final int tacsdk_voice = 2131296830;
    public static final int tacsdk_webview = 2131296831;
    /**
     * Follows directly after tacsdk_webview, 2131296831 then 2131296832, so the tacsdk_ block has
     * no hole at its upper end.
     */
    public static final int tag_transition_group = 2131296832;
    public static final int tag_unhandled_key_event_manager = 2131296833;
    public static final int tag_unhandled_key_listeners = 2131296834;
    public static final int text = 2131296836;
    public static final int text2 = 2131296837;
    public static final int textSpacerNoButtons = 2131296838;
    public static final int textSpacerNoTitle = 2131296839;
    public static final int textWatcher = 2131296841;
    public static final int text_input_password_toggle = 2131296847;
    public static final int textinput_counter = 2131296853;
    public static final int textinput_error = 2131296854;
    public static final int textinput_helper_text = 2131296855;
    public static final int time = 2131296857;
    public static final int title = 2131296858;
    public static final int titleDividerNoCustom = 2131296859;
    public static final int title_template = 2131296861;
    public static final int top = 2131296867;
    public static final int topPanel = 2131296868;
    public static final int touch_outside = 2131296870;
    public static final int transition_current_scene = 2131296871;
    public static final int transition_layout_save = 2131296872;
    public static final int transition_position = 2131296873;
    public static final int transition_scene_layoutid_cache = 2131296874;
    public static final int transition_transform = 2131296875;
    /**
     * uniform at 2131296896 follows transition_transform at 2131296875, leaving twenty values,
     * 2131296876 through 2131296895, unnamed.
     */
    public static final int uniform = 2131296896;
    public static final int unlabeled = 2131296897;
    public static final int up = 2131296898;
    public static final int view_dialog_button_divider = 2131296909;
    public static final int view_offset_helper = 2131296911;
    public static final int visible = 2131296913;
    public static final int vs_stub = 2131296914;
    public static final int wrap = 2131296919;
    /**
     * Highest value in the table; all 328 constants lie between 2131296258 and this 2131296920.
     */
    public static final int wrap_content = 2131296920;

    /**
     * Sole constructor, and private, so no code outside this class can create an instance;
     * together with final, the constants are reached only through the class name.
     */
    private R$id() {
    }
}
