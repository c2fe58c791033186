/*
 * Fixed int ids kept as constants for other code to read. The letter suffixes A to M do not follow
 * the numeric order of the values, so don't infer one value from another.
 */
package app.crash.core;

public final class ExtraIds {
  public static final int extraIdA = 2131755099;
  public static final int extraIdB = 2131755107;
  public static final int extraIdC = 2131755100;
  public static final int extraIdD = 2131755098;
  public static final int extraIdE = 2131755110;
  public static final int extraIdF = 2131755102;
  public static final int extraIdG = 2131755101;
  public static final int extraIdH = 2131755104;
  public static final int extraIdI = 2131755105;
  public static final int extraIdJ = 2131755108;
  public static final int extraIdK = 2131755111;
  public static final int extraIdL = 2131755109;
  public static final int extraIdM = 2131755106;
}
