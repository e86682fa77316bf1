package com.pelridor.selnerex.common;

import androidx.annotation.StyleableRes;

// Styleable attribute index constants.
public final class R2 {
    /**
     * Each field is a static final int with a constant initializer, so javac copies the number
     * into every class that reads it. Changing a value here does nothing for callers that were
     * already compiled until they are rebuilt. Being constant expressions, these fields are also
     * legal in annotation arguments and switch case labels, where non-final fields are not.
     */
    public static final class styleable {

        @StyleableRes
        public static final int TabLayout_tabIconTint = 16048;
        @StyleableRes
        public static final int TabLayout_tabIconTintMode = 16049;
        @StyleableRes
        public static final int TabLayout_tabIndicator = 16050;
        @StyleableRes
        public static final int TabLayout_tabIndicatorAnimationDuration = 16051;
        @StyleableRes
        public static final int TabLayout_tabIndicatorAnimationMode = 16052;
        @StyleableRes
        public static final int TabLayout_tabIndicatorColor = 16053;
        @StyleableRes
        public static final int TabLayout_tabIndicatorFullWidth = 16054;
        @StyleableRes
        public static final int TabLayout_tabIndicatorGravity = 16055;
        @StyleableRes
        public static final int TabLayout_tabIndicatorHeight = 16056;
        @StyleableRes
        public static final int TabLayout_tabInlineLabel = 16057;
        @StyleableRes
        public static final int TabLayout_tabMaxWidth = 16058;
        @StyleableRes
        public static final int TabLayout_tabMinWidth = 16059;
        @StyleableRes
        public static final int TabLayout_tabMode = 16060;
        @StyleableRes
        public static final int TabLayout_tabPadding = 16061;
        @StyleableRes
        public static final int TabLayout_tabPaddingBottom = 16062;
        @StyleableRes
        public static final int TabLayout_tabPaddingEnd = 16063;
        @StyleableRes
        public static final int TabLayout_tabPaddingStart = 16064;
        @StyleableRes
        public static final int TabLayout_tabPaddingTop = 16065;
        @StyleableRes
        public static final int TabLayout_tabRippleColor = 16066;
        @StyleableRes
        public static final int TabLayout_tabSelectedTextColor = 16067;
        @StyleableRes
        public static final int TabLayout_tabTextAppearance = 16068;
        @StyleableRes
        public static final int TabLayout_tabTextColor = 16069;
        @StyleableRes
        public static final int TabLayout_tabUnboundedRipple = 16070;
        /**
         * The android_-prefixed TextAppearance attributes come before the plain ones because 'a'
         * sorts before 'f'. For example, android_typeface is 16082 and fontFamily is 16083. Adding
         * a name partway through a group would change the number of every field after it, and
         * already-compiled callers would keep the old numbers.
         */
        @StyleableRes
        public static final int TextAppearance_android_fontFamily = 16071;
        @StyleableRes
        public static final int TextAppearance_android_shadowColor = 16072;
        @StyleableRes
        public static final int TextAppearance_android_shadowDx = 16073;
        @StyleableRes
        public static final int TextAppearance_android_shadowDy = 16074;
        @StyleableRes
        public static final int TextAppearance_android_shadowRadius = 16075;
        @StyleableRes
        public static final int TextAppearance_android_textColor = 16076;
        @StyleableRes
        public static final int TextAppearance_android_textColorHint = 16077;
        @StyleableRes
        public static final int TextAppearance_android_textColorLink = 16078;
        @StyleableRes
        public static final int TextAppearance_android_textFontWeight = 16079;
        @StyleableRes
        public static final int TextAppearance_android_textSize = 16080;
        @StyleableRes
        public static final int TextAppearance_android_textStyle = 16081;
        @StyleableRes
        public static final int TextAppearance_android_typeface = 16082;
        @StyleableRes
        public static final int TextAppearance_fontFamily = 16083;
        @StyleableRes
        public static final int TextAppearance_fontVariationSettings = 16084;
        @StyleableRes
        public static final int TextAppearance_textAllCaps = 16085;
        @StyleableRes
        public static final int TextAppearance_textLocale = 16086;
        /**
         * The TextEffects group runs from 16087 to 16100, fourteen values, with its android_
         * attributes first in the same way as TextAppearance.
         */
        @StyleableRes
        public static final int TextEffects_android_fontFamily = 16087;
        @StyleableRes
        public static final int TextEffects_android_shadowColor = 16088;
        @StyleableRes
        public static final int TextEffects_android_shadowDx = 16089;
        @StyleableRes
        public static final int TextEffects_android_shadowDy = 16090;
        @StyleableRes
        public static final int TextEffects_android_shadowRadius = 16091;
        @StyleableRes
        public static final int TextEffects_android_text = 16092;
        @StyleableRes
        public static final int TextEffects_android_textSize = 16093;
        @StyleableRes
        public static final int TextEffects_android_textStyle = 16094;
        @StyleableRes
        public static final int TextEffects_android_typeface = 16095;
        @StyleableRes
        public static final int TextEffects_borderRound = 16096;
        @StyleableRes
        public static final int TextEffects_borderRoundPercent = 16097;
        @StyleableRes
        public static final int TextEffects_textFillColor = 16098;
        @StyleableRes
        public static final int TextEffects_textOutlineColor = 16099;
        @StyleableRes
        public static final int TextEffects_textOutlineThickness = 16100;
        /**
         * TextInputEditText has a single attribute and sorts ahead of TextInputLayout because 'E'
         * comes before 'L'.
         */
        @StyleableRes
        public static final int TextInputEditText_textInputLayoutFocusedRectEnabled = 16101;
        /**
         * The TextInputLayout group runs from 16102 to 16168, sixty-seven consecutive values.
         */
        @StyleableRes
        public static final int TextInputLayout_android_enabled = 16102;
        @StyleableRes
        public static final int TextInputLayout_android_hint = 16103;
        @StyleableRes
        public static final int TextInputLayout_android_maxEms = 16104;
        @StyleableRes
        public static final int TextInputLayout_android_maxWidth = 16105;
        @StyleableRes
        public static final int TextInputLayout_android_minEms = 16106;
        @StyleableRes
        public static final int TextInputLayout_android_minWidth = 16107;
        @StyleableRes
        public static final int TextInputLayout_android_textColorHint = 16108;
        @StyleableRes
        public static final int TextInputLayout_boxBackgroundColor = 16109;
        @StyleableRes
        public static final int TextInputLayout_boxBackgroundMode = 16110;
        @StyleableRes
        public static final int TextInputLayout_boxCollapsedPaddingTop = 16111;
        @StyleableRes
        public static final int TextInputLayout_boxCornerRadiusBottomEnd = 16112;
        @StyleableRes
        public static final int TextInputLayout_boxCornerRadiusBottomStart = 16113;
        @StyleableRes
        public static final int TextInputLayout_boxCornerRadiusTopEnd = 16114;
        @StyleableRes
        public static final int TextInputLayout_boxCornerRadiusTopStart = 16115;
        @StyleableRes
        public static final int TextInputLayout_boxStrokeColor = 16116;
        @StyleableRes
        public static final int TextInputLayout_boxStrokeErrorColor = 16117;
        @StyleableRes
        public static final int TextInputLayout_boxStrokeWidth = 16118;
        @StyleableRes
        public static final int TextInputLayout_boxStrokeWidthFocused = 16119;
        @StyleableRes
        public static final int TextInputLayout_counterEnabled = 16120;
        @StyleableRes
        public static final int TextInputLayout_counterMaxLength = 16121;
        @StyleableRes
        public static final int TextInputLayout_counterOverflowTextAppearance = 16122;
        @StyleableRes
        public static final int TextInputLayout_counterOverflowTextColor = 16123;
        @StyleableRes
        public static final int TextInputLayout_counterTextAppearance = 16124;
        @StyleableRes
        public static final int TextInputLayout_counterTextColor = 16125;
        @StyleableRes
        public static final int TextInputLayout_endIconCheckable = 16126;
        @StyleableRes
        public static final int TextInputLayout_endIconContentDescription = 16127;
        @StyleableRes
        public static final int TextInputLayout_endIconDrawable = 16128;
        @StyleableRes
        public static final int TextInputLayout_endIconMode = 16129;
        @StyleableRes
        public static final int TextInputLayout_endIconTint = 16130;
        @StyleableRes
        public static final int TextInputLayout_endIconTintMode = 16131;
        @StyleableRes
        public static final int TextInputLayout_errorContentDescription = 16132;
        @StyleableRes
        public static final int TextInputLayout_errorEnabled = 16133;
        @StyleableRes
        public static final int TextInputLayout_errorIconDrawable = 16134;
        @StyleableRes
        public static final int TextInputLayout_errorIconTint = 16135;
        @StyleableRes
        public static final int TextInputLayout_errorIconTintMode = 16136;
        @StyleableRes
        public static final int TextInputLayout_errorTextAppearance = 16137;
        @StyleableRes
        public static final int TextInputLayout_errorTextColor = 16138;
        @StyleableRes
        public static final int TextInputLayout_expandedHintEnabled = 16139;
        @StyleableRes
        public static final int TextInputLayout_helperText = 16140;
        @StyleableRes
        public static final int TextInputLayout_helperTextEnabled = 16141;
        @StyleableRes
        public static final int TextInputLayout_helperTextTextAppearance = 16142;
        @StyleableRes
        public static final int TextInputLayout_helperTextTextColor = 16143;
        @StyleableRes
        public static final int TextInputLayout_hintAnimationEnabled = 16144;
        @StyleableRes
        public static final int TextInputLayout_hintEnabled = 16145;
        @StyleableRes
        public static final int TextInputLayout_hintTextAppearance = 16146;
        @StyleableRes
        public static final int TextInputLayout_hintTextColor = 16147;
        @StyleableRes
        public static final int TextInputLayout_passwordToggleContentDescription = 16148;
        @StyleableRes
        public static final int TextInputLayout_passwordToggleDrawable = 16149;
        @StyleableRes
        public static final int TextInputLayout_passwordToggleEnabled = 16150;
        @StyleableRes
        public static final int TextInputLayout_passwordToggleTint = 16151;
        @StyleableRes
        public static final int TextInputLayout_passwordToggleTintMode = 16152;
        @StyleableRes
        public static final int TextInputLayout_placeholderText = 16153;
        @StyleableRes
        public static final int TextInputLayout_placeholderTextAppearance = 16154;
        @StyleableRes
        public static final int TextInputLayout_placeholderTextColor = 16155;
        @StyleableRes
        public static final int TextInputLayout_prefixText = 16156;
        @StyleableRes
        public static final int TextInputLayout_prefixTextAppearance = 16157;
        @StyleableRes
        public static final int TextInputLayout_prefixTextColor = 16158;
        @StyleableRes
        public static final int TextInputLayout_shapeAppearance = 16159;
        @StyleableRes
        public static final int TextInputLayout_shapeAppearanceOverlay = 16160;
        @StyleableRes
        public static final int TextInputLayout_startIconCheckable = 16161;
        @StyleableRes
        public static final int TextInputLayout_startIconContentDescription = 16162;
        @StyleableRes
        public static final int TextInputLayout_startIconDrawable = 16163;
        @StyleableRes
        public static final int TextInputLayout_startIconTint = 16164;
        @StyleableRes
        public static final int TextInputLayout_startIconTintMode = 16165;
        @StyleableRes
        public static final int TextInputLayout_suffixText = 16166;
        @StyleableRes
        public static final int TextInputLayout_suffixTextAppearance = 16167;
        @StyleableRes
        public static final int TextInputLayout_suffixTextColor = 16168;
        /**
         * The Theme group runs from 16169 to 16278, which is 110 consecutive values, and it is the
         * largest group in the class.
         */
        @StyleableRes
        public static final int Theme_actionBarDivider = 16169;
        @StyleableRes
        public static final int Theme_actionBarItemBackground = 16170;
        @StyleableRes
        public static final int Theme_actionBarPopupTheme = 16171;
        @StyleableRes
        public static final int Theme_actionBarSize = 16172;
        @StyleableRes
        public static final int Theme_actionBarSplitStyle = 16173;
        @StyleableRes
        public static final int Theme_actionBarStyle = 16174;
        @StyleableRes
        public static final int Theme_actionBarTabBarStyle = 16175;
        @StyleableRes
        public static final int Theme_actionBarTabStyle = 16176;
        @StyleableRes
        public static final int Theme_actionBarTabTextStyle = 16177;
        @StyleableRes
        public static final int Theme_actionBarTheme = 16178;
        @StyleableRes
        public static final int Theme_actionBarWidgetTheme = 16179;
        @StyleableRes
        public static final int Theme_actionButtonStyle = 16180;
        @StyleableRes
        public static final int Theme_actionDropDownStyle = 16181;
        @StyleableRes
        public static final int Theme_actionMenuTextAppearance = 16182;
        @StyleableRes
        public static final int Theme_actionMenuTextColor = 16183;
        @StyleableRes
        public static final int Theme_actionModeBackground = 16184;
        @StyleableRes
        public static final int Theme_actionModeCloseButtonStyle = 16185;
        @StyleableRes
        public static final int Theme_actionModeCloseDrawable = 16186;
        @StyleableRes
        public static final int Theme_actionModeCopyDrawable = 16187;
        @StyleableRes
        public static final int Theme_actionModeCutDrawable = 16188;
        @StyleableRes
        public static final int Theme_actionModeFindDrawable = 16189;
        @StyleableRes
        public static final int Theme_actionModePasteDrawable = 16190;
        @StyleableRes
        public static final int Theme_actionModePopupWindowStyle = 16191;
        @StyleableRes
        public static final int Theme_actionModeSelectAllDrawable = 16192;
        @StyleableRes
        public static final int Theme_actionModeShareDrawable = 16193;
        @StyleableRes
        public static final int Theme_actionModeSplitBackground = 16194;
        @StyleableRes
        public static final int Theme_actionModeStyle = 16195;
        @StyleableRes
        public static final int Theme_actionModeWebSearchDrawable = 16196;
        @StyleableRes
        public static final int Theme_actionOverflowButtonStyle = 16197;
        @StyleableRes
        public static final int Theme_actionOverflowMenuStyle = 16198;
        @StyleableRes
        public static final int Theme_activityChooserViewStyle = 16199;
        @StyleableRes
        public static final int Theme_alertDialogButtonGroupStyle = 16200;
        @StyleableRes
        public static final int Theme_alertDialogCenterButtons = 16201;
        @StyleableRes
        public static final int Theme_alertDialogStyle = 16202;
        @StyleableRes
        public static final int Theme_alertDialogTheme = 16203;
        /**
         * Within a group, the android_ part counts as part of the attribute name when sorting.
         * That is why this field falls between alertDialogTheme (16203) and
         * autoCompleteTextViewStyle (16206) rather than at the start of the Theme group.
         */
        @StyleableRes
        public static final int Theme_android_windowAnimationStyle = 16204;
        @StyleableRes
        public static final int Theme_android_windowIsFloating = 16205;
        @StyleableRes
        public static final int Theme_autoCompleteTextViewStyle = 16206;
        @StyleableRes
        public static final int Theme_borderlessButtonStyle = 16207;
        @StyleableRes
        public static final int Theme_buttonBarButtonStyle = 16208;
        @StyleableRes
        public static final int Theme_buttonBarNegativeButtonStyle = 16209;
        @StyleableRes
        public static final int Theme_buttonBarNeutralButtonStyle = 16210;
        @StyleableRes
        public static final int Theme_buttonBarPositiveButtonStyle = 16211;
        @StyleableRes
        public static final int Theme_buttonBarStyle = 16212;
        @StyleableRes
        public static final int Theme_buttonStyle = 16213;
        @StyleableRes
        public static final int Theme_buttonStyleSmall = 16214;
        @StyleableRes
        public static final int Theme_checkboxStyle = 16215;
        @StyleableRes
        public static final int Theme_checkedTextViewStyle = 16216;
        @StyleableRes
        public static final int Theme_colorAccent = 16217;
        @StyleableRes
        public static final int Theme_colorButtonNormal = 16218;
        @StyleableRes
        public static final int Theme_colorControlActivated = 16219;
        @StyleableRes
        public static final int Theme_colorControlHighlight = 16220;
        @StyleableRes
        public static final int Theme_colorControlNormal = 16221;
        @StyleableRes
        public static final int Theme_colorPrimary = 16222;
        @StyleableRes
        public static final int Theme_colorPrimaryDark = 16223;
        @StyleableRes
        public static final int Theme_colorSwitchThumbNormal = 16224;
        @StyleableRes
        public static final int Theme_controlBackground = 16225;
        @StyleableRes
        public static final int Theme_dialogPreferredPadding = 16226;
        @StyleableRes
        public static final int Theme_dialogTheme = 16227;
        @StyleableRes
        public static final int Theme_dividerHorizontal = 16228;
        @StyleableRes
        public static final int Theme_dividerVertical = 16229;
        @StyleableRes
        public static final int Theme_dropDownListViewStyle = 16230;
        @StyleableRes
        public static final int Theme_dropdownListPreferredItemHeight = 16231;
        @StyleableRes
        public static final int Theme_editTextBackground = 16232;
        @StyleableRes
        public static final int Theme_editTextColor = 16233;
        @StyleableRes
        public static final int Theme_editTextStyle = 16234;
        @StyleableRes
        public static final int Theme_homeAsUpIndicator = 16235;
        @StyleableRes
        public static final int Theme_imageButtonStyle = 16236;
        @StyleableRes
        public static final int Theme_listChoiceBackgroundIndicator = 16237;
        @StyleableRes
        public static final int Theme_listDividerAlertDialog = 16238;
        @StyleableRes
        public static final int Theme_listPopupWindowStyle = 16239;
        @StyleableRes
        public static final int Theme_listPreferredItemHeight = 16240;
        @StyleableRes
        public static final int Theme_listPreferredItemHeightLarge = 16241;
        @StyleableRes
        public static final int Theme_listPreferredItemHeightSmall = 16242;
        @StyleableRes
        public static final int Theme_listPreferredItemPaddingLeft = 16243;
        @StyleableRes
        public static final int Theme_listPreferredItemPaddingRight = 16244;
        @StyleableRes
        public static final int Theme_panelBackground = 16245;
        @StyleableRes
        public static final int Theme_panelMenuListTheme = 16246;
        @StyleableRes
        public static final int Theme_panelMenuListWidth = 16247;
        @StyleableRes
        public static final int Theme_popupMenuStyle = 16248;
        @StyleableRes
        public static final int Theme_popupWindowStyle = 16249;
        @StyleableRes
        public static final int Theme_radioButtonStyle = 16250;
        @StyleableRes
        public static final int Theme_ratingBarStyle = 16251;
        @StyleableRes
        public static final int Theme_searchViewStyle = 16252;
        @StyleableRes
        public static final int Theme_seekBarStyle = 16253;
        @StyleableRes
        public static final int Theme_selectableItemBackground = 16254;
        @StyleableRes
        public static final int Theme_selectableItemBackgroundBorderless = 16255;
        @StyleableRes
        public static final int Theme_spinnerDropDownItemStyle = 16256;
        @StyleableRes
        public static final int Theme_spinnerStyle = 16257;
        @StyleableRes
        public static final int Theme_switchStyle = 16258;
        @StyleableRes
        public static final int Theme_textAppearanceLargePopupMenu = 16259;
        @StyleableRes
        public static final int Theme_textAppearanceListItem = 16260;
        @StyleableRes
        public static final int Theme_textAppearanceListItemSmall = 16261;
        @StyleableRes
        public static final int Theme_textAppearanceSearchResultSubtitle = 16262;
        @StyleableRes
        public static final int Theme_textAppearanceSearchResultTitle = 16263;
        @StyleableRes
        public static final int Theme_textAppearanceSmallPopupMenu = 16264;
        @StyleableRes
        public static final int Theme_textColorAlertDialogListItem = 16265;
        @StyleableRes
        public static final int Theme_textColorSearchUrl = 16266;
        @StyleableRes
        public static final int Theme_toolbarNavigationButtonStyle = 16267;
        @StyleableRes
        public static final int Theme_toolbarStyle = 16268;
        @StyleableRes
        public static final int Theme_windowActionBar = 16269;
        @StyleableRes
        public static final int Theme_windowActionBarOverlay = 16270;
        @StyleableRes
        public static final int Theme_windowActionModeOverlay = 16271;
        @StyleableRes
        public static final int Theme_windowFixedHeightMajor = 16272;
        @StyleableRes
        public static final int Theme_windowFixedHeightMinor = 16273;
        @StyleableRes
        public static final int Theme_windowFixedWidthMajor = 16274;
        @StyleableRes
        public static final int Theme_windowFixedWidthMinor = 16275;
        @StyleableRes
        public static final int Theme_windowMinWidthMajor = 16276;
        @StyleableRes
        public static final int Theme_windowMinWidthMinor = 16277;
        @StyleableRes
        public static final int Theme_windowNoTitle = 16278;
        /**
         * Fields are ordered by group name first, then by attribute name. That puts
         * ThemeEnforcement after every Theme_ field, even though plain character order would place
         * "ThemeE" before "Theme_" because 'E' sorts ahead of '_'.
         */
        @StyleableRes
        public static final int ThemeEnforcement_android_textAppearance = 16279;
        @StyleableRes
        public static final int ThemeEnforcement_enforceMaterialTheme = 16280;
        @StyleableRes
        public static final int ThemeEnforcement_enforceTextAppearance = 16281;
        /**
         * The TitleBar group has six attributes, 16282 through 16287.
         */
        @StyleableRes
        public static final int TitleBar_centreTitle = 16282;
        @StyleableRes
        public static final int TitleBar_centreTitleColor = 16283;
        @StyleableRes
        public static final int TitleBar_leftTitle = 16284;
        @StyleableRes
        public static final int TitleBar_rightTitle = 16285;
        @StyleableRes
        public static final int TitleBar_showLeft = 16286;
        @StyleableRes
        public static final int TitleBar_showRight = 16287;
        /**
         * TitleBarStyle follows all TitleBar_ fields by the same group-first ordering. The value
         * 16288 comes directly after TitleBar_showRight at 16287.
         */
        @StyleableRes
        public static final int TitleBarStyle_mBackgroundColor = 16288;
        /**
         * The Toolbar group runs from 16289 to 16312. Its android_ attributes come first, and
         * titleMargin (16311) precedes titleMarginBottom (16312) because a name sorts before any
         * longer name that starts with it.
         */
        @StyleableRes
        public static final int Toolbar_android_gravity = 16289;
        @StyleableRes
        public static final int Toolbar_android_minHeight = 16290;
        @StyleableRes
        public static final int Toolbar_buttonGravity = 16291;
        @StyleableRes
        public static final int Toolbar_collapseContentDescription = 16292;
        @StyleableRes
        public static final int Toolbar_collapseIcon = 16293;
        @StyleableRes
        public static final int Toolbar_contentInsetEnd = 16294;
        @StyleableRes
        public static final int Toolbar_contentInsetEndWithActions = 16295;
        @StyleableRes
        public static final int Toolbar_contentInsetLeft = 16296;
        @StyleableRes
        public static final int Toolbar_contentInsetRight = 16297;
        @StyleableRes
        public static final int Toolbar_contentInsetStart = 16298;
        @StyleableRes
        public static final int Toolbar_contentInsetStartWithNavigation = 16299;
        @StyleableRes
        public static final int Toolbar_logo = 16300;
        @StyleableRes
        public static final int Toolbar_logoDescription = 16301;
        @StyleableRes
        public static final int Toolbar_maxButtonHeight = 16302;
        @StyleableRes
        public static final int Toolbar_menu = 16303;
        @StyleableRes
        public static final int Toolbar_navigationContentDescription = 16304;
        @StyleableRes
        public static final int Toolbar_navigationIcon = 16305;
        @StyleableRes
        public static final int Toolbar_popupTheme = 16306;
        @StyleableRes
        public static final int Toolbar_subtitle = 16307;
        @StyleableRes
        public static final int Toolbar_subtitleTextAppearance = 16308;
        @StyleableRes
        public static final int Toolbar_subtitleTextColor = 16309;
        @StyleableRes
        public static final int Toolbar_title = 16310;
        @StyleableRes
        public static final int Toolbar_titleMargin = 16311;
        @StyleableRes
        public static final int Toolbar_titleMarginBottom = 16312;
        /**
         * The numbering is not contiguous across the whole class. Toolbar_titleMarginBottom is
         * 16312 and this field is 16319, so 16313 through 16318 match no name here. Code that
         * reaches a neighbouring constant by adding an offset, such as 16312 + 1, gets a number
         * with no field behind it.
         */
        @StyleableRes
        public static final int ToolbarView_toolbarBackBtn = 16319;
        @StyleableRes
        public static final int ToolbarView_toolbarBackBtnSrc = 16320;
        @StyleableRes
        public static final int ToolbarView_toolbarOtherBtn = 16321;
        @StyleableRes
        public static final int ToolbarView_toolbarOtherBtnSrc = 16322;
        /**
         * This is the highest value in the class. The ToolbarView group, 16319 to 16323, sorts
         * after every Toolbar_ field because of the group-first ordering, even though 'V' comes
         * before '_' in character order.
         */
        @StyleableRes
        public static final int ToolbarView_toolbarTitle = 16323;
    }
}
