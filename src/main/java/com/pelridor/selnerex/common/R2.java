package com.pelridor.selnerex.common;

import androidx.annotation.StyleableRes;

/**
 * Each field is a static final int set from a literal, so it is a compile-time constant. That lets
 * it appear in annotation arguments and switch case labels. Java copies the value into every class
 * that reads it, so a changed number only takes effect after those callers are recompiled.
 */
public final class R2 {
    /**
     * The lowercase nested class name mirrors the resource type it groups, so callers write
     * R2.styleable.Name. Renaming it breaks every such reference.
     */
    public static final class styleable {
        @StyleableRes
        public static final int AppCompatTheme_textAppearancePopupMenuHeader = 13790;
        @StyleableRes
        public static final int AppCompatTheme_textAppearanceSearchResultSubtitle = 13791;
        @StyleableRes
        public static final int AppCompatTheme_textAppearanceSearchResultTitle = 13792;
        @StyleableRes
        public static final int AppCompatTheme_textAppearanceSmallPopupMenu = 13793;
        @StyleableRes
        public static final int AppCompatTheme_textColorAlertDialogListItem = 13794;
        @StyleableRes
        public static final int AppCompatTheme_textColorSearchUrl = 13795;
        @StyleableRes
        public static final int AppCompatTheme_toolbarNavigationButtonStyle = 13796;
        @StyleableRes
        public static final int AppCompatTheme_toolbarStyle = 13797;
        @StyleableRes
        public static final int AppCompatTheme_tooltipForegroundColor = 13798;
        @StyleableRes
        public static final int AppCompatTheme_tooltipFrameBackground = 13799;
        @StyleableRes
        public static final int AppCompatTheme_viewInflaterClass = 13800;
        @StyleableRes
        public static final int AppCompatTheme_windowActionBar = 13801;
        @StyleableRes
        public static final int AppCompatTheme_windowActionBarOverlay = 13802;
        @StyleableRes
        public static final int AppCompatTheme_windowActionModeOverlay = 13803;
        @StyleableRes
        public static final int AppCompatTheme_windowFixedHeightMajor = 13804;
        @StyleableRes
        public static final int AppCompatTheme_windowFixedHeightMinor = 13805;
        @StyleableRes
        public static final int AppCompatTheme_windowFixedWidthMajor = 13806;
        @StyleableRes
        public static final int AppCompatTheme_windowFixedWidthMinor = 13807;
        @StyleableRes
        public static final int AppCompatTheme_windowMinWidthMajor = 13808;
        @StyleableRes
        public static final int AppCompatTheme_windowMinWidthMinor = 13809;
        @StyleableRes
        public static final int AppCompatTheme_windowNoTitle = 13810;
        /**
         * The part before the first underscore is not always the full group name. This entry is
         * AppToolBar, but later ones such as BottomSheetBehavior_Layout_backgroundTint belong to
         * BottomSheetBehavior_Layout. Code that splits names at the first underscore would file
         * those under the wrong group.
         */
        @StyleableRes
        public static final int AppToolBar_barBackColor = 13811;
        @StyleableRes
        public static final int AppToolBar_hasLeftImg = 13812;
        @StyleableRes
        public static final int AppToolBar_hasLine = 13813;
        @StyleableRes
        public static final int AppToolBar_hasRightImg = 13814;
        @StyleableRes
        public static final int AppToolBar_hasRightTitle = 13815;
        @StyleableRes
        public static final int AppToolBar_isImmersive = 13816;
        @StyleableRes
        public static final int AppToolBar_ivMarginLeft = 13817;
        @StyleableRes
        public static final int AppToolBar_ivPadding = 13818;
        @StyleableRes
        public static final int AppToolBar_ivRightImgRes = 13819;
        @StyleableRes
        public static final int AppToolBar_ivRightMarginRight = 13820;
        @StyleableRes
        public static final int AppToolBar_ivRightPadding = 13821;
        @StyleableRes
        public static final int AppToolBar_leftImageState = 13822;
        @StyleableRes
        public static final int AppToolBar_leftImgRes = 13823;
        @StyleableRes
        public static final int AppToolBar_lineColor = 13824;
        @StyleableRes
        public static final int AppToolBar_lineHeight = 13825;
        @StyleableRes
        public static final int AppToolBar_lineMarginLeft = 13826;
        @StyleableRes
        public static final int AppToolBar_lineMarginRight = 13827;
        @StyleableRes
        public static final int AppToolBar_rightImageState = 13828;
        @StyleableRes
        public static final int AppToolBar_rightTextState = 13829;
        @StyleableRes
        public static final int AppToolBar_rightTitle = 13830;
        @StyleableRes
        public static final int AppToolBar_rightTitleColor = 13831;
        @StyleableRes
        public static final int AppToolBar_rightTitleSize = 13832;
        @StyleableRes
        public static final int AppToolBar_title = 13833;
        @StyleableRes
        public static final int AppToolBar_titleColor = 13834;
        @StyleableRes
        public static final int AppToolBar_titleHMargin = 13835;
        @StyleableRes
        public static final int AppToolBar_titleSize = 13836;
        @StyleableRes
        public static final int AppToolBar_tvRightMarginRight = 13837;
        @StyleableRes
        public static final int AppToolBar_tvRightPadding = 13838;
        @StyleableRes
        public static final int ArcLayout_arcDirection = 13839;
        @StyleableRes
        public static final int ArcLayout_arcHeight = 13840;
        @StyleableRes
        public static final int ArcLayout_arcOffsetX = 13841;
        @StyleableRes
        public static final int ArcLayout_arcOffsetY = 13842;
        @StyleableRes
        public static final int ArcLayout_arcOrientation = 13843;
        @StyleableRes
        public static final int ArcLayout_arcSrc = 13844;
        /**
         * A group can hold a single field, as AspectRatioFrameLayout and AudioPlayView do here.
         * Code must not assume every group has several entries.
         */
        @StyleableRes
        public static final int AspectRatioFrameLayout_resize_mode = 13845;
        @StyleableRes
        public static final int AudioPlayView_apv_theme_type = 13846;
        @StyleableRes
        public static final int AvatarListLayout_image_offset = 13847;
        @StyleableRes
        public static final int AvatarListLayout_image_size = 13848;
        /**
         * Badge_backgroundColor, 13849, is a different constant from BottomAppBar_backgroundTint,
         * 13912. Fields with a similar attribute part are never interchangeable across groups.
         */
        @StyleableRes
        public static final int Badge_backgroundColor = 13849;
        @StyleableRes
        public static final int Badge_badgeGravity = 13850;
        @StyleableRes
        public static final int Badge_badgeRadius = 13851;
        @StyleableRes
        public static final int Badge_badgeTextColor = 13852;
        @StyleableRes
        public static final int Badge_badgeWidePadding = 13853;
        @StyleableRes
        public static final int Badge_badgeWithTextRadius = 13854;
        @StyleableRes
        public static final int Badge_horizontalOffset = 13855;
        @StyleableRes
        public static final int Badge_horizontalOffsetWithText = 13856;
        @StyleableRes
        public static final int Badge_maxCharacterCount = 13857;
        @StyleableRes
        public static final int Badge_number = 13858;
        @StyleableRes
        public static final int Badge_verticalOffset = 13859;
        @StyleableRes
        public static final int Badge_verticalOffsetWithText = 13860;
        @StyleableRes
        public static final int BallPulseFooter_srlAnimatingColor = 13861;
        @StyleableRes
        public static final int BallPulseFooter_srlClassicsSpinnerStyle = 13862;
        @StyleableRes
        public static final int BallPulseFooter_srlNormalColor = 13863;
        @StyleableRes
        public static final int Banner_banner_auto_loop = 13864;
        @StyleableRes
        public static final int Banner_banner_indicator_gravity = 13865;
        @StyleableRes
        public static final int Banner_banner_indicator_height = 13866;
        @StyleableRes
        public static final int Banner_banner_indicator_margin = 13867;
        @StyleableRes
        public static final int Banner_banner_indicator_marginBottom = 13868;
        @StyleableRes
        public static final int Banner_banner_indicator_marginLeft = 13869;
        @StyleableRes
        public static final int Banner_banner_indicator_marginRight = 13870;
        @StyleableRes
        public static final int Banner_banner_indicator_marginTop = 13871;
        @StyleableRes
        public static final int Banner_banner_indicator_normal_color = 13872;
        @StyleableRes
        public static final int Banner_banner_indicator_normal_width = 13873;
        @StyleableRes
        public static final int Banner_banner_indicator_radius = 13874;
        @StyleableRes
        public static final int Banner_banner_indicator_selected_color = 13875;
        @StyleableRes
        public static final int Banner_banner_indicator_selected_width = 13876;
        @StyleableRes
        public static final int Banner_banner_indicator_space = 13877;
        @StyleableRes
        public static final int Banner_banner_infinite_loop = 13878;
        @StyleableRes
        public static final int Banner_banner_loop_time = 13879;
        @StyleableRes
        public static final int Banner_banner_orientation = 13880;
        @StyleableRes
        public static final int Banner_banner_radius = 13881;
        /**
         * In this group the attribute part repeats the group name, as in
         * BannerIndicatorView_BannerIndicatorView_cell_count. Use the field names exactly as
         * written. Dropping the repeated part would reference a field that does not exist.
         */
        @StyleableRes
        public static final int BannerIndicatorView_BannerIndicatorView_cell_count = 13882;
        @StyleableRes
        public static final int BannerIndicatorView_BannerIndicatorView_cell_margin = 13883;
        @StyleableRes
        public static final int BannerIndicatorView_BannerIndicatorView_cell_radius = 13884;
        @StyleableRes
        public static final int BannerIndicatorView_BannerIndicatorView_cell_rect_round = 13885;
        @StyleableRes
        public static final int BannerIndicatorView_BannerIndicatorView_cell_rect_width = 13886;
        @StyleableRes
        public static final int BannerIndicatorView_BannerIndicatorView_current_position = 13887;
        @StyleableRes
        public static final int BannerIndicatorView_BannerIndicatorView_indicator_style = 13888;
        @StyleableRes
        public static final int BannerIndicatorView_BannerIndicatorView_normal_color = 13889;
        @StyleableRes
        public static final int BannerIndicatorView_BannerIndicatorView_selected_color = 13890;
        /**
         * Entries whose attribute part starts with android_ sit among the group's own attributes
         * and follow the same one-step numbering. BaseProgressIndicator_android_indeterminate is
         * 13891, one below BaseProgressIndicator_hideAnimationBehavior at 13892.
         */
        @StyleableRes
        public static final int BaseProgressIndicator_android_indeterminate = 13891;
        @StyleableRes
        public static final int BaseProgressIndicator_hideAnimationBehavior = 13892;
        @StyleableRes
        public static final int BaseProgressIndicator_indicatorColor = 13893;
        @StyleableRes
        public static final int BaseProgressIndicator_minHideDelay = 13894;
        @StyleableRes
        public static final int BaseProgressIndicator_showAnimationBehavior = 13895;
        @StyleableRes
        public static final int BaseProgressIndicator_showDelay = 13896;
        @StyleableRes
        public static final int BaseProgressIndicator_trackColor = 13897;
        @StyleableRes
        public static final int BaseProgressIndicator_trackCornerRadius = 13898;
        @StyleableRes
        public static final int BaseProgressIndicator_trackThickness = 13899;
        @StyleableRes
        public static final int BaseViewStub_stub_inflatedId = 13900;
        @StyleableRes
        public static final int BaseViewStub_stub_layout = 13901;
        @StyleableRes
        public static final int BillItemView_hide_line = 13902;
        @StyleableRes
        public static final int BillItemView_item_right_text = 13903;
        @StyleableRes
        public static final int BillItemView_item_text = 13904;
        @StyleableRes
        public static final int BillItemView_item_text_color = 13905;
        @StyleableRes
        public static final int BillItemView_item_text_size = 13906;
        @StyleableRes
        public static final int BillItemView_left_icon = 13907;
        @StyleableRes
        public static final int BillItemView_margin_end = 13908;
        @StyleableRes
        public static final int BillItemView_margin_start = 13909;
        @StyleableRes
        public static final int BillItemView_text_margin_start = 13910;
        @StyleableRes
        public static final int BillItemView_under_line_height = 13911;
        @StyleableRes
        public static final int BottomAppBar_backgroundTint = 13912;
        @StyleableRes
        public static final int BottomAppBar_elevation = 13913;
        @StyleableRes
        public static final int BottomAppBar_fabAlignmentMode = 13914;
        @StyleableRes
        public static final int BottomAppBar_fabAnimationMode = 13915;
        @StyleableRes
        public static final int BottomAppBar_fabCradleMargin = 13916;
        @StyleableRes
        public static final int BottomAppBar_fabCradleRoundedCornerRadius = 13917;
        @StyleableRes
        public static final int BottomAppBar_fabCradleVerticalOffset = 13918;
        @StyleableRes
        public static final int BottomAppBar_hideOnScroll = 13919;
        @StyleableRes
        public static final int BottomAppBar_navigationIconTint = 13920;
        @StyleableRes
        public static final int BottomAppBar_paddingBottomSystemWindowInsets = 13921;
        @StyleableRes
        public static final int BottomAppBar_paddingLeftSystemWindowInsets = 13922;
        @StyleableRes
        public static final int BottomAppBar_paddingRightSystemWindowInsets = 13923;
        @StyleableRes
        public static final int BottomNavigationView_android_minHeight = 13924;
        @StyleableRes
        public static final int BottomNavigationView_itemHorizontalTranslationEnabled = 13925;
        /**
         * This group name itself contains an underscore. Its fields run from 13926 to 13947, which
         * is 22 consecutive values.
         */
        @StyleableRes
        public static final int BottomSheetBehavior_Layout_android_elevation = 13926;
        @StyleableRes
        public static final int BottomSheetBehavior_Layout_android_maxHeight = 13927;
        @StyleableRes
        public static final int BottomSheetBehavior_Layout_android_maxWidth = 13928;
        @StyleableRes
        public static final int BottomSheetBehavior_Layout_backgroundTint = 13929;
        @StyleableRes
        public static final int BottomSheetBehavior_Layout_behavior_draggable = 13930;
        @StyleableRes
        public static final int BottomSheetBehavior_Layout_behavior_expandedOffset = 13931;
        @StyleableRes
        public static final int BottomSheetBehavior_Layout_behavior_fitToContents = 13932;
        @StyleableRes
        public static final int BottomSheetBehavior_Layout_behavior_halfExpandedRatio = 13933;
        @StyleableRes
        public static final int BottomSheetBehavior_Layout_behavior_hideable = 13934;
        @StyleableRes
        public static final int BottomSheetBehavior_Layout_behavior_peekHeight = 13935;
        @StyleableRes
        public static final int BottomSheetBehavior_Layout_behavior_saveFlags = 13936;
        @StyleableRes
        public static final int BottomSheetBehavior_Layout_behavior_skipCollapsed = 13937;
        @StyleableRes
        public static final int BottomSheetBehavior_Layout_gestureInsetBottomIgnored = 13938;
        @StyleableRes
        public static final int BottomSheetBehavior_Layout_marginLeftSystemWindowInsets = 13939;
        @StyleableRes
        public static final int BottomSheetBehavior_Layout_marginRightSystemWindowInsets = 13940;
        @StyleableRes
        public static final int BottomSheetBehavior_Layout_marginTopSystemWindowInsets = 13941;
        @StyleableRes
        public static final int BottomSheetBehavior_Layout_paddingBottomSystemWindowInsets = 13942;
        @StyleableRes
        public static final int BottomSheetBehavior_Layout_paddingLeftSystemWindowInsets = 13943;
        @StyleableRes
        public static final int BottomSheetBehavior_Layout_paddingRightSystemWindowInsets = 13944;
        @StyleableRes
        public static final int BottomSheetBehavior_Layout_paddingTopSystemWindowInsets = 13945;
        @StyleableRes
        public static final int BottomSheetBehavior_Layout_shapeAppearance = 13946;
        @StyleableRes
        public static final int BottomSheetBehavior_Layout_shapeAppearanceOverlay = 13947;
        @StyleableRes
        public static final int BubbleLayout_bl_arrowDirection = 13948;
        @StyleableRes
        public static final int BubbleLayout_bl_arrowHeight = 13949;
        @StyleableRes
        public static final int BubbleLayout_bl_arrowPosition = 13950;
        @StyleableRes
        public static final int BubbleLayout_bl_arrowWidth = 13951;
        @StyleableRes
        public static final int BubbleLayout_bl_bubbleColor = 13952;
        @StyleableRes
        public static final int BubbleLayout_bl_cornersRadius = 13953;
        @StyleableRes
        public static final int BubbleLayout_bl_strokeColor = 13954;
        @StyleableRes
        public static final int BubbleLayout_bl_strokeWidth = 13955;
        @StyleableRes
        public static final int ButtonBarLayout_allowStacking = 13956;
        @StyleableRes
        public static final int Capability_queryPatterns = 13957;
        @StyleableRes
        public static final int Capability_shortcutMatchRequired = 13958;
        @StyleableRes
        public static final int CardView_android_minHeight = 13959;
        @StyleableRes
        public static final int CardView_android_minWidth = 13960;
        @StyleableRes
        public static final int CardView_cardBackgroundColor = 13961;
        @StyleableRes
        public static final int CardView_cardCornerRadius = 13962;
        @StyleableRes
        public static final int CardView_cardElevation = 13963;
        @StyleableRes
        public static final int CardView_cardMaxElevation = 13964;
        @StyleableRes
        public static final int CardView_cardPreventCornerOverlap = 13965;
        @StyleableRes
        public static final int CardView_cardUseCompatPadding = 13966;
        @StyleableRes
        public static final int CardView_contentPadding = 13967;
        @StyleableRes
        public static final int CardView_contentPaddingBottom = 13968;
        @StyleableRes
        public static final int CardView_contentPaddingLeft = 13969;
        @StyleableRes
        public static final int CardView_contentPaddingRight = 13970;
        @StyleableRes
        public static final int CardView_contentPaddingTop = 13971;
        @StyleableRes
        public static final int Carousel_carousel_backwardTransition = 13972;
        @StyleableRes
        public static final int Carousel_carousel_emptyViewsBehavior = 13973;
        @StyleableRes
        public static final int Carousel_carousel_firstView = 13974;
        @StyleableRes
        public static final int Carousel_carousel_forwardTransition = 13975;
        @StyleableRes
        public static final int Carousel_carousel_infinite = 13976;
        @StyleableRes
        public static final int Carousel_carousel_nextState = 13977;
        @StyleableRes
        public static final int Carousel_carousel_previousState = 13978;
        @StyleableRes
        public static final int Carousel_carousel_touchUpMode = 13979;
        @StyleableRes
        public static final int Carousel_carousel_touchUp_dampeningFactor = 13980;
        @StyleableRes
        public static final int Carousel_carousel_touchUp_velocityThreshold = 13981;
        @StyleableRes
        public static final int ChairItemView_chairHeight = 13982;
        @StyleableRes
        public static final int ChairItemView_chairWidth = 13983;
        @StyleableRes
        public static final int ChangeColorIconWithText_color = 13984;
        @StyleableRes
        public static final int ChangeColorIconWithText_icon = 13985;
        @StyleableRes
        public static final int ChangeColorIconWithText_text = 13986;
        @StyleableRes
        public static final int ChangeColorIconWithText_text_size = 13987;
        @StyleableRes
        public static final int CheckedTextView_android_checkMark = 13988;
        @StyleableRes
        public static final int CheckedTextView_checkMarkCompat = 13989;
        @StyleableRes
        public static final int CheckedTextView_checkMarkTint = 13990;
        @StyleableRes
        public static final int CheckedTextView_checkMarkTintMode = 13991;
        /**
         * Chip is the largest group shown. It runs from 13992 (Chip_android_checkable) to 14033
         * (Chip_textStartPadding), which is 14033 − 13992 + 1 = 42 fields. ChipGroup follows
         * directly at 14034.
         */
        @StyleableRes
        public static final int Chip_android_checkable = 13992;
        @StyleableRes
        public static final int Chip_android_ellipsize = 13993;
        @StyleableRes
        public static final int Chip_android_maxWidth = 13994;
        @StyleableRes
        public static final int Chip_android_text = 13995;
        @StyleableRes
        public static final int Chip_android_textAppearance = 13996;
        @StyleableRes
        public static final int Chip_android_textColor = 13997;
        @StyleableRes
        public static final int Chip_android_textSize = 13998;
        @StyleableRes
        public static final int Chip_checkedIcon = 13999;
        @StyleableRes
        public static final int Chip_checkedIconEnabled = 14000;
        @StyleableRes
        public static final int Chip_checkedIconTint = 14001;
        @StyleableRes
        public static final int Chip_checkedIconVisible = 14002;
        @StyleableRes
        public static final int Chip_chipBackgroundColor = 14003;
        @StyleableRes
        public static final int Chip_chipCornerRadius = 14004;
        @StyleableRes
        public static final int Chip_chipEndPadding = 14005;
        @StyleableRes
        public static final int Chip_chipIcon = 14006;
        @StyleableRes
        public static final int Chip_chipIconEnabled = 14007;
        @StyleableRes
        public static final int Chip_chipIconSize = 14008;
        @StyleableRes
        public static final int Chip_chipIconTint = 14009;
        @StyleableRes
        public static final int Chip_chipIconVisible = 14010;
        @StyleableRes
        public static final int Chip_chipMinHeight = 14011;
        @StyleableRes
        public static final int Chip_chipMinTouchTargetSize = 14012;
        @StyleableRes
        public static final int Chip_chipStartPadding = 14013;
        @StyleableRes
        public static final int Chip_chipStrokeColor = 14014;
        @StyleableRes
        public static final int Chip_chipStrokeWidth = 14015;
        @StyleableRes
        public static final int Chip_chipSurfaceColor = 14016;
        @StyleableRes
        public static final int Chip_closeIcon = 14017;
        @StyleableRes
        public static final int Chip_closeIconEnabled = 14018;
        @StyleableRes
        public static final int Chip_closeIconEndPadding = 14019;
        @StyleableRes
        public static final int Chip_closeIconSize = 14020;
        @StyleableRes
        public static final int Chip_closeIconStartPadding = 14021;
        @StyleableRes
        public static final int Chip_closeIconTint = 14022;
        @StyleableRes
        public static final int Chip_closeIconVisible = 14023;
        @StyleableRes
        public static final int Chip_ensureMinTouchTargetSize = 14024;
        @StyleableRes
        public static final int Chip_hideMotionSpec = 14025;
        @StyleableRes
        public static final int Chip_iconEndPadding = 14026;
        @StyleableRes
        public static final int Chip_iconStartPadding = 14027;
        @StyleableRes
        public static final int Chip_rippleColor = 14028;
        @StyleableRes
        public static final int Chip_shapeAppearance = 14029;
        @StyleableRes
        public static final int Chip_shapeAppearanceOverlay = 14030;
        @StyleableRes
        public static final int Chip_showMotionSpec = 14031;
        @StyleableRes
        public static final int Chip_textEndPadding = 14032;
        @StyleableRes
        public static final int Chip_textStartPadding = 14033;
        /**
         * ChipGroup_chipSpacing, ChipGroup_chipSpacingHorizontal and ChipGroup_chipSpacingVertical
         * are three separate fields, 14035 to 14037. Setting one does not imply a value for the
         * others.
         */
        @StyleableRes
        public static final int ChipGroup_checkedChip = 14034;
        @StyleableRes
        public static final int ChipGroup_chipSpacing = 14035;
        @StyleableRes
        public static final int ChipGroup_chipSpacingHorizontal = 14036;
        @StyleableRes
        public static final int ChipGroup_chipSpacingVertical = 14037;
        @StyleableRes
        public static final int ChipGroup_selectionRequired = 14038;
        @StyleableRes
        public static final int ChipGroup_singleLine = 14039;
        @StyleableRes
        public static final int ChipGroup_singleSelection = 14040;
        /**
         * CircleImageView has two border colour fields, cborder_color at 14041 and
         * civ_border_color at 14043. They are distinct constants and cannot be swapped for each
         * other.
         */
        @StyleableRes
        public static final int CircleImageView_cborder_color = 14041;
        @StyleableRes
        public static final int CircleImageView_cborder_width = 14042;
        @StyleableRes
        public static final int CircleImageView_civ_border_color = 14043;
        @StyleableRes
        public static final int CircleImageView_civ_border_overlay = 14044;
        @StyleableRes
        public static final int CircleImageView_civ_border_width = 14045;
        @StyleableRes
        public static final int CircleImageView_civ_fill_color = 14046;
        /**
         * CircleImageView2 reuses the attribute parts civ_border_color, civ_border_overlay,
         * civ_border_width and civ_fill_color from CircleImageView, but with its own numbers.
         * CircleImageView2_civ_border_color is 14047, while CircleImageView_civ_border_color is
         * 14043. A field from one group used with the other refers to a different constant.
         */
        @StyleableRes
        public static final int CircleImageView2_civ_border_color = 14047;
        @StyleableRes
        public static final int CircleImageView2_civ_border_overlay = 14048;
        @StyleableRes
        public static final int CircleImageView2_civ_border_width = 14049;
        @StyleableRes
        public static final int CircleImageView2_civ_fill_color = 14050;
        /**
         * This is the last field in the class, at 14051. CircularProgressIndicator has only this
         * one entry here.
         */
        @StyleableRes
        public static final int CircularProgressIndicator_indicatorDirectionCircular = 14051;

    }
}
