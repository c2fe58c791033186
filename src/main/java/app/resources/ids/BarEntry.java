/*
 * Holds int constants: twenty-seven literal barEntryN numbers, followed by string ids read from
 * the generated R class. Those ids cover the privacy and account titles and the tool_kcal_title,
 * tool_detail_* and tool_unit_kcal strings.
 */
package app.resources.ids;

public final class BarEntry {
  /**
   * Literal values are compile-time constants that javac copies into each caller, so a change here
   * reaches only code that is recompiled. They are also not in numeric order.
   */
  public static final int barEntry1 = 2131755417;
  
  public static final int barEntry2 = 2131755398;
  
  public static final int barEntry3 = 2131755410;
  
  public static final int barEntry4 = 2131755413;
  
  public static final int barEntry5 = 2131755411;
  
  public static final int barEntry6 = 2131755405;
  
  public static final int barEntry7 = 2131755418;
  
  public static final int barEntry8 = 2131755432;
  
  public static final int barEntry9 = 2131755399;
  
  public static final int barEntry10 = 2131755095;
  
  public static final int barEntry11 = 2131755408;
  
  public static final int barEntry12 = 2131755438;
  
  public static final int barEntry13 = 2131755401;
  
  public static final int barEntry14 = 2131755431;
  
  public static final int barEntry15 = 2131755400;
  
  public static final int barEntry16 = 2131755402;
  
  public static final int barEntry17 = 2131755442;
  
  public static final int barEntry18 = 2131755441;
  
  public static final int barEntry19 = 2131755403;
  
  public static final int barEntry20 = 2131755439;
  
  public static final int barEntry21 = 2131755412;
  
  public static final int barEntry22 = 2131755406;
  
  public static final int barEntry23 = 2131755409;
  
  public static final int barEntry24 = 2131755437;
  
  public static final int barEntry25 = 2131755407;
  
  public static final int barEntry26 = 2131755404;
  
  public static final int barEntry27 = 2131755440;

    public static final int privacyTitleRes = com.torvinor.jzcts.R.string.tool_privacy;
    public static final int accountTitleRes = com.torvinor.jzcts.R.string.tool_account;

    /**
     * The STRING_n numbering skips UNIT_SUFFIX, which sits between STRING_3 and STRING_4 and reads
     * R.string.tool_unit_kcal. The STRING_n fields follow the R names in declaration order; for
     * example, STRING_5 reads tool_detail_daily and STRING_7 reads tool_detail_total.
     */
    public static final int STRING_1 = com.torvinor.jzcts.R.string.tool_kcal_title;
    public static final int STRING_2 = com.torvinor.jzcts.R.string.tool_detail_sub_title;
    public static final int STRING_3 = com.torvinor.jzcts.R.string.tool_detail_best;
    public static final int UNIT_SUFFIX = com.torvinor.jzcts.R.string.tool_unit_kcal;
    public static final int STRING_4 = com.torvinor.jzcts.R.string.tool_detail_days;
    public static final int STRING_5 = com.torvinor.jzcts.R.string.tool_detail_daily;
    public static final int STRING_6 = com.torvinor.jzcts.R.string.tool_detail_average;
    public static final int STRING_7 = com.torvinor.jzcts.R.string.tool_detail_total;
}
