/*
 * Lists integer ids for color resources, each a public static final int under the 0x7f06 prefix,
 * so code can name a color by constant wherever the Android platform takes a color resource id.
 * The class keeps no state and has no logic, and the private constructor stops instances. Values
 * rise with the order of the names by character code and leave gaps, so an id is only ever valid
 * when read from its own constant.
 */
package com.pelridor.xchat_framework;

/**
 * Final with only static members, so no subclass can be declared and the class works purely as a
 * namespace for the ids.
 */
public final class R$color {
  /**
   * Many names come in _dark and _light pairs that sort next to each other, so here the dark id
   * 0x7f060005 is exactly one below its light partner 0x7f060006; callers should still look up
   * each by name rather than add one.
   */
  public static final int abc_background_cache_hint_selector_material_dark = 0x7f060005;

  public static final int abc_background_cache_hint_selector_material_light = 0x7f060006;

  public static final int abc_btn_colored_borderless_text_material = 0x7f060007;

  public static final int abc_btn_colored_text_material = 0x7f060008;

  public static final int abc_color_highlight_material = 0x7f060009;

  /**
   * abc_decor_view_status_guard (0x7f06000a) precedes abc_decor_view_status_guard_light
   * (0x7f06000b) because a name that is a prefix of another sorts first.
   */
  public static final int abc_decor_view_status_guard = 0x7f06000a;

  public static final int abc_decor_view_status_guard_light = 0x7f06000b;

  public static final int abc_hint_foreground_material_dark = 0x7f06000c;

  public static final int abc_hint_foreground_material_light = 0x7f06000d;

  public static final int abc_primary_text_disable_only_material_dark = 0x7f06000e;

  public static final int abc_primary_text_disable_only_material_light = 0x7f06000f;

  public static final int abc_primary_text_material_dark = 0x7f060010;

  public static final int abc_primary_text_material_light = 0x7f060011;

  /**
   * The four abc_search_url_text entries run 0x7f060012 to 0x7f060015 in name order, and the bare
   * name takes the lowest id for the same prefix reason.
   */
  public static final int abc_search_url_text = 0x7f060012;

  public static final int abc_search_url_text_normal = 0x7f060013;

  public static final int abc_search_url_text_pressed = 0x7f060014;

  public static final int abc_search_url_text_selected = 0x7f060015;

  public static final int abc_secondary_text_material_dark = 0x7f060016;

  public static final int abc_secondary_text_material_light = 0x7f060017;

  public static final int abc_tint_btn_checkable = 0x7f060018;

  public static final int abc_tint_default = 0x7f060019;

  public static final int abc_tint_edittext = 0x7f06001a;

  public static final int abc_tint_seek_thumb = 0x7f06001b;

  public static final int abc_tint_spinner = 0x7f06001c;

  public static final int abc_tint_switch_track = 0x7f06001d;

  /**
   * abc_tint_switch_track at 0x7f06001d and accent_material_dark at 0x7f06001e are adjacent, but
   * the step to androidx_core_ripple_material_light jumps to 0x7f060022, so a gap can appear
   * between any two neighbours.
   */
  public static final int accent_material_dark = 0x7f06001e;

  public static final int accent_material_light = 0x7f06001f;

  public static final int androidx_core_ripple_material_light = 0x7f060022;

  public static final int androidx_core_secondary_text_default_material_light = 0x7f060023;

  public static final int background_floating_material_dark = 0x7f060036;

  public static final int background_floating_material_light = 0x7f060037;

  public static final int background_material_dark = 0x7f060038;

  public static final int background_material_light = 0x7f060039;

  /**
   * black (0x7f060044) and colorBlack (0x7f06008d) are separate ids; nothing here ties one to the
   * other, so switching a caller from one constant to the other makes it read a different
   * resource.
   */
  public static final int black = 0x7f060044;

  public static final int bright_foreground_disabled_material_dark = 0x7f060051;

  public static final int bright_foreground_disabled_material_light = 0x7f060052;

  public static final int bright_foreground_inverse_material_dark = 0x7f060053;

  public static final int bright_foreground_inverse_material_light = 0x7f060054;

  public static final int bright_foreground_material_dark = 0x7f060055;

  public static final int bright_foreground_material_light = 0x7f060056;

  public static final int browser_actions_bg_grey = 0x7f060057;

  public static final int browser_actions_divider_color = 0x7f060058;

  public static final int browser_actions_text_color = 0x7f060059;

  public static final int browser_actions_title_color = 0x7f06005a;

  public static final int button_material_dark = 0x7f060067;

  public static final int button_material_light = 0x7f060068;

  /**
   * The four cardview_ constants hold consecutive ids 0x7f06006a to 0x7f06006d, with
   * dark_background first.
   */
  public static final int cardview_dark_background = 0x7f06006a;

  public static final int cardview_light_background = 0x7f06006b;

  public static final int cardview_shadow_end_color = 0x7f06006c;

  public static final int cardview_shadow_start_color = 0x7f06006d;

  public static final int checkbox_themeable_attribute_color = 0x7f06006f;

  /**
   * The color-prefixed names show ordering by character code: digits sort before capitals, so
   * color1E (0x7f060074) comes before colorBlack (0x7f06008d), and capitals sort before the
   * underscore, so colorWhite (0x7f0600cb) comes before color_121212 (0x7f0600e9).
   */
  public static final int color1E = 0x7f060074;

  public static final int color37 = 0x7f060077;

  public static final int color57 = 0x7f060079;

  public static final int color75 = 0x7f06007a;

  public static final int colorBlack = 0x7f06008d;

  public static final int colorDefBtn = 0x7f060091;

  public static final int colorEB = 0x7f060093;

  public static final int colorF6 = 0x7f060097;

  public static final int colorFA = 0x7f060098;

  public static final int colorLine = 0x7f0600a0;

  public static final int colorNeutralGray = 0x7f0600a4;

  public static final int colorPrimary = 0x7f0600a5;

  /**
   * colorProgress (0x7f0600a7) and colorProgressBackground (0x7f0600a8) are adjacent because the
   * shorter name sorts first; later, colorSlideProgress (0x7f0600c9) precedes
   * colorSpaceSizeProgress (0x7f0600ca) because l sorts before p.
   */
  public static final int colorProgress = 0x7f0600a7;

  public static final int colorProgressBackground = 0x7f0600a8;

  public static final int colorRedDot = 0x7f0600bd;

  public static final int colorShadow = 0x7f0600bf;

  public static final int colorSlideProgress = 0x7f0600c9;

  public static final int colorSpaceSizeProgress = 0x7f0600ca;

  public static final int colorWhite = 0x7f0600cb;

  /**
   * color_121212 (0x7f0600e9) and color_CC060606 (0x7f060168) are resource ids like every field
   * here, not color values, so the int has to be resolved through the app's resources before
   * anything can be drawn with it.
   */
  public static final int color_121212 = 0x7f0600e9;

  public static final int color_CC060606 = 0x7f060168;

  /**
   * The com_facebook_ group occupies 0x7f060223 through 0x7f060232 with no gaps, sixteen
   * consecutive ids in name order.
   */
  public static final int com_facebook_blue = 0x7f060223;

  public static final int com_facebook_button_background_color = 0x7f060224;

  public static final int com_facebook_button_background_color_disabled = 0x7f060225;

  public static final int com_facebook_button_background_color_pressed = 0x7f060226;

  public static final int com_facebook_button_send_background_color = 0x7f060227;

  public static final int com_facebook_button_send_background_color_pressed = 0x7f060228;

  public static final int com_facebook_button_text_color = 0x7f060229;

  public static final int com_facebook_device_auth_text = 0x7f06022a;

  public static final int com_facebook_likeboxcountview_border_color = 0x7f06022b;

  public static final int com_facebook_likeboxcountview_text_color = 0x7f06022c;

  public static final int com_facebook_likeview_text_color = 0x7f06022d;

  public static final int com_facebook_messenger_blue = 0x7f06022e;

  public static final int com_facebook_primary_button_disabled_text_color = 0x7f06022f;

  public static final int com_facebook_primary_button_pressed_text_color = 0x7f060230;

  public static final int com_facebook_primary_button_text_color = 0x7f060231;

  public static final int com_facebook_send_button_text_color = 0x7f060232;

  /**
   * com_smart_login_code follows at 0x7f060233, immediately after the com_facebook_ block, since
   * com_s sorts after com_f.
   */
  public static final int com_smart_login_code = 0x7f060233;

  /**
   * The common_google_signin_btn_text_dark and _light sets each hold a base name and four suffixed
   * names; within a set the base name has the lowest id, for example 0x7f06025f for dark, then
   * _default, _disabled, _focused and _pressed in alphabetical order up to 0x7f060263.
   */
  public static final int common_google_signin_btn_text_dark = 0x7f06025f;

  public static final int common_google_signin_btn_text_dark_default = 0x7f060260;

  public static final int common_google_signin_btn_text_dark_disabled = 0x7f060261;

  public static final int common_google_signin_btn_text_dark_focused = 0x7f060262;

  public static final int common_google_signin_btn_text_dark_pressed = 0x7f060263;

  public static final int common_google_signin_btn_text_light = 0x7f060264;

  public static final int common_google_signin_btn_text_light_default = 0x7f060265;

  public static final int common_google_signin_btn_text_light_disabled = 0x7f060266;

  public static final int common_google_signin_btn_text_light_focused = 0x7f060267;

  public static final int common_google_signin_btn_text_light_pressed = 0x7f060268;

  /**
   * common_google_signin_btn_tint at 0x7f060269 sorts after both text_ sets because ti follows te.
   */
  public static final int common_google_signin_btn_tint = 0x7f060269;

  public static final int design_bottom_navigation_shadow_color = 0x7f06027e;

  public static final int design_box_stroke_color = 0x7f06027f;

  /**
   * The design_dark_default_color_ group (0x7f060280 to 0x7f06028c) and the design_default_color_
   * group (0x7f06028d to 0x7f060299) each hold thirteen ids with the same suffixes in the same
   * order, so design_dark_default_color_background is 0x7f060280 while
   * design_default_color_background is 0x7f06028d, 13 higher. That distance holds only for the
   * names listed here, so code should not rely on it.
   */
  public static final int design_dark_default_color_background = 0x7f060280;

  public static final int design_dark_default_color_error = 0x7f060281;

  public static final int design_dark_default_color_on_background = 0x7f060282;

  public static final int design_dark_default_color_on_error = 0x7f060283;

  public static final int design_dark_default_color_on_primary = 0x7f060284;

  public static final int design_dark_default_color_on_secondary = 0x7f060285;

  public static final int design_dark_default_color_on_surface = 0x7f060286;

  public static final int design_dark_default_color_primary = 0x7f060287;

  public static final int design_dark_default_color_primary_dark = 0x7f060288;

  public static final int design_dark_default_color_primary_variant = 0x7f060289;

  public static final int design_dark_default_color_secondary = 0x7f06028a;

  public static final int design_dark_default_color_secondary_variant = 0x7f06028b;

  public static final int design_dark_default_color_surface = 0x7f06028c;

  public static final int design_default_color_background = 0x7f06028d;

  public static final int design_default_color_error = 0x7f06028e;

  public static final int design_default_color_on_background = 0x7f06028f;

  public static final int design_default_color_on_error = 0x7f060290;

  public static final int design_default_color_on_primary = 0x7f060291;

  public static final int design_default_color_on_secondary = 0x7f060292;

  public static final int design_default_color_on_surface = 0x7f060293;

  public static final int design_default_color_primary = 0x7f060294;

  public static final int design_default_color_primary_dark = 0x7f060295;

  public static final int design_default_color_primary_variant = 0x7f060296;

  public static final int design_default_color_secondary = 0x7f060297;

  public static final int design_default_color_secondary_variant = 0x7f060298;

  public static final int design_default_color_surface = 0x7f060299;

  /**
   * design_error (0x7f06029a) directly follows the last design_default_color_ id, 0x7f060299,
   * because e sorts after d.
   */
  public static final int design_error = 0x7f06029a;

  /**
   * The seven design_fab_ entries fill 0x7f06029b to 0x7f0602a1, with the three shadow names
   * before the four stroke names.
   */
  public static final int design_fab_shadow_end_color = 0x7f06029b;

  public static final int design_fab_shadow_mid_color = 0x7f06029c;

  public static final int design_fab_shadow_start_color = 0x7f06029d;

  public static final int design_fab_stroke_end_inner_color = 0x7f06029e;

  public static final int design_fab_stroke_end_outer_color = 0x7f06029f;

  public static final int design_fab_stroke_top_inner_color = 0x7f0602a0;

  public static final int design_fab_stroke_top_outer_color = 0x7f0602a1;

  public static final int design_icon_tint = 0x7f0602a2;

  public static final int design_snackbar_background_color = 0x7f0602a3;

  public static final int dim_foreground_disabled_material_dark = 0x7f0602a5;

  public static final int dim_foreground_disabled_material_light = 0x7f0602a6;

  public static final int dim_foreground_material_dark = 0x7f0602a7;

  public static final int dim_foreground_material_light = 0x7f0602a8;

  public static final int error_color_material_dark = 0x7f0602ae;

  public static final int error_color_material_light = 0x7f0602af;

  public static final int foreground_material_dark = 0x7f0602b8;

  public static final int foreground_material_light = 0x7f0602b9;

  public static final int highlighted_text_material_dark = 0x7f0602de;

  public static final int highlighted_text_material_light = 0x7f0602df;

  /**
   * The ksw_md_ group runs 0x7f0602fd to 0x7f060304; solid_checked_disable (0x7f060301) lands
   * between solid_checked and solid_disable because a longer name sharing a prefix sorts after the
   * shorter one.
   */
  public static final int ksw_md_back_color = 0x7f0602fd;

  public static final int ksw_md_ripple_checked = 0x7f0602fe;

  public static final int ksw_md_ripple_normal = 0x7f0602ff;

  public static final int ksw_md_solid_checked = 0x7f060300;

  public static final int ksw_md_solid_checked_disable = 0x7f060301;

  public static final int ksw_md_solid_disable = 0x7f060302;

  public static final int ksw_md_solid_normal = 0x7f060303;

  public static final int ksw_md_solid_shadow = 0x7f060304;

  public static final int material_blue_grey_800 = 0x7f060319;

  public static final int material_blue_grey_900 = 0x7f06031a;

  public static final int material_blue_grey_950 = 0x7f06031b;

  public static final int material_cursor_color = 0x7f06031c;

  public static final int material_deep_teal_200 = 0x7f06031d;

  public static final int material_deep_teal_500 = 0x7f06031e;

  public static final int material_divider_color = 0x7f06031f;

  /**
   * Numbered names sort as text, not as numbers: material_grey_50 gets 0x7f060322, after
   * material_grey_300 at 0x7f060321, since the character 3 precedes 5.
   */
  public static final int material_grey_100 = 0x7f060320;

  public static final int material_grey_300 = 0x7f060321;

  public static final int material_grey_50 = 0x7f060322;

  public static final int material_grey_600 = 0x7f060323;

  public static final int material_grey_800 = 0x7f060324;

  public static final int material_grey_850 = 0x7f060325;

  public static final int material_grey_900 = 0x7f060326;

  /**
   * The material_on_background_, on_primary_ and on_surface_ triples each list disabled,
   * emphasis_high_type and emphasis_medium in that order, for example 0x7f060327 to 0x7f060329 for
   * on_background; on_surface adds a fourth entry, stroke, at 0x7f060330.
   */
  public static final int material_on_background_disabled = 0x7f060327;

  public static final int material_on_background_emphasis_high_type = 0x7f060328;

  public static final int material_on_background_emphasis_medium = 0x7f060329;

  public static final int material_on_primary_disabled = 0x7f06032a;

  public static final int material_on_primary_emphasis_high_type = 0x7f06032b;

  public static final int material_on_primary_emphasis_medium = 0x7f06032c;

  public static final int material_on_surface_disabled = 0x7f06032d;

  public static final int material_on_surface_emphasis_high_type = 0x7f06032e;

  public static final int material_on_surface_emphasis_medium = 0x7f06032f;

  public static final int material_on_surface_stroke = 0x7f060330;

  /**
   * material_slider_ ids run 0x7f060331 to 0x7f060336, with the active_ names before halo and the
   * inactive_ names before thumb.
   */
  public static final int material_slider_active_tick_marks_color = 0x7f060331;

  public static final int material_slider_active_track_color = 0x7f060332;

  public static final int material_slider_halo_color = 0x7f060333;

  public static final int material_slider_inactive_tick_marks_color = 0x7f060334;

  public static final int material_slider_inactive_track_color = 0x7f060335;

  public static final int material_slider_thumb_color = 0x7f060336;

  public static final int material_timepicker_button_background = 0x7f060337;

  public static final int material_timepicker_button_stroke = 0x7f060338;

  public static final int material_timepicker_clock_text_color = 0x7f060339;

  public static final int material_timepicker_clockface = 0x7f06033a;

  public static final int material_timepicker_modebutton_tint = 0x7f06033b;

  /**
   * The mtrl_ entries form a run of 51 consecutive ids, from 0x7f060354 for
   * mtrl_btn_bg_color_selector to 0x7f060386 for mtrl_textinput_hovered_box_stroke_color, with no
   * gaps.
   */
  public static final int mtrl_btn_bg_color_selector = 0x7f060354;

  public static final int mtrl_btn_ripple_color = 0x7f060355;

  public static final int mtrl_btn_stroke_color_selector = 0x7f060356;

  public static final int mtrl_btn_text_btn_bg_color_selector = 0x7f060357;

  public static final int mtrl_btn_text_btn_ripple_color = 0x7f060358;

  public static final int mtrl_btn_text_color_disabled = 0x7f060359;

  public static final int mtrl_btn_text_color_selector = 0x7f06035a;

  public static final int mtrl_btn_transparent_bg_color = 0x7f06035b;

  public static final int mtrl_calendar_item_stroke_color = 0x7f06035c;

  public static final int mtrl_calendar_selected_range = 0x7f06035d;

  public static final int mtrl_card_view_foreground = 0x7f06035e;

  public static final int mtrl_card_view_ripple = 0x7f06035f;

  public static final int mtrl_chip_background_color = 0x7f060360;

  public static final int mtrl_chip_close_icon_tint = 0x7f060361;

  public static final int mtrl_chip_surface_color = 0x7f060362;

  public static final int mtrl_chip_text_color = 0x7f060363;

  public static final int mtrl_choice_chip_background_color = 0x7f060364;

  public static final int mtrl_choice_chip_ripple_color = 0x7f060365;

  public static final int mtrl_choice_chip_text_color = 0x7f060366;

  public static final int mtrl_error = 0x7f060367;

  public static final int mtrl_fab_bg_color_selector = 0x7f060368;

  public static final int mtrl_fab_icon_text_color_selector = 0x7f060369;

  public static final int mtrl_fab_ripple_color = 0x7f06036a;

  public static final int mtrl_filled_background_color = 0x7f06036b;

  public static final int mtrl_filled_icon_tint = 0x7f06036c;

  public static final int mtrl_filled_stroke_color = 0x7f06036d;

  public static final int mtrl_indicator_text_color = 0x7f06036e;

  /**
   * mtrl_navigation_bar_colored_item_tint (0x7f06036f) precedes mtrl_navigation_bar_item_tint
   * (0x7f060371) because names are compared character by character and c sorts before i.
   */
  public static final int mtrl_navigation_bar_colored_item_tint = 0x7f06036f;

  public static final int mtrl_navigation_bar_colored_ripple_color = 0x7f060370;

  public static final int mtrl_navigation_bar_item_tint = 0x7f060371;

  public static final int mtrl_navigation_bar_ripple_color = 0x7f060372;

  public static final int mtrl_navigation_item_background_color = 0x7f060373;

  public static final int mtrl_navigation_item_icon_tint = 0x7f060374;

  public static final int mtrl_navigation_item_text_color = 0x7f060375;

  public static final int mtrl_on_primary_text_btn_text_color_selector = 0x7f060376;

  public static final int mtrl_on_surface_ripple_color = 0x7f060377;

  public static final int mtrl_outlined_icon_tint = 0x7f060378;

  public static final int mtrl_outlined_stroke_color = 0x7f060379;

  public static final int mtrl_popupmenu_overlay_color = 0x7f06037a;

  public static final int mtrl_scrim_color = 0x7f06037b;

  public static final int mtrl_tabs_colored_ripple_color = 0x7f06037c;

  public static final int mtrl_tabs_icon_color_selector = 0x7f06037d;

  public static final int mtrl_tabs_icon_color_selector_colored = 0x7f06037e;

  public static final int mtrl_tabs_legacy_text_color_selector = 0x7f06037f;

  public static final int mtrl_tabs_ripple_color = 0x7f060380;

  public static final int mtrl_text_btn_text_color_selector = 0x7f060381;

  public static final int mtrl_textinput_default_box_stroke_color = 0x7f060382;

  public static final int mtrl_textinput_disabled_color = 0x7f060383;

  public static final int mtrl_textinput_filled_box_default_background_color = 0x7f060384;

  public static final int mtrl_textinput_focused_box_stroke_color = 0x7f060385;

  public static final int mtrl_textinput_hovered_box_stroke_color = 0x7f060386;

  /**
   * After mtrl_textinput_hovered_box_stroke_color at 0x7f060386 the next id,
   * notification_action_color_filter, is 0x7f06038c, a step of six, which is why ids here can be
   * compared for order but not counted to find a neighbour.
   */
  public static final int notification_action_color_filter = 0x7f06038c;

  public static final int notification_icon_bg_color = 0x7f06038d;

  public static final int notification_material_background_media_default_color = 0x7f06038e;

  public static final int primary_dark_material_dark = 0x7f0603a4;

  public static final int primary_dark_material_light = 0x7f0603a5;

  public static final int primary_material_dark = 0x7f0603ab;

  public static final int primary_material_light = 0x7f0603ac;

  /**
   * primary_text_default_ and primary_text_disabled_ each keep the dark-before-light pairing, at
   * 0x7f0603af and 0x7f0603b0, then 0x7f0603b1 and 0x7f0603b2.
   */
  public static final int primary_text_default_material_dark = 0x7f0603af;

  public static final int primary_text_default_material_light = 0x7f0603b0;

  public static final int primary_text_disabled_material_dark = 0x7f0603b1;

  public static final int primary_text_disabled_material_light = 0x7f0603b2;

  /**
   * purple_200, purple_500 and purple_700 take consecutive ids 0x7f0603e0 to 0x7f0603e2, and
   * teal_200 and teal_700 follow the same pattern at 0x7f06041e and 0x7f06041f.
   */
  public static final int purple_200 = 0x7f0603e0;

  public static final int purple_500 = 0x7f0603e1;

  public static final int purple_700 = 0x7f0603e2;

  public static final int radiobutton_themeable_attribute_color = 0x7f0603e5;

  public static final int ripple_material_dark = 0x7f0603f1;

  public static final int ripple_material_light = 0x7f0603f2;

  public static final int secondary_text_default_material_dark = 0x7f060401;

  public static final int secondary_text_default_material_light = 0x7f060402;

  public static final int secondary_text_disabled_material_dark = 0x7f060403;

  public static final int secondary_text_disabled_material_light = 0x7f060404;

  public static final int switch_thumb_disabled_material_dark = 0x7f060414;

  public static final int switch_thumb_disabled_material_light = 0x7f060415;

  public static final int switch_thumb_material_dark = 0x7f060416;

  public static final int switch_thumb_material_light = 0x7f060417;

  public static final int switch_thumb_normal_material_dark = 0x7f060418;

  public static final int switch_thumb_normal_material_light = 0x7f060419;

  public static final int teal_200 = 0x7f06041e;

  public static final int teal_700 = 0x7f06041f;

  public static final int test_color = 0x7f060420;

  public static final int test_mtrl_calendar_day = 0x7f060421;

  public static final int test_mtrl_calendar_day_selected = 0x7f060422;

  public static final int tooltip_background_dark = 0x7f06043b;

  public static final int tooltip_background_light = 0x7f06043c;

  /**
   * translucence sorts before transparent because c precedes p at their first differing character,
   * giving 0x7f06043f and 0x7f060440.
   */
  public static final int translucence = 0x7f06043f;

  public static final int transparent = 0x7f060440;

  /**
   * white, at 0x7f060468, is the largest id in the class since it sorts last, and it is distinct
   * from colorWhite at 0x7f0600cb.
   */
  public static final int white = 0x7f060468;

  /**
   * Private constructor: the class holds only static ids, so no instance is needed and none can be
   * created from outside.
   */
  private R$color() {}
}
