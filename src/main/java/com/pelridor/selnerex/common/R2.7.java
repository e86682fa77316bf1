package com.pelridor.selnerex.common;

/**
 * Holds the nested styleable and style holders, which map attribute and theme names to their
 * resource IDs.
 */
public final class R2 {
    /**
     * Every entry is a static final int set to a literal, so it is a compile-time constant that
     * Java copies into each class that reads it. A class compiled against an older number keeps
     * that number until it is recompiled. Constant entries can also be used as switch case labels
     * and annotation arguments.
     */
    public static final class styleable {

        /**
         * Values in this holder run from 16313 to 16476 and each is used once. Looking up a number
         * therefore finds at most one name here.
         */
        public static final int Toolbar_titleMarginEnd = 16313;
        public static final int Toolbar_titleMarginStart = 16314;
        public static final int Toolbar_titleMarginTop = 16315;
        public static final int Toolbar_titleMargins = 16316;
        public static final int Toolbar_titleTextAppearance = 16317;
        public static final int Toolbar_titleTextColor = 16318;

        /**
         * No entry in this holder takes 16319 through 16323. The Tooltip block starts at 16324,
         * six past Toolbar_titleTextColor at 16318, so values here are not strictly consecutive.
         */
        public static final int Tooltip_android_layout_margin = 16324;
        public static final int Tooltip_android_minHeight = 16325;
        public static final int Tooltip_android_minWidth = 16326;
        public static final int Tooltip_android_padding = 16327;
        public static final int Tooltip_android_text = 16328;
        public static final int Tooltip_android_textAppearance = 16329;

        /**
         * This line continues the Tooltip block at 16330, one past the previous line. The blank
         * line before it does not mark a new group or a gap in numbering.
         */
        public static final int Tooltip_android_textColor = 16330;
        public static final int Tooltip_backgroundTint = 16331;
        /**
         * Transform follows Tooltip_backgroundTint (16331) with no gap. A prefix has no room set
         * aside, so a name placed inside an earlier block would need values that later blocks
         * already hold.
         */
        public static final int Transform_android_elevation = 16332;
        public static final int Transform_android_rotation = 16333;
        public static final int Transform_android_rotationX = 16334;
        public static final int Transform_android_rotationY = 16335;

        public static final int Transform_android_scaleX = 16336;
        public static final int Transform_android_scaleY = 16337;
        public static final int Transform_android_transformPivotX = 16338;
        public static final int Transform_android_transformPivotY = 16339;
        public static final int Transform_android_translationX = 16340;
        public static final int Transform_android_translationY = 16341;
        public static final int Transform_android_translationZ = 16342;
        public static final int Transform_transformPivotTarget = 16343;

        /**
         * The Transition block spans 16344 to 16354, eleven names. UserFollowView_user_desc
         * follows directly at 16355.
         */
        public static final int Transition_android_id = 16344;
        public static final int Transition_autoTransition = 16345;
        public static final int Transition_constraintSetEnd = 16346;
        public static final int Transition_constraintSetStart = 16347;
        public static final int Transition_duration = 16348;
        public static final int Transition_layoutDuringTransition = 16349;
        public static final int Transition_motionInterpolator = 16350;
        public static final int Transition_pathMotionArc = 16351;
        public static final int Transition_staggered = 16352;
        public static final int Transition_transitionDisable = 16353;
        public static final int Transition_transitionFlags = 16354;

        public static final int UserFollowView_user_desc = 16355;
        public static final int UserFollowView_user_icon = 16356;
        public static final int UserFollowView_user_text_color = 16357;

        public static final int UserLabelView_user_label_desc = 16358;
        public static final int UserLabelView_user_label_icon = 16359;

        /**
         * Variant ends at 16364 and VerCodeEditText starts at 16365. Blocks with different
         * prefixes can sit on adjacent lines with no blank line or gap between them.
         */
        public static final int Variant_constraints = 16360;
        public static final int Variant_region_heightLessThan = 16361;
        public static final int Variant_region_heightMoreThan = 16362;
        public static final int Variant_region_widthLessThan = 16363;
        public static final int Variant_region_widthMoreThan = 16364;
        public static final int VerCodeEditText_bottomLineHeight = 16365;
        public static final int VerCodeEditText_bottomLineNormalColor = 16366;
        public static final int VerCodeEditText_bottomLineSelectedColor = 16367;
        public static final int VerCodeEditText_cursorColor = 16368;
        public static final int VerCodeEditText_cursorDuration = 16369;
        public static final int VerCodeEditText_cursorWidth = 16370;
        public static final int VerCodeEditText_figures = 16371;
        public static final int VerCodeEditText_selectedBackgroundColor = 16372;
        public static final int VerCodeEditText_verCodeMargin = 16373;
        public static final int View_android_focusable = 16374;
        public static final int View_android_theme = 16375;
        public static final int View_paddingEnd = 16376;
        public static final int View_paddingStart = 16377;
        public static final int View_theme = 16378;

        public static final int ViewBackgroundHelper_android_background = 16379;
        public static final int ViewBackgroundHelper_backgroundTint = 16380;
        public static final int ViewBackgroundHelper_backgroundTintMode = 16381;

        public static final int ViewMultiPagerAttr_showIndicator = 16382;

        /**
         * ViewPager2 has a single entry at 16383. Prefixes with one name still take exactly one
         * value in the sequence.
         */
        public static final int ViewPager2_android_orientation = 16383;

        public static final int ViewStubCompat_android_id = 16384;
        public static final int ViewStubCompat_android_inflatedId = 16385;
        public static final int ViewStubCompat_android_layout = 16386;

        /**
         * ViewTransition continues past the blank line before ViewTransition_duration. Its entries
         * run from 16387 to 16401, fifteen names split across two groups.
         */
        public static final int ViewTransition_SharedValue = 16387;
        public static final int ViewTransition_SharedValueId = 16388;
        public static final int ViewTransition_android_id = 16389;
        public static final int ViewTransition_clearsTag = 16390;

        /**
         * This line is 16391, one past ViewTransition_clearsTag at 16390, so the grouping by blank
         * lines does not affect the numbers.
         */
        public static final int ViewTransition_duration = 16391;
        public static final int ViewTransition_ifTagNotSet = 16392;
        public static final int ViewTransition_ifTagSet = 16393;
        public static final int ViewTransition_motionInterpolator = 16394;
        public static final int ViewTransition_motionTarget = 16395;
        public static final int ViewTransition_onStateTransition = 16396;
        public static final int ViewTransition_pathMotionArc = 16397;
        public static final int ViewTransition_setsTag = 16398;
        public static final int ViewTransition_transitionDisable = 16399;
        public static final int ViewTransition_upDuration = 16400;
        public static final int ViewTransition_viewTransitionMode = 16401;

        public static final int WarpLinearLayout_grivate = 16402;
        public static final int WarpLinearLayout_horizontal_Space = 16403;
        public static final int WarpLinearLayout_isFull = 16404;
        public static final int WarpLinearLayout_vertical_Space = 16405;
        public static final int WaveView_w_color = 16406;
        public static final int WaveView_w_draw_time = 16407;

        public static final int WaveView_w_max_radius = 16408;
        public static final int WaveView_w_radius = 16409;
        /**
         * Wheel3DView_wheelToward at 16410 sits between WaveView and WheelView in the same run of
         * values. Its prefix differs from WheelView only by the added characters.
         */
        public static final int Wheel3DView_wheelToward = 16410;
        public static final int WheelView_wheelCyclic = 16411;
        public static final int WheelView_wheelDividerColor = 16412;
        public static final int WheelView_wheelEntries = 16413;

        public static final int WheelView_wheelHighlightColor = 16414;
        public static final int WheelView_wheelItemCount = 16415;
        public static final int WheelView_wheelItemHeight = 16416;
        public static final int WheelView_wheelItemWidth = 16417;
        public static final int WheelView_wheelSelectedTextColor = 16418;
        public static final int WheelView_wheelTextColor = 16419;
        public static final int WheelView_wheelTextSize = 16420;
        /**
         * Names with a lowercase prefix continue the same sequence. collapsing_collapsing at 16421
         * follows WheelView_wheelTextSize at 16420.
         */
        public static final int collapsing_collapsing = 16421;
        public static final int collapsing_contet = 16422;
        public static final int com_facebook_like_view_com_facebook_auxiliary_view_position = 16423;
        public static final int com_facebook_like_view_com_facebook_foreground_color = 16424;
        public static final int com_facebook_like_view_com_facebook_horizontal_alignment = 16425;
        public static final int com_facebook_like_view_com_facebook_object_id = 16426;
        public static final int com_facebook_like_view_com_facebook_object_type = 16427;
        public static final int com_facebook_like_view_com_facebook_style = 16428;
        public static final int com_facebook_login_view_com_facebook_confirm_logout = 16429;
        public static final int com_facebook_login_view_com_facebook_login_button_radius = 16430;
        public static final int com_facebook_login_view_com_facebook_login_button_transparency = 16431;
        public static final int com_facebook_login_view_com_facebook_login_text = 16432;
        public static final int com_facebook_login_view_com_facebook_logout_text = 16433;
        public static final int com_facebook_login_view_com_facebook_tooltip_mode = 16434;
        public static final int com_facebook_profile_picture_view_com_facebook_is_cropped = 16435;
        public static final int com_facebook_profile_picture_view_com_facebook_preset_size = 16436;
        /**
         * The fsm_mgp_ entries run from 16437 to 16452 without a gap, covering three view prefixes
         * in one stretch.
         */
        public static final int fsm_mgp_Interface_interaction_GitImageView_auto_play = 16437;
        public static final int fsm_mgp_RoundFrameLayout_bottomEnabled = 16438;
        public static final int fsm_mgp_RoundFrameLayout_bottomLeftEnabled = 16439;
        public static final int fsm_mgp_RoundFrameLayout_bottomRightEnabled = 16440;
        public static final int fsm_mgp_RoundFrameLayout_cornerRadius = 16441;
        public static final int fsm_mgp_RoundFrameLayout_topEnabled = 16442;
        public static final int fsm_mgp_RoundFrameLayout_topLeftEnabled = 16443;
        public static final int fsm_mgp_RoundFrameLayout_topRightEnabled = 16444;
        public static final int fsm_mgp_RoundImageView_rd_bottom_left_radius = 16445;
        public static final int fsm_mgp_RoundImageView_rd_bottom_right_radius = 16446;
        public static final int fsm_mgp_RoundImageView_rd_radius = 16447;
        public static final int fsm_mgp_RoundImageView_rd_stroke_color = 16448;
        public static final int fsm_mgp_RoundImageView_rd_stroke_mode = 16449;
        public static final int fsm_mgp_RoundImageView_rd_stroke_width = 16450;
        public static final int fsm_mgp_RoundImageView_rd_top_left_radius = 16451;
        public static final int fsm_mgp_RoundImageView_rd_top_right_radius = 16452;
        public static final int include_constraintSet = 16453;
        public static final int roundedimageview_border_inside_color = 16454;
        public static final int roundedimageview_border_outside_color = 16455;
        public static final int roundedimageview_border_thickness = 16456;
        public static final int title_bar_style_bg = 16457;
        public static final int title_bar_style_center = 16458;
        public static final int title_bar_style_left = 16459;
        public static final int title_bar_style_right = 16460;
        public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_title = 16461;
        public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_x = 16462;
        public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_y = 16463;
        /**
         * The ucrop_UCropView block runs from 16464 to 16476 and ends the holder.
         * ucrop_UCropView_ucrop_show_oval_crop_frame at 16476 is the largest value here.
         */
        public static final int ucrop_UCropView_ucrop_aspect_ratio_x = 16464;
        public static final int ucrop_UCropView_ucrop_aspect_ratio_y = 16465;
        public static final int ucrop_UCropView_ucrop_circle_dimmed_layer = 16466;
        public static final int ucrop_UCropView_ucrop_dimmed_color = 16467;
        public static final int ucrop_UCropView_ucrop_frame_color = 16468;
        public static final int ucrop_UCropView_ucrop_frame_stroke_size = 16469;
        public static final int ucrop_UCropView_ucrop_grid_color = 16470;

        public static final int ucrop_UCropView_ucrop_grid_column_count = 16471;

        public static final int ucrop_UCropView_ucrop_grid_row_count = 16472;

        public static final int ucrop_UCropView_ucrop_grid_stroke_size = 16473;

        public static final int ucrop_UCropView_ucrop_show_frame = 16474;

        public static final int ucrop_UCropView_ucrop_show_grid = 16475;

        public static final int ucrop_UCropView_ucrop_show_oval_crop_frame = 16476;
    }

    /**
     * These entries are compile-time constants in the same way as in the styleable holder.
     * Changing a value here only reaches callers once they are recompiled.
     */
    public static final class style {

        /**
         * Values in this holder run from 12215 to 12305, 91 names, rising by one per line with no
         * gap. The style range ends below 16313, where styleable starts, so no number appears in
         * both holders.
         */
        public static final int AVRoomTheme = 12215;
        public static final int ActivityTheme = 12216;
        public static final int ActivityTranslucent = 12217;
        public static final int AlertDialog_AppCompat = 12218;
        public static final int AlertDialog_AppCompat_Light = 12219;
        public static final int AlloStyle = 12220;
        public static final int AndroidThemeColorAccentYellow = 12221;
        public static final int Animation = 12222;
        public static final int Animation_AppCompat_Dialog = 12223;
        public static final int Animation_AppCompat_DropDownUp = 12224;
        public static final int Animation_AppCompat_Tooltip = 12225;
        public static final int Animation_Design_BottomSheetDialog = 12226;
        public static final int Animation_MaterialComponents_BottomSheetDialog = 12227;
        public static final int Animation_MyAwesomeAnimation = 12228;
        /**
         * AppBaseTheme at 12229 and the AppTheme entries after it are separate names with separate
         * values. A shared prefix does not give them a shared number.
         */
        public static final int AppBaseTheme = 12229;
        public static final int AppTheme = 12230;
        public static final int AppTheme_AppBarOverlay = 12231;
        public static final int AppTheme_NoActionBar = 12232;
        /**
         * AppTheme_NoActionBarTransparent and AppTheme_NoActionBar_Transparent differ only by an
         * underscore. They hold different values, 12233 and 12234, so each name must be written
         * exactly.
         */
        public static final int AppTheme_NoActionBarTransparent = 12233;
        public static final int AppTheme_NoActionBar_Transparent = 12234;
        public static final int AppTheme_PopupOverlay = 12235;
        /**
         * The Base_ entries follow AppTheme_PopupOverlay (12235) with no gap, starting at 12236.
         */
        public static final int Base_AlertDialog_AppCompat = 12236;
        public static final int Base_AlertDialog_AppCompat_Light = 12237;
        public static final int Base_Animation_AppCompat_Dialog = 12238;
        public static final int Base_Animation_AppCompat_DropDownUp = 12239;
        public static final int Base_Animation_AppCompat_Tooltip = 12240;
        public static final int Base_CardView = 12241;
        public static final int Base_DialogWindowTitleBackground_AppCompat = 12242;
        public static final int Base_DialogWindowTitle_AppCompat = 12243;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 12244;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 12245;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 12246;
        public static final int Base_TextAppearance_AppCompat = 12247;
        public static final int Base_TextAppearance_AppCompat_Body1 = 12248;
        public static final int Base_TextAppearance_AppCompat_Body2 = 12249;
        public static final int Base_TextAppearance_AppCompat_Button = 12250;
        public static final int Base_TextAppearance_AppCompat_Caption = 12251;
        public static final int Base_TextAppearance_AppCompat_Display1 = 12252;
        public static final int Base_TextAppearance_AppCompat_Display2 = 12253;
        public static final int Base_TextAppearance_AppCompat_Display3 = 12254;
        public static final int Base_TextAppearance_AppCompat_Display4 = 12255;
        public static final int Base_TextAppearance_AppCompat_Headline = 12256;
        public static final int Base_TextAppearance_AppCompat_Inverse = 12257;
        public static final int Base_TextAppearance_AppCompat_Large = 12258;
        public static final int Base_TextAppearance_AppCompat_Large_Inverse = 12259;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 12260;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 12261;
        public static final int Base_TextAppearance_AppCompat_Medium = 12262;
        public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 12263;
        public static final int Base_TextAppearance_AppCompat_Menu = 12264;
        public static final int Base_TextAppearance_AppCompat_SearchResult = 12265;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 12266;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 12267;
        public static final int Base_TextAppearance_AppCompat_Small = 12268;
        public static final int Base_TextAppearance_AppCompat_Small_Inverse = 12269;
        public static final int Base_TextAppearance_AppCompat_Subhead = 12270;
        public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 12271;
        public static final int Base_TextAppearance_AppCompat_Title = 12272;
        public static final int Base_TextAppearance_AppCompat_Title_Inverse = 12273;
        public static final int Base_TextAppearance_AppCompat_Tooltip = 12274;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 12275;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 12276;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 12277;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 12278;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 12279;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 12280;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 12281;
        public static final int Base_TextAppearance_AppCompat_Widget_Button = 12282;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 12283;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 12284;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 12285;
        public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 12286;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 12287;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 12288;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 12289;
        public static final int Base_TextAppearance_AppCompat_Widget_Switch = 12290;
        public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 12291;
        public static final int Base_TextAppearance_MaterialComponents_Badge = 12292;
        public static final int Base_TextAppearance_MaterialComponents_Button = 12293;
        public static final int Base_TextAppearance_MaterialComponents_Headline6 = 12294;
        public static final int Base_TextAppearance_MaterialComponents_Subtitle2 = 12295;
        public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 12296;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 12297;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 12298;
        /**
         * Base_ThemeOverlay entries run from 12299 to 12305 and end the holder.
         */
        public static final int Base_ThemeOverlay_AppCompat = 12299;
        public static final int Base_ThemeOverlay_AppCompat_ActionBar = 12300;
        public static final int Base_ThemeOverlay_AppCompat_Dark = 12301;
        public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 12302;
        public static final int Base_ThemeOverlay_AppCompat_Dialog = 12303;
        public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 12304;
        public static final int Base_ThemeOverlay_AppCompat_Light = 12305;
    }
}
