package com.pelridor.selnerex.common;

import androidx.annotation.StyleableRes;

/**
 * R2 holds only int constants and no logic, so every use of a value happens in the code that names
 * it. Each field is static final with a literal initializer, which makes it a compile-time
 * constant. javac copies the number straight into any class that refers to it instead of reading
 * this class at run time. A changed value therefore reaches a caller only after that caller is
 * recompiled too.
 */
public final class R2 {
    /**
     * The nested class is static, so a reference reads R2.styleable.Name without creating any R2
     * instance. Because it is final, no subclass can declare a field of the same name that hides
     * one of these.
     */
    public static final class styleable {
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
         * The count skips 15035 here: the entry above holds 15034 and this one holds 15036, and no
         * field in this class holds 15035. Any code that steps from one name to the next by adding
         * one would land on a value that none of these names carries.
         */
        @StyleableRes
        public static final int LinearLayoutCompat_Layout_android_layout_gravity = 15036;
        @StyleableRes
        public static final int LinearLayoutCompat_Layout_android_layout_height = 15037;
        @StyleableRes
        public static final int LinearLayoutCompat_Layout_android_layout_weight = 15038;
        @StyleableRes
        public static final int LinearLayoutCompat_Layout_android_layout_width = 15039;
    }

}
