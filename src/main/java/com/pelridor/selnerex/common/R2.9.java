package com.pelridor.selnerex.common;

import androidx.annotation.StyleRes;

/**
 * Holds resource identifiers as plain int constants, grouped by resource type in nested classes.
 * Only the style group appears here. Each field is static final with a constant initializer, so it
 * is a compile-time constant. Java copies the value into every class that reads it, so a caller
 * compiled against an older value keeps that value until it is recompiled. Such constants can also
 * be used where Java demands a constant expression, such as annotation arguments and switch case
 * labels.
 */
public final class R2 {
    /**
     * Style identifiers run from 0x000033bd to 0x000034ae, one step apart with no gaps. That is
     * 0x34ae - 0x33bd + 1 = 242 constants, one per field in this class. Every value is distinct,
     * so a switch over these ids cannot hit a duplicate case label. Adding, removing or renaming a
     * style shifts the value of every later name unless the whole sequence is renumbered. Any
     * value saved outside the running program, such as in preferences or a database, may then
     * point at a different style.
     */
    public static final class style {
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
}
