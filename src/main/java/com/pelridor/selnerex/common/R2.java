package com.pelridor.selnerex.common;

import androidx.annotation.AnimRes;
import androidx.annotation.ArrayRes;
import androidx.annotation.AttrRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.StyleRes;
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
         * At 14051, the last field of this run. CircularProgressIndicator has only this one
         * entry.
         */
        @StyleableRes
        public static final int CircularProgressIndicator_indicatorDirectionCircular = 14051;
        @StyleableRes
        public static final int Constraint_flow_horizontalGap = 14171;

        @StyleableRes
        public static final int Constraint_flow_horizontalStyle = 14172;

        @StyleableRes
        public static final int Constraint_flow_lastHorizontalBias = 14173;

        @StyleableRes
        public static final int Constraint_flow_lastHorizontalStyle = 14174;

        @StyleableRes
        public static final int Constraint_flow_lastVerticalBias = 14175;

        @StyleableRes
        public static final int Constraint_flow_lastVerticalStyle = 14176;

        @StyleableRes
        public static final int Constraint_flow_maxElementsWrap = 14177;

        @StyleableRes
        public static final int Constraint_flow_verticalAlign = 14178;

        @StyleableRes
        public static final int Constraint_flow_verticalBias = 14179;

        @StyleableRes
        public static final int Constraint_flow_verticalGap = 14180;

        @StyleableRes
        public static final int Constraint_flow_verticalStyle = 14181;

        @StyleableRes
        public static final int Constraint_flow_wrapMode = 14182;

        @StyleableRes
        public static final int Constraint_guidelineUseRtl = 14183;

        @StyleableRes
        public static final int Constraint_layout_constrainedHeight = 14184;

        @StyleableRes
        public static final int Constraint_layout_constrainedWidth = 14185;

        @StyleableRes
        public static final int Constraint_layout_constraintBaseline_creator = 14186;

        @StyleableRes
        public static final int Constraint_layout_constraintBaseline_toBaselineOf = 14187;

        @StyleableRes
        public static final int Constraint_layout_constraintBaseline_toBottomOf = 14188;

        @StyleableRes
        public static final int Constraint_layout_constraintBaseline_toTopOf = 14189;

        @StyleableRes
        public static final int Constraint_layout_constraintBottom_creator = 14190;

        @StyleableRes
        public static final int Constraint_layout_constraintBottom_toBottomOf = 14191;

        @StyleableRes
        public static final int Constraint_layout_constraintBottom_toTopOf = 14192;

        @StyleableRes
        public static final int Constraint_layout_constraintCircle = 14193;

        @StyleableRes
        public static final int Constraint_layout_constraintCircleAngle = 14194;

        @StyleableRes
        public static final int Constraint_layout_constraintCircleRadius = 14195;

        @StyleableRes
        public static final int Constraint_layout_constraintDimensionRatio = 14196;

        @StyleableRes
        public static final int Constraint_layout_constraintEnd_toEndOf = 14197;

        @StyleableRes
        public static final int Constraint_layout_constraintEnd_toStartOf = 14198;

        @StyleableRes
        public static final int Constraint_layout_constraintGuide_begin = 14199;

        @StyleableRes
        public static final int Constraint_layout_constraintGuide_end = 14200;

        @StyleableRes
        public static final int Constraint_layout_constraintGuide_percent = 14201;

        @StyleableRes
        public static final int Constraint_layout_constraintHeight = 14202;

        @StyleableRes
        public static final int Constraint_layout_constraintHeight_default = 14203;

        @StyleableRes
        public static final int Constraint_layout_constraintHeight_max = 14204;

        @StyleableRes
        public static final int Constraint_layout_constraintHeight_min = 14205;

        @StyleableRes
        public static final int Constraint_layout_constraintHeight_percent = 14206;

        @StyleableRes
        public static final int Constraint_layout_constraintHorizontal_bias = 14207;

        @StyleableRes
        public static final int Constraint_layout_constraintHorizontal_chainStyle = 14208;

        @StyleableRes
        public static final int Constraint_layout_constraintHorizontal_weight = 14209;

        @StyleableRes
        public static final int Constraint_layout_constraintLeft_creator = 14210;

        @StyleableRes
        public static final int Constraint_layout_constraintLeft_toLeftOf = 14211;

        @StyleableRes
        public static final int Constraint_layout_constraintLeft_toRightOf = 14212;

        @StyleableRes
        public static final int Constraint_layout_constraintRight_creator = 14213;

        @StyleableRes
        public static final int Constraint_layout_constraintRight_toLeftOf = 14214;

        @StyleableRes
        public static final int Constraint_layout_constraintRight_toRightOf = 14215;

        @StyleableRes
        public static final int Constraint_layout_constraintStart_toEndOf = 14216;

        @StyleableRes
        public static final int Constraint_layout_constraintStart_toStartOf = 14217;

        @StyleableRes
        public static final int Constraint_layout_constraintTag = 14218;

        @StyleableRes
        public static final int Constraint_layout_constraintTop_creator = 14219;

        @StyleableRes
        public static final int Constraint_layout_constraintTop_toBottomOf = 14220;

        @StyleableRes
        public static final int Constraint_layout_constraintTop_toTopOf = 14221;

        @StyleableRes
        public static final int Constraint_layout_constraintVertical_bias = 14222;

        @StyleableRes
        public static final int Constraint_layout_constraintVertical_chainStyle = 14223;

        @StyleableRes
        public static final int Constraint_layout_constraintVertical_weight = 14224;

        @StyleableRes
        public static final int Constraint_layout_constraintWidth = 14225;

        @StyleableRes
        public static final int Constraint_layout_constraintWidth_default = 14226;

        @StyleableRes
        public static final int Constraint_layout_constraintWidth_max = 14227;

        @StyleableRes
        public static final int Constraint_layout_constraintWidth_min = 14228;

        @StyleableRes
        public static final int Constraint_layout_constraintWidth_percent = 14229;

        @StyleableRes
        public static final int Constraint_layout_editor_absoluteX = 14230;

        @StyleableRes
        public static final int Constraint_layout_editor_absoluteY = 14231;

        @StyleableRes
        public static final int Constraint_layout_goneMarginBaseline = 14232;

        @StyleableRes
        public static final int Constraint_layout_goneMarginBottom = 14233;

        @StyleableRes
        public static final int Constraint_layout_goneMarginEnd = 14234;

        @StyleableRes
        public static final int Constraint_layout_goneMarginLeft = 14235;

        @StyleableRes
        public static final int Constraint_layout_goneMarginRight = 14236;

        @StyleableRes
        public static final int Constraint_layout_goneMarginStart = 14237;

        @StyleableRes
        public static final int Constraint_layout_goneMarginTop = 14238;

        @StyleableRes
        public static final int Constraint_layout_marginBaseline = 14239;

        @StyleableRes
        public static final int Constraint_layout_wrapBehaviorInParent = 14240;

        @StyleableRes
        public static final int Constraint_motionProgress = 14241;

        @StyleableRes
        public static final int Constraint_motionStagger = 14242;

        @StyleableRes
        public static final int Constraint_pathMotionArc = 14243;

        @StyleableRes
        public static final int Constraint_pivotAnchor = 14244;

        @StyleableRes
        public static final int Constraint_polarRelativeTo = 14245;

        @StyleableRes
        public static final int Constraint_quantizeMotionInterpolator = 14246;

        @StyleableRes
        public static final int Constraint_quantizeMotionPhase = 14247;

        @StyleableRes
        public static final int Constraint_quantizeMotionSteps = 14248;

        @StyleableRes
        public static final int Constraint_transformPivotTarget = 14249;

        @StyleableRes
        public static final int Constraint_transitionEasing = 14250;

        @StyleableRes
        public static final int Constraint_transitionPathRotate = 14251;

        @StyleableRes
        public static final int Constraint_visibilityMode = 14252;

        /**
         * The numbers jump here from 14252 to 14608, and nothing in between is declared in this
         * class. These Layout entries also sort ahead of CoordinatorLayout_keylines and
         * CoordinatorLayout_statusBarBackground, even though their numbers are higher (14608 to
         * 14614, against 14606 and 14607).
         */
        @StyleableRes
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 14608;

        @StyleableRes
        public static final int CoordinatorLayout_Layout_layout_anchor = 14609;

        @StyleableRes
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 14610;

        @StyleableRes
        public static final int CoordinatorLayout_Layout_layout_behavior = 14611;

        @StyleableRes
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 14612;

        @StyleableRes
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 14613;

        @StyleableRes
        public static final int CoordinatorLayout_Layout_layout_keyline = 14614;

        /**
         * This is lower than the CoordinatorLayout_Layout values declared above it. The file is
         * ordered by name, so this is expected and says nothing about how the two groups relate.
         */
        @StyleableRes
        public static final int CoordinatorLayout_keylines = 14606;

        @StyleableRes
        public static final int CoordinatorLayout_statusBarBackground = 14607;

        @StyleableRes
        public static final int CornImageView_image_resorse = 14615;

        @StyleableRes
        public static final int CropImageView_highlightColor = 14616;

        @StyleableRes
        public static final int CropImageView_showCircle = 14617;

        @StyleableRes
        public static final int CropImageView_showHandles = 14618;

        @StyleableRes
        public static final int CropImageView_showThirds = 14619;

        @StyleableRes
        public static final int CustomAttribute_attributeName = 14620;

        @StyleableRes
        public static final int CustomAttribute_customBoolean = 14621;

        @StyleableRes
        public static final int CustomAttribute_customColorDrawableValue = 14622;

        @StyleableRes
        public static final int CustomAttribute_customColorValue = 14623;

        @StyleableRes
        public static final int CustomAttribute_customDimension = 14624;

        @StyleableRes
        public static final int CustomAttribute_customFloatValue = 14625;

        @StyleableRes
        public static final int CustomAttribute_customIntegerValue = 14626;

        @StyleableRes
        public static final int CustomAttribute_customPixelDimension = 14627;

        @StyleableRes
        public static final int CustomAttribute_customReference = 14628;

        @StyleableRes
        public static final int CustomAttribute_customStringValue = 14629;

        @StyleableRes
        public static final int CustomAttribute_methodName = 14630;

        /**
         * The DampingHorizontalScrollView, DampingLinearLayout and DampingScrollView groups share
         * the same five suffixes but carry separate numbers. For example, damDampingValue is
         * 14631, 14636 and 14641 respectively. A constant from one group is not interchangeable
         * with the same-suffixed constant of another.
         */
        @StyleableRes
        public static final int DampingHorizontalScrollView_damDampingValue = 14631;

        @StyleableRes
        public static final int DampingHorizontalScrollView_damEnablePullDown = 14632;

        @StyleableRes
        public static final int DampingHorizontalScrollView_damEnablePullUp = 14633;

        @StyleableRes
        public static final int DampingHorizontalScrollView_damOrientation = 14634;

        @StyleableRes
        public static final int DampingHorizontalScrollView_damRecoverAnimationDuration = 14635;

        @StyleableRes
        public static final int DampingLinearLayout_damDampingValue = 14636;

        @StyleableRes
        public static final int DampingLinearLayout_damEnablePullDown = 14637;

        @StyleableRes
        public static final int DampingLinearLayout_damEnablePullUp = 14638;

        @StyleableRes
        public static final int DampingLinearLayout_damOrientation = 14639;

        @StyleableRes
        public static final int DampingLinearLayout_damRecoverAnimationDuration = 14640;

        @StyleableRes
        public static final int DampingScrollView_damDampingValue = 14641;

        @StyleableRes
        public static final int DampingScrollView_damEnablePullDown = 14642;

        @StyleableRes
        public static final int DampingScrollView_damEnablePullUp = 14643;

        @StyleableRes
        public static final int DampingScrollView_damOrientation = 14644;

        @StyleableRes
        public static final int DampingScrollView_damRecoverAnimationDuration = 14645;

        /**
         * DrawableTextView has 30 constants, from 14646 to 14675. The check, enable, press and
         * select variants of SoildColor, StrikeColor and StrikeWidth each have their own number,
         * separate from the unprefixed ones. For example, soildColor is 14672 and checkSoildColor
         * is 14648.
         */
        @StyleableRes
        public static final int DrawableTextView_angle = 14646;

        @StyleableRes
        public static final int DrawableTextView_centerColor = 14647;

        @StyleableRes
        public static final int DrawableTextView_checkSoildColor = 14648;

        @StyleableRes
        public static final int DrawableTextView_checkState = 14649;

        @StyleableRes
        public static final int DrawableTextView_checkStrikeColor = 14650;

        @StyleableRes
        public static final int DrawableTextView_checkStrikeWidth = 14651;

        @StyleableRes
        public static final int DrawableTextView_d_radius = 14652;

        @StyleableRes
        public static final int DrawableTextView_defineDrawable = 14653;

        @StyleableRes
        public static final int DrawableTextView_drawableType = 14654;

        @StyleableRes
        public static final int DrawableTextView_enableSoildColor = 14655;

        @StyleableRes
        public static final int DrawableTextView_enableState = 14656;

        @StyleableRes
        public static final int DrawableTextView_enableStrikeColor = 14657;

        @StyleableRes
        public static final int DrawableTextView_enableStrikeWidth = 14658;

        @StyleableRes
        public static final int DrawableTextView_endColor = 14659;

        @StyleableRes
        public static final int DrawableTextView_leftBottomRadius = 14660;

        @StyleableRes
        public static final int DrawableTextView_leftTopRadius = 14661;

        @StyleableRes
        public static final int DrawableTextView_pressSoildColor = 14662;

        @StyleableRes
        public static final int DrawableTextView_pressState = 14663;

        @StyleableRes
        public static final int DrawableTextView_pressStrikeColor = 14664;

        @StyleableRes
        public static final int DrawableTextView_pressStrikeWidth = 14665;

        @StyleableRes
        public static final int DrawableTextView_rightBottomRadius = 14666;

        @StyleableRes
        public static final int DrawableTextView_rightTopRadius = 14667;

        @StyleableRes
        public static final int DrawableTextView_selectSoildColor = 14668;

        @StyleableRes
        public static final int DrawableTextView_selectState = 14669;

        @StyleableRes
        public static final int DrawableTextView_selectStrikeColor = 14670;

        @StyleableRes
        public static final int DrawableTextView_selectStrikeWidth = 14671;

        @StyleableRes
        public static final int DrawableTextView_soildColor = 14672;

        @StyleableRes
        public static final int DrawableTextView_startColor = 14673;

        @StyleableRes
        public static final int DrawableTextView_strikeColor = 14674;

        @StyleableRes
        public static final int DrawableTextView_strikeWidth = 14675;

        @StyleableRes
        public static final int DrawerArrowToggle_arrowHeadLength = 14676;

        @StyleableRes
        public static final int DrawerArrowToggle_arrowShaftLength = 14677;

        @StyleableRes
        public static final int DrawerArrowToggle_barLength = 14678;

        @StyleableRes
        public static final int DrawerArrowToggle_color = 14679;

        @StyleableRes
        public static final int DrawerArrowToggle_drawableSize = 14680;

        @StyleableRes
        public static final int DrawerArrowToggle_gapBetweenBars = 14681;

        @StyleableRes
        public static final int DrawerArrowToggle_spinBars = 14682;

        @StyleableRes
        public static final int DrawerArrowToggle_thickness = 14683;

        /**
         * DrawerLayout_elevation (14684), ExtendedFloatingActionButton_elevation (14686) and
         * FloatingActionButton_elevation (14719) share a suffix but not a value. Only the constant
         * whose prefix names the matching group carries that group's number.
         */
        @StyleableRes
        public static final int DrawerLayout_elevation = 14684;

        /**
         * The Behavior_Layout entries sort before collapsedSize, yet they hold the two numbers
         * that follow shrinkMotionSpec: 14691 and 14692.
         */
        @StyleableRes
        public static final int ExtendedFloatingActionButton_Behavior_Layout_behavior_autoHide = 14691;

        @StyleableRes
        public static final int ExtendedFloatingActionButton_Behavior_Layout_behavior_autoShrink = 14692;

        @StyleableRes
        public static final int ExtendedFloatingActionButton_collapsedSize = 14685;

        @StyleableRes
        public static final int ExtendedFloatingActionButton_elevation = 14686;

        @StyleableRes
        public static final int ExtendedFloatingActionButton_extendMotionSpec = 14687;

        @StyleableRes
        public static final int ExtendedFloatingActionButton_hideMotionSpec = 14688;

        @StyleableRes
        public static final int ExtendedFloatingActionButton_showMotionSpec = 14689;

        @StyleableRes
        public static final int ExtendedFloatingActionButton_shrinkMotionSpec = 14690;

        /**
         * FlexboxLayout_Layout runs from 14705 to 14714. That is above the plain FlexboxLayout
         * group declared below it, which runs from 14693 to 14704.
         */
        @StyleableRes
        public static final int FlexboxLayout_Layout_layout_alignSelf = 14705;

        @StyleableRes
        public static final int FlexboxLayout_Layout_layout_flexBasisPercent = 14706;

        @StyleableRes
        public static final int FlexboxLayout_Layout_layout_flexGrow = 14707;

        @StyleableRes
        public static final int FlexboxLayout_Layout_layout_flexShrink = 14708;

        @StyleableRes
        public static final int FlexboxLayout_Layout_layout_maxHeight = 14709;

        @StyleableRes
        public static final int FlexboxLayout_Layout_layout_maxWidth = 14710;

        @StyleableRes
        public static final int FlexboxLayout_Layout_layout_minHeight = 14711;

        @StyleableRes
        public static final int FlexboxLayout_Layout_layout_minWidth = 14712;

        @StyleableRes
        public static final int FlexboxLayout_Layout_layout_order = 14713;

        @StyleableRes
        public static final int FlexboxLayout_Layout_layout_wrapBefore = 14714;

        @StyleableRes
        public static final int FlexboxLayout_alignContent = 14693;

        @StyleableRes
        public static final int FlexboxLayout_alignItems = 14694;

        @StyleableRes
        public static final int FlexboxLayout_dividerDrawable = 14695;

        @StyleableRes
        public static final int FlexboxLayout_dividerDrawableHorizontal = 14696;

        @StyleableRes
        public static final int FlexboxLayout_dividerDrawableVertical = 14697;

        @StyleableRes
        public static final int FlexboxLayout_flexDirection = 14698;

        @StyleableRes
        public static final int FlexboxLayout_flexWrap = 14699;

        @StyleableRes
        public static final int FlexboxLayout_justifyContent = 14700;

        @StyleableRes
        public static final int FlexboxLayout_maxLine = 14701;

        @StyleableRes
        public static final int FlexboxLayout_showDivider = 14702;

        @StyleableRes
        public static final int FlexboxLayout_showDividerHorizontal = 14703;

        @StyleableRes
        public static final int FlexboxLayout_showDividerVertical = 14704;

        /**
         * 14732 is the highest FloatingActionButton value, even though it is declared first. The
         * rest of the group runs from 14715 to 14731.
         */
        @StyleableRes
        public static final int FloatingActionButton_Behavior_Layout_behavior_autoHide = 14732;

        @StyleableRes
        public static final int FloatingActionButton_android_enabled = 14715;

        @StyleableRes
        public static final int FloatingActionButton_backgroundTint = 14716;

        @StyleableRes
        public static final int FloatingActionButton_backgroundTintMode = 14717;

        @StyleableRes
        public static final int FloatingActionButton_borderWidth = 14718;

        @StyleableRes
        public static final int FloatingActionButton_elevation = 14719;

        @StyleableRes
        public static final int FloatingActionButton_ensureMinTouchTargetSize = 14720;

        @StyleableRes
        public static final int FloatingActionButton_fabCustomSize = 14721;

        @StyleableRes
        public static final int FloatingActionButton_fabSize = 14722;

        @StyleableRes
        public static final int FloatingActionButton_hideMotionSpec = 14723;

        @StyleableRes
        public static final int FloatingActionButton_hoveredFocusedTranslationZ = 14724;

        @StyleableRes
        public static final int FloatingActionButton_maxImageSize = 14725;

        @StyleableRes
        public static final int FloatingActionButton_pressedTranslationZ = 14726;

        @StyleableRes
        public static final int FloatingActionButton_rippleColor = 14727;

        @StyleableRes
        public static final int FloatingActionButton_shapeAppearance = 14728;

        @StyleableRes
        public static final int FloatingActionButton_shapeAppearanceOverlay = 14729;

        @StyleableRes
        public static final int FloatingActionButton_showMotionSpec = 14730;

        @StyleableRes
        public static final int FloatingActionButton_useCompatPadding = 14731;

        /**
         * This is 14736, which comes after the three FlowLayout values (14733 to 14735) declared
         * below it.
         */
        @StyleableRes
        public static final int FlowLayout_Layout_android_layout_gravity = 14736;

        @StyleableRes
        public static final int FlowLayout_android_gravity = 14733;

        @StyleableRes
        public static final int FlowLayout_itemSpacing = 14734;

        @StyleableRes
        public static final int FlowLayout_lineSpacing = 14735;

        /**
         * FontFamilyFont has android_-prefixed names (14744 to 14748) and unprefixed names (14749
         * to 14753) with the same suffixes, such as android_font and font. They are separate
         * constants with separate numbers, and one does not stand in for the other.
         */
        @StyleableRes
        public static final int FontFamilyFont_android_font = 14744;

        @StyleableRes
        public static final int FontFamilyFont_android_fontStyle = 14745;

        @StyleableRes
        public static final int FontFamilyFont_android_fontVariationSettings = 14746;

        @StyleableRes
        public static final int FontFamilyFont_android_fontWeight = 14747;

        @StyleableRes
        public static final int FontFamilyFont_android_ttcIndex = 14748;

        @StyleableRes
        public static final int FontFamilyFont_font = 14749;

        @StyleableRes
        public static final int FontFamilyFont_fontStyle = 14750;

        @StyleableRes
        public static final int FontFamilyFont_fontVariationSettings = 14751;

        @StyleableRes
        public static final int FontFamilyFont_fontWeight = 14752;

        @StyleableRes
        public static final int FontFamilyFont_ttcIndex = 14753;

        /**
         * FontFamily runs from 14737 to 14743. That is below FontFamilyFont's range, even though
         * FontFamily is declared after it.
         */
        @StyleableRes
        public static final int FontFamily_fontProviderAuthority = 14737;

        @StyleableRes
        public static final int FontFamily_fontProviderCerts = 14738;

        @StyleableRes
        public static final int FontFamily_fontProviderFetchStrategy = 14739;

        @StyleableRes
        public static final int FontFamily_fontProviderFetchTimeout = 14740;

        @StyleableRes
        public static final int FontFamily_fontProviderPackage = 14741;

        @StyleableRes
        public static final int FontFamily_fontProviderQuery = 14742;

        @StyleableRes
        public static final int FontFamily_fontProviderSystemFontFamily = 14743;

        @StyleableRes
        public static final int ForegroundLinearLayout_android_foreground = 14754;

        @StyleableRes
        public static final int ForegroundLinearLayout_android_foregroundGravity = 14755;

        @StyleableRes
        public static final int ForegroundLinearLayout_foregroundInsidePadding = 14756;

        /**
         * Fragment_android_name (14758) and FragmentContainerView_android_name (14760) share a
         * suffix but differ in value. The same holds for android_tag (14759 and 14761).
         */
        @StyleableRes
        public static final int Fragment_android_id = 14757;

        @StyleableRes
        public static final int Fragment_android_name = 14758;

        @StyleableRes
        public static final int Fragment_android_tag = 14759;

        @StyleableRes
        public static final int FragmentContainerView_android_name = 14760;

        @StyleableRes
        public static final int FragmentContainerView_android_tag = 14761;

        @StyleableRes
        public static final int GiftV2View_layer = 14762;

        @StyleableRes
        public static final int GradientColor_android_centerColor = 14763;

        @StyleableRes
        public static final int GradientColor_android_centerX = 14764;

        @StyleableRes
        public static final int GradientColor_android_centerY = 14765;

        @StyleableRes
        public static final int GradientColor_android_endColor = 14766;

        @StyleableRes
        public static final int GradientColor_android_endX = 14767;

        @StyleableRes
        public static final int GradientColor_android_endY = 14768;

        @StyleableRes
        public static final int GradientColor_android_gradientRadius = 14769;

        @StyleableRes
        public static final int GradientColor_android_startColor = 14770;

        @StyleableRes
        public static final int GradientColor_android_startX = 14771;

        @StyleableRes
        public static final int GradientColor_android_startY = 14772;

        @StyleableRes
        public static final int GradientColor_android_tileMode = 14773;

        @StyleableRes
        public static final int GradientColor_android_type = 14774;

        /**
         * GradientColorItem has only two entries (14775 and 14776). They sit directly after
         * GradientColor's twelve entries (14763 to 14774) and are distinct from them, despite the
         * shared name stem.
         */
        @StyleableRes
        public static final int GradientColorItem_android_color = 14775;

        @StyleableRes
        public static final int GradientColorItem_android_offset = 14776;

        /**
         * HListView closes this run, and its last entry, 14781, is the highest value of the run.
         */
        @StyleableRes
        public static final int HListView_android_divider = 14777;

        @StyleableRes
        public static final int HListView_android_entries = 14778;

        @StyleableRes
        public static final int HListView_hlv_dividerWidth = 14779;

        @StyleableRes
        public static final int HListView_hlv_footerDividersEnabled = 14780;

        @StyleableRes
        public static final int HListView_hlv_headerDividersEnabled = 14781;
        @StyleableRes
        public static final int HListView_hlv_measureWithChild = 14782;
        @StyleableRes
        public static final int HListView_hlv_overScrollFooter = 14783;
        @StyleableRes
        public static final int HListView_hlv_overScrollHeader = 14784;
        /**
         * The android_ segment is part of the name as declared, and a lookup by name must include
         * it. This field is HorizontalListView_android_divider, whereas the entry two below is
         * HorizontalListView_dividerWidth with no such segment.
         */
        @StyleableRes
        public static final int HorizontalListView_android_divider = 14785;
        @StyleableRes
        public static final int HorizontalListView_android_fadingEdgeLength = 14786;
        @StyleableRes
        public static final int HorizontalListView_android_requiresFadingEdge = 14787;
        @StyleableRes
        public static final int HorizontalListView_dividerWidth = 14788;
        @StyleableRes
        public static final int ImageFilterView_altSrc = 14789;
        @StyleableRes
        public static final int ImageFilterView_blendSrc = 14790;
        @StyleableRes
        public static final int ImageFilterView_brightness = 14791;
        @StyleableRes
        public static final int ImageFilterView_contrast = 14792;
        @StyleableRes
        public static final int ImageFilterView_crossfade = 14793;
        @StyleableRes
        public static final int ImageFilterView_imagePanX = 14794;
        @StyleableRes
        public static final int ImageFilterView_imagePanY = 14795;
        @StyleableRes
        public static final int ImageFilterView_imageRotate = 14796;
        @StyleableRes
        public static final int ImageFilterView_imageZoom = 14797;
        @StyleableRes
        public static final int ImageFilterView_overlay = 14798;
        @StyleableRes
        public static final int ImageFilterView_round = 14799;
        @StyleableRes
        public static final int ImageFilterView_roundPercent = 14800;
        @StyleableRes
        public static final int ImageFilterView_saturation = 14801;
        @StyleableRes
        public static final int ImageFilterView_warmth = 14802;
        @StyleableRes
        public static final int IndicatorSeekBar_isb_clear_default_padding = 14803;
        @StyleableRes
        public static final int IndicatorSeekBar_isb_indicator_color = 14804;
        @StyleableRes
        public static final int IndicatorSeekBar_isb_indicator_content_layout = 14805;
        @StyleableRes
        public static final int IndicatorSeekBar_isb_indicator_text_color = 14806;
        @StyleableRes
        public static final int IndicatorSeekBar_isb_indicator_text_size = 14807;
        @StyleableRes
        public static final int IndicatorSeekBar_isb_indicator_top_content_layout = 14808;
        @StyleableRes
        public static final int IndicatorSeekBar_isb_max = 14809;
        @StyleableRes
        public static final int IndicatorSeekBar_isb_min = 14810;
        @StyleableRes
        public static final int IndicatorSeekBar_isb_only_thumb_draggable = 14811;
        @StyleableRes
        public static final int IndicatorSeekBar_isb_progress = 14812;
        @StyleableRes
        public static final int IndicatorSeekBar_isb_progress_value_float = 14813;
        @StyleableRes
        public static final int IndicatorSeekBar_isb_r2l = 14814;
        @StyleableRes
        public static final int IndicatorSeekBar_isb_seek_smoothly = 14815;
        @StyleableRes
        public static final int IndicatorSeekBar_isb_show_indicator = 14816;
        @StyleableRes
        public static final int IndicatorSeekBar_isb_show_thumb_text = 14817;
        @StyleableRes
        public static final int IndicatorSeekBar_isb_show_tick_marks_type = 14818;
        @StyleableRes
        public static final int IndicatorSeekBar_isb_show_tick_texts = 14819;
        @StyleableRes
        public static final int IndicatorSeekBar_isb_thumb_adjust_auto = 14820;
        @StyleableRes
        public static final int IndicatorSeekBar_isb_thumb_color = 14821;
        @StyleableRes
        public static final int IndicatorSeekBar_isb_thumb_drawable = 14822;
        @StyleableRes
        public static final int IndicatorSeekBar_isb_thumb_size = 14823;
        @StyleableRes
        public static final int IndicatorSeekBar_isb_thumb_text_color = 14824;
        @StyleableRes
        public static final int IndicatorSeekBar_isb_tick_marks_color = 14825;
        @StyleableRes
        public static final int IndicatorSeekBar_isb_tick_marks_drawable = 14826;
        @StyleableRes
        public static final int IndicatorSeekBar_isb_tick_marks_ends_hide = 14827;
        @StyleableRes
        public static final int IndicatorSeekBar_isb_tick_marks_size = 14828;
        @StyleableRes
        public static final int IndicatorSeekBar_isb_tick_marks_swept_hide = 14829;
        @StyleableRes
        public static final int IndicatorSeekBar_isb_tick_texts_array = 14830;
        @StyleableRes
        public static final int IndicatorSeekBar_isb_tick_texts_color = 14831;
        @StyleableRes
        public static final int IndicatorSeekBar_isb_tick_texts_size = 14832;
        @StyleableRes
        public static final int IndicatorSeekBar_isb_tick_texts_typeface = 14833;
        @StyleableRes
        public static final int IndicatorSeekBar_isb_ticks_count = 14834;
        @StyleableRes
        public static final int IndicatorSeekBar_isb_track_background_color = 14835;
        @StyleableRes
        public static final int IndicatorSeekBar_isb_track_background_size = 14836;
        @StyleableRes
        public static final int IndicatorSeekBar_isb_track_progress_color = 14837;
        @StyleableRes
        public static final int IndicatorSeekBar_isb_track_progress_size = 14838;
        @StyleableRes
        public static final int IndicatorSeekBar_isb_track_rounded_corners = 14839;
        @StyleableRes
        public static final int IndicatorSeekBar_isb_user_seekable = 14840;
        @StyleableRes
        public static final int Insets_marginLeftSystemWindowInsets = 14841;
        @StyleableRes
        public static final int Insets_marginRightSystemWindowInsets = 14842;
        @StyleableRes
        public static final int Insets_marginTopSystemWindowInsets = 14843;
        @StyleableRes
        public static final int Insets_paddingBottomSystemWindowInsets = 14844;
        @StyleableRes
        public static final int Insets_paddingLeftSystemWindowInsets = 14845;
        @StyleableRes
        public static final int Insets_paddingRightSystemWindowInsets = 14846;
        @StyleableRes
        public static final int Insets_paddingTopSystemWindowInsets = 14847;
        @StyleableRes
        public static final int ItemSwipeLayout_itemSwipeDragVelX = 14848;
        @StyleableRes
        public static final int ItemSwipeLayout_itemSwipeEnableMultiSwipeDrag = 14849;
        @StyleableRes
        public static final int ItemSwipeLayout_itemSwipeEnableSwipeDrag = 14850;
        @StyleableRes
        public static final int ItemSwipeLayout_itemSwipeGravity = 14851;
        @StyleableRes
        public static final int ItemSwipeLayout_itemSwipeItemMinWidth = 14852;
        @StyleableRes
        public static final int ItemSwipeLayout_itemSwipeRadius = 14853;
        /**
         * Several groups below declare the same attribute suffix, such as android_alpha, curveFit
         * or framePosition, under different leading names. Each pairing has its own value:
         * KeyAttribute_curveFit is 14866 and KeyCycle_curveFit is 14883. A value taken from one
         * group must not be used to read an attribute belonging to another.
         */
        @StyleableRes
        public static final int KeyAttribute_android_alpha = 14854;
        @StyleableRes
        public static final int KeyAttribute_android_elevation = 14855;
        @StyleableRes
        public static final int KeyAttribute_android_rotation = 14856;
        @StyleableRes
        public static final int KeyAttribute_android_rotationX = 14857;
        @StyleableRes
        public static final int KeyAttribute_android_rotationY = 14858;
        @StyleableRes
        public static final int KeyAttribute_android_scaleX = 14859;
        @StyleableRes
        public static final int KeyAttribute_android_scaleY = 14860;
        @StyleableRes
        public static final int KeyAttribute_android_transformPivotX = 14861;
        @StyleableRes
        public static final int KeyAttribute_android_transformPivotY = 14862;
        @StyleableRes
        public static final int KeyAttribute_android_translationX = 14863;
        @StyleableRes
        public static final int KeyAttribute_android_translationY = 14864;
        @StyleableRes
        public static final int KeyAttribute_android_translationZ = 14865;
        @StyleableRes
        public static final int KeyAttribute_curveFit = 14866;
        @StyleableRes
        public static final int KeyAttribute_framePosition = 14867;
        @StyleableRes
        public static final int KeyAttribute_motionProgress = 14868;
        @StyleableRes
        public static final int KeyAttribute_motionTarget = 14869;
        @StyleableRes
        public static final int KeyAttribute_transformPivotTarget = 14870;
        @StyleableRes
        public static final int KeyAttribute_transitionEasing = 14871;
        @StyleableRes
        public static final int KeyAttribute_transitionPathRotate = 14872;
        @StyleableRes
        public static final int KeyCycle_android_alpha = 14873;
        @StyleableRes
        public static final int KeyCycle_android_elevation = 14874;
        @StyleableRes
        public static final int KeyCycle_android_rotation = 14875;
        @StyleableRes
        public static final int KeyCycle_android_rotationX = 14876;
        @StyleableRes
        public static final int KeyCycle_android_rotationY = 14877;
        @StyleableRes
        public static final int KeyCycle_android_scaleX = 14878;
        @StyleableRes
        public static final int KeyCycle_android_scaleY = 14879;
        @StyleableRes
        public static final int KeyCycle_android_translationX = 14880;
        @StyleableRes
        public static final int KeyCycle_android_translationY = 14881;
        @StyleableRes
        public static final int KeyCycle_android_translationZ = 14882;
        @StyleableRes
        public static final int KeyCycle_curveFit = 14883;
        @StyleableRes
        public static final int KeyCycle_framePosition = 14884;
        @StyleableRes
        public static final int KeyCycle_motionProgress = 14885;
        @StyleableRes
        public static final int KeyCycle_motionTarget = 14886;
        @StyleableRes
        public static final int KeyCycle_transitionEasing = 14887;
        @StyleableRes
        public static final int KeyCycle_transitionPathRotate = 14888;
        @StyleableRes
        public static final int KeyCycle_waveOffset = 14889;
        @StyleableRes
        public static final int KeyCycle_wavePeriod = 14890;
        @StyleableRes
        public static final int KeyCycle_wavePhase = 14891;
        @StyleableRes
        public static final int KeyCycle_waveShape = 14892;
        @StyleableRes
        public static final int KeyCycle_waveVariesBy = 14893;
        @StyleableRes
        public static final int KeyPosition_curveFit = 14894;
        @StyleableRes
        public static final int KeyPosition_drawPath = 14895;
        @StyleableRes
        public static final int KeyPosition_framePosition = 14896;
        @StyleableRes
        public static final int KeyPosition_keyPositionType = 14897;
        @StyleableRes
        public static final int KeyPosition_motionTarget = 14898;
        @StyleableRes
        public static final int KeyPosition_pathMotionArc = 14899;
        @StyleableRes
        public static final int KeyPosition_percentHeight = 14900;
        @StyleableRes
        public static final int KeyPosition_percentWidth = 14901;
        @StyleableRes
        public static final int KeyPosition_percentX = 14902;
        @StyleableRes
        public static final int KeyPosition_percentY = 14903;
        @StyleableRes
        public static final int KeyPosition_sizePercent = 14904;
        @StyleableRes
        public static final int KeyPosition_transitionEasing = 14905;
        @StyleableRes
        public static final int KeyTimeCycle_android_alpha = 14906;
        @StyleableRes
        public static final int KeyTimeCycle_android_elevation = 14907;
        @StyleableRes
        public static final int KeyTimeCycle_android_rotation = 14908;
        @StyleableRes
        public static final int KeyTimeCycle_android_rotationX = 14909;
        @StyleableRes
        public static final int KeyTimeCycle_android_rotationY = 14910;
        @StyleableRes
        public static final int KeyTimeCycle_android_scaleX = 14911;
        @StyleableRes
        public static final int KeyTimeCycle_android_scaleY = 14912;
        @StyleableRes
        public static final int KeyTimeCycle_android_translationX = 14913;
        @StyleableRes
        public static final int KeyTimeCycle_android_translationY = 14914;
        @StyleableRes
        public static final int KeyTimeCycle_android_translationZ = 14915;
        @StyleableRes
        public static final int KeyTimeCycle_curveFit = 14916;
        @StyleableRes
        public static final int KeyTimeCycle_framePosition = 14917;
        @StyleableRes
        public static final int KeyTimeCycle_motionProgress = 14918;
        @StyleableRes
        public static final int KeyTimeCycle_motionTarget = 14919;
        @StyleableRes
        public static final int KeyTimeCycle_transitionEasing = 14920;
        @StyleableRes
        public static final int KeyTimeCycle_transitionPathRotate = 14921;
        @StyleableRes
        public static final int KeyTimeCycle_waveDecay = 14922;
        @StyleableRes
        public static final int KeyTimeCycle_waveOffset = 14923;
        @StyleableRes
        public static final int KeyTimeCycle_wavePeriod = 14924;
        @StyleableRes
        public static final int KeyTimeCycle_wavePhase = 14925;
        @StyleableRes
        public static final int KeyTimeCycle_waveShape = 14926;
        @StyleableRes
        public static final int KeyTrigger_framePosition = 14927;
        @StyleableRes
        public static final int KeyTrigger_motionTarget = 14928;
        @StyleableRes
        public static final int KeyTrigger_motion_postLayoutCollision = 14929;
        @StyleableRes
        public static final int KeyTrigger_motion_triggerOnCollision = 14930;
        @StyleableRes
        public static final int KeyTrigger_onCross = 14931;
        @StyleableRes
        public static final int KeyTrigger_onNegativeCross = 14932;
        @StyleableRes
        public static final int KeyTrigger_onPositiveCross = 14933;
        @StyleableRes
        public static final int KeyTrigger_triggerId = 14934;
        @StyleableRes
        public static final int KeyTrigger_triggerReceiver = 14935;
        @StyleableRes
        public static final int KeyTrigger_triggerSlack = 14936;
        @StyleableRes
        public static final int KeyTrigger_viewTransitionOnCross = 14937;
        @StyleableRes
        public static final int KeyTrigger_viewTransitionOnNegativeCross = 14938;
        @StyleableRes
        public static final int KeyTrigger_viewTransitionOnPositiveCross = 14939;
        /**
         * Layout_ is a leading name of its own here, separate from the LinearLayoutCompat_Layout_
         * names at the end of the class. The two share the android_layout_height suffix but carry
         * different values, 14940 and 15037.
         */
        @StyleableRes
        public static final int Layout_android_layout_height = 14940;
        @StyleableRes
        public static final int Layout_android_layout_marginBottom = 14941;
        @StyleableRes
        public static final int Layout_android_layout_marginEnd = 14942;
        @StyleableRes
        public static final int Layout_android_layout_marginLeft = 14943;
        @StyleableRes
        public static final int Layout_android_layout_marginRight = 14944;
        @StyleableRes
        public static final int Layout_android_layout_marginStart = 14945;
        @StyleableRes
        public static final int Layout_android_layout_marginTop = 14946;
        @StyleableRes
        public static final int Layout_android_layout_width = 14947;
        @StyleableRes
        public static final int Layout_android_orientation = 14948;
        @StyleableRes
        public static final int Layout_barrierAllowsGoneWidgets = 14949;
        @StyleableRes
        public static final int Layout_barrierDirection = 14950;
        @StyleableRes
        public static final int Layout_barrierMargin = 14951;
        @StyleableRes
        public static final int Layout_chainUseRtl = 14952;
        @StyleableRes
        public static final int Layout_constraint_referenced_ids = 14953;
        @StyleableRes
        public static final int Layout_constraint_referenced_tags = 14954;
        @StyleableRes
        public static final int Layout_guidelineUseRtl = 14955;
        @StyleableRes
        public static final int Layout_layout_constrainedHeight = 14956;
        @StyleableRes
        public static final int Layout_layout_constrainedWidth = 14957;
        @StyleableRes
        public static final int Layout_layout_constraintBaseline_creator = 14958;
        @StyleableRes
        public static final int Layout_layout_constraintBaseline_toBaselineOf = 14959;
        @StyleableRes
        public static final int Layout_layout_constraintBaseline_toBottomOf = 14960;
        @StyleableRes
        public static final int Layout_layout_constraintBaseline_toTopOf = 14961;
        @StyleableRes
        public static final int Layout_layout_constraintBottom_creator = 14962;
        @StyleableRes
        public static final int Layout_layout_constraintBottom_toBottomOf = 14963;
        @StyleableRes
        public static final int Layout_layout_constraintBottom_toTopOf = 14964;
        @StyleableRes
        public static final int Layout_layout_constraintCircle = 14965;
        @StyleableRes
        public static final int Layout_layout_constraintCircleAngle = 14966;
        @StyleableRes
        public static final int Layout_layout_constraintCircleRadius = 14967;
        @StyleableRes
        public static final int Layout_layout_constraintDimensionRatio = 14968;
        @StyleableRes
        public static final int Layout_layout_constraintEnd_toEndOf = 14969;
        @StyleableRes
        public static final int Layout_layout_constraintEnd_toStartOf = 14970;
        @StyleableRes
        public static final int Layout_layout_constraintGuide_begin = 14971;
        @StyleableRes
        public static final int Layout_layout_constraintGuide_end = 14972;
        @StyleableRes
        public static final int Layout_layout_constraintGuide_percent = 14973;
        @StyleableRes
        public static final int Layout_layout_constraintHeight = 14974;
        @StyleableRes
        public static final int Layout_layout_constraintHeight_default = 14975;
        @StyleableRes
        public static final int Layout_layout_constraintHeight_max = 14976;
        @StyleableRes
        public static final int Layout_layout_constraintHeight_min = 14977;
        @StyleableRes
        public static final int Layout_layout_constraintHeight_percent = 14978;
        @StyleableRes
        public static final int Layout_layout_constraintHorizontal_bias = 14979;
        @StyleableRes
        public static final int Layout_layout_constraintHorizontal_chainStyle = 14980;
        @StyleableRes
        public static final int Layout_layout_constraintHorizontal_weight = 14981;
        @StyleableRes
        public static final int Layout_layout_constraintLeft_creator = 14982;
        @StyleableRes
        public static final int Layout_layout_constraintLeft_toLeftOf = 14983;
        @StyleableRes
        public static final int Layout_layout_constraintLeft_toRightOf = 14984;
        @StyleableRes
        public static final int Layout_layout_constraintRight_creator = 14985;
        @StyleableRes
        public static final int Layout_layout_constraintRight_toLeftOf = 14986;
        @StyleableRes
        public static final int Layout_layout_constraintRight_toRightOf = 14987;
        @StyleableRes
        public static final int Layout_layout_constraintStart_toEndOf = 14988;
        @StyleableRes
        public static final int Layout_layout_constraintStart_toStartOf = 14989;
        @StyleableRes
        public static final int Layout_layout_constraintTop_creator = 14990;
        @StyleableRes
        public static final int Layout_layout_constraintTop_toBottomOf = 14991;
        @StyleableRes
        public static final int Layout_layout_constraintTop_toTopOf = 14992;
        @StyleableRes
        public static final int Layout_layout_constraintVertical_bias = 14993;
        @StyleableRes
        public static final int Layout_layout_constraintVertical_chainStyle = 14994;
        @StyleableRes
        public static final int Layout_layout_constraintVertical_weight = 14995;
        @StyleableRes
        public static final int Layout_layout_constraintWidth = 14996;
        @StyleableRes
        public static final int Layout_layout_constraintWidth_default = 14997;
        @StyleableRes
        public static final int Layout_layout_constraintWidth_max = 14998;
        @StyleableRes
        public static final int Layout_layout_constraintWidth_min = 14999;
        @StyleableRes
        public static final int Layout_layout_constraintWidth_percent = 15000;
        @StyleableRes
        public static final int Layout_layout_editor_absoluteX = 15001;
        @StyleableRes
        public static final int Layout_layout_editor_absoluteY = 15002;
        @StyleableRes
        public static final int Layout_layout_goneMarginBaseline = 15003;
        @StyleableRes
        public static final int Layout_layout_goneMarginBottom = 15004;
        @StyleableRes
        public static final int Layout_layout_goneMarginEnd = 15005;
        @StyleableRes
        public static final int Layout_layout_goneMarginLeft = 15006;
        @StyleableRes
        public static final int Layout_layout_goneMarginRight = 15007;
        @StyleableRes
        public static final int Layout_layout_goneMarginStart = 15008;
        @StyleableRes
        public static final int Layout_layout_goneMarginTop = 15009;
        @StyleableRes
        public static final int Layout_layout_marginBaseline = 15010;
        @StyleableRes
        public static final int Layout_layout_wrapBehaviorInParent = 15011;
        @StyleableRes
        public static final int Layout_maxHeight = 15012;
        @StyleableRes
        public static final int Layout_maxWidth = 15013;
        @StyleableRes
        public static final int Layout_minHeight = 15014;
        @StyleableRes
        public static final int Layout_minWidth = 15015;
        @StyleableRes
        public static final int LeBubbleTextView_bubbleArrowDirection = 15016;
        @StyleableRes
        public static final int LeBubbleTextView_bubbleBackgroundColor = 15017;
        @StyleableRes
        public static final int LeBubbleTextView_bubbleBackgroundPressColor = 15018;
        @StyleableRes
        public static final int LeBubbleTextView_bubbleCornerRadius = 15019;
        @StyleableRes
        public static final int LeBubbleTextView_bubbleText = 15020;
        @StyleableRes
        public static final int LeBubbleTextView_bubbleTextColor = 15021;
        @StyleableRes
        public static final int LeBubbleTextView_bubbleTextSize = 15022;
        @StyleableRes
        public static final int LeBubbleTextView_bubbleTitleText = 15023;
        @StyleableRes
        public static final int LeBubbleTextView_relativePosition = 15024;
        @StyleableRes
        public static final int LeftGiftsItemLayout_left_gift_layout_index = 15025;
        @StyleableRes
        public static final int LinearConstraintLayout_android_orientation = 15026;
        @StyleableRes
        public static final int LinearLayoutCompat_android_baselineAligned = 15027;
        @StyleableRes
        public static final int LinearLayoutCompat_android_baselineAlignedChildIndex = 15028;
        @StyleableRes
        public static final int LinearLayoutCompat_android_gravity = 15029;
        @StyleableRes
        public static final int LinearLayoutCompat_android_orientation = 15030;
        @StyleableRes
        public static final int LinearLayoutCompat_android_weightSum = 15031;
        @StyleableRes
        public static final int LinearLayoutCompat_divider = 15032;
        @StyleableRes
        public static final int LinearLayoutCompat_dividerPadding = 15033;
        @StyleableRes
        public static final int LinearLayoutCompat_measureWithLargestChild = 15034;
        /**
         * The count skips 15035 here: the entry above holds 15034 and this one holds 15036.
         * 15035 belongs to LinearLayoutCompat_showDividers, declared after the Layout_ entries.
         * Code that steps from one name to the next by adding one would land on another name.
         */
        @StyleableRes
        public static final int LinearLayoutCompat_Layout_android_layout_gravity = 15036;
        @StyleableRes
        public static final int LinearLayoutCompat_Layout_android_layout_height = 15037;
        @StyleableRes
        public static final int LinearLayoutCompat_Layout_android_layout_weight = 15038;
        @StyleableRes
        public static final int LinearLayoutCompat_Layout_android_layout_width = 15039;
        @StyleableRes
        public static final int LinearLayoutCompat_showDividers = 15035;
        /**
         * The values jump from 15035 to 15040 here; 15036 through 15039 are the Layout_ entries
         * above. New constants must not assume the numbers follow declaration order.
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
         * This is the highest MotionTelltales value, 15307.
         */
        @StyleableRes
        public static final int MotionTelltales_telltales_velocityMode = 15307;
        @StyleableRes
        public static final int Motion_drawPath = 15254;

        @StyleableRes
        public static final int Motion_motionPathRotate = 15255;

        @StyleableRes
        public static final int Motion_motionStagger = 15256;

        @StyleableRes
        public static final int Motion_pathMotionArc = 15257;

        @StyleableRes
        public static final int Motion_quantizeMotionInterpolator = 15258;

        @StyleableRes
        public static final int Motion_quantizeMotionPhase = 15259;

        @StyleableRes
        public static final int Motion_quantizeMotionSteps = 15260;

        @StyleableRes
        public static final int Motion_transitionEasing = 15261;

        /**
         * The numbering jumps here, from 15261 to 15308. Values are contiguous within a run but not
         * across the whole class, so code must not count from one constant to reach another.
         */
        @StyleableRes
        public static final int MsgView_mv_backgroundColor = 15308;

        @StyleableRes
        public static final int MsgView_mv_cornerRadius = 15309;

        @StyleableRes
        public static final int MsgView_mv_isRadiusHalfHeight = 15310;

        @StyleableRes
        public static final int MsgView_mv_isWidthHeightEqual = 15311;

        @StyleableRes
        public static final int MsgView_mv_strokeColor = 15312;

        @StyleableRes
        public static final int MsgView_mv_strokeWidth = 15313;

        /**
         * The android_ part is simply part of the name. These entries are distinct constants with
         * their own values, kept alongside the unprefixed attributes of the same owner.
         */
        @StyleableRes
        public static final int NavigationBarActiveIndicator_android_color = 15314;

        @StyleableRes
        public static final int NavigationBarActiveIndicator_android_height = 15315;

        @StyleableRes
        public static final int NavigationBarActiveIndicator_android_width = 15316;

        @StyleableRes
        public static final int NavigationBarActiveIndicator_marginHorizontal = 15317;

        @StyleableRes
        public static final int NavigationBarActiveIndicator_shapeAppearance = 15318;

        @StyleableRes
        public static final int NavigationBarView_backgroundTint = 15319;

        @StyleableRes
        public static final int NavigationBarView_elevation = 15320;

        @StyleableRes
        public static final int NavigationBarView_itemActiveIndicatorStyle = 15321;

        @StyleableRes
        public static final int NavigationBarView_itemBackground = 15322;

        @StyleableRes
        public static final int NavigationBarView_itemIconSize = 15323;

        @StyleableRes
        public static final int NavigationBarView_itemIconTint = 15324;

        @StyleableRes
        public static final int NavigationBarView_itemPaddingBottom = 15325;

        @StyleableRes
        public static final int NavigationBarView_itemPaddingTop = 15326;

        @StyleableRes
        public static final int NavigationBarView_itemRippleColor = 15327;

        @StyleableRes
        public static final int NavigationBarView_itemTextAppearanceActive = 15328;

        @StyleableRes
        public static final int NavigationBarView_itemTextAppearanceInactive = 15329;

        @StyleableRes
        public static final int NavigationBarView_itemTextColor = 15330;

        @StyleableRes
        public static final int NavigationBarView_labelVisibilityMode = 15331;

        @StyleableRes
        public static final int NavigationBarView_menu = 15332;

        @StyleableRes
        public static final int NavigationRailView_headerLayout = 15333;

        @StyleableRes
        public static final int NavigationRailView_itemMinHeight = 15334;

        @StyleableRes
        public static final int NavigationRailView_menuGravity = 15335;

        @StyleableRes
        public static final int NavigationRailView_paddingBottomSystemWindowInsets = 15336;

        @StyleableRes
        public static final int NavigationRailView_paddingTopSystemWindowInsets = 15337;

        @StyleableRes
        public static final int NavigationView_android_background = 15338;

        @StyleableRes
        public static final int NavigationView_android_fitsSystemWindows = 15339;

        @StyleableRes
        public static final int NavigationView_android_layout_gravity = 15340;

        @StyleableRes
        public static final int NavigationView_android_maxWidth = 15341;

        @StyleableRes
        public static final int NavigationView_bottomInsetScrimEnabled = 15342;

        @StyleableRes
        public static final int NavigationView_dividerInsetEnd = 15343;

        @StyleableRes
        public static final int NavigationView_dividerInsetStart = 15344;

        @StyleableRes
        public static final int NavigationView_drawerLayoutCornerSize = 15345;

        @StyleableRes
        public static final int NavigationView_elevation = 15346;

        @StyleableRes
        public static final int NavigationView_headerLayout = 15347;

        @StyleableRes
        public static final int NavigationView_itemBackground = 15348;

        @StyleableRes
        public static final int NavigationView_itemHorizontalPadding = 15349;

        @StyleableRes
        public static final int NavigationView_itemIconPadding = 15350;

        @StyleableRes
        public static final int NavigationView_itemIconSize = 15351;

        @StyleableRes
        public static final int NavigationView_itemIconTint = 15352;

        @StyleableRes
        public static final int NavigationView_itemMaxLines = 15353;

        @StyleableRes
        public static final int NavigationView_itemRippleColor = 15354;

        @StyleableRes
        public static final int NavigationView_itemShapeAppearance = 15355;

        @StyleableRes
        public static final int NavigationView_itemShapeAppearanceOverlay = 15356;

        @StyleableRes
        public static final int NavigationView_itemShapeFillColor = 15357;

        @StyleableRes
        public static final int NavigationView_itemShapeInsetBottom = 15358;

        @StyleableRes
        public static final int NavigationView_itemShapeInsetEnd = 15359;

        @StyleableRes
        public static final int NavigationView_itemShapeInsetStart = 15360;

        @StyleableRes
        public static final int NavigationView_itemShapeInsetTop = 15361;

        @StyleableRes
        public static final int NavigationView_itemTextAppearance = 15362;

        @StyleableRes
        public static final int NavigationView_itemTextColor = 15363;

        @StyleableRes
        public static final int NavigationView_itemVerticalPadding = 15364;

        @StyleableRes
        public static final int NavigationView_menu = 15365;

        @StyleableRes
        public static final int NavigationView_shapeAppearance = 15366;

        @StyleableRes
        public static final int NavigationView_shapeAppearanceOverlay = 15367;

        @StyleableRes
        public static final int NavigationView_subheaderColor = 15368;

        @StyleableRes
        public static final int NavigationView_subheaderInsetEnd = 15369;

        @StyleableRes
        public static final int NavigationView_subheaderInsetStart = 15370;

        @StyleableRes
        public static final int NavigationView_subheaderTextAppearance = 15371;

        @StyleableRes
        public static final int NavigationView_topInsetScrimEnabled = 15372;

        @StyleableRes
        public static final int OnClick_clickAction = 15373;

        @StyleableRes
        public static final int OnClick_targetId = 15374;

        @StyleableRes
        public static final int OnSwipe_autoCompleteMode = 15375;

        @StyleableRes
        public static final int OnSwipe_dragDirection = 15376;

        @StyleableRes
        public static final int OnSwipe_dragScale = 15377;

        @StyleableRes
        public static final int OnSwipe_dragThreshold = 15378;

        @StyleableRes
        public static final int OnSwipe_limitBoundsTo = 15379;

        @StyleableRes
        public static final int OnSwipe_maxAcceleration = 15380;

        @StyleableRes
        public static final int OnSwipe_maxVelocity = 15381;

        @StyleableRes
        public static final int OnSwipe_moveWhenScrollAtTop = 15382;

        @StyleableRes
        public static final int OnSwipe_nestedScrollFlags = 15383;

        @StyleableRes
        public static final int OnSwipe_onTouchUp = 15384;

        @StyleableRes
        public static final int OnSwipe_rotationCenterId = 15385;

        @StyleableRes
        public static final int OnSwipe_springBoundary = 15386;

        @StyleableRes
        public static final int OnSwipe_springDamping = 15387;

        @StyleableRes
        public static final int OnSwipe_springMass = 15388;

        @StyleableRes
        public static final int OnSwipe_springStiffness = 15389;

        @StyleableRes
        public static final int OnSwipe_springStopThreshold = 15390;

        @StyleableRes
        public static final int OnSwipe_touchAnchorId = 15391;

        @StyleableRes
        public static final int OnSwipe_touchAnchorSide = 15392;

        @StyleableRes
        public static final int OnSwipe_touchRegionId = 15393;

        @StyleableRes
        public static final int Physics_bounds = 15394;

        @StyleableRes
        public static final int Physics_boundsSize = 15395;

        @StyleableRes
        public static final int Physics_fling = 15396;

        @StyleableRes
        public static final int Physics_gravityX = 15397;

        @StyleableRes
        public static final int Physics_gravityY = 15398;

        @StyleableRes
        public static final int Physics_physics = 15399;

        @StyleableRes
        public static final int Physics_pixelsPerMeter = 15400;

        @StyleableRes
        public static final int Physics_positionIterations = 15401;

        @StyleableRes
        public static final int Physics_velocityIterations = 15402;

        @StyleableRes
        public static final int Physics_Layout_layout_bodyType = 15403;

        @StyleableRes
        public static final int Physics_Layout_layout_circleRadius = 15404;

        @StyleableRes
        public static final int Physics_Layout_layout_density = 15405;

        @StyleableRes
        public static final int Physics_Layout_layout_fixedRotation = 15406;

        @StyleableRes
        public static final int Physics_Layout_layout_friction = 15407;

        @StyleableRes
        public static final int Physics_Layout_layout_restitution = 15408;

        @StyleableRes
        public static final int Physics_Layout_layout_shape = 15409;

        @StyleableRes
        public static final int PictureLongScaleImageView_assetName = 15410;

        @StyleableRes
        public static final int PictureLongScaleImageView_panEnabled = 15411;

        @StyleableRes
        public static final int PictureLongScaleImageView_quickScaleEnabled = 15412;

        /**
         * PictureLongScaleImageView_src is 15413 and RectRoundImageView_src is 15438. Attributes that
         * share a suffix still get separate values, so the owner prefix must match the view whose
         * attributes are being read.
         */
        @StyleableRes
        public static final int PictureLongScaleImageView_src = 15413;

        @StyleableRes
        public static final int PictureLongScaleImageView_tileBackgroundColor = 15414;

        @StyleableRes
        public static final int PictureLongScaleImageView_zoomEnabled = 15415;

        @StyleableRes
        public static final int PictureMediumBoldTextView_stroke_Width = 15416;

        @StyleableRes
        public static final int PictureRoundCornerRelativeLayout_psBottomNormal = 15417;

        @StyleableRes
        public static final int PictureRoundCornerRelativeLayout_psCorners = 15418;

        @StyleableRes
        public static final int PictureRoundCornerRelativeLayout_psTopNormal = 15419;

        @StyleableRes
        public static final int PlayerView_keep_content_on_player_reset = 15420;

        @StyleableRes
        public static final int PlayerView_player_layout_id = 15421;

        @StyleableRes
        public static final int PlayerView_resize_mode = 15422;

        @StyleableRes
        public static final int PlayerView_shutter_background_color = 15423;

        @StyleableRes
        public static final int PlayerView_surface_type = 15424;

        @StyleableRes
        public static final int PopupWindow_android_popupAnimationStyle = 15425;

        @StyleableRes
        public static final int PopupWindow_android_popupBackground = 15426;

        @StyleableRes
        public static final int PopupWindow_overlapAnchor = 15427;

        @StyleableRes
        public static final int PopupWindowBackgroundState_state_above_anchor = 15428;

        @StyleableRes
        public static final int PropertySet_android_alpha = 15429;

        @StyleableRes
        public static final int PropertySet_android_visibility = 15430;

        @StyleableRes
        public static final int PropertySet_layout_constraintTag = 15431;

        @StyleableRes
        public static final int PropertySet_motionProgress = 15432;

        @StyleableRes
        public static final int PropertySet_visibilityMode = 15433;

        @StyleableRes
        public static final int RadialViewGroup_materialCircleRadius = 15434;

        @StyleableRes
        public static final int RangeSlider_minSeparation = 15435;

        @StyleableRes
        public static final int RangeSlider_values = 15436;

        @StyleableRes
        public static final int RectRoundImageView_borderRadius = 15437;

        /**
         * This is not the same value as PictureLongScaleImageView_src, even though the suffix matches.
         */
        @StyleableRes
        public static final int RectRoundImageView_src = 15438;

        @StyleableRes
        public static final int RectRoundImageView_type = 15439;

        @StyleableRes
        public static final int RecycleListView_paddingBottomNoButtons = 15440;

        @StyleableRes
        public static final int RecycleListView_paddingTopNoTitle = 15441;

        @StyleableRes
        public static final int RecyclerView_android_clipToPadding = 15442;

        @StyleableRes
        public static final int RecyclerView_android_descendantFocusability = 15443;

        @StyleableRes
        public static final int RecyclerView_android_orientation = 15444;

        @StyleableRes
        public static final int RecyclerView_fastScrollEnabled = 15445;

        @StyleableRes
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 15446;

        @StyleableRes
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 15447;

        @StyleableRes
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 15448;

        @StyleableRes
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 15449;

        @StyleableRes
        public static final int RecyclerView_layoutManager = 15450;

        @StyleableRes
        public static final int RecyclerView_reverseLayout = 15451;

        @StyleableRes
        public static final int RecyclerView_spanCount = 15452;

        @StyleableRes
        public static final int RecyclerView_stackFromEnd = 15453;

        @StyleableRes
        public static final int RedDotLayout_redDotAutoMinSize = 15454;

        @StyleableRes
        public static final int RedDotLayout_redDotBackgroundColor = 15455;

        @StyleableRes
        public static final int RedDotLayout_redDotBorderColor = 15456;

        @StyleableRes
        public static final int RedDotLayout_redDotBorderSize = 15457;

        @StyleableRes
        public static final int RedDotLayout_redDotEnable = 15458;

        @StyleableRes
        public static final int RedDotLayout_redDotExtraAutoWidth = 15459;

        @StyleableRes
        public static final int RedDotLayout_redDotExtraWidth = 15460;

        @StyleableRes
        public static final int RedDotLayout_redDotHeight = 15461;

        @StyleableRes
        public static final int RedDotLayout_redDotMinHeight = 15462;

        @StyleableRes
        public static final int RedDotLayout_redDotMinWidth = 15463;

        @StyleableRes
        public static final int RedDotLayout_redDotOffsetPlace = 15464;

        @StyleableRes
        public static final int RedDotLayout_redDotOffsetX = 15465;

        @StyleableRes
        public static final int RedDotLayout_redDotOffsetY = 15466;

        @StyleableRes
        public static final int RedDotLayout_redDotShadowColor = 15467;

        @StyleableRes
        public static final int RedDotLayout_redDotShadowOffsetX = 15468;

        @StyleableRes
        public static final int RedDotLayout_redDotShadowOffsetY = 15469;

        @StyleableRes
        public static final int RedDotLayout_redDotShadowRadius = 15470;

        @StyleableRes
        public static final int RedDotLayout_redDotShowPlace = 15471;

        @StyleableRes
        public static final int RedDotLayout_redDotText = 15472;

        @StyleableRes
        public static final int RedDotLayout_redDotTextColor = 15473;

        @StyleableRes
        public static final int RedDotLayout_redDotTextSize = 15474;

        @StyleableRes
        public static final int RedDotLayout_redDotWidth = 15475;

        /**
         * RedDotView repeats many attribute names from RedDotLayout with different values. For
         * example, redDotBorderColor is 15456 under RedDotLayout and 15477 under RedDotView. Swapping
         * the prefixes gives no compile error but selects a different entry.
         */
        @StyleableRes
        public static final int RedDotView_redDotAutoMinSize = 15476;

        @StyleableRes
        public static final int RedDotView_redDotBorderColor = 15477;

        @StyleableRes
        public static final int RedDotView_redDotBorderSize = 15478;

        @StyleableRes
        public static final int RedDotView_redDotExtraAutoWidth = 15479;

        @StyleableRes
        public static final int RedDotView_redDotExtraWidth = 15480;

        @StyleableRes
        public static final int RedDotView_redDotMinHeight = 15481;

        @StyleableRes
        public static final int RedDotView_redDotMinWidth = 15482;

        @StyleableRes
        public static final int RedDotView_redDotOffsetHeight = 15483;

        @StyleableRes
        public static final int RedDotView_redDotOffsetWidth = 15484;

        @StyleableRes
        public static final int RedDotView_redDotShadowColor = 15485;

        @StyleableRes
        public static final int RedDotView_redDotShadowOffsetX = 15486;

        @StyleableRes
        public static final int RedDotView_redDotShadowOffsetY = 15487;

        @StyleableRes
        public static final int RedDotView_redDotShadowRadius = 15488;

        @StyleableRes
        public static final int RoundedImageView_android_scaleType = 15489;

        @StyleableRes
        public static final int RoundedImageView_riv_border_color = 15490;

        @StyleableRes
        public static final int RoundedImageView_riv_border_width = 15491;

        @StyleableRes
        public static final int RoundedImageView_riv_corner_radius = 15492;

        @StyleableRes
        public static final int RoundedImageView_riv_corner_radius_bottom_left = 15493;

        @StyleableRes
        public static final int RoundedImageView_riv_corner_radius_bottom_right = 15494;

        @StyleableRes
        public static final int RoundedImageView_riv_corner_radius_top_left = 15495;

        @StyleableRes
        public static final int RoundedImageView_riv_corner_radius_top_right = 15496;

        @StyleableRes
        public static final int RoundedImageView_riv_mutate_background = 15497;

        @StyleableRes
        public static final int RoundedImageView_riv_oval = 15498;

        @StyleableRes
        public static final int RoundedImageView_riv_tile_mode = 15499;

        @StyleableRes
        public static final int RoundedImageView_riv_tile_mode_x = 15500;

        @StyleableRes
        public static final int RoundedImageView_riv_tile_mode_y = 15501;

        @StyleableRes
        public static final int SVGAImageView_antiAlias = 15502;

        /**
         * SVGAImageView_autoPlay and SVGAImageView_loopCount are separate constants, 15503 and 15507.
         * Reading one in place of the other is not caught by the type system, since both are plain
         * ints.
         */
        @StyleableRes
        public static final int SVGAImageView_autoPlay = 15503;

        @StyleableRes
        public static final int SVGAImageView_clearsAfterDetached = 15504;

        @StyleableRes
        public static final int SVGAImageView_clearsAfterStop = 15505;

        @StyleableRes
        public static final int SVGAImageView_fillMode = 15506;

        @StyleableRes
        public static final int SVGAImageView_loopCount = 15507;

        @StyleableRes
        public static final int SVGAImageView_source = 15508;

        @StyleableRes
        public static final int ScrimInsetsFrameLayout_insetForeground = 15509;

        @StyleableRes
        public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 15510;

        @StyleableRes
        public static final int SearchView_android_focusable = 15511;

        @StyleableRes
        public static final int SearchView_android_imeOptions = 15512;

        @StyleableRes
        public static final int SearchView_android_inputType = 15513;

        @StyleableRes
        public static final int SearchView_android_maxWidth = 15514;

        @StyleableRes
        public static final int SearchView_closeIcon = 15515;

        @StyleableRes
        public static final int SearchView_commitIcon = 15516;

        @StyleableRes
        public static final int SearchView_defaultQueryHint = 15517;

        @StyleableRes
        public static final int SearchView_goIcon = 15518;

        @StyleableRes
        public static final int SearchView_iconifiedByDefault = 15519;

        @StyleableRes
        public static final int SearchView_layout = 15520;

        @StyleableRes
        public static final int SearchView_queryBackground = 15521;

        @StyleableRes
        public static final int SearchView_queryHint = 15522;

        @StyleableRes
        public static final int SearchView_searchHintIcon = 15523;

        @StyleableRes
        public static final int SearchView_searchIcon = 15524;

        @StyleableRes
        public static final int SearchView_submitBackground = 15525;

        @StyleableRes
        public static final int SearchView_suggestionRowLayout = 15526;

        @StyleableRes
        public static final int SearchView_voiceIcon = 15527;

        @StyleableRes
        public static final int SegmentTabLayout_tl_bar_color = 15528;

        @StyleableRes
        public static final int SegmentTabLayout_tl_bar_stroke_color = 15529;

        @StyleableRes
        public static final int SegmentTabLayout_tl_bar_stroke_width = 15530;

        @StyleableRes
        public static final int SegmentTabLayout_tl_divider_color = 15531;

        @StyleableRes
        public static final int SegmentTabLayout_tl_divider_padding = 15532;

        @StyleableRes
        public static final int SegmentTabLayout_tl_divider_width = 15533;

        @StyleableRes
        public static final int SegmentTabLayout_tl_indicator_anim_duration = 15534;

        @StyleableRes
        public static final int SegmentTabLayout_tl_indicator_anim_enable = 15535;

        @StyleableRes
        public static final int SegmentTabLayout_tl_indicator_bounce_enable = 15536;

        @StyleableRes
        public static final int SegmentTabLayout_tl_indicator_color = 15537;

        @StyleableRes
        public static final int SegmentTabLayout_tl_indicator_corner_radius = 15538;

        @StyleableRes
        public static final int SegmentTabLayout_tl_indicator_height = 15539;

        @StyleableRes
        public static final int SegmentTabLayout_tl_indicator_margin_bottom = 15540;

        @StyleableRes
        public static final int SegmentTabLayout_tl_indicator_margin_left = 15541;

        @StyleableRes
        public static final int SegmentTabLayout_tl_indicator_margin_right = 15542;

        @StyleableRes
        public static final int SegmentTabLayout_tl_indicator_margin_top = 15543;

        @StyleableRes
        public static final int SegmentTabLayout_tl_tab_padding = 15544;

        @StyleableRes
        public static final int SegmentTabLayout_tl_tab_space_equal = 15545;

        @StyleableRes
        public static final int SegmentTabLayout_tl_tab_width = 15546;

        @StyleableRes
        public static final int SegmentTabLayout_tl_textAllCaps = 15547;

        @StyleableRes
        public static final int SegmentTabLayout_tl_textBold = 15548;

        @StyleableRes
        public static final int SegmentTabLayout_tl_textSelectColor = 15549;

        @StyleableRes
        public static final int SegmentTabLayout_tl_textUnselectColor = 15550;

        @StyleableRes
        public static final int SegmentTabLayout_tl_textsize = 15551;

        @StyleableRes
        public static final int ShapeAppearance_cornerFamily = 15552;

        @StyleableRes
        public static final int ShapeAppearance_cornerFamilyBottomLeft = 15553;

        @StyleableRes
        public static final int ShapeAppearance_cornerFamilyBottomRight = 15554;

        @StyleableRes
        public static final int ShapeAppearance_cornerFamilyTopLeft = 15555;

        @StyleableRes
        public static final int ShapeAppearance_cornerFamilyTopRight = 15556;

        @StyleableRes
        public static final int ShapeAppearance_cornerSize = 15557;

        @StyleableRes
        public static final int ShapeAppearance_cornerSizeBottomLeft = 15558;

        @StyleableRes
        public static final int ShapeAppearance_cornerSizeBottomRight = 15559;

        @StyleableRes
        public static final int ShapeAppearance_cornerSizeTopLeft = 15560;

        @StyleableRes
        public static final int ShapeAppearance_cornerSizeTopRight = 15561;

        /**
         * This is the last value of this run, 15562. Any entry added later has to avoid
         * every value already used here, or switch statements that list both constants will stop
         * compiling.
         */
        @StyleableRes
        public static final int ShapeConstraintLayout_shape = 15562;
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
         * This is the highest ToolbarView value. The ToolbarView group, 16319 to 16323, sorts
         * after every Toolbar_ field because of the group-first ordering, even though 'V' comes
         * before '_' in character order.
         */
        @StyleableRes
        public static final int ToolbarView_toolbarTitle = 16323;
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
         * Values in this first run go from 12215 to 12305, 91 names, rising by one per line with
         * no gap. The style range ends at 13486, below 13790, where styleable starts, so no number
         * appears in both holders.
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
         * Base_ThemeOverlay entries run from 12299 to 12305 and end the first run.
         */
        public static final int Base_ThemeOverlay_AppCompat = 12299;
        public static final int Base_ThemeOverlay_AppCompat_ActionBar = 12300;
        public static final int Base_ThemeOverlay_AppCompat_Dark = 12301;
        public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 12302;
        public static final int Base_ThemeOverlay_AppCompat_Dialog = 12303;
        public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 12304;
        public static final int Base_ThemeOverlay_AppCompat_Light = 12305;
        /**
         * Each field is a compile-time constant, so javac copies the number into every class that
         * reads it. A changed value only reaches callers that are recompiled, and classes built
         * earlier keep the old number without any error.
         */
        @StyleRes
        public static final int Theme_Material3_Light_NoActionBar = 0x32d1;

        @StyleRes
        public static final int Theme_MaterialComponents = 0x32d2;

        @StyleRes
        public static final int Theme_MaterialComponents_BottomSheetDialog = 0x32d3;

        @StyleRes
        public static final int Theme_MaterialComponents_Bridge = 0x32d4;

        @StyleRes
        public static final int Theme_MaterialComponents_CompactMenu = 0x32d5;

        @StyleRes
        public static final int Theme_MaterialComponents_DayNight = 0x32d6;

        @StyleRes
        public static final int Theme_MaterialComponents_DayNight_BottomSheetDialog = 0x32d7;

        @StyleRes
        public static final int Theme_MaterialComponents_DayNight_Bridge = 0x32d8;

        @StyleRes
        public static final int Theme_MaterialComponents_DayNight_DarkActionBar = 0x32d9;

        @StyleRes
        public static final int Theme_MaterialComponents_DayNight_DarkActionBar_Bridge = 0x32da;

        @StyleRes
        public static final int Theme_MaterialComponents_DayNight_Dialog = 0x32db;

        /**
         * DialogWhenLarge (0x32dc) comes before Dialog_Alert (0x32dd) because names compare by
         * character code, and 'W' is 0x57 while '_' is 0x5F.
         */
        @StyleRes
        public static final int Theme_MaterialComponents_DayNight_DialogWhenLarge = 0x32dc;

        @StyleRes
        public static final int Theme_MaterialComponents_DayNight_Dialog_Alert = 0x32dd;

        @StyleRes
        public static final int Theme_MaterialComponents_DayNight_Dialog_Alert_Bridge = 0x32de;

        @StyleRes
        public static final int Theme_MaterialComponents_DayNight_Dialog_Bridge = 0x32df;

        @StyleRes
        public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize = 0x32e0;

        @StyleRes
        public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize_Bridge = 0x32e1;

        @StyleRes
        public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth = 0x32e2;

        @StyleRes
        public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth_Bridge = 0x32e3;

        @StyleRes
        public static final int Theme_MaterialComponents_DayNight_NoActionBar = 0x32e4;

        @StyleRes
        public static final int Theme_MaterialComponents_DayNight_NoActionBar_Bridge = 0x32e5;

        @StyleRes
        public static final int Theme_MaterialComponents_Dialog = 0x32e6;

        @StyleRes
        public static final int Theme_MaterialComponents_DialogWhenLarge = 0x32e7;

        @StyleRes
        public static final int Theme_MaterialComponents_Dialog_Alert = 0x32e8;

        @StyleRes
        public static final int Theme_MaterialComponents_Dialog_Alert_Bridge = 0x32e9;

        @StyleRes
        public static final int Theme_MaterialComponents_Dialog_Bridge = 0x32ea;

        @StyleRes
        public static final int Theme_MaterialComponents_Dialog_FixedSize = 0x32eb;

        @StyleRes
        public static final int Theme_MaterialComponents_Dialog_FixedSize_Bridge = 0x32ec;

        @StyleRes
        public static final int Theme_MaterialComponents_Dialog_MinWidth = 0x32ed;

        @StyleRes
        public static final int Theme_MaterialComponents_Dialog_MinWidth_Bridge = 0x32ee;

        @StyleRes
        public static final int Theme_MaterialComponents_Light = 0x32ef;

        @StyleRes
        public static final int Theme_MaterialComponents_Light_BarSize = 0x32f0;

        @StyleRes
        public static final int Theme_MaterialComponents_Light_BottomSheetDialog = 0x32f1;

        @StyleRes
        public static final int Theme_MaterialComponents_Light_Bridge = 0x32f2;

        @StyleRes
        public static final int Theme_MaterialComponents_Light_DarkActionBar = 0x32f3;

        @StyleRes
        public static final int Theme_MaterialComponents_Light_DarkActionBar_Bridge = 0x32f4;

        @StyleRes
        public static final int Theme_MaterialComponents_Light_Dialog = 0x32f5;

        @StyleRes
        public static final int Theme_MaterialComponents_Light_DialogWhenLarge = 0x32f6;

        @StyleRes
        public static final int Theme_MaterialComponents_Light_Dialog_Alert = 0x32f7;

        @StyleRes
        public static final int Theme_MaterialComponents_Light_Dialog_Alert_Bridge = 0x32f8;

        @StyleRes
        public static final int Theme_MaterialComponents_Light_Dialog_Bridge = 0x32f9;

        @StyleRes
        public static final int Theme_MaterialComponents_Light_Dialog_FixedSize = 0x32fa;

        @StyleRes
        public static final int Theme_MaterialComponents_Light_Dialog_FixedSize_Bridge = 0x32fb;

        @StyleRes
        public static final int Theme_MaterialComponents_Light_Dialog_MinWidth = 0x32fc;

        @StyleRes
        public static final int Theme_MaterialComponents_Light_Dialog_MinWidth_Bridge = 0x32fd;

        @StyleRes
        public static final int Theme_MaterialComponents_Light_LargeTouch = 0x32fe;

        @StyleRes
        public static final int Theme_MaterialComponents_Light_NoActionBar = 0x32ff;

        @StyleRes
        public static final int Theme_MaterialComponents_Light_NoActionBar_Bridge = 0x3300;

        @StyleRes
        public static final int Theme_MaterialComponents_NoActionBar = 0x3301;

        @StyleRes
        public static final int Theme_MaterialComponents_NoActionBar_Bridge = 0x3302;

        @StyleRes
        public static final int Theme_PlayCore_Transparent = 0x3303;

        /**
         * ToolBarTitleText (0x3304) and Toolbar_TitleText (0x3306) are separate constants that differ
         * in case and an underscore, and passing one where the other is meant selects a different
         * style. Capital 'B' (0x42) sorts before lowercase 'b' (0x62), which puts this name ahead of
         * both Toolbar_ entries.
         */
        @StyleRes
        public static final int ToolBarTitleText = 0x3304;

        @StyleRes
        public static final int Toolbar_SubTitleText = 0x3305;

        @StyleRes
        public static final int Toolbar_TitleText = 0x3306;

        @StyleRes
        public static final int TransitionsTheme = 0x3307;

        @StyleRes
        public static final int UserInfoWindowAnimationStyle = 0x3308;

        @StyleRes
        public static final int VerifyCodeStyle = 0x3309;

        @StyleRes
        public static final int WarpLinearLayoutDefault = 0x330a;

        @StyleRes
        public static final int Widget_AppCompat_ActionBar = 0x330b;

        @StyleRes
        public static final int Widget_AppCompat_ActionBar_Solid = 0x330c;

        @StyleRes
        public static final int Widget_AppCompat_ActionBar_TabBar = 0x330d;

        @StyleRes
        public static final int Widget_AppCompat_ActionBar_TabText = 0x330e;

        @StyleRes
        public static final int Widget_AppCompat_ActionBar_TabView = 0x330f;

        @StyleRes
        public static final int Widget_AppCompat_ActionButton = 0x3310;

        @StyleRes
        public static final int Widget_AppCompat_ActionButton_CloseMode = 0x3311;

        @StyleRes
        public static final int Widget_AppCompat_ActionButton_Overflow = 0x3312;

        @StyleRes
        public static final int Widget_AppCompat_ActionMode = 0x3313;

        @StyleRes
        public static final int Widget_AppCompat_ActivityChooserView = 0x3314;

        @StyleRes
        public static final int Widget_AppCompat_AutoCompleteTextView = 0x3315;

        @StyleRes
        public static final int Widget_AppCompat_Button = 0x3316;

        /**
         * ButtonBar (0x3317) and ButtonBar_AlertDialog (0x3318) sit before Button_Borderless (0x3319)
         * because 'B' (0x42) sorts ahead of '_' (0x5F) in the character after "Button".
         */
        @StyleRes
        public static final int Widget_AppCompat_ButtonBar = 0x3317;

        @StyleRes
        public static final int Widget_AppCompat_ButtonBar_AlertDialog = 0x3318;

        @StyleRes
        public static final int Widget_AppCompat_Button_Borderless = 0x3319;

        @StyleRes
        public static final int Widget_AppCompat_Button_Borderless_Colored = 0x331a;

        @StyleRes
        public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 0x331b;

        @StyleRes
        public static final int Widget_AppCompat_Button_Colored = 0x331c;

        @StyleRes
        public static final int Widget_AppCompat_Button_Small = 0x331d;

        @StyleRes
        public static final int Widget_AppCompat_CompoundButton_CheckBox = 0x331e;

        @StyleRes
        public static final int Widget_AppCompat_CompoundButton_RadioButton = 0x331f;

        @StyleRes
        public static final int Widget_AppCompat_CompoundButton_Switch = 0x3320;

        @StyleRes
        public static final int Widget_AppCompat_DrawerArrowToggle = 0x3321;

        @StyleRes
        public static final int Widget_AppCompat_DropDownItem_Spinner = 0x3322;

        @StyleRes
        public static final int Widget_AppCompat_EditText = 0x3323;

        @StyleRes
        public static final int Widget_AppCompat_ImageButton = 0x3324;

        @StyleRes
        public static final int Widget_AppCompat_Light_ActionBar = 0x3325;

        @StyleRes
        public static final int Widget_AppCompat_Light_ActionBar_Solid = 0x3326;

        @StyleRes
        public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 0x3327;

        @StyleRes
        public static final int Widget_AppCompat_Light_ActionBar_TabBar = 0x3328;

        @StyleRes
        public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 0x3329;

        @StyleRes
        public static final int Widget_AppCompat_Light_ActionBar_TabText = 0x332a;

        @StyleRes
        public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0x332b;

        @StyleRes
        public static final int Widget_AppCompat_Light_ActionBar_TabView = 0x332c;

        @StyleRes
        public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 0x332d;

        @StyleRes
        public static final int Widget_AppCompat_Light_ActionButton = 0x332e;

        @StyleRes
        public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 0x332f;

        @StyleRes
        public static final int Widget_AppCompat_Light_ActionButton_Overflow = 0x3330;

        @StyleRes
        public static final int Widget_AppCompat_Light_ActionMode_Inverse = 0x3331;

        @StyleRes
        public static final int Widget_AppCompat_Light_ActivityChooserView = 0x3332;

        @StyleRes
        public static final int Widget_AppCompat_Light_AutoCompleteTextView = 0x3333;

        @StyleRes
        public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 0x3334;

        @StyleRes
        public static final int Widget_AppCompat_Light_ListPopupWindow = 0x3335;

        @StyleRes
        public static final int Widget_AppCompat_Light_ListView_DropDown = 0x3336;

        @StyleRes
        public static final int Widget_AppCompat_Light_PopupMenu = 0x3337;

        @StyleRes
        public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 0x3338;

        @StyleRes
        public static final int Widget_AppCompat_Light_SearchView = 0x3339;

        @StyleRes
        public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 0x333a;

        @StyleRes
        public static final int Widget_AppCompat_ListMenuView = 0x333b;

        @StyleRes
        public static final int Widget_AppCompat_ListPopupWindow = 0x333c;

        @StyleRes
        public static final int Widget_AppCompat_ListView = 0x333d;

        @StyleRes
        public static final int Widget_AppCompat_ListView_DropDown = 0x333e;

        @StyleRes
        public static final int Widget_AppCompat_ListView_Menu = 0x333f;

        @StyleRes
        public static final int Widget_AppCompat_PopupMenu = 0x3340;

        @StyleRes
        public static final int Widget_AppCompat_PopupMenu_Overflow = 0x3341;

        @StyleRes
        public static final int Widget_AppCompat_PopupWindow = 0x3342;

        @StyleRes
        public static final int Widget_AppCompat_ProgressBar = 0x3343;

        @StyleRes
        public static final int Widget_AppCompat_ProgressBar_Horizontal = 0x3344;

        @StyleRes
        public static final int Widget_AppCompat_RatingBar = 0x3345;

        @StyleRes
        public static final int Widget_AppCompat_RatingBar_Indicator = 0x3346;

        @StyleRes
        public static final int Widget_AppCompat_RatingBar_Small = 0x3347;

        @StyleRes
        public static final int Widget_AppCompat_SearchView = 0x3348;

        @StyleRes
        public static final int Widget_AppCompat_SearchView_ActionBar = 0x3349;

        @StyleRes
        public static final int Widget_AppCompat_SeekBar = 0x334a;

        @StyleRes
        public static final int Widget_AppCompat_SeekBar_Discrete = 0x334b;

        @StyleRes
        public static final int Widget_AppCompat_Spinner = 0x334c;

        @StyleRes
        public static final int Widget_AppCompat_Spinner_DropDown = 0x334d;

        @StyleRes
        public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 0x334e;

        @StyleRes
        public static final int Widget_AppCompat_Spinner_Underlined = 0x334f;

        @StyleRes
        public static final int Widget_AppCompat_TextView = 0x3350;

        @StyleRes
        public static final int Widget_AppCompat_TextView_SpinnerItem = 0x3351;

        @StyleRes
        public static final int Widget_AppCompat_Toolbar = 0x3352;

        @StyleRes
        public static final int Widget_AppCompat_Toolbar_Button_Navigation = 0x3353;

        @StyleRes
        public static final int Widget_Compat_NotificationActionContainer = 0x3354;

        @StyleRes
        public static final int Widget_Compat_NotificationActionText = 0x3355;

        /**
         * All Widget_AppCompat_ names (ending at 0x3353) come before Widget_Compat_ (0x3354), and
         * those before Widget_Design_ (0x3356), because 'A' < 'C' < 'D' in the first differing
         * character.
         */
        @StyleRes
        public static final int Widget_Design_AppBarLayout = 0x3356;

        @StyleRes
        public static final int Widget_Design_BottomNavigationView = 0x3357;

        @StyleRes
        public static final int Widget_Design_BottomSheet_Modal = 0x3358;

        @StyleRes
        public static final int Widget_Design_CollapsingToolbar = 0x3359;

        @StyleRes
        public static final int Widget_Design_FloatingActionButton = 0x335a;

        @StyleRes
        public static final int Widget_Design_NavigationView = 0x335b;

        @StyleRes
        public static final int Widget_Design_ScrimInsetsFrameLayout = 0x335c;

        @StyleRes
        public static final int Widget_Design_Snackbar = 0x335d;

        @StyleRes
        public static final int Widget_Design_TabLayout = 0x335e;

        @StyleRes
        public static final int Widget_Design_TextInputEditText = 0x335f;

        @StyleRes
        public static final int Widget_Design_TextInputLayout = 0x3360;

        /**
         * Widget_DropDownItemLight (0x3361) follows Widget_Design_TextInputLayout (0x3360) because 'e'
         * (0x65) sorts before 'r' (0x72) in the second letter.
         */
        @StyleRes
        public static final int Widget_DropDownItemLight = 0x3361;

        @StyleRes
        public static final int Widget_Material3_ActionBar_Solid = 0x3362;

        @StyleRes
        public static final int Widget_Material3_ActionMode = 0x3363;

        @StyleRes
        public static final int Widget_Material3_AppBarLayout = 0x3364;

        @StyleRes
        public static final int Widget_Material3_AutoCompleteTextView_FilledBox = 0x3365;

        @StyleRes
        public static final int Widget_Material3_AutoCompleteTextView_FilledBox_Dense = 0x3366;

        @StyleRes
        public static final int Widget_Material3_AutoCompleteTextView_OutlinedBox = 0x3367;

        @StyleRes
        public static final int Widget_Material3_AutoCompleteTextView_OutlinedBox_Dense = 0x3368;

        @StyleRes
        public static final int Widget_Material3_Badge = 0x3369;

        @StyleRes
        public static final int Widget_Material3_BottomAppBar = 0x336a;

        @StyleRes
        public static final int Widget_Material3_BottomNavigationView = 0x336b;

        @StyleRes
        public static final int Widget_Material3_BottomNavigationView_ActiveIndicator = 0x336c;

        @StyleRes
        public static final int Widget_Material3_BottomSheet = 0x336d;

        @StyleRes
        public static final int Widget_Material3_BottomSheet_Modal = 0x336e;

        @StyleRes
        public static final int Widget_Material3_Button = 0x336f;

        @StyleRes
        public static final int Widget_Material3_Button_ElevatedButton = 0x3370;

        @StyleRes
        public static final int Widget_Material3_Button_ElevatedButton_Icon = 0x3371;

        @StyleRes
        public static final int Widget_Material3_Button_Icon = 0x3372;

        @StyleRes
        public static final int Widget_Material3_Button_IconButton = 0x3373;

        @StyleRes
        public static final int Widget_Material3_Button_OutlinedButton = 0x3374;

        @StyleRes
        public static final int Widget_Material3_Button_OutlinedButton_Icon = 0x3375;

        @StyleRes
        public static final int Widget_Material3_Button_TextButton = 0x3376;

        @StyleRes
        public static final int Widget_Material3_Button_TextButton_Dialog = 0x3377;

        @StyleRes
        public static final int Widget_Material3_Button_TextButton_Dialog_Flush = 0x3378;

        @StyleRes
        public static final int Widget_Material3_Button_TextButton_Dialog_Icon = 0x3379;

        @StyleRes
        public static final int Widget_Material3_Button_TextButton_Icon = 0x337a;

        @StyleRes
        public static final int Widget_Material3_Button_TextButton_Snackbar = 0x337b;

        @StyleRes
        public static final int Widget_Material3_Button_TonalButton = 0x337c;

        @StyleRes
        public static final int Widget_Material3_Button_TonalButton_Icon = 0x337d;

        @StyleRes
        public static final int Widget_Material3_Button_UnelevatedButton = 0x337e;

        @StyleRes
        public static final int Widget_Material3_CardView_Elevated = 0x337f;

        @StyleRes
        public static final int Widget_Material3_CardView_Filled = 0x3380;

        @StyleRes
        public static final int Widget_Material3_CardView_Outlined = 0x3381;

        @StyleRes
        public static final int Widget_Material3_CheckedTextView = 0x3382;

        @StyleRes
        public static final int Widget_Material3_ChipGroup = 0x3383;

        @StyleRes
        public static final int Widget_Material3_Chip_Assist = 0x3384;

        @StyleRes
        public static final int Widget_Material3_Chip_Assist_Elevated = 0x3385;

        @StyleRes
        public static final int Widget_Material3_Chip_Filter = 0x3386;

        @StyleRes
        public static final int Widget_Material3_Chip_Filter_Elevated = 0x3387;

        @StyleRes
        public static final int Widget_Material3_Chip_Input = 0x3388;

        @StyleRes
        public static final int Widget_Material3_Chip_Input_Elevated = 0x3389;

        @StyleRes
        public static final int Widget_Material3_Chip_Input_Icon = 0x338a;

        @StyleRes
        public static final int Widget_Material3_Chip_Input_Icon_Elevated = 0x338b;

        @StyleRes
        public static final int Widget_Material3_Chip_Suggestion = 0x338c;

        @StyleRes
        public static final int Widget_Material3_Chip_Suggestion_Elevated = 0x338d;

        @StyleRes
        public static final int Widget_Material3_CircularProgressIndicator = 0x338e;

        @StyleRes
        public static final int Widget_Material3_CircularProgressIndicator_ExtraSmall = 0x338f;

        @StyleRes
        public static final int Widget_Material3_CircularProgressIndicator_Medium = 0x3390;

        @StyleRes
        public static final int Widget_Material3_CircularProgressIndicator_Small = 0x3391;

        @StyleRes
        public static final int Widget_Material3_CollapsingToolbar = 0x3392;

        @StyleRes
        public static final int Widget_Material3_CollapsingToolbar_Large = 0x3393;

        @StyleRes
        public static final int Widget_Material3_CollapsingToolbar_Medium = 0x3394;

        @StyleRes
        public static final int Widget_Material3_CompoundButton_CheckBox = 0x3395;

        @StyleRes
        public static final int Widget_Material3_CompoundButton_RadioButton = 0x3396;

        @StyleRes
        public static final int Widget_Material3_CompoundButton_Switch = 0x3397;

        @StyleRes
        public static final int Widget_Material3_DrawerLayout = 0x3398;

        @StyleRes
        public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Primary = 0x3399;

        @StyleRes
        public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Secondary = 0x339a;

        @StyleRes
        public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Surface = 0x339b;

        @StyleRes
        public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Tertiary = 0x339c;

        @StyleRes
        public static final int Widget_Material3_ExtendedFloatingActionButton_Primary = 0x339d;

        @StyleRes
        public static final int Widget_Material3_ExtendedFloatingActionButton_Secondary = 0x339e;

        @StyleRes
        public static final int Widget_Material3_ExtendedFloatingActionButton_Surface = 0x339f;

        @StyleRes
        public static final int Widget_Material3_ExtendedFloatingActionButton_Tertiary = 0x33a0;

        @StyleRes
        public static final int Widget_Material3_FloatingActionButton_Large_Primary = 0x33a1;

        @StyleRes
        public static final int Widget_Material3_FloatingActionButton_Large_Secondary = 0x33a2;

        @StyleRes
        public static final int Widget_Material3_FloatingActionButton_Large_Surface = 0x33a3;

        @StyleRes
        public static final int Widget_Material3_FloatingActionButton_Large_Tertiary = 0x33a4;

        @StyleRes
        public static final int Widget_Material3_FloatingActionButton_Primary = 0x33a5;

        @StyleRes
        public static final int Widget_Material3_FloatingActionButton_Secondary = 0x33a6;

        @StyleRes
        public static final int Widget_Material3_FloatingActionButton_Surface = 0x33a7;

        @StyleRes
        public static final int Widget_Material3_FloatingActionButton_Tertiary = 0x33a8;

        /**
         * Widget_Material3_Light_ActionBar_Solid (0x33a9) sits between the FloatingActionButton names
         * and LinearProgressIndicator (0x33aa) because "Lig" sorts before "Lin" ('g' 0x67 < 'n' 0x6E).
         */
        @StyleRes
        public static final int Widget_Material3_Light_ActionBar_Solid = 0x33a9;

        @StyleRes
        public static final int Widget_Material3_LinearProgressIndicator = 0x33aa;

        @StyleRes
        public static final int Widget_Material3_MaterialCalendar = 0x33ab;

        @StyleRes
        public static final int Widget_Material3_MaterialCalendar_Day = 0x33ac;

        /**
         * DayOfWeekLabel (0x33ad), DayTextView (0x33ae) and Day_Invalid (0x33af) follow that order
         * because 'O' is 0x4F, 'T' is 0x54 and '_' is 0x5F. Day itself (0x33ac) comes first as the
         * shorter prefix.
         */
        @StyleRes
        public static final int Widget_Material3_MaterialCalendar_DayOfWeekLabel = 0x33ad;

        @StyleRes
        public static final int Widget_Material3_MaterialCalendar_DayTextView = 0x33ae;

        @StyleRes
        public static final int Widget_Material3_MaterialCalendar_Day_Invalid = 0x33af;

        @StyleRes
        public static final int Widget_Material3_MaterialCalendar_Day_Selected = 0x33b0;

        @StyleRes
        public static final int Widget_Material3_MaterialCalendar_Day_Today = 0x33b1;

        @StyleRes
        public static final int Widget_Material3_MaterialCalendar_Fullscreen = 0x33b2;

        @StyleRes
        public static final int Widget_Material3_MaterialCalendar_HeaderCancelButton = 0x33b3;

        @StyleRes
        public static final int Widget_Material3_MaterialCalendar_HeaderDivider = 0x33b4;

        @StyleRes
        public static final int Widget_Material3_MaterialCalendar_HeaderLayout = 0x33b5;

        @StyleRes
        public static final int Widget_Material3_MaterialCalendar_HeaderSelection = 0x33b6;

        @StyleRes
        public static final int Widget_Material3_MaterialCalendar_HeaderSelection_Fullscreen = 0x33b7;

        @StyleRes
        public static final int Widget_Material3_MaterialCalendar_HeaderTitle = 0x33b8;

        @StyleRes
        public static final int Widget_Material3_MaterialCalendar_HeaderToggleButton = 0x33b9;

        @StyleRes
        public static final int Widget_Material3_MaterialCalendar_Item = 0x33ba;

        @StyleRes
        public static final int Widget_Material3_MaterialCalendar_MonthNavigationButton = 0x33bb;

        /**
         * This is 0x33bc = 0x32d1 + 235, the end of this run. The next run starts at 0x33bd.
         */
        @StyleRes
        public static final int Widget_Material3_MaterialCalendar_MonthTextView = 0x33bc;
        @StyleRes
        public static final int Widget_Material3_MaterialCalendar_Year = 0x000033bd;
        /**
         * Year sorts before YearNavigationButton, and that before Year_Selected, because names are
         * compared by character code. Capital N (0x4E) comes before the underscore (0x5F), so a
         * name continuing with a letter precedes the same prefix continuing with an underscore.
         */
        @StyleRes
        public static final int Widget_Material3_MaterialCalendar_YearNavigationButton = 0x000033be;
        @StyleRes
        public static final int Widget_Material3_MaterialCalendar_Year_Selected = 0x000033bf;
        @StyleRes
        public static final int Widget_Material3_MaterialCalendar_Year_Today = 0x000033c0;
        @StyleRes
        public static final int Widget_Material3_MaterialDivider = 0x000033c1;
        @StyleRes
        public static final int Widget_Material3_MaterialDivider_Heavy = 0x000033c2;
        @StyleRes
        public static final int Widget_Material3_MaterialTimePicker = 0x000033c3;
        @StyleRes
        public static final int Widget_Material3_MaterialTimePicker_Button = 0x000033c4;
        @StyleRes
        public static final int Widget_Material3_MaterialTimePicker_Clock = 0x000033c5;
        @StyleRes
        public static final int Widget_Material3_MaterialTimePicker_Display = 0x000033c6;
        @StyleRes
        public static final int Widget_Material3_MaterialTimePicker_Display_Divider = 0x000033c7;
        @StyleRes
        public static final int Widget_Material3_MaterialTimePicker_Display_HelperText = 0x000033c8;
        @StyleRes
        public static final int Widget_Material3_MaterialTimePicker_Display_TextInputEditText = 0x000033c9;
        @StyleRes
        public static final int Widget_Material3_MaterialTimePicker_Display_TextInputLayout = 0x000033ca;
        @StyleRes
        public static final int Widget_Material3_MaterialTimePicker_ImageButton = 0x000033cb;
        @StyleRes
        public static final int Widget_Material3_NavigationRailView = 0x000033cc;
        @StyleRes
        public static final int Widget_Material3_NavigationRailView_ActiveIndicator = 0x000033cd;
        @StyleRes
        public static final int Widget_Material3_NavigationView = 0x000033ce;
        @StyleRes
        public static final int Widget_Material3_PopupMenu = 0x000033cf;
        @StyleRes
        public static final int Widget_Material3_PopupMenu_ContextMenu = 0x000033d0;
        @StyleRes
        public static final int Widget_Material3_PopupMenu_ListPopupWindow = 0x000033d1;
        @StyleRes
        public static final int Widget_Material3_PopupMenu_Overflow = 0x000033d2;
        @StyleRes
        public static final int Widget_Material3_Slider = 0x000033d3;
        @StyleRes
        public static final int Widget_Material3_Snackbar = 0x000033d4;
        @StyleRes
        public static final int Widget_Material3_Snackbar_FullWidth = 0x000033d5;
        @StyleRes
        public static final int Widget_Material3_Snackbar_TextView = 0x000033d6;
        @StyleRes
        public static final int Widget_Material3_TabLayout = 0x000033d7;
        @StyleRes
        public static final int Widget_Material3_TabLayout_OnSurface = 0x000033d8;
        @StyleRes
        public static final int Widget_Material3_TabLayout_Secondary = 0x000033d9;
        @StyleRes
        public static final int Widget_Material3_TextInputEditText_FilledBox = 0x000033da;
        @StyleRes
        public static final int Widget_Material3_TextInputEditText_FilledBox_Dense = 0x000033db;
        @StyleRes
        public static final int Widget_Material3_TextInputEditText_OutlinedBox = 0x000033dc;
        @StyleRes
        public static final int Widget_Material3_TextInputEditText_OutlinedBox_Dense = 0x000033dd;
        @StyleRes
        public static final int Widget_Material3_TextInputLayout_FilledBox = 0x000033de;
        @StyleRes
        public static final int Widget_Material3_TextInputLayout_FilledBox_Dense = 0x000033df;
        @StyleRes
        public static final int Widget_Material3_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 0x000033e0;
        @StyleRes
        public static final int Widget_Material3_TextInputLayout_FilledBox_ExposedDropdownMenu = 0x000033e1;
        @StyleRes
        public static final int Widget_Material3_TextInputLayout_OutlinedBox = 0x000033e2;
        @StyleRes
        public static final int Widget_Material3_TextInputLayout_OutlinedBox_Dense = 0x000033e3;
        @StyleRes
        public static final int Widget_Material3_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 0x000033e4;
        @StyleRes
        public static final int Widget_Material3_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 0x000033e5;
        @StyleRes
        public static final int Widget_Material3_Toolbar = 0x000033e6;
        @StyleRes
        public static final int Widget_Material3_Toolbar_OnSurface = 0x000033e7;
        @StyleRes
        public static final int Widget_Material3_Toolbar_Surface = 0x000033e8;
        @StyleRes
        public static final int Widget_Material3_Tooltip = 0x000033e9;
        /**
         * The MaterialComponents names follow every Material3 name because the digit 3 (0x33)
         * sorts before capital C (0x43). The count carries straight on from
         * Widget_Material3_Tooltip at 0x000033e9 to 0x000033ea.
         */
        @StyleRes
        public static final int Widget_MaterialComponents_ActionBar_Primary = 0x000033ea;
        @StyleRes
        public static final int Widget_MaterialComponents_ActionBar_PrimarySurface = 0x000033eb;
        @StyleRes
        public static final int Widget_MaterialComponents_ActionBar_Solid = 0x000033ec;
        @StyleRes
        public static final int Widget_MaterialComponents_ActionBar_Surface = 0x000033ed;
        @StyleRes
        public static final int Widget_MaterialComponents_ActionMode = 0x000033ee;
        @StyleRes
        public static final int Widget_MaterialComponents_AppBarLayout_Primary = 0x000033ef;
        @StyleRes
        public static final int Widget_MaterialComponents_AppBarLayout_PrimarySurface = 0x000033f0;
        @StyleRes
        public static final int Widget_MaterialComponents_AppBarLayout_Surface = 0x000033f1;
        @StyleRes
        public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox = 0x000033f2;
        @StyleRes
        public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 0x000033f3;
        @StyleRes
        public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox = 0x000033f4;
        @StyleRes
        public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 0x000033f5;
        @StyleRes
        public static final int Widget_MaterialComponents_Badge = 0x000033f6;
        @StyleRes
        public static final int Widget_MaterialComponents_BottomAppBar = 0x000033f7;
        @StyleRes
        public static final int Widget_MaterialComponents_BottomAppBar_Colored = 0x000033f8;
        @StyleRes
        public static final int Widget_MaterialComponents_BottomAppBar_PrimarySurface = 0x000033f9;
        @StyleRes
        public static final int Widget_MaterialComponents_BottomNavigationView = 0x000033fa;
        @StyleRes
        public static final int Widget_MaterialComponents_BottomNavigationView_Colored = 0x000033fb;
        @StyleRes
        public static final int Widget_MaterialComponents_BottomNavigationView_PrimarySurface = 0x000033fc;
        @StyleRes
        public static final int Widget_MaterialComponents_BottomSheet = 0x000033fd;
        @StyleRes
        public static final int Widget_MaterialComponents_BottomSheet_Modal = 0x000033fe;
        @StyleRes
        public static final int Widget_MaterialComponents_Button = 0x000033ff;
        /**
         * The value crosses from 0x000033ff to 0x00003400 here. This is an ordinary carry in the
         * same one-per-step sequence, not a new range.
         */
        @StyleRes
        public static final int Widget_MaterialComponents_Button_Icon = 0x00003400;
        @StyleRes
        public static final int Widget_MaterialComponents_Button_OutlinedButton = 0x00003401;
        @StyleRes
        public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon = 0x00003402;
        @StyleRes
        public static final int Widget_MaterialComponents_Button_TextButton = 0x00003403;
        @StyleRes
        public static final int Widget_MaterialComponents_Button_TextButton_Dialog = 0x00003404;
        @StyleRes
        public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Flush = 0x00003405;
        @StyleRes
        public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Icon = 0x00003406;
        @StyleRes
        public static final int Widget_MaterialComponents_Button_TextButton_Icon = 0x00003407;
        @StyleRes
        public static final int Widget_MaterialComponents_Button_TextButton_Snackbar = 0x00003408;
        @StyleRes
        public static final int Widget_MaterialComponents_Button_UnelevatedButton = 0x00003409;
        @StyleRes
        public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 0x0000340a;
        @StyleRes
        public static final int Widget_MaterialComponents_CardView = 0x0000340b;
        @StyleRes
        public static final int Widget_MaterialComponents_CheckedTextView = 0x0000340c;
        @StyleRes
        public static final int Widget_MaterialComponents_ChipGroup = 0x0000340d;
        @StyleRes
        public static final int Widget_MaterialComponents_Chip_Action = 0x0000340e;
        @StyleRes
        public static final int Widget_MaterialComponents_Chip_Choice = 0x0000340f;
        @StyleRes
        public static final int Widget_MaterialComponents_Chip_Entry = 0x00003410;
        @StyleRes
        public static final int Widget_MaterialComponents_Chip_Filter = 0x00003411;
        @StyleRes
        public static final int Widget_MaterialComponents_CircularProgressIndicator = 0x00003412;
        @StyleRes
        public static final int Widget_MaterialComponents_CircularProgressIndicator_ExtraSmall = 0x00003413;
        @StyleRes
        public static final int Widget_MaterialComponents_CircularProgressIndicator_Medium = 0x00003414;
        @StyleRes
        public static final int Widget_MaterialComponents_CircularProgressIndicator_Small = 0x00003415;
        @StyleRes
        public static final int Widget_MaterialComponents_CollapsingToolbar = 0x00003416;
        @StyleRes
        public static final int Widget_MaterialComponents_CompoundButton_CheckBox = 0x00003417;
        @StyleRes
        public static final int Widget_MaterialComponents_CompoundButton_RadioButton = 0x00003418;
        @StyleRes
        public static final int Widget_MaterialComponents_CompoundButton_Switch = 0x00003419;
        @StyleRes
        public static final int Widget_MaterialComponents_ExtendedFloatingActionButton = 0x0000341a;
        @StyleRes
        public static final int Widget_MaterialComponents_ExtendedFloatingActionButton_Icon = 0x0000341b;
        @StyleRes
        public static final int Widget_MaterialComponents_FloatingActionButton = 0x0000341c;
        @StyleRes
        public static final int Widget_MaterialComponents_Light_ActionBar_Solid = 0x0000341d;
        @StyleRes
        public static final int Widget_MaterialComponents_LinearProgressIndicator = 0x0000341e;
        @StyleRes
        public static final int Widget_MaterialComponents_MaterialButtonToggleGroup = 0x0000341f;
        @StyleRes
        public static final int Widget_MaterialComponents_MaterialCalendar = 0x00003420;
        @StyleRes
        public static final int Widget_MaterialComponents_MaterialCalendar_Day = 0x00003421;
        @StyleRes
        public static final int Widget_MaterialComponents_MaterialCalendar_DayOfWeekLabel = 0x00003422;
        @StyleRes
        public static final int Widget_MaterialComponents_MaterialCalendar_DayTextView = 0x00003423;
        @StyleRes
        public static final int Widget_MaterialComponents_MaterialCalendar_Day_Invalid = 0x00003424;
        @StyleRes
        public static final int Widget_MaterialComponents_MaterialCalendar_Day_Selected = 0x00003425;
        @StyleRes
        public static final int Widget_MaterialComponents_MaterialCalendar_Day_Today = 0x00003426;
        @StyleRes
        public static final int Widget_MaterialComponents_MaterialCalendar_Fullscreen = 0x00003427;
        @StyleRes
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderCancelButton = 0x00003428;
        @StyleRes
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderConfirmButton = 0x00003429;
        @StyleRes
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderDivider = 0x0000342a;
        @StyleRes
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderLayout = 0x0000342b;
        @StyleRes
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection = 0x0000342c;
        @StyleRes
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection_Fullscreen = 0x0000342d;
        @StyleRes
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderTitle = 0x0000342e;
        @StyleRes
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 0x0000342f;
        @StyleRes
        public static final int Widget_MaterialComponents_MaterialCalendar_Item = 0x00003430;
        @StyleRes
        public static final int Widget_MaterialComponents_MaterialCalendar_MonthNavigationButton = 0x00003431;
        @StyleRes
        public static final int Widget_MaterialComponents_MaterialCalendar_MonthTextView = 0x00003432;
        @StyleRes
        public static final int Widget_MaterialComponents_MaterialCalendar_Year = 0x00003433;
        @StyleRes
        public static final int Widget_MaterialComponents_MaterialCalendar_YearNavigationButton = 0x00003434;
        @StyleRes
        public static final int Widget_MaterialComponents_MaterialCalendar_Year_Selected = 0x00003435;
        @StyleRes
        public static final int Widget_MaterialComponents_MaterialCalendar_Year_Today = 0x00003436;
        @StyleRes
        public static final int Widget_MaterialComponents_MaterialDivider = 0x00003437;
        @StyleRes
        public static final int Widget_MaterialComponents_NavigationRailView = 0x00003438;
        @StyleRes
        public static final int Widget_MaterialComponents_NavigationRailView_Colored = 0x00003439;
        @StyleRes
        public static final int Widget_MaterialComponents_NavigationRailView_Colored_Compact = 0x0000343a;
        @StyleRes
        public static final int Widget_MaterialComponents_NavigationRailView_Compact = 0x0000343b;
        @StyleRes
        public static final int Widget_MaterialComponents_NavigationRailView_PrimarySurface = 0x0000343c;
        @StyleRes
        public static final int Widget_MaterialComponents_NavigationView = 0x0000343d;
        @StyleRes
        public static final int Widget_MaterialComponents_PopupMenu = 0x0000343e;
        @StyleRes
        public static final int Widget_MaterialComponents_PopupMenu_ContextMenu = 0x0000343f;
        @StyleRes
        public static final int Widget_MaterialComponents_PopupMenu_ListPopupWindow = 0x00003440;
        @StyleRes
        public static final int Widget_MaterialComponents_PopupMenu_Overflow = 0x00003441;
        @StyleRes
        public static final int Widget_MaterialComponents_ProgressIndicator = 0x00003442;
        @StyleRes
        public static final int Widget_MaterialComponents_ShapeableImageView = 0x00003443;
        @StyleRes
        public static final int Widget_MaterialComponents_Slider = 0x00003444;
        @StyleRes
        public static final int Widget_MaterialComponents_Snackbar = 0x00003445;
        @StyleRes
        public static final int Widget_MaterialComponents_Snackbar_FullWidth = 0x00003446;
        @StyleRes
        public static final int Widget_MaterialComponents_Snackbar_TextView = 0x00003447;
        @StyleRes
        public static final int Widget_MaterialComponents_TabLayout = 0x00003448;
        @StyleRes
        public static final int Widget_MaterialComponents_TabLayout_Colored = 0x00003449;
        @StyleRes
        public static final int Widget_MaterialComponents_TabLayout_PrimarySurface = 0x0000344a;
        @StyleRes
        public static final int Widget_MaterialComponents_TextInputEditText_FilledBox = 0x0000344b;
        @StyleRes
        public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 0x0000344c;
        @StyleRes
        public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 0x0000344d;
        @StyleRes
        public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 0x0000344e;
        @StyleRes
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox = 0x0000344f;
        @StyleRes
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 0x00003450;
        @StyleRes
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 0x00003451;
        @StyleRes
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_ExposedDropdownMenu = 0x00003452;
        @StyleRes
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 0x00003453;
        @StyleRes
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 0x00003454;
        @StyleRes
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 0x00003455;
        @StyleRes
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 0x00003456;
        @StyleRes
        public static final int Widget_MaterialComponents_TextView = 0x00003457;
        @StyleRes
        public static final int Widget_MaterialComponents_TimePicker = 0x00003458;
        @StyleRes
        public static final int Widget_MaterialComponents_TimePicker_Button = 0x00003459;
        @StyleRes
        public static final int Widget_MaterialComponents_TimePicker_Clock = 0x0000345a;
        @StyleRes
        public static final int Widget_MaterialComponents_TimePicker_Display = 0x0000345b;
        @StyleRes
        public static final int Widget_MaterialComponents_TimePicker_Display_Divider = 0x0000345c;
        @StyleRes
        public static final int Widget_MaterialComponents_TimePicker_Display_HelperText = 0x0000345d;
        @StyleRes
        public static final int Widget_MaterialComponents_TimePicker_Display_TextInputEditText = 0x0000345e;
        @StyleRes
        public static final int Widget_MaterialComponents_TimePicker_Display_TextInputLayout = 0x0000345f;
        @StyleRes
        public static final int Widget_MaterialComponents_TimePicker_ImageButton = 0x00003460;
        @StyleRes
        public static final int Widget_MaterialComponents_TimePicker_ImageButton_ShapeAppearance = 0x00003461;
        @StyleRes
        public static final int Widget_MaterialComponents_Toolbar = 0x00003462;
        @StyleRes
        public static final int Widget_MaterialComponents_Toolbar_Primary = 0x00003463;
        @StyleRes
        public static final int Widget_MaterialComponents_Toolbar_PrimarySurface = 0x00003464;
        @StyleRes
        public static final int Widget_MaterialComponents_Toolbar_Surface = 0x00003465;
        @StyleRes
        public static final int Widget_MaterialComponents_Tooltip = 0x00003466;
        @StyleRes
        public static final int Widget_Support_CoordinatorLayout = 0x00003467;
        /**
         * Lowercase names start here, after every Widget_ name, because all capital letters sort
         * before all lowercase letters by character code. The value keeps climbing by one across
         * this boundary, from 0x00003467 to 0x00003468.
         */
        @StyleRes
        public static final int autocomplete = 0x00003468;
        @StyleRes
        public static final int baseLayoutParam = 0x00003469;
        @StyleRes
        public static final int blue_bottom_line_edit_text_style = 0x0000346a;
        @StyleRes
        public static final int bottomInAndOut = 0x0000346b;
        @StyleRes
        public static final int bottomInAndOutActivity = 0x0000346c;
        @StyleRes
        public static final int bottom_dialog_anim_style = 0x0000346d;
        @StyleRes
        public static final int bottom_input_anim_style = 0x0000346e;
        @StyleRes
        public static final int call_receive_notification = 0x0000346f;
        @StyleRes
        public static final int cardImageViewStyle = 0x00003470;
        @StyleRes
        public static final int cardRelativeLayoutStyle = 0x00003471;
        @StyleRes
        public static final int cardStyle = 0x00003472;
        @StyleRes
        public static final int chat_content_date_style = 0x00003473;
        /**
         * These names carry a library prefix and sit in the lowercase run purely by spelling. Here
         * "com_" sorts after cardStyle and chat_content_date_style and before common_dialog_theme,
         * because the underscore sorts before the letter m.
         */
        @StyleRes
        public static final int com_facebook_activity_theme = 0x00003474;
        @StyleRes
        public static final int com_facebook_auth_dialog = 0x00003475;
        @StyleRes
        public static final int com_facebook_auth_dialog_instructions_textview = 0x00003476;
        @StyleRes
        public static final int com_facebook_button = 0x00003477;
        @StyleRes
        public static final int com_facebook_button_like = 0x00003478;
        @StyleRes
        public static final int com_facebook_button_send = 0x00003479;
        @StyleRes
        public static final int com_facebook_button_share = 0x0000347a;
        @StyleRes
        public static final int com_facebook_loginview_default_style = 0x0000347b;
        @StyleRes
        public static final int common_dialog_theme = 0x0000347c;
        @StyleRes
        public static final int custom_dialog_message_text_style = 0x0000347d;
        @StyleRes
        public static final int date_time_picker_item = 0x0000347e;
        @StyleRes
        public static final int defaultActivity = 0x0000347f;
        @StyleRes
        public static final int defaultDialog = 0x00003480;
        @StyleRes
        public static final int detailText = 0x00003481;
        @StyleRes
        public static final int dialog = 0x00003482;
        /**
         * The dialogAnimOf names come after dialog but before dialog_button_text_style, because
         * capital A sorts before the underscore. Inserting a name by dictionary order here would
         * break the one-per-step numbering.
         */
        @StyleRes
        public static final int dialogAnimOfBottomToTopTranslate = 0x00003483;
        @StyleRes
        public static final int dialogAnimOfBottomTranslate = 0x00003484;
        @StyleRes
        public static final int dialogAnimOfCenterAlpha = 0x00003485;
        @StyleRes
        public static final int dialogAnimOfCenterBottomTranslate = 0x00003486;
        @StyleRes
        public static final int dialogAnimOfCenterTopTranslate = 0x00003487;
        @StyleRes
        public static final int dialogAnimOfTopToBottomTranslate = 0x00003488;
        @StyleRes
        public static final int dialogAnimOfTopTranslate = 0x00003489;
        @StyleRes
        public static final int dialog_button_text_style = 0x0000348a;
        @StyleRes
        public static final int dialog_default_style = 0x0000348b;
        @StyleRes
        public static final int dialog_message_text_style = 0x0000348c;
        @StyleRes
        public static final int dialog_title_text_style = 0x0000348d;
        /**
         * dialogactivity follows dialog_title_text_style because the underscore (0x5F) sorts
         * before lowercase a (0x61). The whole list follows plain character-code order, not
         * case-insensitive or dictionary order.
         */
        @StyleRes
        public static final int dialogactivity = 0x0000348e;
        @StyleRes
        public static final int divid_line_style = 0x0000348f;
        @StyleRes
        public static final int easy_dialog_edit_text_style = 0x00003490;
        @StyleRes
        public static final int easy_dialog_style = 0x00003491;
        @StyleRes
        public static final int edit_text_style = 0x00003492;
        @StyleRes
        public static final int event_item_indicator = 0x00003493;
        @StyleRes
        public static final int event_layout_item = 0x00003494;
        @StyleRes
        public static final int event_text_item = 0x00003495;
        @StyleRes
        public static final int event_text_item_edit = 0x00003496;
        @StyleRes
        public static final int event_text_living = 0x00003497;
        @StyleRes
        public static final int event_topic_text_item = 0x00003498;
        @StyleRes
        public static final int event_topic_text_item_small = 0x00003499;
        @StyleRes
        public static final int findNewMakeFriendsBtn = 0x0000349a;
        /**
         * The fsm_mgp names follow findNewMakeFriendsBtn because s (0x73) sorts after i (0x69),
         * comparing at the second character. Mixed camelCase and snake_case names share one
         * ordering, so the naming style does not group them.
         */
        @StyleRes
        public static final int fsm_mgp_Interface_Interaction_Toast = 0x0000349b;
        @StyleRes
        public static final int fsm_mgp_open_setting_view = 0x0000349c;
        @StyleRes
        public static final int fsm_mgp_update_progress_horizontal = 0x0000349d;
        @StyleRes
        public static final int fullDialog = 0x0000349e;
        @StyleRes
        public static final int gender_item = 0x0000349f;
        @StyleRes
        public static final int grid_view = 0x000034a0;
        @StyleRes
        public static final int horizontal_deep_thick_divider = 0x000034a1;
        @StyleRes
        public static final int horizontal_light_thin_divider = 0x000034a2;
        @StyleRes
        public static final int largerText_primary = 0x000034a3;
        /**
         * left_dialog_anim_style follows largerText_primary because e sorts after a at the second
         * character. Underscores and capitals inside a name only matter once the earlier
         * characters tie.
         */
        @StyleRes
        public static final int left_dialog_anim_style = 0x000034a4;
        @StyleRes
        public static final int list_view = 0x000034a5;
        @StyleRes
        public static final int login_error = 0x000034a6;
        @StyleRes
        public static final int login_icon = 0x000034a7;
        @StyleRes
        public static final int login_icon_clear = 0x000034a8;
        @StyleRes
        public static final int login_icon_showPwd = 0x000034a9;
        @StyleRes
        public static final int main_tab_item_image = 0x000034aa;
        @StyleRes
        public static final int main_tab_item_text = 0x000034ab;
        @StyleRes
        public static final int me_image = 0x000034ac;
        @StyleRes
        public static final int me_text = 0x000034ad;
        /**
         * Last style constant, at 0x000034ae. A style whose name sorts after middleText_primary
         * would take the next value, 0x000034af. A name sorting earlier would push every later
         * entry up by one.
         */
        @StyleRes
        public static final int middleText_primary = 0x000034ae;
    }

    /**
     * Every field is a static final int with a literal initialiser, so each one is a constant
     * expression. Callers may use it as a switch case label or an annotation argument. The
     * compiler copies the number into every class that reads it, so an edited value only reaches
     * callers once they are recompiled as well.
     */
    public static final class id {
        /**
         * Values start at 0x21f0 and rise by exactly one per field. They follow the order the
         * names sort in under Java's case-sensitive String.compareTo: digits first, then uppercase
         * letters, then '_', then lowercase letters. Adding a name in the middle keeps this
         * pattern only if every later value also moves up by one, so the last field of this run
         * would end at 0x2366 instead of 0x2365. A second run follows, from 0x24D5 to 0x2538.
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
        // find, voice group and create-room screens (a run of their own from 0x3E00)
        @IdRes
        public static final int app_bar_layout = 0x00003e00;
        @IdRes
        public static final int app_tool_bar = 0x00003e01;
        @IdRes
        public static final int btn_create_room = 0x00003e02;
        @IdRes
        public static final int collapsing_toolbar_layout = 0x00003e03;
        @IdRes
        public static final int create_room_notify_all_desc = 0x00003e04;
        @IdRes
        public static final int create_room_notify_all_iv = 0x00003e05;
        @IdRes
        public static final int create_room_title = 0x00003e06;
        @IdRes
        public static final int create_room_title_refresh = 0x00003e07;
        @IdRes
        public static final int create_room_type_gridview = 0x00003e08;
        @IdRes
        public static final int head_layout = 0x00003e09;
        @IdRes
        public static final int iv_go_back = 0x00003e0a;
        @IdRes
        public static final int iv_lovers_match = 0x00003e0b;
        @IdRes
        public static final int magic_indicator = 0x00003e0c;
        @IdRes
        public static final int recycler_view = 0x00003e0d;
        @IdRes
        public static final int swipe_refresh = 0x00003e0e;
        @IdRes
        public static final int voice_group_content = 0x00003e0f;
        @IdRes
        public static final int voice_group_join_topic = 0x00003e10;
        @IdRes
        public static final int voice_group_toolbar_topic = 0x00003e11;
        @IdRes
        public static final int voice_group_topic = 0x00003e12;
        @IdRes
        public static final int voice_group_topic_description = 0x00003e13;
        @IdRes
        public static final int voice_group_topic_pic = 0x00003e14;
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
        // login and area-select screens (a run of their own from 0x4000)
        @IdRes
        public static final int clear_edit = 0x00004000;
        @IdRes
        public static final int edit_clear = 0x00004001;
        @IdRes
        public static final int edit_pd = 0x00004002;
        @IdRes
        public static final int header_text = 0x00004003;
        @IdRes
        public static final int image_eye = 0x00004004;
        @IdRes
        public static final int image_icon = 0x00004005;
        @IdRes
        public static final int image_select = 0x00004006;
        @IdRes
        public static final int stick_header = 0x00004007;
        @IdRes
        public static final int tv_privacy_agreement = 0x00004008;
        @IdRes
        public static final int tv_service_agreement = 0x00004009;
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
         * Last entry of the first run. The span is 0x2365 − 0x21f0 = 0x175 = 373, so the run holds
         * 374 constants.
         * If the field count differs from last minus first plus one, a value was skipped or reused
         * somewhere above.
         */
        @IdRes
        public static final int tv_badge_obtain_date = 0x2365;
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
         * zoom is the highest id value. If the ascending pattern is kept, an appended id takes
         * 0x2539. A name inserted earlier would instead push every later value up by one, and
         * every class that reads those constants would then need recompiling.
         */
        @IdRes
        public static final int zoom = 0x00002538;
        @IdRes
        public static final int tv_share = 0x00002539;
    }

    /**
     * drawable holds 505 constants in two runs: 208 from 0x12AC to 0x137B (0x137B - 0x12AC = 0xCF
     * = 207, plus the first one), and 297 from 6179 to 6475. Each follows the same rule: the value
     * rises by one per name in character-code order. Both runs sit below id's first value 0x21F0,
     * so no single number here also appears as an id constant.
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
         * bg_invite_friend_input_2 is the highest value of the first run. If the ascending
         * pattern is kept, a drawable appended to it takes 0x137C. That is still far below id's
         * lowest value 0x21F0, so the two ranges stay apart.
         */
        @DrawableRes
        public static final int bg_invite_friend_input_2 = 0x0000137B;
        /**
         * The order of declarations in this class carries no meaning to Java. Sorted by value, the
         * ids of this second run go without gaps from 6179 to 6475, and that order is also ascending order of the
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
         * At 6179, this is the lowest id of the second run. The nim_ entries fill 6179 through 6348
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
         * abc_fade_in holds 1, the lowest value across anim, array and attr. No constant here is 0.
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
