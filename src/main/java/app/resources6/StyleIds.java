/*
 * Copies each listed entry of R.style into a public static int field of this class under the
 * identical name, so callers can read them as StyleIds.Name. All copies run once, top to bottom,
 * when the class is first initialized; no method here reads or writes them again. The fields are
 * not final, so they are not compile-time constants: javac cannot inline them into callers, every
 * read goes through this class at run time, and the first such read triggers that initialization.
 * Any code may reassign a field, which changes what every later reader sees but leaves R.style
 * untouched.
 */
package app.resources6;

/**
 * Declared final with no explicit constructor, so Java supplies a public no-argument one; an
 * instance can be created but carries no state, since every member is static. R is referenced
 * without an import, so it resolves to a type in this same package. Adding a field needs a
 * same-named R.style entry, and renaming or removing one there breaks this file at compile time.
 */
public final class StyleIds {
  /**
   * First initializer to run. If evaluating any initializer throws, for example while R.style's
   * class is initialized, StyleIds fails with ExceptionInInitializerError and every later use
   * throws NoClassDefFoundError, so one bad entry disables all of them.
   */
  public static int ADialogActivityTheme = R.style.ADialogActivityTheme;

  /**
   * Each field is a separate int copy taken once at class initialization; nothing here ties it
   * back to R.style after that moment.
   */
  public static int AVLoadingIndicatorView = R.style.AVLoadingIndicatorView;

  /**
   * Copied independently of the next field despite the shared prefix; reassigning one never
   * changes the other.
   */
  public static int ActivityTheme = R.style.ActivityTheme;

  public static int ActivityThemeAnimationByDialog = R.style.ActivityThemeAnimationByDialog;

  /**
   * The plain and _Light variants are two distinct fields with their own copies; code that picks
   * between them chooses a field, not a flag.
   */
  public static int AlertDialog_AppCompat = R.style.AlertDialog_AppCompat;

  public static int AlertDialog_AppCompat_Light = R.style.AlertDialog_AppCompat_Light;

  /**
   * Java names are case-sensitive, so Anim_scale and the Animation fields that follow are
   * unrelated members with no shared value.
   */
  public static int Anim_scale = R.style.Anim_scale;

  /**
   * Starts the group of 10 fields whose names begin with Animation, running through
   * Animation_MaterialComponents_BottomSheetDialog; they are initialized in this listed order, one
   * after another.
   */
  public static int Animation = R.style.Animation;

  public static int Animation_AppCompat_Dialog = R.style.Animation_AppCompat_Dialog;

  public static int Animation_AppCompat_DropDownUp = R.style.Animation_AppCompat_DropDownUp;

  public static int Animation_AppCompat_Tooltip = R.style.Animation_AppCompat_Tooltip;

  public static int Animation_Design_BottomSheetDialog = R.style.Animation_Design_BottomSheetDialog;

  /**
   * The Material3 and MaterialComponents variants in this group are separate copies; matching
   * names say nothing about matching values, which come only from the R.style entries read here.
   */
  public static int Animation_Material3_BottomSheetDialog = R.style.Animation_Material3_BottomSheetDialog;

  public static int Animation_Material3_SideSheetDialog = R.style.Animation_Material3_SideSheetDialog;

  /**
   * The _Left and _Right fields are independent of the unsuffixed SideSheetDialog field above;
   * each reads its own R.style entry.
   */
  public static int Animation_Material3_SideSheetDialog_Left = R.style.Animation_Material3_SideSheetDialog_Left;

  public static int Animation_Material3_SideSheetDialog_Right = R.style.Animation_Material3_SideSheetDialog_Right;

  public static int Animation_MaterialComponents_BottomSheetDialog = R.style.Animation_MaterialComponents_BottomSheetDialog;

  /**
   * Single field with this name; like every field here, a read from a static initializer that runs
   * while StyleIds is still initializing on the same thread sees the int default 0 instead of the
   * copied value.
   */
  public static int AppBaseTheme = R.style.AppBaseTheme;

  /**
   * Read once and then held; if R.style's entry were to change at run time, this copy would keep
   * the value taken during class initialization.
   */
  public static int BDConvertTranslucentTheme = R.style.BDConvertTranslucentTheme;

  /**
   * Starts the 277 fields whose names begin with Base_, running through
   * Base_Widget_MaterialComponents_TextView; grouping by prefix here is only alphabetical and
   * implies no relation between values.
   */
  public static int Base_AlertDialog_AppCompat = R.style.Base_AlertDialog_AppCompat;

  public static int Base_AlertDialog_AppCompat_Light = R.style.Base_AlertDialog_AppCompat_Light;

  public static int Base_Animation_AppCompat_Dialog = R.style.Base_Animation_AppCompat_Dialog;

  public static int Base_Animation_AppCompat_DropDownUp = R.style.Base_Animation_AppCompat_DropDownUp;

  public static int Base_Animation_AppCompat_Tooltip = R.style.Base_Animation_AppCompat_Tooltip;

  /**
   * Base_CardView is unrelated to the CardView fields further down apart from its name; each reads
   * its own R.style entry.
   */
  public static int Base_CardView = R.style.Base_CardView;

  /**
   * Base_DialogWindowTitle_AppCompat and Base_DialogWindowTitleBackground_AppCompat differ only
   * after the shared stem and are two separate fields.
   */
  public static int Base_DialogWindowTitle_AppCompat = R.style.Base_DialogWindowTitle_AppCompat;

  public static int Base_DialogWindowTitleBackground_AppCompat = R.style.Base_DialogWindowTitleBackground_AppCompat;

  /**
   * These three MaterialComponents title entries are the only Base_MaterialAlertDialog fields; the
   * MaterialAlertDialog group further down has no Base_ counterparts for its Material3 or Body
   * entries.
   */
  public static int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = R.style.Base_MaterialAlertDialog_MaterialComponents_Title_Icon;

  public static int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = R.style.Base_MaterialAlertDialog_MaterialComponents_Title_Panel;

  public static int Base_MaterialAlertDialog_MaterialComponents_Title_Text = R.style.Base_MaterialAlertDialog_MaterialComponents_Title_Text;

  /**
   * Starts the 53 fields whose names begin with Base_TextAppearance_, running through
   * Base_TextAppearance_Widget_AppCompat_Toolbar_Title.
   */
  public static int Base_TextAppearance_AppCompat = R.style.Base_TextAppearance_AppCompat;

  public static int Base_TextAppearance_AppCompat_Body1 = R.style.Base_TextAppearance_AppCompat_Body1;

  public static int Base_TextAppearance_AppCompat_Body2 = R.style.Base_TextAppearance_AppCompat_Body2;

  public static int Base_TextAppearance_AppCompat_Button = R.style.Base_TextAppearance_AppCompat_Button;

  public static int Base_TextAppearance_AppCompat_Caption = R.style.Base_TextAppearance_AppCompat_Caption;

  /**
   * The four Display fields, numbered 1 to 4, are separate copies; the digit is part of the name
   * and must match the R.style entry exactly, so Display1 here reads Display1 there and nothing
   * else.
   */
  public static int Base_TextAppearance_AppCompat_Display1 = R.style.Base_TextAppearance_AppCompat_Display1;

  public static int Base_TextAppearance_AppCompat_Display2 = R.style.Base_TextAppearance_AppCompat_Display2;

  public static int Base_TextAppearance_AppCompat_Display3 = R.style.Base_TextAppearance_AppCompat_Display3;

  public static int Base_TextAppearance_AppCompat_Display4 = R.style.Base_TextAppearance_AppCompat_Display4;

  public static int Base_TextAppearance_AppCompat_Headline = R.style.Base_TextAppearance_AppCompat_Headline;

  /**
   * _Inverse variants, here and below, are independent fields; updating a base field does not
   * update its _Inverse partner.
   */
  public static int Base_TextAppearance_AppCompat_Inverse = R.style.Base_TextAppearance_AppCompat_Inverse;

  public static int Base_TextAppearance_AppCompat_Large = R.style.Base_TextAppearance_AppCompat_Large;

  public static int Base_TextAppearance_AppCompat_Large_Inverse = R.style.Base_TextAppearance_AppCompat_Large_Inverse;

  /**
   * The Light PopupMenu Large and Small entries appear both here and without Light further down;
   * all four are distinct fields.
   */
  public static int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = R.style.Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large;

  public static int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = R.style.Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small;

  public static int Base_TextAppearance_AppCompat_Medium = R.style.Base_TextAppearance_AppCompat_Medium;

  public static int Base_TextAppearance_AppCompat_Medium_Inverse = R.style.Base_TextAppearance_AppCompat_Medium_Inverse;

  public static int Base_TextAppearance_AppCompat_Menu = R.style.Base_TextAppearance_AppCompat_Menu;

  public static int Base_TextAppearance_AppCompat_SearchResult = R.style.Base_TextAppearance_AppCompat_SearchResult;

  public static int Base_TextAppearance_AppCompat_SearchResult_Subtitle = R.style.Base_TextAppearance_AppCompat_SearchResult_Subtitle;

  public static int Base_TextAppearance_AppCompat_SearchResult_Title = R.style.Base_TextAppearance_AppCompat_SearchResult_Title;

  public static int Base_TextAppearance_AppCompat_Small = R.style.Base_TextAppearance_AppCompat_Small;

  public static int Base_TextAppearance_AppCompat_Small_Inverse = R.style.Base_TextAppearance_AppCompat_Small_Inverse;

  public static int Base_TextAppearance_AppCompat_Subhead = R.style.Base_TextAppearance_AppCompat_Subhead;

  public static int Base_TextAppearance_AppCompat_Subhead_Inverse = R.style.Base_TextAppearance_AppCompat_Subhead_Inverse;

  public static int Base_TextAppearance_AppCompat_Title = R.style.Base_TextAppearance_AppCompat_Title;

  public static int Base_TextAppearance_AppCompat_Title_Inverse = R.style.Base_TextAppearance_AppCompat_Title_Inverse;

  public static int Base_TextAppearance_AppCompat_Tooltip = R.style.Base_TextAppearance_AppCompat_Tooltip;

  /**
   * Starts the run of Widget_ActionBar, ActionMode, Button, DropDownItem, PopupMenu, Switch and
   * SpinnerItem text entries, each copied as its own field through line order.
   */
  public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = R.style.Base_TextAppearance_AppCompat_Widget_ActionBar_Menu;

  public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = R.style.Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle;

  public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = R.style.Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse;

  public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = R.style.Base_TextAppearance_AppCompat_Widget_ActionBar_Title;

  public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = R.style.Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse;

  public static int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = R.style.Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle;

  public static int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = R.style.Base_TextAppearance_AppCompat_Widget_ActionMode_Title;

  public static int Base_TextAppearance_AppCompat_Widget_Button = R.style.Base_TextAppearance_AppCompat_Widget_Button;

  public static int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = R.style.Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored;

  public static int Base_TextAppearance_AppCompat_Widget_Button_Colored = R.style.Base_TextAppearance_AppCompat_Widget_Button_Colored;

  public static int Base_TextAppearance_AppCompat_Widget_Button_Inverse = R.style.Base_TextAppearance_AppCompat_Widget_Button_Inverse;

  public static int Base_TextAppearance_AppCompat_Widget_DropDownItem = R.style.Base_TextAppearance_AppCompat_Widget_DropDownItem;

  public static int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = R.style.Base_TextAppearance_AppCompat_Widget_PopupMenu_Header;

  public static int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = R.style.Base_TextAppearance_AppCompat_Widget_PopupMenu_Large;

  public static int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = R.style.Base_TextAppearance_AppCompat_Widget_PopupMenu_Small;

  public static int Base_TextAppearance_AppCompat_Widget_Switch = R.style.Base_TextAppearance_AppCompat_Widget_Switch;

  public static int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = R.style.Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem;

  /**
   * From here the Material3 and MaterialComponents text entries begin; only five such
   * Base_TextAppearance fields exist, ending at Subtitle2 before the Widget toolbar entries.
   */
  public static int Base_TextAppearance_Material3_Search = R.style.Base_TextAppearance_Material3_Search;

  public static int Base_TextAppearance_MaterialComponents_Badge = R.style.Base_TextAppearance_MaterialComponents_Badge;

  public static int Base_TextAppearance_MaterialComponents_Button = R.style.Base_TextAppearance_MaterialComponents_Button;

  public static int Base_TextAppearance_MaterialComponents_Headline6 = R.style.Base_TextAppearance_MaterialComponents_Headline6;

  public static int Base_TextAppearance_MaterialComponents_Subtitle2 = R.style.Base_TextAppearance_MaterialComponents_Subtitle2;

  /**
   * The last three Base_TextAppearance fields use the Widget_AppCompat stem, which is a different
   * name order from the AppCompat_Widget fields above, so both spellings must be kept exactly as
   * R.style has them.
   */
  public static int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = R.style.Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item;

  public static int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = R.style.Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle;

  public static int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = R.style.Base_TextAppearance_Widget_AppCompat_Toolbar_Title;

  /**
   * Starts the 14 Base_Theme_AppCompat fields, running through
   * Base_Theme_AppCompat_Light_DialogWhenLarge.
   */
  public static int Base_Theme_AppCompat = R.style.Base_Theme_AppCompat;

  public static int Base_Theme_AppCompat_CompactMenu = R.style.Base_Theme_AppCompat_CompactMenu;

  public static int Base_Theme_AppCompat_Dialog = R.style.Base_Theme_AppCompat_Dialog;

  public static int Base_Theme_AppCompat_Dialog_Alert = R.style.Base_Theme_AppCompat_Dialog_Alert;

  /**
   * FixedSize, MinWidth and DialogWhenLarge are separate entries, each read from its own R.style
   * field; none is derived from the plain Dialog field.
   */
  public static int Base_Theme_AppCompat_Dialog_FixedSize = R.style.Base_Theme_AppCompat_Dialog_FixedSize;

  public static int Base_Theme_AppCompat_Dialog_MinWidth = R.style.Base_Theme_AppCompat_Dialog_MinWidth;

  public static int Base_Theme_AppCompat_DialogWhenLarge = R.style.Base_Theme_AppCompat_DialogWhenLarge;

  /**
   * The Light half of this group mirrors the dark half name for name, but each Light field still
   * holds its own copy.
   */
  public static int Base_Theme_AppCompat_Light = R.style.Base_Theme_AppCompat_Light;

  public static int Base_Theme_AppCompat_Light_DarkActionBar = R.style.Base_Theme_AppCompat_Light_DarkActionBar;

  public static int Base_Theme_AppCompat_Light_Dialog = R.style.Base_Theme_AppCompat_Light_Dialog;

  public static int Base_Theme_AppCompat_Light_Dialog_Alert = R.style.Base_Theme_AppCompat_Light_Dialog_Alert;

  public static int Base_Theme_AppCompat_Light_Dialog_FixedSize = R.style.Base_Theme_AppCompat_Light_Dialog_FixedSize;

  public static int Base_Theme_AppCompat_Light_Dialog_MinWidth = R.style.Base_Theme_AppCompat_Light_Dialog_MinWidth;

  public static int Base_Theme_AppCompat_Light_DialogWhenLarge = R.style.Base_Theme_AppCompat_Light_DialogWhenLarge;

  /**
   * Starts the 12 Base_Theme_Material3 fields, six with Dark and six with Light in the name.
   */
  public static int Base_Theme_Material3_Dark = R.style.Base_Theme_Material3_Dark;

  public static int Base_Theme_Material3_Dark_BottomSheetDialog = R.style.Base_Theme_Material3_Dark_BottomSheetDialog;

  public static int Base_Theme_Material3_Dark_Dialog = R.style.Base_Theme_Material3_Dark_Dialog;

  public static int Base_Theme_Material3_Dark_Dialog_FixedSize = R.style.Base_Theme_Material3_Dark_Dialog_FixedSize;

  public static int Base_Theme_Material3_Dark_DialogWhenLarge = R.style.Base_Theme_Material3_Dark_DialogWhenLarge;

  public static int Base_Theme_Material3_Dark_SideSheetDialog = R.style.Base_Theme_Material3_Dark_SideSheetDialog;

  /**
   * Light entries here match the Dark ones above one for one: Light, BottomSheetDialog, Dialog,
   * Dialog_FixedSize, DialogWhenLarge and SideSheetDialog.
   */
  public static int Base_Theme_Material3_Light = R.style.Base_Theme_Material3_Light;

  public static int Base_Theme_Material3_Light_BottomSheetDialog = R.style.Base_Theme_Material3_Light_BottomSheetDialog;

  public static int Base_Theme_Material3_Light_Dialog = R.style.Base_Theme_Material3_Light_Dialog;

  public static int Base_Theme_Material3_Light_Dialog_FixedSize = R.style.Base_Theme_Material3_Light_Dialog_FixedSize;

  public static int Base_Theme_Material3_Light_DialogWhenLarge = R.style.Base_Theme_Material3_Light_DialogWhenLarge;

  public static int Base_Theme_Material3_Light_SideSheetDialog = R.style.Base_Theme_Material3_Light_SideSheetDialog;

  /**
   * Starts the 19 Base_Theme_MaterialComponents fields, running through
   * Base_Theme_MaterialComponents_Light_DialogWhenLarge.
   */
  public static int Base_Theme_MaterialComponents = R.style.Base_Theme_MaterialComponents;

  /**
   * _Bridge variants, here and in later groups, are distinct fields from their unsuffixed
   * partners; choosing one over the other is a choice of field, not a setting.
   */
  public static int Base_Theme_MaterialComponents_Bridge = R.style.Base_Theme_MaterialComponents_Bridge;

  public static int Base_Theme_MaterialComponents_CompactMenu = R.style.Base_Theme_MaterialComponents_CompactMenu;

  public static int Base_Theme_MaterialComponents_Dialog = R.style.Base_Theme_MaterialComponents_Dialog;

  public static int Base_Theme_MaterialComponents_Dialog_Alert = R.style.Base_Theme_MaterialComponents_Dialog_Alert;

  public static int Base_Theme_MaterialComponents_Dialog_Bridge = R.style.Base_Theme_MaterialComponents_Dialog_Bridge;

  public static int Base_Theme_MaterialComponents_Dialog_FixedSize = R.style.Base_Theme_MaterialComponents_Dialog_FixedSize;

  public static int Base_Theme_MaterialComponents_Dialog_MinWidth = R.style.Base_Theme_MaterialComponents_Dialog_MinWidth;

  public static int Base_Theme_MaterialComponents_DialogWhenLarge = R.style.Base_Theme_MaterialComponents_DialogWhenLarge;

  /**
   * Light entries, with and without Bridge and DarkActionBar, run from here to the end of this
   * group; each copies a different R.style entry.
   */
  public static int Base_Theme_MaterialComponents_Light = R.style.Base_Theme_MaterialComponents_Light;

  public static int Base_Theme_MaterialComponents_Light_Bridge = R.style.Base_Theme_MaterialComponents_Light_Bridge;

  public static int Base_Theme_MaterialComponents_Light_DarkActionBar = R.style.Base_Theme_MaterialComponents_Light_DarkActionBar;

  public static int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = R.style.Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge;

  public static int Base_Theme_MaterialComponents_Light_Dialog = R.style.Base_Theme_MaterialComponents_Light_Dialog;

  public static int Base_Theme_MaterialComponents_Light_Dialog_Alert = R.style.Base_Theme_MaterialComponents_Light_Dialog_Alert;

  public static int Base_Theme_MaterialComponents_Light_Dialog_Bridge = R.style.Base_Theme_MaterialComponents_Light_Dialog_Bridge;

  public static int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = R.style.Base_Theme_MaterialComponents_Light_Dialog_FixedSize;

  public static int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = R.style.Base_Theme_MaterialComponents_Light_Dialog_MinWidth;

  public static int Base_Theme_MaterialComponents_Light_DialogWhenLarge = R.style.Base_Theme_MaterialComponents_Light_DialogWhenLarge;

  /**
   * Starts the 17 Base_ThemeOverlay fields, covering AppCompat, Material3 and MaterialComponents,
   * through Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog.
   */
  public static int Base_ThemeOverlay_AppCompat = R.style.Base_ThemeOverlay_AppCompat;

  public static int Base_ThemeOverlay_AppCompat_ActionBar = R.style.Base_ThemeOverlay_AppCompat_ActionBar;

  public static int Base_ThemeOverlay_AppCompat_Dark = R.style.Base_ThemeOverlay_AppCompat_Dark;

  public static int Base_ThemeOverlay_AppCompat_Dark_ActionBar = R.style.Base_ThemeOverlay_AppCompat_Dark_ActionBar;

  public static int Base_ThemeOverlay_AppCompat_Dialog = R.style.Base_ThemeOverlay_AppCompat_Dialog;

  public static int Base_ThemeOverlay_AppCompat_Dialog_Alert = R.style.Base_ThemeOverlay_AppCompat_Dialog_Alert;

  public static int Base_ThemeOverlay_AppCompat_Light = R.style.Base_ThemeOverlay_AppCompat_Light;

  /**
   * Material3 overlay entries here are five separate fields, from AutoCompleteTextView to
   * TextInputEditText.
   */
  public static int Base_ThemeOverlay_Material3_AutoCompleteTextView = R.style.Base_ThemeOverlay_Material3_AutoCompleteTextView;

  public static int Base_ThemeOverlay_Material3_BottomSheetDialog = R.style.Base_ThemeOverlay_Material3_BottomSheetDialog;

  public static int Base_ThemeOverlay_Material3_Dialog = R.style.Base_ThemeOverlay_Material3_Dialog;

  public static int Base_ThemeOverlay_Material3_SideSheetDialog = R.style.Base_ThemeOverlay_Material3_SideSheetDialog;

  public static int Base_ThemeOverlay_Material3_TextInputEditText = R.style.Base_ThemeOverlay_Material3_TextInputEditText;

  public static int Base_ThemeOverlay_MaterialComponents_Dialog = R.style.Base_ThemeOverlay_MaterialComponents_Dialog;

  public static int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = R.style.Base_ThemeOverlay_MaterialComponents_Dialog_Alert;

  /**
   * The _Framework suffix makes these two fields distinct from the Alert overlay fields above
   * them.
   */
  public static int Base_ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = R.style.Base_ThemeOverlay_MaterialComponents_Dialog_Alert_Framework;

  public static int Base_ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = R.style.Base_ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework;

  public static int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog = R.style.Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog;

  /**
   * Single Base_Translucent field, placed between the ThemeOverlay group and the numbered V
   * groups.
   */
  public static int Base_Translucent = R.style.Base_Translucent;

  /**
   * Starts the 24 fields whose names begin with Base_V14_, running through
   * Base_V14_Widget_MaterialComponents_AutoCompleteTextView; the V14 part is only part of each
   * name and drives no selection in this class.
   */
  public static int Base_V14_ThemeOverlay_Material3_BottomSheetDialog = R.style.Base_V14_ThemeOverlay_Material3_BottomSheetDialog;

  public static int Base_V14_ThemeOverlay_Material3_SideSheetDialog = R.style.Base_V14_ThemeOverlay_Material3_SideSheetDialog;

  public static int Base_V14_ThemeOverlay_MaterialComponents_BottomSheetDialog = R.style.Base_V14_ThemeOverlay_MaterialComponents_BottomSheetDialog;

  public static int Base_V14_ThemeOverlay_MaterialComponents_Dialog = R.style.Base_V14_ThemeOverlay_MaterialComponents_Dialog;

  public static int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = R.style.Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert;

  public static int Base_V14_ThemeOverlay_MaterialComponents_MaterialAlertDialog = R.style.Base_V14_ThemeOverlay_MaterialComponents_MaterialAlertDialog;

  /**
   * Theme entries of the V14 group begin here, after the six ThemeOverlay entries; they run in
   * declared order like every other field.
   */
  public static int Base_V14_Theme_Material3_Dark = R.style.Base_V14_Theme_Material3_Dark;

  public static int Base_V14_Theme_Material3_Dark_BottomSheetDialog = R.style.Base_V14_Theme_Material3_Dark_BottomSheetDialog;

  public static int Base_V14_Theme_Material3_Dark_Dialog = R.style.Base_V14_Theme_Material3_Dark_Dialog;

  public static int Base_V14_Theme_Material3_Dark_SideSheetDialog = R.style.Base_V14_Theme_Material3_Dark_SideSheetDialog;

  public static int Base_V14_Theme_Material3_Light = R.style.Base_V14_Theme_Material3_Light;

  public static int Base_V14_Theme_Material3_Light_BottomSheetDialog = R.style.Base_V14_Theme_Material3_Light_BottomSheetDialog;

  public static int Base_V14_Theme_Material3_Light_Dialog = R.style.Base_V14_Theme_Material3_Light_Dialog;

  public static int Base_V14_Theme_Material3_Light_SideSheetDialog = R.style.Base_V14_Theme_Material3_Light_SideSheetDialog;

  public static int Base_V14_Theme_MaterialComponents = R.style.Base_V14_Theme_MaterialComponents;

  public static int Base_V14_Theme_MaterialComponents_Bridge = R.style.Base_V14_Theme_MaterialComponents_Bridge;

  public static int Base_V14_Theme_MaterialComponents_Dialog = R.style.Base_V14_Theme_MaterialComponents_Dialog;

  public static int Base_V14_Theme_MaterialComponents_Dialog_Bridge = R.style.Base_V14_Theme_MaterialComponents_Dialog_Bridge;

  public static int Base_V14_Theme_MaterialComponents_Light = R.style.Base_V14_Theme_MaterialComponents_Light;

  public static int Base_V14_Theme_MaterialComponents_Light_Bridge = R.style.Base_V14_Theme_MaterialComponents_Light_Bridge;

  public static int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = R.style.Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge;

  public static int Base_V14_Theme_MaterialComponents_Light_Dialog = R.style.Base_V14_Theme_MaterialComponents_Light_Dialog;

  public static int Base_V14_Theme_MaterialComponents_Light_Dialog_Bridge = R.style.Base_V14_Theme_MaterialComponents_Light_Dialog_Bridge;

  /**
   * Only Widget entry in the V14 group; it is separate from the
   * Base_Widget_MaterialComponents_AutoCompleteTextView field further down.
   */
  public static int Base_V14_Widget_MaterialComponents_AutoCompleteTextView = R.style.Base_V14_Widget_MaterialComponents_AutoCompleteTextView;

  /**
   * Starts the 12 fields whose names begin with Base_V21_, through
   * Base_V21_ThemeOverlay_MaterialComponents_BottomSheetDialog.
   */
  public static int Base_V21_Theme_AppCompat = R.style.Base_V21_Theme_AppCompat;

  public static int Base_V21_Theme_AppCompat_Dialog = R.style.Base_V21_Theme_AppCompat_Dialog;

  public static int Base_V21_Theme_AppCompat_Light = R.style.Base_V21_Theme_AppCompat_Light;

  public static int Base_V21_Theme_AppCompat_Light_Dialog = R.style.Base_V21_Theme_AppCompat_Light_Dialog;

  public static int Base_V21_Theme_MaterialComponents = R.style.Base_V21_Theme_MaterialComponents;

  public static int Base_V21_Theme_MaterialComponents_Dialog = R.style.Base_V21_Theme_MaterialComponents_Dialog;

  public static int Base_V21_Theme_MaterialComponents_Light = R.style.Base_V21_Theme_MaterialComponents_Light;

  public static int Base_V21_Theme_MaterialComponents_Light_Dialog = R.style.Base_V21_Theme_MaterialComponents_Light_Dialog;

  /**
   * ThemeOverlay entries of the V21 group, four fields, follow the eight Theme entries.
   */
  public static int Base_V21_ThemeOverlay_AppCompat_Dialog = R.style.Base_V21_ThemeOverlay_AppCompat_Dialog;

  public static int Base_V21_ThemeOverlay_Material3_BottomSheetDialog = R.style.Base_V21_ThemeOverlay_Material3_BottomSheetDialog;

  public static int Base_V21_ThemeOverlay_Material3_SideSheetDialog = R.style.Base_V21_ThemeOverlay_Material3_SideSheetDialog;

  public static int Base_V21_ThemeOverlay_MaterialComponents_BottomSheetDialog = R.style.Base_V21_ThemeOverlay_MaterialComponents_BottomSheetDialog;

  /**
   * V22 and V23 groups hold two fields each, a plain AppCompat theme and its Light partner.
   */
  public static int Base_V22_Theme_AppCompat = R.style.Base_V22_Theme_AppCompat;

  public static int Base_V22_Theme_AppCompat_Light = R.style.Base_V22_Theme_AppCompat_Light;

  public static int Base_V23_Theme_AppCompat = R.style.Base_V23_Theme_AppCompat;

  public static int Base_V23_Theme_AppCompat_Light = R.style.Base_V23_Theme_AppCompat_Light;

  /**
   * Four Base_V24_ fields, Dark and Light Material3 each with a Dialog variant.
   */
  public static int Base_V24_Theme_Material3_Dark = R.style.Base_V24_Theme_Material3_Dark;

  public static int Base_V24_Theme_Material3_Dark_Dialog = R.style.Base_V24_Theme_Material3_Dark_Dialog;

  public static int Base_V24_Theme_Material3_Light = R.style.Base_V24_Theme_Material3_Light;

  public static int Base_V24_Theme_Material3_Light_Dialog = R.style.Base_V24_Theme_Material3_Light_Dialog;

  /**
   * Three Base_V26_ fields: two themes and one Widget toolbar entry.
   */
  public static int Base_V26_Theme_AppCompat = R.style.Base_V26_Theme_AppCompat;

  public static int Base_V26_Theme_AppCompat_Light = R.style.Base_V26_Theme_AppCompat_Light;

  /**
   * Separate from Base_V7_Widget_AppCompat_Toolbar and Base_Widget_AppCompat_Toolbar; all three
   * read different R.style entries.
   */
  public static int Base_V26_Widget_AppCompat_Toolbar = R.style.Base_V26_Widget_AppCompat_Toolbar;

  /**
   * Two Base_V28_ fields, plain and Light.
   */
  public static int Base_V28_Theme_AppCompat = R.style.Base_V28_Theme_AppCompat;

  public static int Base_V28_Theme_AppCompat_Light = R.style.Base_V28_Theme_AppCompat_Light;

  /**
   * Starts the 8 fields whose names begin with Base_V7_, five themes and three widgets.
   */
  public static int Base_V7_Theme_AppCompat = R.style.Base_V7_Theme_AppCompat;

  public static int Base_V7_Theme_AppCompat_Dialog = R.style.Base_V7_Theme_AppCompat_Dialog;

  public static int Base_V7_Theme_AppCompat_Light = R.style.Base_V7_Theme_AppCompat_Light;

  public static int Base_V7_Theme_AppCompat_Light_Dialog = R.style.Base_V7_Theme_AppCompat_Light_Dialog;

  public static int Base_V7_ThemeOverlay_AppCompat_Dialog = R.style.Base_V7_ThemeOverlay_AppCompat_Dialog;

  public static int Base_V7_Widget_AppCompat_AutoCompleteTextView = R.style.Base_V7_Widget_AppCompat_AutoCompleteTextView;

  public static int Base_V7_Widget_AppCompat_EditText = R.style.Base_V7_Widget_AppCompat_EditText;

  public static int Base_V7_Widget_AppCompat_Toolbar = R.style.Base_V7_Widget_AppCompat_Toolbar;

  /**
   * Starts the 58 Base_Widget_AppCompat fields, running through
   * Base_Widget_AppCompat_Toolbar_Button_Navigation.
   */
  public static int Base_Widget_AppCompat_ActionBar = R.style.Base_Widget_AppCompat_ActionBar;

  public static int Base_Widget_AppCompat_ActionBar_Solid = R.style.Base_Widget_AppCompat_ActionBar_Solid;

  public static int Base_Widget_AppCompat_ActionBar_TabBar = R.style.Base_Widget_AppCompat_ActionBar_TabBar;

  public static int Base_Widget_AppCompat_ActionBar_TabText = R.style.Base_Widget_AppCompat_ActionBar_TabText;

  public static int Base_Widget_AppCompat_ActionBar_TabView = R.style.Base_Widget_AppCompat_ActionBar_TabView;

  /**
   * The ActionButton entry and its CloseMode and Overflow variants are three independent copies.
   */
  public static int Base_Widget_AppCompat_ActionButton = R.style.Base_Widget_AppCompat_ActionButton;

  public static int Base_Widget_AppCompat_ActionButton_CloseMode = R.style.Base_Widget_AppCompat_ActionButton_CloseMode;

  public static int Base_Widget_AppCompat_ActionButton_Overflow = R.style.Base_Widget_AppCompat_ActionButton_Overflow;

  public static int Base_Widget_AppCompat_ActionMode = R.style.Base_Widget_AppCompat_ActionMode;

  public static int Base_Widget_AppCompat_ActivityChooserView = R.style.Base_Widget_AppCompat_ActivityChooserView;

  public static int Base_Widget_AppCompat_AutoCompleteTextView = R.style.Base_Widget_AppCompat_AutoCompleteTextView;

  /**
   * Six Button fields and two ButtonBar fields follow; ButtonBar_AlertDialog and
   * Button_ButtonBar_AlertDialog are distinct names and distinct fields.
   */
  public static int Base_Widget_AppCompat_Button = R.style.Base_Widget_AppCompat_Button;

  public static int Base_Widget_AppCompat_Button_Borderless = R.style.Base_Widget_AppCompat_Button_Borderless;

  public static int Base_Widget_AppCompat_Button_Borderless_Colored = R.style.Base_Widget_AppCompat_Button_Borderless_Colored;

  public static int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = R.style.Base_Widget_AppCompat_Button_ButtonBar_AlertDialog;

  public static int Base_Widget_AppCompat_Button_Colored = R.style.Base_Widget_AppCompat_Button_Colored;

  public static int Base_Widget_AppCompat_Button_Small = R.style.Base_Widget_AppCompat_Button_Small;

  public static int Base_Widget_AppCompat_ButtonBar = R.style.Base_Widget_AppCompat_ButtonBar;

  public static int Base_Widget_AppCompat_ButtonBar_AlertDialog = R.style.Base_Widget_AppCompat_ButtonBar_AlertDialog;

  public static int Base_Widget_AppCompat_CompoundButton_CheckBox = R.style.Base_Widget_AppCompat_CompoundButton_CheckBox;

  public static int Base_Widget_AppCompat_CompoundButton_RadioButton = R.style.Base_Widget_AppCompat_CompoundButton_RadioButton;

  public static int Base_Widget_AppCompat_CompoundButton_Switch = R.style.Base_Widget_AppCompat_CompoundButton_Switch;

  public static int Base_Widget_AppCompat_DrawerArrowToggle = R.style.Base_Widget_AppCompat_DrawerArrowToggle;

  public static int Base_Widget_AppCompat_DrawerArrowToggle_Common = R.style.Base_Widget_AppCompat_DrawerArrowToggle_Common;

  public static int Base_Widget_AppCompat_DropDownItem_Spinner = R.style.Base_Widget_AppCompat_DropDownItem_Spinner;

  public static int Base_Widget_AppCompat_EditText = R.style.Base_Widget_AppCompat_EditText;

  public static int Base_Widget_AppCompat_ImageButton = R.style.Base_Widget_AppCompat_ImageButton;

  /**
   * Light ActionBar and PopupMenu entries, eight fields, each separate from the unprefixed entries
   * of the same stem.
   */
  public static int Base_Widget_AppCompat_Light_ActionBar = R.style.Base_Widget_AppCompat_Light_ActionBar;

  public static int Base_Widget_AppCompat_Light_ActionBar_Solid = R.style.Base_Widget_AppCompat_Light_ActionBar_Solid;

  public static int Base_Widget_AppCompat_Light_ActionBar_TabBar = R.style.Base_Widget_AppCompat_Light_ActionBar_TabBar;

  public static int Base_Widget_AppCompat_Light_ActionBar_TabText = R.style.Base_Widget_AppCompat_Light_ActionBar_TabText;

  public static int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = R.style.Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse;

  public static int Base_Widget_AppCompat_Light_ActionBar_TabView = R.style.Base_Widget_AppCompat_Light_ActionBar_TabView;

  public static int Base_Widget_AppCompat_Light_PopupMenu = R.style.Base_Widget_AppCompat_Light_PopupMenu;

  public static int Base_Widget_AppCompat_Light_PopupMenu_Overflow = R.style.Base_Widget_AppCompat_Light_PopupMenu_Overflow;

  public static int Base_Widget_AppCompat_ListMenuView = R.style.Base_Widget_AppCompat_ListMenuView;

  public static int Base_Widget_AppCompat_ListPopupWindow = R.style.Base_Widget_AppCompat_ListPopupWindow;

  public static int Base_Widget_AppCompat_ListView = R.style.Base_Widget_AppCompat_ListView;

  public static int Base_Widget_AppCompat_ListView_DropDown = R.style.Base_Widget_AppCompat_ListView_DropDown;

  public static int Base_Widget_AppCompat_ListView_Menu = R.style.Base_Widget_AppCompat_ListView_Menu;

  public static int Base_Widget_AppCompat_PopupMenu = R.style.Base_Widget_AppCompat_PopupMenu;

  public static int Base_Widget_AppCompat_PopupMenu_Overflow = R.style.Base_Widget_AppCompat_PopupMenu_Overflow;

  public static int Base_Widget_AppCompat_PopupWindow = R.style.Base_Widget_AppCompat_PopupWindow;

  /**
   * ProgressBar, RatingBar, SearchView, SeekBar and Spinner entries each come with variants that
   * are separate fields.
   */
  public static int Base_Widget_AppCompat_ProgressBar = R.style.Base_Widget_AppCompat_ProgressBar;

  public static int Base_Widget_AppCompat_ProgressBar_Horizontal = R.style.Base_Widget_AppCompat_ProgressBar_Horizontal;

  public static int Base_Widget_AppCompat_RatingBar = R.style.Base_Widget_AppCompat_RatingBar;

  public static int Base_Widget_AppCompat_RatingBar_Indicator = R.style.Base_Widget_AppCompat_RatingBar_Indicator;

  public static int Base_Widget_AppCompat_RatingBar_Small = R.style.Base_Widget_AppCompat_RatingBar_Small;

  public static int Base_Widget_AppCompat_SearchView = R.style.Base_Widget_AppCompat_SearchView;

  public static int Base_Widget_AppCompat_SearchView_ActionBar = R.style.Base_Widget_AppCompat_SearchView_ActionBar;

  public static int Base_Widget_AppCompat_SeekBar = R.style.Base_Widget_AppCompat_SeekBar;

  public static int Base_Widget_AppCompat_SeekBar_Discrete = R.style.Base_Widget_AppCompat_SeekBar_Discrete;

  public static int Base_Widget_AppCompat_Spinner = R.style.Base_Widget_AppCompat_Spinner;

  public static int Base_Widget_AppCompat_Spinner_Underlined = R.style.Base_Widget_AppCompat_Spinner_Underlined;

  public static int Base_Widget_AppCompat_TextView = R.style.Base_Widget_AppCompat_TextView;

  public static int Base_Widget_AppCompat_TextView_SpinnerItem = R.style.Base_Widget_AppCompat_TextView_SpinnerItem;

  public static int Base_Widget_AppCompat_Toolbar = R.style.Base_Widget_AppCompat_Toolbar;

  public static int Base_Widget_AppCompat_Toolbar_Button_Navigation = R.style.Base_Widget_AppCompat_Toolbar_Button_Navigation;

  /**
   * Only Base_Widget_Design field; it stands alone between the AppCompat and Material3 widget
   * groups.
   */
  public static int Base_Widget_Design_TabLayout = R.style.Base_Widget_Design_TabLayout;

  /**
   * Starts the 20 Base_Widget_Material3 fields, through Base_Widget_Material3_TabLayout_Secondary.
   */
  public static int Base_Widget_Material3_ActionBar_Solid = R.style.Base_Widget_Material3_ActionBar_Solid;

  public static int Base_Widget_Material3_ActionMode = R.style.Base_Widget_Material3_ActionMode;

  public static int Base_Widget_Material3_BottomNavigationView = R.style.Base_Widget_Material3_BottomNavigationView;

  public static int Base_Widget_Material3_CardView = R.style.Base_Widget_Material3_CardView;

  public static int Base_Widget_Material3_Chip = R.style.Base_Widget_Material3_Chip;

  public static int Base_Widget_Material3_CollapsingToolbar = R.style.Base_Widget_Material3_CollapsingToolbar;

  public static int Base_Widget_Material3_CompoundButton_CheckBox = R.style.Base_Widget_Material3_CompoundButton_CheckBox;

  public static int Base_Widget_Material3_CompoundButton_RadioButton = R.style.Base_Widget_Material3_CompoundButton_RadioButton;

  public static int Base_Widget_Material3_CompoundButton_Switch = R.style.Base_Widget_Material3_CompoundButton_Switch;

  public static int Base_Widget_Material3_ExtendedFloatingActionButton = R.style.Base_Widget_Material3_ExtendedFloatingActionButton;

  public static int Base_Widget_Material3_ExtendedFloatingActionButton_Icon = R.style.Base_Widget_Material3_ExtendedFloatingActionButton_Icon;

  /**
   * The FloatingActionButton entry and its Large and Small variants are three independent copies.
   */
  public static int Base_Widget_Material3_FloatingActionButton = R.style.Base_Widget_Material3_FloatingActionButton;

  public static int Base_Widget_Material3_FloatingActionButton_Large = R.style.Base_Widget_Material3_FloatingActionButton_Large;

  public static int Base_Widget_Material3_FloatingActionButton_Small = R.style.Base_Widget_Material3_FloatingActionButton_Small;

  public static int Base_Widget_Material3_Light_ActionBar_Solid = R.style.Base_Widget_Material3_Light_ActionBar_Solid;

  public static int Base_Widget_Material3_MaterialCalendar_NavigationButton = R.style.Base_Widget_Material3_MaterialCalendar_NavigationButton;

  public static int Base_Widget_Material3_Snackbar = R.style.Base_Widget_Material3_Snackbar;

  public static int Base_Widget_Material3_TabLayout = R.style.Base_Widget_Material3_TabLayout;

  public static int Base_Widget_Material3_TabLayout_OnSurface = R.style.Base_Widget_Material3_TabLayout_OnSurface;

  public static int Base_Widget_Material3_TabLayout_Secondary = R.style.Base_Widget_Material3_TabLayout_Secondary;

  /**
   * Starts the 14 Base_Widget_MaterialComponents fields, through
   * Base_Widget_MaterialComponents_TextView, which closes the Base_ block.
   */
  public static int Base_Widget_MaterialComponents_AutoCompleteTextView = R.style.Base_Widget_MaterialComponents_AutoCompleteTextView;

  public static int Base_Widget_MaterialComponents_CheckedTextView = R.style.Base_Widget_MaterialComponents_CheckedTextView;

  public static int Base_Widget_MaterialComponents_Chip = R.style.Base_Widget_MaterialComponents_Chip;

  public static int Base_Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = R.style.Base_Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton;

  public static int Base_Widget_MaterialComponents_MaterialCalendar_NavigationButton = R.style.Base_Widget_MaterialComponents_MaterialCalendar_NavigationButton;

  /**
   * Four PopupMenu fields: the plain entry plus ContextMenu, ListPopupWindow and Overflow.
   */
  public static int Base_Widget_MaterialComponents_PopupMenu = R.style.Base_Widget_MaterialComponents_PopupMenu;

  public static int Base_Widget_MaterialComponents_PopupMenu_ContextMenu = R.style.Base_Widget_MaterialComponents_PopupMenu_ContextMenu;

  public static int Base_Widget_MaterialComponents_PopupMenu_ListPopupWindow = R.style.Base_Widget_MaterialComponents_PopupMenu_ListPopupWindow;

  public static int Base_Widget_MaterialComponents_PopupMenu_Overflow = R.style.Base_Widget_MaterialComponents_PopupMenu_Overflow;

  public static int Base_Widget_MaterialComponents_Slider = R.style.Base_Widget_MaterialComponents_Slider;

  public static int Base_Widget_MaterialComponents_Snackbar = R.style.Base_Widget_MaterialComponents_Snackbar;

  public static int Base_Widget_MaterialComponents_TextInputEditText = R.style.Base_Widget_MaterialComponents_TextInputEditText;

  public static int Base_Widget_MaterialComponents_TextInputLayout = R.style.Base_Widget_MaterialComponents_TextInputLayout;

  public static int Base_Widget_MaterialComponents_TextView = R.style.Base_Widget_MaterialComponents_TextView;

  /**
   * Three CardView fields, plain, Dark and Light.
   */
  public static int CardView = R.style.CardView;

  public static int CardView_Dark = R.style.CardView_Dark;

  public static int CardView_Light = R.style.CardView_Light;

  /**
   * The fields from here to MainTheme are single entries with no shared prefix; each is copied on
   * its own like the rest.
   */
  public static int ChatTransparentDialog = R.style.ChatTransparentDialog;

  public static int ComponentPopupWindowAnimation = R.style.ComponentPopupWindowAnimation;

  public static int DyncNotSyncCircleDialog = R.style.DyncNotSyncCircleDialog;

  public static int HostDialogBottomAnim = R.style.HostDialogBottomAnim;

  /**
   * Host_AppTheme_Transparent starts with a capital H and is a different member from the lowercase
   * host_ fields near the end; Java treats them as unrelated names.
   */
  public static int Host_AppTheme_Transparent = R.style.Host_AppTheme_Transparent;

  public static int LockScreenTheme = R.style.LockScreenTheme;

  public static int MainTheme = R.style.MainTheme;

  /**
   * Starts the 20 MaterialAlertDialog fields: ten with Material3 in the name, then ten with
   * MaterialComponents.
   */
  public static int MaterialAlertDialog_Material3 = R.style.MaterialAlertDialog_Material3;

  public static int MaterialAlertDialog_Material3_Animation = R.style.MaterialAlertDialog_Material3_Animation;

  public static int MaterialAlertDialog_Material3_Body_Text = R.style.MaterialAlertDialog_Material3_Body_Text;

  /**
   * _CenterStacked variants are separate from the entries they follow; in this group each Title
   * Icon, Panel and Text entry has one.
   */
  public static int MaterialAlertDialog_Material3_Body_Text_CenterStacked = R.style.MaterialAlertDialog_Material3_Body_Text_CenterStacked;

  public static int MaterialAlertDialog_Material3_Title_Icon = R.style.MaterialAlertDialog_Material3_Title_Icon;

  public static int MaterialAlertDialog_Material3_Title_Icon_CenterStacked = R.style.MaterialAlertDialog_Material3_Title_Icon_CenterStacked;

  public static int MaterialAlertDialog_Material3_Title_Panel = R.style.MaterialAlertDialog_Material3_Title_Panel;

  public static int MaterialAlertDialog_Material3_Title_Panel_CenterStacked = R.style.MaterialAlertDialog_Material3_Title_Panel_CenterStacked;

  public static int MaterialAlertDialog_Material3_Title_Text = R.style.MaterialAlertDialog_Material3_Title_Text;

  public static int MaterialAlertDialog_Material3_Title_Text_CenterStacked = R.style.MaterialAlertDialog_Material3_Title_Text_CenterStacked;

  /**
   * MaterialComponents entries start here; of the ten, only these include Picker_Date fields,
   * which have no Material3 counterparts in this class.
   */
  public static int MaterialAlertDialog_MaterialComponents = R.style.MaterialAlertDialog_MaterialComponents;

  public static int MaterialAlertDialog_MaterialComponents_Body_Text = R.style.MaterialAlertDialog_MaterialComponents_Body_Text;

  public static int MaterialAlertDialog_MaterialComponents_Picker_Date_Calendar = R.style.MaterialAlertDialog_MaterialComponents_Picker_Date_Calendar;

  public static int MaterialAlertDialog_MaterialComponents_Picker_Date_Spinner = R.style.MaterialAlertDialog_MaterialComponents_Picker_Date_Spinner;

  public static int MaterialAlertDialog_MaterialComponents_Title_Icon = R.style.MaterialAlertDialog_MaterialComponents_Title_Icon;

  public static int MaterialAlertDialog_MaterialComponents_Title_Icon_CenterStacked = R.style.MaterialAlertDialog_MaterialComponents_Title_Icon_CenterStacked;

  public static int MaterialAlertDialog_MaterialComponents_Title_Panel = R.style.MaterialAlertDialog_MaterialComponents_Title_Panel;

  public static int MaterialAlertDialog_MaterialComponents_Title_Panel_CenterStacked = R.style.MaterialAlertDialog_MaterialComponents_Title_Panel_CenterStacked;

  public static int MaterialAlertDialog_MaterialComponents_Title_Text = R.style.MaterialAlertDialog_MaterialComponents_Title_Text;

  public static int MaterialAlertDialog_MaterialComponents_Title_Text_CenterStacked = R.style.MaterialAlertDialog_MaterialComponents_Title_Text_CenterStacked;

  /**
   * Single field between the MaterialAlertDialog and Platform groups.
   */
  public static int MyDialogTopRight = R.style.MyDialogTopRight;

  /**
   * Starts the 14 Platform_ fields, through Platform_Widget_AppCompat_Spinner.
   */
  public static int Platform_AppCompat = R.style.Platform_AppCompat;

  public static int Platform_AppCompat_Light = R.style.Platform_AppCompat_Light;

  public static int Platform_MaterialComponents = R.style.Platform_MaterialComponents;

  public static int Platform_MaterialComponents_Dialog = R.style.Platform_MaterialComponents_Dialog;

  public static int Platform_MaterialComponents_Light = R.style.Platform_MaterialComponents_Light;

  public static int Platform_MaterialComponents_Light_Dialog = R.style.Platform_MaterialComponents_Light_Dialog;

  public static int Platform_ThemeOverlay_AppCompat = R.style.Platform_ThemeOverlay_AppCompat;

  public static int Platform_ThemeOverlay_AppCompat_Dark = R.style.Platform_ThemeOverlay_AppCompat_Dark;

  public static int Platform_ThemeOverlay_AppCompat_Light = R.style.Platform_ThemeOverlay_AppCompat_Light;

  /**
   * Platform_V21 and Platform_V25 each hold a plain and a Light entry, four fields in all.
   */
  public static int Platform_V21_AppCompat = R.style.Platform_V21_AppCompat;

  public static int Platform_V21_AppCompat_Light = R.style.Platform_V21_AppCompat_Light;

  public static int Platform_V25_AppCompat = R.style.Platform_V25_AppCompat;

  public static int Platform_V25_AppCompat_Light = R.style.Platform_V25_AppCompat_Light;

  public static int Platform_Widget_AppCompat_Spinner = R.style.Platform_Widget_AppCompat_Spinner;

  /**
   * Starts the 15 RtlOverlay fields, through RtlOverlay_Widget_AppCompat_SearchView_MagIcon.
   */
  public static int RtlOverlay_DialogWindowTitle_AppCompat = R.style.RtlOverlay_DialogWindowTitle_AppCompat;

  public static int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = R.style.RtlOverlay_Widget_AppCompat_ActionBar_TitleItem;

  public static int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = R.style.RtlOverlay_Widget_AppCompat_DialogTitle_Icon;

  /**
   * Six PopupMenuItem fields follow: the plain entry plus InternalGroup, Shortcut, SubmenuArrow,
   * Text and Title.
   */
  public static int RtlOverlay_Widget_AppCompat_PopupMenuItem = R.style.RtlOverlay_Widget_AppCompat_PopupMenuItem;

  public static int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = R.style.RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup;

  public static int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = R.style.RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut;

  public static int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = R.style.RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow;

  public static int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = R.style.RtlOverlay_Widget_AppCompat_PopupMenuItem_Text;

  public static int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = R.style.RtlOverlay_Widget_AppCompat_PopupMenuItem_Title;

  /**
   * Search_DropDown and its Icon1, Icon2, Query and Text variants are five separate copies; Icon1
   * and Icon2 differ only by the final digit.
   */
  public static int RtlOverlay_Widget_AppCompat_Search_DropDown = R.style.RtlOverlay_Widget_AppCompat_Search_DropDown;

  public static int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = R.style.RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1;

  public static int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = R.style.RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2;

  public static int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = R.style.RtlOverlay_Widget_AppCompat_Search_DropDown_Query;

  public static int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = R.style.RtlOverlay_Widget_AppCompat_Search_DropDown_Text;

  public static int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = R.style.RtlOverlay_Widget_AppCompat_SearchView_MagIcon;

  /**
   * Two RtlUnderlay fields, the only ones with that prefix.
   */
  public static int RtlUnderlay_Widget_AppCompat_ActionButton = R.style.RtlUnderlay_Widget_AppCompat_ActionButton;

  public static int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = R.style.RtlUnderlay_Widget_AppCompat_ActionButton_Overflow;

  /**
   * Starts the 25 ShapeAppearance_M3 fields: 18 with Comp in the name, then 7 with Sys.
   */
  public static int ShapeAppearance_M3_Comp_Badge_Large_Shape = R.style.ShapeAppearance_M3_Comp_Badge_Large_Shape;

  public static int ShapeAppearance_M3_Comp_Badge_Shape = R.style.ShapeAppearance_M3_Comp_Badge_Shape;

  public static int ShapeAppearance_M3_Comp_BottomAppBar_Container_Shape = R.style.ShapeAppearance_M3_Comp_BottomAppBar_Container_Shape;

  public static int ShapeAppearance_M3_Comp_DatePicker_Modal_Date_Container_Shape = R.style.ShapeAppearance_M3_Comp_DatePicker_Modal_Date_Container_Shape;

  public static int ShapeAppearance_M3_Comp_FilledButton_Container_Shape = R.style.ShapeAppearance_M3_Comp_FilledButton_Container_Shape;

  public static int ShapeAppearance_M3_Comp_NavigationBar_ActiveIndicator_Shape = R.style.ShapeAppearance_M3_Comp_NavigationBar_ActiveIndicator_Shape;

  public static int ShapeAppearance_M3_Comp_NavigationBar_Container_Shape = R.style.ShapeAppearance_M3_Comp_NavigationBar_Container_Shape;

  public static int ShapeAppearance_M3_Comp_NavigationDrawer_ActiveIndicator_Shape = R.style.ShapeAppearance_M3_Comp_NavigationDrawer_ActiveIndicator_Shape;

  public static int ShapeAppearance_M3_Comp_NavigationRail_ActiveIndicator_Shape = R.style.ShapeAppearance_M3_Comp_NavigationRail_ActiveIndicator_Shape;

  public static int ShapeAppearance_M3_Comp_NavigationRail_Container_Shape = R.style.ShapeAppearance_M3_Comp_NavigationRail_Container_Shape;

  public static int ShapeAppearance_M3_Comp_SearchBar_Avatar_Shape = R.style.ShapeAppearance_M3_Comp_SearchBar_Avatar_Shape;

  public static int ShapeAppearance_M3_Comp_SearchBar_Container_Shape = R.style.ShapeAppearance_M3_Comp_SearchBar_Container_Shape;

  public static int ShapeAppearance_M3_Comp_SearchView_FullScreen_Container_Shape = R.style.ShapeAppearance_M3_Comp_SearchView_FullScreen_Container_Shape;

  public static int ShapeAppearance_M3_Comp_Sheet_Side_Docked_Container_Shape = R.style.ShapeAppearance_M3_Comp_Sheet_Side_Docked_Container_Shape;

  public static int ShapeAppearance_M3_Comp_Switch_Handle_Shape = R.style.ShapeAppearance_M3_Comp_Switch_Handle_Shape;

  public static int ShapeAppearance_M3_Comp_Switch_StateLayer_Shape = R.style.ShapeAppearance_M3_Comp_Switch_StateLayer_Shape;

  public static int ShapeAppearance_M3_Comp_Switch_Track_Shape = R.style.ShapeAppearance_M3_Comp_Switch_Track_Shape;

  public static int ShapeAppearance_M3_Comp_TextButton_Container_Shape = R.style.ShapeAppearance_M3_Comp_TextButton_Container_Shape;

  /**
   * Seven Sys corner fields: ExtraLarge, ExtraSmall, Full, Large, Medium, None and Small, listed
   * alphabetically rather than by size.
   */
  public static int ShapeAppearance_M3_Sys_Shape_Corner_ExtraLarge = R.style.ShapeAppearance_M3_Sys_Shape_Corner_ExtraLarge;

  public static int ShapeAppearance_M3_Sys_Shape_Corner_ExtraSmall = R.style.ShapeAppearance_M3_Sys_Shape_Corner_ExtraSmall;

  public static int ShapeAppearance_M3_Sys_Shape_Corner_Full = R.style.ShapeAppearance_M3_Sys_Shape_Corner_Full;

  public static int ShapeAppearance_M3_Sys_Shape_Corner_Large = R.style.ShapeAppearance_M3_Sys_Shape_Corner_Large;

  public static int ShapeAppearance_M3_Sys_Shape_Corner_Medium = R.style.ShapeAppearance_M3_Sys_Shape_Corner_Medium;

  public static int ShapeAppearance_M3_Sys_Shape_Corner_None = R.style.ShapeAppearance_M3_Sys_Shape_Corner_None;

  public static int ShapeAppearance_M3_Sys_Shape_Corner_Small = R.style.ShapeAppearance_M3_Sys_Shape_Corner_Small;

  /**
   * Starts the 12 ShapeAppearance_Material3 fields; the first seven repeat the corner size names
   * of the Sys group above but read different R.style entries.
   */
  public static int ShapeAppearance_Material3_Corner_ExtraLarge = R.style.ShapeAppearance_Material3_Corner_ExtraLarge;

  public static int ShapeAppearance_Material3_Corner_ExtraSmall = R.style.ShapeAppearance_Material3_Corner_ExtraSmall;

  public static int ShapeAppearance_Material3_Corner_Full = R.style.ShapeAppearance_Material3_Corner_Full;

  public static int ShapeAppearance_Material3_Corner_Large = R.style.ShapeAppearance_Material3_Corner_Large;

  public static int ShapeAppearance_Material3_Corner_Medium = R.style.ShapeAppearance_Material3_Corner_Medium;

  public static int ShapeAppearance_Material3_Corner_None = R.style.ShapeAppearance_Material3_Corner_None;

  public static int ShapeAppearance_Material3_Corner_Small = R.style.ShapeAppearance_Material3_Corner_Small;

  /**
   * The component size entries Large, Medium and Small are not adjacent here because
   * NavigationBarView_ActiveIndicator sorts between them.
   */
  public static int ShapeAppearance_Material3_LargeComponent = R.style.ShapeAppearance_Material3_LargeComponent;

  public static int ShapeAppearance_Material3_MediumComponent = R.style.ShapeAppearance_Material3_MediumComponent;

  public static int ShapeAppearance_Material3_NavigationBarView_ActiveIndicator = R.style.ShapeAppearance_Material3_NavigationBarView_ActiveIndicator;

  public static int ShapeAppearance_Material3_SmallComponent = R.style.ShapeAppearance_Material3_SmallComponent;

  public static int ShapeAppearance_Material3_Tooltip = R.style.ShapeAppearance_Material3_Tooltip;

  /**
   * Six ShapeAppearance_MaterialComponents fields, through Tooltip.
   */
  public static int ShapeAppearance_MaterialComponents = R.style.ShapeAppearance_MaterialComponents;

  public static int ShapeAppearance_MaterialComponents_Badge = R.style.ShapeAppearance_MaterialComponents_Badge;

  public static int ShapeAppearance_MaterialComponents_LargeComponent = R.style.ShapeAppearance_MaterialComponents_LargeComponent;

  public static int ShapeAppearance_MaterialComponents_MediumComponent = R.style.ShapeAppearance_MaterialComponents_MediumComponent;

  public static int ShapeAppearance_MaterialComponents_SmallComponent = R.style.ShapeAppearance_MaterialComponents_SmallComponent;

  public static int ShapeAppearance_MaterialComponents_Tooltip = R.style.ShapeAppearance_MaterialComponents_Tooltip;

  /**
   * Starts the 19 ShapeAppearanceOverlay fields, through
   * ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox.
   */
  public static int ShapeAppearanceOverlay_Material3_Button = R.style.ShapeAppearanceOverlay_Material3_Button;

  public static int ShapeAppearanceOverlay_Material3_Chip = R.style.ShapeAppearanceOverlay_Material3_Chip;

  /**
   * Four Corner fields, Bottom, Left, Right and Top, each an independent copy.
   */
  public static int ShapeAppearanceOverlay_Material3_Corner_Bottom = R.style.ShapeAppearanceOverlay_Material3_Corner_Bottom;

  public static int ShapeAppearanceOverlay_Material3_Corner_Left = R.style.ShapeAppearanceOverlay_Material3_Corner_Left;

  public static int ShapeAppearanceOverlay_Material3_Corner_Right = R.style.ShapeAppearanceOverlay_Material3_Corner_Right;

  public static int ShapeAppearanceOverlay_Material3_Corner_Top = R.style.ShapeAppearanceOverlay_Material3_Corner_Top;

  public static int ShapeAppearanceOverlay_Material3_FloatingActionButton = R.style.ShapeAppearanceOverlay_Material3_FloatingActionButton;

  public static int ShapeAppearanceOverlay_Material3_NavigationView_Item = R.style.ShapeAppearanceOverlay_Material3_NavigationView_Item;

  public static int ShapeAppearanceOverlay_Material3_SearchBar = R.style.ShapeAppearanceOverlay_Material3_SearchBar;

  public static int ShapeAppearanceOverlay_Material3_SearchView = R.style.ShapeAppearanceOverlay_Material3_SearchView;

  public static int ShapeAppearanceOverlay_MaterialAlertDialog_Material3 = R.style.ShapeAppearanceOverlay_MaterialAlertDialog_Material3;

  public static int ShapeAppearanceOverlay_MaterialComponents_BottomSheet = R.style.ShapeAppearanceOverlay_MaterialComponents_BottomSheet;

  public static int ShapeAppearanceOverlay_MaterialComponents_Chip = R.style.ShapeAppearanceOverlay_MaterialComponents_Chip;

  public static int ShapeAppearanceOverlay_MaterialComponents_ExtendedFloatingActionButton = R.style.ShapeAppearanceOverlay_MaterialComponents_ExtendedFloatingActionButton;

  public static int ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton = R.style.ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton;

  /**
   * Three MaterialCalendar overlay fields: Day, Window_Fullscreen and Year.
   */
  public static int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = R.style.ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day;

  public static int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen = R.style.ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen;

  public static int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year = R.style.ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year;

  public static int ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox = R.style.ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox;

  /**
   * The next two fields stand alone with no shared prefix.
   */
  public static int SinaWBShareStyle = R.style.SinaWBShareStyle;

  public static int SmartRefreshStyle = R.style.SmartRefreshStyle;

  /**
   * Three Snackbar fields, separate from the Widget and Base_Widget Snackbar entries elsewhere.
   */
  public static int Snackbar = R.style.Snackbar;

  public static int Snackbar_Text = R.style.Snackbar_Text;

  public static int Snackbar_Text_Action = R.style.Snackbar_Text_Action;

  /**
   * Starts the 48 TextAppearance_AppCompat fields, through
   * TextAppearance_AppCompat_Widget_TextView_SpinnerItem.
   */
  public static int TextAppearance_AppCompat = R.style.TextAppearance_AppCompat;

  public static int TextAppearance_AppCompat_Body1 = R.style.TextAppearance_AppCompat_Body1;

  public static int TextAppearance_AppCompat_Body2 = R.style.TextAppearance_AppCompat_Body2;

  public static int TextAppearance_AppCompat_Button = R.style.TextAppearance_AppCompat_Button;

  public static int TextAppearance_AppCompat_Caption = R.style.TextAppearance_AppCompat_Caption;

  public static int TextAppearance_AppCompat_Display1 = R.style.TextAppearance_AppCompat_Display1;

  public static int TextAppearance_AppCompat_Display2 = R.style.TextAppearance_AppCompat_Display2;

  public static int TextAppearance_AppCompat_Display3 = R.style.TextAppearance_AppCompat_Display3;

  public static int TextAppearance_AppCompat_Display4 = R.style.TextAppearance_AppCompat_Display4;

  public static int TextAppearance_AppCompat_Headline = R.style.TextAppearance_AppCompat_Headline;

  public static int TextAppearance_AppCompat_Inverse = R.style.TextAppearance_AppCompat_Inverse;

  public static int TextAppearance_AppCompat_Large = R.style.TextAppearance_AppCompat_Large;

  public static int TextAppearance_AppCompat_Large_Inverse = R.style.TextAppearance_AppCompat_Large_Inverse;

  /**
   * Four Light fields, for SearchResult and PopupMenu, come between Large_Inverse and Medium.
   */
  public static int TextAppearance_AppCompat_Light_SearchResult_Subtitle = R.style.TextAppearance_AppCompat_Light_SearchResult_Subtitle;

  public static int TextAppearance_AppCompat_Light_SearchResult_Title = R.style.TextAppearance_AppCompat_Light_SearchResult_Title;

  public static int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = R.style.TextAppearance_AppCompat_Light_Widget_PopupMenu_Large;

  public static int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = R.style.TextAppearance_AppCompat_Light_Widget_PopupMenu_Small;

  public static int TextAppearance_AppCompat_Medium = R.style.TextAppearance_AppCompat_Medium;

  public static int TextAppearance_AppCompat_Medium_Inverse = R.style.TextAppearance_AppCompat_Medium_Inverse;

  public static int TextAppearance_AppCompat_Menu = R.style.TextAppearance_AppCompat_Menu;

  public static int TextAppearance_AppCompat_SearchResult_Subtitle = R.style.TextAppearance_AppCompat_SearchResult_Subtitle;

  public static int TextAppearance_AppCompat_SearchResult_Title = R.style.TextAppearance_AppCompat_SearchResult_Title;

  public static int TextAppearance_AppCompat_Small = R.style.TextAppearance_AppCompat_Small;

  public static int TextAppearance_AppCompat_Small_Inverse = R.style.TextAppearance_AppCompat_Small_Inverse;

  public static int TextAppearance_AppCompat_Subhead = R.style.TextAppearance_AppCompat_Subhead;

  public static int TextAppearance_AppCompat_Subhead_Inverse = R.style.TextAppearance_AppCompat_Subhead_Inverse;

  public static int TextAppearance_AppCompat_Title = R.style.TextAppearance_AppCompat_Title;

  public static int TextAppearance_AppCompat_Title_Inverse = R.style.TextAppearance_AppCompat_Title_Inverse;

  public static int TextAppearance_AppCompat_Tooltip = R.style.TextAppearance_AppCompat_Tooltip;

  /**
   * Widget entries begin here; this group has ActionMode _Inverse variants that the
   * Base_TextAppearance group does not.
   */
  public static int TextAppearance_AppCompat_Widget_ActionBar_Menu = R.style.TextAppearance_AppCompat_Widget_ActionBar_Menu;

  public static int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = R.style.TextAppearance_AppCompat_Widget_ActionBar_Subtitle;

  public static int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = R.style.TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse;

  public static int TextAppearance_AppCompat_Widget_ActionBar_Title = R.style.TextAppearance_AppCompat_Widget_ActionBar_Title;

  public static int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = R.style.TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse;

  public static int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = R.style.TextAppearance_AppCompat_Widget_ActionMode_Subtitle;

  public static int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = R.style.TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse;

  public static int TextAppearance_AppCompat_Widget_ActionMode_Title = R.style.TextAppearance_AppCompat_Widget_ActionMode_Title;

  public static int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = R.style.TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse;

  public static int TextAppearance_AppCompat_Widget_Button = R.style.TextAppearance_AppCompat_Widget_Button;

  public static int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = R.style.TextAppearance_AppCompat_Widget_Button_Borderless_Colored;

  public static int TextAppearance_AppCompat_Widget_Button_Colored = R.style.TextAppearance_AppCompat_Widget_Button_Colored;

  public static int TextAppearance_AppCompat_Widget_Button_Inverse = R.style.TextAppearance_AppCompat_Widget_Button_Inverse;

  public static int TextAppearance_AppCompat_Widget_DropDownItem = R.style.TextAppearance_AppCompat_Widget_DropDownItem;

  public static int TextAppearance_AppCompat_Widget_PopupMenu_Header = R.style.TextAppearance_AppCompat_Widget_PopupMenu_Header;

  public static int TextAppearance_AppCompat_Widget_PopupMenu_Large = R.style.TextAppearance_AppCompat_Widget_PopupMenu_Large;

  public static int TextAppearance_AppCompat_Widget_PopupMenu_Small = R.style.TextAppearance_AppCompat_Widget_PopupMenu_Small;

  public static int TextAppearance_AppCompat_Widget_Switch = R.style.TextAppearance_AppCompat_Widget_Switch;

  public static int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = R.style.TextAppearance_AppCompat_Widget_TextView_SpinnerItem;

  /**
   * Starts the 10 TextAppearance_Compat_Notification fields; Info, Line2, Time and Title each have
   * a _Media variant.
   */
  public static int TextAppearance_Compat_Notification = R.style.TextAppearance_Compat_Notification;

  public static int TextAppearance_Compat_Notification_Info = R.style.TextAppearance_Compat_Notification_Info;

  public static int TextAppearance_Compat_Notification_Info_Media = R.style.TextAppearance_Compat_Notification_Info_Media;

  public static int TextAppearance_Compat_Notification_Line2 = R.style.TextAppearance_Compat_Notification_Line2;

  public static int TextAppearance_Compat_Notification_Line2_Media = R.style.TextAppearance_Compat_Notification_Line2_Media;

  public static int TextAppearance_Compat_Notification_Media = R.style.TextAppearance_Compat_Notification_Media;

  public static int TextAppearance_Compat_Notification_Time = R.style.TextAppearance_Compat_Notification_Time;

  public static int TextAppearance_Compat_Notification_Time_Media = R.style.TextAppearance_Compat_Notification_Time_Media;

  public static int TextAppearance_Compat_Notification_Title = R.style.TextAppearance_Compat_Notification_Title;

  public static int TextAppearance_Compat_Notification_Title_Media = R.style.TextAppearance_Compat_Notification_Title_Media;

  /**
   * Starts the 11 TextAppearance_Design fields, through TextAppearance_Design_Tab.
   */
  public static int TextAppearance_Design_CollapsingToolbar_Expanded = R.style.TextAppearance_Design_CollapsingToolbar_Expanded;

  /**
   * Counter and Counter_Overflow are separate fields even though one name extends the other.
   */
  public static int TextAppearance_Design_Counter = R.style.TextAppearance_Design_Counter;

  public static int TextAppearance_Design_Counter_Overflow = R.style.TextAppearance_Design_Counter_Overflow;

  public static int TextAppearance_Design_Error = R.style.TextAppearance_Design_Error;

  public static int TextAppearance_Design_HelperText = R.style.TextAppearance_Design_HelperText;

  public static int TextAppearance_Design_Hint = R.style.TextAppearance_Design_Hint;

  public static int TextAppearance_Design_Placeholder = R.style.TextAppearance_Design_Placeholder;

  public static int TextAppearance_Design_Prefix = R.style.TextAppearance_Design_Prefix;

  public static int TextAppearance_Design_Snackbar_Message = R.style.TextAppearance_Design_Snackbar_Message;

  public static int TextAppearance_Design_Suffix = R.style.TextAppearance_Design_Suffix;

  public static int TextAppearance_Design_Tab = R.style.TextAppearance_Design_Tab;

  /**
   * Starts the 15 TextAppearance_M3_Sys_Typescale fields: Body, Display, Headline, Label and
   * Title, each in Large, Medium and Small, so 5 times 3 is 15.
   */
  public static int TextAppearance_M3_Sys_Typescale_BodyLarge = R.style.TextAppearance_M3_Sys_Typescale_BodyLarge;

  public static int TextAppearance_M3_Sys_Typescale_BodyMedium = R.style.TextAppearance_M3_Sys_Typescale_BodyMedium;

  public static int TextAppearance_M3_Sys_Typescale_BodySmall = R.style.TextAppearance_M3_Sys_Typescale_BodySmall;

  public static int TextAppearance_M3_Sys_Typescale_DisplayLarge = R.style.TextAppearance_M3_Sys_Typescale_DisplayLarge;

  public static int TextAppearance_M3_Sys_Typescale_DisplayMedium = R.style.TextAppearance_M3_Sys_Typescale_DisplayMedium;

  public static int TextAppearance_M3_Sys_Typescale_DisplaySmall = R.style.TextAppearance_M3_Sys_Typescale_DisplaySmall;

  public static int TextAppearance_M3_Sys_Typescale_HeadlineLarge = R.style.TextAppearance_M3_Sys_Typescale_HeadlineLarge;

  public static int TextAppearance_M3_Sys_Typescale_HeadlineMedium = R.style.TextAppearance_M3_Sys_Typescale_HeadlineMedium;

  public static int TextAppearance_M3_Sys_Typescale_HeadlineSmall = R.style.TextAppearance_M3_Sys_Typescale_HeadlineSmall;

  public static int TextAppearance_M3_Sys_Typescale_LabelLarge = R.style.TextAppearance_M3_Sys_Typescale_LabelLarge;

  public static int TextAppearance_M3_Sys_Typescale_LabelMedium = R.style.TextAppearance_M3_Sys_Typescale_LabelMedium;

  public static int TextAppearance_M3_Sys_Typescale_LabelSmall = R.style.TextAppearance_M3_Sys_Typescale_LabelSmall;

  public static int TextAppearance_M3_Sys_Typescale_TitleLarge = R.style.TextAppearance_M3_Sys_Typescale_TitleLarge;

  public static int TextAppearance_M3_Sys_Typescale_TitleMedium = R.style.TextAppearance_M3_Sys_Typescale_TitleMedium;

  public static int TextAppearance_M3_Sys_Typescale_TitleSmall = R.style.TextAppearance_M3_Sys_Typescale_TitleSmall;

  /**
   * Starts the 21 TextAppearance_Material3 fields; the same five scale names in three sizes
   * account for 15, plus ActionBar, MaterialTimePicker and SearchBar or SearchView entries for the
   * other 6.
   */
  public static int TextAppearance_Material3_ActionBar_Subtitle = R.style.TextAppearance_Material3_ActionBar_Subtitle;

  public static int TextAppearance_Material3_ActionBar_Title = R.style.TextAppearance_Material3_ActionBar_Title;

  public static int TextAppearance_Material3_BodyLarge = R.style.TextAppearance_Material3_BodyLarge;

  public static int TextAppearance_Material3_BodyMedium = R.style.TextAppearance_Material3_BodyMedium;

  public static int TextAppearance_Material3_BodySmall = R.style.TextAppearance_Material3_BodySmall;

  public static int TextAppearance_Material3_DisplayLarge = R.style.TextAppearance_Material3_DisplayLarge;

  public static int TextAppearance_Material3_DisplayMedium = R.style.TextAppearance_Material3_DisplayMedium;

  public static int TextAppearance_Material3_DisplaySmall = R.style.TextAppearance_Material3_DisplaySmall;

  public static int TextAppearance_Material3_HeadlineLarge = R.style.TextAppearance_Material3_HeadlineLarge;

  public static int TextAppearance_Material3_HeadlineMedium = R.style.TextAppearance_Material3_HeadlineMedium;

  public static int TextAppearance_Material3_HeadlineSmall = R.style.TextAppearance_Material3_HeadlineSmall;

  public static int TextAppearance_Material3_LabelLarge = R.style.TextAppearance_Material3_LabelLarge;

  public static int TextAppearance_Material3_LabelMedium = R.style.TextAppearance_Material3_LabelMedium;

  public static int TextAppearance_Material3_LabelSmall = R.style.TextAppearance_Material3_LabelSmall;

  public static int TextAppearance_Material3_MaterialTimePicker_Title = R.style.TextAppearance_Material3_MaterialTimePicker_Title;

  public static int TextAppearance_Material3_SearchBar = R.style.TextAppearance_Material3_SearchBar;

  public static int TextAppearance_Material3_SearchView = R.style.TextAppearance_Material3_SearchView;

  public static int TextAppearance_Material3_SearchView_Prefix = R.style.TextAppearance_Material3_SearchView_Prefix;

  public static int TextAppearance_Material3_TitleLarge = R.style.TextAppearance_Material3_TitleLarge;

  public static int TextAppearance_Material3_TitleMedium = R.style.TextAppearance_Material3_TitleMedium;

  public static int TextAppearance_Material3_TitleSmall = R.style.TextAppearance_Material3_TitleSmall;

  /**
   * Starts the 17 TextAppearance_MaterialComponents fields; Headline1 to Headline6 are six
   * separate copies told apart only by the digit.
   */
  public static int TextAppearance_MaterialComponents_Badge = R.style.TextAppearance_MaterialComponents_Badge;

  public static int TextAppearance_MaterialComponents_Body1 = R.style.TextAppearance_MaterialComponents_Body1;

  public static int TextAppearance_MaterialComponents_Body2 = R.style.TextAppearance_MaterialComponents_Body2;

  public static int TextAppearance_MaterialComponents_Button = R.style.TextAppearance_MaterialComponents_Button;

  public static int TextAppearance_MaterialComponents_Caption = R.style.TextAppearance_MaterialComponents_Caption;

  public static int TextAppearance_MaterialComponents_Chip = R.style.TextAppearance_MaterialComponents_Chip;

  public static int TextAppearance_MaterialComponents_Headline1 = R.style.TextAppearance_MaterialComponents_Headline1;

  public static int TextAppearance_MaterialComponents_Headline2 = R.style.TextAppearance_MaterialComponents_Headline2;

  public static int TextAppearance_MaterialComponents_Headline3 = R.style.TextAppearance_MaterialComponents_Headline3;

  public static int TextAppearance_MaterialComponents_Headline4 = R.style.TextAppearance_MaterialComponents_Headline4;

  public static int TextAppearance_MaterialComponents_Headline5 = R.style.TextAppearance_MaterialComponents_Headline5;

  public static int TextAppearance_MaterialComponents_Headline6 = R.style.TextAppearance_MaterialComponents_Headline6;

  public static int TextAppearance_MaterialComponents_Overline = R.style.TextAppearance_MaterialComponents_Overline;

  public static int TextAppearance_MaterialComponents_Subtitle1 = R.style.TextAppearance_MaterialComponents_Subtitle1;

  public static int TextAppearance_MaterialComponents_Subtitle2 = R.style.TextAppearance_MaterialComponents_Subtitle2;

  public static int TextAppearance_MaterialComponents_TimePicker_Title = R.style.TextAppearance_MaterialComponents_TimePicker_Title;

  public static int TextAppearance_MaterialComponents_Tooltip = R.style.TextAppearance_MaterialComponents_Tooltip;

  /**
   * Three TextAppearance_Widget_AppCompat fields, separate from the Base_TextAppearance_Widget
   * ones near the top.
   */
  public static int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = R.style.TextAppearance_Widget_AppCompat_ExpandedMenu_Item;

  public static int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = R.style.TextAppearance_Widget_AppCompat_Toolbar_Subtitle;

  public static int TextAppearance_Widget_AppCompat_Toolbar_Title = R.style.TextAppearance_Widget_AppCompat_Toolbar_Title;

  /**
   * Starts the 22 Theme_AppCompat fields, through Theme_AppCompat_NoActionBar.
   */
  public static int Theme_AppCompat = R.style.Theme_AppCompat;

  public static int Theme_AppCompat_CompactMenu = R.style.Theme_AppCompat_CompactMenu;

  /**
   * Seven DayNight fields follow; each is a separate copy from the plain and Light entries of the
   * same suffix.
   */
  public static int Theme_AppCompat_DayNight = R.style.Theme_AppCompat_DayNight;

  public static int Theme_AppCompat_DayNight_DarkActionBar = R.style.Theme_AppCompat_DayNight_DarkActionBar;

  public static int Theme_AppCompat_DayNight_Dialog = R.style.Theme_AppCompat_DayNight_Dialog;

  public static int Theme_AppCompat_DayNight_Dialog_Alert = R.style.Theme_AppCompat_DayNight_Dialog_Alert;

  public static int Theme_AppCompat_DayNight_Dialog_MinWidth = R.style.Theme_AppCompat_DayNight_Dialog_MinWidth;

  public static int Theme_AppCompat_DayNight_DialogWhenLarge = R.style.Theme_AppCompat_DayNight_DialogWhenLarge;

  public static int Theme_AppCompat_DayNight_NoActionBar = R.style.Theme_AppCompat_DayNight_NoActionBar;

  public static int Theme_AppCompat_Dialog = R.style.Theme_AppCompat_Dialog;

  public static int Theme_AppCompat_Dialog_Alert = R.style.Theme_AppCompat_Dialog_Alert;

  public static int Theme_AppCompat_Dialog_MinWidth = R.style.Theme_AppCompat_Dialog_MinWidth;

  public static int Theme_AppCompat_DialogWhenLarge = R.style.Theme_AppCompat_DialogWhenLarge;

  public static int Theme_AppCompat_Empty = R.style.Theme_AppCompat_Empty;

  /**
   * Light entries, seven fields, run to Light_NoActionBar; Theme_AppCompat_NoActionBar is the last
   * field of the group.
   */
  public static int Theme_AppCompat_Light = R.style.Theme_AppCompat_Light;

  public static int Theme_AppCompat_Light_DarkActionBar = R.style.Theme_AppCompat_Light_DarkActionBar;

  public static int Theme_AppCompat_Light_Dialog = R.style.Theme_AppCompat_Light_Dialog;

  public static int Theme_AppCompat_Light_Dialog_Alert = R.style.Theme_AppCompat_Light_Dialog_Alert;

  public static int Theme_AppCompat_Light_Dialog_MinWidth = R.style.Theme_AppCompat_Light_Dialog_MinWidth;

  public static int Theme_AppCompat_Light_DialogWhenLarge = R.style.Theme_AppCompat_Light_DialogWhenLarge;

  public static int Theme_AppCompat_Light_NoActionBar = R.style.Theme_AppCompat_Light_NoActionBar;

  public static int Theme_AppCompat_NoActionBar = R.style.Theme_AppCompat_NoActionBar;

  /**
   * Six Theme_Design fields, through Theme_Design_NoActionBar.
   */
  public static int Theme_Design = R.style.Theme_Design;

  public static int Theme_Design_BottomSheetDialog = R.style.Theme_Design_BottomSheetDialog;

  public static int Theme_Design_Light = R.style.Theme_Design_Light;

  public static int Theme_Design_Light_BottomSheetDialog = R.style.Theme_Design_Light_BottomSheetDialog;

  public static int Theme_Design_Light_NoActionBar = R.style.Theme_Design_Light_NoActionBar;

  public static int Theme_Design_NoActionBar = R.style.Theme_Design_NoActionBar;

  /**
   * Starts the 27 Theme_Material3 fields: 8 Dark, 8 DayNight, 3 DynamicColors and 8 Light.
   */
  public static int Theme_Material3_Dark = R.style.Theme_Material3_Dark;

  public static int Theme_Material3_Dark_BottomSheetDialog = R.style.Theme_Material3_Dark_BottomSheetDialog;

  public static int Theme_Material3_Dark_Dialog = R.style.Theme_Material3_Dark_Dialog;

  public static int Theme_Material3_Dark_Dialog_Alert = R.style.Theme_Material3_Dark_Dialog_Alert;

  public static int Theme_Material3_Dark_Dialog_MinWidth = R.style.Theme_Material3_Dark_Dialog_MinWidth;

  public static int Theme_Material3_Dark_DialogWhenLarge = R.style.Theme_Material3_Dark_DialogWhenLarge;

  public static int Theme_Material3_Dark_NoActionBar = R.style.Theme_Material3_Dark_NoActionBar;

  public static int Theme_Material3_Dark_SideSheetDialog = R.style.Theme_Material3_Dark_SideSheetDialog;

  public static int Theme_Material3_DayNight = R.style.Theme_Material3_DayNight;

  public static int Theme_Material3_DayNight_BottomSheetDialog = R.style.Theme_Material3_DayNight_BottomSheetDialog;

  public static int Theme_Material3_DayNight_Dialog = R.style.Theme_Material3_DayNight_Dialog;

  public static int Theme_Material3_DayNight_Dialog_Alert = R.style.Theme_Material3_DayNight_Dialog_Alert;

  public static int Theme_Material3_DayNight_Dialog_MinWidth = R.style.Theme_Material3_DayNight_Dialog_MinWidth;

  public static int Theme_Material3_DayNight_DialogWhenLarge = R.style.Theme_Material3_DayNight_DialogWhenLarge;

  public static int Theme_Material3_DayNight_NoActionBar = R.style.Theme_Material3_DayNight_NoActionBar;

  public static int Theme_Material3_DayNight_SideSheetDialog = R.style.Theme_Material3_DayNight_SideSheetDialog;

  /**
   * Three DynamicColors fields, Dark, DayNight and Light, independent of the non-DynamicColors
   * entries of the same mode.
   */
  public static int Theme_Material3_DynamicColors_Dark = R.style.Theme_Material3_DynamicColors_Dark;

  public static int Theme_Material3_DynamicColors_DayNight = R.style.Theme_Material3_DynamicColors_DayNight;

  public static int Theme_Material3_DynamicColors_Light = R.style.Theme_Material3_DynamicColors_Light;

  public static int Theme_Material3_Light = R.style.Theme_Material3_Light;

  public static int Theme_Material3_Light_BottomSheetDialog = R.style.Theme_Material3_Light_BottomSheetDialog;

  public static int Theme_Material3_Light_Dialog = R.style.Theme_Material3_Light_Dialog;

  public static int Theme_Material3_Light_Dialog_Alert = R.style.Theme_Material3_Light_Dialog_Alert;

  public static int Theme_Material3_Light_Dialog_MinWidth = R.style.Theme_Material3_Light_Dialog_MinWidth;

  public static int Theme_Material3_Light_DialogWhenLarge = R.style.Theme_Material3_Light_DialogWhenLarge;

  public static int Theme_Material3_Light_NoActionBar = R.style.Theme_Material3_Light_NoActionBar;

  public static int Theme_Material3_Light_SideSheetDialog = R.style.Theme_Material3_Light_SideSheetDialog;

  /**
   * Starts the 47 Theme_MaterialComponents fields, through
   * Theme_MaterialComponents_NoActionBar_Bridge.
   */
  public static int Theme_MaterialComponents = R.style.Theme_MaterialComponents;

  public static int Theme_MaterialComponents_BottomSheetDialog = R.style.Theme_MaterialComponents_BottomSheetDialog;

  public static int Theme_MaterialComponents_Bridge = R.style.Theme_MaterialComponents_Bridge;

  public static int Theme_MaterialComponents_CompactMenu = R.style.Theme_MaterialComponents_CompactMenu;

  /**
   * Fifteen DayNight fields follow; most have a _Bridge partner, and each partner is its own copy.
   */
  public static int Theme_MaterialComponents_DayNight = R.style.Theme_MaterialComponents_DayNight;

  public static int Theme_MaterialComponents_DayNight_BottomSheetDialog = R.style.Theme_MaterialComponents_DayNight_BottomSheetDialog;

  public static int Theme_MaterialComponents_DayNight_Bridge = R.style.Theme_MaterialComponents_DayNight_Bridge;

  public static int Theme_MaterialComponents_DayNight_DarkActionBar = R.style.Theme_MaterialComponents_DayNight_DarkActionBar;

  public static int Theme_MaterialComponents_DayNight_DarkActionBar_Bridge = R.style.Theme_MaterialComponents_DayNight_DarkActionBar_Bridge;

  public static int Theme_MaterialComponents_DayNight_Dialog = R.style.Theme_MaterialComponents_DayNight_Dialog;

  public static int Theme_MaterialComponents_DayNight_Dialog_Alert = R.style.Theme_MaterialComponents_DayNight_Dialog_Alert;

  public static int Theme_MaterialComponents_DayNight_Dialog_Alert_Bridge = R.style.Theme_MaterialComponents_DayNight_Dialog_Alert_Bridge;

  public static int Theme_MaterialComponents_DayNight_Dialog_Bridge = R.style.Theme_MaterialComponents_DayNight_Dialog_Bridge;

  public static int Theme_MaterialComponents_DayNight_Dialog_FixedSize = R.style.Theme_MaterialComponents_DayNight_Dialog_FixedSize;

  public static int Theme_MaterialComponents_DayNight_Dialog_FixedSize_Bridge = R.style.Theme_MaterialComponents_DayNight_Dialog_FixedSize_Bridge;

  public static int Theme_MaterialComponents_DayNight_Dialog_MinWidth = R.style.Theme_MaterialComponents_DayNight_Dialog_MinWidth;

  public static int Theme_MaterialComponents_DayNight_Dialog_MinWidth_Bridge = R.style.Theme_MaterialComponents_DayNight_Dialog_MinWidth_Bridge;

  public static int Theme_MaterialComponents_DayNight_DialogWhenLarge = R.style.Theme_MaterialComponents_DayNight_DialogWhenLarge;

  public static int Theme_MaterialComponents_DayNight_NoActionBar = R.style.Theme_MaterialComponents_DayNight_NoActionBar;

  public static int Theme_MaterialComponents_DayNight_NoActionBar_Bridge = R.style.Theme_MaterialComponents_DayNight_NoActionBar_Bridge;

  /**
   * Unsuffixed Dialog entries begin here; Dialog and Dialog_Bridge, Dialog_Alert and
   * Dialog_Alert_Bridge, and so on are pairs of separate fields.
   */
  public static int Theme_MaterialComponents_Dialog = R.style.Theme_MaterialComponents_Dialog;

  public static int Theme_MaterialComponents_Dialog_Alert = R.style.Theme_MaterialComponents_Dialog_Alert;

  public static int Theme_MaterialComponents_Dialog_Alert_Bridge = R.style.Theme_MaterialComponents_Dialog_Alert_Bridge;

  public static int Theme_MaterialComponents_Dialog_Bridge = R.style.Theme_MaterialComponents_Dialog_Bridge;

  public static int Theme_MaterialComponents_Dialog_FixedSize = R.style.Theme_MaterialComponents_Dialog_FixedSize;

  public static int Theme_MaterialComponents_Dialog_FixedSize_Bridge = R.style.Theme_MaterialComponents_Dialog_FixedSize_Bridge;

  public static int Theme_MaterialComponents_Dialog_MinWidth = R.style.Theme_MaterialComponents_Dialog_MinWidth;

  public static int Theme_MaterialComponents_Dialog_MinWidth_Bridge = R.style.Theme_MaterialComponents_Dialog_MinWidth_Bridge;

  public static int Theme_MaterialComponents_DialogWhenLarge = R.style.Theme_MaterialComponents_DialogWhenLarge;

  /**
   * Light entries, 16 fields, run to Light_NoActionBar_Bridge.
   */
  public static int Theme_MaterialComponents_Light = R.style.Theme_MaterialComponents_Light;

  public static int Theme_MaterialComponents_Light_BottomSheetDialog = R.style.Theme_MaterialComponents_Light_BottomSheetDialog;

  public static int Theme_MaterialComponents_Light_Bridge = R.style.Theme_MaterialComponents_Light_Bridge;

  public static int Theme_MaterialComponents_Light_DarkActionBar = R.style.Theme_MaterialComponents_Light_DarkActionBar;

  public static int Theme_MaterialComponents_Light_DarkActionBar_Bridge = R.style.Theme_MaterialComponents_Light_DarkActionBar_Bridge;

  public static int Theme_MaterialComponents_Light_Dialog = R.style.Theme_MaterialComponents_Light_Dialog;

  public static int Theme_MaterialComponents_Light_Dialog_Alert = R.style.Theme_MaterialComponents_Light_Dialog_Alert;

  public static int Theme_MaterialComponents_Light_Dialog_Alert_Bridge = R.style.Theme_MaterialComponents_Light_Dialog_Alert_Bridge;

  public static int Theme_MaterialComponents_Light_Dialog_Bridge = R.style.Theme_MaterialComponents_Light_Dialog_Bridge;

  public static int Theme_MaterialComponents_Light_Dialog_FixedSize = R.style.Theme_MaterialComponents_Light_Dialog_FixedSize;

  public static int Theme_MaterialComponents_Light_Dialog_FixedSize_Bridge = R.style.Theme_MaterialComponents_Light_Dialog_FixedSize_Bridge;

  public static int Theme_MaterialComponents_Light_Dialog_MinWidth = R.style.Theme_MaterialComponents_Light_Dialog_MinWidth;

  public static int Theme_MaterialComponents_Light_Dialog_MinWidth_Bridge = R.style.Theme_MaterialComponents_Light_Dialog_MinWidth_Bridge;

  public static int Theme_MaterialComponents_Light_DialogWhenLarge = R.style.Theme_MaterialComponents_Light_DialogWhenLarge;

  public static int Theme_MaterialComponents_Light_NoActionBar = R.style.Theme_MaterialComponents_Light_NoActionBar;

  public static int Theme_MaterialComponents_Light_NoActionBar_Bridge = R.style.Theme_MaterialComponents_Light_NoActionBar_Bridge;

  public static int Theme_MaterialComponents_NoActionBar = R.style.Theme_MaterialComponents_NoActionBar;

  public static int Theme_MaterialComponents_NoActionBar_Bridge = R.style.Theme_MaterialComponents_NoActionBar_Bridge;

  /**
   * The next eight fields have no shared prefix; TranslucentTheme and TranslucentThemeOppo differ
   * only by a suffix but are separate members.
   */
  public static int Theme_V5Demo = R.style.Theme_V5Demo;

  public static int TranslucentTheme = R.style.TranslucentTheme;

  public static int TranslucentThemeOppo = R.style.TranslucentThemeOppo;

  public static int Transparent = R.style.Transparent;

  public static int TransparentDialog = R.style.TransparentDialog;

  public static int WXTransparent = R.style.WXTransparent;

  /**
   * WelComeBaseTheme and WelComeTheme keep their unusual capitalization, which must match the
   * R.style names exactly.
   */
  public static int WelComeBaseTheme = R.style.WelComeBaseTheme;

  public static int WelComeTheme = R.style.WelComeTheme;

  /**
   * Single field named Widget, distinct from every Widget_ field that follows.
   */
  public static int Widget = R.style.Widget;

  /**
   * Starts the 73 Widget_AppCompat fields, through Widget_AppCompat_Toolbar_Button_Navigation.
   */
  public static int Widget_AppCompat_ActionBar = R.style.Widget_AppCompat_ActionBar;

  public static int Widget_AppCompat_ActionBar_Solid = R.style.Widget_AppCompat_ActionBar_Solid;

  public static int Widget_AppCompat_ActionBar_TabBar = R.style.Widget_AppCompat_ActionBar_TabBar;

  public static int Widget_AppCompat_ActionBar_TabText = R.style.Widget_AppCompat_ActionBar_TabText;

  public static int Widget_AppCompat_ActionBar_TabView = R.style.Widget_AppCompat_ActionBar_TabView;

  public static int Widget_AppCompat_ActionButton = R.style.Widget_AppCompat_ActionButton;

  public static int Widget_AppCompat_ActionButton_CloseMode = R.style.Widget_AppCompat_ActionButton_CloseMode;

  public static int Widget_AppCompat_ActionButton_Overflow = R.style.Widget_AppCompat_ActionButton_Overflow;

  public static int Widget_AppCompat_ActionMode = R.style.Widget_AppCompat_ActionMode;

  public static int Widget_AppCompat_ActivityChooserView = R.style.Widget_AppCompat_ActivityChooserView;

  public static int Widget_AppCompat_AutoCompleteTextView = R.style.Widget_AppCompat_AutoCompleteTextView;

  public static int Widget_AppCompat_Button = R.style.Widget_AppCompat_Button;

  public static int Widget_AppCompat_Button_Borderless = R.style.Widget_AppCompat_Button_Borderless;

  public static int Widget_AppCompat_Button_Borderless_Colored = R.style.Widget_AppCompat_Button_Borderless_Colored;

  public static int Widget_AppCompat_Button_ButtonBar_AlertDialog = R.style.Widget_AppCompat_Button_ButtonBar_AlertDialog;

  public static int Widget_AppCompat_Button_Colored = R.style.Widget_AppCompat_Button_Colored;

  public static int Widget_AppCompat_Button_Small = R.style.Widget_AppCompat_Button_Small;

  public static int Widget_AppCompat_ButtonBar = R.style.Widget_AppCompat_ButtonBar;

  public static int Widget_AppCompat_ButtonBar_AlertDialog = R.style.Widget_AppCompat_ButtonBar_AlertDialog;

  public static int Widget_AppCompat_CompoundButton_CheckBox = R.style.Widget_AppCompat_CompoundButton_CheckBox;

  public static int Widget_AppCompat_CompoundButton_RadioButton = R.style.Widget_AppCompat_CompoundButton_RadioButton;

  public static int Widget_AppCompat_CompoundButton_Switch = R.style.Widget_AppCompat_CompoundButton_Switch;

  public static int Widget_AppCompat_DrawerArrowToggle = R.style.Widget_AppCompat_DrawerArrowToggle;

  public static int Widget_AppCompat_DropDownItem_Spinner = R.style.Widget_AppCompat_DropDownItem_Spinner;

  public static int Widget_AppCompat_EditText = R.style.Widget_AppCompat_EditText;

  public static int Widget_AppCompat_ImageButton = R.style.Widget_AppCompat_ImageButton;

  /**
   * Light entries, 22 fields, run to Widget_AppCompat_Light_Spinner_DropDown_ActionBar; several
   * have _Inverse partners that are separate copies.
   */
  public static int Widget_AppCompat_Light_ActionBar = R.style.Widget_AppCompat_Light_ActionBar;

  public static int Widget_AppCompat_Light_ActionBar_Solid = R.style.Widget_AppCompat_Light_ActionBar_Solid;

  public static int Widget_AppCompat_Light_ActionBar_Solid_Inverse = R.style.Widget_AppCompat_Light_ActionBar_Solid_Inverse;

  public static int Widget_AppCompat_Light_ActionBar_TabBar = R.style.Widget_AppCompat_Light_ActionBar_TabBar;

  public static int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = R.style.Widget_AppCompat_Light_ActionBar_TabBar_Inverse;

  public static int Widget_AppCompat_Light_ActionBar_TabText = R.style.Widget_AppCompat_Light_ActionBar_TabText;

  public static int Widget_AppCompat_Light_ActionBar_TabText_Inverse = R.style.Widget_AppCompat_Light_ActionBar_TabText_Inverse;

  public static int Widget_AppCompat_Light_ActionBar_TabView = R.style.Widget_AppCompat_Light_ActionBar_TabView;

  public static int Widget_AppCompat_Light_ActionBar_TabView_Inverse = R.style.Widget_AppCompat_Light_ActionBar_TabView_Inverse;

  public static int Widget_AppCompat_Light_ActionButton = R.style.Widget_AppCompat_Light_ActionButton;

  public static int Widget_AppCompat_Light_ActionButton_CloseMode = R.style.Widget_AppCompat_Light_ActionButton_CloseMode;

  public static int Widget_AppCompat_Light_ActionButton_Overflow = R.style.Widget_AppCompat_Light_ActionButton_Overflow;

  public static int Widget_AppCompat_Light_ActionMode_Inverse = R.style.Widget_AppCompat_Light_ActionMode_Inverse;

  public static int Widget_AppCompat_Light_ActivityChooserView = R.style.Widget_AppCompat_Light_ActivityChooserView;

  public static int Widget_AppCompat_Light_AutoCompleteTextView = R.style.Widget_AppCompat_Light_AutoCompleteTextView;

  public static int Widget_AppCompat_Light_DropDownItem_Spinner = R.style.Widget_AppCompat_Light_DropDownItem_Spinner;

  public static int Widget_AppCompat_Light_ListPopupWindow = R.style.Widget_AppCompat_Light_ListPopupWindow;

  public static int Widget_AppCompat_Light_ListView_DropDown = R.style.Widget_AppCompat_Light_ListView_DropDown;

  public static int Widget_AppCompat_Light_PopupMenu = R.style.Widget_AppCompat_Light_PopupMenu;

  public static int Widget_AppCompat_Light_PopupMenu_Overflow = R.style.Widget_AppCompat_Light_PopupMenu_Overflow;

  public static int Widget_AppCompat_Light_SearchView = R.style.Widget_AppCompat_Light_SearchView;

  public static int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = R.style.Widget_AppCompat_Light_Spinner_DropDown_ActionBar;

  public static int Widget_AppCompat_ListMenuView = R.style.Widget_AppCompat_ListMenuView;

  public static int Widget_AppCompat_ListPopupWindow = R.style.Widget_AppCompat_ListPopupWindow;

  public static int Widget_AppCompat_ListView = R.style.Widget_AppCompat_ListView;

  public static int Widget_AppCompat_ListView_DropDown = R.style.Widget_AppCompat_ListView_DropDown;

  public static int Widget_AppCompat_ListView_Menu = R.style.Widget_AppCompat_ListView_Menu;

  public static int Widget_AppCompat_PopupMenu = R.style.Widget_AppCompat_PopupMenu;

  public static int Widget_AppCompat_PopupMenu_Overflow = R.style.Widget_AppCompat_PopupMenu_Overflow;

  public static int Widget_AppCompat_PopupWindow = R.style.Widget_AppCompat_PopupWindow;

  public static int Widget_AppCompat_ProgressBar = R.style.Widget_AppCompat_ProgressBar;

  public static int Widget_AppCompat_ProgressBar_Horizontal = R.style.Widget_AppCompat_ProgressBar_Horizontal;

  public static int Widget_AppCompat_RatingBar = R.style.Widget_AppCompat_RatingBar;

  public static int Widget_AppCompat_RatingBar_Indicator = R.style.Widget_AppCompat_RatingBar_Indicator;

  public static int Widget_AppCompat_RatingBar_Small = R.style.Widget_AppCompat_RatingBar_Small;

  public static int Widget_AppCompat_SearchView = R.style.Widget_AppCompat_SearchView;

  public static int Widget_AppCompat_SearchView_ActionBar = R.style.Widget_AppCompat_SearchView_ActionBar;

  public static int Widget_AppCompat_SeekBar = R.style.Widget_AppCompat_SeekBar;

  public static int Widget_AppCompat_SeekBar_Discrete = R.style.Widget_AppCompat_SeekBar_Discrete;

  /**
   * Four Spinner fields: the plain entry, DropDown, DropDown_ActionBar and Underlined.
   */
  public static int Widget_AppCompat_Spinner = R.style.Widget_AppCompat_Spinner;

  public static int Widget_AppCompat_Spinner_DropDown = R.style.Widget_AppCompat_Spinner_DropDown;

  public static int Widget_AppCompat_Spinner_DropDown_ActionBar = R.style.Widget_AppCompat_Spinner_DropDown_ActionBar;

  public static int Widget_AppCompat_Spinner_Underlined = R.style.Widget_AppCompat_Spinner_Underlined;

  public static int Widget_AppCompat_TextView = R.style.Widget_AppCompat_TextView;

  public static int Widget_AppCompat_TextView_SpinnerItem = R.style.Widget_AppCompat_TextView_SpinnerItem;

  public static int Widget_AppCompat_Toolbar = R.style.Widget_AppCompat_Toolbar;

  public static int Widget_AppCompat_Toolbar_Button_Navigation = R.style.Widget_AppCompat_Toolbar_Button_Navigation;

  /**
   * Two Widget_Compat fields for notification action container and text.
   */
  public static int Widget_Compat_NotificationActionContainer = R.style.Widget_Compat_NotificationActionContainer;

  public static int Widget_Compat_NotificationActionText = R.style.Widget_Compat_NotificationActionText;

  /**
   * Starts the 11 Widget_Design fields, through Widget_Design_TextInputLayout.
   */
  public static int Widget_Design_AppBarLayout = R.style.Widget_Design_AppBarLayout;

  public static int Widget_Design_BottomNavigationView = R.style.Widget_Design_BottomNavigationView;

  public static int Widget_Design_BottomSheet_Modal = R.style.Widget_Design_BottomSheet_Modal;

  public static int Widget_Design_CollapsingToolbar = R.style.Widget_Design_CollapsingToolbar;

  public static int Widget_Design_FloatingActionButton = R.style.Widget_Design_FloatingActionButton;

  public static int Widget_Design_NavigationView = R.style.Widget_Design_NavigationView;

  public static int Widget_Design_ScrimInsetsFrameLayout = R.style.Widget_Design_ScrimInsetsFrameLayout;

  public static int Widget_Design_Snackbar = R.style.Widget_Design_Snackbar;

  public static int Widget_Design_TabLayout = R.style.Widget_Design_TabLayout;

  public static int Widget_Design_TextInputEditText = R.style.Widget_Design_TextInputEditText;

  public static int Widget_Design_TextInputLayout = R.style.Widget_Design_TextInputLayout;

  /**
   * Starts the 164 Widget_Material3 fields, the largest group here, through
   * Widget_Material3_Tooltip.
   */
  public static int Widget_Material3_ActionBar_Solid = R.style.Widget_Material3_ActionBar_Solid;

  public static int Widget_Material3_ActionMode = R.style.Widget_Material3_ActionMode;

  public static int Widget_Material3_AppBarLayout = R.style.Widget_Material3_AppBarLayout;

  public static int Widget_Material3_AutoCompleteTextView_FilledBox = R.style.Widget_Material3_AutoCompleteTextView_FilledBox;

  public static int Widget_Material3_AutoCompleteTextView_FilledBox_Dense = R.style.Widget_Material3_AutoCompleteTextView_FilledBox_Dense;

  public static int Widget_Material3_AutoCompleteTextView_OutlinedBox = R.style.Widget_Material3_AutoCompleteTextView_OutlinedBox;

  public static int Widget_Material3_AutoCompleteTextView_OutlinedBox_Dense = R.style.Widget_Material3_AutoCompleteTextView_OutlinedBox_Dense;

  public static int Widget_Material3_Badge = R.style.Widget_Material3_Badge;

  public static int Widget_Material3_Badge_AdjustToBounds = R.style.Widget_Material3_Badge_AdjustToBounds;

  public static int Widget_Material3_BottomAppBar = R.style.Widget_Material3_BottomAppBar;

  public static int Widget_Material3_BottomAppBar_Button_Navigation = R.style.Widget_Material3_BottomAppBar_Button_Navigation;

  public static int Widget_Material3_BottomAppBar_Legacy = R.style.Widget_Material3_BottomAppBar_Legacy;

  public static int Widget_Material3_BottomNavigation_Badge = R.style.Widget_Material3_BottomNavigation_Badge;

  public static int Widget_Material3_BottomNavigationView = R.style.Widget_Material3_BottomNavigationView;

  public static int Widget_Material3_BottomNavigationView_ActiveIndicator = R.style.Widget_Material3_BottomNavigationView_ActiveIndicator;

  public static int Widget_Material3_BottomSheet = R.style.Widget_Material3_BottomSheet;

  public static int Widget_Material3_BottomSheet_DragHandle = R.style.Widget_Material3_BottomSheet_DragHandle;

  public static int Widget_Material3_BottomSheet_Modal = R.style.Widget_Material3_BottomSheet_Modal;

  /**
   * Button entries, 19 fields, run to Widget_Material3_Button_UnelevatedButton; IconButton,
   * TextButton and TonalButton variants are each separate.
   */
  public static int Widget_Material3_Button = R.style.Widget_Material3_Button;

  public static int Widget_Material3_Button_ElevatedButton = R.style.Widget_Material3_Button_ElevatedButton;

  public static int Widget_Material3_Button_ElevatedButton_Icon = R.style.Widget_Material3_Button_ElevatedButton_Icon;

  public static int Widget_Material3_Button_Icon = R.style.Widget_Material3_Button_Icon;

  public static int Widget_Material3_Button_IconButton = R.style.Widget_Material3_Button_IconButton;

  public static int Widget_Material3_Button_IconButton_Filled = R.style.Widget_Material3_Button_IconButton_Filled;

  public static int Widget_Material3_Button_IconButton_Filled_Tonal = R.style.Widget_Material3_Button_IconButton_Filled_Tonal;

  public static int Widget_Material3_Button_IconButton_Outlined = R.style.Widget_Material3_Button_IconButton_Outlined;

  public static int Widget_Material3_Button_OutlinedButton = R.style.Widget_Material3_Button_OutlinedButton;

  public static int Widget_Material3_Button_OutlinedButton_Icon = R.style.Widget_Material3_Button_OutlinedButton_Icon;

  public static int Widget_Material3_Button_TextButton = R.style.Widget_Material3_Button_TextButton;

  public static int Widget_Material3_Button_TextButton_Dialog = R.style.Widget_Material3_Button_TextButton_Dialog;

  public static int Widget_Material3_Button_TextButton_Dialog_Flush = R.style.Widget_Material3_Button_TextButton_Dialog_Flush;

  public static int Widget_Material3_Button_TextButton_Dialog_Icon = R.style.Widget_Material3_Button_TextButton_Dialog_Icon;

  public static int Widget_Material3_Button_TextButton_Icon = R.style.Widget_Material3_Button_TextButton_Icon;

  public static int Widget_Material3_Button_TextButton_Snackbar = R.style.Widget_Material3_Button_TextButton_Snackbar;

  public static int Widget_Material3_Button_TonalButton = R.style.Widget_Material3_Button_TonalButton;

  public static int Widget_Material3_Button_TonalButton_Icon = R.style.Widget_Material3_Button_TonalButton_Icon;

  public static int Widget_Material3_Button_UnelevatedButton = R.style.Widget_Material3_Button_UnelevatedButton;

  public static int Widget_Material3_CardView_Elevated = R.style.Widget_Material3_CardView_Elevated;

  public static int Widget_Material3_CardView_Filled = R.style.Widget_Material3_CardView_Filled;

  public static int Widget_Material3_CardView_Outlined = R.style.Widget_Material3_CardView_Outlined;

  public static int Widget_Material3_CheckedTextView = R.style.Widget_Material3_CheckedTextView;

  /**
   * Ten Chip fields: Assist, Filter, Input, Input_Icon and Suggestion, each with an _Elevated
   * partner, so 5 times 2 is 10.
   */
  public static int Widget_Material3_Chip_Assist = R.style.Widget_Material3_Chip_Assist;

  public static int Widget_Material3_Chip_Assist_Elevated = R.style.Widget_Material3_Chip_Assist_Elevated;

  public static int Widget_Material3_Chip_Filter = R.style.Widget_Material3_Chip_Filter;

  public static int Widget_Material3_Chip_Filter_Elevated = R.style.Widget_Material3_Chip_Filter_Elevated;

  public static int Widget_Material3_Chip_Input = R.style.Widget_Material3_Chip_Input;

  public static int Widget_Material3_Chip_Input_Elevated = R.style.Widget_Material3_Chip_Input_Elevated;

  public static int Widget_Material3_Chip_Input_Icon = R.style.Widget_Material3_Chip_Input_Icon;

  public static int Widget_Material3_Chip_Input_Icon_Elevated = R.style.Widget_Material3_Chip_Input_Icon_Elevated;

  public static int Widget_Material3_Chip_Suggestion = R.style.Widget_Material3_Chip_Suggestion;

  public static int Widget_Material3_Chip_Suggestion_Elevated = R.style.Widget_Material3_Chip_Suggestion_Elevated;

  public static int Widget_Material3_ChipGroup = R.style.Widget_Material3_ChipGroup;

  public static int Widget_Material3_CircularProgressIndicator = R.style.Widget_Material3_CircularProgressIndicator;

  public static int Widget_Material3_CircularProgressIndicator_ExtraSmall = R.style.Widget_Material3_CircularProgressIndicator_ExtraSmall;

  public static int Widget_Material3_CircularProgressIndicator_Medium = R.style.Widget_Material3_CircularProgressIndicator_Medium;

  public static int Widget_Material3_CircularProgressIndicator_Small = R.style.Widget_Material3_CircularProgressIndicator_Small;

  public static int Widget_Material3_CollapsingToolbar = R.style.Widget_Material3_CollapsingToolbar;

  public static int Widget_Material3_CollapsingToolbar_Large = R.style.Widget_Material3_CollapsingToolbar_Large;

  public static int Widget_Material3_CollapsingToolbar_Medium = R.style.Widget_Material3_CollapsingToolbar_Medium;

  public static int Widget_Material3_CompoundButton_CheckBox = R.style.Widget_Material3_CompoundButton_CheckBox;

  public static int Widget_Material3_CompoundButton_MaterialSwitch = R.style.Widget_Material3_CompoundButton_MaterialSwitch;

  public static int Widget_Material3_CompoundButton_RadioButton = R.style.Widget_Material3_CompoundButton_RadioButton;

  public static int Widget_Material3_CompoundButton_Switch = R.style.Widget_Material3_CompoundButton_Switch;

  public static int Widget_Material3_DrawerLayout = R.style.Widget_Material3_DrawerLayout;

  /**
   * Eight ExtendedFloatingActionButton fields: Primary, Secondary, Surface and Tertiary, with and
   * without Icon.
   */
  public static int Widget_Material3_ExtendedFloatingActionButton_Icon_Primary = R.style.Widget_Material3_ExtendedFloatingActionButton_Icon_Primary;

  public static int Widget_Material3_ExtendedFloatingActionButton_Icon_Secondary = R.style.Widget_Material3_ExtendedFloatingActionButton_Icon_Secondary;

  public static int Widget_Material3_ExtendedFloatingActionButton_Icon_Surface = R.style.Widget_Material3_ExtendedFloatingActionButton_Icon_Surface;

  public static int Widget_Material3_ExtendedFloatingActionButton_Icon_Tertiary = R.style.Widget_Material3_ExtendedFloatingActionButton_Icon_Tertiary;

  public static int Widget_Material3_ExtendedFloatingActionButton_Primary = R.style.Widget_Material3_ExtendedFloatingActionButton_Primary;

  public static int Widget_Material3_ExtendedFloatingActionButton_Secondary = R.style.Widget_Material3_ExtendedFloatingActionButton_Secondary;

  public static int Widget_Material3_ExtendedFloatingActionButton_Surface = R.style.Widget_Material3_ExtendedFloatingActionButton_Surface;

  public static int Widget_Material3_ExtendedFloatingActionButton_Tertiary = R.style.Widget_Material3_ExtendedFloatingActionButton_Tertiary;

  /**
   * Twelve FloatingActionButton fields: four colour names in plain, Large and Small forms, so 4
   * times 3 is 12.
   */
  public static int Widget_Material3_FloatingActionButton_Large_Primary = R.style.Widget_Material3_FloatingActionButton_Large_Primary;

  public static int Widget_Material3_FloatingActionButton_Large_Secondary = R.style.Widget_Material3_FloatingActionButton_Large_Secondary;

  public static int Widget_Material3_FloatingActionButton_Large_Surface = R.style.Widget_Material3_FloatingActionButton_Large_Surface;

  public static int Widget_Material3_FloatingActionButton_Large_Tertiary = R.style.Widget_Material3_FloatingActionButton_Large_Tertiary;

  public static int Widget_Material3_FloatingActionButton_Primary = R.style.Widget_Material3_FloatingActionButton_Primary;

  public static int Widget_Material3_FloatingActionButton_Secondary = R.style.Widget_Material3_FloatingActionButton_Secondary;

  public static int Widget_Material3_FloatingActionButton_Small_Primary = R.style.Widget_Material3_FloatingActionButton_Small_Primary;

  public static int Widget_Material3_FloatingActionButton_Small_Secondary = R.style.Widget_Material3_FloatingActionButton_Small_Secondary;

  public static int Widget_Material3_FloatingActionButton_Small_Surface = R.style.Widget_Material3_FloatingActionButton_Small_Surface;

  public static int Widget_Material3_FloatingActionButton_Small_Tertiary = R.style.Widget_Material3_FloatingActionButton_Small_Tertiary;

  public static int Widget_Material3_FloatingActionButton_Surface = R.style.Widget_Material3_FloatingActionButton_Surface;

  public static int Widget_Material3_FloatingActionButton_Tertiary = R.style.Widget_Material3_FloatingActionButton_Tertiary;

  public static int Widget_Material3_Light_ActionBar_Solid = R.style.Widget_Material3_Light_ActionBar_Solid;

  public static int Widget_Material3_LinearProgressIndicator = R.style.Widget_Material3_LinearProgressIndicator;

  public static int Widget_Material3_MaterialButtonToggleGroup = R.style.Widget_Material3_MaterialButtonToggleGroup;

  /**
   * MaterialCalendar entries, 23 fields, run to YearNavigationButton; Day and Year each have
   * Selected and Today variants.
   */
  public static int Widget_Material3_MaterialCalendar = R.style.Widget_Material3_MaterialCalendar;

  public static int Widget_Material3_MaterialCalendar_Day = R.style.Widget_Material3_MaterialCalendar_Day;

  public static int Widget_Material3_MaterialCalendar_Day_Invalid = R.style.Widget_Material3_MaterialCalendar_Day_Invalid;

  public static int Widget_Material3_MaterialCalendar_Day_Selected = R.style.Widget_Material3_MaterialCalendar_Day_Selected;

  public static int Widget_Material3_MaterialCalendar_Day_Today = R.style.Widget_Material3_MaterialCalendar_Day_Today;

  public static int Widget_Material3_MaterialCalendar_DayOfWeekLabel = R.style.Widget_Material3_MaterialCalendar_DayOfWeekLabel;

  public static int Widget_Material3_MaterialCalendar_DayTextView = R.style.Widget_Material3_MaterialCalendar_DayTextView;

  public static int Widget_Material3_MaterialCalendar_Fullscreen = R.style.Widget_Material3_MaterialCalendar_Fullscreen;

  public static int Widget_Material3_MaterialCalendar_HeaderCancelButton = R.style.Widget_Material3_MaterialCalendar_HeaderCancelButton;

  public static int Widget_Material3_MaterialCalendar_HeaderDivider = R.style.Widget_Material3_MaterialCalendar_HeaderDivider;

  public static int Widget_Material3_MaterialCalendar_HeaderLayout = R.style.Widget_Material3_MaterialCalendar_HeaderLayout;

  public static int Widget_Material3_MaterialCalendar_HeaderLayout_Fullscreen = R.style.Widget_Material3_MaterialCalendar_HeaderLayout_Fullscreen;

  public static int Widget_Material3_MaterialCalendar_HeaderSelection = R.style.Widget_Material3_MaterialCalendar_HeaderSelection;

  public static int Widget_Material3_MaterialCalendar_HeaderSelection_Fullscreen = R.style.Widget_Material3_MaterialCalendar_HeaderSelection_Fullscreen;

  public static int Widget_Material3_MaterialCalendar_HeaderTitle = R.style.Widget_Material3_MaterialCalendar_HeaderTitle;

  public static int Widget_Material3_MaterialCalendar_HeaderToggleButton = R.style.Widget_Material3_MaterialCalendar_HeaderToggleButton;

  public static int Widget_Material3_MaterialCalendar_Item = R.style.Widget_Material3_MaterialCalendar_Item;

  public static int Widget_Material3_MaterialCalendar_MonthNavigationButton = R.style.Widget_Material3_MaterialCalendar_MonthNavigationButton;

  public static int Widget_Material3_MaterialCalendar_MonthTextView = R.style.Widget_Material3_MaterialCalendar_MonthTextView;

  public static int Widget_Material3_MaterialCalendar_Year = R.style.Widget_Material3_MaterialCalendar_Year;

  public static int Widget_Material3_MaterialCalendar_Year_Selected = R.style.Widget_Material3_MaterialCalendar_Year_Selected;

  public static int Widget_Material3_MaterialCalendar_Year_Today = R.style.Widget_Material3_MaterialCalendar_Year_Today;

  public static int Widget_Material3_MaterialCalendar_YearNavigationButton = R.style.Widget_Material3_MaterialCalendar_YearNavigationButton;

  public static int Widget_Material3_MaterialDivider = R.style.Widget_Material3_MaterialDivider;

  public static int Widget_Material3_MaterialDivider_Heavy = R.style.Widget_Material3_MaterialDivider_Heavy;

  /**
   * Nine MaterialTimePicker fields, four of them under Display.
   */
  public static int Widget_Material3_MaterialTimePicker = R.style.Widget_Material3_MaterialTimePicker;

  public static int Widget_Material3_MaterialTimePicker_Button = R.style.Widget_Material3_MaterialTimePicker_Button;

  public static int Widget_Material3_MaterialTimePicker_Clock = R.style.Widget_Material3_MaterialTimePicker_Clock;

  public static int Widget_Material3_MaterialTimePicker_Display = R.style.Widget_Material3_MaterialTimePicker_Display;

  public static int Widget_Material3_MaterialTimePicker_Display_Divider = R.style.Widget_Material3_MaterialTimePicker_Display_Divider;

  public static int Widget_Material3_MaterialTimePicker_Display_HelperText = R.style.Widget_Material3_MaterialTimePicker_Display_HelperText;

  public static int Widget_Material3_MaterialTimePicker_Display_TextInputEditText = R.style.Widget_Material3_MaterialTimePicker_Display_TextInputEditText;

  public static int Widget_Material3_MaterialTimePicker_Display_TextInputLayout = R.style.Widget_Material3_MaterialTimePicker_Display_TextInputLayout;

  public static int Widget_Material3_MaterialTimePicker_ImageButton = R.style.Widget_Material3_MaterialTimePicker_ImageButton;

  public static int Widget_Material3_NavigationRailView = R.style.Widget_Material3_NavigationRailView;

  public static int Widget_Material3_NavigationRailView_ActiveIndicator = R.style.Widget_Material3_NavigationRailView_ActiveIndicator;

  public static int Widget_Material3_NavigationRailView_Badge = R.style.Widget_Material3_NavigationRailView_Badge;

  public static int Widget_Material3_NavigationView = R.style.Widget_Material3_NavigationView;

  public static int Widget_Material3_PopupMenu = R.style.Widget_Material3_PopupMenu;

  public static int Widget_Material3_PopupMenu_ContextMenu = R.style.Widget_Material3_PopupMenu_ContextMenu;

  public static int Widget_Material3_PopupMenu_ListPopupWindow = R.style.Widget_Material3_PopupMenu_ListPopupWindow;

  public static int Widget_Material3_PopupMenu_Overflow = R.style.Widget_Material3_PopupMenu_Overflow;

  public static int Widget_Material3_Search_ActionButton_Overflow = R.style.Widget_Material3_Search_ActionButton_Overflow;

  public static int Widget_Material3_Search_Toolbar_Button_Navigation = R.style.Widget_Material3_Search_Toolbar_Button_Navigation;

  public static int Widget_Material3_SearchBar = R.style.Widget_Material3_SearchBar;

  public static int Widget_Material3_SearchBar_Outlined = R.style.Widget_Material3_SearchBar_Outlined;

  public static int Widget_Material3_SearchView = R.style.Widget_Material3_SearchView;

  public static int Widget_Material3_SearchView_Prefix = R.style.Widget_Material3_SearchView_Prefix;

  public static int Widget_Material3_SearchView_Toolbar = R.style.Widget_Material3_SearchView_Toolbar;

  /**
   * Four SideSheet fields; Modal_Detached is separate from both Modal and Detached.
   */
  public static int Widget_Material3_SideSheet = R.style.Widget_Material3_SideSheet;

  public static int Widget_Material3_SideSheet_Detached = R.style.Widget_Material3_SideSheet_Detached;

  public static int Widget_Material3_SideSheet_Modal = R.style.Widget_Material3_SideSheet_Modal;

  public static int Widget_Material3_SideSheet_Modal_Detached = R.style.Widget_Material3_SideSheet_Modal_Detached;

  public static int Widget_Material3_Slider = R.style.Widget_Material3_Slider;

  public static int Widget_Material3_Slider_Label = R.style.Widget_Material3_Slider_Label;

  public static int Widget_Material3_Snackbar = R.style.Widget_Material3_Snackbar;

  public static int Widget_Material3_Snackbar_FullWidth = R.style.Widget_Material3_Snackbar_FullWidth;

  public static int Widget_Material3_Snackbar_TextView = R.style.Widget_Material3_Snackbar_TextView;

  public static int Widget_Material3_TabLayout = R.style.Widget_Material3_TabLayout;

  public static int Widget_Material3_TabLayout_OnSurface = R.style.Widget_Material3_TabLayout_OnSurface;

  public static int Widget_Material3_TabLayout_Secondary = R.style.Widget_Material3_TabLayout_Secondary;

  /**
   * Four TextInputEditText fields and eight TextInputLayout fields; ExposedDropdownMenu variants
   * exist only on the layout entries.
   */
  public static int Widget_Material3_TextInputEditText_FilledBox = R.style.Widget_Material3_TextInputEditText_FilledBox;

  public static int Widget_Material3_TextInputEditText_FilledBox_Dense = R.style.Widget_Material3_TextInputEditText_FilledBox_Dense;

  public static int Widget_Material3_TextInputEditText_OutlinedBox = R.style.Widget_Material3_TextInputEditText_OutlinedBox;

  public static int Widget_Material3_TextInputEditText_OutlinedBox_Dense = R.style.Widget_Material3_TextInputEditText_OutlinedBox_Dense;

  public static int Widget_Material3_TextInputLayout_FilledBox = R.style.Widget_Material3_TextInputLayout_FilledBox;

  public static int Widget_Material3_TextInputLayout_FilledBox_Dense = R.style.Widget_Material3_TextInputLayout_FilledBox_Dense;

  public static int Widget_Material3_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = R.style.Widget_Material3_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu;

  public static int Widget_Material3_TextInputLayout_FilledBox_ExposedDropdownMenu = R.style.Widget_Material3_TextInputLayout_FilledBox_ExposedDropdownMenu;

  public static int Widget_Material3_TextInputLayout_OutlinedBox = R.style.Widget_Material3_TextInputLayout_OutlinedBox;

  public static int Widget_Material3_TextInputLayout_OutlinedBox_Dense = R.style.Widget_Material3_TextInputLayout_OutlinedBox_Dense;

  public static int Widget_Material3_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = R.style.Widget_Material3_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu;

  public static int Widget_Material3_TextInputLayout_OutlinedBox_ExposedDropdownMenu = R.style.Widget_Material3_TextInputLayout_OutlinedBox_ExposedDropdownMenu;

  public static int Widget_Material3_Toolbar = R.style.Widget_Material3_Toolbar;

  public static int Widget_Material3_Toolbar_OnSurface = R.style.Widget_Material3_Toolbar_OnSurface;

  public static int Widget_Material3_Toolbar_Surface = R.style.Widget_Material3_Toolbar_Surface;

  public static int Widget_Material3_Tooltip = R.style.Widget_Material3_Tooltip;

  /**
   * Starts the 126 Widget_MaterialComponents fields, through Widget_MaterialComponents_Tooltip.
   */
  public static int Widget_MaterialComponents_ActionBar_Primary = R.style.Widget_MaterialComponents_ActionBar_Primary;

  public static int Widget_MaterialComponents_ActionBar_PrimarySurface = R.style.Widget_MaterialComponents_ActionBar_PrimarySurface;

  public static int Widget_MaterialComponents_ActionBar_Solid = R.style.Widget_MaterialComponents_ActionBar_Solid;

  public static int Widget_MaterialComponents_ActionBar_Surface = R.style.Widget_MaterialComponents_ActionBar_Surface;

  public static int Widget_MaterialComponents_ActionMode = R.style.Widget_MaterialComponents_ActionMode;

  public static int Widget_MaterialComponents_AppBarLayout_Primary = R.style.Widget_MaterialComponents_AppBarLayout_Primary;

  public static int Widget_MaterialComponents_AppBarLayout_PrimarySurface = R.style.Widget_MaterialComponents_AppBarLayout_PrimarySurface;

  public static int Widget_MaterialComponents_AppBarLayout_Surface = R.style.Widget_MaterialComponents_AppBarLayout_Surface;

  public static int Widget_MaterialComponents_AutoCompleteTextView_FilledBox = R.style.Widget_MaterialComponents_AutoCompleteTextView_FilledBox;

  public static int Widget_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = R.style.Widget_MaterialComponents_AutoCompleteTextView_FilledBox_Dense;

  public static int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox = R.style.Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox;

  public static int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = R.style.Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense;

  public static int Widget_MaterialComponents_Badge = R.style.Widget_MaterialComponents_Badge;

  public static int Widget_MaterialComponents_BottomAppBar = R.style.Widget_MaterialComponents_BottomAppBar;

  public static int Widget_MaterialComponents_BottomAppBar_Colored = R.style.Widget_MaterialComponents_BottomAppBar_Colored;

  public static int Widget_MaterialComponents_BottomAppBar_PrimarySurface = R.style.Widget_MaterialComponents_BottomAppBar_PrimarySurface;

  public static int Widget_MaterialComponents_BottomNavigationView = R.style.Widget_MaterialComponents_BottomNavigationView;

  public static int Widget_MaterialComponents_BottomNavigationView_Colored = R.style.Widget_MaterialComponents_BottomNavigationView_Colored;

  public static int Widget_MaterialComponents_BottomNavigationView_PrimarySurface = R.style.Widget_MaterialComponents_BottomNavigationView_PrimarySurface;

  public static int Widget_MaterialComponents_BottomSheet = R.style.Widget_MaterialComponents_BottomSheet;

  public static int Widget_MaterialComponents_BottomSheet_Modal = R.style.Widget_MaterialComponents_BottomSheet_Modal;

  /**
   * Twelve Button fields, through UnelevatedButton_Icon; TextButton alone has six variants.
   */
  public static int Widget_MaterialComponents_Button = R.style.Widget_MaterialComponents_Button;

  public static int Widget_MaterialComponents_Button_Icon = R.style.Widget_MaterialComponents_Button_Icon;

  public static int Widget_MaterialComponents_Button_OutlinedButton = R.style.Widget_MaterialComponents_Button_OutlinedButton;

  public static int Widget_MaterialComponents_Button_OutlinedButton_Icon = R.style.Widget_MaterialComponents_Button_OutlinedButton_Icon;

  public static int Widget_MaterialComponents_Button_TextButton = R.style.Widget_MaterialComponents_Button_TextButton;

  public static int Widget_MaterialComponents_Button_TextButton_Dialog = R.style.Widget_MaterialComponents_Button_TextButton_Dialog;

  public static int Widget_MaterialComponents_Button_TextButton_Dialog_Flush = R.style.Widget_MaterialComponents_Button_TextButton_Dialog_Flush;

  public static int Widget_MaterialComponents_Button_TextButton_Dialog_Icon = R.style.Widget_MaterialComponents_Button_TextButton_Dialog_Icon;

  public static int Widget_MaterialComponents_Button_TextButton_Icon = R.style.Widget_MaterialComponents_Button_TextButton_Icon;

  public static int Widget_MaterialComponents_Button_TextButton_Snackbar = R.style.Widget_MaterialComponents_Button_TextButton_Snackbar;

  public static int Widget_MaterialComponents_Button_UnelevatedButton = R.style.Widget_MaterialComponents_Button_UnelevatedButton;

  public static int Widget_MaterialComponents_Button_UnelevatedButton_Icon = R.style.Widget_MaterialComponents_Button_UnelevatedButton_Icon;

  public static int Widget_MaterialComponents_CardView = R.style.Widget_MaterialComponents_CardView;

  public static int Widget_MaterialComponents_CheckedTextView = R.style.Widget_MaterialComponents_CheckedTextView;

  /**
   * Four Chip fields, Action, Choice, Entry and Filter, with no Elevated variants in this group.
   */
  public static int Widget_MaterialComponents_Chip_Action = R.style.Widget_MaterialComponents_Chip_Action;

  public static int Widget_MaterialComponents_Chip_Choice = R.style.Widget_MaterialComponents_Chip_Choice;

  public static int Widget_MaterialComponents_Chip_Entry = R.style.Widget_MaterialComponents_Chip_Entry;

  public static int Widget_MaterialComponents_Chip_Filter = R.style.Widget_MaterialComponents_Chip_Filter;

  public static int Widget_MaterialComponents_ChipGroup = R.style.Widget_MaterialComponents_ChipGroup;

  public static int Widget_MaterialComponents_CircularProgressIndicator = R.style.Widget_MaterialComponents_CircularProgressIndicator;

  public static int Widget_MaterialComponents_CircularProgressIndicator_ExtraSmall = R.style.Widget_MaterialComponents_CircularProgressIndicator_ExtraSmall;

  public static int Widget_MaterialComponents_CircularProgressIndicator_Medium = R.style.Widget_MaterialComponents_CircularProgressIndicator_Medium;

  public static int Widget_MaterialComponents_CircularProgressIndicator_Small = R.style.Widget_MaterialComponents_CircularProgressIndicator_Small;

  public static int Widget_MaterialComponents_CollapsingToolbar = R.style.Widget_MaterialComponents_CollapsingToolbar;

  public static int Widget_MaterialComponents_CompoundButton_CheckBox = R.style.Widget_MaterialComponents_CompoundButton_CheckBox;

  public static int Widget_MaterialComponents_CompoundButton_RadioButton = R.style.Widget_MaterialComponents_CompoundButton_RadioButton;

  public static int Widget_MaterialComponents_CompoundButton_Switch = R.style.Widget_MaterialComponents_CompoundButton_Switch;

  public static int Widget_MaterialComponents_ExtendedFloatingActionButton = R.style.Widget_MaterialComponents_ExtendedFloatingActionButton;

  public static int Widget_MaterialComponents_ExtendedFloatingActionButton_Icon = R.style.Widget_MaterialComponents_ExtendedFloatingActionButton_Icon;

  public static int Widget_MaterialComponents_FloatingActionButton = R.style.Widget_MaterialComponents_FloatingActionButton;

  public static int Widget_MaterialComponents_Light_ActionBar_Solid = R.style.Widget_MaterialComponents_Light_ActionBar_Solid;

  public static int Widget_MaterialComponents_LinearProgressIndicator = R.style.Widget_MaterialComponents_LinearProgressIndicator;

  public static int Widget_MaterialComponents_MaterialButtonToggleGroup = R.style.Widget_MaterialComponents_MaterialButtonToggleGroup;

  /**
   * MaterialCalendar entries, 24 fields, run to YearNavigationButton; this group has
   * HeaderConfirmButton, which the Material3 group lacks.
   */
  public static int Widget_MaterialComponents_MaterialCalendar = R.style.Widget_MaterialComponents_MaterialCalendar;

  public static int Widget_MaterialComponents_MaterialCalendar_Day = R.style.Widget_MaterialComponents_MaterialCalendar_Day;

  public static int Widget_MaterialComponents_MaterialCalendar_Day_Invalid = R.style.Widget_MaterialComponents_MaterialCalendar_Day_Invalid;

  public static int Widget_MaterialComponents_MaterialCalendar_Day_Selected = R.style.Widget_MaterialComponents_MaterialCalendar_Day_Selected;

  public static int Widget_MaterialComponents_MaterialCalendar_Day_Today = R.style.Widget_MaterialComponents_MaterialCalendar_Day_Today;

  public static int Widget_MaterialComponents_MaterialCalendar_DayOfWeekLabel = R.style.Widget_MaterialComponents_MaterialCalendar_DayOfWeekLabel;

  public static int Widget_MaterialComponents_MaterialCalendar_DayTextView = R.style.Widget_MaterialComponents_MaterialCalendar_DayTextView;

  public static int Widget_MaterialComponents_MaterialCalendar_Fullscreen = R.style.Widget_MaterialComponents_MaterialCalendar_Fullscreen;

  public static int Widget_MaterialComponents_MaterialCalendar_HeaderCancelButton = R.style.Widget_MaterialComponents_MaterialCalendar_HeaderCancelButton;

  public static int Widget_MaterialComponents_MaterialCalendar_HeaderConfirmButton = R.style.Widget_MaterialComponents_MaterialCalendar_HeaderConfirmButton;

  public static int Widget_MaterialComponents_MaterialCalendar_HeaderDivider = R.style.Widget_MaterialComponents_MaterialCalendar_HeaderDivider;

  public static int Widget_MaterialComponents_MaterialCalendar_HeaderLayout = R.style.Widget_MaterialComponents_MaterialCalendar_HeaderLayout;

  public static int Widget_MaterialComponents_MaterialCalendar_HeaderLayout_Fullscreen = R.style.Widget_MaterialComponents_MaterialCalendar_HeaderLayout_Fullscreen;

  public static int Widget_MaterialComponents_MaterialCalendar_HeaderSelection = R.style.Widget_MaterialComponents_MaterialCalendar_HeaderSelection;

  public static int Widget_MaterialComponents_MaterialCalendar_HeaderSelection_Fullscreen = R.style.Widget_MaterialComponents_MaterialCalendar_HeaderSelection_Fullscreen;

  public static int Widget_MaterialComponents_MaterialCalendar_HeaderTitle = R.style.Widget_MaterialComponents_MaterialCalendar_HeaderTitle;

  public static int Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = R.style.Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton;

  public static int Widget_MaterialComponents_MaterialCalendar_Item = R.style.Widget_MaterialComponents_MaterialCalendar_Item;

  public static int Widget_MaterialComponents_MaterialCalendar_MonthNavigationButton = R.style.Widget_MaterialComponents_MaterialCalendar_MonthNavigationButton;

  public static int Widget_MaterialComponents_MaterialCalendar_MonthTextView = R.style.Widget_MaterialComponents_MaterialCalendar_MonthTextView;

  public static int Widget_MaterialComponents_MaterialCalendar_Year = R.style.Widget_MaterialComponents_MaterialCalendar_Year;

  public static int Widget_MaterialComponents_MaterialCalendar_Year_Selected = R.style.Widget_MaterialComponents_MaterialCalendar_Year_Selected;

  public static int Widget_MaterialComponents_MaterialCalendar_Year_Today = R.style.Widget_MaterialComponents_MaterialCalendar_Year_Today;

  public static int Widget_MaterialComponents_MaterialCalendar_YearNavigationButton = R.style.Widget_MaterialComponents_MaterialCalendar_YearNavigationButton;

  public static int Widget_MaterialComponents_MaterialDivider = R.style.Widget_MaterialComponents_MaterialDivider;

  /**
   * Five NavigationRailView fields; Colored_Compact is separate from both Colored and Compact.
   */
  public static int Widget_MaterialComponents_NavigationRailView = R.style.Widget_MaterialComponents_NavigationRailView;

  public static int Widget_MaterialComponents_NavigationRailView_Colored = R.style.Widget_MaterialComponents_NavigationRailView_Colored;

  public static int Widget_MaterialComponents_NavigationRailView_Colored_Compact = R.style.Widget_MaterialComponents_NavigationRailView_Colored_Compact;

  public static int Widget_MaterialComponents_NavigationRailView_Compact = R.style.Widget_MaterialComponents_NavigationRailView_Compact;

  public static int Widget_MaterialComponents_NavigationRailView_PrimarySurface = R.style.Widget_MaterialComponents_NavigationRailView_PrimarySurface;

  public static int Widget_MaterialComponents_NavigationView = R.style.Widget_MaterialComponents_NavigationView;

  public static int Widget_MaterialComponents_PopupMenu = R.style.Widget_MaterialComponents_PopupMenu;

  public static int Widget_MaterialComponents_PopupMenu_ContextMenu = R.style.Widget_MaterialComponents_PopupMenu_ContextMenu;

  public static int Widget_MaterialComponents_PopupMenu_ListPopupWindow = R.style.Widget_MaterialComponents_PopupMenu_ListPopupWindow;

  public static int Widget_MaterialComponents_PopupMenu_Overflow = R.style.Widget_MaterialComponents_PopupMenu_Overflow;

  public static int Widget_MaterialComponents_ProgressIndicator = R.style.Widget_MaterialComponents_ProgressIndicator;

  public static int Widget_MaterialComponents_ShapeableImageView = R.style.Widget_MaterialComponents_ShapeableImageView;

  public static int Widget_MaterialComponents_Slider = R.style.Widget_MaterialComponents_Slider;

  public static int Widget_MaterialComponents_Snackbar = R.style.Widget_MaterialComponents_Snackbar;

  public static int Widget_MaterialComponents_Snackbar_FullWidth = R.style.Widget_MaterialComponents_Snackbar_FullWidth;

  public static int Widget_MaterialComponents_Snackbar_TextView = R.style.Widget_MaterialComponents_Snackbar_TextView;

  public static int Widget_MaterialComponents_TabLayout = R.style.Widget_MaterialComponents_TabLayout;

  public static int Widget_MaterialComponents_TabLayout_Colored = R.style.Widget_MaterialComponents_TabLayout_Colored;

  public static int Widget_MaterialComponents_TabLayout_PrimarySurface = R.style.Widget_MaterialComponents_TabLayout_PrimarySurface;

  /**
   * Four TextInputEditText fields and eight TextInputLayout fields, mirroring the Material3 set
   * above but reading different R.style entries.
   */
  public static int Widget_MaterialComponents_TextInputEditText_FilledBox = R.style.Widget_MaterialComponents_TextInputEditText_FilledBox;

  public static int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = R.style.Widget_MaterialComponents_TextInputEditText_FilledBox_Dense;

  public static int Widget_MaterialComponents_TextInputEditText_OutlinedBox = R.style.Widget_MaterialComponents_TextInputEditText_OutlinedBox;

  public static int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = R.style.Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense;

  public static int Widget_MaterialComponents_TextInputLayout_FilledBox = R.style.Widget_MaterialComponents_TextInputLayout_FilledBox;

  public static int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = R.style.Widget_MaterialComponents_TextInputLayout_FilledBox_Dense;

  public static int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = R.style.Widget_MaterialComponents_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu;

  public static int Widget_MaterialComponents_TextInputLayout_FilledBox_ExposedDropdownMenu = R.style.Widget_MaterialComponents_TextInputLayout_FilledBox_ExposedDropdownMenu;

  public static int Widget_MaterialComponents_TextInputLayout_OutlinedBox = R.style.Widget_MaterialComponents_TextInputLayout_OutlinedBox;

  public static int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = R.style.Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense;

  public static int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = R.style.Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu;

  public static int Widget_MaterialComponents_TextInputLayout_OutlinedBox_ExposedDropdownMenu = R.style.Widget_MaterialComponents_TextInputLayout_OutlinedBox_ExposedDropdownMenu;

  public static int Widget_MaterialComponents_TextView = R.style.Widget_MaterialComponents_TextView;

  /**
   * Ten TimePicker fields, through ImageButton_ShapeAppearance.
   */
  public static int Widget_MaterialComponents_TimePicker = R.style.Widget_MaterialComponents_TimePicker;

  public static int Widget_MaterialComponents_TimePicker_Button = R.style.Widget_MaterialComponents_TimePicker_Button;

  public static int Widget_MaterialComponents_TimePicker_Clock = R.style.Widget_MaterialComponents_TimePicker_Clock;

  public static int Widget_MaterialComponents_TimePicker_Display = R.style.Widget_MaterialComponents_TimePicker_Display;

  public static int Widget_MaterialComponents_TimePicker_Display_Divider = R.style.Widget_MaterialComponents_TimePicker_Display_Divider;

  public static int Widget_MaterialComponents_TimePicker_Display_HelperText = R.style.Widget_MaterialComponents_TimePicker_Display_HelperText;

  public static int Widget_MaterialComponents_TimePicker_Display_TextInputEditText = R.style.Widget_MaterialComponents_TimePicker_Display_TextInputEditText;

  public static int Widget_MaterialComponents_TimePicker_Display_TextInputLayout = R.style.Widget_MaterialComponents_TimePicker_Display_TextInputLayout;

  public static int Widget_MaterialComponents_TimePicker_ImageButton = R.style.Widget_MaterialComponents_TimePicker_ImageButton;

  public static int Widget_MaterialComponents_TimePicker_ImageButton_ShapeAppearance = R.style.Widget_MaterialComponents_TimePicker_ImageButton_ShapeAppearance;

  /**
   * Four Toolbar fields: plain, Primary, PrimarySurface and Surface.
   */
  public static int Widget_MaterialComponents_Toolbar = R.style.Widget_MaterialComponents_Toolbar;

  public static int Widget_MaterialComponents_Toolbar_Primary = R.style.Widget_MaterialComponents_Toolbar_Primary;

  public static int Widget_MaterialComponents_Toolbar_PrimarySurface = R.style.Widget_MaterialComponents_Toolbar_PrimarySurface;

  public static int Widget_MaterialComponents_Toolbar_Surface = R.style.Widget_MaterialComponents_Toolbar_Surface;

  public static int Widget_MaterialComponents_Tooltip = R.style.Widget_MaterialComponents_Tooltip;

  /**
   * Only Widget_Support field, closing the Widget_ block.
   */
  public static int Widget_Support_CoordinatorLayout = R.style.Widget_Support_CoordinatorLayout;

  /**
   * The next ten fields use lowercase names; Java sorts these after the capitalized ones, which is
   * why they start here.
   */
  public static int chat_round_bottom_btn_left_bg = R.style.chat_round_bottom_btn_left_bg;

  public static int chat_round_bottom_btn_right_bg = R.style.chat_round_bottom_btn_right_bg;

  public static int chat_setting_divide = R.style.chat_setting_divide;

  public static int chat_setting_text_title = R.style.chat_setting_text_title;

  public static int chat_update_avatar_dialog = R.style.chat_update_avatar_dialog;

  public static int datePickerDialog = R.style.datePickerDialog;

  public static int dialog_style = R.style.dialog_style;

  public static int full_screen_dialog = R.style.full_screen_dialog;

  public static int full_screen_transparent_bg_dialog = R.style.full_screen_transparent_bg_dialog;

  public static int gt4_captcha_dialog_style = R.style.gt4_captcha_dialog_style;

  /**
   * Starts the 78 fields whose names begin with host_, through host_zoom_animation; host_AppTheme
   * differs from Host_AppTheme_Transparent above by case and is a separate member.
   */
  public static int host_AppTheme = R.style.host_AppTheme;

  public static int host_PendantDialogAnim = R.style.host_PendantDialogAnim;

  public static int host_activity_translucent_theme = R.style.host_activity_translucent_theme;

  public static int host_ad_video_seek_bar_theme = R.style.host_ad_video_seek_bar_theme;

  public static int host_animation_slide_in_from_right = R.style.host_animation_slide_in_from_right;

  public static int host_avatar_dialog = R.style.host_avatar_dialog;

  public static int host_bottom_action_dialog = R.style.host_bottom_action_dialog;

  public static int host_bottom_action_dialog_no_bg = R.style.host_bottom_action_dialog_no_bg;

  public static int host_bottom_slide_and_fade_animation = R.style.host_bottom_slide_and_fade_animation;

  /**
   * Five host_dialog fields follow: push_in_out, volume_enhance and three window_animation
   * entries.
   */
  public static int host_dialog_push_in_out = R.style.host_dialog_push_in_out;

  public static int host_dialog_volume_enhance = R.style.host_dialog_volume_enhance;

  public static int host_dialog_window_animation_fade = R.style.host_dialog_window_animation_fade;

  public static int host_dialog_window_animation_fade_long_time = R.style.host_dialog_window_animation_fade_long_time;

  public static int host_dialog_window_animation_null = R.style.host_dialog_window_animation_null;

  public static int host_edit_text_cursor_drawable = R.style.host_edit_text_cursor_drawable;

  public static int host_half_transparent_dialog = R.style.host_half_transparent_dialog;

  public static int host_main_tab_style = R.style.host_main_tab_style;

  public static int host_material_button_basic = R.style.host_material_button_basic;

  /**
   * Three pager tab strip fields; the two with suffixes are separate copies from the plain one.
   */
  public static int host_my_pager_sliding_tab_strip_style = R.style.host_my_pager_sliding_tab_strip_style;

  public static int host_my_pager_sliding_tab_strip_style_with_aggregaterank = R.style.host_my_pager_sliding_tab_strip_style_with_aggregaterank;

  public static int host_my_pager_sliding_tab_strip_style_with_one_key_fra = R.style.host_my_pager_sliding_tab_strip_style_with_one_key_fra;

  public static int host_new_free_listen_dialog_anim = R.style.host_new_free_listen_dialog_anim;

  public static int host_new_user_guide_dialog_anim = R.style.host_new_user_guide_dialog_anim;

  public static int host_no_shadow_dialog = R.style.host_no_shadow_dialog;

  public static int host_pickerview_dialogAnim = R.style.host_pickerview_dialogAnim;

  public static int host_plugin_dialog = R.style.host_plugin_dialog;

  public static int host_plugin_download_progress = R.style.host_plugin_download_progress;

  /**
   * Eight host_popup_window fields, each read from its own R.style entry.
   */
  public static int host_popup_window_animation = R.style.host_popup_window_animation;

  public static int host_popup_window_animation_fade = R.style.host_popup_window_animation_fade;

  public static int host_popup_window_from_bottom_animation = R.style.host_popup_window_from_bottom_animation;

  public static int host_popup_window_from_bottom_animation_only_exit = R.style.host_popup_window_from_bottom_animation_only_exit;

  public static int host_popup_window_from_bottom_normal = R.style.host_popup_window_from_bottom_normal;

  public static int host_popup_window_from_right_animation = R.style.host_popup_window_from_right_animation;

  public static int host_popup_window_scale_to_right = R.style.host_popup_window_scale_to_right;

  public static int host_popup_window_scale_top_to_bottom_left_to_right = R.style.host_popup_window_scale_top_to_bottom_left_to_right;

  public static int host_recommend_subscribe_dialog_anim = R.style.host_recommend_subscribe_dialog_anim;

  public static int host_screenshot_menu_tv = R.style.host_screenshot_menu_tv;

  public static int host_seek_bar_play_tab = R.style.host_seek_bar_play_tab;

  public static int host_seek_bar_play_tab_no_corner = R.style.host_seek_bar_play_tab_no_corner;

  public static int host_setting_text_title = R.style.host_setting_text_title;

  public static int host_setting_textview_bg_white = R.style.host_setting_textview_bg_white;

  public static int host_shape_circle_style = R.style.host_shape_circle_style;

  public static int host_share_dialog = R.style.host_share_dialog;

  public static int host_simple_loading_dialog = R.style.host_simple_loading_dialog;

  public static int host_statement_dialog = R.style.host_statement_dialog;

  /**
   * host_style_ fields, 27 in all, run to host_style_text_t3; letter and digit suffixes such as
   * h1_b or t2_m are parts of the names and must match R.style exactly.
   */
  public static int host_style_back_btn_50 = R.style.host_style_back_btn_50;

  public static int host_style_icon_in_title_bar = R.style.host_style_icon_in_title_bar;

  public static int host_style_icon_in_title_bar_vip_new = R.style.host_style_icon_in_title_bar_vip_new;

  public static int host_style_icon_in_title_bar_x = R.style.host_style_icon_in_title_bar_x;

  public static int host_style_text_h1_b = R.style.host_style_text_h1_b;

  public static int host_style_text_h2 = R.style.host_style_text_h2;

  public static int host_style_text_h2_b = R.style.host_style_text_h2_b;

  public static int host_style_text_h2_m = R.style.host_style_text_h2_m;

  public static int host_style_text_h3 = R.style.host_style_text_h3;

  public static int host_style_text_h3_m = R.style.host_style_text_h3_m;

  public static int host_style_text_list_note_1 = R.style.host_style_text_list_note_1;

  public static int host_style_text_list_note_1_search = R.style.host_style_text_list_note_1_search;

  public static int host_style_text_list_note_1_search_2024 = R.style.host_style_text_list_note_1_search_2024;

  public static int host_style_text_list_note_2 = R.style.host_style_text_list_note_2;

  public static int host_style_text_list_text = R.style.host_style_text_list_text;

  public static int host_style_text_list_title = R.style.host_style_text_list_title;

  public static int host_style_text_list_title_search_2024 = R.style.host_style_text_list_title_search_2024;

  public static int host_style_text_list_title_search_2024_no_code_fit = R.style.host_style_text_list_title_search_2024_no_code_fit;

  public static int host_style_text_n1 = R.style.host_style_text_n1;

  public static int host_style_text_n2 = R.style.host_style_text_n2;

  public static int host_style_text_n3 = R.style.host_style_text_n3;

  public static int host_style_text_t1 = R.style.host_style_text_t1;

  public static int host_style_text_t1_m = R.style.host_style_text_t1_m;

  public static int host_style_text_t2 = R.style.host_style_text_t2;

  public static int host_style_text_t2_m = R.style.host_style_text_t2_m;

  public static int host_style_text_t3 = R.style.host_style_text_t3;

  /**
   * The last host_ fields are single entries with no further shared stem.
   */
  public static int host_timepick_custom_dialog2 = R.style.host_timepick_custom_dialog2;

  public static int host_top_enter_anim = R.style.host_top_enter_anim;

  public static int host_toptext_view = R.style.host_toptext_view;

  public static int host_valuationdialog = R.style.host_valuationdialog;

  public static int host_xima_app_comment_rating_bar = R.style.host_xima_app_comment_rating_bar;

  public static int host_xima_rating_bar = R.style.host_xima_rating_bar;

  public static int host_zoom_animation = R.style.host_zoom_animation;

  /**
   * The next twenty fields carry assorted lowercase prefixes; each is copied on its own like every
   * field above.
   */
  public static int live_topic_scale_fade_in_out = R.style.live_topic_scale_fade_in_out;

  public static int mProgress_circle = R.style.mProgress_circle;

  public static int main_album_item_border = R.style.main_album_item_border;

  public static int main_album_item_subtitle = R.style.main_album_item_subtitle;

  public static int main_album_item_title = R.style.main_album_item_title;

  public static int menuDialog = R.style.menuDialog;

  public static int not_full_screen_dialog = R.style.not_full_screen_dialog;

  public static int permission_PermissionActivity = R.style.permission_PermissionActivity;

  public static int push_getui_translucent_theme = R.style.push_getui_translucent_theme;

  /**
   * round_bottom_btn_left_bg and round_bottom_btn_right_bg differ from the chat_round_bottom_btn
   * fields near the start of the lowercase block and read different R.style entries.
   */
  public static int round_bottom_btn_left_bg = R.style.round_bottom_btn_left_bg;

  public static int round_bottom_btn_right_bg = R.style.round_bottom_btn_right_bg;

  /**
   * sdkTheme and sdkTheme2 are separate fields; the trailing digit is part of the name.
   */
  public static int sdkTheme = R.style.sdkTheme;

  public static int sdkTheme2 = R.style.sdkTheme2;

  public static int style_alert_confirm_dialog = R.style.style_alert_confirm_dialog;

  public static int trace_dialog_style = R.style.trace_dialog_style;

  /**
   * Five fields share the tsdk_ prefix, two for notification text and three for notify_like
   * styles.
   */
  public static int tsdk_notification_text = R.style.tsdk_notification_text;

  public static int tsdk_notification_title = R.style.tsdk_notification_title;

  public static int tsdk_notify_like_base_style = R.style.tsdk_notify_like_base_style;

  public static int tsdk_notify_like_dark_style = R.style.tsdk_notify_like_dark_style;

  public static int tsdk_notify_like_light_style = R.style.tsdk_notify_like_light_style;

  /**
   * Six fields share the ucrop_ prefix and are copied in the order listed.
   */
  public static int ucrop_ImageViewWidgetIcon = R.style.ucrop_ImageViewWidgetIcon;

  public static int ucrop_TextViewCropAspectRatio = R.style.ucrop_TextViewCropAspectRatio;

  public static int ucrop_TextViewWidget = R.style.ucrop_TextViewWidget;

  public static int ucrop_TextViewWidgetText = R.style.ucrop_TextViewWidgetText;

  public static int ucrop_WrapperIconState = R.style.ucrop_WrapperIconState;

  public static int ucrop_WrapperRotateButton = R.style.ucrop_WrapperRotateButton;

  /**
   * Last field; its initializer runs after every other one, so class initialization finishes only
   * once this copy succeeds.
   */
  public static int upsdkDlDialog = R.style.upsdkDlDialog;
}
