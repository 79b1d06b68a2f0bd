/*
 * Maps drawable names to fixed int resource IDs, one public static final int per name, with no
 * methods and no state beyond these constants, so no call order applies. Each initializer is a
 * compile-time constant, so the Java compiler copies the number into every class that reads the
 * field rather than looking it up here at run time. The values follow the standard Android layout
 * of package byte, type byte and 16-bit entry index, and run from 0x7F08014F at the top of the
 * class to 0x7F080700 at the bottom. The values climb as the names go down in alphabetical order,
 * with gaps, so one ID cannot be worked out from a neighbour by arithmetic.
 */
package miuix.appcompat;

/**
 * The class is final and holds only static constants, so callers use it only by reading fields
 * such as R$drawable.btn_bg_dark. Because every field is a constant expression, javac inlines it.
 * Editing a value here therefore changes nothing in classes already compiled against the old value
 * until they are recompiled too. The same fact lets any of these fields serve as a case label in a
 * switch on an int.
 */
public final class R$drawable {
    /**
     * Worked decoding of 2131231055: subtracting 0x7F000000 (2130706432) leaves 524623, which
     * gives package byte 0x7F. Subtracting 0x00080000 (524288) leaves 335, which gives type byte
     * 0x08 and entry index 335, or 0x014F. Android drawable lookups such as
     * Resources.getDrawable(int) take an int in this packed form.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131231055;
    /**
     * The next name in sort order gets the next ID: 2131231056 is entry 336, one past
     * abc_ab_share_pack_mtrl_alpha at 335.
     */
    public static final int abc_action_bar_item_background_material = 2131231056;
    public static final int abc_btn_borderless_material = 2131231057;
    /**
     * A name and the same name with a suffix sit side by side because the shorter string sorts
     * first. Here abc_btn_check_material is 2131231058 and abc_btn_check_material_anim is
     * 2131231059.
     */
    public static final int abc_btn_check_material = 2131231058;
    public static final int abc_btn_check_material_anim = 2131231059;
    /**
     * The trailing digits in names such as _000 and _015 are part of the identifier and carry no
     * numeric meaning in code. The two fields are just distinct IDs, 2131231060 and 2131231061.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131231060;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131231061;
    public static final int abc_btn_colored_material = 2131231062;
    public static final int abc_btn_default_mtrl_shape = 2131231063;
    /**
     * The radio names repeat the pattern of the check names above, six entries earlier:
     * abc_btn_check_material is 2131231058 and abc_btn_radio_material is 2131231064. This only
     * reflects how the names sort and is no rule to rely on.
     */
    public static final int abc_btn_radio_material = 2131231064;
    public static final int abc_btn_radio_material_anim = 2131231065;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131231066;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131231067;
    /**
     * As with the _000 and _015 names, _00001 and _00012 are name text. They give consecutive IDs
     * 2131231068 and 2131231069, and nothing links them numerically beyond their sort order.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131231068;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131231069;
    public static final int abc_cab_background_internal_bg = 2131231070;
    public static final int abc_cab_background_top_material = 2131231071;
    public static final int abc_cab_background_top_mtrl_alpha = 2131231072;
    public static final int abc_control_background_material = 2131231073;
    public static final int abc_dialog_material_background = 2131231074;
    public static final int abc_edit_text_material = 2131231075;
    /**
     * abc_ic_ab_back_material decodes to entry 356, since 2131231076 minus 2131230720 (0x7F080000)
     * is 356.
     */
    public static final int abc_ic_ab_back_material = 2131231076;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131231077;
    public static final int abc_ic_clear_material = 2131231078;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131231079;
    public static final int abc_ic_go_search_api_material = 2131231080;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131231081;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131231082;
    public static final int abc_ic_menu_overflow_material = 2131231083;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131231084;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131231085;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131231086;
    public static final int abc_ic_search_api_material = 2131231087;
    public static final int abc_ic_voice_search_api_material = 2131231088;
    /**
     * Names ending _dark and _light with the same stem and nothing sorting between them differ by
     * exactly one, dark first, because "dark" sorts before "light". abc_item_background_holo_dark
     * is 2131231089 and the light name is 2131231090.
     */
    public static final int abc_item_background_holo_dark = 2131231089;
    public static final int abc_item_background_holo_light = 2131231090;
    public static final int abc_list_divider_material = 2131231091;
    public static final int abc_list_divider_mtrl_alpha = 2131231092;
    public static final int abc_list_focused_holo = 2131231093;
    public static final int abc_list_longpressed_holo = 2131231094;
    public static final int abc_list_pressed_holo_dark = 2131231095;
    public static final int abc_list_pressed_holo_light = 2131231096;
    /**
     * Long names follow the same rule: the two list selector background transition names are
     * 2131231097 and 2131231098. The length of a name has no effect on its value.
     */
    public static final int abc_list_selector_background_transition_holo_dark = 2131231097;
    public static final int abc_list_selector_background_transition_holo_light = 2131231098;
    public static final int abc_list_selector_disabled_holo_dark = 2131231099;
    public static final int abc_list_selector_disabled_holo_light = 2131231100;
    public static final int abc_list_selector_holo_dark = 2131231101;
    public static final int abc_list_selector_holo_light = 2131231102;
    /**
     * The abc_ names keep stepping by one here, from 2131231103 through 2131231117.
     */
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131231103;
    public static final int abc_popup_background_mtrl_mult = 2131231104;
    public static final int abc_ratingbar_indicator_material = 2131231105;
    public static final int abc_ratingbar_material = 2131231106;
    public static final int abc_ratingbar_small_material = 2131231107;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131231108;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131231109;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131231110;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131231111;
    public static final int abc_scrubber_track_mtrl_alpha = 2131231112;
    public static final int abc_seekbar_thumb_material = 2131231113;
    public static final int abc_seekbar_tick_mark_material = 2131231114;
    public static final int abc_seekbar_track_material = 2131231115;
    public static final int abc_spinner_mtrl_am_alpha = 2131231116;
    public static final int abc_spinner_textfield_background_material = 2131231117;
    /**
     * The value steps by three here. abc_spinner_textfield_background_material is 2131231117 and
     * abc_switch_thumb_material is 2131231120, and no field in this class holds 2131231118 or
     * 2131231119. Code must use the named field, never the previous ID plus one.
     */
    public static final int abc_switch_thumb_material = 2131231120;
    public static final int abc_switch_track_mtrl_alpha = 2131231121;
    public static final int abc_tab_indicator_material = 2131231122;
    public static final int abc_tab_indicator_mtrl_alpha = 2131231123;
    public static final int abc_text_cursor_material = 2131231124;
    /**
     * Another jump: abc_text_cursor_material is 2131231124 and abc_textfield_activated_mtrl_alpha
     * is 2131231128, so 2131231125 to 2131231127 have no field here.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 2131231128;
    public static final int abc_textfield_default_mtrl_alpha = 2131231129;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131231130;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131231131;
    public static final int abc_textfield_search_material = 2131231132;
    /**
     * abc_vector_test is entry 413. The abc_ names cover entries 335 to 413, a span of 79 values,
     * of which 74 have fields here once the five skipped values are taken out.
     */
    public static final int abc_vector_test = 2131231133;
    /**
     * The btn_ names start 38 above abc_vector_test (2131231171 against 2131231133), at entry 451.
     * btn_bg_dark and btn_bg_light are one apart, following the dark-before-light rule.
     */
    public static final int btn_bg_dark = 2131231171;
    public static final int btn_bg_light = 2131231172;
    /**
     * The four btn_checkbox fields run without a break from 2131231173 to 2131231176, in sort
     * order: checked, checked_to_unchecked, unchecked, unchecked_to_checked.
     */
    public static final int btn_checkbox_checked_mtrl = 2131231173;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231174;
    public static final int btn_checkbox_unchecked_mtrl = 2131231175;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231176;
    /**
     * btn_radio_off_mtrl is 2131231178, and 2131231177 has no field. The four btn_radio names then
     * run to 2131231181.
     */
    public static final int btn_radio_off_mtrl = 2131231178;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131231179;
    public static final int btn_radio_on_mtrl = 2131231180;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131231181;
    /**
     * The file_icon_ block is unbroken: 34 fields from 2131231251 to 2131231284, entry indices 531
     * to 564. Each value is 2131231251 plus the field's position in this alphabetical run.
     */
    public static final int file_icon_3gpp = 2131231251;
    public static final int file_icon_aac = 2131231252;
    public static final int file_icon_amr = 2131231253;
    public static final int file_icon_ape = 2131231254;
    public static final int file_icon_apk = 2131231255;
    public static final int file_icon_audio = 2131231256;
    /**
     * file_icon_default has no special value. It sorts between file_icon_audio and file_icon_doc
     * and takes 2131231257 for that reason alone.
     */
    public static final int file_icon_default = 2131231257;
    public static final int file_icon_doc = 2131231258;
    public static final int file_icon_dps = 2131231259;
    public static final int file_icon_dpt = 2131231260;
    public static final int file_icon_et = 2131231261;
    public static final int file_icon_ett = 2131231262;
    public static final int file_icon_flac = 2131231263;
    public static final int file_icon_html = 2131231264;
    public static final int file_icon_m4a = 2131231265;
    public static final int file_icon_mid = 2131231266;
    public static final int file_icon_mp3 = 2131231267;
    public static final int file_icon_ogg = 2131231268;
    public static final int file_icon_pdf = 2131231269;
    /**
     * file_icon_picture (2131231270) sorts among the extension-style names like any other string,
     * between pdf and pps.
     */
    public static final int file_icon_picture = 2131231270;
    public static final int file_icon_pps = 2131231271;
    public static final int file_icon_ppt = 2131231272;
    public static final int file_icon_rar = 2131231273;
    public static final int file_icon_theme = 2131231274;
    public static final int file_icon_txt = 2131231275;
    public static final int file_icon_vcf = 2131231276;
    /**
     * file_icon_video (2131231277) is one of the word-style names mixed into the extension run;
     * sort order is the only thing that places it.
     */
    public static final int file_icon_video = 2131231277;
    public static final int file_icon_wav = 2131231278;
    public static final int file_icon_wma = 2131231279;
    public static final int file_icon_wps = 2131231280;
    public static final int file_icon_wpt = 2131231281;
    public static final int file_icon_xls = 2131231282;
    public static final int file_icon_xml = 2131231283;
    /**
     * file_icon_zip closes the run at 2131231284, entry 564, and the next field starts 93 higher.
     */
    public static final int file_icon_zip = 2131231284;
    /**
     * The three ic_contact_photo_ names, bg, fg and mask, are consecutive at 2131231377 to
     * 2131231379, entries 657 to 659.
     */
    public static final int ic_contact_photo_bg = 2131231377;
    public static final int ic_contact_photo_fg = 2131231378;
    public static final int ic_contact_photo_mask = 2131231379;
    /**
     * The miuix_appcompat_ names start at 2131231520, entry 800 (0x320). The action_bar_back pair
     * follows the dark-then-light rule at 2131231520 and 2131231521.
     */
    public static final int miuix_appcompat_action_bar_back_dark = 2131231520;
    public static final int miuix_appcompat_action_bar_back_light = 2131231521;
    public static final int miuix_appcompat_action_bar_bg_dark = 2131231522;
    public static final int miuix_appcompat_action_bar_bg_light = 2131231523;
    public static final int miuix_appcompat_action_bar_bg_navigation_dark = 2131231524;
    public static final int miuix_appcompat_action_bar_bg_navigation_light = 2131231525;
    /**
     * embeded is spelled as in the name. The pair is 2131231526 and 2131231527, and any reference
     * must use this exact spelling.
     */
    public static final int miuix_appcompat_action_bar_embeded_tabs_bg_dark = 2131231526;
    public static final int miuix_appcompat_action_bar_embeded_tabs_bg_light = 2131231527;
    /**
     * A _dark and _light pair can be split by longer names that share its stem.
     * action_bar_split_bg_dark is 2131231528, then the two _expanded_ names take 2131231529 and
     * 2131231530, so action_bar_split_bg_light is 2131231531, three above dark.
     */
    public static final int miuix_appcompat_action_bar_split_bg_dark = 2131231528;
    public static final int miuix_appcompat_action_bar_split_bg_expanded_dark = 2131231529;
    public static final int miuix_appcompat_action_bar_split_bg_expanded_light = 2131231530;
    public static final int miuix_appcompat_action_bar_split_bg_light = 2131231531;
    public static final int miuix_appcompat_action_bar_split_bg_navigation_dark = 2131231532;
    public static final int miuix_appcompat_action_bar_split_bg_navigation_light = 2131231533;
    public static final int miuix_appcompat_action_bar_stack_bg_dark = 2131231534;
    public static final int miuix_appcompat_action_bar_stack_bg_light = 2131231535;
    /**
     * action_bar_subtitle_bg_land and action_bar_tab_bg have no _dark or _light sibling among
     * these fields. They take the single IDs 2131231536 and 2131231537.
     */
    public static final int miuix_appcompat_action_bar_subtitle_bg_land = 2131231536;
    public static final int miuix_appcompat_action_bar_tab_bg = 2131231537;
    public static final int miuix_appcompat_action_bar_title_stack_bg_dark = 2131231538;
    public static final int miuix_appcompat_action_bar_title_stack_bg_light = 2131231539;
    /**
     * Each action_button_<word> stem below has six fields in this sort order: _dark,
     * _disable_dark, _disable_light, _light, _normal_dark, _normal_light. For add_secret they are
     * 2131231540 to 2131231545, so the bare _dark and _light are three apart while the disable and
     * normal pairs are each adjacent.
     */
    public static final int miuix_appcompat_action_button_add_secret_dark = 2131231540;
    public static final int miuix_appcompat_action_button_add_secret_disable_dark = 2131231541;
    public static final int miuix_appcompat_action_button_add_secret_disable_light = 2131231542;
    public static final int miuix_appcompat_action_button_add_secret_light = 2131231543;
    public static final int miuix_appcompat_action_button_add_secret_normal_dark = 2131231544;
    public static final int miuix_appcompat_action_button_add_secret_normal_light = 2131231545;
    /**
     * action_button_bg (2131231546) has no variants. Sort order puts it between the add_secret and
     * blacklist sets, which is why blacklist starts at 2131231547.
     */
    public static final int miuix_appcompat_action_button_bg = 2131231546;
    public static final int miuix_appcompat_action_button_blacklist_dark = 2131231547;
    public static final int miuix_appcompat_action_button_blacklist_disable_dark = 2131231548;
    public static final int miuix_appcompat_action_button_blacklist_disable_light = 2131231549;
    public static final int miuix_appcompat_action_button_blacklist_light = 2131231550;
    public static final int miuix_appcompat_action_button_blacklist_normal_dark = 2131231551;
    public static final int miuix_appcompat_action_button_blacklist_normal_light = 2131231552;
    /**
     * The copy set is 2131231553 to 2131231558. Its first value is six above blacklist_dark, since
     * each six-field set directly follows the one before.
     */
    public static final int miuix_appcompat_action_button_copy_dark = 2131231553;
    public static final int miuix_appcompat_action_button_copy_disable_dark = 2131231554;
    public static final int miuix_appcompat_action_button_copy_disable_light = 2131231555;
    public static final int miuix_appcompat_action_button_copy_light = 2131231556;
    public static final int miuix_appcompat_action_button_copy_normal_dark = 2131231557;
    public static final int miuix_appcompat_action_button_copy_normal_light = 2131231558;
    public static final int miuix_appcompat_action_button_cut_dark = 2131231559;
    public static final int miuix_appcompat_action_button_cut_disable_dark = 2131231560;
    public static final int miuix_appcompat_action_button_cut_disable_light = 2131231561;
    public static final int miuix_appcompat_action_button_cut_light = 2131231562;
    public static final int miuix_appcompat_action_button_cut_normal_dark = 2131231563;
    public static final int miuix_appcompat_action_button_cut_normal_light = 2131231564;
    public static final int miuix_appcompat_action_button_delete_dark = 2131231565;
    public static final int miuix_appcompat_action_button_delete_disable_dark = 2131231566;
    public static final int miuix_appcompat_action_button_delete_disable_light = 2131231567;
    public static final int miuix_appcompat_action_button_delete_light = 2131231568;
    public static final int miuix_appcompat_action_button_delete_normal_dark = 2131231569;
    public static final int miuix_appcompat_action_button_delete_normal_light = 2131231570;
    public static final int miuix_appcompat_action_button_discard_dark = 2131231571;
    public static final int miuix_appcompat_action_button_discard_disable_dark = 2131231572;
    public static final int miuix_appcompat_action_button_discard_disable_light = 2131231573;
    public static final int miuix_appcompat_action_button_discard_light = 2131231574;
    public static final int miuix_appcompat_action_button_discard_normal_dark = 2131231575;
    public static final int miuix_appcompat_action_button_discard_normal_light = 2131231576;
    /**
     * The edit set is split by the six edit_message fields. edit_dark, edit_disable_dark,
     * edit_disable_light and edit_light take 2131231577 to 2131231580. The edit_message names then
     * take 2131231581 to 2131231586, so edit_normal_dark is 2131231587, seven above edit_light.
     */
    public static final int miuix_appcompat_action_button_edit_dark = 2131231577;
    public static final int miuix_appcompat_action_button_edit_disable_dark = 2131231578;
    public static final int miuix_appcompat_action_button_edit_disable_light = 2131231579;
    public static final int miuix_appcompat_action_button_edit_light = 2131231580;
    public static final int miuix_appcompat_action_button_edit_message_dark = 2131231581;
    public static final int miuix_appcompat_action_button_edit_message_disable_dark = 2131231582;
    public static final int miuix_appcompat_action_button_edit_message_disable_light = 2131231583;
    public static final int miuix_appcompat_action_button_edit_message_light = 2131231584;
    public static final int miuix_appcompat_action_button_edit_message_normal_dark = 2131231585;
    public static final int miuix_appcompat_action_button_edit_message_normal_light = 2131231586;
    /**
     * edit_normal_dark and edit_normal_light resume the edit set at 2131231587 and 2131231588
     * after the edit_message names.
     */
    public static final int miuix_appcompat_action_button_edit_normal_dark = 2131231587;
    public static final int miuix_appcompat_action_button_edit_normal_light = 2131231588;
    public static final int miuix_appcompat_action_button_favorite_dark = 2131231589;
    public static final int miuix_appcompat_action_button_favorite_disable_dark = 2131231590;
    public static final int miuix_appcompat_action_button_favorite_disable_light = 2131231591;
    public static final int miuix_appcompat_action_button_favorite_light = 2131231592;
    public static final int miuix_appcompat_action_button_favorite_normal_dark = 2131231593;
    public static final int miuix_appcompat_action_button_favorite_normal_light = 2131231594;
    /**
     * The action_button_main_ names have no _dark fields: main_bg, main_delete, main_edit and
     * main_new run 2131231595 to 2131231598. Three light-suffixed main_new names follow to
     * 2131231601.
     */
    public static final int miuix_appcompat_action_button_main_bg = 2131231595;
    public static final int miuix_appcompat_action_button_main_delete = 2131231596;
    public static final int miuix_appcompat_action_button_main_edit = 2131231597;
    public static final int miuix_appcompat_action_button_main_new = 2131231598;
    public static final int miuix_appcompat_action_button_main_new_light = 2131231599;
    public static final int miuix_appcompat_action_button_main_new_normal_light = 2131231600;
    public static final int miuix_appcompat_action_button_main_new_pressed_light = 2131231601;
    /**
     * The move set restarts the six-field pattern at 2131231602 and ends at 2131231607.
     */
    public static final int miuix_appcompat_action_button_move_dark = 2131231602;
    public static final int miuix_appcompat_action_button_move_disable_dark = 2131231603;
    public static final int miuix_appcompat_action_button_move_disable_light = 2131231604;
    public static final int miuix_appcompat_action_button_move_light = 2131231605;
    public static final int miuix_appcompat_action_button_move_normal_dark = 2131231606;
    public static final int miuix_appcompat_action_button_move_normal_light = 2131231607;
    public static final int miuix_appcompat_action_button_new_dark = 2131231608;
    public static final int miuix_appcompat_action_button_new_disable_dark = 2131231609;
    public static final int miuix_appcompat_action_button_new_disable_light = 2131231610;
    public static final int miuix_appcompat_action_button_new_light = 2131231611;
    public static final int miuix_appcompat_action_button_new_normal_dark = 2131231612;
    public static final int miuix_appcompat_action_button_new_normal_light = 2131231613;
    public static final int miuix_appcompat_action_button_paste_dark = 2131231614;
    public static final int miuix_appcompat_action_button_paste_disable_dark = 2131231615;
    public static final int miuix_appcompat_action_button_paste_disable_light = 2131231616;
    public static final int miuix_appcompat_action_button_paste_light = 2131231617;
    public static final int miuix_appcompat_action_button_paste_normal_dark = 2131231618;
    public static final int miuix_appcompat_action_button_paste_normal_light = 2131231619;
    /**
     * pause takes 2131231620 to 2131231625. Its _dark (2131231620) and _light (2131231623) are
     * three apart, as in every plain six-field set.
     */
    public static final int miuix_appcompat_action_button_pause_dark = 2131231620;
    public static final int miuix_appcompat_action_button_pause_disable_dark = 2131231621;
    public static final int miuix_appcompat_action_button_pause_disable_light = 2131231622;
    public static final int miuix_appcompat_action_button_pause_light = 2131231623;
    public static final int miuix_appcompat_action_button_pause_normal_dark = 2131231624;
    public static final int miuix_appcompat_action_button_pause_normal_light = 2131231625;
    public static final int miuix_appcompat_action_button_refresh_dark = 2131231626;
    public static final int miuix_appcompat_action_button_refresh_disable_dark = 2131231627;
    public static final int miuix_appcompat_action_button_refresh_disable_light = 2131231628;
    public static final int miuix_appcompat_action_button_refresh_light = 2131231629;
    public static final int miuix_appcompat_action_button_refresh_normal_dark = 2131231630;
    public static final int miuix_appcompat_action_button_refresh_normal_light = 2131231631;
    /**
     * remove_blacklist sorts after refresh and before remove_secret and takes 2131231632 to
     * 2131231637. It is unrelated numerically to the blacklist set at 2131231547.
     */
    public static final int miuix_appcompat_action_button_remove_blacklist_dark = 2131231632;
    public static final int miuix_appcompat_action_button_remove_blacklist_disable_dark = 2131231633;
    public static final int miuix_appcompat_action_button_remove_blacklist_disable_light = 2131231634;
    public static final int miuix_appcompat_action_button_remove_blacklist_light = 2131231635;
    public static final int miuix_appcompat_action_button_remove_blacklist_normal_dark = 2131231636;
    public static final int miuix_appcompat_action_button_remove_blacklist_normal_light = 2131231637;
    public static final int miuix_appcompat_action_button_remove_secret_dark = 2131231638;
    public static final int miuix_appcompat_action_button_remove_secret_disable_dark = 2131231639;
    public static final int miuix_appcompat_action_button_remove_secret_disable_light = 2131231640;
    public static final int miuix_appcompat_action_button_remove_secret_light = 2131231641;
    public static final int miuix_appcompat_action_button_remove_secret_normal_dark = 2131231642;
    public static final int miuix_appcompat_action_button_remove_secret_normal_light = 2131231643;
    public static final int miuix_appcompat_action_button_rename_dark = 2131231644;
    public static final int miuix_appcompat_action_button_rename_disable_dark = 2131231645;
    public static final int miuix_appcompat_action_button_rename_disable_light = 2131231646;
    public static final int miuix_appcompat_action_button_rename_light = 2131231647;
    public static final int miuix_appcompat_action_button_rename_normal_dark = 2131231648;
    public static final int miuix_appcompat_action_button_rename_normal_light = 2131231649;
    public static final int miuix_appcompat_action_button_save_dark = 2131231650;
    public static final int miuix_appcompat_action_button_save_disable_dark = 2131231651;
    public static final int miuix_appcompat_action_button_save_disable_light = 2131231652;
    public static final int miuix_appcompat_action_button_save_light = 2131231653;
    public static final int miuix_appcompat_action_button_save_normal_dark = 2131231654;
    public static final int miuix_appcompat_action_button_save_normal_light = 2131231655;
    /**
     * search takes 2131231656 to 2131231661. Another search name, icon_search_dark, appears
     * further down at 2131232030, so the word search alone does not pick a single ID.
     */
    public static final int miuix_appcompat_action_button_search_dark = 2131231656;
    public static final int miuix_appcompat_action_button_search_disable_dark = 2131231657;
    public static final int miuix_appcompat_action_button_search_disable_light = 2131231658;
    public static final int miuix_appcompat_action_button_search_light = 2131231659;
    public static final int miuix_appcompat_action_button_search_normal_dark = 2131231660;
    public static final int miuix_appcompat_action_button_search_normal_light = 2131231661;
    public static final int miuix_appcompat_action_button_send_dark = 2131231662;
    public static final int miuix_appcompat_action_button_send_disable_dark = 2131231663;
    public static final int miuix_appcompat_action_button_send_disable_light = 2131231664;
    public static final int miuix_appcompat_action_button_send_light = 2131231665;
    public static final int miuix_appcompat_action_button_send_normal_dark = 2131231666;
    public static final int miuix_appcompat_action_button_send_normal_light = 2131231667;
    public static final int miuix_appcompat_action_button_setting_dark = 2131231668;
    public static final int miuix_appcompat_action_button_setting_disable_dark = 2131231669;
    public static final int miuix_appcompat_action_button_setting_disable_light = 2131231670;
    public static final int miuix_appcompat_action_button_setting_light = 2131231671;
    public static final int miuix_appcompat_action_button_setting_normal_dark = 2131231672;
    public static final int miuix_appcompat_action_button_setting_normal_light = 2131231673;
    public static final int miuix_appcompat_action_button_share_dark = 2131231674;
    public static final int miuix_appcompat_action_button_share_disable_dark = 2131231675;
    public static final int miuix_appcompat_action_button_share_disable_light = 2131231676;
    public static final int miuix_appcompat_action_button_share_light = 2131231677;
    public static final int miuix_appcompat_action_button_share_normal_dark = 2131231678;
    public static final int miuix_appcompat_action_button_share_normal_light = 2131231679;
    public static final int miuix_appcompat_action_button_start_dark = 2131231680;
    public static final int miuix_appcompat_action_button_start_disable_dark = 2131231681;
    public static final int miuix_appcompat_action_button_start_disable_light = 2131231682;
    public static final int miuix_appcompat_action_button_start_light = 2131231683;
    public static final int miuix_appcompat_action_button_start_normal_dark = 2131231684;
    public static final int miuix_appcompat_action_button_start_normal_light = 2131231685;
    /**
     * stick (2131231686 to 2131231691) and unstick (2131231698 to 2131231703) are separated by the
     * unfavorite set, because "stick" sorts before "unfavorite" and "unstick".
     */
    public static final int miuix_appcompat_action_button_stick_dark = 2131231686;
    public static final int miuix_appcompat_action_button_stick_disable_dark = 2131231687;
    public static final int miuix_appcompat_action_button_stick_disable_light = 2131231688;
    public static final int miuix_appcompat_action_button_stick_light = 2131231689;
    public static final int miuix_appcompat_action_button_stick_normal_dark = 2131231690;
    public static final int miuix_appcompat_action_button_stick_normal_light = 2131231691;
    public static final int miuix_appcompat_action_button_unfavorite_dark = 2131231692;
    public static final int miuix_appcompat_action_button_unfavorite_disable_dark = 2131231693;
    public static final int miuix_appcompat_action_button_unfavorite_disable_light = 2131231694;
    public static final int miuix_appcompat_action_button_unfavorite_light = 2131231695;
    public static final int miuix_appcompat_action_button_unfavorite_normal_dark = 2131231696;
    public static final int miuix_appcompat_action_button_unfavorite_normal_light = 2131231697;
    public static final int miuix_appcompat_action_button_unstick_dark = 2131231698;
    public static final int miuix_appcompat_action_button_unstick_disable_dark = 2131231699;
    public static final int miuix_appcompat_action_button_unstick_disable_light = 2131231700;
    public static final int miuix_appcompat_action_button_unstick_light = 2131231701;
    public static final int miuix_appcompat_action_button_unstick_normal_dark = 2131231702;
    public static final int miuix_appcompat_action_button_unstick_normal_light = 2131231703;
    /**
     * update takes 2131231704 to 2131231709 and closes the action_button_ sets. The last of them
     * ends five below the first action_mode_ field.
     */
    public static final int miuix_appcompat_action_button_update_dark = 2131231704;
    public static final int miuix_appcompat_action_button_update_disable_dark = 2131231705;
    public static final int miuix_appcompat_action_button_update_disable_light = 2131231706;
    public static final int miuix_appcompat_action_button_update_light = 2131231707;
    public static final int miuix_appcompat_action_button_update_normal_dark = 2131231708;
    public static final int miuix_appcompat_action_button_update_normal_light = 2131231709;
    /**
     * The four action_mode_bg names run 2131231710 to 2131231713: dark, light, navigation_dark,
     * navigation_light.
     */
    public static final int miuix_appcompat_action_mode_bg_dark = 2131231710;
    public static final int miuix_appcompat_action_mode_bg_light = 2131231711;
    public static final int miuix_appcompat_action_mode_bg_navigation_dark = 2131231712;
    public static final int miuix_appcompat_action_mode_bg_navigation_light = 2131231713;
    /**
     * action_mode_button_bg_dark and _light are adjacent at 2131231714 and 2131231715. Five
     * _single_ pairs follow, each dark then light: disable 2131231716/7, normal 2131231718/9,
     * pressed 2131231720/1, selected 2131231722/3, selected_pressed 2131231724/5.
     */
    public static final int miuix_appcompat_action_mode_button_bg_dark = 2131231714;
    public static final int miuix_appcompat_action_mode_button_bg_light = 2131231715;
    public static final int miuix_appcompat_action_mode_button_bg_single_disable_dark = 2131231716;
    public static final int miuix_appcompat_action_mode_button_bg_single_disable_light = 2131231717;
    public static final int miuix_appcompat_action_mode_button_bg_single_normal_dark = 2131231718;
    public static final int miuix_appcompat_action_mode_button_bg_single_normal_light = 2131231719;
    public static final int miuix_appcompat_action_mode_button_bg_single_pressed_dark = 2131231720;
    public static final int miuix_appcompat_action_mode_button_bg_single_pressed_light = 2131231721;
    public static final int miuix_appcompat_action_mode_button_bg_single_selected_dark = 2131231722;
    public static final int miuix_appcompat_action_mode_button_bg_single_selected_light = 2131231723;
    public static final int miuix_appcompat_action_mode_button_bg_single_selected_pressed_dark = 2131231724;
    public static final int miuix_appcompat_action_mode_button_bg_single_selected_pressed_light = 2131231725;
    /**
     * The more set has eight fields, the usual six plus a selected pair. It runs 2131231726 to
     * 2131231733 with selected_dark at 2131231732.
     */
    public static final int miuix_appcompat_action_mode_button_more_dark = 2131231726;
    public static final int miuix_appcompat_action_mode_button_more_disable_dark = 2131231727;
    public static final int miuix_appcompat_action_mode_button_more_disable_light = 2131231728;
    public static final int miuix_appcompat_action_mode_button_more_light = 2131231729;
    public static final int miuix_appcompat_action_mode_button_more_normal_dark = 2131231730;
    public static final int miuix_appcompat_action_mode_button_more_normal_light = 2131231731;
    public static final int miuix_appcompat_action_mode_button_more_selected_dark = 2131231732;
    public static final int miuix_appcompat_action_mode_button_more_selected_light = 2131231733;
    /**
     * The three immersion sets close, done and more each follow the six-field pattern. Together
     * they fill 18 values from 2131231734 to 2131231751.
     */
    public static final int miuix_appcompat_action_mode_immersion_close_dark = 2131231734;
    public static final int miuix_appcompat_action_mode_immersion_close_disable_dark = 2131231735;
    public static final int miuix_appcompat_action_mode_immersion_close_disable_light = 2131231736;
    public static final int miuix_appcompat_action_mode_immersion_close_light = 2131231737;
    public static final int miuix_appcompat_action_mode_immersion_close_normal_dark = 2131231738;
    public static final int miuix_appcompat_action_mode_immersion_close_normal_light = 2131231739;
    public static final int miuix_appcompat_action_mode_immersion_done_dark = 2131231740;
    public static final int miuix_appcompat_action_mode_immersion_done_disable_dark = 2131231741;
    public static final int miuix_appcompat_action_mode_immersion_done_disable_light = 2131231742;
    public static final int miuix_appcompat_action_mode_immersion_done_light = 2131231743;
    public static final int miuix_appcompat_action_mode_immersion_done_normal_dark = 2131231744;
    public static final int miuix_appcompat_action_mode_immersion_done_normal_light = 2131231745;
    public static final int miuix_appcompat_action_mode_immersion_more_dark = 2131231746;
    public static final int miuix_appcompat_action_mode_immersion_more_disable_dark = 2131231747;
    public static final int miuix_appcompat_action_mode_immersion_more_disable_light = 2131231748;
    public static final int miuix_appcompat_action_mode_immersion_more_light = 2131231749;
    public static final int miuix_appcompat_action_mode_immersion_more_normal_dark = 2131231750;
    public static final int miuix_appcompat_action_mode_immersion_more_normal_light = 2131231751;
    /**
     * action_mode_split_bg_navigation_ has only the navigation pair, 2131231752 and 2131231753.
     */
    public static final int miuix_appcompat_action_mode_split_bg_navigation_dark = 2131231752;
    public static final int miuix_appcompat_action_mode_split_bg_navigation_light = 2131231753;
    /**
     * title_button_bg has eight fields. The bare dark is 2131231754, the disable pair is
     * 2131231755/6, the bare light is 2131231757, normal is 2131231758/9 and pressed is
     * 2131231760/1.
     */
    public static final int miuix_appcompat_action_mode_title_button_bg_dark = 2131231754;
    public static final int miuix_appcompat_action_mode_title_button_bg_disable_dark = 2131231755;
    public static final int miuix_appcompat_action_mode_title_button_bg_disable_light = 2131231756;
    public static final int miuix_appcompat_action_mode_title_button_bg_light = 2131231757;
    public static final int miuix_appcompat_action_mode_title_button_bg_normal_dark = 2131231758;
    public static final int miuix_appcompat_action_mode_title_button_bg_normal_light = 2131231759;
    public static final int miuix_appcompat_action_mode_title_button_bg_pressed_dark = 2131231760;
    public static final int miuix_appcompat_action_mode_title_button_bg_pressed_light = 2131231761;
    /**
     * Five six-field title_button sets follow in sort order, cancel, confirm, delete, deselect_all
     * and select_all. Together they fill 30 values from 2131231762 to 2131231791 without a gap.
     */
    public static final int miuix_appcompat_action_mode_title_button_cancel_dark = 2131231762;
    public static final int miuix_appcompat_action_mode_title_button_cancel_disable_dark = 2131231763;
    public static final int miuix_appcompat_action_mode_title_button_cancel_disable_light = 2131231764;
    public static final int miuix_appcompat_action_mode_title_button_cancel_light = 2131231765;
    public static final int miuix_appcompat_action_mode_title_button_cancel_normal_dark = 2131231766;
    public static final int miuix_appcompat_action_mode_title_button_cancel_normal_light = 2131231767;
    public static final int miuix_appcompat_action_mode_title_button_confirm_dark = 2131231768;
    public static final int miuix_appcompat_action_mode_title_button_confirm_disable_dark = 2131231769;
    public static final int miuix_appcompat_action_mode_title_button_confirm_disable_light = 2131231770;
    public static final int miuix_appcompat_action_mode_title_button_confirm_light = 2131231771;
    public static final int miuix_appcompat_action_mode_title_button_confirm_normal_dark = 2131231772;
    public static final int miuix_appcompat_action_mode_title_button_confirm_normal_light = 2131231773;
    public static final int miuix_appcompat_action_mode_title_button_delete_dark = 2131231774;
    public static final int miuix_appcompat_action_mode_title_button_delete_disable_dark = 2131231775;
    public static final int miuix_appcompat_action_mode_title_button_delete_disable_light = 2131231776;
    public static final int miuix_appcompat_action_mode_title_button_delete_light = 2131231777;
    public static final int miuix_appcompat_action_mode_title_button_delete_normal_dark = 2131231778;
    public static final int miuix_appcompat_action_mode_title_button_delete_normal_light = 2131231779;
    /**
     * deselect_all sorts before select_all because "d" precedes "s", so its set (2131231780 to
     * 2131231785) comes first.
     */
    public static final int miuix_appcompat_action_mode_title_button_deselect_all_dark = 2131231780;
    public static final int miuix_appcompat_action_mode_title_button_deselect_all_disable_dark = 2131231781;
    public static final int miuix_appcompat_action_mode_title_button_deselect_all_disable_light = 2131231782;
    public static final int miuix_appcompat_action_mode_title_button_deselect_all_light = 2131231783;
    public static final int miuix_appcompat_action_mode_title_button_deselect_all_normal_dark = 2131231784;
    public static final int miuix_appcompat_action_mode_title_button_deselect_all_normal_light = 2131231785;
    public static final int miuix_appcompat_action_mode_title_button_select_all_dark = 2131231786;
    public static final int miuix_appcompat_action_mode_title_button_select_all_disable_dark = 2131231787;
    public static final int miuix_appcompat_action_mode_title_button_select_all_disable_light = 2131231788;
    public static final int miuix_appcompat_action_mode_title_button_select_all_light = 2131231789;
    public static final int miuix_appcompat_action_mode_title_button_select_all_normal_dark = 2131231790;
    public static final int miuix_appcompat_action_mode_title_button_select_all_normal_light = 2131231791;
    /**
     * title_default_button_bg repeats the eight-field shape of title_button_bg, from 2131231792 to
     * 2131231799.
     */
    public static final int miuix_appcompat_action_mode_title_default_button_bg_dark = 2131231792;
    public static final int miuix_appcompat_action_mode_title_default_button_bg_disable_dark = 2131231793;
    public static final int miuix_appcompat_action_mode_title_default_button_bg_disable_light = 2131231794;
    public static final int miuix_appcompat_action_mode_title_default_button_bg_light = 2131231795;
    public static final int miuix_appcompat_action_mode_title_default_button_bg_normal_dark = 2131231796;
    public static final int miuix_appcompat_action_mode_title_default_button_bg_normal_light = 2131231797;
    public static final int miuix_appcompat_action_mode_title_default_button_bg_pressed_dark = 2131231798;
    public static final int miuix_appcompat_action_mode_title_default_button_bg_pressed_light = 2131231799;
    /**
     * action_tab_badge is 2131231800, entry 1080, a single name with no variants.
     */
    public static final int miuix_appcompat_action_tab_badge = 2131231800;
    /**
     * The alphabet_indexer names mix a bare bg (2131231801) with bg_dark and two overlay names. bg
     * has no _light counterpart here.
     */
    public static final int miuix_appcompat_alphabet_indexer_bg = 2131231801;
    public static final int miuix_appcompat_alphabet_indexer_bg_dark = 2131231802;
    public static final int miuix_appcompat_alphabet_indexer_overlay_dark = 2131231803;
    public static final int miuix_appcompat_alphabet_indexer_overlay_light = 2131231804;
    public static final int miuix_appcompat_arrow_filter_sort_tab_view_dark = 2131231805;
    public static final int miuix_appcompat_arrow_filter_sort_tab_view_light = 2131231806;
    /**
     * arrow_popup_ has nine dark/light pairs: the bg pair plus eight position names. They fill 18
     * values from 2131231807 to 2131231824, each pair adjacent.
     */
    public static final int miuix_appcompat_arrow_popup_bg_dark = 2131231807;
    public static final int miuix_appcompat_arrow_popup_bg_light = 2131231808;
    public static final int miuix_appcompat_arrow_popup_bottom_left_dark = 2131231809;
    public static final int miuix_appcompat_arrow_popup_bottom_left_light = 2131231810;
    public static final int miuix_appcompat_arrow_popup_bottom_middle_dark = 2131231811;
    public static final int miuix_appcompat_arrow_popup_bottom_middle_light = 2131231812;
    public static final int miuix_appcompat_arrow_popup_bottom_right_dark = 2131231813;
    public static final int miuix_appcompat_arrow_popup_bottom_right_light = 2131231814;
    public static final int miuix_appcompat_arrow_popup_left_dark = 2131231815;
    public static final int miuix_appcompat_arrow_popup_left_light = 2131231816;
    public static final int miuix_appcompat_arrow_popup_right_dark = 2131231817;
    public static final int miuix_appcompat_arrow_popup_right_light = 2131231818;
    public static final int miuix_appcompat_arrow_popup_top_left_dark = 2131231819;
    public static final int miuix_appcompat_arrow_popup_top_left_light = 2131231820;
    public static final int miuix_appcompat_arrow_popup_top_middle_dark = 2131231821;
    public static final int miuix_appcompat_arrow_popup_top_middle_light = 2131231822;
    public static final int miuix_appcompat_arrow_popup_top_right_dark = 2131231823;
    public static final int miuix_appcompat_arrow_popup_top_right_light = 2131231824;
    /**
     * arrow_up_down is 2131231826, and no field holds 2131231825, though the previous field is
     * 2131231824.
     */
    public static final int miuix_appcompat_arrow_up_down = 2131231826;
    public static final int miuix_appcompat_arrow_up_down_integrated = 2131231827;
    public static final int miuix_appcompat_auto_complete_text_input_background = 2131231828;
    public static final int miuix_appcompat_auto_complete_text_popup_background = 2131231829;
    /**
     * The btn_bg_dialog names run 2131231830 to 2131231836. The bare dark and light (2131231830,
     * 2131231832) are split by the _foreground name, so they are two apart.
     */
    public static final int miuix_appcompat_btn_bg_dialog_dark = 2131231830;
    public static final int miuix_appcompat_btn_bg_dialog_foreground = 2131231831;
    public static final int miuix_appcompat_btn_bg_dialog_light = 2131231832;
    public static final int miuix_appcompat_btn_bg_dialog_selector_dark = 2131231833;
    public static final int miuix_appcompat_btn_bg_dialog_selector_light = 2131231834;
    public static final int miuix_appcompat_btn_bg_dialog_selector_primary_dark = 2131231835;
    public static final int miuix_appcompat_btn_bg_dialog_selector_primary_light = 2131231836;
    public static final int miuix_appcompat_btn_bg_primary_dark = 2131231837;
    public static final int miuix_appcompat_btn_bg_primary_light = 2131231838;
    /**
     * btn_bg_rect has six fields, 2131231839 to 2131231844: bare dark/light, then normal and
     * pressed pairs.
     */
    public static final int miuix_appcompat_btn_bg_rect_dark = 2131231839;
    public static final int miuix_appcompat_btn_bg_rect_light = 2131231840;
    public static final int miuix_appcompat_btn_bg_rect_normal_dark = 2131231841;
    public static final int miuix_appcompat_btn_bg_rect_normal_light = 2131231842;
    public static final int miuix_appcompat_btn_bg_rect_pressed_dark = 2131231843;
    public static final int miuix_appcompat_btn_bg_rect_pressed_light = 2131231844;
    /**
     * btn_bg_warn follows the same path: a bare pair at 2131231845/6, then three _single_ pairs up
     * to 2131231852.
     */
    public static final int miuix_appcompat_btn_bg_warn_dark = 2131231845;
    public static final int miuix_appcompat_btn_bg_warn_light = 2131231846;
    public static final int miuix_appcompat_btn_bg_warn_single_disable_dark = 2131231847;
    public static final int miuix_appcompat_btn_bg_warn_single_disable_light = 2131231848;
    public static final int miuix_appcompat_btn_bg_warn_single_normal_dark = 2131231849;
    public static final int miuix_appcompat_btn_bg_warn_single_normal_light = 2131231850;
    public static final int miuix_appcompat_btn_bg_warn_single_pressed_dark = 2131231851;
    public static final int miuix_appcompat_btn_bg_warn_single_pressed_light = 2131231852;
    /**
     * btn_checkbox_dark (2131231853) and btn_checkbox_light (2131231866) are thirteen apart. The
     * dialog and expand names sort between them.
     */
    public static final int miuix_appcompat_btn_checkbox_dark = 2131231853;
    public static final int miuix_appcompat_btn_checkbox_dialog_dark = 2131231854;
    public static final int miuix_appcompat_btn_checkbox_dialog_light = 2131231855;
    public static final int miuix_appcompat_btn_checkbox_dialog_off_disabled_dark = 2131231856;
    public static final int miuix_appcompat_btn_checkbox_dialog_off_disabled_light = 2131231857;
    public static final int miuix_appcompat_btn_checkbox_dialog_off_normal_dark = 2131231858;
    public static final int miuix_appcompat_btn_checkbox_dialog_off_normal_light = 2131231859;
    public static final int miuix_appcompat_btn_checkbox_dialog_on_disabled_dark = 2131231860;
    public static final int miuix_appcompat_btn_checkbox_dialog_on_disabled_light = 2131231861;
    public static final int miuix_appcompat_btn_checkbox_dialog_on_normal_dark = 2131231862;
    public static final int miuix_appcompat_btn_checkbox_dialog_on_normal_light = 2131231863;
    public static final int miuix_appcompat_btn_checkbox_expand_dark = 2131231864;
    public static final int miuix_appcompat_btn_checkbox_expand_light = 2131231865;
    public static final int miuix_appcompat_btn_checkbox_light = 2131231866;
    public static final int miuix_appcompat_btn_checkbox_off_disabled_dark = 2131231867;
    public static final int miuix_appcompat_btn_checkbox_off_disabled_light = 2131231868;
    public static final int miuix_appcompat_btn_checkbox_off_normal_dark = 2131231869;
    public static final int miuix_appcompat_btn_checkbox_off_normal_light = 2131231870;
    /**
     * off_to_on and on_to_off are ordinary name text. Their pairs are 2131231871/2 and
     * 2131231877/8.
     */
    public static final int miuix_appcompat_btn_checkbox_off_to_on_dark = 2131231871;
    public static final int miuix_appcompat_btn_checkbox_off_to_on_light = 2131231872;
    public static final int miuix_appcompat_btn_checkbox_on_disabled_dark = 2131231873;
    public static final int miuix_appcompat_btn_checkbox_on_disabled_light = 2131231874;
    public static final int miuix_appcompat_btn_checkbox_on_normal_dark = 2131231875;
    public static final int miuix_appcompat_btn_checkbox_on_normal_light = 2131231876;
    public static final int miuix_appcompat_btn_checkbox_on_to_off_dark = 2131231877;
    public static final int miuix_appcompat_btn_checkbox_on_to_off_light = 2131231878;
    /**
     * btn_inline_delete has six fields (2131231879 to 2131231884): bare, normal and pressed pairs.
     */
    public static final int miuix_appcompat_btn_inline_delete_dark = 2131231879;
    public static final int miuix_appcompat_btn_inline_delete_light = 2131231880;
    public static final int miuix_appcompat_btn_inline_delete_normal_dark = 2131231881;
    public static final int miuix_appcompat_btn_inline_delete_normal_light = 2131231882;
    public static final int miuix_appcompat_btn_inline_delete_pressed_dark = 2131231883;
    public static final int miuix_appcompat_btn_inline_delete_pressed_light = 2131231884;
    /**
     * btn_inline_detail, expand and shrink each have eight fields: bare dark, disable pair, bare
     * light, normal pair, pressed pair. detail spans 2131231885 to 2131231892.
     */
    public static final int miuix_appcompat_btn_inline_detail_dark = 2131231885;
    public static final int miuix_appcompat_btn_inline_detail_disable_dark = 2131231886;
    public static final int miuix_appcompat_btn_inline_detail_disable_light = 2131231887;
    public static final int miuix_appcompat_btn_inline_detail_light = 2131231888;
    public static final int miuix_appcompat_btn_inline_detail_normal_dark = 2131231889;
    public static final int miuix_appcompat_btn_inline_detail_normal_light = 2131231890;
    public static final int miuix_appcompat_btn_inline_detail_pressed_dark = 2131231891;
    public static final int miuix_appcompat_btn_inline_detail_pressed_light = 2131231892;
    public static final int miuix_appcompat_btn_inline_expand_dark = 2131231893;
    public static final int miuix_appcompat_btn_inline_expand_disable_dark = 2131231894;
    public static final int miuix_appcompat_btn_inline_expand_disable_light = 2131231895;
    public static final int miuix_appcompat_btn_inline_expand_light = 2131231896;
    public static final int miuix_appcompat_btn_inline_expand_normal_dark = 2131231897;
    public static final int miuix_appcompat_btn_inline_expand_normal_light = 2131231898;
    public static final int miuix_appcompat_btn_inline_expand_pressed_dark = 2131231899;
    public static final int miuix_appcompat_btn_inline_expand_pressed_light = 2131231900;
    public static final int miuix_appcompat_btn_inline_shrink_dark = 2131231901;
    public static final int miuix_appcompat_btn_inline_shrink_disable_dark = 2131231902;
    public static final int miuix_appcompat_btn_inline_shrink_disable_light = 2131231903;
    public static final int miuix_appcompat_btn_inline_shrink_light = 2131231904;
    public static final int miuix_appcompat_btn_inline_shrink_normal_dark = 2131231905;
    public static final int miuix_appcompat_btn_inline_shrink_normal_light = 2131231906;
    public static final int miuix_appcompat_btn_inline_shrink_pressed_dark = 2131231907;
    public static final int miuix_appcompat_btn_inline_shrink_pressed_light = 2131231908;
    /**
     * The three radio_arrow names (2131231909 to 2131231911) have no dark or light variants.
     */
    public static final int miuix_appcompat_btn_radio_arrow = 2131231909;
    public static final int miuix_appcompat_btn_radio_arrow_off = 2131231910;
    public static final int miuix_appcompat_btn_radio_arrow_on = 2131231911;
    /**
     * btn_radio_dark and btn_radio_light are adjacent at 2131231912 and 2131231913.
     * btn_radio_on_dark (2131231920) and btn_radio_on_light (2131231923) are three apart because
     * the on_disabled pair sorts between them.
     */
    public static final int miuix_appcompat_btn_radio_dark = 2131231912;
    public static final int miuix_appcompat_btn_radio_light = 2131231913;
    public static final int miuix_appcompat_btn_radio_off_disabled_dark = 2131231914;
    public static final int miuix_appcompat_btn_radio_off_disabled_light = 2131231915;
    public static final int miuix_appcompat_btn_radio_off_normal_dark = 2131231916;
    public static final int miuix_appcompat_btn_radio_off_normal_light = 2131231917;
    public static final int miuix_appcompat_btn_radio_off_to_on_dark = 2131231918;
    public static final int miuix_appcompat_btn_radio_off_to_on_light = 2131231919;
    public static final int miuix_appcompat_btn_radio_on_dark = 2131231920;
    public static final int miuix_appcompat_btn_radio_on_disabled_dark = 2131231921;
    public static final int miuix_appcompat_btn_radio_on_disabled_light = 2131231922;
    public static final int miuix_appcompat_btn_radio_on_light = 2131231923;
    public static final int miuix_appcompat_btn_radio_on_normal_dark = 2131231924;
    public static final int miuix_appcompat_btn_radio_on_normal_light = 2131231925;
    public static final int miuix_appcompat_btn_radio_on_to_off_dark = 2131231926;
    public static final int miuix_appcompat_btn_radio_on_to_off_light = 2131231927;
    /**
     * context_menu_separate_item_bg is a single pair, 2131231928 and 2131231929.
     */
    public static final int miuix_appcompat_context_menu_separate_item_bg_dark = 2131231928;
    public static final int miuix_appcompat_context_menu_separate_item_bg_light = 2131231929;
    public static final int miuix_appcompat_dialog_bg_dark = 2131231930;
    public static final int miuix_appcompat_dialog_bg_light = 2131231931;
    /**
     * dialog_round_bg_dark is 2131231944, thirteen above dialog_bg_light at 2131231931. None of
     * the twelve values 2131231932 to 2131231943 has a field in this class.
     */
    public static final int miuix_appcompat_dialog_round_bg_dark = 2131231944;
    public static final int miuix_appcompat_dialog_round_bg_light = 2131231945;
    public static final int miuix_appcompat_dialog_title_bg_dark = 2131231946;
    public static final int miuix_appcompat_dialog_title_bg_light = 2131231947;
    public static final int miuix_appcompat_divider_line_dark = 2131231948;
    public static final int miuix_appcompat_divider_line_light = 2131231949;
    /**
     * The dropdown_indicator_down names end in _n and _p and take 2131231950 to 2131231952. Those
     * suffixes are used as they stand.
     */
    public static final int miuix_appcompat_dropdown_indicator_down = 2131231950;
    public static final int miuix_appcompat_dropdown_indicator_down_n = 2131231951;
    public static final int miuix_appcompat_dropdown_indicator_down_p = 2131231952;
    public static final int miuix_appcompat_dropdown_listview_bg_dark = 2131231953;
    public static final int miuix_appcompat_dropdown_listview_bg_light = 2131231954;
    /**
     * edit_text_bg_dark (2131231955) and edit_text_bg_light (2131231958) are three apart, split by
     * the bg_dialog pair.
     */
    public static final int miuix_appcompat_edit_text_bg_dark = 2131231955;
    public static final int miuix_appcompat_edit_text_bg_dialog_dark = 2131231956;
    public static final int miuix_appcompat_edit_text_bg_dialog_light = 2131231957;
    public static final int miuix_appcompat_edit_text_bg_light = 2131231958;
    public static final int miuix_appcompat_edit_text_clear_btn_dark = 2131231959;
    public static final int miuix_appcompat_edit_text_clear_btn_light = 2131231960;
    public static final int miuix_appcompat_edit_text_clear_btn_on_dark = 2131231961;
    public static final int miuix_appcompat_edit_text_clear_btn_on_light = 2131231962;
    /**
     * The edit_text_search names run from 2131231963 to 2131231972, with the clear_btn pairs and a
     * normal pair inside the range.
     */
    public static final int miuix_appcompat_edit_text_search_bg_dark = 2131231963;
    public static final int miuix_appcompat_edit_text_search_bg_light = 2131231964;
    public static final int miuix_appcompat_edit_text_search_clear_btn_dark = 2131231965;
    public static final int miuix_appcompat_edit_text_search_clear_btn_light = 2131231966;
    public static final int miuix_appcompat_edit_text_search_clear_btn_on_dark = 2131231967;
    public static final int miuix_appcompat_edit_text_search_clear_btn_on_light = 2131231968;
    public static final int miuix_appcompat_edit_text_search_dark = 2131231969;
    public static final int miuix_appcompat_edit_text_search_light = 2131231970;
    public static final int miuix_appcompat_edit_text_search_normal_dark = 2131231971;
    public static final int miuix_appcompat_edit_text_search_normal_light = 2131231972;
    /**
     * expander_close and expander_open each have six fields, bare, normal and pressed pairs. They
     * fill 2131231973 to 2131231984.
     */
    public static final int miuix_appcompat_expander_close_dark = 2131231973;
    public static final int miuix_appcompat_expander_close_light = 2131231974;
    public static final int miuix_appcompat_expander_close_normal_dark = 2131231975;
    public static final int miuix_appcompat_expander_close_normal_light = 2131231976;
    public static final int miuix_appcompat_expander_close_pressed_dark = 2131231977;
    public static final int miuix_appcompat_expander_close_pressed_light = 2131231978;
    public static final int miuix_appcompat_expander_open_dark = 2131231979;
    public static final int miuix_appcompat_expander_open_light = 2131231980;
    public static final int miuix_appcompat_expander_open_normal_dark = 2131231981;
    public static final int miuix_appcompat_expander_open_normal_light = 2131231982;
    public static final int miuix_appcompat_expander_open_pressed_dark = 2131231983;
    public static final int miuix_appcompat_expander_open_pressed_light = 2131231984;
    /**
     * fab_empty_holder (2131231985) and filter_sort_hover_bg (2131231986) are single names without
     * dark or light siblings.
     */
    public static final int miuix_appcompat_fab_empty_holder = 2131231985;
    public static final int miuix_appcompat_filter_sort_hover_bg = 2131231986;
    /**
     * filter_sort_tab_view_bg has dark, light and a bare _normal at 2131231987 to 2131231989. The
     * view_bg pair follows at 2131231990/1.
     */
    public static final int miuix_appcompat_filter_sort_tab_view_bg_dark = 2131231987;
    public static final int miuix_appcompat_filter_sort_tab_view_bg_light = 2131231988;
    public static final int miuix_appcompat_filter_sort_tab_view_bg_normal = 2131231989;
    public static final int miuix_appcompat_filter_sort_view_bg_dark = 2131231990;
    public static final int miuix_appcompat_filter_sort_view_bg_light = 2131231991;
    /**
     * floating_action_bar_split_bg follows the split_bg shape above. Bare dark 2131231992 and bare
     * light 2131231995 are three apart, with the expanded pair between.
     */
    public static final int miuix_appcompat_floating_action_bar_split_bg_dark = 2131231992;
    public static final int miuix_appcompat_floating_action_bar_split_bg_expanded_dark = 2131231993;
    public static final int miuix_appcompat_floating_action_bar_split_bg_expanded_light = 2131231994;
    public static final int miuix_appcompat_floating_action_bar_split_bg_light = 2131231995;
    public static final int miuix_appcompat_floating_action_mode_bg_dark = 2131231996;
    public static final int miuix_appcompat_floating_action_mode_bg_light = 2131231997;
    public static final int miuix_appcompat_floating_list_menu_bg_dark = 2131231998;
    public static final int miuix_appcompat_floating_list_menu_bg_light = 2131231999;
    /**
     * floating_window_bg_dark is 2131232000, entry 1280 (0x500). Subtract 2131230720 to get any
     * field's entry index.
     */
    public static final int miuix_appcompat_floating_window_bg_dark = 2131232000;
    public static final int miuix_appcompat_floating_window_bg_light = 2131232001;
    /**
     * The four ic_edit_text_search names run 2131232002 to 2131232005. The _dark_with_padding name
     * sorts before the plain _with_padding because "d" precedes "w".
     */
    public static final int miuix_appcompat_ic_edit_text_search = 2131232002;
    public static final int miuix_appcompat_ic_edit_text_search_dark = 2131232003;
    public static final int miuix_appcompat_ic_edit_text_search_dark_with_padding = 2131232004;
    public static final int miuix_appcompat_ic_edit_text_search_with_padding = 2131232005;
    public static final int miuix_appcompat_ic_invisible_dark = 2131232006;
    public static final int miuix_appcompat_ic_invisible_light = 2131232007;
    /**
     * The three message_view_close names have only _light forms, 2131232008 to 2131232010.
     */
    public static final int miuix_appcompat_ic_message_view_close_error_light = 2131232008;
    public static final int miuix_appcompat_ic_message_view_close_guide_light = 2131232009;
    public static final int miuix_appcompat_ic_message_view_close_warning_light = 2131232010;
    /**
     * The visibility_selector pair (2131232011/2) sorts before visible_dark and visible_light
     * (2131232013/4).
     */
    public static final int miuix_appcompat_ic_visibility_selector_dark = 2131232011;
    public static final int miuix_appcompat_ic_visibility_selector_light = 2131232012;
    public static final int miuix_appcompat_ic_visible_dark = 2131232013;
    public static final int miuix_appcompat_ic_visible_light = 2131232014;
    /**
     * icon_favorite has six fields in the bare, normal, pressed pattern, 2131232015 to 2131232020.
     */
    public static final int miuix_appcompat_icon_favorite_dark = 2131232015;
    public static final int miuix_appcompat_icon_favorite_light = 2131232016;
    public static final int miuix_appcompat_icon_favorite_normal_dark = 2131232017;
    public static final int miuix_appcompat_icon_favorite_normal_light = 2131232018;
    public static final int miuix_appcompat_icon_favorite_pressed_dark = 2131232019;
    public static final int miuix_appcompat_icon_favorite_pressed_light = 2131232020;
    /**
     * icon_info, icon_search and icon_settings follow the six-field action_button pattern.
     * icon_personal has only three light-suffixed names (2131232027 to 2131232029).
     */
    public static final int miuix_appcompat_icon_info_dark = 2131232021;
    public static final int miuix_appcompat_icon_info_disable_dark = 2131232022;
    public static final int miuix_appcompat_icon_info_disable_light = 2131232023;
    public static final int miuix_appcompat_icon_info_light = 2131232024;
    public static final int miuix_appcompat_icon_info_normal_dark = 2131232025;
    public static final int miuix_appcompat_icon_info_normal_light = 2131232026;
    public static final int miuix_appcompat_icon_personal_disable_light = 2131232027;
    public static final int miuix_appcompat_icon_personal_light = 2131232028;
    public static final int miuix_appcompat_icon_personal_normal_light = 2131232029;
    public static final int miuix_appcompat_icon_search_dark = 2131232030;
    public static final int miuix_appcompat_icon_search_disable_dark = 2131232031;
    public static final int miuix_appcompat_icon_search_disable_light = 2131232032;
    public static final int miuix_appcompat_icon_search_light = 2131232033;
    public static final int miuix_appcompat_icon_search_normal_dark = 2131232034;
    public static final int miuix_appcompat_icon_search_normal_light = 2131232035;
    public static final int miuix_appcompat_icon_settings_dark = 2131232036;
    public static final int miuix_appcompat_icon_settings_disable_dark = 2131232037;
    public static final int miuix_appcompat_icon_settings_disable_light = 2131232038;
    public static final int miuix_appcompat_icon_settings_light = 2131232039;
    public static final int miuix_appcompat_icon_settings_normal_dark = 2131232040;
    public static final int miuix_appcompat_icon_settings_normal_light = 2131232041;
    /**
     * immersion_item_bg has ten fields, 2131232042 to 2131232051. The bare dark at 2131232042 and
     * bare light at 2131232047 are five apart because the first and last pairs sort between them.
     */
    public static final int miuix_appcompat_immersion_item_bg_dark = 2131232042;
    public static final int miuix_appcompat_immersion_item_bg_first_dark = 2131232043;
    public static final int miuix_appcompat_immersion_item_bg_first_light = 2131232044;
    public static final int miuix_appcompat_immersion_item_bg_last_dark = 2131232045;
    public static final int miuix_appcompat_immersion_item_bg_last_light = 2131232046;
    public static final int miuix_appcompat_immersion_item_bg_light = 2131232047;
    public static final int miuix_appcompat_immersion_item_bg_middle_dark = 2131232048;
    public static final int miuix_appcompat_immersion_item_bg_middle_light = 2131232049;
    public static final int miuix_appcompat_immersion_item_bg_single_dark = 2131232050;
    public static final int miuix_appcompat_immersion_item_bg_single_light = 2131232051;
    public static final int miuix_appcompat_immersion_window_bg_dark = 2131232052;
    public static final int miuix_appcompat_immersion_window_bg_light = 2131232053;
    /**
     * list_item_bg_dark (2131232054) and list_item_bg_light (2131232067) are thirteen apart. The
     * dialog and dropdown_popup names lie between them in sort order.
     */
    public static final int miuix_appcompat_list_item_bg_dark = 2131232054;
    public static final int miuix_appcompat_list_item_bg_dialog_dark = 2131232055;
    public static final int miuix_appcompat_list_item_bg_dialog_light = 2131232056;
    /**
     * dropdown_popup has ten fields in the immersion_item_bg shape, split across 2131232057 to
     * 2131232066.
     */
    public static final int miuix_appcompat_list_item_bg_dropdown_popup_dark = 2131232057;
    public static final int miuix_appcompat_list_item_bg_dropdown_popup_first_dark = 2131232058;
    public static final int miuix_appcompat_list_item_bg_dropdown_popup_first_light = 2131232059;
    public static final int miuix_appcompat_list_item_bg_dropdown_popup_last_dark = 2131232060;
    public static final int miuix_appcompat_list_item_bg_dropdown_popup_last_light = 2131232061;
    public static final int miuix_appcompat_list_item_bg_dropdown_popup_light = 2131232062;
    public static final int miuix_appcompat_list_item_bg_dropdown_popup_middle_dark = 2131232063;
    public static final int miuix_appcompat_list_item_bg_dropdown_popup_middle_light = 2131232064;
    public static final int miuix_appcompat_list_item_bg_dropdown_popup_single_dark = 2131232065;
    public static final int miuix_appcompat_list_item_bg_dropdown_popup_single_light = 2131232066;
    public static final int miuix_appcompat_list_item_bg_light = 2131232067;
    /**
     * After list_item_bg_light, four more dark/light pairs follow, multichoice, normal, pressed
     * and selected, at 2131232068 to 2131232075.
     */
    public static final int miuix_appcompat_list_item_bg_multichoice_dark = 2131232068;
    public static final int miuix_appcompat_list_item_bg_multichoice_light = 2131232069;
    public static final int miuix_appcompat_list_item_bg_normal_dark = 2131232070;
    public static final int miuix_appcompat_list_item_bg_normal_light = 2131232071;
    public static final int miuix_appcompat_list_item_bg_pressed_dark = 2131232072;
    public static final int miuix_appcompat_list_item_bg_pressed_light = 2131232073;
    public static final int miuix_appcompat_list_item_bg_selected_dark = 2131232074;
    public static final int miuix_appcompat_list_item_bg_selected_light = 2131232075;
    public static final int miuix_appcompat_list_menu_bg_dark = 2131232076;
    public static final int miuix_appcompat_list_menu_bg_light = 2131232077;
    public static final int miuix_appcompat_list_menu_item_bg_dark = 2131232078;
    public static final int miuix_appcompat_list_menu_item_bg_light = 2131232079;
    /**
     * Each list_popup_ position name (first, last, middle, single) has normal and pressed pairs.
     * The bare list_popup_item_bg pair sorts between first and last at 2131232084/5.
     */
    public static final int miuix_appcompat_list_popup_first_item_bg_normal_dark = 2131232080;
    public static final int miuix_appcompat_list_popup_first_item_bg_normal_light = 2131232081;
    public static final int miuix_appcompat_list_popup_first_item_bg_pressed_dark = 2131232082;
    public static final int miuix_appcompat_list_popup_first_item_bg_pressed_light = 2131232083;
    public static final int miuix_appcompat_list_popup_item_bg_dark = 2131232084;
    public static final int miuix_appcompat_list_popup_item_bg_light = 2131232085;
    public static final int miuix_appcompat_list_popup_last_item_bg_normal_dark = 2131232086;
    public static final int miuix_appcompat_list_popup_last_item_bg_normal_light = 2131232087;
    public static final int miuix_appcompat_list_popup_last_item_bg_pressed_dark = 2131232088;
    public static final int miuix_appcompat_list_popup_last_item_bg_pressed_light = 2131232089;
    public static final int miuix_appcompat_list_popup_middle_item_bg_normal_dark = 2131232090;
    public static final int miuix_appcompat_list_popup_middle_item_bg_normal_light = 2131232091;
    public static final int miuix_appcompat_list_popup_middle_item_bg_pressed_dark = 2131232092;
    public static final int miuix_appcompat_list_popup_middle_item_bg_pressed_light = 2131232093;
    public static final int miuix_appcompat_list_popup_single_item_bg_normal_dark = 2131232094;
    public static final int miuix_appcompat_list_popup_single_item_bg_normal_light = 2131232095;
    public static final int miuix_appcompat_list_popup_single_item_bg_pressed_dark = 2131232096;
    public static final int miuix_appcompat_list_popup_single_item_bg_pressed_light = 2131232097;
    /**
     * The nine list_small_item names have only _light forms and run 2131232098 to 2131232106.
     */
    public static final int miuix_appcompat_list_small_item_bg_light = 2131232098;
    public static final int miuix_appcompat_list_small_item_first_bg_normal_light = 2131232099;
    public static final int miuix_appcompat_list_small_item_first_bg_pressed_light = 2131232100;
    public static final int miuix_appcompat_list_small_item_last_bg_normal_light = 2131232101;
    public static final int miuix_appcompat_list_small_item_last_bg_pressed_light = 2131232102;
    public static final int miuix_appcompat_list_small_item_middle_bg_normal_light = 2131232103;
    public static final int miuix_appcompat_list_small_item_middle_bg_pressed_light = 2131232104;
    public static final int miuix_appcompat_list_small_item_single_bg_normal_light = 2131232105;
    public static final int miuix_appcompat_list_small_item_single_bg_pressed_light = 2131232106;
    /**
     * list_view_item_group_header_bg is a single pair, 2131232107/8.
     */
    public static final int miuix_appcompat_list_view_item_group_header_bg_dark = 2131232107;
    public static final int miuix_appcompat_list_view_item_group_header_bg_light = 2131232108;
    /**
     * message_view_bg has error, guide and warning pairs, 2131232109 to 2131232114.
     */
    public static final int miuix_appcompat_message_view_bg_error_dark = 2131232109;
    public static final int miuix_appcompat_message_view_bg_error_light = 2131232110;
    public static final int miuix_appcompat_message_view_bg_guide_dark = 2131232111;
    public static final int miuix_appcompat_message_view_bg_guide_light = 2131232112;
    public static final int miuix_appcompat_message_view_bg_warning_dark = 2131232113;
    public static final int miuix_appcompat_message_view_bg_warning_light = 2131232114;
    /**
     * number_picker has eight fields from 2131232115 to 2131232122, and bg sorts before big. Bare
     * names come before _dark here because these names have no _light form.
     */
    public static final int miuix_appcompat_number_picker_bg = 2131232115;
    public static final int miuix_appcompat_number_picker_bg_dark = 2131232116;
    public static final int miuix_appcompat_number_picker_bg_normal = 2131232117;
    public static final int miuix_appcompat_number_picker_bg_normal_dark = 2131232118;
    public static final int miuix_appcompat_number_picker_big_bg = 2131232119;
    public static final int miuix_appcompat_number_picker_big_bg_dark = 2131232120;
    public static final int miuix_appcompat_number_picker_big_bg_normal = 2131232121;
    public static final int miuix_appcompat_number_picker_big_bg_normal_dark = 2131232122;
    /**
     * popup_mask_1 to popup_mask_4 take 2131232123 to 2131232126. The digits are name text, so
     * these fields cannot be picked by computing an index into them.
     */
    public static final int miuix_appcompat_popup_mask_1 = 2131232123;
    public static final int miuix_appcompat_popup_mask_2 = 2131232124;
    public static final int miuix_appcompat_popup_mask_3 = 2131232125;
    public static final int miuix_appcompat_popup_mask_4 = 2131232126;
    /**
     * The progressbar names run 2131232127 to 2131232138, with horizontal and indeterminate names
     * each split into dark/light pairs.
     */
    public static final int miuix_appcompat_progressbar_horizontal_bg_dark = 2131232127;
    public static final int miuix_appcompat_progressbar_horizontal_bg_light = 2131232128;
    public static final int miuix_appcompat_progressbar_horizontal_dark = 2131232129;
    public static final int miuix_appcompat_progressbar_horizontal_light = 2131232130;
    public static final int miuix_appcompat_progressbar_horizontal_primary_dark = 2131232131;
    public static final int miuix_appcompat_progressbar_horizontal_primary_light = 2131232132;
    public static final int miuix_appcompat_progressbar_indeterminate_bg_dark = 2131232133;
    public static final int miuix_appcompat_progressbar_indeterminate_bg_light = 2131232134;
    public static final int miuix_appcompat_progressbar_indeterminate_circle_dark = 2131232135;
    public static final int miuix_appcompat_progressbar_indeterminate_circle_light = 2131232136;
    public static final int miuix_appcompat_progressbar_indeterminate_dark = 2131232137;
    public static final int miuix_appcompat_progressbar_indeterminate_light = 2131232138;
    /**
     * The ten ratingbar names (2131232139 to 2131232148) have no dark or light suffixes. The star
     * pairs are ordered off before on.
     */
    public static final int miuix_appcompat_ratingbar = 2131232139;
    public static final int miuix_appcompat_ratingbar_indicator = 2131232140;
    public static final int miuix_appcompat_ratingbar_indicator_large = 2131232141;
    public static final int miuix_appcompat_ratingbar_indicator_small = 2131232142;
    public static final int miuix_appcompat_ratingbar_star_large_off = 2131232143;
    public static final int miuix_appcompat_ratingbar_star_large_on = 2131232144;
    public static final int miuix_appcompat_ratingbar_star_off = 2131232145;
    public static final int miuix_appcompat_ratingbar_star_on = 2131232146;
    public static final int miuix_appcompat_ratingbar_star_small_off = 2131232147;
    public static final int miuix_appcompat_ratingbar_star_small_on = 2131232148;
    /**
     * scrollbar_thumb_vertical and the search_mode names are adjacent dark/light pairs from
     * 2131232149 to 2131232156.
     */
    public static final int miuix_appcompat_scrollbar_thumb_vertical_dark = 2131232149;
    public static final int miuix_appcompat_scrollbar_thumb_vertical_light = 2131232150;
    public static final int miuix_appcompat_search_mode_bg_dark = 2131232151;
    public static final int miuix_appcompat_search_mode_bg_light = 2131232152;
    public static final int miuix_appcompat_search_mode_edit_text_bg_dark = 2131232153;
    public static final int miuix_appcompat_search_mode_edit_text_bg_light = 2131232154;
    public static final int miuix_appcompat_search_mode_input_bg_dark = 2131232155;
    public static final int miuix_appcompat_search_mode_input_bg_light = 2131232156;
    /**
     * search_mode_trans_bg (2131232157) is a single name.
     */
    public static final int miuix_appcompat_search_mode_trans_bg = 2131232157;
    /**
     * The seekbar and settings_window pairs run 2131232158 to 2131232163.
     */
    public static final int miuix_appcompat_seekbar_progress_bg_dark = 2131232158;
    public static final int miuix_appcompat_seekbar_progress_bg_light = 2131232159;
    public static final int miuix_appcompat_seekbar_progress_dark = 2131232160;
    public static final int miuix_appcompat_seekbar_progress_light = 2131232161;
    public static final int miuix_appcompat_settings_window_bg_dark = 2131232162;
    public static final int miuix_appcompat_settings_window_bg_light = 2131232163;
    /**
     * The sliding_btn bar, bg and frame names are four adjacent pairs at 2131232164 to 2131232171.
     */
    public static final int miuix_appcompat_sliding_btn_bar_off_dark = 2131232164;
    public static final int miuix_appcompat_sliding_btn_bar_off_light = 2131232165;
    public static final int miuix_appcompat_sliding_btn_bar_on_dark = 2131232166;
    public static final int miuix_appcompat_sliding_btn_bar_on_light = 2131232167;
    public static final int miuix_appcompat_sliding_btn_bg_dark = 2131232168;
    public static final int miuix_appcompat_sliding_btn_bg_light = 2131232169;
    public static final int miuix_appcompat_sliding_btn_frame_dark = 2131232170;
    public static final int miuix_appcompat_sliding_btn_frame_light = 2131232171;
    /**
     * From sliding_btn_slider_off_dark at 2131232172 to slider_shadow at 2131232196, the values
     * step by two. The odd values 2131232173 to 2131232195 have no field here, so this run cannot
     * be walked by adding one.
     */
    public static final int miuix_appcompat_sliding_btn_slider_off_dark = 2131232172;
    public static final int miuix_appcompat_sliding_btn_slider_off_light = 2131232174;
    public static final int miuix_appcompat_sliding_btn_slider_off_normal_dark = 2131232176;
    public static final int miuix_appcompat_sliding_btn_slider_off_normal_light = 2131232178;
    public static final int miuix_appcompat_sliding_btn_slider_off_pressed_dark = 2131232180;
    public static final int miuix_appcompat_sliding_btn_slider_off_pressed_light = 2131232182;
    public static final int miuix_appcompat_sliding_btn_slider_on_dark = 2131232184;
    public static final int miuix_appcompat_sliding_btn_slider_on_light = 2131232186;
    public static final int miuix_appcompat_sliding_btn_slider_on_normal_dark = 2131232188;
    public static final int miuix_appcompat_sliding_btn_slider_on_normal_light = 2131232190;
    public static final int miuix_appcompat_sliding_btn_slider_on_pressed_dark = 2131232192;
    public static final int miuix_appcompat_sliding_btn_slider_on_pressed_light = 2131232194;
    public static final int miuix_appcompat_sliding_btn_slider_shadow = 2131232196;
    /**
     * slider_stroke_light is 2131232197, back to a step of one after slider_shadow at 2131232196.
     */
    public static final int miuix_appcompat_sliding_btn_slider_stroke_light = 2131232197;
    /**
     * spinner_bg and spinner_bg_dark (2131232198/9) pair a bare name with _dark and no _light,
     * like number_picker.
     */
    public static final int miuix_appcompat_spinner_bg = 2131232198;
    public static final int miuix_appcompat_spinner_bg_dark = 2131232199;
    public static final int miuix_appcompat_spinner_popup_item_bg_dark = 2131232200;
    public static final int miuix_appcompat_spinner_popup_item_bg_light = 2131232201;
    /**
     * The text_cursor pair (2131232202/3) is followed by four text_select_handle names for each of
     * left, middle and right, 2131232204 to 2131232215.
     */
    public static final int miuix_appcompat_text_cursor_dark = 2131232202;
    public static final int miuix_appcompat_text_cursor_light = 2131232203;
    public static final int miuix_appcompat_text_select_handle_left = 2131232204;
    public static final int miuix_appcompat_text_select_handle_left_dark = 2131232205;
    public static final int miuix_appcompat_text_select_handle_left_light = 2131232206;
    public static final int miuix_appcompat_text_select_handle_left_mtrl_alpha = 2131232207;
    public static final int miuix_appcompat_text_select_handle_middle = 2131232208;
    public static final int miuix_appcompat_text_select_handle_middle_dark = 2131232209;
    public static final int miuix_appcompat_text_select_handle_middle_light = 2131232210;
    public static final int miuix_appcompat_text_select_handle_middle_mtrl_alpha = 2131232211;
    public static final int miuix_appcompat_text_select_handle_right = 2131232212;
    public static final int miuix_appcompat_text_select_handle_right_dark = 2131232213;
    public static final int miuix_appcompat_text_select_handle_right_light = 2131232214;
    public static final int miuix_appcompat_text_select_handle_right_mtrl_alpha = 2131232215;
    /**
     * The window_ names run 2131232216 to 2131232227 and include masks with no dark/light pair,
     * such as window_content_mask_oled and window_search_mask.
     */
    public static final int miuix_appcompat_window_bg_dark = 2131232216;
    public static final int miuix_appcompat_window_bg_light = 2131232217;
    public static final int miuix_appcompat_window_bg_navigation_dark = 2131232218;
    public static final int miuix_appcompat_window_bg_navigation_light = 2131232219;
    public static final int miuix_appcompat_window_bg_secondary_dark = 2131232220;
    public static final int miuix_appcompat_window_bg_secondary_light = 2131232221;
    public static final int miuix_appcompat_window_content_mask_navigation = 2131232222;
    public static final int miuix_appcompat_window_content_mask_oled = 2131232223;
    public static final int miuix_appcompat_window_dialog_bg_dark = 2131232224;
    public static final int miuix_appcompat_window_dialog_bg_light = 2131232225;
    public static final int miuix_appcompat_window_search_mask = 2131232226;
    public static final int miuix_appcompat_window_search_mask_navigation = 2131232227;
    /**
     * miuix_ic_omit and miuix_ic_omit_selected (2131232228/9) end the unbroken stretch. The next
     * field, miuix_sbl_loading_progress_bg_light, is 95 higher at 2131232324.
     */
    public static final int miuix_ic_omit = 2131232228;
    public static final int miuix_ic_omit_selected = 2131232229;
    /**
     * The nine miuix_sbl_ names are consecutive from 2131232324 to 2131232332.
     */
    public static final int miuix_sbl_loading_progress_bg_light = 2131232324;
    public static final int miuix_sbl_loading_progress_circle_light = 2131232325;
    public static final int miuix_sbl_loading_progress_circle_light_svg = 2131232326;
    public static final int miuix_sbl_simple_indicator_locked_body_blue = 2131232327;
    public static final int miuix_sbl_simple_indicator_locked_body_gray = 2131232328;
    public static final int miuix_sbl_simple_indicator_locked_header_blue = 2131232329;
    public static final int miuix_sbl_simple_indicator_locked_header_gray = 2131232330;
    public static final int miuix_sbl_tracking_progress_circle_bg = 2131232331;
    public static final int miuix_sbl_tracking_progress_ellipse_bg = 2131232332;
    /**
     * notification_action_background is 2131232371 and notification_bg is 2131232373, so
     * 2131232372 has no field here.
     */
    public static final int notification_action_background = 2131232371;
    public static final int notification_bg = 2131232373;
    public static final int notification_bg_low = 2131232374;
    public static final int notification_bg_low_normal = 2131232375;
    public static final int notification_bg_low_pressed = 2131232376;
    public static final int notification_bg_normal = 2131232377;
    public static final int notification_bg_normal_pressed = 2131232378;
    public static final int notification_icon_background = 2131232379;
    public static final int notification_template_icon_bg = 2131232380;
    public static final int notification_template_icon_low_bg = 2131232381;
    public static final int notification_tile_bg = 2131232382;
    /**
     * notify_panel_notification_icon_bg is 2131232384, skipping 2131232383 after
     * notification_tile_bg.
     */
    public static final int notify_panel_notification_icon_bg = 2131232384;
    /**
     * tooltip_frame_dark is 2131232483, 99 above the previous field, at entry 1763.
     */
    public static final int tooltip_frame_dark = 2131232483;
    public static final int tooltip_frame_light = 2131232484;
    /**
     * word_photo_bg_light ends the class at 2131232512, which is 0x7F080700 and entry 1792, well
     * under the 16-bit limit of 65535. Every value here therefore shares type byte 0x08. The 0x7F
     * top byte keeps the sign bit clear, so each value is a positive int.
     */
    public static final int word_photo_bg_dark = 2131232511;
    public static final int word_photo_bg_light = 2131232512;
}
