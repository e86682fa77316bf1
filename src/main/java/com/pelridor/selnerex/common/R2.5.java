package com.pelridor.selnerex.common;
import androidx.annotation.StyleableRes;

/**
 * Every field here is a static final int set from a literal, so it is a compile-time constant. The
 * compiler copies the value into each class that reads it, which means any class using these names
 * must be recompiled after a value changes, or it keeps the old number.
 */
public final class R2 {
  /**
   * Names follow the pattern Owner_attribute, and each group is listed alphabetically by
   * attribute. Look a constant up by its full name; its position or its neighbour's value is no
   * guide.
   */
  public static final class styleable {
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
     * This is the last and highest value in the class, 15562. Any entry added later has to avoid
     * every value already used here, or switch statements that list both constants will stop
     * compiling.
     */
    @StyleableRes
    public static final int ShapeConstraintLayout_shape = 15562;
  }
}
