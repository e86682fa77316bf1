package com.pelridor.selnerex.common;

import androidx.annotation.StyleableRes;

/**
 * Holds only int constants, so nothing here runs at runtime. Because every field is static final
 * with a literal value, Java inlines each value into any class that reads it. After a value
 * changes here, those classes must be recompiled or they keep using the old number.
 */
public final class R2 {
    /**
     * Every name follows Owner_attribute, with the owner before the first underscore and the
     * attribute after it. The constants are sorted by that name, and within this listing each
     * value is one higher than the value before it, except where a comment notes a jump.
     */
    public static final class styleable {
        @StyleableRes
        public static final int LinearLayoutCompat_showDividers = 15035;
        /**
         * The values jump from 15035 to 15040 here, so 15036 through 15039 are not assigned in
         * this listing. New constants must not assume the numbers are contiguous.
         */
        @StyleableRes
        public static final int LinearProgressIndicator_indeterminateAnimationType = 15040;
        @StyleableRes
        public static final int LinearProgressIndicator_indicatorDirectionLinear = 15041;
        @StyleableRes
        public static final int ListPopupWindow_android_dropDownHorizontalOffset = 15042;
        @StyleableRes
        public static final int ListPopupWindow_android_dropDownVerticalOffset = 15043;
        @StyleableRes
        public static final int LoadingImageView_circleCrop = 15044;
        @StyleableRes
        public static final int LoadingImageView_imageAspectRatio = 15045;
        @StyleableRes
        public static final int LoadingImageView_imageAspectRatioAdjust = 15046;
        @StyleableRes
        public static final int LottieAnimationView_lottie_autoPlay = 15047;
        @StyleableRes
        public static final int LottieAnimationView_lottie_cacheComposition = 15048;
        @StyleableRes
        public static final int LottieAnimationView_lottie_clipToCompositionBounds = 15049;
        @StyleableRes
        public static final int LottieAnimationView_lottie_colorFilter = 15050;
        @StyleableRes
        public static final int LottieAnimationView_lottie_enableMergePathsForKitKatAndAbove = 15051;
        @StyleableRes
        public static final int LottieAnimationView_lottie_fallbackRes = 15052;
        @StyleableRes
        public static final int LottieAnimationView_lottie_fileName = 15053;
        @StyleableRes
        public static final int LottieAnimationView_lottie_ignoreDisabledSystemAnimations = 15054;
        @StyleableRes
        public static final int LottieAnimationView_lottie_imageAssetsFolder = 15055;
        @StyleableRes
        public static final int LottieAnimationView_lottie_loop = 15056;
        @StyleableRes
        public static final int LottieAnimationView_lottie_progress = 15057;
        @StyleableRes
        public static final int LottieAnimationView_lottie_rawRes = 15058;
        @StyleableRes
        public static final int LottieAnimationView_lottie_renderMode = 15059;
        @StyleableRes
        public static final int LottieAnimationView_lottie_repeatCount = 15060;
        @StyleableRes
        public static final int LottieAnimationView_lottie_repeatMode = 15061;
        @StyleableRes
        public static final int LottieAnimationView_lottie_speed = 15062;
        @StyleableRes
        public static final int LottieAnimationView_lottie_url = 15063;
        /**
         * The value depends only on where the name falls in the sorted order, not on the
         * attribute's meaning. Inserting a name before this point would move every later value up
         * by one.
         */
        @StyleableRes
        public static final int MagicTextView_foreground = 15064;
        @StyleableRes
        public static final int MagicTextView_innerShadowColor = 15065;
        @StyleableRes
        public static final int MagicTextView_innerShadowDx = 15066;
        @StyleableRes
        public static final int MagicTextView_innerShadowDy = 15067;
        @StyleableRes
        public static final int MagicTextView_innerShadowRadius = 15068;
        @StyleableRes
        public static final int MagicTextView_mstrokeColor = 15069;
        @StyleableRes
        public static final int MagicTextView_mstrokeMiter = 15070;
        @StyleableRes
        public static final int MagicTextView_mstrokeWidth = 15071;
        @StyleableRes
        public static final int MagicTextView_outerShadowColor = 15072;
        @StyleableRes
        public static final int MagicTextView_outerShadowDx = 15073;
        @StyleableRes
        public static final int MagicTextView_outerShadowDy = 15074;
        @StyleableRes
        public static final int MagicTextView_outerShadowRadius = 15075;
        @StyleableRes
        public static final int MagicTextView_strokeJoinStyle = 15076;
        @StyleableRes
        public static final int MagicTextView_typeface = 15077;
        @StyleableRes
        public static final int MainRedPointTabNew_tab_desc = 15078;
        @StyleableRes
        public static final int MainRedPointTabNew_tab_icon = 15079;
        @StyleableRes
        public static final int MainRedPointTabNew_tab_icon_select = 15080;
        @StyleableRes
        public static final int MainRedPointTabNew_tab_text = 15081;
        @StyleableRes
        public static final int MarqueeViewStyle_mvAnimDuration = 15082;
        @StyleableRes
        public static final int MarqueeViewStyle_mvDirection = 15083;
        @StyleableRes
        public static final int MarqueeViewStyle_mvGravity = 15084;
        @StyleableRes
        public static final int MarqueeViewStyle_mvInterval = 15085;
        @StyleableRes
        public static final int MarqueeViewStyle_mvSingleLine = 15086;
        @StyleableRes
        public static final int MarqueeViewStyle_mvTextColor = 15087;
        @StyleableRes
        public static final int MarqueeViewStyle_mvTextSize = 15088;
        @StyleableRes
        public static final int MaskImageView_miv_is_ignore_alpha = 15089;
        @StyleableRes
        public static final int MaskImageView_miv_is_show_mask_on_click = 15090;
        @StyleableRes
        public static final int MaskImageView_miv_mask_color = 15091;
        @StyleableRes
        public static final int MaskImageView_miv_mask_level = 15092;
        @StyleableRes
        public static final int MaterialAlertDialog_backgroundInsetBottom = 15093;
        @StyleableRes
        public static final int MaterialAlertDialog_backgroundInsetEnd = 15094;
        @StyleableRes
        public static final int MaterialAlertDialog_backgroundInsetStart = 15095;
        @StyleableRes
        public static final int MaterialAlertDialog_backgroundInsetTop = 15096;
        @StyleableRes
        public static final int MaterialAlertDialogTheme_materialAlertDialogBodyTextStyle = 15097;
        @StyleableRes
        public static final int MaterialAlertDialogTheme_materialAlertDialogButtonSpacerVisibility = 15098;
        @StyleableRes
        public static final int MaterialAlertDialogTheme_materialAlertDialogTheme = 15099;
        @StyleableRes
        public static final int MaterialAlertDialogTheme_materialAlertDialogTitleIconStyle = 15100;
        @StyleableRes
        public static final int MaterialAlertDialogTheme_materialAlertDialogTitlePanelStyle = 15101;
        @StyleableRes
        public static final int MaterialAlertDialogTheme_materialAlertDialogTitleTextStyle = 15102;
        @StyleableRes
        public static final int MaterialAutoCompleteTextView_android_inputType = 15103;
        @StyleableRes
        public static final int MaterialAutoCompleteTextView_simpleItemLayout = 15104;
        @StyleableRes
        public static final int MaterialAutoCompleteTextView_simpleItems = 15105;
        /**
         * Names containing android_ refer to attributes from the platform's android namespace,
         * while the other names in the same group refer to attributes without that prefix.
         * MaterialButton_android_insetTop and a plain insetTop name would be different constants.
         */
        @StyleableRes
        public static final int MaterialButton_android_background = 15106;
        @StyleableRes
        public static final int MaterialButton_android_checkable = 15107;
        @StyleableRes
        public static final int MaterialButton_android_insetBottom = 15108;
        @StyleableRes
        public static final int MaterialButton_android_insetLeft = 15109;
        @StyleableRes
        public static final int MaterialButton_android_insetRight = 15110;
        @StyleableRes
        public static final int MaterialButton_android_insetTop = 15111;
        @StyleableRes
        public static final int MaterialButton_backgroundTint = 15112;
        @StyleableRes
        public static final int MaterialButton_backgroundTintMode = 15113;
        @StyleableRes
        public static final int MaterialButton_cornerRadius = 15114;
        @StyleableRes
        public static final int MaterialButton_elevation = 15115;
        @StyleableRes
        public static final int MaterialButton_icon = 15116;
        @StyleableRes
        public static final int MaterialButton_iconGravity = 15117;
        @StyleableRes
        public static final int MaterialButton_iconPadding = 15118;
        @StyleableRes
        public static final int MaterialButton_iconSize = 15119;
        @StyleableRes
        public static final int MaterialButton_iconTint = 15120;
        @StyleableRes
        public static final int MaterialButton_iconTintMode = 15121;
        @StyleableRes
        public static final int MaterialButton_rippleColor = 15122;
        @StyleableRes
        public static final int MaterialButton_shapeAppearance = 15123;
        @StyleableRes
        public static final int MaterialButton_shapeAppearanceOverlay = 15124;
        @StyleableRes
        public static final int MaterialButton_strokeColor = 15125;
        @StyleableRes
        public static final int MaterialButton_strokeWidth = 15126;
        @StyleableRes
        public static final int MaterialButtonToggleGroup_checkedButton = 15127;
        @StyleableRes
        public static final int MaterialButtonToggleGroup_selectionRequired = 15128;
        @StyleableRes
        public static final int MaterialButtonToggleGroup_singleSelection = 15129;
        @StyleableRes
        public static final int MaterialCalendar_android_windowFullscreen = 15130;
        @StyleableRes
        public static final int MaterialCalendar_dayInvalidStyle = 15131;
        @StyleableRes
        public static final int MaterialCalendar_daySelectedStyle = 15132;
        @StyleableRes
        public static final int MaterialCalendar_dayStyle = 15133;
        @StyleableRes
        public static final int MaterialCalendar_dayTodayStyle = 15134;
        @StyleableRes
        public static final int MaterialCalendar_nestedScrollable = 15135;
        @StyleableRes
        public static final int MaterialCalendar_rangeFillColor = 15136;
        @StyleableRes
        public static final int MaterialCalendar_yearSelectedStyle = 15137;
        @StyleableRes
        public static final int MaterialCalendar_yearStyle = 15138;
        @StyleableRes
        public static final int MaterialCalendar_yearTodayStyle = 15139;
        @StyleableRes
        public static final int MaterialCalendarItem_android_insetBottom = 15140;
        @StyleableRes
        public static final int MaterialCalendarItem_android_insetLeft = 15141;
        @StyleableRes
        public static final int MaterialCalendarItem_android_insetRight = 15142;
        @StyleableRes
        public static final int MaterialCalendarItem_android_insetTop = 15143;
        @StyleableRes
        public static final int MaterialCalendarItem_itemFillColor = 15144;
        @StyleableRes
        public static final int MaterialCalendarItem_itemShapeAppearance = 15145;
        @StyleableRes
        public static final int MaterialCalendarItem_itemShapeAppearanceOverlay = 15146;
        @StyleableRes
        public static final int MaterialCalendarItem_itemStrokeColor = 15147;
        @StyleableRes
        public static final int MaterialCalendarItem_itemStrokeWidth = 15148;
        @StyleableRes
        public static final int MaterialCalendarItem_itemTextColor = 15149;
        @StyleableRes
        public static final int MaterialCardView_android_checkable = 15150;
        @StyleableRes
        public static final int MaterialCardView_cardForegroundColor = 15151;
        @StyleableRes
        public static final int MaterialCardView_checkedIcon = 15152;
        @StyleableRes
        public static final int MaterialCardView_checkedIconGravity = 15153;
        @StyleableRes
        public static final int MaterialCardView_checkedIconMargin = 15154;
        @StyleableRes
        public static final int MaterialCardView_checkedIconSize = 15155;
        @StyleableRes
        public static final int MaterialCardView_checkedIconTint = 15156;
        @StyleableRes
        public static final int MaterialCardView_rippleColor = 15157;
        @StyleableRes
        public static final int MaterialCardView_shapeAppearance = 15158;
        @StyleableRes
        public static final int MaterialCardView_shapeAppearanceOverlay = 15159;
        @StyleableRes
        public static final int MaterialCardView_state_dragged = 15160;
        @StyleableRes
        public static final int MaterialCardView_strokeColor = 15161;
        @StyleableRes
        public static final int MaterialCardView_strokeWidth = 15162;
        @StyleableRes
        public static final int MaterialCheckBox_buttonTint = 15163;
        @StyleableRes
        public static final int MaterialCheckBox_centerIfNoTextEnabled = 15164;
        @StyleableRes
        public static final int MaterialCheckBox_useMaterialThemeColors = 15165;
        @StyleableRes
        public static final int MaterialDivider_dividerColor = 15166;
        @StyleableRes
        public static final int MaterialDivider_dividerInsetEnd = 15167;
        @StyleableRes
        public static final int MaterialDivider_dividerInsetStart = 15168;
        @StyleableRes
        public static final int MaterialDivider_dividerThickness = 15169;
        @StyleableRes
        public static final int MaterialDivider_lastItemDecorated = 15170;
        @StyleableRes
        public static final int MaterialHeader_mhPrimaryColor = 15171;
        @StyleableRes
        public static final int MaterialHeader_mhScrollableWhenRefreshing = 15172;
        @StyleableRes
        public static final int MaterialHeader_mhShadowColor = 15173;
        @StyleableRes
        public static final int MaterialHeader_mhShadowRadius = 15174;
        @StyleableRes
        public static final int MaterialHeader_mhShowBezierWave = 15175;
        /**
         * MaterialHeader has both mh- and srl-prefixed attributes with matching suffixes, and each
         * has its own value. Code that reads one prefix will not see a value set through the
         * other.
         */
        @StyleableRes
        public static final int MaterialHeader_srlPrimaryColor = 15176;
        @StyleableRes
        public static final int MaterialHeader_srlScrollableWhenRefreshing = 15177;
        @StyleableRes
        public static final int MaterialHeader_srlShadowColor = 15178;
        @StyleableRes
        public static final int MaterialHeader_srlShadowRadius = 15179;
        @StyleableRes
        public static final int MaterialHeader_srlShowBezierWave = 15180;
        @StyleableRes
        public static final int MaterialRadioButton_buttonTint = 15181;
        @StyleableRes
        public static final int MaterialRadioButton_useMaterialThemeColors = 15182;
        @StyleableRes
        public static final int MaterialShape_shapeAppearance = 15183;
        @StyleableRes
        public static final int MaterialShape_shapeAppearanceOverlay = 15184;
        /**
         * MaterialTextAppearance_android_lineHeight and MaterialTextAppearance_lineHeight are
         * adjacent but have different values. They stand for two attributes, one namespaced and
         * one not, so reading one does not read the other.
         */
        @StyleableRes
        public static final int MaterialTextAppearance_android_letterSpacing = 15185;
        @StyleableRes
        public static final int MaterialTextAppearance_android_lineHeight = 15186;
        @StyleableRes
        public static final int MaterialTextAppearance_lineHeight = 15187;
        @StyleableRes
        public static final int MaterialTextView_android_lineHeight = 15188;
        @StyleableRes
        public static final int MaterialTextView_android_textAppearance = 15189;
        @StyleableRes
        public static final int MaterialTextView_lineHeight = 15190;
        @StyleableRes
        public static final int MaterialTimePicker_clockIcon = 15191;
        @StyleableRes
        public static final int MaterialTimePicker_keyboardIcon = 15192;
        @StyleableRes
        public static final int MaterialToolbar_logoAdjustViewBounds = 15193;
        @StyleableRes
        public static final int MaterialToolbar_logoScaleType = 15194;
        @StyleableRes
        public static final int MaterialToolbar_navigationIconTint = 15195;
        @StyleableRes
        public static final int MaterialToolbar_subtitleCentered = 15196;
        @StyleableRes
        public static final int MaterialToolbar_titleCentered = 15197;
        @StyleableRes
        public static final int MenuGroup_android_checkableBehavior = 15198;
        @StyleableRes
        public static final int MenuGroup_android_enabled = 15199;
        @StyleableRes
        public static final int MenuGroup_android_id = 15200;
        @StyleableRes
        public static final int MenuGroup_android_menuCategory = 15201;
        @StyleableRes
        public static final int MenuGroup_android_orderInCategory = 15202;
        @StyleableRes
        public static final int MenuGroup_android_visible = 15203;
        /**
         * MenuItem mixes unprefixed and android_ names. Sorting places all the android_ entries
         * together between alphabeticModifiers and contentDescription, so these values are not
         * grouped by any attribute's purpose.
         */
        @StyleableRes
        public static final int MenuItem_actionLayout = 15204;
        @StyleableRes
        public static final int MenuItem_actionProviderClass = 15205;
        @StyleableRes
        public static final int MenuItem_actionViewClass = 15206;
        @StyleableRes
        public static final int MenuItem_alphabeticModifiers = 15207;
        @StyleableRes
        public static final int MenuItem_android_alphabeticShortcut = 15208;
        @StyleableRes
        public static final int MenuItem_android_checkable = 15209;
        @StyleableRes
        public static final int MenuItem_android_checked = 15210;
        @StyleableRes
        public static final int MenuItem_android_enabled = 15211;
        @StyleableRes
        public static final int MenuItem_android_icon = 15212;
        @StyleableRes
        public static final int MenuItem_android_id = 15213;
        @StyleableRes
        public static final int MenuItem_android_menuCategory = 15214;
        @StyleableRes
        public static final int MenuItem_android_numericShortcut = 15215;
        @StyleableRes
        public static final int MenuItem_android_onClick = 15216;
        @StyleableRes
        public static final int MenuItem_android_orderInCategory = 15217;
        @StyleableRes
        public static final int MenuItem_android_title = 15218;
        @StyleableRes
        public static final int MenuItem_android_titleCondensed = 15219;
        @StyleableRes
        public static final int MenuItem_android_visible = 15220;
        @StyleableRes
        public static final int MenuItem_contentDescription = 15221;
        @StyleableRes
        public static final int MenuItem_iconTint = 15222;
        @StyleableRes
        public static final int MenuItem_iconTintMode = 15223;
        @StyleableRes
        public static final int MenuItem_numericModifiers = 15224;
        @StyleableRes
        public static final int MenuItem_showAsAction = 15225;
        @StyleableRes
        public static final int MenuItem_tooltipText = 15226;
        /**
         * MenuView continues straight from MenuItem with no jump: MenuItem_tooltipText is 15226
         * and this is 15227.
         */
        @StyleableRes
        public static final int MenuView_android_headerBackground = 15227;
        @StyleableRes
        public static final int MenuView_android_horizontalDivider = 15228;
        @StyleableRes
        public static final int MenuView_android_itemBackground = 15229;
        @StyleableRes
        public static final int MenuView_android_itemIconDisabledAlpha = 15230;
        @StyleableRes
        public static final int MenuView_android_itemTextAppearance = 15231;
        @StyleableRes
        public static final int MenuView_android_verticalDivider = 15232;
        @StyleableRes
        public static final int MenuView_android_windowAnimationStyle = 15233;
        @StyleableRes
        public static final int MenuView_menuDividerColor = 15234;
        @StyleableRes
        public static final int MenuView_menuDividerHeight = 15235;
        @StyleableRes
        public static final int MenuView_menuDividerWidth = 15236;
        @StyleableRes
        public static final int MenuView_menuEnableDivider = 15237;
        @StyleableRes
        public static final int MenuView_menuEnableTopLine = 15238;
        @StyleableRes
        public static final int MenuView_menuTopLineColor = 15239;
        @StyleableRes
        public static final int MenuView_menuTopLineWidth = 15240;
        @StyleableRes
        public static final int MenuView_preserveIconSpacing = 15241;
        @StyleableRes
        public static final int MenuView_subMenuArrow = 15242;
        @StyleableRes
        public static final int MockView_mock_diagonalsColor = 15243;
        @StyleableRes
        public static final int MockView_mock_label = 15244;
        @StyleableRes
        public static final int MockView_mock_labelBackgroundColor = 15245;
        @StyleableRes
        public static final int MockView_mock_labelColor = 15246;
        @StyleableRes
        public static final int MockView_mock_showDiagonals = 15247;
        @StyleableRes
        public static final int MockView_mock_showLabel = 15248;
        @StyleableRes
        public static final int ModalLayout_maxHeightPct = 15249;
        @StyleableRes
        public static final int ModalLayout_maxWidthPct = 15250;
        /**
         * Motion_animateRelativeTo and Motion_animate_relativeTo differ only by an underscore, yet
         * they are separate constants with different values. Choose by the exact name the
         * attribute uses.
         */
        @StyleableRes
        public static final int Motion_animateCircleAngleTo = 15251;
        @StyleableRes
        public static final int Motion_animateRelativeTo = 15252;
        @StyleableRes
        public static final int Motion_animate_relativeTo = 15253;
        /**
         * The values jump from 15253 to 15262 here, so 15254 through 15261 are not assigned in
         * this listing. Do not compute a MotionEffect index by adding an offset to a Motion
         * constant.
         */
        @StyleableRes
        public static final int MotionEffect_motionEffect_alpha = 15262;
        @StyleableRes
        public static final int MotionEffect_motionEffect_end = 15263;
        @StyleableRes
        public static final int MotionEffect_motionEffect_move = 15264;
        @StyleableRes
        public static final int MotionEffect_motionEffect_start = 15265;
        @StyleableRes
        public static final int MotionEffect_motionEffect_strict = 15266;
        @StyleableRes
        public static final int MotionEffect_motionEffect_translationX = 15267;
        @StyleableRes
        public static final int MotionEffect_motionEffect_translationY = 15268;
        @StyleableRes
        public static final int MotionEffect_motionEffect_viewTransition = 15269;
        @StyleableRes
        public static final int MotionHelper_onHide = 15270;
        @StyleableRes
        public static final int MotionHelper_onShow = 15271;
        @StyleableRes
        public static final int MotionLabel_android_autoSizeTextType = 15272;
        @StyleableRes
        public static final int MotionLabel_android_fontFamily = 15273;
        @StyleableRes
        public static final int MotionLabel_android_gravity = 15274;
        @StyleableRes
        public static final int MotionLabel_android_shadowRadius = 15275;
        @StyleableRes
        public static final int MotionLabel_android_text = 15276;
        @StyleableRes
        public static final int MotionLabel_android_textColor = 15277;
        @StyleableRes
        public static final int MotionLabel_android_textSize = 15278;
        @StyleableRes
        public static final int MotionLabel_android_textStyle = 15279;
        @StyleableRes
        public static final int MotionLabel_android_typeface = 15280;
        @StyleableRes
        public static final int MotionLabel_borderRound = 15281;
        @StyleableRes
        public static final int MotionLabel_borderRoundPercent = 15282;
        @StyleableRes
        public static final int MotionLabel_scaleFromTextSize = 15283;
        @StyleableRes
        public static final int MotionLabel_textBackground = 15284;
        @StyleableRes
        public static final int MotionLabel_textBackgroundPanX = 15285;
        @StyleableRes
        public static final int MotionLabel_textBackgroundPanY = 15286;
        @StyleableRes
        public static final int MotionLabel_textBackgroundRotate = 15287;
        @StyleableRes
        public static final int MotionLabel_textBackgroundZoom = 15288;
        @StyleableRes
        public static final int MotionLabel_textOutlineColor = 15289;
        @StyleableRes
        public static final int MotionLabel_textOutlineThickness = 15290;
        @StyleableRes
        public static final int MotionLabel_textPanX = 15291;
        @StyleableRes
        public static final int MotionLabel_textPanY = 15292;
        @StyleableRes
        public static final int MotionLabel_textureBlurFactor = 15293;
        @StyleableRes
        public static final int MotionLabel_textureEffect = 15294;
        @StyleableRes
        public static final int MotionLabel_textureHeight = 15295;
        @StyleableRes
        public static final int MotionLabel_textureWidth = 15296;
        @StyleableRes
        public static final int MotionLayout_applyMotionScene = 15297;
        @StyleableRes
        public static final int MotionLayout_currentState = 15298;
        @StyleableRes
        public static final int MotionLayout_layoutDescription = 15299;
        @StyleableRes
        public static final int MotionLayout_motionDebug = 15300;
        @StyleableRes
        public static final int MotionLayout_motionProgress = 15301;
        @StyleableRes
        public static final int MotionLayout_showPaths = 15302;
        /**
         * Only two MotionScene constants appear here, so their values are adjacent: 15303 and
         * 15304.
         */
        @StyleableRes
        public static final int MotionScene_defaultDuration = 15303;
        @StyleableRes
        public static final int MotionScene_layoutDuringTransition = 15304;
        @StyleableRes
        public static final int MotionTelltales_telltales_tailColor = 15305;
        @StyleableRes
        public static final int MotionTelltales_telltales_tailScale = 15306;
        /**
         * This is the highest value in the listing, 15307. Any constant added later in the sort
         * order would follow it.
         */
        @StyleableRes
        public static final int MotionTelltales_telltales_velocityMode = 15307;
    }
}
