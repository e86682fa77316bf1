package com.pelridor.selnerex.common;

import androidx.annotation.IdRes;

/**
 * Holds only compile-time int constants, grouped in the nested class id_2. There is no state and
 * no logic, so reading a field never runs any code here.
 */
public final class R2 {

    /**
     * Every field is a static final int with a literal initialiser, so each one is a constant
     * expression. Callers may use it as a switch case label or an annotation argument. The
     * compiler copies the number into every class that reads it, so an edited value only reaches
     * callers once they are recompiled as well.
     */
    public static final class id_2 {
        /**
         * Values start at 0x21f0 and rise by exactly one per field. They follow the order the
         * names sort in under Java's case-sensitive String.compareTo: digits first, then uppercase
         * letters, then '_', then lowercase letters. Adding a name in the middle keeps this
         * pattern only if every later value also moves up by one, so the last field would end at
         * 0x2366 instead of 0x2365.
         */
        @IdRes
        public static final int share_to_et_send_text = 0x21f0;
        /**
         * Values must stay distinct. Two equal constants could not both be case labels in one
         * switch, because a duplicate label is a compile error, and a lookup by number could not
         * tell them apart.
         */
        @IdRes
        public static final int share_to_siv_avatar = 0x21f1;
        @IdRes
        public static final int share_to_tv_facebook = 0x21f2;
        @IdRes
        public static final int share_to_tv_friends = 0x21f3;
        @IdRes
        public static final int share_to_tv_more = 0x21f4;
        @IdRes
        public static final int share_to_tv_room_id = 0x21f5;
        @IdRes
        public static final int share_to_tv_room_name = 0x21f6;
        @IdRes
        public static final int share_to_tv_whatsapp = 0x21f7;
        @IdRes
        public static final int sharedValueSet = 0x21f8;
        @IdRes
        public static final int sharedValueUnset = 0x21f9;
        @IdRes
        public static final int shortcut = 0x21fa;
        @IdRes
        public static final int showCustom = 0x21fb;
        @IdRes
        public static final int showHome = 0x21fc;
        @IdRes
        public static final int showTitle = 0x21fd;
        @IdRes
        public static final int sign_anim = 0x21fe;
        @IdRes
        public static final int sign_anim_view = 0x21ff;
        /**
         * This is a plain hex carry, not a gap: sign_anim_view is 0x21ff and this one is 0x2200.
         */
        @IdRes
        public static final int sign_pb_progress = 0x2200;
        @IdRes
        public static final int sign_regular_award_layout = 0x2201;
        @IdRes
        public static final int sign_regular_iv_completed = 0x2202;
        @IdRes
        public static final int sign_regular_tv_day = 0x2203;
        @IdRes
        public static final int sign_tv_current_level = 0x2204;
        @IdRes
        public static final int sign_tv_next_level = 0x2205;
        @IdRes
        public static final int sign_vap_anim = 0x2206;
        @IdRes
        public static final int signup = 0x2207;
        /**
         * "sin" sorts after "signup" because 'n' follows 'g' at the third character, even though
         * "sin" is shorter.
         */
        @IdRes
        public static final int sin = 0x2208;
        @IdRes
        public static final int siv_avatar = 0x2209;
        @IdRes
        public static final int siv_avatar_img = 0x220a;
        @IdRes
        public static final int siv_gift_surprise_info_loading = 0x220b;
        @IdRes
        public static final int siv_house_avatar = 0x220c;
        @IdRes
        public static final int siv_new_badge_img = 0x220d;
        @IdRes
        public static final int skipped = 0x220e;
        @IdRes
        public static final int slid_tab = 0x220f;
        @IdRes
        public static final int slide = 0x2210;
        @IdRes
        public static final int sll_item = 0x2211;
        @IdRes
        public static final int sll_sud_game_close_layout = 0x2212;
        @IdRes
        public static final int slv_room_minimize = 0x2213;
        @IdRes
        public static final int small = 0x2214;
        @IdRes
        public static final int small_gift_ribbon_gold = 0x2215;
        @IdRes
        public static final int small_gift_ribbon_iv_bg = 0x2216;
        @IdRes
        public static final int small_gift_ribbon_iv_gift_preview = 0x2217;
        @IdRes
        public static final int small_gift_ribbon_ll_bg = 0x2218;
        @IdRes
        public static final int small_gift_ribbon_ll_gift_count = 0x2219;
        @IdRes
        public static final int small_gift_ribbon_siv_avatar = 0x221a;
        @IdRes
        public static final int small_gift_ribbon_tv_content = 0x221b;
        @IdRes
        public static final int small_vap_gift_ribbon_mult = 0x221c;
        @IdRes
        public static final int smart_refresh = 0x221d;
        @IdRes
        public static final int snackbar_action = 0x221e;
        @IdRes
        public static final int snackbar_text = 0x221f;
        @IdRes
        public static final int sns_audio_download_progressBar = 0x2220;
        @IdRes
        public static final int software = 0x2221;
        @IdRes
        public static final int south = 0x2222;
        @IdRes
        public static final int space = 0x2223;
        @IdRes
        public static final int space_around = 0x2224;
        @IdRes
        public static final int space_between = 0x2225;
        @IdRes
        public static final int space_evenly = 0x2226;
        @IdRes
        public static final int spacer = 0x2227;
        @IdRes
        public static final int special_effects_controller_view_tag = 0x2228;
        @IdRes
        public static final int spline = 0x2229;
        @IdRes
        public static final int split_action_bar = 0x222a;
        @IdRes
        public static final int spread = 0x222b;
        @IdRes
        public static final int spread_inside = 0x222c;
        @IdRes
        public static final int spring = 0x222d;
        @IdRes
        public static final int square = 0x222e;
        @IdRes
        public static final int src_atop = 0x222f;
        @IdRes
        public static final int src_in = 0x2230;
        @IdRes
        public static final int src_over = 0x2231;
        @IdRes
        public static final int srl_refresh = 0x2232;
        @IdRes
        public static final int srl_tag = 0x2233;
        @IdRes
        public static final int srv_gift_surprise_info_list = 0x2234;
        @IdRes
        public static final int standard = 0x2235;
        @IdRes
        public static final int start = 0x2236;
        @IdRes
        public static final int startHorizontal = 0x2237;
        @IdRes
        public static final int startToEnd = 0x2238;
        @IdRes
        public static final int startVertical = 0x2239;
        @IdRes
        public static final int start_av = 0x223a;
        @IdRes
        public static final int start_av_1 = 0x223b;
        @IdRes
        public static final int state = 0x223c;
        @IdRes
        public static final int state_aspect_ratio = 0x223d;
        @IdRes
        public static final int state_rotate = 0x223e;
        @IdRes
        public static final int state_scale = 0x223f;
        @IdRes
        public static final int staticLayout = 0x2240;
        @IdRes
        public static final int staticPostLayout = 0x2241;
        @IdRes
        public static final int statik = 0x2242;
        @IdRes
        public static final int status = 0x2243;
        @IdRes
        public static final int status_bar_latest_event_content = 0x2244;
        @IdRes
        public static final int status_layout = 0x2245;
        @IdRes
        public static final int statusbarutil_fake_status_bar_view = 0x2246;
        @IdRes
        public static final int statusbarutil_translucent_view = 0x2247;
        @IdRes
        public static final int sticker_desc_label = 0x2248;
        @IdRes
        public static final int sticker_thumb_image = 0x2249;
        @IdRes
        public static final int stop = 0x224a;
        @IdRes
        public static final int stop_btn = 0x224b;
        @IdRes
        public static final int stretch = 0x224c;
        @IdRes
        public static final int stvReload = 0x224d;
        @IdRes
        public static final int stv_follow_btn = 0x224e;
        @IdRes
        public static final int stv_login_feedback_btn = 0x224f;
        @IdRes
        public static final int stv_new_badge_view_btn = 0x2250;
        @IdRes
        public static final int stv_select = 0x2251;
        @IdRes
        public static final int stv_switch_api = 0x2252;
        @IdRes
        public static final int stv_time = 0x2253;
        @IdRes
        public static final int stv_try_again = 0x2254;
        @IdRes
        public static final int stv_type = 0x2255;
        @IdRes
        public static final int stv_unique_type = 0x2256;
        @IdRes
        public static final int stv_upload = 0x2257;
        @IdRes
        public static final int stv_user_identity = 0x2258;
        @IdRes
        public static final int submenuarrow = 0x2259;
        @IdRes
        public static final int submit = 0x225a;
        /**
         * A name that extends another sorts right after it: "submit" is 0x225a and "submit2" is
         * 0x225b. submit_area follows at 0x225c, since '2' comes before '_'.
         */
        @IdRes
        public static final int submit2 = 0x225b;
        @IdRes
        public static final int submit_area = 0x225c;
        @IdRes
        public static final int sud_view = 0x225d;
        @IdRes
        public static final int support_container = 0x225e;
        @IdRes
        public static final int surprise_arrow = 0x225f;
        @IdRes
        public static final int surprise_box_info_iv_img = 0x2260;
        @IdRes
        public static final int surprise_box_info_ll_layout = 0x2261;
        @IdRes
        public static final int surprise_box_info_tv_gold = 0x2262;
        @IdRes
        public static final int surprise_box_iv_img = 0x2263;
        @IdRes
        public static final int surprise_box_ll_layout = 0x2264;
        @IdRes
        public static final int surprise_box_rv_list = 0x2265;
        @IdRes
        public static final int surprise_box_tv_total_gold = 0x2266;
        @IdRes
        public static final int surprise_gift = 0x2267;
        @IdRes
        public static final int svg_avatar = 0x2268;
        @IdRes
        public static final int svga_imageview = 0x2269;
        @IdRes
        public static final int swi_btn_charm_value_switch = 0x226a;
        @IdRes
        public static final int swipe = 0x226b;
        @IdRes
        public static final int switchLayout = 0x226c;
        @IdRes
        public static final int switch_cameras = 0x226d;
        @IdRes
        public static final int tabLayout = 0x226e;
        @IdRes
        public static final int tabMode = 0x226f;
        @IdRes
        public static final int tag_accessibility_actions = 0x2270;
        @IdRes
        public static final int tag_accessibility_clickable_spans = 0x2271;
        @IdRes
        public static final int tag_accessibility_heading = 0x2272;
        @IdRes
        public static final int tag_accessibility_pane_title = 0x2273;
        @IdRes
        public static final int tag_glide = 0x2274;
        @IdRes
        public static final int tag_layout = 0x2275;
        @IdRes
        public static final int tag_name = 0x2276;
        @IdRes
        public static final int tag_on_apply_window_listener = 0x2277;
        @IdRes
        public static final int tag_on_receive_content_listener = 0x2278;
        @IdRes
        public static final int tag_on_receive_content_mime_types = 0x2279;
        @IdRes
        public static final int tag_position = 0x227a;
        @IdRes
        public static final int tag_screen_reader_focusable = 0x227b;
        @IdRes
        public static final int tag_state_description = 0x227c;
        @IdRes
        public static final int tag_transition_group = 0x227d;
        @IdRes
        public static final int tag_unhandled_key_event_manager = 0x227e;
        @IdRes
        public static final int tag_unhandled_key_listeners = 0x227f;
        @IdRes
        public static final int tag_window_insets_animation_callback = 0x2280;
        @IdRes
        public static final int talk_iv_common_content = 0x2281;
        @IdRes
        public static final int talk_iv_emoji_image = 0x2282;
        @IdRes
        public static final int talk_iv_notification_content = 0x2283;
        @IdRes
        public static final int talk_iv_notification_name = 0x2284;
        @IdRes
        public static final int talk_iv_room_notice_edit_btn = 0x2285;
        @IdRes
        public static final int talk_ll_common_view = 0x2286;
        @IdRes
        public static final int talk_tv_content = 0x2287;
        @IdRes
        public static final int talk_tv_img = 0x2288;
        @IdRes
        public static final int talk_tv_room_notice_content = 0x2289;
        @IdRes
        public static final int talk_vg_content_layout = 0x228a;
        @IdRes
        public static final int tb_content_iv_back_btn = 0x228b;
        @IdRes
        public static final int tb_content_iv_other_btn = 0x228c;
        @IdRes
        public static final int tb_content_tv_back_btn = 0x228d;
        @IdRes
        public static final int tb_content_tv_other_btn = 0x228e;
        @IdRes
        public static final int tb_content_tv_title = 0x228f;
        @IdRes
        public static final int team_announce_content = 0x2290;
        @IdRes
        public static final int team_announce_listview = 0x2291;
        @IdRes
        public static final int team_announce_tips = 0x2292;
        @IdRes
        public static final int team_announce_title = 0x2293;
        @IdRes
        public static final int team_announcement_layout = 0x2294;
        @IdRes
        public static final int team_authentication_layout = 0x2295;
        @IdRes
        public static final int team_create_time = 0x2296;
        @IdRes
        public static final int team_extension_layout = 0x2297;
        @IdRes
        public static final int team_head_image = 0x2298;
        @IdRes
        public static final int team_id = 0x2299;
        @IdRes
        public static final int team_info_header = 0x229a;
        @IdRes
        public static final int team_info_update_layout = 0x229b;
        @IdRes
        public static final int team_introduce = 0x229c;
        @IdRes
        public static final int team_introduce_layout = 0x229d;
        @IdRes
        public static final int team_invite_layout = 0x229e;
        @IdRes
        public static final int team_invitee_authen_layout = 0x229f;
        @IdRes
        public static final int team_member_grid = 0x22a0;
        @IdRes
        public static final int team_member_grid_view = 0x22a1;
        @IdRes
        public static final int team_member_head_view = 0x22a2;
        @IdRes
        public static final int team_member_identity = 0x22a3;
        @IdRes
        public static final int team_member_identity_detail = 0x22a4;
        @IdRes
        public static final int team_member_name = 0x22a5;
        @IdRes
        public static final int team_members_grid_view = 0x22a6;
        @IdRes
        public static final int team_memeber_layout = 0x22a7;
        @IdRes
        public static final int team_mime_layout = 0x22a8;
        @IdRes
        public static final int team_name = 0x22a9;
        @IdRes
        public static final int team_name_layout = 0x22aa;
        @IdRes
        public static final int team_nickname = 0x22ab;
        @IdRes
        public static final int team_nickname_detail = 0x22ac;
        @IdRes
        public static final int team_notification_config_layout = 0x22ad;
        @IdRes
        public static final int team_notify_bar_panel = 0x22ae;
        @IdRes
        public static final int team_remove_member = 0x22af;
        @IdRes
        public static final int temp_text_createe = 0x22b0;
        @IdRes
        public static final int temp_text_with = 0x22b1;
        @IdRes
        public static final int test_checkbox_android_button_tint = 0x22b2;
        @IdRes
        public static final int test_checkbox_app_button_tint = 0x22b3;
        @IdRes
        public static final int test_radiobutton_android_button_tint = 0x22b4;
        @IdRes
        public static final int test_radiobutton_app_button_tint = 0x22b5;
        @IdRes
        public static final int text = 0x22b6;
        @IdRes
        public static final int text2 = 0x22b7;
        /**
         * Digits sort before uppercase letters. That puts text2 (0x22b7) before textMessageLayout
         * (0x22b8).
         */
        @IdRes
        public static final int textMessageLayout = 0x22b8;
        @IdRes
        public static final int textSpacerNoButtons = 0x22b9;
        @IdRes
        public static final int textSpacerNoTitle = 0x22ba;
        @IdRes
        public static final int textView = 0x22bb;
        @IdRes
        public static final int textViewAlreadyRead = 0x22bc;
        @IdRes
        public static final int textViewName = 0x22bd;
        @IdRes
        public static final int textViewTime = 0x22be;
        /**
         * Uppercase letters sort before '_'. So the whole run of "textV..." names ends at 0x22be
         * before text_add takes 0x22bf.
         */
        @IdRes
        public static final int text_add = 0x22bf;
        @IdRes
        public static final int text_announcement_num = 0x22c0;
        @IdRes
        public static final int text_another_way = 0x22c1;
        @IdRes
        public static final int text_area_code = 0x22c2;
        @IdRes
        public static final int text_back = 0x22c3;
        @IdRes
        public static final int text_birth = 0x22c4;
        @IdRes
        public static final int text_block = 0x22c5;
        @IdRes
        public static final int text_buy = 0x22c6;
        @IdRes
        public static final int text_cancel = 0x22c7;
        @IdRes
        public static final int text_confirm = 0x22c8;
        @IdRes
        public static final int text_content = 0x22c9;
        @IdRes
        public static final int text_content_number = 0x22ca;
        @IdRes
        public static final int text_count_down = 0x22cb;
        @IdRes
        public static final int text_create = 0x22cc;
        @IdRes
        public static final int text_current_time = 0x22cd;
        @IdRes
        public static final int text_day = 0x22ce;
        @IdRes
        public static final int text_des1 = 0x22cf;
        @IdRes
        public static final int text_des2 = 0x22d0;
        @IdRes
        public static final int text_diamond_num = 0x22d1;
        @IdRes
        public static final int text_diamond_number = 0x22d2;
        @IdRes
        public static final int text_done = 0x22d3;
        @IdRes
        public static final int text_equip = 0x22d4;
        @IdRes
        public static final int text_gold = 0x22d5;
        @IdRes
        public static final int text_gold_arrow = 0x22d6;
        @IdRes
        public static final int text_gold_coin_number = 0x22d7;
        @IdRes
        public static final int text_gold_num = 0x22d8;
        @IdRes
        public static final int text_gold_split = 0x22d9;
        @IdRes
        public static final int text_input_end_icon = 0x22da;
        @IdRes
        public static final int text_input_error_icon = 0x22db;
        @IdRes
        public static final int text_input_start_icon = 0x22dc;
        @IdRes
        public static final int text_left = 0x22dd;
        @IdRes
        public static final int text_lighthouse = 0x22de;
        @IdRes
        public static final int text_living = 0x22df;
        @IdRes
        public static final int text_msg1 = 0x22e0;
        @IdRes
        public static final int text_msg2 = 0x22e1;
        @IdRes
        public static final int text_msg3 = 0x22e2;
        @IdRes
        public static final int text_music = 0x22e3;
        @IdRes
        public static final int text_music_name = 0x22e4;
        @IdRes
        public static final int text_music_time = 0x22e5;
        @IdRes
        public static final int text_mute = 0x22e6;
        @IdRes
        public static final int text_next = 0x22e7;
        @IdRes
        public static final int text_next_music_name = 0x22e8;
        @IdRes
        public static final int text_no_code = 0x22e9;
        @IdRes
        public static final int text_num = 0x22ea;
        @IdRes
        public static final int text_ok = 0x22eb;
        @IdRes
        public static final int text_phone_format_error = 0x22ec;
        @IdRes
        public static final int text_phone_from = 0x22ed;
        @IdRes
        public static final int text_photo = 0x22ee;
        @IdRes
        public static final int text_pin = 0x22ef;
        @IdRes
        public static final int text_recharge = 0x22f0;
        @IdRes
        public static final int text_relation = 0x22f1;
        @IdRes
        public static final int text_right = 0x22f2;
        @IdRes
        public static final int text_room_dynamic_cover_tips = 0x22f3;
        @IdRes
        public static final int text_select_all = 0x22f4;
        @IdRes
        public static final int text_service = 0x22f5;
        @IdRes
        public static final int text_service_privacy = 0x22f6;
        @IdRes
        public static final int text_singer = 0x22f7;
        @IdRes
        public static final int text_time = 0x22f8;
        @IdRes
        public static final int text_title = 0x22f9;
        @IdRes
        public static final int text_top_title = 0x22fa;
        @IdRes
        public static final int text_user_name = 0x22fb;
        @IdRes
        public static final int text_view_crop = 0x22fc;
        @IdRes
        public static final int text_view_rotate = 0x22fd;
        @IdRes
        public static final int text_view_scale = 0x22fe;
        /**
         * '_' sorts before lowercase letters. So every "text_" name comes first, and
         * textinput_counter only starts at 0x22ff after text_view_scale at 0x22fe.
         */
        @IdRes
        public static final int textinput_counter = 0x22ff;
        @IdRes
        public static final int textinput_error = 0x2300;
        @IdRes
        public static final int textinput_helper_text = 0x2301;
        @IdRes
        public static final int textinput_placeholder = 0x2302;
        @IdRes
        public static final int textinput_prefix_text = 0x2303;
        @IdRes
        public static final int textinput_suffix_text = 0x2304;
        @IdRes
        public static final int texture_large = 0x2305;
        @IdRes
        public static final int texture_small = 0x2306;
        @IdRes
        public static final int texture_small_container = 0x2307;
        @IdRes
        public static final int time = 0x2308;
        @IdRes
        public static final int time_container = 0x2309;
        @IdRes
        public static final int time_edit = 0x230a;
        @IdRes
        public static final int tip_text = 0x230b;
        @IdRes
        public static final int title = 0x230c;
        @IdRes
        public static final int title1 = 0x230d;
        @IdRes
        public static final int title1_sub = 0x230e;
        @IdRes
        public static final int title2 = 0x230f;
        @IdRes
        public static final int titleDividerNoCustom = 0x2310;
        @IdRes
        public static final int title_background_img = 0x2311;
        @IdRes
        public static final int title_bar = 0x2312;
        @IdRes
        public static final int title_bar_line = 0x2313;
        @IdRes
        public static final int title_center_layout = 0x2314;
        @IdRes
        public static final int title_container = 0x2315;
        @IdRes
        public static final int title_layout = 0x2316;
        @IdRes
        public static final int title_prefix = 0x2317;
        @IdRes
        public static final int title_template = 0x2318;
        @IdRes
        public static final int title_tv = 0x2319;
        @IdRes
        public static final int titlebar = 0x231a;
        @IdRes
        public static final int toast_content = 0x231b;
        @IdRes
        public static final int toggle_layout = 0x231c;
        @IdRes
        public static final int toolbar = 0x231d;
        @IdRes
        public static final int toolbar_badge = 0x231e;
        @IdRes
        public static final int toolbar_title = 0x231f;
        @IdRes
        public static final int top = 0x2320;
        /**
         * top1, top2 and top3 sit in digit order at 0x2321, 0x2322 and 0x2323. They precede
         * topPanel because digits sort before uppercase letters.
         */
        @IdRes
        public static final int top1 = 0x2321;
        @IdRes
        public static final int top2 = 0x2322;
        @IdRes
        public static final int top3 = 0x2323;
        @IdRes
        public static final int topPanel = 0x2324;
        @IdRes
        public static final int topRankLeft = 0x2325;
        @IdRes
        public static final int topRankRight = 0x2326;
        @IdRes
        public static final int top_center = 0x2327;
        @IdRes
        public static final int top_divider_line = 0x2328;
        @IdRes
        public static final int top_line = 0x2329;
        @IdRes
        public static final int top_right = 0x232a;
        @IdRes
        public static final int top_space = 0x232b;
        @IdRes
        public static final int top_status_bar = 0x232c;
        @IdRes
        public static final int top_to_bottom = 0x232d;
        @IdRes
        public static final int top_winner_view = 0x232e;
        /**
         * topic_1 follows top_winner_view because '_' (the fourth character of "top_") sorts
         * before 'i' (the fourth character of "topic").
         */
        @IdRes
        public static final int topic_1 = 0x232f;
        @IdRes
        public static final int topic_2 = 0x2330;
        @IdRes
        public static final int topic_3 = 0x2331;
        @IdRes
        public static final int topic_image = 0x2332;
        @IdRes
        public static final int topics_container = 0x2333;
        @IdRes
        public static final int total_amount = 0x2334;
        @IdRes
        public static final int total_limit = 0x2335;
        @IdRes
        public static final int total_participant = 0x2336;
        @IdRes
        public static final int touch_bar = 0x2337;
        @IdRes
        public static final int touch_down_time = 0x2338;
        @IdRes
        public static final int touch_outside = 0x2339;
        @IdRes
        public static final int touch_user_avatar_tv_cancel = 0x233a;
        @IdRes
        public static final int touch_user_avatar_tv_choose_def_album = 0x233b;
        @IdRes
        public static final int touch_user_avatar_tv_choose_photo_album = 0x233c;
        @IdRes
        public static final int touch_user_avatar_tv_set_avatar = 0x233d;
        @IdRes
        public static final int touch_user_avatar_tv_view_profile_photo = 0x233e;
        @IdRes
        public static final int transition_current_scene = 0x233f;
        @IdRes
        public static final int transition_layout_save = 0x2340;
        @IdRes
        public static final int transition_position = 0x2341;
        @IdRes
        public static final int transition_scene_layoutid_cache = 0x2342;
        @IdRes
        public static final int transition_transform = 0x2343;
        @IdRes
        public static final int triangle = 0x2344;
        @IdRes
        public static final int tvBlueScoreByPK = 0x2345;
        @IdRes
        public static final int tvCamera = 0x2346;
        @IdRes
        public static final int tvCheck = 0x2347;
        @IdRes
        public static final int tvNoDataList = 0x2348;
        @IdRes
        public static final int tvPlayAudio = 0x2349;
        @IdRes
        public static final int tvRedScoreByPK = 0x234a;
        @IdRes
        public static final int tvTimeByPK = 0x234b;
        /**
         * tvTitle (0x234c) ends the uppercase "tv" names. tv_age then starts the underscore ones
         * at 0x234d, following the same rule that uppercase sorts before '_'.
         */
        @IdRes
        public static final int tvTitle = 0x234c;
        @IdRes
        public static final int tv_age = 0x234d;
        @IdRes
        public static final int tv_age_text = 0x234e;
        @IdRes
        public static final int tv_age_title = 0x234f;
        @IdRes
        public static final int tv_agency_id = 0x2350;
        @IdRes
        public static final int tv_agency_join = 0x2351;
        @IdRes
        public static final int tv_agency_name = 0x2352;
        @IdRes
        public static final int tv_agreed_terms = 0x2353;
        @IdRes
        public static final int tv_all_hint = 0x2354;
        @IdRes
        public static final int tv_announcement_text = 0x2355;
        @IdRes
        public static final int tv_announcement_title = 0x2356;
        @IdRes
        public static final int tv_arist_hint = 0x2357;
        @IdRes
        public static final int tv_aristocracy = 0x2358;
        @IdRes
        public static final int tv_aristocracy_exp = 0x2359;
        @IdRes
        public static final int tv_aristocracy_name = 0x235a;
        @IdRes
        public static final int tv_attention_tips = 0x235b;
        @IdRes
        public static final int tv_audio_name = 0x235c;
        @IdRes
        public static final int tv_badge_content = 0x235d;
        @IdRes
        public static final int tv_badge_count = 0x235e;
        @IdRes
        public static final int tv_badge_desc = 0x235f;
        @IdRes
        public static final int tv_badge_dress_up = 0x2360;
        @IdRes
        public static final int tv_badge_msg = 0x2361;
        @IdRes
        public static final int tv_badge_name = 0x2362;
        @IdRes
        public static final int tv_badge_not_found = 0x2363;
        @IdRes
        public static final int tv_badge_not_yet_available = 0x2364;
        /**
         * Last entry. The span is 0x2365 − 0x21f0 = 0x175 = 373, so the class holds 374 constants.
         * If the field count differs from last minus first plus one, a value was skipped or reused
         * somewhere above.
         */
        @IdRes
        public static final int tv_badge_obtain_date = 0x2365;
    }
}
