/*
 * Gives each color name in this package a fixed int identifier as a public static final int, held
 * in a final class whose private constructor blocks instances. The values climb strictly in the
 * ASCII order of the names, from abc_background_cache_hint_selector_material_dark at 2131099653 to
 * wheel_text_color at 2131100775. None of them repeats a value in the anim, animator, array or
 * bool holders. There are no methods and no mutable state; callers read a field and hand the
 * number on.
 */
package com.ralnorix.wheelview;

/**
 * The fields are constants with literal initialisers, so a reference such as colorPrimary is
 * replaced by its number where it is compiled and does not by itself cause this class to be loaded
 * or initialised; callers keep the old numbers until they are rebuilt.
 */
public final class R$color {
        /**
         * Most names ending in _dark have their _light twin at the next number, as here with
         * 2131099653 and 2131099654; a pair is split only when another name sorts between them, as
         * with the common_google_signin_btn_text_ fields further down.
         */
        public static final int abc_background_cache_hint_selector_material_dark = 2131099653;
        public static final int abc_background_cache_hint_selector_material_light = 2131099654;
        public static final int abc_btn_colored_borderless_text_material = 2131099655;
        public static final int abc_btn_colored_text_material = 2131099656;
        public static final int abc_color_highlight_material = 2131099657;
        public static final int abc_decor_view_status_guard = 2131099658;
        public static final int abc_decor_view_status_guard_light = 2131099659;
        public static final int abc_hint_foreground_material_dark = 2131099660;
        public static final int abc_hint_foreground_material_light = 2131099661;
        public static final int abc_primary_text_disable_only_material_dark = 2131099662;
        public static final int abc_primary_text_disable_only_material_light = 2131099663;
        public static final int abc_primary_text_material_dark = 2131099664;
        public static final int abc_primary_text_material_light = 2131099665;
        /**
         * A bare name sorts before the same name with a suffix, so abc_search_url_text takes
         * 2131099666 and its _normal, _pressed and _selected forms follow at 2131099667 to
         * 2131099669.
         */
        public static final int abc_search_url_text = 2131099666;
        public static final int abc_search_url_text_normal = 2131099667;
        public static final int abc_search_url_text_pressed = 2131099668;
        public static final int abc_search_url_text_selected = 2131099669;
        public static final int abc_secondary_text_material_dark = 2131099670;
        public static final int abc_secondary_text_material_light = 2131099671;
        public static final int abc_tint_btn_checkable = 2131099672;
        public static final int abc_tint_default = 2131099673;
        public static final int abc_tint_edittext = 2131099674;
        public static final int abc_tint_seek_thumb = 2131099675;
        public static final int abc_tint_spinner = 2131099676;
        public static final int abc_tint_switch_track = 2131099677;
        public static final int accent_material_dark = 2131099678;
        public static final int accent_material_light = 2131099679;
        /**
         * Two values, 2131099680 and 2131099681, lie between accent_material_light and this field
         * and belong to no name in this class.
         */
        public static final int androidx_core_ripple_material_light = 2131099682;
        public static final int androidx_core_secondary_text_default_material_light = 2131099683;
        /**
         * Values 2131099684 to 2131099701 are likewise unnamed here, eighteen in all, so the class
         * has fewer fields than its numeric span.
         */
        public static final int background_floating_material_dark = 2131099702;
        public static final int background_floating_material_light = 2131099703;
        public static final int background_material_dark = 2131099704;
        public static final int background_material_light = 2131099705;
        public static final int bright_foreground_disabled_material_dark = 2131099729;
        public static final int bright_foreground_disabled_material_light = 2131099730;
        public static final int bright_foreground_inverse_material_dark = 2131099731;
        public static final int bright_foreground_inverse_material_light = 2131099732;
        public static final int bright_foreground_material_dark = 2131099733;
        public static final int bright_foreground_material_light = 2131099734;
        /**
         * The four browser_actions_ fields take the consecutive values 2131099735 to 2131099738,
         * with bg_grey first and then divider, text and title in name order.
         */
        public static final int browser_actions_bg_grey = 2131099735;
        public static final int browser_actions_divider_color = 2131099736;
        public static final int browser_actions_text_color = 2131099737;
        public static final int browser_actions_title_color = 2131099738;
        public static final int button_material_dark = 2131099751;
        public static final int button_material_light = 2131099752;
        /**
         * cardview_dark_background and cardview_light_background come before the two shadow fields
         * because d and l sort before s, and 2131099753 just before them has no name here.
         */
        public static final int cardview_dark_background = 2131099754;
        public static final int cardview_light_background = 2131099755;
        public static final int cardview_shadow_end_color = 2131099756;
        public static final int cardview_shadow_start_color = 2131099757;
        public static final int checkbox_themeable_attribute_color = 2131099759;
        /**
         * Within the color names, digits sort before capitals, so color1E at 2131099764 comes
         * ahead of colorBlack at 2131099789, and colorEB precedes colorF6 and colorFA.
         */
        public static final int color1E = 2131099764;
        public static final int color37 = 2131099767;
        public static final int color57 = 2131099769;
        public static final int color75 = 2131099770;
        public static final int colorBlack = 2131099789;
        public static final int colorDefBtn = 2131099793;
        public static final int colorEB = 2131099795;
        public static final int colorF6 = 2131099799;
        public static final int colorFA = 2131099800;
        public static final int colorLine = 2131099808;
        public static final int colorNeutralGray = 2131099812;
        public static final int colorPrimary = 2131099813;
        /**
         * colorProgress takes 2131099815 and colorProgressBackground takes the next number,
         * 2131099816, because a name sorts directly before any longer name that starts with it.
         */
        public static final int colorProgress = 2131099815;
        public static final int colorProgressBackground = 2131099816;
        public static final int colorRedDot = 2131099837;
        public static final int colorShadow = 2131099839;
        public static final int colorSlideProgress = 2131099849;
        public static final int colorSpaceSizeProgress = 2131099850;
        public static final int colorWhite = 2131099851;
        /**
         * The largest gap in the class falls here: colorWhite is 2131099851 and com_facebook_blue
         * is 2131100195, so the 343 values between them carry no name in this class, and
         * colorWhite sorts first because l precedes m.
         */
        public static final int com_facebook_blue = 2131100195;
        public static final int com_facebook_button_background_color = 2131100196;
        public static final int com_facebook_button_background_color_disabled = 2131100197;
        public static final int com_facebook_button_background_color_pressed = 2131100198;
        public static final int com_facebook_button_send_background_color = 2131100199;
        public static final int com_facebook_button_send_background_color_pressed = 2131100200;
        public static final int com_facebook_button_text_color = 2131100201;
        public static final int com_facebook_device_auth_text = 2131100202;
        public static final int com_facebook_likeboxcountview_border_color = 2131100203;
        public static final int com_facebook_likeboxcountview_text_color = 2131100204;
        public static final int com_facebook_likeview_text_color = 2131100205;
        public static final int com_facebook_messenger_blue = 2131100206;
        public static final int com_facebook_primary_button_disabled_text_color = 2131100207;
        public static final int com_facebook_primary_button_pressed_text_color = 2131100208;
        public static final int com_facebook_primary_button_text_color = 2131100209;
        public static final int com_facebook_send_button_text_color = 2131100210;
        /**
         * com_smart_login_code at 2131100211 precedes the common_ names because an underscore
         * sorts before the letter m; the 43 values 2131100212 to 2131100254 after it are unnamed.
         */
        public static final int com_smart_login_code = 2131100211;
        /**
         * The common_google_signin_btn_text_ fields list every _dark state before every _light
         * state, each run led by its bare name, giving 2131100255 to 2131100259 and then
         * 2131100260 to 2131100264, with common_google_signin_btn_tint last at 2131100265.
         */
        public static final int common_google_signin_btn_text_dark = 2131100255;
        public static final int common_google_signin_btn_text_dark_default = 2131100256;
        public static final int common_google_signin_btn_text_dark_disabled = 2131100257;
        public static final int common_google_signin_btn_text_dark_focused = 2131100258;
        public static final int common_google_signin_btn_text_dark_pressed = 2131100259;
        public static final int common_google_signin_btn_text_light = 2131100260;
        public static final int common_google_signin_btn_text_light_default = 2131100261;
        public static final int common_google_signin_btn_text_light_disabled = 2131100262;
        public static final int common_google_signin_btn_text_light_focused = 2131100263;
        public static final int common_google_signin_btn_text_light_pressed = 2131100264;
        public static final int common_google_signin_btn_tint = 2131100265;
        public static final int design_bottom_navigation_shadow_color = 2131100286;
        public static final int design_box_stroke_color = 2131100287;
        /**
         * design_dark_default_color_ sorts before design_default_color_ because a precedes e, so
         * the two 13-field runs, 2131100288 to 2131100300 and 2131100301 to 2131100313, follow one
         * another directly.
         */
        public static final int design_dark_default_color_background = 2131100288;
        public static final int design_dark_default_color_error = 2131100289;
        public static final int design_dark_default_color_on_background = 2131100290;
        public static final int design_dark_default_color_on_error = 2131100291;
        public static final int design_dark_default_color_on_primary = 2131100292;
        public static final int design_dark_default_color_on_secondary = 2131100293;
        public static final int design_dark_default_color_on_surface = 2131100294;
        public static final int design_dark_default_color_primary = 2131100295;
        public static final int design_dark_default_color_primary_dark = 2131100296;
        public static final int design_dark_default_color_primary_variant = 2131100297;
        public static final int design_dark_default_color_secondary = 2131100298;
        public static final int design_dark_default_color_secondary_variant = 2131100299;
        public static final int design_dark_default_color_surface = 2131100300;
        /**
         * Each suffix here sits exactly 13 above its twin in the run before, for instance
         * background at 2131100288 and 2131100301, or surface at 2131100300 and 2131100313; that
         * offset holds only while both runs keep the same suffixes.
         */
        public static final int design_default_color_background = 2131100301;
        public static final int design_default_color_error = 2131100302;
        public static final int design_default_color_on_background = 2131100303;
        public static final int design_default_color_on_error = 2131100304;
        public static final int design_default_color_on_primary = 2131100305;
        public static final int design_default_color_on_secondary = 2131100306;
        public static final int design_default_color_on_surface = 2131100307;
        public static final int design_default_color_primary = 2131100308;
        public static final int design_default_color_primary_dark = 2131100309;
        public static final int design_default_color_primary_variant = 2131100310;
        public static final int design_default_color_secondary = 2131100311;
        public static final int design_default_color_secondary_variant = 2131100312;
        public static final int design_default_color_surface = 2131100313;
        /**
         * design_error follows design_default_color_surface at the next number, 2131100314,
         * because e follows d, and the design_fab_ run starts right after it at 2131100315.
         */
        public static final int design_error = 2131100314;
        public static final int design_fab_shadow_end_color = 2131100315;
        public static final int design_fab_shadow_mid_color = 2131100316;
        public static final int design_fab_shadow_start_color = 2131100317;
        public static final int design_fab_stroke_end_inner_color = 2131100318;
        public static final int design_fab_stroke_end_outer_color = 2131100319;
        public static final int design_fab_stroke_top_inner_color = 2131100320;
        public static final int design_fab_stroke_top_outer_color = 2131100321;
        public static final int design_icon_tint = 2131100322;
        public static final int design_snackbar_background_color = 2131100323;
        /**
         * One value, 2131100324, is unnamed between design_snackbar_background_color and this
         * field.
         */
        public static final int dim_foreground_disabled_material_dark = 2131100325;
        public static final int dim_foreground_disabled_material_light = 2131100326;
        public static final int dim_foreground_material_dark = 2131100327;
        public static final int dim_foreground_material_light = 2131100328;
        public static final int error_color_material_dark = 2131100334;
        public static final int error_color_material_light = 2131100335;
        public static final int foreground_material_dark = 2131100344;
        public static final int foreground_material_light = 2131100345;
        public static final int highlighted_text_material_dark = 2131100382;
        public static final int highlighted_text_material_light = 2131100383;
        /**
         * The material_ fields start at 2131100441 and run without a gap to
         * material_timepicker_modebutton_tint at 2131100475, 35 fields in a row.
         */
        public static final int material_blue_grey_800 = 2131100441;
        public static final int material_blue_grey_900 = 2131100442;
        public static final int material_blue_grey_950 = 2131100443;
        public static final int material_cursor_color = 2131100444;
        public static final int material_deep_teal_200 = 2131100445;
        public static final int material_deep_teal_500 = 2131100446;
        public static final int material_divider_color = 2131100447;
        public static final int material_grey_100 = 2131100448;
        public static final int material_grey_300 = 2131100449;
        /**
         * Name order goes by characters, not by the numbers inside the names, so material_grey_50
         * at 2131100450 falls between material_grey_300 at 2131100449 and material_grey_600 at
         * 2131100451; sorting these fields numerically by suffix would not match their values.
         */
        public static final int material_grey_50 = 2131100450;
        public static final int material_grey_600 = 2131100451;
        public static final int material_grey_800 = 2131100452;
        public static final int material_grey_850 = 2131100453;
        public static final int material_grey_900 = 2131100454;
        public static final int material_on_background_disabled = 2131100455;
        public static final int material_on_background_emphasis_high_type = 2131100456;
        public static final int material_on_background_emphasis_medium = 2131100457;
        public static final int material_on_primary_disabled = 2131100458;
        public static final int material_on_primary_emphasis_high_type = 2131100459;
        public static final int material_on_primary_emphasis_medium = 2131100460;
        public static final int material_on_surface_disabled = 2131100461;
        public static final int material_on_surface_emphasis_high_type = 2131100462;
        public static final int material_on_surface_emphasis_medium = 2131100463;
        public static final int material_on_surface_stroke = 2131100464;
        public static final int material_slider_active_tick_marks_color = 2131100465;
        public static final int material_slider_active_track_color = 2131100466;
        public static final int material_slider_halo_color = 2131100467;
        public static final int material_slider_inactive_tick_marks_color = 2131100468;
        public static final int material_slider_inactive_track_color = 2131100469;
        public static final int material_slider_thumb_color = 2131100470;
        public static final int material_timepicker_button_background = 2131100471;
        public static final int material_timepicker_button_stroke = 2131100472;
        public static final int material_timepicker_clock_text_color = 2131100473;
        public static final int material_timepicker_clockface = 2131100474;
        public static final int material_timepicker_modebutton_tint = 2131100475;
        /**
         * The mtrl_ run starts 25 values above the last material_ field, at 2131100500, and then
         * runs unbroken for 51 fields to mtrl_textinput_hovered_box_stroke_color at 2131100550.
         */
        public static final int mtrl_btn_bg_color_selector = 2131100500;
        public static final int mtrl_btn_ripple_color = 2131100501;
        public static final int mtrl_btn_stroke_color_selector = 2131100502;
        public static final int mtrl_btn_text_btn_bg_color_selector = 2131100503;
        public static final int mtrl_btn_text_btn_ripple_color = 2131100504;
        public static final int mtrl_btn_text_color_disabled = 2131100505;
        public static final int mtrl_btn_text_color_selector = 2131100506;
        public static final int mtrl_btn_transparent_bg_color = 2131100507;
        public static final int mtrl_calendar_item_stroke_color = 2131100508;
        public static final int mtrl_calendar_selected_range = 2131100509;
        public static final int mtrl_card_view_foreground = 2131100510;
        public static final int mtrl_card_view_ripple = 2131100511;
        public static final int mtrl_chip_background_color = 2131100512;
        public static final int mtrl_chip_close_icon_tint = 2131100513;
        public static final int mtrl_chip_surface_color = 2131100514;
        public static final int mtrl_chip_text_color = 2131100515;
        public static final int mtrl_choice_chip_background_color = 2131100516;
        public static final int mtrl_choice_chip_ripple_color = 2131100517;
        public static final int mtrl_choice_chip_text_color = 2131100518;
        public static final int mtrl_error = 2131100519;
        public static final int mtrl_fab_bg_color_selector = 2131100520;
        public static final int mtrl_fab_icon_text_color_selector = 2131100521;
        public static final int mtrl_fab_ripple_color = 2131100522;
        public static final int mtrl_filled_background_color = 2131100523;
        public static final int mtrl_filled_icon_tint = 2131100524;
        public static final int mtrl_filled_stroke_color = 2131100525;
        public static final int mtrl_indicator_text_color = 2131100526;
        /**
         * The four mtrl_navigation_bar_ fields, 2131100527 to 2131100530, all come before the
         * three mtrl_navigation_item_ fields, 2131100531 to 2131100533, because b sorts before i,
         * and the _bar_colored_ pair leads since c sorts before i and r.
         */
        public static final int mtrl_navigation_bar_colored_item_tint = 2131100527;
        public static final int mtrl_navigation_bar_colored_ripple_color = 2131100528;
        public static final int mtrl_navigation_bar_item_tint = 2131100529;
        public static final int mtrl_navigation_bar_ripple_color = 2131100530;
        public static final int mtrl_navigation_item_background_color = 2131100531;
        public static final int mtrl_navigation_item_icon_tint = 2131100532;
        public static final int mtrl_navigation_item_text_color = 2131100533;
        public static final int mtrl_on_primary_text_btn_text_color_selector = 2131100534;
        public static final int mtrl_on_surface_ripple_color = 2131100535;
        public static final int mtrl_outlined_icon_tint = 2131100536;
        public static final int mtrl_outlined_stroke_color = 2131100537;
        public static final int mtrl_popupmenu_overlay_color = 2131100538;
        public static final int mtrl_scrim_color = 2131100539;
        public static final int mtrl_tabs_colored_ripple_color = 2131100540;
        /**
         * mtrl_tabs_icon_color_selector_colored follows mtrl_tabs_icon_color_selector at the next
         * number because the shorter name is a prefix of the longer one.
         */
        public static final int mtrl_tabs_icon_color_selector = 2131100541;
        public static final int mtrl_tabs_icon_color_selector_colored = 2131100542;
        public static final int mtrl_tabs_legacy_text_color_selector = 2131100543;
        public static final int mtrl_tabs_ripple_color = 2131100544;
        public static final int mtrl_text_btn_text_color_selector = 2131100545;
        public static final int mtrl_textinput_default_box_stroke_color = 2131100546;
        public static final int mtrl_textinput_disabled_color = 2131100547;
        public static final int mtrl_textinput_filled_box_default_background_color = 2131100548;
        public static final int mtrl_textinput_focused_box_stroke_color = 2131100549;
        public static final int mtrl_textinput_hovered_box_stroke_color = 2131100550;
        /**
         * Five values, 2131100551 to 2131100555, separate the mtrl_ run from the three
         * notification_ fields at 2131100556 to 2131100558.
         */
        public static final int notification_action_color_filter = 2131100556;
        public static final int notification_icon_bg_color = 2131100557;
        public static final int notification_material_background_media_default_color = 2131100558;
        /**
         * primary_dark_material_ sorts before primary_material_ because d precedes m, which leaves
         * the five values 2131100582 to 2131100586 unnamed between the two pairs.
         */
        public static final int primary_dark_material_dark = 2131100580;
        public static final int primary_dark_material_light = 2131100581;
        public static final int primary_material_dark = 2131100587;
        public static final int primary_material_light = 2131100588;
        public static final int primary_text_default_material_dark = 2131100591;
        public static final int primary_text_default_material_light = 2131100592;
        public static final int primary_text_disabled_material_dark = 2131100593;
        public static final int primary_text_disabled_material_light = 2131100594;
        public static final int radiobutton_themeable_attribute_color = 2131100645;
        public static final int ripple_material_dark = 2131100657;
        public static final int ripple_material_light = 2131100658;
        public static final int secondary_text_default_material_dark = 2131100673;
        public static final int secondary_text_default_material_light = 2131100674;
        public static final int secondary_text_disabled_material_dark = 2131100675;
        public static final int secondary_text_disabled_material_light = 2131100676;
        /**
         * The six switch_thumb_ fields form three _dark and _light pairs, disabled_material,
         * material and normal_material in that order, at 2131100692 to 2131100697.
         */
        public static final int switch_thumb_disabled_material_dark = 2131100692;
        public static final int switch_thumb_disabled_material_light = 2131100693;
        public static final int switch_thumb_material_dark = 2131100694;
        public static final int switch_thumb_material_light = 2131100695;
        public static final int switch_thumb_normal_material_dark = 2131100696;
        public static final int switch_thumb_normal_material_light = 2131100697;
        public static final int test_color = 2131100704;
        public static final int test_mtrl_calendar_day = 2131100705;
        public static final int test_mtrl_calendar_day_selected = 2131100706;
        public static final int tooltip_background_dark = 2131100731;
        public static final int tooltip_background_light = 2131100732;
        /**
         * translucence comes before transparent, at 2131100735 and 2131100736, because their sixth
         * letters, l and p, decide the order.
         */
        public static final int translucence = 2131100735;
        public static final int transparent = 2131100736;
        /**
         * The four wheel_ fields hold the highest values in the class, 2131100772 to 2131100775
         * without a gap, after 35 unnamed numbers following transparent.
         */
        public static final int wheel_divider_color = 2131100772;
        public static final int wheel_highlight_color = 2131100773;
        public static final int wheel_selected_text_color = 2131100774;
        public static final int wheel_text_color = 2131100775;

        /**
         * Private and empty, so nothing outside the class can create an instance, and every member
         * is read as a static constant.
         */
        private R$color() {
        }
    }
