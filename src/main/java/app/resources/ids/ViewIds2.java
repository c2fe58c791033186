/*
 * Maps names to view ids. A few fields read check-in and task-tile ids from the generated R class,
 * 122 viewIdN fields hold literal numbers, and the rest read R.id entries for web, form, tab,
 * settings, detail, list and picker layouts. Several fields alias another field's value, and many
 * names differ from the R entry they read, so match a field to a layout by the R name on its
 * right-hand side.
 */
package app.resources.ids;

public final class ViewIds2 {
  // the earn home's check-in dialogs
  public static final int messageButton = com.torvinor.jzcts.R.id.checkin_action;
  /**
   * confirmLayout reads checkin_confirm. Note that messageButton above reads checkin_action, while
   * the checkin_message id is held by messageText.
   */
  public static final int confirmLayout = com.torvinor.jzcts.R.id.checkin_confirm;
  public static final int countText = com.torvinor.jzcts.R.id.checkin_count;
  public static final int timerText = com.torvinor.jzcts.R.id.checkin_timer;
  public static final int messageText = com.torvinor.jzcts.R.id.checkin_message;
  // the step home's task tiles
  public static final int itemBtn = com.torvinor.jzcts.R.id.task_item_button;
  /**
   * Together with itemBtn above, these read the task_item_* ids: taskDesc is task_item_desc and
   * taskTitle is task_item_title.
   */
  public static final int taskDesc = com.torvinor.jzcts.R.id.task_item_desc;
  public static final int taskTitle = com.torvinor.jzcts.R.id.task_item_title;

  /**
   * The viewIdN literals are in no numeric order, so look one up by name rather than by position.
   * As compile-time constants they are copied into callers and do not follow R when it is
   * regenerated, unlike the R-based fields further down.
   */
  public static final int viewId1 = 2131297878;
  
  public static final int viewId2 = 2131297820;
  
  public static final int viewId3 = 2131297670;
  
  public static final int viewId4 = 2131296559;
  
  public static final int viewId5 = 2131297712;
  
  public static final int viewId6 = 2131297574;
  
  public static final int viewId7 = 2131296693;
  
  public static final int viewId8 = 2131297667;
  
  public static final int viewId9 = 2131296328;
  
  public static final int viewId10 = 2131296506;
  
  public static final int viewId11 = 2131297735;
  
  public static final int viewId12 = 2131297674;
  
  public static final int viewId13 = 2131296550;
  
  public static final int viewId14 = 2131297840;
  
  public static final int viewId15 = 2131297849;
  
  public static final int viewId16 = 2131297676;
  
  public static final int viewId17 = 2131297486;
  
  public static final int viewId18 = 2131297769;
  
  public static final int viewId19 = 2131297487;
  
  public static final int viewId20 = 2131297812;
  
  public static final int viewId21 = 2131297444;
  
  public static final int viewId22 = 2131297450;
  
  public static final int viewId23 = 2131297804;
  
  public static final int viewId24 = 2131296517;
  
  public static final int viewId25 = 2131297449;
  
  public static final int viewId26 = 2131296464;
  
  public static final int viewId27 = 2131296576;
  
  public static final int viewId28 = 2131297877;
  
  public static final int viewId29 = 2131297478;
  
  public static final int viewId30 = 2131297788;
  
  public static final int viewId31 = 2131297806;
  
  public static final int viewId32 = 2131297753;
  
  public static final int viewId33 = 2131297466;
  
  public static final int viewId34 = 2131297276;
  
  public static final int viewId35 = 2131297721;
  
  public static final int viewId36 = 2131297745;
  
  public static final int viewId37 = 2131297803;
  
  public static final int viewId38 = 2131297439;
  
  public static final int viewId39 = 2131297485;
  
  public static final int viewId40 = 2131297871;
  
  public static final int viewId41 = 2131296585;
  
  public static final int viewId42 = 2131296357;
  
  public static final int viewId43 = 2131297826;
  
  public static final int viewId44 = 2131297792;
  
  public static final int viewId45 = 2131297778;
  
  public static final int viewId46 = 2131297817;
  
  public static final int viewId47 = 2131297876;
  
  public static final int viewId48 = 2131297685;
  
  public static final int viewId49 = 2131297739;
  
  public static final int viewId50 = 2131297661;
  
  public static final int viewId51 = 2131297718;
  
  public static final int viewId52 = 2131297693;
  
  public static final int viewId53 = 2131296327;
  
  public static final int viewId54 = 2131297747;
  
  public static final int viewId55 = 2131296503;
  
  public static final int viewId56 = 2131297722;
  
  public static final int viewId57 = 2131297665;
  
  public static final int viewId58 = 2131297809;
  
  public static final int viewId59 = 2131297776;
  
  public static final int viewId60 = 2131297451;
  
  public static final int viewId61 = 2131296619;
  
  public static final int viewId62 = 2131296383;
  
  public static final int viewId63 = 2131297741;
  
  public static final int viewId64 = 2131296584;
  
  public static final int viewId65 = 2131297819;
  
  public static final int viewId66 = 2131297821;
  
  public static final int viewId67 = 2131297702;
  
  public static final int viewId68 = 2131297790;
  
  public static final int viewId69 = 2131297818;
  
  public static final int viewId70 = 2131297798;
  
  public static final int viewId71 = 2131297671;
  
  public static final int viewId72 = 2131297824;
  
  public static final int viewId73 = 2131296381;
  
  public static final int viewId74 = 2131297738;
  
  public static final int viewId75 = 2131297750;
  
  public static final int viewId76 = 2131297666;
  
  public static final int viewId77 = 2131297280;
  
  public static final int viewId78 = 2131297683;
  
  public static final int viewId79 = 2131297867;
  
  public static final int viewId80 = 2131297664;
  
  public static final int viewId81 = 2131297677;
  
  public static final int viewId82 = 2131297866;
  
  public static final int viewId83 = 2131296392;
  
  public static final int viewId84 = 2131297749;
  
  public static final int viewId85 = 2131296661;
  
  public static final int viewId86 = 2131297744;
  
  public static final int viewId87 = 2131297740;
  
  public static final int viewId88 = 2131297472;
  
  public static final int viewId89 = 2131297492;
  
  public static final int viewId90 = 2131297793;
  
  public static final int viewId91 = 2131297779;
  
  public static final int viewId92 = 2131297805;
  
  public static final int viewId93 = 2131296656;
  
  public static final int viewId94 = 2131296653;
  
  public static final int viewId95 = 2131297719;
  
  public static final int viewId96 = 2131297777;
  
  public static final int viewId97 = 2131296416;
  
  public static final int viewId98 = 2131297701;
  
  public static final int viewId99 = 2131297488;
  
  public static final int viewId100 = 2131297668;
  
  public static final int viewId101 = 2131296622;
  
  public static final int viewId102 = 2131297773;
  
  public static final int viewId103 = 2131297802;
  
  public static final int viewId104 = 2131296544;
  
  public static final int viewId105 = 2131296465;
  
  public static final int viewId106 = 2131297709;
  
  public static final int viewId107 = 2131296504;
  
  public static final int viewId108 = 2131297490;
  
  public static final int viewId109 = 2131296590;
  
  public static final int viewId110 = 2131297723;
  
  public static final int viewId111 = 2131297497;
  
  public static final int viewId112 = 2131296490;
  
  public static final int viewId113 = 2131297850;
  
  public static final int viewId114 = 2131297678;
  
  public static final int viewId115 = 2131297865;
  
  public static final int viewId116 = 2131297467;
  
  public static final int viewId117 = 2131296442;
  
  public static final int viewId118 = 2131297471;
  
  public static final int viewId119 = 2131297720;
  
  public static final int viewId120 = 2131297710;
  
  public static final int viewId121 = 2131297862;
  
  public static final int viewId122 = 2131296626;

    /**
     * These five read R.id entries of the same names. backButton here is a different id from
     * back_button further down, and titleText is a different id from tvTitle.
     */
    public static final int backButton = com.torvinor.jzcts.R.id.backButton;
    public static final int titleText = com.torvinor.jzcts.R.id.titleText;
    public static final int webView = com.torvinor.jzcts.R.id.webView;
    public static final int progressBar = com.torvinor.jzcts.R.id.progressBar;
    public static final int loadingText = com.torvinor.jzcts.R.id.loadingText;

    /**
     * Each field in this group reads the R.id entry with its own name; for example, heightInput
     * reads R.id.heightInput. If a layout id is renamed, its line here stops compiling until the
     * right-hand side is updated to match.
     */
    public static final int gaugeView = com.torvinor.jzcts.R.id.gaugeView;
    public static final int genderGroup = com.torvinor.jzcts.R.id.genderGroup;
    public static final int radioFirst = com.torvinor.jzcts.R.id.radioFirst;
    public static final int defaultRadio = com.torvinor.jzcts.R.id.defaultRadio;
    public static final int actionButton = com.torvinor.jzcts.R.id.actionButton;
    public static final int firstInput = com.torvinor.jzcts.R.id.firstInput;
    public static final int heightInput = com.torvinor.jzcts.R.id.heightInput;
    public static final int weightInput = com.torvinor.jzcts.R.id.weightInput;
    public static final int statusText = com.torvinor.jzcts.R.id.statusText;
    public static final int bmiText = com.torvinor.jzcts.R.id.bmiText;

    /**
     * These tab-bar fields are named as in R. firstTabIcon, firstTabText and firstSlider are three
     * separate ids, and the second* fields are separate in the same way.
     */
    public static final int tabLayout = com.torvinor.jzcts.R.id.tabLayout;
    public static final int firstTabIcon = com.torvinor.jzcts.R.id.firstTabIcon;
    public static final int secondTabIcon = com.torvinor.jzcts.R.id.secondTabIcon;
    public static final int nextButton = com.torvinor.jzcts.R.id.nextButton;
    public static final int firstTabText = com.torvinor.jzcts.R.id.firstTabText;
    public static final int secondTabText = com.torvinor.jzcts.R.id.secondTabText;
    public static final int modeImage = com.torvinor.jzcts.R.id.modeImage;
    public static final int secondSlider = com.torvinor.jzcts.R.id.secondSlider;
    public static final int firstSlider = com.torvinor.jzcts.R.id.firstSlider;
    public static final int saveButton = com.torvinor.jzcts.R.id.saveButton;

    /**
     * These read R.id entries by their own names, including the snake_case fragment_container and
     * back_button. fragment_container and flFragmentContent are two distinct container ids, so a
     * lookup finds only the one present in the inflated layout.
     */
    public static final int layoutPrivacy = com.torvinor.jzcts.R.id.layoutPrivacy;
    public static final int layoutAccount = com.torvinor.jzcts.R.id.layoutAccount;
    public static final int layoutSignOut = com.torvinor.jzcts.R.id.layoutSignOut;
    public static final int switchPush = com.torvinor.jzcts.R.id.switchPush;
    public static final int layoutProfile = com.torvinor.jzcts.R.id.layoutProfile;
    public static final int textVersion = com.torvinor.jzcts.R.id.textVersion;
    public static final int layoutHelp = com.torvinor.jzcts.R.id.layoutHelp;
    public static final int fragment_container = com.torvinor.jzcts.R.id.fragment_container;
    public static final int back_button = com.torvinor.jzcts.R.id.back_button;
    public static final int flFragmentContent = com.torvinor.jzcts.R.id.flFragmentContent;
    public static final int tvPrivacy = com.torvinor.jzcts.R.id.tvPrivacy;
    public static final int appNameText = com.torvinor.jzcts.R.id.appNameText;
    public static final int closeButton = com.torvinor.jzcts.R.id.closeButton;
    public static final int termsText = com.torvinor.jzcts.R.id.termsText;
    public static final int privacyText = com.torvinor.jzcts.R.id.privacyText;

    /**
     * Both fields are renamed: pagerContainerId reads R.id.tool_pager_container and tabBarViewId
     * reads R.id.tool_tab_bar. Searching layouts for the field name will therefore not find the
     * id.
     */
    public static final int pagerContainerId = com.torvinor.jzcts.R.id.tool_pager_container;
    public static final int tabBarViewId = com.torvinor.jzcts.R.id.tool_tab_bar;

    /**
     * tvTitle through tvStart read R.id entries of the same names. The fourteen LABEL_n and
     * VALUE_n fields below hold exactly these fourteen values again.
     */
    public static final int tvTitle = com.torvinor.jzcts.R.id.tvTitle;
    public static final int tvSubTitle = com.torvinor.jzcts.R.id.tvSubTitle;
    public static final int tvOne = com.torvinor.jzcts.R.id.tvOne;
    public static final int tvTwo = com.torvinor.jzcts.R.id.tvTwo;
    public static final int tvThree = com.torvinor.jzcts.R.id.tvThree;
    public static final int tvFour = com.torvinor.jzcts.R.id.tvFour;
    public static final int tvFive = com.torvinor.jzcts.R.id.tvFive;
    public static final int tvSix = com.torvinor.jzcts.R.id.tvSix;
    public static final int tvSeven = com.torvinor.jzcts.R.id.tvSeven;
    public static final int tvEight = com.torvinor.jzcts.R.id.tvEight;
    public static final int tvValue = com.torvinor.jzcts.R.id.tvValue;
    public static final int tvColor = com.torvinor.jzcts.R.id.tvColor;
    public static final int tvEnd = com.torvinor.jzcts.R.id.tvEnd;
    public static final int tvStart = com.torvinor.jzcts.R.id.tvStart;
    /**
     * LABEL_1 to LABEL_10 alias tvTitle, tvSubTitle and tvOne to tvEight in that order, so LABEL_3
     * == tvOne. A view found through either name is the same view.
     */
    public static final int LABEL_1 = com.torvinor.jzcts.R.id.tvTitle;
    public static final int LABEL_2 = com.torvinor.jzcts.R.id.tvSubTitle;
    public static final int LABEL_3 = com.torvinor.jzcts.R.id.tvOne;
    public static final int LABEL_4 = com.torvinor.jzcts.R.id.tvTwo;
    public static final int LABEL_5 = com.torvinor.jzcts.R.id.tvThree;
    public static final int LABEL_6 = com.torvinor.jzcts.R.id.tvFour;
    public static final int LABEL_7 = com.torvinor.jzcts.R.id.tvFive;
    public static final int LABEL_8 = com.torvinor.jzcts.R.id.tvSix;
    public static final int LABEL_9 = com.torvinor.jzcts.R.id.tvSeven;
    public static final int LABEL_10 = com.torvinor.jzcts.R.id.tvEight;
    /**
     * VALUE_n follow the tv fields in declaration order: VALUE_1 is tvValue, VALUE_2 is tvColor,
     * VALUE_3 is tvEnd and VALUE_4 is tvStart. So VALUE_3 and VALUE_4 map to end and start in that
     * order.
     */
    public static final int VALUE_1 = com.torvinor.jzcts.R.id.tvValue;
    public static final int VALUE_2 = com.torvinor.jzcts.R.id.tvColor;
    public static final int VALUE_3 = com.torvinor.jzcts.R.id.tvEnd;
    public static final int VALUE_4 = com.torvinor.jzcts.R.id.tvStart;

    /**
     * These read R.id entries of the same names. firstDot and secondDot are separate ids, and
     * prevButton here is a different id from nextButton in the tab group.
     */
    public static final int datePicker = com.torvinor.jzcts.R.id.datePicker;
    public static final int pager = com.torvinor.jzcts.R.id.pager;
    public static final int firstDot = com.torvinor.jzcts.R.id.firstDot;
    public static final int secondDot = com.torvinor.jzcts.R.id.secondDot;
    public static final int prevButton = com.torvinor.jzcts.R.id.prevButton;

    public static final int inputField = com.torvinor.jzcts.R.id.inputField;
    public static final int cancelView = com.torvinor.jzcts.R.id.cancelView;
    public static final int confirmView = com.torvinor.jzcts.R.id.confirmView;

    /**
     * These upper-case names sit over picker_* ids: DATE_TEXT reads picker_date and
     * SATURATION_TEXT reads picker_saturation. The _2 suffix maps to picker_hue_2 and
     * picker_value_2.
     */
    public static final int DATE_TEXT = com.torvinor.jzcts.R.id.picker_date;
    public static final int HUE_TEXT = com.torvinor.jzcts.R.id.picker_hue;
    public static final int SATURATION_TEXT = com.torvinor.jzcts.R.id.picker_saturation;
    public static final int VALUE_TEXT = com.torvinor.jzcts.R.id.picker_value;
    public static final int HUE_TEXT_2 = com.torvinor.jzcts.R.id.picker_hue_2;
    public static final int VALUE_TEXT_2 = com.torvinor.jzcts.R.id.picker_value_2;

    /**
     * These renamed fields read tool_* ids. recyclerView reads R.id.tool_list, and every other
     * field reads tool_ plus the word before View; for example, iconView reads tool_icon and
     * contentView reads tool_content.
     */
    public static final int recyclerView = com.torvinor.jzcts.R.id.tool_list;
    public static final int nameView = com.torvinor.jzcts.R.id.tool_name;
    public static final int infoView = com.torvinor.jzcts.R.id.tool_info;
    public static final int actionView = com.torvinor.jzcts.R.id.tool_action;
    public static final int rightView = com.torvinor.jzcts.R.id.tool_right;
    public static final int leftView = com.torvinor.jzcts.R.id.tool_left;
    public static final int labelView = com.torvinor.jzcts.R.id.tool_label;
    public static final int contentView = com.torvinor.jzcts.R.id.tool_content;
    public static final int valueView = com.torvinor.jzcts.R.id.tool_value;
    public static final int iconView = com.torvinor.jzcts.R.id.tool_icon;
}
