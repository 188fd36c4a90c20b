/*
 * Declares one public static int per style name and nothing else: the class has no methods, no
 * constructor and no logic, so there is no call order to keep. A reader takes a value by field
 * name, and the first such read initializes the class and assigns every field its literal. The
 * fields are not final, so they are shared mutable static state: a read returns whatever was last
 * stored, and Java will not accept them where it needs a constant expression, such as a case
 * label. Fields are listed in character-code order of their names, and that order often differs
 * from the numeric order of their values.
 */
package app.live.res;

/**
 * Being final, the class cannot be extended. It has no instance fields, so any instance would
 * carry no data, and every value is reached as ThemeStyles.fieldName.
 */
public final class ThemeStyles {

     /* RESOURCES - STYLES */

    public static int ADialogActivityTheme = 2131951616;

    /**
     * AVLoadingIndicatorView (2131951617) is listed before ActivityTheme because uppercase 'V'
     * (86) has a lower character code than lowercase 'c' (99). The listing follows raw character
     * codes, not a case-insensitive alphabet.
     */
    public static int AVLoadingIndicatorView = 2131951617;

    public static int ActivityTheme = 2131951618;

    public static int ActivityThemeAnimationByDialog = 2131951619;

    /**
     * AlertDialog_AppCompat (2131951620) is a separate field from Base_AlertDialog_AppCompat
     * (2131951636) further down. A prefix on a name makes a new field with its own value, not an
     * alias.
     */
    public static int AlertDialog_AppCompat = 2131951620;

    public static int AlertDialog_AppCompat_Light = 2131951621;

    /**
     * Anim_scale (2131951622) comes before Animation because, at the first difference, '_' (95)
     * sorts below 'a' (97).
     */
    public static int Anim_scale = 2131951622;

    /**
     * Animation holds 2131951623, and the nine Animation_ fields below take 2131951624 through
     * 2131951632 in the order they are listed.
     */
    public static int Animation = 2131951623;

    /**
     * AnimationPicker is listed before the Animation_ fields because 'P' (80) sorts below '_'
     * (95). Its value, 2131951633, is one above Animation_MaterialComponents_BottomSheetDialog
     * (2131951632). Neighbouring lines therefore do not always hold neighbouring numbers.
     */
    public static int AnimationPicker = 2131951633;

    public static int Animation_AppCompat_Dialog = 2131951624;

    public static int Animation_AppCompat_DropDownUp = 2131951625;

    public static int Animation_AppCompat_Tooltip = 2131951626;

    public static int Animation_Design_BottomSheetDialog = 2131951627;

    public static int Animation_Material3_BottomSheetDialog = 2131951628;

    public static int Animation_Material3_SideSheetDialog = 2131951629;

    public static int Animation_Material3_SideSheetDialog_Left = 2131951630;

    public static int Animation_Material3_SideSheetDialog_Right = 2131951631;

    public static int Animation_MaterialComponents_BottomSheetDialog = 2131951632;

    /**
     * AppBaseTheme holds 2131951634, which continues numerically from AnimationPicker (2131951633)
     * even though several lines separate them.
     */
    public static int AppBaseTheme = 2131951634;

    /**
     * BDConvertTranslucentTheme (2131951635) sorts before the Base_ names because uppercase 'D'
     * (68) is below lowercase 'a' (97).
     */
    public static int BDConvertTranslucentTheme = 2131951635;

    public static int Base_AlertDialog_AppCompat = 2131951636;

    public static int Base_AlertDialog_AppCompat_Light = 2131951637;

    public static int Base_Animation_AppCompat_Dialog = 2131951638;

    public static int Base_Animation_AppCompat_DropDownUp = 2131951639;

    public static int Base_Animation_AppCompat_Tooltip = 2131951640;

    /**
     * Base_CardView holds 2131951641, a different value from the CardView field further down
     * (2131951913).
     */
    public static int Base_CardView = 2131951641;

    /**
     * This field is listed before Base_DialogWindowTitle_AppCompat because 'B' (66) sorts below
     * '_' (95). Yet it holds 2131951643, while the next field holds 2131951642, so here textual
     * and numeric order run opposite ways.
     */
    public static int Base_DialogWindowTitleBackground_AppCompat = 2131951643;

    public static int Base_DialogWindowTitle_AppCompat = 2131951642;

    public static int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 2131951644;

    public static int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 2131951645;

    public static int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 2131951646;

    /**
     * The Base_TextAppearance_ fields from here to
     * Base_TextAppearance_Widget_AppCompat_Toolbar_Title take 2131951647 through 2131951699 with
     * no gap, 53 fields for 53 values. In this run, listed order and numeric order agree.
     */
    public static int Base_TextAppearance_AppCompat = 2131951647;

    public static int Base_TextAppearance_AppCompat_Body1 = 2131951648;

    public static int Base_TextAppearance_AppCompat_Body2 = 2131951649;

    public static int Base_TextAppearance_AppCompat_Button = 2131951650;

    public static int Base_TextAppearance_AppCompat_Caption = 2131951651;

    public static int Base_TextAppearance_AppCompat_Display1 = 2131951652;

    public static int Base_TextAppearance_AppCompat_Display2 = 2131951653;

    public static int Base_TextAppearance_AppCompat_Display3 = 2131951654;

    public static int Base_TextAppearance_AppCompat_Display4 = 2131951655;

    public static int Base_TextAppearance_AppCompat_Headline = 2131951656;

    public static int Base_TextAppearance_AppCompat_Inverse = 2131951657;

    public static int Base_TextAppearance_AppCompat_Large = 2131951658;

    public static int Base_TextAppearance_AppCompat_Large_Inverse = 2131951659;

    public static int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131951660;

    public static int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131951661;

    public static int Base_TextAppearance_AppCompat_Medium = 2131951662;

    public static int Base_TextAppearance_AppCompat_Medium_Inverse = 2131951663;

    public static int Base_TextAppearance_AppCompat_Menu = 2131951664;

    public static int Base_TextAppearance_AppCompat_SearchResult = 2131951665;

    public static int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 2131951666;

    public static int Base_TextAppearance_AppCompat_SearchResult_Title = 2131951667;

    public static int Base_TextAppearance_AppCompat_Small = 2131951668;

    public static int Base_TextAppearance_AppCompat_Small_Inverse = 2131951669;

    public static int Base_TextAppearance_AppCompat_Subhead = 2131951670;

    public static int Base_TextAppearance_AppCompat_Subhead_Inverse = 2131951671;

    public static int Base_TextAppearance_AppCompat_Title = 2131951672;

    public static int Base_TextAppearance_AppCompat_Title_Inverse = 2131951673;

    public static int Base_TextAppearance_AppCompat_Tooltip = 2131951674;

    public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131951675;

    public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131951676;

    public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131951677;

    public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 2131951678;

    public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131951679;

    public static int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131951680;

    public static int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 2131951681;

    public static int Base_TextAppearance_AppCompat_Widget_Button = 2131951682;

    public static int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2131951683;

    public static int Base_TextAppearance_AppCompat_Widget_Button_Colored = 2131951684;

    public static int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 2131951685;

    public static int Base_TextAppearance_AppCompat_Widget_DropDownItem = 2131951686;

    public static int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 2131951687;

    public static int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131951688;

    public static int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131951689;

    public static int Base_TextAppearance_AppCompat_Widget_Switch = 2131951690;

    public static int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131951691;

    public static int Base_TextAppearance_Material3_Search = 2131951692;

    public static int Base_TextAppearance_MaterialComponents_Badge = 2131951693;

    public static int Base_TextAppearance_MaterialComponents_Button = 2131951694;

    public static int Base_TextAppearance_MaterialComponents_Headline6 = 2131951695;

    public static int Base_TextAppearance_MaterialComponents_Subtitle2 = 2131951696;

    public static int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131951697;

    public static int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131951698;

    public static int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2131951699;

    /**
     * The Base_ThemeOverlay_ names are listed before the Base_Theme_ names because 'O' (79) sorts
     * below '_' (95). Their values, 2131951745 through 2131951761, come after the Base_Theme_ span
     * of 2131951700 through 2131951744. The 17 overlay fields and the 45 theme fields each fill
     * their span without a gap.
     */
    public static int Base_ThemeOverlay_AppCompat = 2131951745;

    public static int Base_ThemeOverlay_AppCompat_ActionBar = 2131951746;

    public static int Base_ThemeOverlay_AppCompat_Dark = 2131951747;

    public static int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2131951748;

    public static int Base_ThemeOverlay_AppCompat_Dialog = 2131951749;

    public static int Base_ThemeOverlay_AppCompat_Dialog_Alert = 2131951750;

    public static int Base_ThemeOverlay_AppCompat_Light = 2131951751;

    public static int Base_ThemeOverlay_Material3_AutoCompleteTextView = 2131951752;

    public static int Base_ThemeOverlay_Material3_BottomSheetDialog = 2131951753;

    public static int Base_ThemeOverlay_Material3_Dialog = 2131951754;

    public static int Base_ThemeOverlay_Material3_SideSheetDialog = 2131951755;

    public static int Base_ThemeOverlay_Material3_TextInputEditText = 2131951756;

    public static int Base_ThemeOverlay_MaterialComponents_Dialog = 2131951757;

    public static int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 2131951758;

    public static int Base_ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 2131951759;

    public static int Base_ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 2131951760;

    public static int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 2131951761;

    /**
     * Base_Theme_AppCompat opens the Base_Theme_ span at 2131951700, one above the last
     * Base_TextAppearance_ value, 2131951699.
     */
    public static int Base_Theme_AppCompat = 2131951700;

    public static int Base_Theme_AppCompat_CompactMenu = 2131951701;

    public static int Base_Theme_AppCompat_Dialog = 2131951702;

    /**
     * This field holds 2131951706 but is listed ahead of the Dialog_ variants, which hold
     * 2131951703 through 2131951705. In text, 'W' (87) sorts below '_' (95), while the numbers put
     * the underscore names first. The same split recurs for the other DialogWhenLarge fields.
     */
    public static int Base_Theme_AppCompat_DialogWhenLarge = 2131951706;

    public static int Base_Theme_AppCompat_Dialog_Alert = 2131951703;

    public static int Base_Theme_AppCompat_Dialog_FixedSize = 2131951704;

    public static int Base_Theme_AppCompat_Dialog_MinWidth = 2131951705;

    public static int Base_Theme_AppCompat_Light = 2131951707;

    public static int Base_Theme_AppCompat_Light_DarkActionBar = 2131951708;

    public static int Base_Theme_AppCompat_Light_Dialog = 2131951709;

    public static int Base_Theme_AppCompat_Light_DialogWhenLarge = 2131951713;

    public static int Base_Theme_AppCompat_Light_Dialog_Alert = 2131951710;

    public static int Base_Theme_AppCompat_Light_Dialog_FixedSize = 2131951711;

    public static int Base_Theme_AppCompat_Light_Dialog_MinWidth = 2131951712;

    public static int Base_Theme_Material3_Dark = 2131951714;

    public static int Base_Theme_Material3_Dark_BottomSheetDialog = 2131951715;

    public static int Base_Theme_Material3_Dark_Dialog = 2131951716;

    /**
     * Base_Theme_Material3_Dark_DialogWhenLarge holds 2131951718, one above the Dialog_FixedSize
     * field listed after it (2131951717). This is the same split between textual and numeric order
     * as in the AppCompat group.
     */
    public static int Base_Theme_Material3_Dark_DialogWhenLarge = 2131951718;

    public static int Base_Theme_Material3_Dark_Dialog_FixedSize = 2131951717;

    public static int Base_Theme_Material3_Dark_SideSheetDialog = 2131951719;

    public static int Base_Theme_Material3_Light = 2131951720;

    public static int Base_Theme_Material3_Light_BottomSheetDialog = 2131951721;

    public static int Base_Theme_Material3_Light_Dialog = 2131951722;

    public static int Base_Theme_Material3_Light_DialogWhenLarge = 2131951724;

    public static int Base_Theme_Material3_Light_Dialog_FixedSize = 2131951723;

    public static int Base_Theme_Material3_Light_SideSheetDialog = 2131951725;

    public static int Base_Theme_MaterialComponents = 2131951726;

    public static int Base_Theme_MaterialComponents_Bridge = 2131951727;

    public static int Base_Theme_MaterialComponents_CompactMenu = 2131951728;

    public static int Base_Theme_MaterialComponents_Dialog = 2131951729;

    public static int Base_Theme_MaterialComponents_DialogWhenLarge = 2131951734;

    public static int Base_Theme_MaterialComponents_Dialog_Alert = 2131951730;

    public static int Base_Theme_MaterialComponents_Dialog_Bridge = 2131951731;

    public static int Base_Theme_MaterialComponents_Dialog_FixedSize = 2131951732;

    public static int Base_Theme_MaterialComponents_Dialog_MinWidth = 2131951733;

    public static int Base_Theme_MaterialComponents_Light = 2131951735;

    public static int Base_Theme_MaterialComponents_Light_Bridge = 2131951736;

    public static int Base_Theme_MaterialComponents_Light_DarkActionBar = 2131951737;

    public static int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2131951738;

    public static int Base_Theme_MaterialComponents_Light_Dialog = 2131951739;

    public static int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 2131951744;

    public static int Base_Theme_MaterialComponents_Light_Dialog_Alert = 2131951740;

    public static int Base_Theme_MaterialComponents_Light_Dialog_Bridge = 2131951741;

    public static int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 2131951742;

    public static int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 2131951743;

    /**
     * Base_Translucent is listed between the Base_Theme_ and Base_V14_ names, whose values are
     * 2131951743 and 2131951779. It holds 2131951912 instead: one above
     * Base_Widget_MaterialComponents_TextView (2131951911) and one below CardView (2131951913).
     * Its number is far from those of its listed neighbours.
     */
    public static int Base_Translucent = 2131951912;

    /**
     * The Base_V14_ThemeOverlay_ fields (2131951779 through 2131951784) are listed ahead of the
     * Base_V14_Theme_ fields (2131951762 through 2131951778). This repeats the
     * overlay-before-theme split of the Base_ block.
     */
    public static int Base_V14_ThemeOverlay_Material3_BottomSheetDialog = 2131951779;

    public static int Base_V14_ThemeOverlay_Material3_SideSheetDialog = 2131951780;

    public static int Base_V14_ThemeOverlay_MaterialComponents_BottomSheetDialog = 2131951781;

    public static int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 2131951782;

    public static int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 2131951783;

    public static int Base_V14_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 2131951784;

    public static int Base_V14_Theme_Material3_Dark = 2131951762;

    public static int Base_V14_Theme_Material3_Dark_BottomSheetDialog = 2131951763;

    public static int Base_V14_Theme_Material3_Dark_Dialog = 2131951764;

    public static int Base_V14_Theme_Material3_Dark_SideSheetDialog = 2131951765;

    public static int Base_V14_Theme_Material3_Light = 2131951766;

    public static int Base_V14_Theme_Material3_Light_BottomSheetDialog = 2131951767;

    public static int Base_V14_Theme_Material3_Light_Dialog = 2131951768;

    public static int Base_V14_Theme_Material3_Light_SideSheetDialog = 2131951769;

    public static int Base_V14_Theme_MaterialComponents = 2131951770;

    public static int Base_V14_Theme_MaterialComponents_Bridge = 2131951771;

    public static int Base_V14_Theme_MaterialComponents_Dialog = 2131951772;

    public static int Base_V14_Theme_MaterialComponents_Dialog_Bridge = 2131951773;

    public static int Base_V14_Theme_MaterialComponents_Light = 2131951774;

    public static int Base_V14_Theme_MaterialComponents_Light_Bridge = 2131951775;

    public static int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2131951776;

    public static int Base_V14_Theme_MaterialComponents_Light_Dialog = 2131951777;

    public static int Base_V14_Theme_MaterialComponents_Light_Dialog_Bridge = 2131951778;

    /**
     * This field holds 2131951785, which continues from the last V14 overlay value, 2131951784.
     * The Base_V21_Theme_ fields then start at 2131951786.
     */
    public static int Base_V14_Widget_MaterialComponents_AutoCompleteTextView = 2131951785;

    /**
     * The four Base_V21_ThemeOverlay_ fields hold 2131951794 through 2131951797. That places them
     * numerically after the eight Base_V21_Theme_ fields listed below them, which hold 2131951786
     * through 2131951793.
     */
    public static int Base_V21_ThemeOverlay_AppCompat_Dialog = 2131951794;

    public static int Base_V21_ThemeOverlay_Material3_BottomSheetDialog = 2131951795;

    public static int Base_V21_ThemeOverlay_Material3_SideSheetDialog = 2131951796;

    public static int Base_V21_ThemeOverlay_MaterialComponents_BottomSheetDialog = 2131951797;

    public static int Base_V21_Theme_AppCompat = 2131951786;

    public static int Base_V21_Theme_AppCompat_Dialog = 2131951787;

    public static int Base_V21_Theme_AppCompat_Light = 2131951788;

    public static int Base_V21_Theme_AppCompat_Light_Dialog = 2131951789;

    public static int Base_V21_Theme_MaterialComponents = 2131951790;

    public static int Base_V21_Theme_MaterialComponents_Dialog = 2131951791;

    public static int Base_V21_Theme_MaterialComponents_Light = 2131951792;

    public static int Base_V21_Theme_MaterialComponents_Light_Dialog = 2131951793;

    /**
     * The Base_V22_ through Base_V28_ fields run from 2131951798 to 2131951810, one value per
     * field, in listed order.
     */
    public static int Base_V22_Theme_AppCompat = 2131951798;

    public static int Base_V22_Theme_AppCompat_Light = 2131951799;

    public static int Base_V23_Theme_AppCompat = 2131951800;

    public static int Base_V23_Theme_AppCompat_Light = 2131951801;

    public static int Base_V24_Theme_Material3_Dark = 2131951802;

    public static int Base_V24_Theme_Material3_Dark_Dialog = 2131951803;

    public static int Base_V24_Theme_Material3_Light = 2131951804;

    public static int Base_V24_Theme_Material3_Light_Dialog = 2131951805;

    public static int Base_V26_Theme_AppCompat = 2131951806;

    public static int Base_V26_Theme_AppCompat_Light = 2131951807;

    public static int Base_V26_Widget_AppCompat_Toolbar = 2131951808;

    public static int Base_V28_Theme_AppCompat = 2131951809;

    public static int Base_V28_Theme_AppCompat_Light = 2131951810;

    /**
     * Base_V7_ names come after Base_V28_ because characters are compared one at a time, and '7'
     * (55) is above '2' (50). This field holds 2131951815, after the four Base_V7_Theme_ fields
     * listed below it, which hold 2131951811 through 2131951814.
     */
    public static int Base_V7_ThemeOverlay_AppCompat_Dialog = 2131951815;

    public static int Base_V7_Theme_AppCompat = 2131951811;

    public static int Base_V7_Theme_AppCompat_Dialog = 2131951812;

    public static int Base_V7_Theme_AppCompat_Light = 2131951813;

    public static int Base_V7_Theme_AppCompat_Light_Dialog = 2131951814;

    /**
     * The three Base_V7_Widget_ fields take 2131951816 through 2131951818, directly after the
     * Base_V7_ overlay value.
     */
    public static int Base_V7_Widget_AppCompat_AutoCompleteTextView = 2131951816;

    public static int Base_V7_Widget_AppCompat_EditText = 2131951817;

    public static int Base_V7_Widget_AppCompat_Toolbar = 2131951818;

    /**
     * The Base_Widget_ fields, from here to Base_Widget_MaterialComponents_TextView, fill
     * 2131951819 through 2131951911: 93 fields for 93 values. The listed order does not match the
     * numeric order everywhere.
     */
    public static int Base_Widget_AppCompat_ActionBar = 2131951819;

    public static int Base_Widget_AppCompat_ActionBar_Solid = 2131951820;

    public static int Base_Widget_AppCompat_ActionBar_TabBar = 2131951821;

    public static int Base_Widget_AppCompat_ActionBar_TabText = 2131951822;

    public static int Base_Widget_AppCompat_ActionBar_TabView = 2131951823;

    public static int Base_Widget_AppCompat_ActionButton = 2131951824;

    public static int Base_Widget_AppCompat_ActionButton_CloseMode = 2131951825;

    public static int Base_Widget_AppCompat_ActionButton_Overflow = 2131951826;

    public static int Base_Widget_AppCompat_ActionMode = 2131951827;

    public static int Base_Widget_AppCompat_ActivityChooserView = 2131951828;

    public static int Base_Widget_AppCompat_AutoCompleteTextView = 2131951829;

    public static int Base_Widget_AppCompat_Button = 2131951830;

    /**
     * Base_Widget_AppCompat_ButtonBar (2131951836) and its AlertDialog variant (2131951837) are
     * listed before the Button_ fields, which hold 2131951831 through 2131951835, because 'B' (66)
     * sorts below '_' (95).
     */
    public static int Base_Widget_AppCompat_ButtonBar = 2131951836;

    public static int Base_Widget_AppCompat_ButtonBar_AlertDialog = 2131951837;

    public static int Base_Widget_AppCompat_Button_Borderless = 2131951831;

    public static int Base_Widget_AppCompat_Button_Borderless_Colored = 2131951832;

    public static int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131951833;

    public static int Base_Widget_AppCompat_Button_Colored = 2131951834;

    public static int Base_Widget_AppCompat_Button_Small = 2131951835;

    public static int Base_Widget_AppCompat_CompoundButton_CheckBox = 2131951838;

    public static int Base_Widget_AppCompat_CompoundButton_RadioButton = 2131951839;

    public static int Base_Widget_AppCompat_CompoundButton_Switch = 2131951840;

    public static int Base_Widget_AppCompat_DrawerArrowToggle = 2131951841;

    public static int Base_Widget_AppCompat_DrawerArrowToggle_Common = 2131951842;

    public static int Base_Widget_AppCompat_DropDownItem_Spinner = 2131951843;

    public static int Base_Widget_AppCompat_EditText = 2131951844;

    public static int Base_Widget_AppCompat_ImageButton = 2131951845;

    public static int Base_Widget_AppCompat_Light_ActionBar = 2131951846;

    public static int Base_Widget_AppCompat_Light_ActionBar_Solid = 2131951847;

    public static int Base_Widget_AppCompat_Light_ActionBar_TabBar = 2131951848;

    public static int Base_Widget_AppCompat_Light_ActionBar_TabText = 2131951849;

    public static int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131951850;

    public static int Base_Widget_AppCompat_Light_ActionBar_TabView = 2131951851;

    public static int Base_Widget_AppCompat_Light_PopupMenu = 2131951852;

    public static int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 2131951853;

    public static int Base_Widget_AppCompat_ListMenuView = 2131951854;

    public static int Base_Widget_AppCompat_ListPopupWindow = 2131951855;

    public static int Base_Widget_AppCompat_ListView = 2131951856;

    public static int Base_Widget_AppCompat_ListView_DropDown = 2131951857;

    public static int Base_Widget_AppCompat_ListView_Menu = 2131951858;

    public static int Base_Widget_AppCompat_PopupMenu = 2131951859;

    public static int Base_Widget_AppCompat_PopupMenu_Overflow = 2131951860;

    public static int Base_Widget_AppCompat_PopupWindow = 2131951861;

    public static int Base_Widget_AppCompat_ProgressBar = 2131951862;

    public static int Base_Widget_AppCompat_ProgressBar_Horizontal = 2131951863;

    public static int Base_Widget_AppCompat_RatingBar = 2131951864;

    public static int Base_Widget_AppCompat_RatingBar_Indicator = 2131951865;

    public static int Base_Widget_AppCompat_RatingBar_Small = 2131951866;

    public static int Base_Widget_AppCompat_SearchView = 2131951867;

    public static int Base_Widget_AppCompat_SearchView_ActionBar = 2131951868;

    public static int Base_Widget_AppCompat_SeekBar = 2131951869;

    public static int Base_Widget_AppCompat_SeekBar_Discrete = 2131951870;

    public static int Base_Widget_AppCompat_Spinner = 2131951871;

    public static int Base_Widget_AppCompat_Spinner_Underlined = 2131951872;

    public static int Base_Widget_AppCompat_TextView = 2131951873;

    public static int Base_Widget_AppCompat_TextView_SpinnerItem = 2131951874;

    public static int Base_Widget_AppCompat_Toolbar = 2131951875;

    public static int Base_Widget_AppCompat_Toolbar_Button_Navigation = 2131951876;

    public static int Base_Widget_Design_TabLayout = 2131951877;

    public static int Base_Widget_Material3_ActionBar_Solid = 2131951878;

    public static int Base_Widget_Material3_ActionMode = 2131951879;

    public static int Base_Widget_Material3_BottomNavigationView = 2131951880;

    public static int Base_Widget_Material3_CardView = 2131951881;

    public static int Base_Widget_Material3_Chip = 2131951882;

    public static int Base_Widget_Material3_CollapsingToolbar = 2131951883;

    public static int Base_Widget_Material3_CompoundButton_CheckBox = 2131951884;

    public static int Base_Widget_Material3_CompoundButton_RadioButton = 2131951885;

    public static int Base_Widget_Material3_CompoundButton_Switch = 2131951886;

    public static int Base_Widget_Material3_ExtendedFloatingActionButton = 2131951887;

    public static int Base_Widget_Material3_ExtendedFloatingActionButton_Icon = 2131951888;

    public static int Base_Widget_Material3_FloatingActionButton = 2131951889;

    public static int Base_Widget_Material3_FloatingActionButton_Large = 2131951890;

    public static int Base_Widget_Material3_FloatingActionButton_Small = 2131951891;

    public static int Base_Widget_Material3_Light_ActionBar_Solid = 2131951892;

    public static int Base_Widget_Material3_MaterialCalendar_NavigationButton = 2131951893;

    public static int Base_Widget_Material3_Snackbar = 2131951894;

    public static int Base_Widget_Material3_TabLayout = 2131951895;

    public static int Base_Widget_Material3_TabLayout_OnSurface = 2131951896;

    public static int Base_Widget_Material3_TabLayout_Secondary = 2131951897;

    public static int Base_Widget_MaterialComponents_AutoCompleteTextView = 2131951898;

    public static int Base_Widget_MaterialComponents_CheckedTextView = 2131951899;

    public static int Base_Widget_MaterialComponents_Chip = 2131951900;

    public static int Base_Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 2131951901;

    public static int Base_Widget_MaterialComponents_MaterialCalendar_NavigationButton = 2131951902;

    public static int Base_Widget_MaterialComponents_PopupMenu = 2131951903;

    public static int Base_Widget_MaterialComponents_PopupMenu_ContextMenu = 2131951904;

    public static int Base_Widget_MaterialComponents_PopupMenu_ListPopupWindow = 2131951905;

    public static int Base_Widget_MaterialComponents_PopupMenu_Overflow = 2131951906;

    public static int Base_Widget_MaterialComponents_Slider = 2131951907;

    public static int Base_Widget_MaterialComponents_Snackbar = 2131951908;

    public static int Base_Widget_MaterialComponents_TextInputEditText = 2131951909;

    public static int Base_Widget_MaterialComponents_TextInputLayout = 2131951910;

    public static int Base_Widget_MaterialComponents_TextView = 2131951911;

    /**
     * CardView, CardView_Dark and CardView_Light take 2131951913 through 2131951915, directly
     * after Base_Translucent (2131951912).
     */
    public static int CardView = 2131951913;

    public static int CardView_Dark = 2131951914;

    public static int CardView_Light = 2131951915;

    /**
     * The values jump here from 2131951915 to 2131951917. The sequence is not dense, so a value
     * cannot be found by adding an offset to a neighbour's value.
     */
    public static int CommentDialogStyle = 2131951917;

    public static int ComponentPopupWindowAnimation = 2131951918;

    public static int Dialog_NoTitle = 2131951919;

    public static int DyncNotSyncCircleDialog = 2131951920;

    public static int GiftDialog = 2131951921;

    public static int GiftInputNumberDialog = 2131951922;

    /**
     * HostDialogBottomAnim holds 2131951926, four above GiftInputNumberDialog (2131951922). Jumps
     * like this recur further down.
     */
    public static int HostDialogBottomAnim = 2131951926;

    /**
     * Host_AppTheme_Transparent (2131951927) is a different field from host_AppTheme (2131952805)
     * further down. Java names are case-sensitive, so the capital H decides which value is read.
     */
    public static int Host_AppTheme_Transparent = 2131951927;

    /**
     * Live30TransparentDialog sorts before LiveCommentDialogTheme because '3' (51) is below 'C'
     * (67). Its value, 2131951928, also comes first.
     */
    public static int Live30TransparentDialog = 2131951928;

    public static int LiveCommentDialogTheme = 2131951929;

    public static int LiveCommonDark30Dialog = 2131951930;

    public static int LiveCommonDialog = 2131951931;

    public static int LiveCommonTransparentDialog = 2131951932;

    public static int LiveCommonTransparentDimDialog = 2131951933;

    public static int LiveCustomCheckboxTheme = 2131951934;

    public static int LiveDialogEnterFromBottomExitFaded = 2131951935;

    public static int LiveHalfTransparentDialog = 2131951936;

    public static int LivePackageItemInfoDialog = 2131951937;

    public static int LiveRepeatDialog = 2131951938;

    public static int LiveTransparentDialog = 2131951939;

    /**
     * Livecomm184H5Dialog is listed after LiveTransparentDialog because lowercase 'c' (99) sorts
     * above uppercase 'T' (84). It holds 2131951940, one above that field.
     */
    public static int Livecomm184H5Dialog = 2131951940;

    public static int LivecommTransparentFullScreenDialog = 2131951941;

    public static int LockScreenTheme = 2131951942;

    public static int MainTheme = 2131951943;

    /**
     * The 20 MaterialAlertDialog_ fields from here to
     * MaterialAlertDialog_MaterialComponents_Title_Text_CenterStacked take 2131951944 through
     * 2131951963, in listed order.
     */
    public static int MaterialAlertDialog_Material3 = 2131951944;

    public static int MaterialAlertDialog_Material3_Animation = 2131951945;

    public static int MaterialAlertDialog_Material3_Body_Text = 2131951946;

    public static int MaterialAlertDialog_Material3_Body_Text_CenterStacked = 2131951947;

    public static int MaterialAlertDialog_Material3_Title_Icon = 2131951948;

    public static int MaterialAlertDialog_Material3_Title_Icon_CenterStacked = 2131951949;

    public static int MaterialAlertDialog_Material3_Title_Panel = 2131951950;

    public static int MaterialAlertDialog_Material3_Title_Panel_CenterStacked = 2131951951;

    public static int MaterialAlertDialog_Material3_Title_Text = 2131951952;

    public static int MaterialAlertDialog_Material3_Title_Text_CenterStacked = 2131951953;

    public static int MaterialAlertDialog_MaterialComponents = 2131951954;

    public static int MaterialAlertDialog_MaterialComponents_Body_Text = 2131951955;

    public static int MaterialAlertDialog_MaterialComponents_Picker_Date_Calendar = 2131951956;

    public static int MaterialAlertDialog_MaterialComponents_Picker_Date_Spinner = 2131951957;

    public static int MaterialAlertDialog_MaterialComponents_Title_Icon = 2131951958;

    public static int MaterialAlertDialog_MaterialComponents_Title_Icon_CenterStacked = 2131951959;

    public static int MaterialAlertDialog_MaterialComponents_Title_Panel = 2131951960;

    public static int MaterialAlertDialog_MaterialComponents_Title_Panel_CenterStacked = 2131951961;

    public static int MaterialAlertDialog_MaterialComponents_Title_Text = 2131951962;

    public static int MaterialAlertDialog_MaterialComponents_Title_Text_CenterStacked = 2131951963;

    public static int MyDialogTopRight = 2131951964;

    /**
     * The 14 Platform_ fields take 2131951965 through 2131951978 in listed order.
     * MyDialogTopRight, just above, holds 2131951964.
     */
    public static int Platform_AppCompat = 2131951965;

    public static int Platform_AppCompat_Light = 2131951966;

    public static int Platform_MaterialComponents = 2131951967;

    public static int Platform_MaterialComponents_Dialog = 2131951968;

    public static int Platform_MaterialComponents_Light = 2131951969;

    public static int Platform_MaterialComponents_Light_Dialog = 2131951970;

    public static int Platform_ThemeOverlay_AppCompat = 2131951971;

    public static int Platform_ThemeOverlay_AppCompat_Dark = 2131951972;

    public static int Platform_ThemeOverlay_AppCompat_Light = 2131951973;

    public static int Platform_V21_AppCompat = 2131951974;

    public static int Platform_V21_AppCompat_Light = 2131951975;

    public static int Platform_V25_AppCompat = 2131951976;

    public static int Platform_V25_AppCompat_Light = 2131951977;

    public static int Platform_Widget_AppCompat_Spinner = 2131951978;

    /**
     * The RtlOverlay_ fields cover 2131951979 through 2131951993, but not in listed order (see the
     * SearchView entry below).
     */
    public static int RtlOverlay_DialogWindowTitle_AppCompat = 2131951979;

    public static int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 2131951980;

    public static int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 2131951981;

    public static int RtlOverlay_Widget_AppCompat_PopupMenuItem = 2131951982;

    public static int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 2131951983;

    public static int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 2131951984;

    public static int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 2131951985;

    public static int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 2131951986;

    public static int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 2131951987;

    /**
     * This field is listed before the Search_DropDown fields because 'V' (86) sorts below '_'
     * (95). Yet it holds 2131951993, above their range of 2131951988 through 2131951992.
     */
    public static int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 2131951993;

    public static int RtlOverlay_Widget_AppCompat_Search_DropDown = 2131951988;

    public static int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 2131951989;

    public static int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 2131951990;

    public static int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 2131951991;

    public static int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 2131951992;

    /**
     * The two RtlUnderlay_ fields hold 2131951994 and 2131951995, continuing from the last
     * RtlOverlay_ value.
     */
    public static int RtlUnderlay_Widget_AppCompat_ActionButton = 2131951994;

    public static int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 2131951995;

    /**
     * The ShapeAppearanceOverlay_ names sort before the ShapeAppearance_ names because 'O' (79) is
     * below '_' (95). They hold 2131952039 through 2131952057, after the ShapeAppearance_ range of
     * 2131951996 through 2131952038. The two blocks have 19 and 43 fields, and each is gap-free.
     */
    public static int ShapeAppearanceOverlay_Material3_Button = 2131952039;

    public static int ShapeAppearanceOverlay_Material3_Chip = 2131952040;

    public static int ShapeAppearanceOverlay_Material3_Corner_Bottom = 2131952041;

    public static int ShapeAppearanceOverlay_Material3_Corner_Left = 2131952042;

    public static int ShapeAppearanceOverlay_Material3_Corner_Right = 2131952043;

    public static int ShapeAppearanceOverlay_Material3_Corner_Top = 2131952044;

    public static int ShapeAppearanceOverlay_Material3_FloatingActionButton = 2131952045;

    public static int ShapeAppearanceOverlay_Material3_NavigationView_Item = 2131952046;

    public static int ShapeAppearanceOverlay_Material3_SearchBar = 2131952047;

    public static int ShapeAppearanceOverlay_Material3_SearchView = 2131952048;

    public static int ShapeAppearanceOverlay_MaterialAlertDialog_Material3 = 2131952049;

    public static int ShapeAppearanceOverlay_MaterialComponents_BottomSheet = 2131952050;

    public static int ShapeAppearanceOverlay_MaterialComponents_Chip = 2131952051;

    public static int ShapeAppearanceOverlay_MaterialComponents_ExtendedFloatingActionButton = 2131952052;

    public static int ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton = 2131952053;

    public static int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 2131952054;

    public static int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen = 2131952055;

    public static int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year = 2131952056;

    public static int ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox = 2131952057;

    /**
     * ShapeAppearance_M3_ names sort before ShapeAppearance_Material3_ names because '3' (51) is
     * below 'a' (97). The values run on without a break, from 2131952020 at the last M3 field to
     * 2131952021 at the first Material3 field.
     */
    public static int ShapeAppearance_M3_Comp_Badge_Large_Shape = 2131951996;

    public static int ShapeAppearance_M3_Comp_Badge_Shape = 2131951997;

    public static int ShapeAppearance_M3_Comp_BottomAppBar_Container_Shape = 2131951998;

    public static int ShapeAppearance_M3_Comp_DatePicker_Modal_Date_Container_Shape = 2131951999;

    public static int ShapeAppearance_M3_Comp_FilledButton_Container_Shape = 2131952000;

    public static int ShapeAppearance_M3_Comp_NavigationBar_ActiveIndicator_Shape = 2131952001;

    public static int ShapeAppearance_M3_Comp_NavigationBar_Container_Shape = 2131952002;

    public static int ShapeAppearance_M3_Comp_NavigationDrawer_ActiveIndicator_Shape = 2131952003;

    public static int ShapeAppearance_M3_Comp_NavigationRail_ActiveIndicator_Shape = 2131952004;

    public static int ShapeAppearance_M3_Comp_NavigationRail_Container_Shape = 2131952005;

    public static int ShapeAppearance_M3_Comp_SearchBar_Avatar_Shape = 2131952006;

    public static int ShapeAppearance_M3_Comp_SearchBar_Container_Shape = 2131952007;

    public static int ShapeAppearance_M3_Comp_SearchView_FullScreen_Container_Shape = 2131952008;

    public static int ShapeAppearance_M3_Comp_Sheet_Side_Docked_Container_Shape = 2131952009;

    public static int ShapeAppearance_M3_Comp_Switch_Handle_Shape = 2131952010;

    public static int ShapeAppearance_M3_Comp_Switch_StateLayer_Shape = 2131952011;

    public static int ShapeAppearance_M3_Comp_Switch_Track_Shape = 2131952012;

    public static int ShapeAppearance_M3_Comp_TextButton_Container_Shape = 2131952013;

    public static int ShapeAppearance_M3_Sys_Shape_Corner_ExtraLarge = 2131952014;

    public static int ShapeAppearance_M3_Sys_Shape_Corner_ExtraSmall = 2131952015;

    public static int ShapeAppearance_M3_Sys_Shape_Corner_Full = 2131952016;

    public static int ShapeAppearance_M3_Sys_Shape_Corner_Large = 2131952017;

    public static int ShapeAppearance_M3_Sys_Shape_Corner_Medium = 2131952018;

    public static int ShapeAppearance_M3_Sys_Shape_Corner_None = 2131952019;

    public static int ShapeAppearance_M3_Sys_Shape_Corner_Small = 2131952020;

    public static int ShapeAppearance_Material3_Corner_ExtraLarge = 2131952021;

    public static int ShapeAppearance_Material3_Corner_ExtraSmall = 2131952022;

    public static int ShapeAppearance_Material3_Corner_Full = 2131952023;

    public static int ShapeAppearance_Material3_Corner_Large = 2131952024;

    public static int ShapeAppearance_Material3_Corner_Medium = 2131952025;

    public static int ShapeAppearance_Material3_Corner_None = 2131952026;

    public static int ShapeAppearance_Material3_Corner_Small = 2131952027;

    public static int ShapeAppearance_Material3_LargeComponent = 2131952028;

    public static int ShapeAppearance_Material3_MediumComponent = 2131952029;

    public static int ShapeAppearance_Material3_NavigationBarView_ActiveIndicator = 2131952030;

    public static int ShapeAppearance_Material3_SmallComponent = 2131952031;

    public static int ShapeAppearance_Material3_Tooltip = 2131952032;

    public static int ShapeAppearance_MaterialComponents = 2131952033;

    public static int ShapeAppearance_MaterialComponents_Badge = 2131952034;

    public static int ShapeAppearance_MaterialComponents_LargeComponent = 2131952035;

    public static int ShapeAppearance_MaterialComponents_MediumComponent = 2131952036;

    public static int ShapeAppearance_MaterialComponents_SmallComponent = 2131952037;

    public static int ShapeAppearance_MaterialComponents_Tooltip = 2131952038;

    /**
     * SinaWBShareStyle holds 2131952058, one above the last ShapeAppearanceOverlay_ value
     * (2131952057) listed well above it.
     */
    public static int SinaWBShareStyle = 2131952058;

    public static int SmartRefreshStyle = 2131952059;

    /**
     * Snackbar, Snackbar_Text and Snackbar_Text_Action (2131952060 through 2131952062) are fields
     * of their own. They are distinct from the Widget_ fields whose names contain Snackbar.
     */
    public static int Snackbar = 2131952060;

    public static int Snackbar_Text = 2131952061;

    public static int Snackbar_Text_Action = 2131952062;

    /**
     * The 125 TextAppearance_ fields from here to TextAppearance_Widget_AppCompat_Toolbar_Title
     * hold 2131952063 through 2131952187. The run has no gap and follows listed order.
     */
    public static int TextAppearance_AppCompat = 2131952063;

    public static int TextAppearance_AppCompat_Body1 = 2131952064;

    public static int TextAppearance_AppCompat_Body2 = 2131952065;

    public static int TextAppearance_AppCompat_Button = 2131952066;

    public static int TextAppearance_AppCompat_Caption = 2131952067;

    public static int TextAppearance_AppCompat_Display1 = 2131952068;

    public static int TextAppearance_AppCompat_Display2 = 2131952069;

    public static int TextAppearance_AppCompat_Display3 = 2131952070;

    public static int TextAppearance_AppCompat_Display4 = 2131952071;

    public static int TextAppearance_AppCompat_Headline = 2131952072;

    public static int TextAppearance_AppCompat_Inverse = 2131952073;

    public static int TextAppearance_AppCompat_Large = 2131952074;

    public static int TextAppearance_AppCompat_Large_Inverse = 2131952075;

    public static int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 2131952076;

    public static int TextAppearance_AppCompat_Light_SearchResult_Title = 2131952077;

    public static int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131952078;

    public static int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131952079;

    public static int TextAppearance_AppCompat_Medium = 2131952080;

    public static int TextAppearance_AppCompat_Medium_Inverse = 2131952081;

    public static int TextAppearance_AppCompat_Menu = 2131952082;

    public static int TextAppearance_AppCompat_SearchResult_Subtitle = 2131952083;

    public static int TextAppearance_AppCompat_SearchResult_Title = 2131952084;

    public static int TextAppearance_AppCompat_Small = 2131952085;

    public static int TextAppearance_AppCompat_Small_Inverse = 2131952086;

    public static int TextAppearance_AppCompat_Subhead = 2131952087;

    public static int TextAppearance_AppCompat_Subhead_Inverse = 2131952088;

    public static int TextAppearance_AppCompat_Title = 2131952089;

    public static int TextAppearance_AppCompat_Title_Inverse = 2131952090;

    public static int TextAppearance_AppCompat_Tooltip = 2131952091;

    public static int TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131952092;

    public static int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131952093;

    public static int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131952094;

    public static int TextAppearance_AppCompat_Widget_ActionBar_Title = 2131952095;

    public static int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131952096;

    public static int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131952097;

    public static int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2131952098;

    public static int TextAppearance_AppCompat_Widget_ActionMode_Title = 2131952099;

    public static int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2131952100;

    public static int TextAppearance_AppCompat_Widget_Button = 2131952101;

    public static int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2131952102;

    public static int TextAppearance_AppCompat_Widget_Button_Colored = 2131952103;

    public static int TextAppearance_AppCompat_Widget_Button_Inverse = 2131952104;

    public static int TextAppearance_AppCompat_Widget_DropDownItem = 2131952105;

    public static int TextAppearance_AppCompat_Widget_PopupMenu_Header = 2131952106;

    public static int TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131952107;

    public static int TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131952108;

    public static int TextAppearance_AppCompat_Widget_Switch = 2131952109;

    public static int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131952110;

    public static int TextAppearance_Compat_Notification = 2131952111;

    public static int TextAppearance_Compat_Notification_Info = 2131952112;

    public static int TextAppearance_Compat_Notification_Info_Media = 2131952113;

    public static int TextAppearance_Compat_Notification_Line2 = 2131952114;

    public static int TextAppearance_Compat_Notification_Line2_Media = 2131952115;

    public static int TextAppearance_Compat_Notification_Media = 2131952116;

    public static int TextAppearance_Compat_Notification_Time = 2131952117;

    public static int TextAppearance_Compat_Notification_Time_Media = 2131952118;

    public static int TextAppearance_Compat_Notification_Title = 2131952119;

    public static int TextAppearance_Compat_Notification_Title_Media = 2131952120;

    public static int TextAppearance_Design_CollapsingToolbar_Expanded = 2131952121;

    public static int TextAppearance_Design_Counter = 2131952122;

    public static int TextAppearance_Design_Counter_Overflow = 2131952123;

    public static int TextAppearance_Design_Error = 2131952124;

    public static int TextAppearance_Design_HelperText = 2131952125;

    public static int TextAppearance_Design_Hint = 2131952126;

    public static int TextAppearance_Design_Placeholder = 2131952127;

    public static int TextAppearance_Design_Prefix = 2131952128;

    public static int TextAppearance_Design_Snackbar_Message = 2131952129;

    public static int TextAppearance_Design_Suffix = 2131952130;

    public static int TextAppearance_Design_Tab = 2131952131;

    public static int TextAppearance_M3_Sys_Typescale_BodyLarge = 2131952132;

    public static int TextAppearance_M3_Sys_Typescale_BodyMedium = 2131952133;

    public static int TextAppearance_M3_Sys_Typescale_BodySmall = 2131952134;

    public static int TextAppearance_M3_Sys_Typescale_DisplayLarge = 2131952135;

    public static int TextAppearance_M3_Sys_Typescale_DisplayMedium = 2131952136;

    public static int TextAppearance_M3_Sys_Typescale_DisplaySmall = 2131952137;

    public static int TextAppearance_M3_Sys_Typescale_HeadlineLarge = 2131952138;

    public static int TextAppearance_M3_Sys_Typescale_HeadlineMedium = 2131952139;

    public static int TextAppearance_M3_Sys_Typescale_HeadlineSmall = 2131952140;

    public static int TextAppearance_M3_Sys_Typescale_LabelLarge = 2131952141;

    public static int TextAppearance_M3_Sys_Typescale_LabelMedium = 2131952142;

    public static int TextAppearance_M3_Sys_Typescale_LabelSmall = 2131952143;

    public static int TextAppearance_M3_Sys_Typescale_TitleLarge = 2131952144;

    public static int TextAppearance_M3_Sys_Typescale_TitleMedium = 2131952145;

    public static int TextAppearance_M3_Sys_Typescale_TitleSmall = 2131952146;

    public static int TextAppearance_Material3_ActionBar_Subtitle = 2131952147;

    public static int TextAppearance_Material3_ActionBar_Title = 2131952148;

    public static int TextAppearance_Material3_BodyLarge = 2131952149;

    public static int TextAppearance_Material3_BodyMedium = 2131952150;

    public static int TextAppearance_Material3_BodySmall = 2131952151;

    public static int TextAppearance_Material3_DisplayLarge = 2131952152;

    public static int TextAppearance_Material3_DisplayMedium = 2131952153;

    public static int TextAppearance_Material3_DisplaySmall = 2131952154;

    public static int TextAppearance_Material3_HeadlineLarge = 2131952155;

    public static int TextAppearance_Material3_HeadlineMedium = 2131952156;

    public static int TextAppearance_Material3_HeadlineSmall = 2131952157;

    public static int TextAppearance_Material3_LabelLarge = 2131952158;

    public static int TextAppearance_Material3_LabelMedium = 2131952159;

    public static int TextAppearance_Material3_LabelSmall = 2131952160;

    public static int TextAppearance_Material3_MaterialTimePicker_Title = 2131952161;

    public static int TextAppearance_Material3_SearchBar = 2131952162;

    public static int TextAppearance_Material3_SearchView = 2131952163;

    public static int TextAppearance_Material3_SearchView_Prefix = 2131952164;

    public static int TextAppearance_Material3_TitleLarge = 2131952165;

    public static int TextAppearance_Material3_TitleMedium = 2131952166;

    public static int TextAppearance_Material3_TitleSmall = 2131952167;

    public static int TextAppearance_MaterialComponents_Badge = 2131952168;

    public static int TextAppearance_MaterialComponents_Body1 = 2131952169;

    public static int TextAppearance_MaterialComponents_Body2 = 2131952170;

    public static int TextAppearance_MaterialComponents_Button = 2131952171;

    public static int TextAppearance_MaterialComponents_Caption = 2131952172;

    public static int TextAppearance_MaterialComponents_Chip = 2131952173;

    public static int TextAppearance_MaterialComponents_Headline1 = 2131952174;

    public static int TextAppearance_MaterialComponents_Headline2 = 2131952175;

    public static int TextAppearance_MaterialComponents_Headline3 = 2131952176;

    public static int TextAppearance_MaterialComponents_Headline4 = 2131952177;

    public static int TextAppearance_MaterialComponents_Headline5 = 2131952178;

    public static int TextAppearance_MaterialComponents_Headline6 = 2131952179;

    public static int TextAppearance_MaterialComponents_Overline = 2131952180;

    public static int TextAppearance_MaterialComponents_Subtitle1 = 2131952181;

    public static int TextAppearance_MaterialComponents_Subtitle2 = 2131952182;

    public static int TextAppearance_MaterialComponents_TimePicker_Title = 2131952183;

    public static int TextAppearance_MaterialComponents_Tooltip = 2131952184;

    public static int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131952185;

    public static int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131952186;

    public static int TextAppearance_Widget_AppCompat_Toolbar_Title = 2131952187;

    /**
     * ThemeOverlay_ names are listed before Theme_ names because 'O' (79) is below '_' (95). Their
     * values, 2131952292 through 2131952405, follow the Theme_ range of 2131952188 through
     * 2131952290. Here 114 overlay fields fill 114 values.
     */
    public static int ThemeOverlay_AppCompat = 2131952292;

    public static int ThemeOverlay_AppCompat_ActionBar = 2131952293;

    public static int ThemeOverlay_AppCompat_Dark = 2131952294;

    public static int ThemeOverlay_AppCompat_Dark_ActionBar = 2131952295;

    /**
     * ThemeOverlay_AppCompat_DayNight (2131952296) sorts after the Dark entries because 'y' (121)
     * is above 'r' (114) at the first differing character.
     */
    public static int ThemeOverlay_AppCompat_DayNight = 2131952296;

    public static int ThemeOverlay_AppCompat_DayNight_ActionBar = 2131952297;

    public static int ThemeOverlay_AppCompat_Dialog = 2131952298;

    public static int ThemeOverlay_AppCompat_Dialog_Alert = 2131952299;

    public static int ThemeOverlay_AppCompat_Light = 2131952300;

    public static int ThemeOverlay_Design_TextInputEditText = 2131952301;

    public static int ThemeOverlay_Material3 = 2131952302;

    public static int ThemeOverlay_Material3_ActionBar = 2131952303;

    public static int ThemeOverlay_Material3_AutoCompleteTextView = 2131952304;

    public static int ThemeOverlay_Material3_AutoCompleteTextView_FilledBox = 2131952305;

    public static int ThemeOverlay_Material3_AutoCompleteTextView_FilledBox_Dense = 2131952306;

    public static int ThemeOverlay_Material3_AutoCompleteTextView_OutlinedBox = 2131952307;

    public static int ThemeOverlay_Material3_AutoCompleteTextView_OutlinedBox_Dense = 2131952308;

    public static int ThemeOverlay_Material3_BottomAppBar = 2131952309;

    public static int ThemeOverlay_Material3_BottomAppBar_Legacy = 2131952310;

    public static int ThemeOverlay_Material3_BottomNavigationView = 2131952311;

    public static int ThemeOverlay_Material3_BottomSheetDialog = 2131952312;

    public static int ThemeOverlay_Material3_Button = 2131952313;

    public static int ThemeOverlay_Material3_Button_ElevatedButton = 2131952314;

    public static int ThemeOverlay_Material3_Button_IconButton = 2131952315;

    public static int ThemeOverlay_Material3_Button_IconButton_Filled = 2131952316;

    public static int ThemeOverlay_Material3_Button_IconButton_Filled_Tonal = 2131952317;

    public static int ThemeOverlay_Material3_Button_TextButton = 2131952318;

    public static int ThemeOverlay_Material3_Button_TextButton_Snackbar = 2131952319;

    public static int ThemeOverlay_Material3_Button_TonalButton = 2131952320;

    public static int ThemeOverlay_Material3_Chip = 2131952321;

    public static int ThemeOverlay_Material3_Chip_Assist = 2131952322;

    public static int ThemeOverlay_Material3_Dark = 2131952323;

    public static int ThemeOverlay_Material3_Dark_ActionBar = 2131952324;

    public static int ThemeOverlay_Material3_DayNight_BottomSheetDialog = 2131952325;

    public static int ThemeOverlay_Material3_DayNight_SideSheetDialog = 2131952326;

    public static int ThemeOverlay_Material3_Dialog = 2131952327;

    public static int ThemeOverlay_Material3_Dialog_Alert = 2131952328;

    public static int ThemeOverlay_Material3_Dialog_Alert_Framework = 2131952329;

    public static int ThemeOverlay_Material3_DynamicColors_Dark = 2131952330;

    public static int ThemeOverlay_Material3_DynamicColors_DayNight = 2131952331;

    public static int ThemeOverlay_Material3_DynamicColors_Light = 2131952332;

    public static int ThemeOverlay_Material3_ExtendedFloatingActionButton_Primary = 2131952333;

    public static int ThemeOverlay_Material3_ExtendedFloatingActionButton_Secondary = 2131952334;

    public static int ThemeOverlay_Material3_ExtendedFloatingActionButton_Surface = 2131952335;

    public static int ThemeOverlay_Material3_ExtendedFloatingActionButton_Tertiary = 2131952336;

    public static int ThemeOverlay_Material3_FloatingActionButton_Primary = 2131952337;

    public static int ThemeOverlay_Material3_FloatingActionButton_Secondary = 2131952338;

    public static int ThemeOverlay_Material3_FloatingActionButton_Surface = 2131952339;

    public static int ThemeOverlay_Material3_FloatingActionButton_Tertiary = 2131952340;

    public static int ThemeOverlay_Material3_HarmonizedColors = 2131952341;

    public static int ThemeOverlay_Material3_HarmonizedColors_Empty = 2131952342;

    public static int ThemeOverlay_Material3_Light = 2131952343;

    public static int ThemeOverlay_Material3_Light_Dialog_Alert_Framework = 2131952344;

    public static int ThemeOverlay_Material3_MaterialAlertDialog = 2131952345;

    public static int ThemeOverlay_Material3_MaterialAlertDialog_Centered = 2131952346;

    public static int ThemeOverlay_Material3_MaterialCalendar = 2131952347;

    public static int ThemeOverlay_Material3_MaterialCalendar_Fullscreen = 2131952348;

    public static int ThemeOverlay_Material3_MaterialCalendar_HeaderCancelButton = 2131952349;

    public static int ThemeOverlay_Material3_MaterialTimePicker = 2131952350;

    public static int ThemeOverlay_Material3_MaterialTimePicker_Display_TextInputEditText = 2131952351;

    public static int ThemeOverlay_Material3_NavigationRailView = 2131952352;

    public static int ThemeOverlay_Material3_NavigationView = 2131952353;

    public static int ThemeOverlay_Material3_PersonalizedColors = 2131952354;

    public static int ThemeOverlay_Material3_Search = 2131952355;

    public static int ThemeOverlay_Material3_SideSheetDialog = 2131952356;

    public static int ThemeOverlay_Material3_Snackbar = 2131952357;

    public static int ThemeOverlay_Material3_TabLayout = 2131952358;

    public static int ThemeOverlay_Material3_TextInputEditText = 2131952359;

    public static int ThemeOverlay_Material3_TextInputEditText_FilledBox = 2131952360;

    public static int ThemeOverlay_Material3_TextInputEditText_FilledBox_Dense = 2131952361;

    public static int ThemeOverlay_Material3_TextInputEditText_OutlinedBox = 2131952362;

    public static int ThemeOverlay_Material3_TextInputEditText_OutlinedBox_Dense = 2131952363;

    public static int ThemeOverlay_Material3_Toolbar_Surface = 2131952364;

    public static int ThemeOverlay_MaterialAlertDialog_Material3_Title_Icon = 2131952365;

    public static int ThemeOverlay_MaterialComponents = 2131952366;

    public static int ThemeOverlay_MaterialComponents_ActionBar = 2131952367;

    public static int ThemeOverlay_MaterialComponents_ActionBar_Primary = 2131952368;

    public static int ThemeOverlay_MaterialComponents_ActionBar_Surface = 2131952369;

    public static int ThemeOverlay_MaterialComponents_AutoCompleteTextView = 2131952370;

    public static int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox = 2131952371;

    public static int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 2131952372;

    public static int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox = 2131952373;

    public static int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 2131952374;

    public static int ThemeOverlay_MaterialComponents_BottomAppBar_Primary = 2131952375;

    public static int ThemeOverlay_MaterialComponents_BottomAppBar_Surface = 2131952376;

    public static int ThemeOverlay_MaterialComponents_BottomSheetDialog = 2131952377;

    public static int ThemeOverlay_MaterialComponents_Dark = 2131952378;

    public static int ThemeOverlay_MaterialComponents_Dark_ActionBar = 2131952379;

    public static int ThemeOverlay_MaterialComponents_DayNight_BottomSheetDialog = 2131952380;

    public static int ThemeOverlay_MaterialComponents_Dialog = 2131952381;

    public static int ThemeOverlay_MaterialComponents_Dialog_Alert = 2131952382;

    public static int ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 2131952383;

    public static int ThemeOverlay_MaterialComponents_Light = 2131952384;

    public static int ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 2131952385;

    public static int ThemeOverlay_MaterialComponents_MaterialAlertDialog = 2131952386;

    public static int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered = 2131952387;

    public static int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date = 2131952388;

    public static int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Calendar = 2131952389;

    public static int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text = 2131952390;

    public static int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text_Day = 2131952391;

    public static int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Spinner = 2131952392;

    public static int ThemeOverlay_MaterialComponents_MaterialCalendar = 2131952393;

    public static int ThemeOverlay_MaterialComponents_MaterialCalendar_Fullscreen = 2131952394;

    public static int ThemeOverlay_MaterialComponents_TextInputEditText = 2131952395;

    public static int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox = 2131952396;

    public static int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense = 2131952397;

    public static int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox = 2131952398;

    public static int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 2131952399;

    public static int ThemeOverlay_MaterialComponents_TimePicker = 2131952400;

    public static int ThemeOverlay_MaterialComponents_TimePicker_Display = 2131952401;

    public static int ThemeOverlay_MaterialComponents_TimePicker_Display_TextInputEditText = 2131952402;

    public static int ThemeOverlay_MaterialComponents_Toolbar_Popup_Primary = 2131952403;

    public static int ThemeOverlay_MaterialComponents_Toolbar_Primary = 2131952404;

    public static int ThemeOverlay_MaterialComponents_Toolbar_Surface = 2131952405;

    /**
     * The 103 Theme_ fields, from here to Theme_V5Demo, hold 2131952188 through 2131952290.
     * DialogWhenLarge entries are out of listed order here as well. For example,
     * Theme_AppCompat_DayNight_DialogWhenLarge holds 2131952195 but is listed before Dialog_Alert
     * (2131952193) and Dialog_MinWidth (2131952194).
     */
    public static int Theme_AppCompat = 2131952188;

    public static int Theme_AppCompat_CompactMenu = 2131952189;

    public static int Theme_AppCompat_DayNight = 2131952190;

    public static int Theme_AppCompat_DayNight_DarkActionBar = 2131952191;

    public static int Theme_AppCompat_DayNight_Dialog = 2131952192;

    public static int Theme_AppCompat_DayNight_DialogWhenLarge = 2131952195;

    public static int Theme_AppCompat_DayNight_Dialog_Alert = 2131952193;

    public static int Theme_AppCompat_DayNight_Dialog_MinWidth = 2131952194;

    public static int Theme_AppCompat_DayNight_NoActionBar = 2131952196;

    public static int Theme_AppCompat_Dialog = 2131952197;

    public static int Theme_AppCompat_DialogWhenLarge = 2131952200;

    public static int Theme_AppCompat_Dialog_Alert = 2131952198;

    public static int Theme_AppCompat_Dialog_MinWidth = 2131952199;

    public static int Theme_AppCompat_Empty = 2131952201;

    public static int Theme_AppCompat_Light = 2131952202;

    public static int Theme_AppCompat_Light_DarkActionBar = 2131952203;

    public static int Theme_AppCompat_Light_Dialog = 2131952204;

    public static int Theme_AppCompat_Light_DialogWhenLarge = 2131952207;

    public static int Theme_AppCompat_Light_Dialog_Alert = 2131952205;

    public static int Theme_AppCompat_Light_Dialog_MinWidth = 2131952206;

    public static int Theme_AppCompat_Light_NoActionBar = 2131952208;

    public static int Theme_AppCompat_NoActionBar = 2131952209;

    public static int Theme_Design = 2131952210;

    public static int Theme_Design_BottomSheetDialog = 2131952211;

    public static int Theme_Design_Light = 2131952212;

    public static int Theme_Design_Light_BottomSheetDialog = 2131952213;

    public static int Theme_Design_Light_NoActionBar = 2131952214;

    public static int Theme_Design_NoActionBar = 2131952215;

    public static int Theme_Material3_Dark = 2131952216;

    public static int Theme_Material3_Dark_BottomSheetDialog = 2131952217;

    public static int Theme_Material3_Dark_Dialog = 2131952218;

    public static int Theme_Material3_Dark_DialogWhenLarge = 2131952221;

    public static int Theme_Material3_Dark_Dialog_Alert = 2131952219;

    public static int Theme_Material3_Dark_Dialog_MinWidth = 2131952220;

    public static int Theme_Material3_Dark_NoActionBar = 2131952222;

    public static int Theme_Material3_Dark_SideSheetDialog = 2131952223;

    public static int Theme_Material3_DayNight = 2131952224;

    public static int Theme_Material3_DayNight_BottomSheetDialog = 2131952225;

    public static int Theme_Material3_DayNight_Dialog = 2131952226;

    public static int Theme_Material3_DayNight_DialogWhenLarge = 2131952229;

    public static int Theme_Material3_DayNight_Dialog_Alert = 2131952227;

    public static int Theme_Material3_DayNight_Dialog_MinWidth = 2131952228;

    public static int Theme_Material3_DayNight_NoActionBar = 2131952230;

    public static int Theme_Material3_DayNight_SideSheetDialog = 2131952231;

    public static int Theme_Material3_DynamicColors_Dark = 2131952232;

    public static int Theme_Material3_DynamicColors_DayNight = 2131952233;

    public static int Theme_Material3_DynamicColors_Light = 2131952234;

    public static int Theme_Material3_Light = 2131952235;

    public static int Theme_Material3_Light_BottomSheetDialog = 2131952236;

    public static int Theme_Material3_Light_Dialog = 2131952237;

    public static int Theme_Material3_Light_DialogWhenLarge = 2131952240;

    public static int Theme_Material3_Light_Dialog_Alert = 2131952238;

    public static int Theme_Material3_Light_Dialog_MinWidth = 2131952239;

    public static int Theme_Material3_Light_NoActionBar = 2131952241;

    public static int Theme_Material3_Light_SideSheetDialog = 2131952242;

    public static int Theme_MaterialComponents = 2131952243;

    public static int Theme_MaterialComponents_BottomSheetDialog = 2131952244;

    public static int Theme_MaterialComponents_Bridge = 2131952245;

    public static int Theme_MaterialComponents_CompactMenu = 2131952246;

    public static int Theme_MaterialComponents_DayNight = 2131952247;

    public static int Theme_MaterialComponents_DayNight_BottomSheetDialog = 2131952248;

    public static int Theme_MaterialComponents_DayNight_Bridge = 2131952249;

    public static int Theme_MaterialComponents_DayNight_DarkActionBar = 2131952250;

    public static int Theme_MaterialComponents_DayNight_DarkActionBar_Bridge = 2131952251;

    public static int Theme_MaterialComponents_DayNight_Dialog = 2131952252;

    /**
     * Theme_MaterialComponents_DayNight_DialogWhenLarge holds 2131952260, one above the last
     * Dialog_ variant listed after it, Dialog_MinWidth_Bridge (2131952259).
     */
    public static int Theme_MaterialComponents_DayNight_DialogWhenLarge = 2131952260;

    public static int Theme_MaterialComponents_DayNight_Dialog_Alert = 2131952253;

    public static int Theme_MaterialComponents_DayNight_Dialog_Alert_Bridge = 2131952254;

    public static int Theme_MaterialComponents_DayNight_Dialog_Bridge = 2131952255;

    public static int Theme_MaterialComponents_DayNight_Dialog_FixedSize = 2131952256;

    public static int Theme_MaterialComponents_DayNight_Dialog_FixedSize_Bridge = 2131952257;

    public static int Theme_MaterialComponents_DayNight_Dialog_MinWidth = 2131952258;

    public static int Theme_MaterialComponents_DayNight_Dialog_MinWidth_Bridge = 2131952259;

    public static int Theme_MaterialComponents_DayNight_NoActionBar = 2131952261;

    public static int Theme_MaterialComponents_DayNight_NoActionBar_Bridge = 2131952262;

    public static int Theme_MaterialComponents_Dialog = 2131952263;

    public static int Theme_MaterialComponents_DialogWhenLarge = 2131952271;

    public static int Theme_MaterialComponents_Dialog_Alert = 2131952264;

    public static int Theme_MaterialComponents_Dialog_Alert_Bridge = 2131952265;

    public static int Theme_MaterialComponents_Dialog_Bridge = 2131952266;

    public static int Theme_MaterialComponents_Dialog_FixedSize = 2131952267;

    public static int Theme_MaterialComponents_Dialog_FixedSize_Bridge = 2131952268;

    public static int Theme_MaterialComponents_Dialog_MinWidth = 2131952269;

    public static int Theme_MaterialComponents_Dialog_MinWidth_Bridge = 2131952270;

    public static int Theme_MaterialComponents_Light = 2131952272;

    public static int Theme_MaterialComponents_Light_BottomSheetDialog = 2131952273;

    public static int Theme_MaterialComponents_Light_Bridge = 2131952274;

    public static int Theme_MaterialComponents_Light_DarkActionBar = 2131952275;

    public static int Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2131952276;

    public static int Theme_MaterialComponents_Light_Dialog = 2131952277;

    public static int Theme_MaterialComponents_Light_DialogWhenLarge = 2131952285;

    public static int Theme_MaterialComponents_Light_Dialog_Alert = 2131952278;

    public static int Theme_MaterialComponents_Light_Dialog_Alert_Bridge = 2131952279;

    public static int Theme_MaterialComponents_Light_Dialog_Bridge = 2131952280;

    public static int Theme_MaterialComponents_Light_Dialog_FixedSize = 2131952281;

    public static int Theme_MaterialComponents_Light_Dialog_FixedSize_Bridge = 2131952282;

    public static int Theme_MaterialComponents_Light_Dialog_MinWidth = 2131952283;

    public static int Theme_MaterialComponents_Light_Dialog_MinWidth_Bridge = 2131952284;

    public static int Theme_MaterialComponents_Light_NoActionBar = 2131952286;

    public static int Theme_MaterialComponents_Light_NoActionBar_Bridge = 2131952287;

    public static int Theme_MaterialComponents_NoActionBar = 2131952288;

    public static int Theme_MaterialComponents_NoActionBar_Bridge = 2131952289;

    /**
     * Theme_V5Demo holds 2131952290, the top of the Theme_ range. The ThemeOverlay_ range listed
     * above starts at 2131952292, two higher.
     */
    public static int Theme_V5Demo = 2131952290;

    /**
     * TranslucentTheme holds 2131952406, one above ThemeOverlay_MaterialComponents_Toolbar_Surface
     * (2131952405), the last overlay value.
     */
    public static int TranslucentTheme = 2131952406;

    public static int TranslucentThemeOppo = 2131952407;

    public static int Transparent = 2131952408;

    public static int TransparentDialog = 2131952409;

    /**
     * WXTransparent (2131952410) sorts before WelComeBaseTheme because uppercase 'X' (88) is below
     * lowercase 'e' (101).
     */
    public static int WXTransparent = 2131952410;

    public static int WelComeBaseTheme = 2131952411;

    public static int WelComeTheme = 2131952412;

    /**
     * Widget is a field of its own, holding 2131952413. Together with the Widget_ fields down to
     * Widget_Support_CoordinatorLayout, it fills 2131952413 through 2131952790: 378 fields for 378
     * values.
     */
    public static int Widget = 2131952413;

    public static int Widget_AppCompat_ActionBar = 2131952414;

    public static int Widget_AppCompat_ActionBar_Solid = 2131952415;

    public static int Widget_AppCompat_ActionBar_TabBar = 2131952416;

    public static int Widget_AppCompat_ActionBar_TabText = 2131952417;

    public static int Widget_AppCompat_ActionBar_TabView = 2131952418;

    public static int Widget_AppCompat_ActionButton = 2131952419;

    public static int Widget_AppCompat_ActionButton_CloseMode = 2131952420;

    public static int Widget_AppCompat_ActionButton_Overflow = 2131952421;

    public static int Widget_AppCompat_ActionMode = 2131952422;

    public static int Widget_AppCompat_ActivityChooserView = 2131952423;

    public static int Widget_AppCompat_AutoCompleteTextView = 2131952424;

    public static int Widget_AppCompat_Button = 2131952425;

    /**
     * Widget_AppCompat_ButtonBar (2131952431) and its AlertDialog variant (2131952432) are listed
     * before the Button_ fields, which hold 2131952426 through 2131952430. This is the same split
     * as in the Base_Widget_ block.
     */
    public static int Widget_AppCompat_ButtonBar = 2131952431;

    public static int Widget_AppCompat_ButtonBar_AlertDialog = 2131952432;

    public static int Widget_AppCompat_Button_Borderless = 2131952426;

    public static int Widget_AppCompat_Button_Borderless_Colored = 2131952427;

    public static int Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131952428;

    public static int Widget_AppCompat_Button_Colored = 2131952429;

    public static int Widget_AppCompat_Button_Small = 2131952430;

    public static int Widget_AppCompat_CompoundButton_CheckBox = 2131952433;

    public static int Widget_AppCompat_CompoundButton_RadioButton = 2131952434;

    public static int Widget_AppCompat_CompoundButton_Switch = 2131952435;

    public static int Widget_AppCompat_DrawerArrowToggle = 2131952436;

    public static int Widget_AppCompat_DropDownItem_Spinner = 2131952437;

    public static int Widget_AppCompat_EditText = 2131952438;

    public static int Widget_AppCompat_ImageButton = 2131952439;

    public static int Widget_AppCompat_Light_ActionBar = 2131952440;

    public static int Widget_AppCompat_Light_ActionBar_Solid = 2131952441;

    public static int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2131952442;

    public static int Widget_AppCompat_Light_ActionBar_TabBar = 2131952443;

    public static int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2131952444;

    public static int Widget_AppCompat_Light_ActionBar_TabText = 2131952445;

    public static int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131952446;

    public static int Widget_AppCompat_Light_ActionBar_TabView = 2131952447;

    public static int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2131952448;

    public static int Widget_AppCompat_Light_ActionButton = 2131952449;

    public static int Widget_AppCompat_Light_ActionButton_CloseMode = 2131952450;

    public static int Widget_AppCompat_Light_ActionButton_Overflow = 2131952451;

    public static int Widget_AppCompat_Light_ActionMode_Inverse = 2131952452;

    public static int Widget_AppCompat_Light_ActivityChooserView = 2131952453;

    public static int Widget_AppCompat_Light_AutoCompleteTextView = 2131952454;

    public static int Widget_AppCompat_Light_DropDownItem_Spinner = 2131952455;

    public static int Widget_AppCompat_Light_ListPopupWindow = 2131952456;

    public static int Widget_AppCompat_Light_ListView_DropDown = 2131952457;

    public static int Widget_AppCompat_Light_PopupMenu = 2131952458;

    public static int Widget_AppCompat_Light_PopupMenu_Overflow = 2131952459;

    public static int Widget_AppCompat_Light_SearchView = 2131952460;

    public static int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2131952461;

    public static int Widget_AppCompat_ListMenuView = 2131952462;

    public static int Widget_AppCompat_ListPopupWindow = 2131952463;

    public static int Widget_AppCompat_ListView = 2131952464;

    public static int Widget_AppCompat_ListView_DropDown = 2131952465;

    public static int Widget_AppCompat_ListView_Menu = 2131952466;

    public static int Widget_AppCompat_PopupMenu = 2131952467;

    public static int Widget_AppCompat_PopupMenu_Overflow = 2131952468;

    public static int Widget_AppCompat_PopupWindow = 2131952469;

    public static int Widget_AppCompat_ProgressBar = 2131952470;

    public static int Widget_AppCompat_ProgressBar_Horizontal = 2131952471;

    public static int Widget_AppCompat_RatingBar = 2131952472;

    public static int Widget_AppCompat_RatingBar_Indicator = 2131952473;

    public static int Widget_AppCompat_RatingBar_Small = 2131952474;

    public static int Widget_AppCompat_SearchView = 2131952475;

    public static int Widget_AppCompat_SearchView_ActionBar = 2131952476;

    public static int Widget_AppCompat_SeekBar = 2131952477;

    public static int Widget_AppCompat_SeekBar_Discrete = 2131952478;

    public static int Widget_AppCompat_Spinner = 2131952479;

    public static int Widget_AppCompat_Spinner_DropDown = 2131952480;

    public static int Widget_AppCompat_Spinner_DropDown_ActionBar = 2131952481;

    public static int Widget_AppCompat_Spinner_Underlined = 2131952482;

    public static int Widget_AppCompat_TextView = 2131952483;

    public static int Widget_AppCompat_TextView_SpinnerItem = 2131952484;

    public static int Widget_AppCompat_Toolbar = 2131952485;

    public static int Widget_AppCompat_Toolbar_Button_Navigation = 2131952486;

    /**
     * The two Widget_Compat_ fields hold 2131952487 and 2131952488, between the AppCompat and
     * Design widget values.
     */
    public static int Widget_Compat_NotificationActionContainer = 2131952487;

    public static int Widget_Compat_NotificationActionText = 2131952488;

    public static int Widget_Design_AppBarLayout = 2131952489;

    public static int Widget_Design_BottomNavigationView = 2131952490;

    public static int Widget_Design_BottomSheet_Modal = 2131952491;

    public static int Widget_Design_CollapsingToolbar = 2131952492;

    public static int Widget_Design_FloatingActionButton = 2131952493;

    public static int Widget_Design_NavigationView = 2131952494;

    public static int Widget_Design_ScrimInsetsFrameLayout = 2131952495;

    public static int Widget_Design_Snackbar = 2131952496;

    public static int Widget_Design_TabLayout = 2131952497;

    public static int Widget_Design_TextInputEditText = 2131952498;

    public static int Widget_Design_TextInputLayout = 2131952499;

    public static int Widget_Material3_ActionBar_Solid = 2131952500;

    public static int Widget_Material3_ActionMode = 2131952501;

    public static int Widget_Material3_AppBarLayout = 2131952502;

    public static int Widget_Material3_AutoCompleteTextView_FilledBox = 2131952503;

    public static int Widget_Material3_AutoCompleteTextView_FilledBox_Dense = 2131952504;

    public static int Widget_Material3_AutoCompleteTextView_OutlinedBox = 2131952505;

    public static int Widget_Material3_AutoCompleteTextView_OutlinedBox_Dense = 2131952506;

    public static int Widget_Material3_Badge = 2131952507;

    public static int Widget_Material3_Badge_AdjustToBounds = 2131952508;

    public static int Widget_Material3_BottomAppBar = 2131952509;

    public static int Widget_Material3_BottomAppBar_Button_Navigation = 2131952510;

    public static int Widget_Material3_BottomAppBar_Legacy = 2131952511;

    /**
     * Widget_Material3_BottomNavigationView holds 2131952513 but is listed before
     * BottomNavigation_Badge (2131952512). Text compares 'V' (86) with '_' (95), while the numbers
     * run the other way.
     */
    public static int Widget_Material3_BottomNavigationView = 2131952513;

    public static int Widget_Material3_BottomNavigationView_ActiveIndicator = 2131952514;

    public static int Widget_Material3_BottomNavigation_Badge = 2131952512;

    public static int Widget_Material3_BottomSheet = 2131952515;

    public static int Widget_Material3_BottomSheet_DragHandle = 2131952516;

    public static int Widget_Material3_BottomSheet_Modal = 2131952517;

    public static int Widget_Material3_Button = 2131952518;

    public static int Widget_Material3_Button_ElevatedButton = 2131952519;

    public static int Widget_Material3_Button_ElevatedButton_Icon = 2131952520;

    public static int Widget_Material3_Button_Icon = 2131952521;

    public static int Widget_Material3_Button_IconButton = 2131952522;

    public static int Widget_Material3_Button_IconButton_Filled = 2131952523;

    public static int Widget_Material3_Button_IconButton_Filled_Tonal = 2131952524;

    public static int Widget_Material3_Button_IconButton_Outlined = 2131952525;

    public static int Widget_Material3_Button_OutlinedButton = 2131952526;

    public static int Widget_Material3_Button_OutlinedButton_Icon = 2131952527;

    public static int Widget_Material3_Button_TextButton = 2131952528;

    public static int Widget_Material3_Button_TextButton_Dialog = 2131952529;

    public static int Widget_Material3_Button_TextButton_Dialog_Flush = 2131952530;

    public static int Widget_Material3_Button_TextButton_Dialog_Icon = 2131952531;

    public static int Widget_Material3_Button_TextButton_Icon = 2131952532;

    public static int Widget_Material3_Button_TextButton_Snackbar = 2131952533;

    public static int Widget_Material3_Button_TonalButton = 2131952534;

    public static int Widget_Material3_Button_TonalButton_Icon = 2131952535;

    public static int Widget_Material3_Button_UnelevatedButton = 2131952536;

    public static int Widget_Material3_CardView_Elevated = 2131952537;

    public static int Widget_Material3_CardView_Filled = 2131952538;

    public static int Widget_Material3_CardView_Outlined = 2131952539;

    public static int Widget_Material3_CheckedTextView = 2131952540;

    /**
     * Widget_Material3_ChipGroup holds 2131952551 but is listed before the Chip_ fields, which
     * hold 2131952541 through 2131952550.
     */
    public static int Widget_Material3_ChipGroup = 2131952551;

    public static int Widget_Material3_Chip_Assist = 2131952541;

    public static int Widget_Material3_Chip_Assist_Elevated = 2131952542;

    public static int Widget_Material3_Chip_Filter = 2131952543;

    public static int Widget_Material3_Chip_Filter_Elevated = 2131952544;

    public static int Widget_Material3_Chip_Input = 2131952545;

    public static int Widget_Material3_Chip_Input_Elevated = 2131952546;

    public static int Widget_Material3_Chip_Input_Icon = 2131952547;

    public static int Widget_Material3_Chip_Input_Icon_Elevated = 2131952548;

    public static int Widget_Material3_Chip_Suggestion = 2131952549;

    public static int Widget_Material3_Chip_Suggestion_Elevated = 2131952550;

    public static int Widget_Material3_CircularProgressIndicator = 2131952552;

    public static int Widget_Material3_CircularProgressIndicator_ExtraSmall = 2131952553;

    public static int Widget_Material3_CircularProgressIndicator_Medium = 2131952554;

    public static int Widget_Material3_CircularProgressIndicator_Small = 2131952555;

    public static int Widget_Material3_CollapsingToolbar = 2131952556;

    public static int Widget_Material3_CollapsingToolbar_Large = 2131952557;

    public static int Widget_Material3_CollapsingToolbar_Medium = 2131952558;

    public static int Widget_Material3_CompoundButton_CheckBox = 2131952559;

    public static int Widget_Material3_CompoundButton_MaterialSwitch = 2131952560;

    public static int Widget_Material3_CompoundButton_RadioButton = 2131952561;

    public static int Widget_Material3_CompoundButton_Switch = 2131952562;

    public static int Widget_Material3_DrawerLayout = 2131952563;

    public static int Widget_Material3_ExtendedFloatingActionButton_Icon_Primary = 2131952564;

    public static int Widget_Material3_ExtendedFloatingActionButton_Icon_Secondary = 2131952565;

    public static int Widget_Material3_ExtendedFloatingActionButton_Icon_Surface = 2131952566;

    public static int Widget_Material3_ExtendedFloatingActionButton_Icon_Tertiary = 2131952567;

    public static int Widget_Material3_ExtendedFloatingActionButton_Primary = 2131952568;

    public static int Widget_Material3_ExtendedFloatingActionButton_Secondary = 2131952569;

    public static int Widget_Material3_ExtendedFloatingActionButton_Surface = 2131952570;

    public static int Widget_Material3_ExtendedFloatingActionButton_Tertiary = 2131952571;

    public static int Widget_Material3_FloatingActionButton_Large_Primary = 2131952572;

    public static int Widget_Material3_FloatingActionButton_Large_Secondary = 2131952573;

    public static int Widget_Material3_FloatingActionButton_Large_Surface = 2131952574;

    public static int Widget_Material3_FloatingActionButton_Large_Tertiary = 2131952575;

    public static int Widget_Material3_FloatingActionButton_Primary = 2131952576;

    public static int Widget_Material3_FloatingActionButton_Secondary = 2131952577;

    public static int Widget_Material3_FloatingActionButton_Small_Primary = 2131952578;

    public static int Widget_Material3_FloatingActionButton_Small_Secondary = 2131952579;

    public static int Widget_Material3_FloatingActionButton_Small_Surface = 2131952580;

    public static int Widget_Material3_FloatingActionButton_Small_Tertiary = 2131952581;

    public static int Widget_Material3_FloatingActionButton_Surface = 2131952582;

    public static int Widget_Material3_FloatingActionButton_Tertiary = 2131952583;

    public static int Widget_Material3_Light_ActionBar_Solid = 2131952584;

    public static int Widget_Material3_LinearProgressIndicator = 2131952585;

    public static int Widget_Material3_MaterialButtonToggleGroup = 2131952586;

    public static int Widget_Material3_MaterialCalendar = 2131952587;

    public static int Widget_Material3_MaterialCalendar_Day = 2131952588;

    /**
     * DayOfWeekLabel (2131952592) and DayTextView (2131952593) are listed before Day_Invalid,
     * Day_Selected and Day_Today, which hold 2131952589 through 2131952591.
     */
    public static int Widget_Material3_MaterialCalendar_DayOfWeekLabel = 2131952592;

    public static int Widget_Material3_MaterialCalendar_DayTextView = 2131952593;

    public static int Widget_Material3_MaterialCalendar_Day_Invalid = 2131952589;

    public static int Widget_Material3_MaterialCalendar_Day_Selected = 2131952590;

    public static int Widget_Material3_MaterialCalendar_Day_Today = 2131952591;

    public static int Widget_Material3_MaterialCalendar_Fullscreen = 2131952594;

    public static int Widget_Material3_MaterialCalendar_HeaderCancelButton = 2131952595;

    public static int Widget_Material3_MaterialCalendar_HeaderDivider = 2131952596;

    public static int Widget_Material3_MaterialCalendar_HeaderLayout = 2131952597;

    public static int Widget_Material3_MaterialCalendar_HeaderLayout_Fullscreen = 2131952598;

    public static int Widget_Material3_MaterialCalendar_HeaderSelection = 2131952599;

    public static int Widget_Material3_MaterialCalendar_HeaderSelection_Fullscreen = 2131952600;

    public static int Widget_Material3_MaterialCalendar_HeaderTitle = 2131952601;

    public static int Widget_Material3_MaterialCalendar_HeaderToggleButton = 2131952602;

    public static int Widget_Material3_MaterialCalendar_Item = 2131952603;

    public static int Widget_Material3_MaterialCalendar_MonthNavigationButton = 2131952604;

    public static int Widget_Material3_MaterialCalendar_MonthTextView = 2131952605;

    public static int Widget_Material3_MaterialCalendar_Year = 2131952606;

    /**
     * YearNavigationButton holds 2131952609 but is listed before Year_Selected (2131952607) and
     * Year_Today (2131952608).
     */
    public static int Widget_Material3_MaterialCalendar_YearNavigationButton = 2131952609;

    public static int Widget_Material3_MaterialCalendar_Year_Selected = 2131952607;

    public static int Widget_Material3_MaterialCalendar_Year_Today = 2131952608;

    public static int Widget_Material3_MaterialDivider = 2131952610;

    public static int Widget_Material3_MaterialDivider_Heavy = 2131952611;

    public static int Widget_Material3_MaterialTimePicker = 2131952612;

    public static int Widget_Material3_MaterialTimePicker_Button = 2131952613;

    public static int Widget_Material3_MaterialTimePicker_Clock = 2131952614;

    public static int Widget_Material3_MaterialTimePicker_Display = 2131952615;

    public static int Widget_Material3_MaterialTimePicker_Display_Divider = 2131952616;

    public static int Widget_Material3_MaterialTimePicker_Display_HelperText = 2131952617;

    public static int Widget_Material3_MaterialTimePicker_Display_TextInputEditText = 2131952618;

    public static int Widget_Material3_MaterialTimePicker_Display_TextInputLayout = 2131952619;

    public static int Widget_Material3_MaterialTimePicker_ImageButton = 2131952620;

    public static int Widget_Material3_NavigationRailView = 2131952621;

    public static int Widget_Material3_NavigationRailView_ActiveIndicator = 2131952622;

    public static int Widget_Material3_NavigationRailView_Badge = 2131952623;

    public static int Widget_Material3_NavigationView = 2131952624;

    public static int Widget_Material3_PopupMenu = 2131952625;

    public static int Widget_Material3_PopupMenu_ContextMenu = 2131952626;

    public static int Widget_Material3_PopupMenu_ListPopupWindow = 2131952627;

    public static int Widget_Material3_PopupMenu_Overflow = 2131952628;

    /**
     * Widget_Material3_SearchBar (2131952631) and the SearchView fields (from 2131952633) are
     * listed before Search_ActionButton_Overflow (2131952629) and Search_Toolbar_Button_Navigation
     * (2131952630). Both 'B' and 'V' sort below '_'.
     */
    public static int Widget_Material3_SearchBar = 2131952631;

    public static int Widget_Material3_SearchBar_Outlined = 2131952632;

    public static int Widget_Material3_SearchView = 2131952633;

    public static int Widget_Material3_SearchView_Prefix = 2131952634;

    public static int Widget_Material3_SearchView_Toolbar = 2131952635;

    public static int Widget_Material3_Search_ActionButton_Overflow = 2131952629;

    public static int Widget_Material3_Search_Toolbar_Button_Navigation = 2131952630;

    public static int Widget_Material3_SideSheet = 2131952636;

    public static int Widget_Material3_SideSheet_Detached = 2131952637;

    public static int Widget_Material3_SideSheet_Modal = 2131952638;

    public static int Widget_Material3_SideSheet_Modal_Detached = 2131952639;

    public static int Widget_Material3_Slider = 2131952640;

    public static int Widget_Material3_Slider_Label = 2131952641;

    public static int Widget_Material3_Snackbar = 2131952642;

    public static int Widget_Material3_Snackbar_FullWidth = 2131952643;

    public static int Widget_Material3_Snackbar_TextView = 2131952644;

    public static int Widget_Material3_TabLayout = 2131952645;

    public static int Widget_Material3_TabLayout_OnSurface = 2131952646;

    public static int Widget_Material3_TabLayout_Secondary = 2131952647;

    public static int Widget_Material3_TextInputEditText_FilledBox = 2131952648;

    public static int Widget_Material3_TextInputEditText_FilledBox_Dense = 2131952649;

    public static int Widget_Material3_TextInputEditText_OutlinedBox = 2131952650;

    public static int Widget_Material3_TextInputEditText_OutlinedBox_Dense = 2131952651;

    public static int Widget_Material3_TextInputLayout_FilledBox = 2131952652;

    public static int Widget_Material3_TextInputLayout_FilledBox_Dense = 2131952653;

    public static int Widget_Material3_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 2131952654;

    public static int Widget_Material3_TextInputLayout_FilledBox_ExposedDropdownMenu = 2131952655;

    public static int Widget_Material3_TextInputLayout_OutlinedBox = 2131952656;

    public static int Widget_Material3_TextInputLayout_OutlinedBox_Dense = 2131952657;

    public static int Widget_Material3_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 2131952658;

    public static int Widget_Material3_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 2131952659;

    public static int Widget_Material3_Toolbar = 2131952660;

    public static int Widget_Material3_Toolbar_OnSurface = 2131952661;

    public static int Widget_Material3_Toolbar_Surface = 2131952662;

    public static int Widget_Material3_Tooltip = 2131952663;

    public static int Widget_MaterialComponents_ActionBar_Primary = 2131952664;

    public static int Widget_MaterialComponents_ActionBar_PrimarySurface = 2131952665;

    public static int Widget_MaterialComponents_ActionBar_Solid = 2131952666;

    public static int Widget_MaterialComponents_ActionBar_Surface = 2131952667;

    public static int Widget_MaterialComponents_ActionMode = 2131952668;

    public static int Widget_MaterialComponents_AppBarLayout_Primary = 2131952669;

    public static int Widget_MaterialComponents_AppBarLayout_PrimarySurface = 2131952670;

    public static int Widget_MaterialComponents_AppBarLayout_Surface = 2131952671;

    public static int Widget_MaterialComponents_AutoCompleteTextView_FilledBox = 2131952672;

    public static int Widget_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 2131952673;

    public static int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox = 2131952674;

    public static int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 2131952675;

    public static int Widget_MaterialComponents_Badge = 2131952676;

    public static int Widget_MaterialComponents_BottomAppBar = 2131952677;

    public static int Widget_MaterialComponents_BottomAppBar_Colored = 2131952678;

    public static int Widget_MaterialComponents_BottomAppBar_PrimarySurface = 2131952679;

    public static int Widget_MaterialComponents_BottomNavigationView = 2131952680;

    public static int Widget_MaterialComponents_BottomNavigationView_Colored = 2131952681;

    public static int Widget_MaterialComponents_BottomNavigationView_PrimarySurface = 2131952682;

    public static int Widget_MaterialComponents_BottomSheet = 2131952683;

    public static int Widget_MaterialComponents_BottomSheet_Modal = 2131952684;

    public static int Widget_MaterialComponents_Button = 2131952685;

    public static int Widget_MaterialComponents_Button_Icon = 2131952686;

    public static int Widget_MaterialComponents_Button_OutlinedButton = 2131952687;

    public static int Widget_MaterialComponents_Button_OutlinedButton_Icon = 2131952688;

    public static int Widget_MaterialComponents_Button_TextButton = 2131952689;

    public static int Widget_MaterialComponents_Button_TextButton_Dialog = 2131952690;

    public static int Widget_MaterialComponents_Button_TextButton_Dialog_Flush = 2131952691;

    public static int Widget_MaterialComponents_Button_TextButton_Dialog_Icon = 2131952692;

    public static int Widget_MaterialComponents_Button_TextButton_Icon = 2131952693;

    public static int Widget_MaterialComponents_Button_TextButton_Snackbar = 2131952694;

    public static int Widget_MaterialComponents_Button_UnelevatedButton = 2131952695;

    public static int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 2131952696;

    public static int Widget_MaterialComponents_CardView = 2131952697;

    public static int Widget_MaterialComponents_CheckedTextView = 2131952698;

    /**
     * Widget_MaterialComponents_ChipGroup holds 2131952703 but is listed before the four Chip_
     * fields, which hold 2131952699 through 2131952702.
     */
    public static int Widget_MaterialComponents_ChipGroup = 2131952703;

    public static int Widget_MaterialComponents_Chip_Action = 2131952699;

    public static int Widget_MaterialComponents_Chip_Choice = 2131952700;

    public static int Widget_MaterialComponents_Chip_Entry = 2131952701;

    public static int Widget_MaterialComponents_Chip_Filter = 2131952702;

    public static int Widget_MaterialComponents_CircularProgressIndicator = 2131952704;

    public static int Widget_MaterialComponents_CircularProgressIndicator_ExtraSmall = 2131952705;

    public static int Widget_MaterialComponents_CircularProgressIndicator_Medium = 2131952706;

    public static int Widget_MaterialComponents_CircularProgressIndicator_Small = 2131952707;

    public static int Widget_MaterialComponents_CollapsingToolbar = 2131952708;

    public static int Widget_MaterialComponents_CompoundButton_CheckBox = 2131952709;

    public static int Widget_MaterialComponents_CompoundButton_RadioButton = 2131952710;

    public static int Widget_MaterialComponents_CompoundButton_Switch = 2131952711;

    public static int Widget_MaterialComponents_ExtendedFloatingActionButton = 2131952712;

    public static int Widget_MaterialComponents_ExtendedFloatingActionButton_Icon = 2131952713;

    public static int Widget_MaterialComponents_FloatingActionButton = 2131952714;

    public static int Widget_MaterialComponents_Light_ActionBar_Solid = 2131952715;

    public static int Widget_MaterialComponents_LinearProgressIndicator = 2131952716;

    public static int Widget_MaterialComponents_MaterialButtonToggleGroup = 2131952717;

    public static int Widget_MaterialComponents_MaterialCalendar = 2131952718;

    public static int Widget_MaterialComponents_MaterialCalendar_Day = 2131952719;

    /**
     * DayOfWeekLabel (2131952723) and DayTextView (2131952724) are listed before the Day_ fields,
     * which hold 2131952720 through 2131952722. This repeats the Material3 calendar pattern.
     */
    public static int Widget_MaterialComponents_MaterialCalendar_DayOfWeekLabel = 2131952723;

    public static int Widget_MaterialComponents_MaterialCalendar_DayTextView = 2131952724;

    public static int Widget_MaterialComponents_MaterialCalendar_Day_Invalid = 2131952720;

    public static int Widget_MaterialComponents_MaterialCalendar_Day_Selected = 2131952721;

    public static int Widget_MaterialComponents_MaterialCalendar_Day_Today = 2131952722;

    public static int Widget_MaterialComponents_MaterialCalendar_Fullscreen = 2131952725;

    public static int Widget_MaterialComponents_MaterialCalendar_HeaderCancelButton = 2131952726;

    public static int Widget_MaterialComponents_MaterialCalendar_HeaderConfirmButton = 2131952727;

    public static int Widget_MaterialComponents_MaterialCalendar_HeaderDivider = 2131952728;

    public static int Widget_MaterialComponents_MaterialCalendar_HeaderLayout = 2131952729;

    public static int Widget_MaterialComponents_MaterialCalendar_HeaderLayout_Fullscreen = 2131952730;

    public static int Widget_MaterialComponents_MaterialCalendar_HeaderSelection = 2131952731;

    public static int Widget_MaterialComponents_MaterialCalendar_HeaderSelection_Fullscreen = 2131952732;

    public static int Widget_MaterialComponents_MaterialCalendar_HeaderTitle = 2131952733;

    public static int Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 2131952734;

    public static int Widget_MaterialComponents_MaterialCalendar_Item = 2131952735;

    public static int Widget_MaterialComponents_MaterialCalendar_MonthNavigationButton = 2131952736;

    public static int Widget_MaterialComponents_MaterialCalendar_MonthTextView = 2131952737;

    public static int Widget_MaterialComponents_MaterialCalendar_Year = 2131952738;

    /**
     * YearNavigationButton holds 2131952741 but is listed before Year_Selected (2131952739) and
     * Year_Today (2131952740).
     */
    public static int Widget_MaterialComponents_MaterialCalendar_YearNavigationButton = 2131952741;

    public static int Widget_MaterialComponents_MaterialCalendar_Year_Selected = 2131952739;

    public static int Widget_MaterialComponents_MaterialCalendar_Year_Today = 2131952740;

    public static int Widget_MaterialComponents_MaterialDivider = 2131952742;

    public static int Widget_MaterialComponents_NavigationRailView = 2131952743;

    public static int Widget_MaterialComponents_NavigationRailView_Colored = 2131952744;

    public static int Widget_MaterialComponents_NavigationRailView_Colored_Compact = 2131952745;

    public static int Widget_MaterialComponents_NavigationRailView_Compact = 2131952746;

    public static int Widget_MaterialComponents_NavigationRailView_PrimarySurface = 2131952747;

    public static int Widget_MaterialComponents_NavigationView = 2131952748;

    public static int Widget_MaterialComponents_PopupMenu = 2131952749;

    public static int Widget_MaterialComponents_PopupMenu_ContextMenu = 2131952750;

    public static int Widget_MaterialComponents_PopupMenu_ListPopupWindow = 2131952751;

    public static int Widget_MaterialComponents_PopupMenu_Overflow = 2131952752;

    public static int Widget_MaterialComponents_ProgressIndicator = 2131952753;

    public static int Widget_MaterialComponents_ShapeableImageView = 2131952754;

    public static int Widget_MaterialComponents_Slider = 2131952755;

    public static int Widget_MaterialComponents_Snackbar = 2131952756;

    public static int Widget_MaterialComponents_Snackbar_FullWidth = 2131952757;

    public static int Widget_MaterialComponents_Snackbar_TextView = 2131952758;

    public static int Widget_MaterialComponents_TabLayout = 2131952759;

    public static int Widget_MaterialComponents_TabLayout_Colored = 2131952760;

    public static int Widget_MaterialComponents_TabLayout_PrimarySurface = 2131952761;

    public static int Widget_MaterialComponents_TextInputEditText_FilledBox = 2131952762;

    public static int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 2131952763;

    public static int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 2131952764;

    public static int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 2131952765;

    public static int Widget_MaterialComponents_TextInputLayout_FilledBox = 2131952766;

    public static int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 2131952767;

    public static int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 2131952768;

    public static int Widget_MaterialComponents_TextInputLayout_FilledBox_ExposedDropdownMenu = 2131952769;

    public static int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 2131952770;

    public static int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 2131952771;

    public static int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 2131952772;

    public static int Widget_MaterialComponents_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 2131952773;

    public static int Widget_MaterialComponents_TextView = 2131952774;

    public static int Widget_MaterialComponents_TimePicker = 2131952775;

    public static int Widget_MaterialComponents_TimePicker_Button = 2131952776;

    public static int Widget_MaterialComponents_TimePicker_Clock = 2131952777;

    public static int Widget_MaterialComponents_TimePicker_Display = 2131952778;

    public static int Widget_MaterialComponents_TimePicker_Display_Divider = 2131952779;

    public static int Widget_MaterialComponents_TimePicker_Display_HelperText = 2131952780;

    public static int Widget_MaterialComponents_TimePicker_Display_TextInputEditText = 2131952781;

    public static int Widget_MaterialComponents_TimePicker_Display_TextInputLayout = 2131952782;

    public static int Widget_MaterialComponents_TimePicker_ImageButton = 2131952783;

    public static int Widget_MaterialComponents_TimePicker_ImageButton_ShapeAppearance = 2131952784;

    public static int Widget_MaterialComponents_Toolbar = 2131952785;

    public static int Widget_MaterialComponents_Toolbar_Primary = 2131952786;

    public static int Widget_MaterialComponents_Toolbar_PrimarySurface = 2131952787;

    public static int Widget_MaterialComponents_Toolbar_Surface = 2131952788;

    public static int Widget_MaterialComponents_Tooltip = 2131952789;

    /**
     * Widget_Support_CoordinatorLayout holds 2131952790, the top of the Widget span.
     */
    public static int Widget_Support_CoordinatorLayout = 2131952790;

    /**
     * aaa and the lowercase names below are listed after all the capitalised names, because
     * lowercase letters (97 and up) have higher codes than uppercase letters and '_'. aaa holds
     * 2131952791, one above the last Widget_ value.
     */
    public static int aaa = 2131952791;

    /**
     * datePickerDialog holds 2131952797, six above aaa (2131952791), so the lowercase names do not
     * form a gap-free run.
     */
    public static int datePickerDialog = 2131952797;

    public static int dialog_style = 2131952798;

    /**
     * The three fsm_mgp_ fields take 2131952799 through 2131952801 in listed order. The Interface
     * name comes first because 'I' (73) sorts below 'o' (111).
     */
    public static int fsm_mgp_Interface_Interaction_Toast = 2131952799;

    public static int fsm_mgp_open_setting_view = 2131952800;

    public static int fsm_mgp_update_progress_horizontal = 2131952801;

    /**
     * full_screen_dialog (2131952802) is a different field from not_full_screen_dialog
     * (2131952919) further down.
     */
    public static int full_screen_dialog = 2131952802;

    public static int full_screen_transparent_bg_dialog = 2131952803;

    public static int gt4_captcha_dialog_style = 2131952804;

    /**
     * The 78 host_ fields from here to host_zoom_animation fill 2131952805 through 2131952882 in
     * listed order. host_AppTheme comes first because 'A' sorts below the lowercase letters that
     * follow host_ in the other names.
     */
    public static int host_AppTheme = 2131952805;

    public static int host_PendantDialogAnim = 2131952806;

    public static int host_activity_translucent_theme = 2131952807;

    public static int host_ad_video_seek_bar_theme = 2131952808;

    public static int host_animation_slide_in_from_right = 2131952809;

    public static int host_avatar_dialog = 2131952810;

    public static int host_bottom_action_dialog = 2131952811;

    public static int host_bottom_action_dialog_no_bg = 2131952812;

    public static int host_bottom_slide_and_fade_animation = 2131952813;

    public static int host_dialog_push_in_out = 2131952814;

    public static int host_dialog_volume_enhance = 2131952815;

    public static int host_dialog_window_animation_fade = 2131952816;

    public static int host_dialog_window_animation_fade_long_time = 2131952817;

    public static int host_dialog_window_animation_null = 2131952818;

    public static int host_edit_text_cursor_drawable = 2131952819;

    public static int host_half_transparent_dialog = 2131952820;

    public static int host_main_tab_style = 2131952821;

    public static int host_material_button_basic = 2131952822;

    public static int host_my_pager_sliding_tab_strip_style = 2131952823;

    /**
     * Each longer name built on host_my_pager_sliding_tab_strip_style is a separate field with its
     * own value: 2131952824 here, and 2131952825 next, against 2131952823 for the shorter name.
     */
    public static int host_my_pager_sliding_tab_strip_style_with_aggregaterank = 2131952824;

    public static int host_my_pager_sliding_tab_strip_style_with_one_key_fra = 2131952825;

    public static int host_new_free_listen_dialog_anim = 2131952826;

    public static int host_new_user_guide_dialog_anim = 2131952827;

    public static int host_no_shadow_dialog = 2131952828;

    public static int host_pickerview_dialogAnim = 2131952829;

    public static int host_plugin_dialog = 2131952830;

    public static int host_plugin_download_progress = 2131952831;

    public static int host_popup_window_animation = 2131952832;

    public static int host_popup_window_animation_fade = 2131952833;

    public static int host_popup_window_from_bottom_animation = 2131952834;

    public static int host_popup_window_from_bottom_animation_only_exit = 2131952835;

    public static int host_popup_window_from_bottom_normal = 2131952836;

    public static int host_popup_window_from_right_animation = 2131952837;

    public static int host_popup_window_scale_to_right = 2131952838;

    public static int host_popup_window_scale_top_to_bottom_left_to_right = 2131952839;

    public static int host_recommend_subscribe_dialog_anim = 2131952840;

    public static int host_screenshot_menu_tv = 2131952841;

    public static int host_seek_bar_play_tab = 2131952842;

    public static int host_seek_bar_play_tab_no_corner = 2131952843;

    public static int host_setting_text_title = 2131952844;

    public static int host_setting_textview_bg_white = 2131952845;

    public static int host_shape_circle_style = 2131952846;

    public static int host_share_dialog = 2131952847;

    public static int host_simple_loading_dialog = 2131952848;

    public static int host_statement_dialog = 2131952849;

    public static int host_style_back_btn_50 = 2131952850;

    public static int host_style_icon_in_title_bar = 2131952851;

    public static int host_style_icon_in_title_bar_vip_new = 2131952852;

    public static int host_style_icon_in_title_bar_x = 2131952853;

    public static int host_style_text_h1_b = 2131952854;

    public static int host_style_text_h2 = 2131952855;

    public static int host_style_text_h2_b = 2131952856;

    public static int host_style_text_h2_m = 2131952857;

    public static int host_style_text_h3 = 2131952858;

    public static int host_style_text_h3_m = 2131952859;

    public static int host_style_text_list_note_1 = 2131952860;

    public static int host_style_text_list_note_1_search = 2131952861;

    public static int host_style_text_list_note_1_search_2024 = 2131952862;

    public static int host_style_text_list_note_2 = 2131952863;

    public static int host_style_text_list_text = 2131952864;

    public static int host_style_text_list_title = 2131952865;

    public static int host_style_text_list_title_search_2024 = 2131952866;

    public static int host_style_text_list_title_search_2024_no_code_fit = 2131952867;

    public static int host_style_text_n1 = 2131952868;

    public static int host_style_text_n2 = 2131952869;

    public static int host_style_text_n3 = 2131952870;

    public static int host_style_text_t1 = 2131952871;

    public static int host_style_text_t1_m = 2131952872;

    public static int host_style_text_t2 = 2131952873;

    public static int host_style_text_t2_m = 2131952874;

    public static int host_style_text_t3 = 2131952875;

    public static int host_timepick_custom_dialog2 = 2131952876;

    public static int host_top_enter_anim = 2131952877;

    public static int host_toptext_view = 2131952878;

    public static int host_valuationdialog = 2131952879;

    public static int host_xima_app_comment_rating_bar = 2131952880;

    public static int host_xima_rating_bar = 2131952881;

    public static int host_zoom_animation = 2131952882;

    /**
     * live_DialogWindowAnimationFade (2131952883) and live_MyDialogTitle (2131952884) come before
     * live_bottom_action_dialog_transparent because uppercase letters sort below lowercase ones.
     */
    public static int live_DialogWindowAnimationFade = 2131952883;

    public static int live_MyDialogTitle = 2131952884;

    /**
     * This field holds 2131952886, two above live_MyDialogTitle. Further jumps follow: from
     * 2131952886 to 2131952890, from 2131952891 to 2131952894, and from 2131952894 to 2131952906.
     * The live_ fields are therefore far from a gap-free run.
     */
    public static int live_bottom_action_dialog_transparent = 2131952886;

    public static int live_more_action_dialog = 2131952890;

    public static int live_pia_effect_seek_bar_app_theme = 2131952891;

    public static int live_self_reward_dialog = 2131952894;

    public static int live_topic_scale_fade_in_out = 2131952906;

    public static int live_video_seek_bar_app_theme = 2131952907;

    public static int live_video_tips_seek_bar_app_theme = 2131952908;

    public static int live_vidoe_progress_bar_theme = 2131952909;

    /**
     * livecomm_PendantDialog (2131952910) sorts after the live_ names because '_' (95) is below
     * 'c' (99). It is a separate field from host_PendantDialogAnim (2131952806).
     */
    public static int livecomm_PendantDialog = 2131952910;

    /**
     * mProgress_circle holds 2131952913, three above livecomm_PendantDialog. It is listed before
     * the main_ names because 'P' (80) sorts below 'a' (97).
     */
    public static int mProgress_circle = 2131952913;

    /**
     * The three main_album_item_ fields take 2131952914 through 2131952916. menuDialog then jumps
     * to 2131952918.
     */
    public static int main_album_item_border = 2131952914;

    public static int main_album_item_subtitle = 2131952915;

    public static int main_album_item_title = 2131952916;

    public static int menuDialog = 2131952918;

    public static int not_full_screen_dialog = 2131952919;

    public static int permission_PermissionActivity = 2131952920;

    public static int push_getui_translucent_theme = 2131952921;

    public static int round_bottom_btn_left_bg = 2131952922;

    public static int round_bottom_btn_right_bg = 2131952923;

    /**
     * sdkTheme (2131952924) and sdkTheme2 (2131952925) are two fields. The trailing digit makes a
     * different name and a different value.
     */
    public static int sdkTheme = 2131952924;

    public static int sdkTheme2 = 2131952925;

    public static int style_alert_confirm_dialog = 2131952926;

    public static int trace_dialog_style = 2131952927;

    /**
     * The tsdk_ fields take 2131952928 through 2131952932 in listed order. The notification names
     * come before the notify_like names because 'c' (99) sorts below 'y' (121).
     */
    public static int tsdk_notification_text = 2131952928;

    public static int tsdk_notification_title = 2131952929;

    public static int tsdk_notify_like_base_style = 2131952930;

    public static int tsdk_notify_like_dark_style = 2131952931;

    public static int tsdk_notify_like_light_style = 2131952932;

    /**
     * The six ucrop_ fields hold 2131952933 through 2131952938 in listed order.
     */
    public static int ucrop_ImageViewWidgetIcon = 2131952933;

    public static int ucrop_TextViewCropAspectRatio = 2131952934;

    public static int ucrop_TextViewWidget = 2131952935;

    public static int ucrop_TextViewWidgetText = 2131952936;

    public static int ucrop_WrapperIconState = 2131952937;

    public static int ucrop_WrapperRotateButton = 2131952938;

    /**
     * upsdkDlDialog, the last field in the class, holds 2131952939. That is 1323 above the first
     * field's 2131951616, while the class declares far fewer fields than 1324, because of the gaps
     * noted above.
     */
    public static int upsdkDlDialog = 2131952939;

}
