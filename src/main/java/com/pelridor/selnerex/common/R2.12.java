package com.pelridor.selnerex.common;
import androidx.annotation.DrawableRes;

/**
 * Holds drawable resource ids as static final int constants. Because each initializer is a
 * constant expression, the values are compile-time constants. That lets them appear where Java
 * demands constants, such as annotation arguments and switch case labels. It also means callers
 * get the number copied in at compile time, so a changed value only takes effect in code that is
 * recompiled.
 */
public final class R2 {

    /**
     * The nested class name is lowercase so uses read as R2.drawable.name. Its fields are static,
     * so no instance of either class is needed to read them.
     */
    public static final class drawable {
        /**
         * The order of declarations in this class carries no meaning to Java. Sorted by value, the
         * ids run without gaps from 6179 to 6475, and that order is also ascending order of the
         * names. For example, popovers_update at 6385 sits between pop_viscount_ar at 6384 and
         * popup_light at 6386, since "pop_" < "popo" < "popu". Keep each new value unique: two
         * equal ids in one switch are duplicate case labels and will not compile.
         */
        @DrawableRes
        public static final int popovers_update = 6385;
        /**
         * push_pure_close at 6463 follows psts_background_tab at 6462 and precedes the rank_list
         * group at 6464, matching name order ("ps" < "pu" < "ra").
         */
        @DrawableRes
        public static final int push_pure_close = 6463;

        /**
         * The eight bottom backgrounds take consecutive values, with the name suffix n mapping to
         * 6463 + n. For example, suffix 1 is 6464 and suffix 8 is 6471. Code that computes an id
         * from a rank depends on this spacing, so inserting an entry inside the run would shift
         * it.
         */
        @DrawableRes
        public static final int rank_list_bottom_1_bg = 6464;

        @DrawableRes
        public static final int rank_list_bottom_2_bg = 6465;

        @DrawableRes
        public static final int rank_list_bottom_3_bg = 6466;

        @DrawableRes
        public static final int rank_list_bottom_4_bg = 6467;

        @DrawableRes
        public static final int rank_list_bottom_5_bg = 6468;

        @DrawableRes
        public static final int rank_list_bottom_6_bg = 6469;

        @DrawableRes
        public static final int rank_list_bottom_7_bg = 6470;

        @DrawableRes
        public static final int rank_list_bottom_8_bg = 6471;

        /**
         * At 6472, this sits between bottom_8 and item_1 because "bottom" < "create" < "item".
         */
        @DrawableRes
        public static final int rank_list_create_room_icon = 6472;

        /**
         * The three item backgrounds follow the same pattern, with suffix n mapping to 6472 + n:
         * item_1 is 6473 and item_3 is 6475, the highest id in the class.
         */
        @DrawableRes
        public static final int rank_list_item_1_bg = 6473;

        @DrawableRes
        public static final int rank_list_item_2_bg = 6474;

        @DrawableRes
        public static final int rank_list_item_3_bg = 6475;

        /**
         * At 6179, this is the lowest id in the class. The nim_ entries fill 6179 through 6348
         * without a gap.
         */
        @DrawableRes
        public static final int nim_arrow_right = 6179;

        /**
         * The base name comes first, and its numbered frames _1 to _3 follow at the next three
         * values. The right-hand set repeats this layout, 6184 to 6187.
         */
        @DrawableRes
        public static final int nim_audio_animation_list_left = 6180;

        @DrawableRes
        public static final int nim_audio_animation_list_left_1 = 6181;
        @DrawableRes
        public static final int nim_audio_animation_list_left_2 = 6182;
        @DrawableRes
        public static final int nim_audio_animation_list_left_3 = 6183;
        @DrawableRes
        public static final int nim_audio_animation_list_right = 6184;
        @DrawableRes
        public static final int nim_audio_animation_list_right_1 = 6185;
        @DrawableRes
        public static final int nim_audio_animation_list_right_2 = 6186;
        @DrawableRes
        public static final int nim_audio_animation_list_right_3 = 6187;
        @DrawableRes
        public static final int nim_avatar_default = 6188;
        @DrawableRes
        public static final int nim_avatar_group = 6189;
        @DrawableRes
        public static final int nim_bg_edittext_rectangle = 6190;
        @DrawableRes
        public static final int nim_bg_edittext_rectangle_focused = 6191;
        @DrawableRes
        public static final int nim_bg_edittext_rectangle_normal = 6192;
        @DrawableRes
        public static final int nim_bg_message_tip = 6193;
        @DrawableRes
        public static final int nim_blue_edit_text_bg = 6194;
        @DrawableRes
        public static final int nim_bottom_divider_match_parent_selector = 6195;
        @DrawableRes
        public static final int nim_cameras = 6196;
        @DrawableRes
        public static final int nim_cameras_hover = 6197;
        @DrawableRes
        public static final int nim_cameras_selector = 6198;
        @DrawableRes
        public static final int nim_cancel_record_red_bg = 6199;
        @DrawableRes
        public static final int nim_contact_avatar_chat_hall = 6200;
        @DrawableRes
        public static final int nim_contact_avatar_notice = 6201;
        @DrawableRes
        public static final int nim_contact_avatar_voice_group_notice = 6202;
        @DrawableRes
        public static final int nim_contact_checkbox_checked_green = 6203;
        @DrawableRes
        public static final int nim_contact_checkbox_checked_grey = 6204;
        @DrawableRes
        public static final int nim_contact_checkbox_unchecked = 6205;
        @DrawableRes
        public static final int nim_contact_hit_letter_bg = 6206;
        @DrawableRes
        public static final int nim_contact_letter_view_hit_point = 6207;

        /**
         * Names are kept as spelled, "selecter" included. Renaming one changes the constant
         * callers refer to and breaks every use.
         */
        @DrawableRes
        public static final int nim_contact_list_item_selecter = 6208;

        @DrawableRes
        public static final int nim_contact_select_dot_avatar = 6209;
        @DrawableRes
        public static final int nim_default_img = 6210;
        @DrawableRes
        public static final int nim_default_img_failed = 6211;
        @DrawableRes
        public static final int nim_dialog_toast_bg = 6212;
        @DrawableRes
        public static final int nim_easy_edit_text_dialog_bg = 6213;
        @DrawableRes
        public static final int nim_emoji_ck_bg = 6214;
        @DrawableRes
        public static final int nim_emoji_del = 6215;
        @DrawableRes
        public static final int nim_emoji_icon = 6216;
        @DrawableRes
        public static final int nim_emoji_icon_inactive = 6217;
        @DrawableRes
        public static final int nim_emoji_item_selector = 6218;
        @DrawableRes
        public static final int nim_g_download_progress_bar = 6219;
        @DrawableRes
        public static final int nim_g_download_progress_bar_bg = 6220;
        @DrawableRes
        public static final int nim_g_ic_failed_small = 6221;

        @DrawableRes
        public static final int nim_g_image_preview_white_btn_selecter = 6222;
        @DrawableRes
        public static final int nim_g_unread_badge = 6223;
        @DrawableRes
        public static final int nim_gray_edit_text_bg = 6224;

        @DrawableRes
        public static final int nim_grey_delete_icon = 6225;

        @DrawableRes
        public static final int nim_ic_failed = 6226;

        @DrawableRes
        public static final int nim_ic_message_actionbar_team = 6227;
        @DrawableRes
        public static final int nim_icon_download_pause = 6228;
        @DrawableRes
        public static final int nim_icon_download_resume = 6229;
        @DrawableRes
        public static final int nim_icon_edit_delete = 6230;

        @DrawableRes
        public static final int nim_icon_reddot = 6231;

        @DrawableRes
        public static final int nim_image_default = 6232;

        @DrawableRes
        public static final int nim_image_download_failed = 6233;
        @DrawableRes
        public static final int nim_list_item_selector = 6234;
        @DrawableRes
        public static final int nim_loading_small_white = 6235;

        @DrawableRes
        public static final int nim_location_bk = 6236;
        @DrawableRes
        public static final int nim_main_tab_new_message_notify = 6237;
        @DrawableRes
        public static final int nim_message_activity_top_tip = 6238;
        @DrawableRes
        public static final int nim_message_audio_playing_left_blue_bg = 6239;
        @DrawableRes
        public static final int nim_message_audio_playing_right_blue_bg = 6240;
        @DrawableRes
        public static final int nim_message_button_bottom_add_selector = 6241;
        @DrawableRes
        public static final int nim_message_button_bottom_audio_selector = 6242;
        @DrawableRes
        public static final int nim_message_button_bottom_emoji_selector = 6243;
        @DrawableRes
        public static final int nim_message_button_bottom_send_selector = 6244;

        @DrawableRes
        public static final int nim_message_button_bottom_text_selector = 6245;
        @DrawableRes
        public static final int nim_message_input_edittext_box = 6246;

        @DrawableRes
        public static final int nim_message_input_edittext_box_miaobo = 6247;
        @DrawableRes
        public static final int nim_message_input_edittext_box_pressed = 6248;

        @DrawableRes
        public static final int nim_message_input_edittext_box_pressed_miaobo = 6249;
        @DrawableRes
        public static final int nim_message_input_emotion = 6250;

        @DrawableRes
        public static final int nim_message_input_emotion_pressed = 6251;

        @DrawableRes
        public static final int nim_message_input_emotion_select = 6252;
        @DrawableRes
        public static final int nim_message_input_keyboard = 6253;
        @DrawableRes
        public static final int nim_message_input_keyboard_pressed = 6254;
        @DrawableRes
        public static final int nim_message_input_plus = 6255;
        @DrawableRes
        public static final int nim_message_input_plus_pressed = 6256;
        @DrawableRes
        public static final int nim_message_input_plus_select = 6257;
        @DrawableRes
        public static final int nim_message_input_send_normal = 6258;
        @DrawableRes
        public static final int nim_message_input_send_pressed = 6259;
        @DrawableRes
        public static final int nim_message_input_voice_normal = 6260;
        @DrawableRes
        public static final int nim_message_input_voice_pressed = 6261;
        @DrawableRes
        public static final int nim_message_item_left_selector = 6262;
        @DrawableRes
        public static final int nim_message_item_right_selector = 6263;
        @DrawableRes
        public static final int nim_message_item_right_white_selector = 6264;
        @DrawableRes
        public static final int nim_message_item_round_bg = 6265;
        @DrawableRes
        public static final int nim_message_left_white_bg = 6266;
        @DrawableRes
        public static final int nim_message_left_white_bg_pressed = 6267;
        @DrawableRes
        public static final int nim_message_plus_location_normal = 6268;
        @DrawableRes
        public static final int nim_message_plus_location_pressed = 6269;
        @DrawableRes
        public static final int nim_message_plus_location_selector = 6270;
        @DrawableRes
        public static final int nim_message_plus_photo_normal = 6271;
        @DrawableRes
        public static final int nim_message_plus_photo_pressed = 6272;
        @DrawableRes
        public static final int nim_message_plus_photo_selector = 6273;
        @DrawableRes
        public static final int nim_message_plus_video_normal = 6274;
        @DrawableRes
        public static final int nim_message_plus_video_pressed = 6275;
        @DrawableRes
        public static final int nim_message_plus_video_selector = 6276;
        @DrawableRes
        public static final int nim_message_right_blue_bg = 6277;
        @DrawableRes
        public static final int nim_message_right_blue_bg_pressed = 6278;
        @DrawableRes
        public static final int nim_message_right_white_bg = 6279;
        @DrawableRes
        public static final int nim_message_right_white_bg_pressed = 6280;
        @DrawableRes
        public static final int nim_message_unread_news_icon_normal = 6281;
        @DrawableRes
        public static final int nim_message_unread_news_icon_pressed = 6282;
        @DrawableRes
        public static final int nim_message_unread_news_icon_selector = 6283;
        @DrawableRes
        public static final int nim_message_view_bottom = 6284;

        @DrawableRes
        public static final int nim_moon_page_selected = 6285;

        @DrawableRes
        public static final int nim_moon_page_unselected = 6286;
        @DrawableRes
        public static final int nim_msg_input_bg = 6287;

        @DrawableRes
        public static final int nim_music_icon_play = 6288;
        @DrawableRes
        public static final int nim_new_message_notify = 6289;
        @DrawableRes
        public static final int nim_nim_action_bar_button_selector = 6290;
        @DrawableRes
        public static final int nim_picker_image_normal = 6291;
        @DrawableRes
        public static final int nim_picker_image_selected = 6292;
        /**
         * "orignal" is part of the field name. Any reference must match that spelling exactly.
         */
        @DrawableRes
        public static final int nim_picker_orignal_checked = 6293;
        @DrawableRes
        public static final int nim_picker_orignal_normal = 6294;
        @DrawableRes
        public static final int nim_picker_preview_btn_selector = 6295;
        @DrawableRes
        public static final int nim_picker_preview_disable = 6296;
        @DrawableRes
        public static final int nim_picker_preview_normal = 6297;
        @DrawableRes
        public static final int nim_picker_preview_pressed = 6298;
        @DrawableRes
        public static final int nim_picker_preview_unselected = 6299;
        @DrawableRes
        public static final int nim_play_btn_select = 6300;
        @DrawableRes
        public static final int nim_popup_menu_bg = 6301;
        @DrawableRes
        public static final int nim_popup_menu_item_black_selector = 6302;
        @DrawableRes
        public static final int nim_popup_menu_item_selector = 6303;
        @DrawableRes
        public static final int nim_portrait_mask_round = 6304;

        @DrawableRes
        public static final int nim_portrait_mask_square = 6305;
        @DrawableRes
        public static final int nim_progress_bar_background = 6306;
        @DrawableRes
        public static final int nim_progress_bar_foreground = 6307;

        @DrawableRes
        public static final int nim_progress_small_white = 6308;
        @DrawableRes
        public static final int nim_recent_contact_ic_sending = 6309;

        @DrawableRes
        public static final int nim_recent_contact_sticky_selecter = 6310;
        @DrawableRes
        public static final int nim_record_start = 6311;

        @DrawableRes
        public static final int nim_record_video = 6312;
        @DrawableRes
        public static final int nim_red_round_button = 6313;
        @DrawableRes
        public static final int nim_red_round_button_pressed = 6314;
        @DrawableRes
        public static final int nim_red_round_button_selector = 6315;
        @DrawableRes
        public static final int nim_robot_link_view_bg = 6316;
        @DrawableRes
        public static final int nim_robot_link_view_press_bg = 6317;
        @DrawableRes
        public static final int nim_robot_link_view_press_round = 6318;
        @DrawableRes
        public static final int nim_robot_link_view_round = 6319;
        @DrawableRes
        public static final int nim_robot_link_view_selector = 6320;
        @DrawableRes
        public static final int nim_scrollbar_handle_holo_dark = 6321;
        @DrawableRes
        public static final int nim_semitransparency_selector = 6322;
        @DrawableRes
        public static final int nim_slide_toggle = 6323;
        @DrawableRes
        public static final int nim_slide_toggle_off = 6324;
        @DrawableRes
        public static final int nim_slide_toggle_on = 6325;
        @DrawableRes
        public static final int nim_sticker_button_background_normal_layer_list = 6326;
        @DrawableRes
        public static final int nim_sticker_button_background_pressed_layer_list = 6327;
        @DrawableRes
        public static final int nim_team_admin_icon = 6328;

        @DrawableRes
        public static final int nim_team_create_btn = 6329;
        @DrawableRes
        public static final int nim_team_create_btn_pressed = 6330;
        @DrawableRes
        public static final int nim_team_create_btn_selector = 6331;
        @DrawableRes
        public static final int nim_team_member_add_normal = 6332;
        @DrawableRes
        public static final int nim_team_member_add_pressed = 6333;
        @DrawableRes
        public static final int nim_team_member_add_selector = 6334;
        @DrawableRes
        public static final int nim_team_member_delete_normal = 6335;
        @DrawableRes
        public static final int nim_team_member_delete_pressed = 6336;
        @DrawableRes
        public static final int nim_team_member_delete_selector = 6337;
        @DrawableRes
        public static final int nim_team_member_item_delete_icon = 6338;
        @DrawableRes
        public static final int nim_team_owner_icon = 6339;

        @DrawableRes
        public static final int nim_unsupport_mime_type = 6340;
        @DrawableRes
        public static final int nim_video_capture_start_btn = 6341;

        @DrawableRes
        public static final int nim_video_capture_stop_btn = 6342;

        @DrawableRes
        public static final int nim_video_play_icon = 6343;
        @DrawableRes
        public static final int nim_video_play_icon_pressed = 6344;
        @DrawableRes
        public static final int nim_video_play_icon_selector = 6345;
        @DrawableRes
        public static final int nim_view_pager_indicator_selector = 6346;
        @DrawableRes
        public static final int nim_watch_video_download_progress_background = 6347;
        @DrawableRes
        public static final int nim_watch_video_download_progress_foreground = 6348;
        /**
         * The notification_ entries run from 6349 to 6365 in name order.
         * notify_panel_notification_icon_bg at 6365 closes the run because "notification" <
         * "notify".
         */
        @DrawableRes
        public static final int notification_action_background = 6349;
        @DrawableRes
        public static final int notification_bg = 6350;
        @DrawableRes
        public static final int notification_bg_low = 6351;
        @DrawableRes
        public static final int notification_bg_low_normal = 6352;
        @DrawableRes
        public static final int notification_bg_low_pressed = 6353;
        @DrawableRes
        public static final int notification_bg_normal = 6354;
        @DrawableRes
        public static final int notification_bg_normal_pressed = 6355;
        @DrawableRes
        public static final int notification_icon_background = 6356;
        @DrawableRes
        public static final int notification_permission_banner_bg = 6357;
        @DrawableRes
        public static final int notification_permission_banner_close = 6358;
        @DrawableRes
        public static final int notification_permission_banner_notice = 6359;
        @DrawableRes
        public static final int notification_setting_permission_ic_off = 6360;

        @DrawableRes
        public static final int notification_setting_permission_ic_on = 6361;

        @DrawableRes
        public static final int notification_template_icon_bg = 6362;
        @DrawableRes
        public static final int notification_template_icon_low_bg = 6363;
        @DrawableRes
        public static final int notification_tile_bg = 6364;
        @DrawableRes
        public static final int notify_panel_notification_icon_bg = 6365;
        /**
         * The p2p_message_ entries take 6366 to 6373, between the notify_ entry and the pop_
         * entries.
         */
        @DrawableRes
        public static final int p2p_message_bg_in_the_room = 6366;
        @DrawableRes
        public static final int p2p_message_btn_add_to = 6367;
        @DrawableRes
        public static final int p2p_message_btn_expression = 6368;
        @DrawableRes
        public static final int p2p_message_btn_keyboard = 6369;
        @DrawableRes
        public static final int p2p_message_btn_sending = 6370;
        @DrawableRes
        public static final int p2p_message_btn_voice = 6371;
        @DrawableRes
        public static final int p2p_message_ic_ta_data = 6372;

        @DrawableRes
        public static final int p2p_message_right_arrow_white = 6373;

        /**
         * Each pop_ name is directly followed by its _ar twin at the next value. For example,
         * pop_duke is 6375 and pop_duke_ar is 6376, and pop_viscount is 6383 and pop_viscount_ar
         * is 6384. This holds only because "pop_x" sorts immediately before "pop_x_ar".
         */
        @DrawableRes
        public static final int pop_cancel = 6374;
        @DrawableRes
        public static final int pop_duke = 6375;
        @DrawableRes
        public static final int pop_duke_ar = 6376;
        @DrawableRes
        public static final int pop_earl = 6377;
        @DrawableRes
        public static final int pop_earl_ar = 6378;
        @DrawableRes
        public static final int pop_king = 6379;
        @DrawableRes
        public static final int pop_king_ar = 6380;
        @DrawableRes
        public static final int pop_marquis = 6381;
        @DrawableRes
        public static final int pop_marquis_ar = 6382;
        @DrawableRes
        public static final int pop_viscount = 6383;
        @DrawableRes
        public static final int pop_viscount_ar = 6384;
        /**
         * Each light colour has a base entry and a _text entry at the next value. For example,
         * popup_light_gold is 6389 and popup_light_gold_text is 6390.
         */
        @DrawableRes
        public static final int popup_light = 6386;
        @DrawableRes
        public static final int popup_light_copper = 6387;
        @DrawableRes
        public static final int popup_light_copper_text = 6388;
        @DrawableRes
        public static final int popup_light_gold = 6389;
        @DrawableRes
        public static final int popup_light_gold_text = 6390;
        @DrawableRes
        public static final int popup_light_silvery = 6391;
        @DrawableRes
        public static final int popup_light_silvery_text = 6392;
        /**
         * popup_lv is at 6393. The level variants step by 10 in the name but by 1 in the value:
         * lv10 is 6394 and lv60 is 6399. A level cannot be turned into an id by dividing by 10
         * unless the 6393 offset is added, as in 6393 + 30 / 10 = 6396 for lv30.
         */
        @DrawableRes
        public static final int popup_lv = 6393;

        @DrawableRes
        public static final int popup_lv10 = 6394;
        @DrawableRes
        public static final int popup_lv20 = 6395;
        @DrawableRes
        public static final int popup_lv30 = 6396;
        @DrawableRes
        public static final int popup_lv40 = 6397;
        @DrawableRes
        public static final int popup_lv50 = 6398;
        @DrawableRes
        public static final int popup_lv60 = 6399;
        /**
         * The ps_ entries fill 6400 to 6461 in name order.
         */
        @DrawableRes
        public static final int ps_album_bg = 6400;
        @DrawableRes
        public static final int ps_anim_progress = 6401;
        @DrawableRes
        public static final int ps_audio_placeholder = 6402;
        @DrawableRes
        public static final int ps_btn_left_bottom_selector = 6403;
        @DrawableRes
        public static final int ps_btn_left_normal = 6404;
        @DrawableRes
        public static final int ps_btn_left_select = 6405;
        @DrawableRes
        public static final int ps_btn_right_bottom_selector = 6406;
        @DrawableRes
        public static final int ps_btn_right_normal = 6407;
        @DrawableRes
        public static final int ps_btn_right_select = 6408;
        @DrawableRes
        public static final int ps_btn_selector = 6409;
        @DrawableRes
        public static final int ps_cancel_default_bg = 6410;
        @DrawableRes
        public static final int ps_checkbox_selector = 6411;
        /**
         * The oval shapes normal and selected come right before ps_default_num_selector at 6414,
         * which sorts after them by name.
         */
        @DrawableRes
        public static final int ps_default_num_oval_normal = 6412;
        @DrawableRes
        public static final int ps_default_num_oval_selected = 6413;
        @DrawableRes
        public static final int ps_default_num_selector = 6414;
        @DrawableRes
        public static final int ps_dialog_loading_bg = 6415;
        @DrawableRes
        public static final int ps_dialog_shadow = 6416;
        @DrawableRes
        public static final int ps_gif_tag = 6417;
        @DrawableRes
        public static final int ps_ic_audio = 6418;
        @DrawableRes
        public static final int ps_ic_audio_placeholder = 6419;
        @DrawableRes
        public static final int ps_ic_audio_play = 6420;
        @DrawableRes
        public static final int ps_ic_audio_play_cover = 6421;
        @DrawableRes
        public static final int ps_ic_audio_stop = 6422;
        @DrawableRes
        public static final int ps_ic_back = 6423;
        @DrawableRes
        public static final int ps_ic_black_back = 6424;
        @DrawableRes
        public static final int ps_ic_camera = 6425;
        @DrawableRes
        public static final int ps_ic_default_arrow = 6426;
        @DrawableRes
        public static final int ps_ic_delete = 6427;
        @DrawableRes
        public static final int ps_ic_editor = 6428;
        @DrawableRes
        public static final int ps_ic_fast_play = 6429;
        @DrawableRes
        public static final int ps_ic_grey_arrow = 6430;
        @DrawableRes
        public static final int ps_ic_no_data = 6431;
        @DrawableRes
        public static final int ps_ic_normal = 6432;
        @DrawableRes
        public static final int ps_ic_normal_back = 6433;
        @DrawableRes
        public static final int ps_ic_placeholder = 6434;
        @DrawableRes
        public static final int ps_ic_preview_selected = 6435;
        @DrawableRes
        public static final int ps_ic_progress = 6436;
        @DrawableRes
        public static final int ps_ic_seek_bar_thumb = 6437;
        @DrawableRes
        public static final int ps_ic_selected = 6438;
        @DrawableRes
        public static final int ps_ic_shadow_bg = 6439;
        @DrawableRes
        public static final int ps_ic_slow_audio = 6440;
        /**
         * The name carries "1px" as written. No size follows from the id value 6441.
         */
        @DrawableRes
        public static final int ps_ic_trans_1px = 6441;
        @DrawableRes
        public static final int ps_ic_video = 6442;
        @DrawableRes
        public static final int ps_ic_video_play = 6443;
        @DrawableRes
        public static final int ps_image_placeholder = 6444;
        @DrawableRes
        public static final int ps_item_select_bg = 6445;
        @DrawableRes
        public static final int ps_layer_progress = 6446;
        @DrawableRes
        public static final int ps_num_oval = 6447;
        @DrawableRes
        public static final int ps_orange_oval = 6448;
        @DrawableRes
        public static final int ps_original_checkbox = 6449;
        @DrawableRes
        public static final int ps_original_wechat_normal = 6450;
        @DrawableRes
        public static final int ps_original_wechat_selected = 6451;
        @DrawableRes
        public static final int ps_preview_checkbox_selector = 6452;
        @DrawableRes
        public static final int ps_preview_gallery_bg = 6453;
        @DrawableRes
        public static final int ps_preview_gallery_frame = 6454;
        @DrawableRes
        public static final int ps_seek_bar_thumb_normal = 6455;
        @DrawableRes
        public static final int ps_seek_bar_thumb_pressed = 6456;
        @DrawableRes
        public static final int ps_select_complete_bg = 6457;
        @DrawableRes
        public static final int ps_select_complete_normal_bg = 6458;
        @DrawableRes
        public static final int ps_transparent_space = 6459;
        @DrawableRes
        public static final int ps_view_normal = 6460;
        @DrawableRes
        public static final int ps_view_press = 6461;
        /**
         * psts_background_tab at 6462 follows every ps_ entry because "ps_" < "psts" ('_' sorts
         * before 't').
         */
        @DrawableRes
        public static final int psts_background_tab = 6462;
    }


}
