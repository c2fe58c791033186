/*
 * Holds int constants only. First come fifty-two literal tabResN numbers, then drawable ids from
 * the generated R class: selected and unselected images for a first and second tab, normal and
 * selected icons for four tabs, a default icon and a selected-day background. The drawable fields
 * follow R when it is regenerated, while the literals stay fixed.
 */
package app.resources.ids;

public final class TabResIds {
  /**
   * The tabResN literals are not sorted, so tabRes1 is not the smallest. As compile-time constants
   * they are copied into callers, which keep an old value until they are rebuilt.
   */
  public static final int tabRes1 = 2131231673;
  
  public static final int tabRes2 = 2131231705;
  
  public static final int tabRes3 = 2131231684;
  
  public static final int tabRes4 = 2131231648;
  
  public static final int tabRes5 = 2131231664;
  
  public static final int tabRes6 = 2131231667;
  
  public static final int tabRes7 = 2131231699;
  
  public static final int tabRes8 = 2131231700;
  
  public static final int tabRes9 = 2131231688;
  
  public static final int tabRes10 = 2131231690;
  
  public static final int tabRes11 = 2131231665;
  
  public static final int tabRes12 = 2131231689;
  
  public static final int tabRes13 = 2131231655;
  
  public static final int tabRes14 = 2131231674;
  
  public static final int tabRes15 = 2131231697;
  
  public static final int tabRes16 = 2131231692;
  
  public static final int tabRes17 = 2131231685;
  
  public static final int tabRes18 = 2131231687;
  
  public static final int tabRes19 = 2131231698;
  
  public static final int tabRes20 = 2131231676;
  
  public static final int tabRes21 = 2131231649;
  
  public static final int tabRes22 = 2131231706;
  
  public static final int tabRes23 = 2131231647;
  
  public static final int tabRes24 = 2131231660;
  
  public static final int tabRes25 = 2131231735;
  
  public static final int tabRes26 = 2131231691;
  
  public static final int tabRes27 = 2131231678;
  
  public static final int tabRes28 = 2131231651;
  
  public static final int tabRes29 = 2131231675;
  
  public static final int tabRes30 = 2131231650;
  
  public static final int tabRes31 = 2131231686;
  
  public static final int tabRes32 = 2131231707;
  
  public static final int tabRes33 = 2131231652;
  
  public static final int tabRes34 = 2131231683;
  
  public static final int tabRes35 = 2131231696;
  
  public static final int tabRes36 = 2131231703;
  
  public static final int tabRes37 = 2131231682;
  
  public static final int tabRes38 = 2131231681;
  
  public static final int tabRes39 = 2131231653;
  
  public static final int tabRes40 = 2131231701;
  
  public static final int tabRes41 = 2131231679;
  
  public static final int tabRes42 = 2131231666;
  
  public static final int tabRes43 = 2131231656;
  
  public static final int tabRes44 = 2131231663;
  
  public static final int tabRes45 = 2131231702;
  
  public static final int tabRes46 = 2131231677;
  
  public static final int tabRes47 = 2131231704;
  
  public static final int tabRes48 = 2131231659;
  
  public static final int tabRes49 = 2131231693;
  
  public static final int tabRes50 = 2131231654;
  
  public static final int tabRes51 = 2131231694;
  
  public static final int tabRes52 = 2131231680;

    /**
     * Each of the two tabs has one selected and one unselected field: tool_first_selected and
     * tool_first_unselected for the first, and tool_second_selected and tool_second_unselected for
     * the second.
     */
    public static final int firstTabSelected = com.torvinor.jzcts.R.drawable.tool_first_selected;
    public static final int firstTabUnselected = com.torvinor.jzcts.R.drawable.tool_first_unselected;
    public static final int secondTabSelected = com.torvinor.jzcts.R.drawable.tool_second_selected;
    public static final int secondTabUnselected = com.torvinor.jzcts.R.drawable.tool_second_unselected;

    /**
     * For N from 1 to 4, tabIconN reads tool_tabN_icon and tabActiveIconN reads
     * tool_tabN_icon_selected, so every tab has a normal and a selected icon.
     */
    public static final int tabIcon1 = com.torvinor.jzcts.R.drawable.tool_tab1_icon;
    public static final int tabActiveIcon1 = com.torvinor.jzcts.R.drawable.tool_tab1_icon_selected;
    public static final int tabIcon2 = com.torvinor.jzcts.R.drawable.tool_tab2_icon;
    public static final int tabActiveIcon2 = com.torvinor.jzcts.R.drawable.tool_tab2_icon_selected;
    public static final int tabIcon3 = com.torvinor.jzcts.R.drawable.tool_tab3_icon;
    public static final int tabActiveIcon3 = com.torvinor.jzcts.R.drawable.tool_tab3_icon_selected;
    public static final int tabIcon4 = com.torvinor.jzcts.R.drawable.tool_tab4_icon;
    public static final int tabActiveIcon4 = com.torvinor.jzcts.R.drawable.tool_tab4_icon_selected;

  /**
   * defaultIconRes reads the same drawable as tabIcon1, so the two compare equal. Repointing
   * tabIcon1 to another drawable would leave defaultIconRes where it is, and the reverse also
   * holds.
   */
  public static final int defaultIconRes = com.torvinor.jzcts.R.drawable.tool_tab1_icon;

  /**
   * Reads R.drawable.tool_selected_day_background; it is the only drawable in this class that is
   * not a tab image or tab icon.
   */
  public static final int selectedDayBackground = com.torvinor.jzcts.R.drawable.tool_selected_day_background;
}
