package com.pelridor.selnerex.common;

import androidx.annotation.StyleRes;

/**
 * Values run without gaps from 0x32d1 to 0x33bc, one per field, 236 in all. They rise in the
 * character-code order of the field names, so a name inserted in the middle of that order means
 * every later value moves up by one.
 */
public final class R2 {
  /**
   * Because these fields are constant expressions, they can go where Java demands constants, such
   * as annotation element values and switch case labels. A field read at run time could not. Every
   * value in this class is distinct, so a switch over them compiles; two names sharing a number
   * would make such a switch fail to compile.
   */
  public static final class style {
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
     * This is the highest value, 0x33bc = 0x32d1 + 235. A name that sorts after it would take
     * 0x33bd.
     */
    @StyleRes
    public static final int Widget_Material3_MaterialCalendar_MonthTextView = 0x33bc;

  }
}
