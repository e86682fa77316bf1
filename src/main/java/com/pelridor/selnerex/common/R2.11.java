package com.pelridor.selnerex.common;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;

/**
 * Holds resource identifiers as compile-time int constants in two nested classes. Each field is
 * static final with a constant initializer, so javac copies the value into every class that reads
 * it. That lets these names appear in switch case labels and annotation arguments. It also means a
 * changed value only reaches a reading class after that class is recompiled. The class is final,
 * so it cannot be subclassed, and it has no instance state.
 */
public final class R2 {

    /**
     * id_2 holds 100 view-id constants, from 0x24D5 to 0x2538 (0x2538 - 0x24D5 = 0x63 = 99, plus
     * the first one). Values rise by exactly one in the order the names sort by character code.
     * For example, videoIcon (0x24E3) and videoView (0x24E4) come before video_container (0x24E5),
     * because uppercase letters sort below the underscore. All values here are distinct. Two equal
     * values used as case labels in one switch would not compile, so any new constant must take an
     * unused value.
     */
    public static final class id_2 {

        @IdRes
        public static final int vg_inc_mics_10_12_pk = 0x000024D5;
        @IdRes
        public static final int vg_inc_mics_12_boss = 0x000024D6;
        @IdRes
        public static final int vg_inc_mics_15 = 0x000024D7;
        @IdRes
        public static final int vg_inc_mics_17_boss = 0x000024D8;
        @IdRes
        public static final int vg_inc_mics_5 = 0x000024D9;
        @IdRes
        public static final int vg_layout = 0x000024DA;
        @IdRes
        public static final int vg_put_0 = 0x000024DB;
        @IdRes
        public static final int vg_put_1 = 0x000024DC;
        @IdRes
        public static final int vg_put_2 = 0x000024DD;
        @IdRes
        public static final int vg_put_3 = 0x000024DE;
        @IdRes
        public static final int vg_put_4 = 0x000024DF;
        @IdRes
        public static final int vg_put_5 = 0x000024E0;
        @IdRes
        public static final int vg_root_layout = 0x000024E1;
        @IdRes
        public static final int vg_sign_reward_layout = 0x000024E2;
        @IdRes
        public static final int videoIcon = 0x000024E3;
        @IdRes
        public static final int videoView = 0x000024E4;
        @IdRes
        public static final int video_container = 0x000024E5;
        @IdRes
        public static final int video_line = 0x000024E6;
        @IdRes
        public static final int video_progress = 0x000024E7;
        @IdRes
        public static final int video_tip = 0x000024E8;
        /**
         * view, viewBorder, viewPager and the other camel-case names sort before view_bottom
         * because uppercase letters come before the underscore. This keeps the step of one running
         * from 0x24E9 up to 0x24EE.
         */
        @IdRes
        public static final int view = 0x000024E9;
        @IdRes
        public static final int viewBorder = 0x000024EA;
        @IdRes
        public static final int viewPager = 0x000024EB;
        @IdRes
        public static final int viewPagerContainer = 0x000024EC;
        @IdRes
        public static final int viewPagerImage = 0x000024ED;
        @IdRes
        public static final int view_bottom = 0x000024EE;
        @IdRes
        public static final int view_bottom_line = 0x000024EF;
        @IdRes
        public static final int view_coll = 0x000024F0;
        @IdRes
        public static final int view_current_select = 0x000024F1;
        @IdRes
        public static final int view_div_1 = 0x000024F2;
        @IdRes
        public static final int view_div_2 = 0x000024F3;
        @IdRes
        public static final int view_layout = 0x000024F4;
        @IdRes
        public static final int view_offset_helper = 0x000024F5;
        @IdRes
        public static final int view_overlay = 0x000024F6;
        @IdRes
        public static final int view_pager = 0x000024F7;
        @IdRes
        public static final int view_pager_image = 0x000024F8;
        @IdRes
        public static final int view_pk_top_three_left = 0x000024F9;
        @IdRes
        public static final int view_separator = 0x000024FA;
        @IdRes
        public static final int view_title_line = 0x000024FB;
        @IdRes
        public static final int view_to_china = 0x000024FC;
        @IdRes
        public static final int view_toolbar = 0x000024FD;
        @IdRes
        public static final int view_top = 0x000024FE;
        @IdRes
        public static final int view_transition = 0x000024FF;
        /**
         * The sequence crosses a hex boundary here, 0x24FF to 0x2500, with no gap. Mixed names
         * such as view_tree_lifecycle_owner are referenced exactly as spelled.
         */
        @IdRes
        public static final int view_tree_lifecycle_owner = 0x00002500;
        @IdRes
        public static final int view_tree_saved_state_registry_owner = 0x00002501;
        @IdRes
        public static final int view_tree_view_model_store_owner = 0x00002502;
        @IdRes
        public static final int visible = 0x00002503;
        @IdRes
        public static final int visible_removing_fragment_view_tag = 0x00002504;
        @IdRes
        public static final int volume_setting_content = 0x00002505;
        @IdRes
        public static final int vp_level_icon = 0x00002506;
        @IdRes
        public static final int vs = 0x00002507;
        @IdRes
        public static final int vs_bottom_cp = 0x00002508;
        @IdRes
        public static final int vs_bottom_step = 0x00002509;
        @IdRes
        public static final int waitingYou = 0x0000250A;
        @IdRes
        public static final int wall_recycler = 0x0000250B;
        @IdRes
        public static final int watch_image_view = 0x0000250C;
        @IdRes
        public static final int watch_picture_activity_layout = 0x0000250D;
        @IdRes
        public static final int waveview = 0x0000250E;
        @IdRes
        public static final int wealth_view = 0x0000250F;
        @IdRes
        public static final int webView_terms = 0x00002510;
        @IdRes
        public static final int west = 0x00002511;
        @IdRes
        public static final int wheel_day = 0x00002512;
        @IdRes
        public static final int wheel_hour = 0x00002513;
        @IdRes
        public static final int wheel_min = 0x00002514;
        @IdRes
        public static final int wheel_month = 0x00002515;
        @IdRes
        public static final int wheel_year = 0x00002516;
        @IdRes
        public static final int whole_room_iv_game_arrow = 0x00002517;
        @IdRes
        public static final int whole_room_iv_game_icon = 0x00002518;
        @IdRes
        public static final int whole_room_iv_gift_preview = 0x00002519;
        @IdRes
        public static final int whole_room_ll_gift_count = 0x0000251A;
        @IdRes
        public static final int whole_room_siv_send_avatar = 0x0000251B;
        @IdRes
        public static final int whole_room_siv_send_headWear = 0x0000251C;
        @IdRes
        public static final int whole_room_svav_bg = 0x0000251D;
        @IdRes
        public static final int whole_room_tv_content = 0x0000251E;
        @IdRes
        public static final int whole_room_webp_bg = 0x0000251F;
        @IdRes
        public static final int wide = 0x00002520;
        @IdRes
        public static final int withText = 0x00002521;
        @IdRes
        public static final int withinBounds = 0x00002522;
        @IdRes
        public static final int wrap = 0x00002523;
        @IdRes
        public static final int wrap_content = 0x00002524;
        @IdRes
        public static final int wrap_content_constrained = 0x00002525;
        @IdRes
        public static final int wrap_reverse = 0x00002526;
        @IdRes
        public static final int wrapper_controls = 0x00002527;
        @IdRes
        public static final int wrapper_reset_rotate = 0x00002528;
        @IdRes
        public static final int wrapper_rotate_by_angle = 0x00002529;
        @IdRes
        public static final int wrapper_states = 0x0000252A;
        @IdRes
        public static final int wv_web = 0x0000252B;
        @IdRes
        public static final int x_container = 0x0000252C;
        @IdRes
        public static final int x_edittext = 0x0000252D;
        @IdRes
        public static final int x_edittext_2 = 0x0000252E;
        @IdRes
        public static final int x_left = 0x0000252F;
        @IdRes
        public static final int x_right = 0x00002530;
        @IdRes
        public static final int x_tv_total = 0x00002531;
        @IdRes
        public static final int y_image = 0x00002532;
        @IdRes
        public static final int y_tv_desc = 0x00002533;
        @IdRes
        public static final int y_tv_result = 0x00002534;
        @IdRes
        public static final int y_tv_total = 0x00002535;
        @IdRes
        public static final int yixin_profile_buddy_operations = 0x00002536;
        @IdRes
        public static final int zero_corner_chip = 0x00002537;
        /**
         * zoom is the highest id_2 value. If the ascending pattern is kept, an appended id takes
         * 0x2539. A name inserted earlier would instead push every later value up by one, and
         * every class that reads those constants would then need recompiling.
         */
        @IdRes
        public static final int zoom = 0x00002538;
    }

    /**
     * drawable holds 208 constants, from 0x12AC to 0x137B (0x137B - 0x12AC = 0xCF = 207, plus the
     * first one). It follows the same rule: the value rises by one per name in character-code
     * order. The whole range sits below id_2's first value 0x24D5, so no single number here also
     * appears as an id_2 constant.
     */
    public static final class drawable {

        @DrawableRes
        public static final int abc_ab_share_pack_mtrl_alpha = 0x000012AC;
        @DrawableRes
        public static final int abc_action_bar_item_background_material = 0x000012AD;
        @DrawableRes
        public static final int abc_btn_borderless_material = 0x000012AE;
        @DrawableRes
        public static final int abc_btn_check_material = 0x000012AF;
        @DrawableRes
        public static final int abc_btn_check_material_anim = 0x000012B0;
        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_000 = 0x000012B1;
        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_015 = 0x000012B2;
        @DrawableRes
        public static final int abc_btn_colored_material = 0x000012B3;
        @DrawableRes
        public static final int abc_btn_default_mtrl_shape = 0x000012B4;
        @DrawableRes
        public static final int abc_btn_radio_material = 0x000012B5;
        @DrawableRes
        public static final int abc_btn_radio_material_anim = 0x000012B6;
        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_000 = 0x000012B7;
        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_015 = 0x000012B8;
        @DrawableRes
        public static final int abc_btn_rating_star_off_mtrl_alpha = 0x000012B9;
        @DrawableRes
        public static final int abc_btn_rating_star_on_mtrl_alpha = 0x000012BA;
        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00001 = 0x000012BB;
        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00012 = 0x000012BC;
        @DrawableRes
        public static final int abc_cab_background_internal_bg = 0x000012BD;
        @DrawableRes
        public static final int abc_cab_background_top_material = 0x000012BE;
        @DrawableRes
        public static final int abc_cab_background_top_mtrl_alpha = 0x000012BF;
        @DrawableRes
        public static final int abc_control_background_material = 0x000012C0;
        @DrawableRes
        public static final int abc_dialog_material_background = 0x000012C1;
        @DrawableRes
        public static final int abc_dialog_material_background_dark = 0x000012C2;
        @DrawableRes
        public static final int abc_dialog_material_background_light = 0x000012C3;
        @DrawableRes
        public static final int abc_edit_text_material = 0x000012C4;
        @DrawableRes
        public static final int abc_ic_ab_back_material = 0x000012C5;
        @DrawableRes
        public static final int abc_ic_ab_back_mtrl_am_alpha = 0x000012C6;
        @DrawableRes
        public static final int abc_ic_arrow_drop_right_black_24dp = 0x000012C7;
        @DrawableRes
        public static final int abc_ic_clear_material = 0x000012C8;
        @DrawableRes
        public static final int abc_ic_clear_mtrl_alpha = 0x000012C9;
        @DrawableRes
        public static final int abc_ic_commit_search_api_mtrl_alpha = 0x000012CA;
        @DrawableRes
        public static final int abc_ic_go_search_api_material = 0x000012CB;
        @DrawableRes
        public static final int abc_ic_go_search_api_mtrl_alpha = 0x000012CC;
        @DrawableRes
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x000012CD;
        @DrawableRes
        public static final int abc_ic_menu_cut_mtrl_alpha = 0x000012CE;
        @DrawableRes
        public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 0x000012CF;
        @DrawableRes
        public static final int abc_ic_menu_overflow_material = 0x000012D0;
        @DrawableRes
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x000012D1;
        @DrawableRes
        public static final int abc_ic_menu_selectall_mtrl_alpha = 0x000012D2;
        @DrawableRes
        public static final int abc_ic_menu_share_mtrl_alpha = 0x000012D3;
        @DrawableRes
        public static final int abc_ic_search_api_material = 0x000012D4;
        @DrawableRes
        public static final int abc_ic_search_api_mtrl_alpha = 0x000012D5;
        @DrawableRes
        public static final int abc_ic_star_black_16dp = 0x000012D6;
        @DrawableRes
        public static final int abc_ic_star_black_36dp = 0x000012D7;
        @DrawableRes
        public static final int abc_ic_star_black_48dp = 0x000012D8;
        @DrawableRes
        public static final int abc_ic_star_half_black_16dp = 0x000012D9;
        @DrawableRes
        public static final int abc_ic_star_half_black_36dp = 0x000012DA;
        @DrawableRes
        public static final int abc_ic_star_half_black_48dp = 0x000012DB;
        @DrawableRes
        public static final int abc_ic_voice_search_api_material = 0x000012DC;
        @DrawableRes
        public static final int abc_ic_voice_search_api_mtrl_alpha = 0x000012DD;
        @DrawableRes
        public static final int abc_item_background_holo_dark = 0x000012DE;
        @DrawableRes
        public static final int abc_item_background_holo_light = 0x000012DF;
        @DrawableRes
        public static final int abc_list_divider_material = 0x000012E0;
        @DrawableRes
        public static final int abc_list_divider_mtrl_alpha = 0x000012E1;
        @DrawableRes
        public static final int abc_list_focused_holo = 0x000012E2;
        @DrawableRes
        public static final int abc_list_longpressed_holo = 0x000012E3;
        @DrawableRes
        public static final int abc_list_pressed_holo_dark = 0x000012E4;
        @DrawableRes
        public static final int abc_list_pressed_holo_light = 0x000012E5;
        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_dark = 0x000012E6;
        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_light = 0x000012E7;
        @DrawableRes
        public static final int abc_list_selector_disabled_holo_dark = 0x000012E8;
        @DrawableRes
        public static final int abc_list_selector_disabled_holo_light = 0x000012E9;
        @DrawableRes
        public static final int abc_list_selector_holo_dark = 0x000012EA;
        @DrawableRes
        public static final int abc_list_selector_holo_light = 0x000012EB;
        @DrawableRes
        public static final int abc_menu_hardkey_panel_mtrl_mult = 0x000012EC;
        @DrawableRes
        public static final int abc_popup_background_mtrl_mult = 0x000012ED;
        @DrawableRes
        public static final int abc_ratingbar_full_material = 0x000012EE;
        @DrawableRes
        public static final int abc_ratingbar_indicator_material = 0x000012EF;
        @DrawableRes
        public static final int abc_ratingbar_material = 0x000012F0;
        @DrawableRes
        public static final int abc_ratingbar_small_material = 0x000012F1;
        @DrawableRes
        public static final int abc_scrubber_control_off_mtrl_alpha = 0x000012F2;
        @DrawableRes
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x000012F3;
        @DrawableRes
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x000012F4;
        @DrawableRes
        public static final int abc_scrubber_primary_mtrl_alpha = 0x000012F5;
        @DrawableRes
        public static final int abc_scrubber_track_mtrl_alpha = 0x000012F6;
        @DrawableRes
        public static final int abc_seekbar_thumb_material = 0x000012F7;
        @DrawableRes
        public static final int abc_seekbar_tick_mark_material = 0x000012F8;
        @DrawableRes
        public static final int abc_seekbar_track_material = 0x000012F9;
        @DrawableRes
        public static final int abc_spinner_mtrl_am_alpha = 0x000012FA;
        @DrawableRes
        public static final int abc_spinner_textfield_background_material = 0x000012FB;
        @DrawableRes
        public static final int abc_star_black_48dp = 0x000012FC;
        @DrawableRes
        public static final int abc_star_half_black_48dp = 0x000012FD;
        @DrawableRes
        public static final int abc_switch_thumb_material = 0x000012FE;
        @DrawableRes
        public static final int abc_switch_track_mtrl_alpha = 0x000012FF;
        /**
         * Worked check of the step of one: this is the 85th entry, so 0x12AC + 84 = 0x12AC + 0x54
         * = 0x1300. The value line and the name order must stay in step, or such checks fail.
         */
        @DrawableRes
        public static final int abc_tab_indicator_material = 0x00001300;
        @DrawableRes
        public static final int abc_tab_indicator_mtrl_alpha = 0x00001301;
        @DrawableRes
        public static final int abc_text_cursor_material = 0x00001302;
        @DrawableRes
        public static final int abc_text_select_handle_left_mtrl = 0x00001303;
        @DrawableRes
        public static final int abc_text_select_handle_left_mtrl_dark = 0x00001304;
        @DrawableRes
        public static final int abc_text_select_handle_left_mtrl_light = 0x00001305;
        @DrawableRes
        public static final int abc_text_select_handle_middle_mtrl = 0x00001306;
        @DrawableRes
        public static final int abc_text_select_handle_middle_mtrl_dark = 0x00001307;
        @DrawableRes
        public static final int abc_text_select_handle_middle_mtrl_light = 0x00001308;
        @DrawableRes
        public static final int abc_text_select_handle_right_mtrl = 0x00001309;
        @DrawableRes
        public static final int abc_text_select_handle_right_mtrl_dark = 0x0000130A;
        @DrawableRes
        public static final int abc_text_select_handle_right_mtrl_light = 0x0000130B;
        @DrawableRes
        public static final int abc_textfield_activated_mtrl_alpha = 0x0000130C;
        @DrawableRes
        public static final int abc_textfield_default_mtrl_alpha = 0x0000130D;
        @DrawableRes
        public static final int abc_textfield_search_activated_mtrl_alpha = 0x0000130E;
        @DrawableRes
        public static final int abc_textfield_search_default_mtrl_alpha = 0x0000130F;
        @DrawableRes
        public static final int abc_textfield_search_material = 0x00001310;
        /**
         * abc_vector_test is the last abc_ name. agency_image_processing follows at the next value
         * because 'b' sorts before 'g' in the second character.
         */
        @DrawableRes
        public static final int abc_vector_test = 0x00001311;
        @DrawableRes
        public static final int agency_image_processing = 0x00001312;
        @DrawableRes
        public static final int anim_bar_graph = 0x00001313;
        @DrawableRes
        public static final int apsts_tips = 0x00001314;
        @DrawableRes
        public static final int aristocracy_icon = 0x00001315;
        @DrawableRes
        public static final int arrow_left = 0x00001316;
        @DrawableRes
        public static final int arrow_left_white = 0x00001317;
        @DrawableRes
        public static final int arrow_right = 0x00001318;
        @DrawableRes
        public static final int arrows_contribution = 0x00001319;
        @DrawableRes
        public static final int avd_hide_password = 0x0000131A;
        @DrawableRes
        public static final int avd_show_password = 0x0000131B;
        @DrawableRes
        public static final int base_ui_arrow_left = 0x0000131C;
        /**
         * The bg_1v1_ names sort before bg_announcement_confirm because digits have lower
         * character codes than lowercase letters. The values run 0x131D through 0x132C for this
         * group.
         */
        @DrawableRes
        public static final int bg_1v1_incoming_call = 0x0000131D;
        @DrawableRes
        public static final int bg_1v1_level_1 = 0x0000131E;
        @DrawableRes
        public static final int bg_1v1_level_2 = 0x0000131F;
        @DrawableRes
        public static final int bg_1v1_level_3 = 0x00001320;
        @DrawableRes
        public static final int bg_1v1_level_4 = 0x00001321;
        @DrawableRes
        public static final int bg_1v1_level_5 = 0x00001322;
        @DrawableRes
        public static final int bg_1v1_level_desc = 0x00001323;
        @DrawableRes
        public static final int bg_1v1_level_desc_1 = 0x00001324;
        @DrawableRes
        public static final int bg_1v1_level_desc_2 = 0x00001325;
        @DrawableRes
        public static final int bg_1v1_level_desc_3 = 0x00001326;
        @DrawableRes
        public static final int bg_1v1_level_desc_4 = 0x00001327;
        @DrawableRes
        public static final int bg_1v1_level_desc_5 = 0x00001328;
        /**
         * bg_1v1_level_desc_list follows bg_1v1_level_desc_5 because '5' sorts before 'l'.
         * bg_1v1_level_desc itself comes first because a shorter prefix sorts ahead of its
         * extensions.
         */
        @DrawableRes
        public static final int bg_1v1_level_desc_list = 0x00001329;
        @DrawableRes
        public static final int bg_1v1_line = 0x0000132A;
        @DrawableRes
        public static final int bg_1v1_message_edit = 0x0000132B;
        @DrawableRes
        public static final int bg_1v1_message_item = 0x0000132C;
        @DrawableRes
        public static final int bg_announcement_confirm = 0x0000132D;
        @DrawableRes
        public static final int bg_area_search = 0x0000132E;
        @DrawableRes
        public static final int bg_badge_boss = 0x0000132F;
        @DrawableRes
        public static final int bg_blue_15dp = 0x00001330;
        @DrawableRes
        public static final int bg_boss_seat = 0x00001331;
        @DrawableRes
        public static final int bg_button_submit_disable = 0x00001332;
        @DrawableRes
        public static final int bg_button_submit_disable_2 = 0x00001333;
        @DrawableRes
        public static final int bg_button_submit_enable = 0x00001334;
        @DrawableRes
        public static final int bg_button_submit_green = 0x00001335;
        /**
         * bg_c9b292_15dp sorts before bg_calling_mask because the digit '9' comes before 'a'. That
         * is why its value, 0x1336, is one below bg_calling_mask's 0x1337.
         */
        @DrawableRes
        public static final int bg_c9b292_15dp = 0x00001336;
        @DrawableRes
        public static final int bg_calling_mask = 0x00001337;
        @DrawableRes
        public static final int bg_car_view = 0x00001338;
        /**
         * bg_choice_rv_check, bg_choice_rv_check2 and bg_choice_rv_check3 take consecutive values
         * 0x1339 to 0x133B. The unsuffixed name sorts first, and each is a separate resource
         * constant.
         */
        @DrawableRes
        public static final int bg_choice_rv_check = 0x00001339;
        @DrawableRes
        public static final int bg_choice_rv_check2 = 0x0000133A;
        @DrawableRes
        public static final int bg_choice_rv_check3 = 0x0000133B;
        @DrawableRes
        public static final int bg_common_touch_while = 0x0000133C;
        @DrawableRes
        public static final int bg_confirm = 0x0000133D;
        @DrawableRes
        public static final int bg_create_event_item = 0x0000133E;
        @DrawableRes
        public static final int bg_create_room_tag = 0x0000133F;
        @DrawableRes
        public static final int bg_crystal_coins_exchange_btn = 0x00001340;
        @DrawableRes
        public static final int bg_crystal_coins_to_gold = 0x00001341;
        @DrawableRes
        public static final int bg_cur_color = 0x00001342;
        @DrawableRes
        public static final int bg_cur_color2 = 0x00001343;
        @DrawableRes
        public static final int bg_cur_color3 = 0x00001344;
        @DrawableRes
        public static final int bg_custom_dialog = 0x00001345;
        @DrawableRes
        public static final int bg_custom_dialog2 = 0x00001346;
        @DrawableRes
        public static final int bg_default_room = 0x00001347;
        @DrawableRes
        public static final int bg_default_room2 = 0x00001348;
        @DrawableRes
        public static final int bg_default_room_of_related = 0x00001349;
        @DrawableRes
        public static final int bg_diamond = 0x0000134A;
        @DrawableRes
        public static final int bg_diamond_to_gold = 0x0000134B;
        @DrawableRes
        public static final int bg_dress_up_intruduse1 = 0x0000134C;
        @DrawableRes
        public static final int bg_dress_up_intruduse2 = 0x0000134D;
        @DrawableRes
        public static final int bg_event_coin_number = 0x0000134E;
        @DrawableRes
        public static final int bg_event_create_hint = 0x0000134F;
        @DrawableRes
        public static final int bg_event_desc_edit = 0x00001350;
        @DrawableRes
        public static final int bg_event_mine_label = 0x00001351;
        @DrawableRes
        public static final int bg_exchange_crystal_to_gold = 0x00001352;
        @DrawableRes
        public static final int bg_exchange_diamond_to_gold_base = 0x00001353;
        @DrawableRes
        public static final int bg_exchange_funcoin_to_gold_base = 0x00001354;
        @DrawableRes
        public static final int bg_exchange_gold_to_funcoin_base = 0x00001355;
        @DrawableRes
        public static final int bg_exchange_input = 0x00001356;
        @DrawableRes
        public static final int bg_first_recharge = 0x00001357;
        @DrawableRes
        public static final int bg_following_bg = 0x00001358;
        @DrawableRes
        public static final int bg_fun_coins_exchange_btn = 0x00001359;
        @DrawableRes
        public static final int bg_fun_coins_to_gold = 0x0000135A;
        @DrawableRes
        public static final int bg_game = 0x0000135B;
        @DrawableRes
        public static final int bg_game_2 = 0x0000135C;
        @DrawableRes
        public static final int bg_game_all = 0x0000135D;
        @DrawableRes
        public static final int bg_game_hot = 0x0000135E;
        @DrawableRes
        public static final int bg_game_hot_container = 0x0000135F;
        @DrawableRes
        public static final int bg_game_loading = 0x00001360;
        @DrawableRes
        public static final int bg_game_recent_played = 0x00001361;
        @DrawableRes
        public static final int bg_game_region = 0x00001362;
        @DrawableRes
        public static final int bg_game_second = 0x00001363;
        @DrawableRes
        public static final int bg_game_top = 0x00001364;
        @DrawableRes
        public static final int bg_gender_female = 0x00001365;
        @DrawableRes
        public static final int bg_gender_male = 0x00001366;
        @DrawableRes
        public static final int bg_gender_normal = 0x00001367;
        @DrawableRes
        public static final int bg_gift_left = 0x00001368;
        @DrawableRes
        public static final int bg_gift_right = 0x00001369;
        @DrawableRes
        public static final int bg_gift_wall_normal = 0x0000136A;
        @DrawableRes
        public static final int bg_gift_wall_press = 0x0000136B;
        @DrawableRes
        public static final int bg_giftlayout = 0x0000136C;
        @DrawableRes
        public static final int bg_gold_to_fun_coins = 0x0000136D;
        @DrawableRes
        public static final int bg_guid_dress_up = 0x0000136E;
        @DrawableRes
        public static final int bg_guid_dress_up_btn = 0x0000136F;
        @DrawableRes
        public static final int bg_home_middle = 0x00001370;
        @DrawableRes
        public static final int bg_home_top = 0x00001371;
        @DrawableRes
        public static final int bg_home_top_low = 0x00001372;
        @DrawableRes
        public static final int bg_home_top_radius_10 = 0x00001373;
        @DrawableRes
        public static final int bg_home_top_status_bar = 0x00001374;
        @DrawableRes
        public static final int bg_hottopic_top = 0x00001375;
        @DrawableRes
        public static final int bg_idcard_edit = 0x00001376;
        @DrawableRes
        public static final int bg_in_use_end = 0x00001377;
        @DrawableRes
        public static final int bg_in_use_start = 0x00001378;
        @DrawableRes
        public static final int bg_input_edit = 0x00001379;
        @DrawableRes
        public static final int bg_invite_friend_input = 0x0000137A;
        /**
         * bg_invite_friend_input_2 is the highest drawable value. If the ascending pattern is
         * kept, an appended drawable takes 0x137C. That is still far below id_2's lowest value
         * 0x24D5, so the two ranges stay apart.
         */
        @DrawableRes
        public static final int bg_invite_friend_input_2 = 0x0000137B;
    }
}
