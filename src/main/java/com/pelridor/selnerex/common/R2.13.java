package com.pelridor.selnerex.common;

import androidx.annotation.AnimRes;
import androidx.annotation.ArrayRes;
import androidx.annotation.AttrRes;

/**
 * Compile-time int constants named after the app's resources, grouped by resource type. Because
 * every field is static final with a literal value, it can be used in annotation arguments and
 * switch labels. Callers get the number copied into their own class files, so changing a value
 * only takes effect where the caller is recompiled.
 */
public final class R2 {
  /**
   * Array constants run from 140 to 166, 27 entries, with no gaps. Numbers follow the sorted order
   * of the names, so adding a name in the middle shifts every value after it.
   */
  public static final class array {
    /**
     * The numbering follows type names rather than declaration order: anim, declared below, takes
     * 1 to 139 and array continues at 140. So this block and the anim block never share a value.
     */
    @ArrayRes
    public static final int anchor_state=140;
    @ArrayRes
    public static final int application_state=141;
    @ArrayRes
    public static final int aristocracyFullTips=142;
    @ArrayRes
    public static final int aristocracyTitles=143;
    @ArrayRes
    public static final int badge_exp_value=144;
    /**
     * badge_lv is 145 and comes after badge_exp_value (144) because 'e' sorts before 'l'. Keep new
     * names in that order so the values stay ascending.
     */
    @ArrayRes
    public static final int badge_lv=145;
    @ArrayRes
    public static final int bill_withdraw_titles=146;
    @ArrayRes
    public static final int country_name=147;
    @ArrayRes
    public static final int day7Array=148;
    @ArrayRes
    public static final int days=149;
    @ArrayRes
    public static final int gameSettingPrice=150;
    @ArrayRes
    public static final int gameSettingRange=151;
    @ArrayRes
    public static final int letter_list=152;
    /**
     * letter_list2 is 153 and directly follows letter_list (152). A name that is a prefix of
     * another sorts first.
     */
    @ArrayRes
    public static final int letter_list2=153;
    @ArrayRes
    public static final int months=154;
    @ArrayRes
    public static final int privilegesTitles=155;
    @ArrayRes
    public static final int rankPointsArr=156;
    @ArrayRes
    public static final int sign_in_left_noble_tips=157;
    @ArrayRes
    public static final int stringFrameLeftNobleTips=158;
    @ArrayRes
    public static final int stringRankHelperRewards=159;
    @ArrayRes
    public static final int stringRoomLevelContent=160;
    @ArrayRes
    public static final int stringToMemorySize=161;
    @ArrayRes
    public static final int stringToNumberSize=162;
    @ArrayRes
    public static final int time_month_strs=163;
    @ArrayRes
    public static final int week=164;
    /**
     * week_day and week_short (165, 166) come after week (164) for the same prefix rule.
     */
    @ArrayRes
    public static final int week_day=165;
    @ArrayRes
    public static final int week_short=166;
  }
  /**
   * Anim constants run from 1 to 139, 139 entries. This block starts the shared counter that the
   * array block continues.
   */
  public static final class anim {
    /**
     * abc_fade_in holds 1, the lowest value across all three classes. No constant here is 0.
     */
    @AnimRes
    public static final int abc_fade_in=1;
    @AnimRes
    public static final int abc_fade_out=2;
    @AnimRes
    public static final int abc_grow_fade_in_from_bottom=3;
    @AnimRes
    public static final int abc_popup_enter=4;
    @AnimRes
    public static final int abc_popup_exit=5;
    @AnimRes
    public static final int abc_shrink_fade_out_from_bottom=6;
    @AnimRes
    public static final int abc_slide_in_bottom=7;
    @AnimRes
    public static final int abc_slide_in_top=8;
    @AnimRes
    public static final int abc_slide_out_bottom=9;
    @AnimRes
    public static final int abc_slide_out_top=10;
    @AnimRes
    public static final int abc_tooltip_enter=11;
    @AnimRes
    public static final int abc_tooltip_exit=12;
    @AnimRes
    public static final int alpha_0_to_1=13;
    @AnimRes
    public static final int alpha_1_to_0_slower=14;
    @AnimRes
    public static final int alpha_out=15;
    @AnimRes
    public static final int anim_bottom_in=16;
    @AnimRes
    public static final int anim_bottom_out=17;
    @AnimRes
    public static final int anim_bottom_translate_in=18;
    @AnimRes
    public static final int anim_bottom_translate_out=19;
    @AnimRes
    public static final int anim_center_alpha_in=20;
    @AnimRes
    public static final int anim_center_alpha_out=21;
    @AnimRes
    public static final int anim_center_bottom_translate_in=22;
    @AnimRes
    public static final int anim_center_bottom_translate_out=23;
    @AnimRes
    public static final int anim_center_top_translate_in=24;
    @AnimRes
    public static final int anim_center_top_translate_out=25;
    @AnimRes
    public static final int anim_common_bottom_dialog_in=26;
    @AnimRes
    public static final int anim_common_bottom_dialog_out=27;
    @AnimRes
    public static final int anim_dialog_push_down=28;
    @AnimRes
    public static final int anim_dialog_push_up=29;
    @AnimRes
    public static final int anim_face_bottom_dialog_in=30;
    @AnimRes
    public static final int anim_face_bottom_dialog_out=31;
    @AnimRes
    public static final int anim_half_bottom_in=32;
    @AnimRes
    public static final int anim_half_bottom_out=33;
    @AnimRes
    public static final int anim_left_in=34;
    @AnimRes
    public static final int anim_left_out=35;
    @AnimRes
    public static final int anim_right_in=36;
    @AnimRes
    public static final int anim_right_out=37;
    @AnimRes
    public static final int anim_top_in=38;
    @AnimRes
    public static final int anim_top_out=39;
    @AnimRes
    public static final int anim_top_translate_in=40;
    @AnimRes
    public static final int anim_top_translate_out=41;
    @AnimRes
    public static final int anim_user_info_dialog_in=42;
    @AnimRes
    public static final int anim_user_info_dialog_out=43;
    @AnimRes
    public static final int btn_checkbox_to_checked_box_inner_merged_animation=44;
    @AnimRes
    public static final int btn_checkbox_to_checked_box_outer_merged_animation=45;
    @AnimRes
    public static final int btn_checkbox_to_checked_icon_null_animation=46;
    @AnimRes
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation=47;
    @AnimRes
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation=48;
    @AnimRes
    public static final int btn_checkbox_to_unchecked_icon_null_animation=49;
    @AnimRes
    public static final int btn_radio_to_off_mtrl_dot_group_animation=50;
    @AnimRes
    public static final int btn_radio_to_off_mtrl_ring_outer_animation=51;
    @AnimRes
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation=52;
    @AnimRes
    public static final int btn_radio_to_on_mtrl_dot_group_animation=53;
    @AnimRes
    public static final int btn_radio_to_on_mtrl_ring_outer_animation=54;
    @AnimRes
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation=55;
    @AnimRes
    public static final int chatfrom_remove_anim=56;
    @AnimRes
    public static final int chatto_remove_anim=57;
    @AnimRes
    public static final int comm_loading=58;
    @AnimRes
    public static final int comm_widget_push_bottom_in=59;
    @AnimRes
    public static final int comm_widget_push_bottom_out=60;
    @AnimRes
    public static final int common_widget_input_in_animation=61;
    @AnimRes
    public static final int common_widget_input_out_animation=62;
    @AnimRes
    public static final int common_widget_push_in_animation=63;
    @AnimRes
    public static final int common_widget_push_out_animation=64;
    @AnimRes
    public static final int design_bottom_sheet_slide_in=65;
    @AnimRes
    public static final int design_bottom_sheet_slide_out=66;
    @AnimRes
    public static final int design_snackbar_in=67;
    @AnimRes
    public static final int design_snackbar_out=68;
    @AnimRes
    public static final int drop_down=69;
    @AnimRes
    public static final int fragment_close_enter=70;
    @AnimRes
    public static final int fragment_close_exit=71;
    @AnimRes
    public static final int fragment_fade_enter=72;
    @AnimRes
    public static final int fragment_fade_exit=73;
    @AnimRes
    public static final int fragment_fast_out_extra_slow_in=74;
    @AnimRes
    public static final int fragment_open_enter=75;
    @AnimRes
    public static final int fragment_open_exit=76;
    @AnimRes
    public static final int gallery_in_from_bottom=77;
    @AnimRes
    public static final int gallery_in_from_top=78;
    @AnimRes
    public static final int gallery_out=79;
    @AnimRes
    public static final int gallery_out_from_top=80;
    @AnimRes
    public static final int h_fragment_enter=81;
    @AnimRes
    public static final int h_fragment_exit=82;
    @AnimRes
    public static final int h_fragment_pop_enter=83;
    @AnimRes
    public static final int h_fragment_pop_exit=84;
    @AnimRes
    public static final int hello_anim_push_left_in=85;
    @AnimRes
    public static final int hello_anim_push_left_out=86;
    @AnimRes
    public static final int hello_anim_push_right_in=87;
    @AnimRes
    public static final int hello_anim_push_right_out=88;
    @AnimRes
    public static final int in_left=89;
    @AnimRes
    public static final int in_right=90;
    @AnimRes
    public static final int item_bottom_in=91;
    @AnimRes
    public static final int light_bg_rotate_anim=92;
    @AnimRes
    public static final int light_bg_translate=93;
    @AnimRes
    public static final int mtrl_bottom_sheet_slide_in=94;
    @AnimRes
    public static final int mtrl_bottom_sheet_slide_out=95;
    @AnimRes
    public static final int mtrl_card_lowers_interpolator=96;
    @AnimRes
    public static final int no_anim=97;
    @AnimRes
    public static final int out_left=98;
    @AnimRes
    public static final int out_right=99;
    @AnimRes
    public static final int pop_exit_no_anim=100;
    @AnimRes
    public static final int pop_window_down=101;
    @AnimRes
    public static final int pop_window_up=102;
    @AnimRes
    public static final int ps_anim_album_dismiss=103;
    @AnimRes
    public static final int ps_anim_album_show=104;
    @AnimRes
    public static final int ps_anim_alpha_enter=105;
    @AnimRes
    public static final int ps_anim_alpha_exit=106;
    /**
     * The same applies to ps_anim_anticipate_interpolator and ps_anim_overshoot_interpolator. Both
     * are anim entries.
     */
    @AnimRes
    public static final int ps_anim_anticipate_interpolator=107;
    @AnimRes
    public static final int ps_anim_down_out=108;
    @AnimRes
    public static final int ps_anim_enter=109;
    @AnimRes
    public static final int ps_anim_exit=110;
    @AnimRes
    public static final int ps_anim_fade_in=111;
    @AnimRes
    public static final int ps_anim_fade_out=112;
    @AnimRes
    public static final int ps_anim_fall_enter=113;
    @AnimRes
    public static final int ps_anim_layout_fall_enter=114;
    @AnimRes
    public static final int ps_anim_modal_in=115;
    @AnimRes
    public static final int ps_anim_modal_out=116;
    @AnimRes
    public static final int ps_anim_overshoot_interpolator=117;
    @AnimRes
    public static final int ps_anim_up_in=118;
    @AnimRes
    public static final int push_up_in=119;
    @AnimRes
    public static final int push_up_out=120;
    @AnimRes
    public static final int rotate_anim=121;
    @AnimRes
    public static final int rotate_fast_anim=122;
    @AnimRes
    public static final int rotate_quick_anim=123;
    @AnimRes
    public static final int slide_down=124;
    @AnimRes
    public static final int slide_remain=125;
    @AnimRes
    public static final int slide_right_in=126;
    @AnimRes
    public static final int slide_right_out=127;
    @AnimRes
    public static final int slide_up=128;
    @AnimRes
    public static final int tooltip_enter=129;
    @AnimRes
    public static final int tooltip_exit=130;
    @AnimRes
    public static final int touch_raise=131;
    @AnimRes
    public static final int ucrop_item_animation_fall_down=132;
    @AnimRes
    public static final int ucrop_layout_animation_fall_down=133;
    @AnimRes
    public static final int ucrop_loader_circle_path=134;
    @AnimRes
    public static final int ucrop_loader_circle_scale=135;
    @AnimRes
    public static final int v_fragment_enter=136;
    @AnimRes
    public static final int v_fragment_exit=137;
    @AnimRes
    public static final int v_fragment_pop_enter=138;
    @AnimRes
    public static final int v_fragment_pop_exit=139;
  }
  public static final class attr {
    /**
     * titleCollapseMode is the lowest attr value shown. Any attr name sorting before it would push
     * it and everything below it upward.
     */
    @AttrRes
    public static final int titleCollapseMode=1783;
    @AttrRes
    public static final int titleColor=1784;
    @AttrRes
    public static final int titleEnabled=1785;
    @AttrRes
    public static final int titleHMargin=1786;
    @AttrRes
    public static final int titleMargin=1787;
    @AttrRes
    public static final int titleMarginBottom=1788;
    @AttrRes
    public static final int titleMarginEnd=1789;
    @AttrRes
    public static final int titleMarginStart=1790;
    @AttrRes
    public static final int titleMarginTop=1791;
    /**
     * titleMargins (1792) comes after titleMarginTop (1791). The sort is by character code, and
     * uppercase 'T' sorts before lowercase 's'.
     */
    @AttrRes
    public static final int titleMargins=1792;
    @AttrRes
    public static final int titlePositionInterpolator=1793;
    @AttrRes
    public static final int titleSize=1794;
    @AttrRes
    public static final int titleTextAppearance=1795;
    @AttrRes
    public static final int titleTextColor=1796;
    @AttrRes
    public static final int titleTextStyle=1797;
    @AttrRes
    public static final int tl_bar_color=1798;
    @AttrRes
    public static final int tl_bar_stroke_color=1799;
    @AttrRes
    public static final int tl_bar_stroke_width=1800;
    @AttrRes
    public static final int tl_divider_color=1801;
    @AttrRes
    public static final int tl_divider_padding=1802;
    @AttrRes
    public static final int tl_divider_width=1803;
    @AttrRes
    public static final int tl_iconGravity=1804;
    @AttrRes
    public static final int tl_iconHeight=1805;
    @AttrRes
    public static final int tl_iconMargin=1806;
    @AttrRes
    public static final int tl_iconVisible=1807;
    @AttrRes
    public static final int tl_iconWidth=1808;
    @AttrRes
    public static final int tl_indicator_anim_duration=1809;
    @AttrRes
    public static final int tl_indicator_anim_enable=1810;
    @AttrRes
    public static final int tl_indicator_bounce_enable=1811;
    @AttrRes
    public static final int tl_indicator_color=1812;
    @AttrRes
    public static final int tl_indicator_corner_radius=1813;
    @AttrRes
    public static final int tl_indicator_gravity=1814;
    @AttrRes
    public static final int tl_indicator_height=1815;
    @AttrRes
    public static final int tl_indicator_margin_bottom=1816;
    @AttrRes
    public static final int tl_indicator_margin_left=1817;
    @AttrRes
    public static final int tl_indicator_margin_right=1818;
    @AttrRes
    public static final int tl_indicator_margin_top=1819;
    @AttrRes
    public static final int tl_indicator_style=1820;
    @AttrRes
    public static final int tl_indicator_width=1821;
    @AttrRes
    public static final int tl_indicator_width_equal_title=1822;
    @AttrRes
    public static final int tl_tab_padding=1823;
    @AttrRes
    public static final int tl_tab_space_equal=1824;
    @AttrRes
    public static final int tl_tab_width=1825;
    /**
     * tl_textAllCaps through tl_textUnselectColor (1826 to 1829) all precede tl_textsize (1830).
     * Uppercase letters sort before every lowercase one.
     */
    @AttrRes
    public static final int tl_textAllCaps=1826;
    @AttrRes
    public static final int tl_textBold=1827;
    @AttrRes
    public static final int tl_textSelectColor=1828;
    @AttrRes
    public static final int tl_textUnselectColor=1829;
    @AttrRes
    public static final int tl_textsize=1830;
    @AttrRes
    public static final int tl_underline_color=1831;
    @AttrRes
    public static final int tl_underline_gravity=1832;
    @AttrRes
    public static final int tl_underline_height=1833;
    /**
     * Every toolbar name (1834 to 1842) comes before the tooltip names (1843 to 1846) because 'b'
     * sorts before 't' at the fifth character.
     */
    @AttrRes
    public static final int toolbarBackBtn=1834;
    @AttrRes
    public static final int toolbarBackBtnSrc=1835;
    @AttrRes
    public static final int toolbarId=1836;
    @AttrRes
    public static final int toolbarNavigationButtonStyle=1837;
    @AttrRes
    public static final int toolbarOtherBtn=1838;
    @AttrRes
    public static final int toolbarOtherBtnSrc=1839;
    @AttrRes
    public static final int toolbarStyle=1840;
    @AttrRes
    public static final int toolbarSurfaceStyle=1841;
    @AttrRes
    public static final int toolbarTitle=1842;
    @AttrRes
    public static final int tooltipForegroundColor=1843;
    @AttrRes
    public static final int tooltipFrameBackground=1844;
    @AttrRes
    public static final int tooltipStyle=1845;
    @AttrRes
    public static final int tooltipText=1846;
    @AttrRes
    public static final int topEnabled=1847;
    @AttrRes
    public static final int topInsetScrimEnabled=1848;
    @AttrRes
    public static final int topLeftEnabled=1849;
    @AttrRes
    public static final int topRightEnabled=1850;
    @AttrRes
    public static final int touchAnchorId=1851;
    @AttrRes
    public static final int touchAnchorSide=1852;
    @AttrRes
    public static final int touchRegionId=1853;
    @AttrRes
    public static final int track=1854;
    @AttrRes
    public static final int trackColor=1855;
    @AttrRes
    public static final int trackColorActive=1856;
    @AttrRes
    public static final int trackColorInactive=1857;
    @AttrRes
    public static final int trackCornerRadius=1858;
    @AttrRes
    public static final int trackHeight=1859;
    @AttrRes
    public static final int trackThickness=1860;
    @AttrRes
    public static final int trackTint=1861;
    @AttrRes
    public static final int trackTintMode=1862;
    @AttrRes
    public static final int transformPivotTarget=1863;
    @AttrRes
    public static final int transitionDisable=1864;
    @AttrRes
    public static final int transitionEasing=1865;
    @AttrRes
    public static final int transitionFlags=1866;
    @AttrRes
    public static final int transitionPathRotate=1867;
    @AttrRes
    public static final int transitionShapeAppearance=1868;
    @AttrRes
    public static final int triggerId=1869;
    @AttrRes
    public static final int triggerReceiver=1870;
    @AttrRes
    public static final int triggerSlack=1871;
    @AttrRes
    public static final int ttcIndex=1872;
    @AttrRes
    public static final int tvRightMarginRight=1873;
    @AttrRes
    public static final int tvRightPadding=1874;
    @AttrRes
    public static final int type=1875;
    @AttrRes
    public static final int typeface=1876;
    @AttrRes
    public static final int ucrop_artv_ratio_title=1877;
    @AttrRes
    public static final int ucrop_artv_ratio_x=1878;
    @AttrRes
    public static final int ucrop_artv_ratio_y=1879;
    @AttrRes
    public static final int ucrop_aspect_ratio_x=1880;
    @AttrRes
    public static final int ucrop_aspect_ratio_y=1881;
    @AttrRes
    public static final int ucrop_circle_dimmed_layer=1882;
    @AttrRes
    public static final int ucrop_dimmed_color=1883;
    @AttrRes
    public static final int ucrop_frame_color=1884;
    @AttrRes
    public static final int ucrop_frame_stroke_size=1885;
    @AttrRes
    public static final int ucrop_grid_color=1886;
    @AttrRes
    public static final int ucrop_grid_column_count=1887;
    @AttrRes
    public static final int ucrop_grid_row_count=1888;
    @AttrRes
    public static final int ucrop_grid_stroke_size=1889;
    @AttrRes
    public static final int ucrop_show_frame=1890;
    @AttrRes
    public static final int ucrop_show_grid=1891;
    @AttrRes
    public static final int ucrop_show_oval_crop_frame=1892;
    @AttrRes
    public static final int under_line_height=1893;
    @AttrRes
    public static final int upDuration=1894;
    /**
     * useCompatPadding and useMaterialThemeColors (1895, 1896) precede user_desc (1897). Both 'C'
     * and 'M' sort before 'r'.
     */
    @AttrRes
    public static final int useCompatPadding=1895;
    @AttrRes
    public static final int useMaterialThemeColors=1896;
    @AttrRes
    public static final int user_desc=1897;
    @AttrRes
    public static final int user_icon=1898;
    @AttrRes
    public static final int user_label_desc=1899;
    @AttrRes
    public static final int user_label_icon=1900;
    @AttrRes
    public static final int user_text_color=1901;
    @AttrRes
    public static final int values=1902;
    @AttrRes
    public static final int velocityIterations=1903;
    @AttrRes
    public static final int verCodeMargin=1904;
    @AttrRes
    public static final int verticalOffset=1905;
    @AttrRes
    public static final int verticalOffsetWithText=1906;
    /**
     * vertical_Space (1907) follows verticalOffsetWithText (1906) because '_' has a higher
     * character code than 'O'.
     */
    @AttrRes
    public static final int vertical_Space=1907;
    @AttrRes
    public static final int viewInflaterClass=1908;
    @AttrRes
    public static final int viewTransitionMode=1909;
    @AttrRes
    public static final int viewTransitionOnCross=1910;
    @AttrRes
    public static final int viewTransitionOnNegativeCross=1911;
    @AttrRes
    public static final int viewTransitionOnPositiveCross=1912;
    @AttrRes
    public static final int visibilityMode=1913;
    @AttrRes
    public static final int voiceIcon=1914;
    @AttrRes
    public static final int w_color=1915;
    @AttrRes
    public static final int w_draw_time=1916;
    @AttrRes
    public static final int w_max_radius=1917;
    @AttrRes
    public static final int w_radius=1918;
    @AttrRes
    public static final int warmth=1919;
    @AttrRes
    public static final int waveDecay=1920;
    @AttrRes
    public static final int waveOffset=1921;
    @AttrRes
    public static final int wavePeriod=1922;
    @AttrRes
    public static final int wavePhase=1923;
    @AttrRes
    public static final int waveShape=1924;
    @AttrRes
    public static final int waveVariesBy=1925;
    @AttrRes
    public static final int wheelCyclic=1926;
    @AttrRes
    public static final int wheelDividerColor=1927;
    @AttrRes
    public static final int wheelEntries=1928;
    @AttrRes
    public static final int wheelHighlightColor=1929;
    @AttrRes
    public static final int wheelItemCount=1930;
    @AttrRes
    public static final int wheelItemHeight=1931;
    @AttrRes
    public static final int wheelItemWidth=1932;
    @AttrRes
    public static final int wheelSelectedTextColor=1933;
    @AttrRes
    public static final int wheelTextColor=1934;
    @AttrRes
    public static final int wheelTextSize=1935;
    @AttrRes
    public static final int wheelToward=1936;
    @AttrRes
    public static final int windowActionBar=1937;
    @AttrRes
    public static final int windowActionBarOverlay=1938;
    @AttrRes
    public static final int windowActionModeOverlay=1939;
    @AttrRes
    public static final int windowFixedHeightMajor=1940;
    @AttrRes
    public static final int windowFixedHeightMinor=1941;
    @AttrRes
    public static final int windowFixedWidthMajor=1942;
    @AttrRes
    public static final int windowFixedWidthMinor=1943;
    @AttrRes
    public static final int windowMinWidthMajor=1944;
    @AttrRes
    public static final int windowMinWidthMinor=1945;
    @AttrRes
    public static final int windowNoTitle=1946;
    @AttrRes
    public static final int yearSelectedStyle=1947;
    @AttrRes
    public static final int yearStyle=1948;
    @AttrRes
    public static final int yearTodayStyle=1949;
    /**
     * zoomEnabled holds 1950, the highest value shown. A new attr sorting after it would take
     * 1951. One sorting earlier renumbers everything from its position to here.
     */
    @AttrRes
    public static final int zoomEnabled=1950;
  }
}
