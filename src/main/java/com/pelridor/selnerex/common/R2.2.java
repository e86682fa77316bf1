package com.pelridor.selnerex.common;

import androidx.annotation.StyleableRes;

/**
 * Every field is a static final int with a literal value, so each one is a compile-time constant.
 * That lets these names appear where Java requires a constant, such as annotation arguments and
 * switch case labels. In exchange, javac copies the number into every class that reads it. After a
 * value here changes, those classes must be recompiled, or they keep the old number.
 */
public final class R2 {
    /**
     * Declarations are sorted by name, not by value, so a constant's position in the file does not
     * tell you its number. The values run without a break from 14171 to 14252, then from 14606 to
     * 14781. No two fields share a number. A new entry must keep that uniqueness; two equal values
     * would, for example, make a switch over both names fail to compile with a duplicate case
     * label.
     */
    public static final class styleable {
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
         * HListView closes the class, and its last entry, 14781, is the highest value declared
         * here.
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
    }
}
