/*
 * Holds int constants only, with no methods: twenty-eight small agreementN numbers, two arrays of
 * large literal numbers, and two fields read from the app's generated R class for the
 * tool_CustomViewPager styleable and its tool_pages attribute.
 */
package app.resources.ids;

public final class AgreementActivity {
  /**
   * The agreementN values run from 0 to 18, and every number in that range occurs at least once.
   * Nine of them occur twice; for example, agreement2 and agreement11 are both 10, and agreement12
   * and agreement13 are both 3.
   */
  public static final int agreement1 = 16;
  
  public static final int agreement2 = 10;
  
  public static final int agreement3 = 0;
  
  public static final int agreement4 = 12;
  
  public static final int agreement5 = 15;
  
  public static final int agreement6 = 13;
  
  public static final int agreement7 = 7;
  
  public static final int agreement8 = 17;
  
  public static final int agreement9 = 11;
  
  public static final int agreement10 = 1;
  
  public static final int agreement11 = 10;
  
  public static final int agreement12 = 3;
  
  public static final int agreement13 = 3;
  
  public static final int agreement14 = 18;
  
  public static final int agreement15 = 2;
  
  public static final int agreement16 = 4;
  
  public static final int agreement17 = 9;
  
  public static final int agreement18 = 8;
  
  public static final int agreement19 = 6;
  
  public static final int agreement20 = 5;
  
  public static final int agreement21 = 4;
  
  public static final int agreement22 = 14;
  
  public static final int agreement23 = 8;
  
  public static final int agreement24 = 11;
  
  public static final int agreement25 = 2;
  
  public static final int agreement26 = 9;
  
  public static final int agreement27 = 6;
  
  public static final int agreement28 = 5;
  
  /**
   * Both arrays are in ascending order and share no element. Together they hold every number from
   * 2130969802 to 2130969832 exactly once: 19 in agreementItemsA and 12 in agreementItemsB.
   */
  public static final int[] agreementItemsA = new int[] { 
      2130969802, 2130969807, 2130969809, 2130969810, 2130969811, 2130969812, 2130969813, 2130969814, 2130969815, 2130969816, 
      2130969817, 2130969819, 2130969821, 2130969822, 2130969823, 2130969824, 2130969825, 2130969826, 2130969827 };
  
  public static final int[] agreementItemsB = new int[] { 
      2130969803, 2130969804, 2130969805, 2130969806, 2130969808, 2130969818, 2130969820, 2130969828, 2130969829, 2130969830, 
      2130969831, 2130969832 };

  /**
   * These two values come from the generated R class, so they follow it when it is regenerated,
   * unlike the literals above.
   */
  public static final int[] styleable = com.torvinor.jzcts.R.styleable.tool_CustomViewPager;

  public static final int attrIndex = com.torvinor.jzcts.R.styleable.tool_CustomViewPager_tool_pages;
}
